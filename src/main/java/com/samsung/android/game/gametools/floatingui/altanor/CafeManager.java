/*
 * Holds the per-game community state for AltaNor and turns the results of CafeDataUtil's checks
 * into AltaNor events. initCafeManager resets the agreement flag and asks the util to check the
 * package's cafe id, passing this object as the CafeDataListener. On success for the current
 * package, response initializes SPlug, marks the status and main view, requests an announcement
 * check, decides whether the agreement prompt is needed, and queues either the reserved main-menu
 * event or the community-toast event. announcement stores a new article and may queue the
 * announcement-toast event. A reserved main-menu open takes priority over both toasts.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.content.Context;
import android.content.Intent;

import com.naver.glink.android.sdk.samsung.SPlug;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.solradex.naver.CafeDataListener;
import com.samsung.android.game.gametools.floatingui.activity.CommunityAnnouncementActivity;
import com.samsung.android.game.gametools.floatingui.toast.CommunityBubbleToast;
import com.samsung.android.game.gametools.solradex.naver.CafeDataUtil;

public class CafeManager implements CafeDataListener {
    private final String TAG = getClass().getSimpleName();

    private AltaNor mAltaNor = null;
    private Context mContext = null;
    private CafeDataUtil mCafeUtil = null;

    /**
     * Written only in response. It is reset to false by initCafeManager and clear, so a stale
     * answer never carries over to the next package.
     */
    private boolean needToShowAgreement = false;

    /**
     * -1 means no pending announcement. clearAnnouncementInfo restores it together with the title
     * and the main-menu flag.
     */
    private int mNewAnnouncementArticleID = -1;
    private String mNewAnnouncementTitle;
    private boolean needToShowAnnouncementOnMainMenu = false;
    /**
     * Reservation pair set by setReserveOpenMainMenu. While it is set, response and announcement
     * queue no community or announcement toast events.
     */
    private boolean needToOpenMainMenu = false;
    private String needToOpenMainMenuPackageName = null;

    private String mBubbleConditionForSaLogging = null;

    public CafeManager(AltaNor dt) {
        mAltaNor = dt;
        // This theme context is reused for the toasts, the settings reads and the activity launch
        // below.
        mContext = dt.getThemeContext();
        mCafeUtil = new CafeDataUtil(mContext);
    }

    public void initCafeManager(String packageName) {
        TLog.u(TAG, "initCafeManager " + packageName);

        needToShowAgreement = false;
        setBubbleConditionForSaLogging(null);
        // Results come back through response and announcement, because this object is passed as
        // the listener.
        mCafeUtil.checkCafeId(packageName, this);
    }

    public void clear() {
        TLog.d(TAG, "clear");

        needToShowAgreement = false;
        // The bubble logging condition and the SPlug initialization are left untouched here; only
        // initCafeManager resets the condition.
        clearReserveOpenMainMenu();
        clearAnnouncementInfo();
    }

    public int getArticleID() {
        return mNewAnnouncementArticleID;
    }

    public String getAnnouncementTitle() {
        return mNewAnnouncementTitle;
    }

    public void clearAnnouncementInfo() {
        TLog.d(TAG, "clearAnnouncementInfo");

        mNewAnnouncementArticleID = -1;
        mNewAnnouncementTitle = null;
        needToShowAnnouncementOnMainMenu = false;
    }

    public boolean isNeedToShowAgreement() {
        TLog.d(TAG, "isNeedToShowAgreement : " + needToShowAgreement);
        return needToShowAgreement;

    }

    public boolean isNeedToShowAnnouncementOnMainMenu() {
        TLog.d(TAG, "isNeedToShowAnnouncementOnMainMenu : " + needToShowAnnouncementOnMainMenu);
        return needToShowAnnouncementOnMainMenu;

    }

    public void showCommunityToast() {
        try {
            new CommunityBubbleToast(mContext, 1).show();
            TLog.u(TAG, "showCommunityToast");
            // The cafe is marked read only after show returns without throwing. Any exception
            // skips the mark and is only logged, so the caller never sees it.
            mCafeUtil.markCafeAsRead(mAltaNor.getAppInfo().packageName, System.currentTimeMillis());
            TLog.d(TAG, "markCafeAsRead");
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    public void showNewAnnouncementToast() {
        try {
            new CommunityBubbleToast(mContext, 2).show();
            TLog.u(TAG, "showNewAnnouncementToast");
            // The flag is set only once the toast has been shown, so
            // isNeedToShowAnnouncementOnMainMenu reports true just after a successful show.
            needToShowAnnouncementOnMainMenu = true;
            TLog.d(TAG, "needToShowAnnouncementOnMainMenu = true");
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    public void markCafeAnnouncementAsRead(String packageName, int articleID) {
        mCafeUtil.markCafeAnnouncementAsRead(packageName, articleID);
    }

    public void clearReserveOpenMainMenu() {
        TLog.d(TAG, "clearReserveOpenMainMenu");
        needToOpenMainMenu = false;
        needToOpenMainMenuPackageName = null;
    }

    public void setReserveOpenMainMenu(String packageName) {
        TLog.d(TAG, "setReserveOpenMainMenu : " + packageName);
        needToOpenMainMenu = true;
        needToOpenMainMenuPackageName = packageName;
    }

    public void showCafeAnnouncemntActivity() {
        try {
            String packageName = mAltaNor.getAppInfo().packageName;
            Intent intent = new Intent(mContext, CommunityAnnouncementActivity.class);
            // NEW_TASK lets startActivity work from a non-Activity context, and SINGLE_TOP reuses
            // the announcement activity if it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("packageName", packageName);
            mContext.startActivity(intent);
            TLog.u(TAG, "showCafeAnnouncemntActivity : " + packageName);
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    @Override
    public void response(boolean success, String packageName, String id, boolean isCommunityUpdated) {
        TLog.u(TAG, "response : " + success + " " + packageName + " " + id + " " + isCommunityUpdated);
        // A failed check returns before any state changes, so the flags from earlier calls remain
        // as they were.
        if (success == false) {
            return;
        }
        String currentPackageName = mAltaNor.getAppInfo().packageName;
        // A reply for a package that is no longer current, for example after switching games, is
        // dropped without initializing anything.
        if (packageName.equals(currentPackageName)) {
            // id is parsed as a decimal int with no catch here, so it must be numeric for the rest
            // of this method to run.
            SPlug.init(mContext, "YOUR_NAVER_CLIENT_ID", "YOUR_NAVER_CLIENT_SECRET", Integer.parseInt(id), null, currentPackageName);
            SPlug.getOnLifeCycleListener().onResume();

            mAltaNor.getStatus().setNaverCafeInitialized(true);
            mAltaNor.getEventMgr().getMainView().setNaverCafeFeature(true);

            TLog.u(TAG, "response : cafe initialized completed");

            // Both branches make the same call; the argument is just whether the stored agreement
            // value equals 1.
            if (SettingData.isCafeAgreeToAnnouncement(mContext) == 1) {
                TLog.d(TAG, "response : checkCafeAnnouncement : true : " + packageName);
                mCafeUtil.checkCafeAnnouncement(true, packageName);
            } else {
                TLog.d(TAG, "response : checkCafeAnnouncement : false : " + packageName);
                mCafeUtil.checkCafeAnnouncement(false, packageName);
            }

            // Only 0 and 1 (answered) skip the agreement prompt.
            int agreed = SettingData.isCafeAgreeToAnnouncement(mContext);
            // For example, a stored value of 2 gives true, while 0 or 1 gives false.
            needToShowAgreement = agreed != 0 && agreed != 1;
            TLog.d(TAG, "response : set needToShowAgreement : " + needToShowAgreement);

            // A reservation suppresses the community toast even when isCommunityUpdated is true.
            // It is cleared whether or not its package matched, so a reservation for another
            // package is dropped.
            if (needToOpenMainMenu) {
                TLog.d(TAG, "response : resume after disagreement : " + needToOpenMainMenuPackageName);
                if (currentPackageName.equals(needToOpenMainMenuPackageName)) {
                    mAltaNor.getEventMgr().addEvent(AltaNorEvent.EVENT_STATE_NEED_TO_OPEN_MAINMENU_AFTER_COMMUNITY_ANOUNCEMENT_AGREE);
                    TLog.d(TAG, "response : EVENT_STATE_NEED_TO_OPEN_MAINMENU_AFTER_COMMUNITY_ANOUNCEMENT_AGREE");
                }
                TLog.d(TAG, "response : reset needToOpenMainMenu");
                clearReserveOpenMainMenu();
            } else {
                if (isCommunityUpdated) {
                    mAltaNor.getEventMgr().addEvent(AltaNorEvent.EVENT_STATE_NEED_TO_SHOW_NEW_COMMUNITY_TOAST);
                    TLog.d(TAG, "response : EVENT_STATE_NEED_TO_SHOW_NEW_COMMUNITY_TOAST");
                }
            }
        }
    }

    @Override
    public void announcement(boolean success, String packageName, int articleId, String title, boolean isToadNeeded) {
        TLog.u(TAG, "announcement : " + success + " " + packageName + " " + title + " " + isToadNeeded);

        String currentPackageName = mAltaNor.getAppInfo().packageName;
        if (success) {
            TLog.d(TAG, "announcement : currentPackageName : " + currentPackageName);
            // Article data is stored only for the current package and only when a toast is
            // requested.
            if (packageName.equals(currentPackageName) && isToadNeeded) {
                TLog.u(TAG, "announcement : isNewlyUpdated");
                mNewAnnouncementArticleID = articleId;
                mNewAnnouncementTitle = title;
                // While a main-menu open is reserved, the article id and title are still stored
                // for getArticleID and getAnnouncementTitle, but no toast event is queued.
                if (!needToOpenMainMenu) {
                    mAltaNor.getEventMgr().addEvent(AltaNorEvent.EVENT_STATE_NEED_TO_SHOW_NEW_ANNOUNCEMENT_TOAST);
                    TLog.d(TAG, "announcement : EVENT_STATE_NEED_TO_SHOW_NEW_ANNOUNCEMENT_TOAST");
                }
            }
        }
    }

    public void setBubbleConditionForSaLogging(String condition) {
        // Reset to null by each initCafeManager call; otherwise it keeps whatever value was last
        // set, including null.
        mBubbleConditionForSaLogging = condition;
    }

    public final String getBubbleConditionForSaLogging() {
        return mBubbleConditionForSaLogging;
    }
}
