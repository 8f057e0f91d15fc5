/*
 * Tracks Naver Cafe community state for the app AltaNor is currently showing and turns cafe lookup
 * results into AltaNor events. initCafeManager starts a cafe id lookup. A successful response for
 * the still-current package does four things: it initialises SPlug, enables the cafe feature,
 * starts the announcement check and sets the agreement flag. A newly updated announcement stores
 * its article id and title for later display. A main-menu reservation made with
 * setReserveOpenMainMenu holds back the new-community and new-announcement toast events, and the
 * next matching response consumes it.
 */
package com.samsung.android.game.gametools.floatingui.altanor.manager;

import android.content.Context;
import android.content.Intent;

import com.naver.glink.android.sdk.samsung.SPlug;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CafeDataListener;
import com.samsung.android.game.gametools.floatingui.activity.CommunityAnnouncementActivity;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.toast.CommunityBubbleToast;
import com.samsung.android.game.gametools.floatingui.util.CafeDataUtil;

/**
 * Holds cafe state for the app AltaNor currently shows. CafeDataUtil reports back to it through
 * response() and announcement().
 */
public class CafeManager implements CafeDataListener{
    private final String TAG = getClass().getSimpleName();

    private AltaNor mAltaNor = null;
    private Context mContext;
    private CafeDataUtil mCafeUtil;

    /**
     * Reset to false by initCafeManager and clear(), then overwritten on each successful response
     * for the current package.
     */
    private boolean needToShowAgreement = false;
    /**
     * -1 means no new announcement is stored; only announcement() sets a real id, for a newly
     * updated article of the current package.
     */
    private int mNewAnnouncementArticleID = -1;
    private String mNewAnnouncementTitle;

    private boolean needToShowAnnouncementOnMainMenu = false;
    /**
     * While this is true, response() and announcement() skip their toast events; the next
     * successful response for the current package clears it together with the package name.
     */
    private boolean needToOpenMainMenu = false;
    private String needToOpenMainMenuPackageName = null;
    private String mBubbleConditionForSaLogging = null;

    public CafeManager(AltaNor altaNor) {
        mAltaNor = altaNor;
        mContext = mAltaNor.getThemeContext();
        mCafeUtil = new CafeDataUtil(mContext);
    }

    /**
     * Resets the agreement flag and bubble logging condition before the lookup, so values from a
     * previous package do not carry over while the lookup is pending.
     */
    public void initCafeManager(final String packageName) {
        TLog.u(TAG, "initCafeManager " + packageName);
        needToShowAgreement = false;
        setBubbleConditionForSaLogging(null);
        mCafeUtil.checkCafeId(packageName, this);
    }

    /**
     * Drops the agreement flag, the main-menu reservation and the stored announcement; the bubble
     * logging condition is left as it is.
     */
    public void clear() {
        TLog.d(TAG, "clear");
        needToShowAgreement = false;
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
        return needToShowAgreement ;
    }

    public boolean isNeedToShowAnnouncementOnMainMenu() {
        TLog.d(TAG, "isNeedToShowAnnouncementOnMainMenu : " + needToShowAnnouncementOnMainMenu);
        return needToShowAnnouncementOnMainMenu;
    }

