/*
 * Callback contract through which cafe lookups report the cafe id result and the announcement
 * state for a package.
 */
package com.samsung.android.game.gametools.solradex.naver;

public interface CafeDataListener {
    void response(boolean isSuccess, String packageName, String cafeId,
            boolean isNewCommunityUpdated);

    void announcement(boolean hasNewAnnouncement, String pkgName,
            int announcementCountId, String articleTitle, boolean newlyAnnUpdated);
}
