/*
 * Holds the entries of the main floating menu's toggle rows as index-aligned tables: a tag and a
 * string resource ID for each entry, plus a count. AltaNorMainView.inflateView loops from 0 up to
 * getMenuCnt() and reads both tables at the same index.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.content.Context;

import com.samsung.android.game.gametools.floatingui.R;

public class AltaNorMainMenuInfo {
    public static final String TAG_NO_ALERT = "tag_no_alert_main";
    public static final String TAG_RECENT_KEY_LOCK = "tag_recent_key_lock_main";
    public static final String TAG_BACK_KEY_LOCK = "tag_back_key_lock_main";

    /**
     * The count must not exceed the length of either array, or the getters throw
     * ArrayIndexOutOfBoundsException for the extra indexes.
     */
    protected int mMenuCnt = 3;
    protected String[] mMenuTag = {TAG_NO_ALERT, TAG_RECENT_KEY_LOCK, TAG_BACK_KEY_LOCK};
    protected int[] mMenuStringIDs = {R.string.MIDS_GH_OPT_FULL_SCREEN, R.string.MIDS_GH_BUTTON_LOCK_RECENTS_KEY,
            R.string.MIDS_GH_BUTTON_LOCK_BACK_KEY};

    public AltaNorMainMenuInfo() {

    }

    public String getMenuTag(int index) {
        return mMenuTag[index];
    }

    public int getMenuStringID(int index) {
        return mMenuStringIDs[index];
    }

    public String getMenuString(Context context, int index) {
        return context.getString(mMenuStringIDs[index]);
    }

    public int getMenuCnt() {
        return mMenuCnt;
    }
}