    /**
     * Shows bubble toast type 1, then records the current time as the read time for the shown
     * package; both calls share one try block, so if the toast throws, the read mark is skipped.
     */
    public void showCommunityToast() {
        try {
            new CommunityBubbleToast(mContext, 1).show();
            TLog.u(TAG, "showCommunityToast");
            mCafeUtil.markCafeAsRead(mAltaNor.getAppInfo().packageName, System.currentTimeMillis());
            TLog.d(TAG, "markCafeAsRead");
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    /**
     * The main-menu announcement flag is set only after the type 2 toast shows without throwing;
     * it stays true until clearAnnouncementInfo or clear() runs.
     */
    public void showNewAnnouncementToast() {
        try {
            new CommunityBubbleToast(mContext, 2).show();
            TLog.u(TAG, "showNewAnnouncementToast");
            needToShowAnnouncementOnMainMenu = true;
            TLog.d(TAG, "needToShowAnnouncementOnMainMenu = true");
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    public void markCafeAnnouncementAsRead(final String packageName, int articleID) {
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

    /**
     * SINGLE_TOP reuses an instance already at the top of the task instead of stacking a second
     * one. The current package goes in the packageName extra, and any failure is logged rather
     * than thrown.
     */
    public void showCafeAnnouncemntActivity() {
        try {
            String packageName = mAltaNor.getAppInfo().packageName;
            Intent i = new Intent(mContext, CommunityAnnouncementActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("packageName", packageName);
            mContext.startActivity(i);
            TLog.u(TAG, "showCafeAnnouncemntActivity : " + packageName);
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    /**
     * Failures and results for a package that is no longer current are ignored, so a late reply
     * for an earlier app does nothing. A non-numeric cafeID makes Integer.parseInt throw
     * NumberFormatException, which leaves this callback before SPlug is initialised.
     */
    @Override
    public void response(boolean isSuccess, String packageName, String cafeID, boolean isNewCommunity) {
        TLog.u(TAG, "response : " + isSuccess + " " + packageName + " " + cafeID + " " + isNewCommunity);
        if(isSuccess) {
            String currentPackageName = mAltaNor.getAppInfo().packageName;
            if(packageName.equals(currentPackageName)) {
                final int CAFE_ID = Integer.parseInt(cafeID);
                SPlug.init(mContext, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", CAFE_ID, null, currentPackageName);
                SPlug.getOnLifeCycleListener().onResume();
                mAltaNor.getStatus().setNaverCafeInitialized(true);
                mAltaNor.getEventMgr().getMainView().setNaverCafeFeature(true);

                TLog.u(TAG, "response : cafe initialized completed");

                // Only a stored value of 1 counts as agreed; any other value passes false to the
                // announcement check.
                if (SettingData.isCafeAgreeToAnnouncement(mContext) == 1) { // agreed
                    TLog.d(TAG, "response : checkCafeAnnouncement : true : " + packageName);
                    mCafeUtil.checkCafeAnnouncement(true, packageName);
                } else {
                    TLog.d(TAG, "response : checkCafeAnnouncement : false : " + packageName);
                    mCafeUtil.checkCafeAnnouncement(false, packageName);
                }

                // Refreshed from CafeDataUtil on every successful response for the current
                // package, replacing the reset done in initCafeManager.
                needToShowAgreement = mCafeUtil.needAgreeToAnnouncement();
                TLog.d(TAG, "response : set needToShowAgreement : " + needToShowAgreement);

                // A reservation is consumed here whether or not its package matches; event 5070 is
                // queued only when it matches the current package. Example: reserve for package A,
                // then a response for current package B clears the reservation and queues nothing,
                // not even the new-community event.
                if(needToOpenMainMenu) {
                    TLog.d(TAG, "response : resume after disagreement : " + needToOpenMainMenuPackageName);
                    if(currentPackageName.equals(needToOpenMainMenuPackageName)) {
                        // open main menu after community announcement agreement
                        mAltaNor.getEventMgr().addEvent(5070);
                        TLog.d(TAG, "response : EVENT_STATE_NEED_TO_OPEN_MAINMENU_AFTER_COMMUNITY_ANOUNCEMENT_AGREE");
                    }
                    TLog.d(TAG, "response : reset needToOpenMainMenu");
                    clearReserveOpenMainMenu();
                } else {
                    if(isNewCommunity) {
                        // show new community toast
                        mAltaNor.getEventMgr().addEvent(5061);
                        TLog.d(TAG, "response : EVENT_STATE_NEED_TO_SHOW_NEW_COMMUNITY_TOAST");
                    }
                }
            }
        }
    }

    /**
     * The article is stored only when it is newly updated for the current package; an unchanged
     * announcement, or one for another package, leaves the previous id and title in place. While a
     * main-menu open is reserved, the toast event is held back but the article is still stored.
     */
    @Override
    public void announcement(boolean isSuccess, final String packageName, int articleID, String title, final boolean isNewlyUpdated) {
        TLog.u(TAG, "announcement : " + isSuccess + " " + packageName + " " + title + " " + isNewlyUpdated);
        String currentPackageName = mAltaNor.getAppInfo().packageName;
        if(isSuccess) {
            TLog.d(TAG, "announcement : currentPackageName : " + currentPackageName);
            if(packageName.equals(currentPackageName)) {
                if(isNewlyUpdated) {
                    TLog.u(TAG, "announcement : isNewlyUpdated");
                    mNewAnnouncementArticleID = articleID;
                    mNewAnnouncementTitle = title;
                    if(!needToOpenMainMenu) {
                        // show new announcement toast
                        mAltaNor.getEventMgr().addEvent(5062);
                        TLog.d(TAG, "announcement : EVENT_STATE_NEED_TO_SHOW_NEW_ANNOUNCEMENT_TOAST");
                    }
                }
            }
        }
    }

    /**
     * initCafeManager resets this to null; otherwise it keeps its value until set again.
     */
    public void setBubbleConditionForSaLogging(String condition) {
        mBubbleConditionForSaLogging = condition;
    }

    public final String getBubbleConditionForSaLogging() {
        return mBubbleConditionForSaLogging;
    }

}
