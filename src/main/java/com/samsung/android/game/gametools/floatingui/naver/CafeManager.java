/*
 * Connects the running game to its community cafe and brings new cafe announcements to the user.
 * initCafeManager asks CafeDataUtil to resolve a cafe ID for a package and passes this object as
 * the listener. The util answers through response(), which initialises SPlug and requests an
 * announcement check. It answers that check through announcement(), which stores a newly updated
 * article. The stored article ID, its title and the main-menu flag are shared state:
 * showNewAnnouncementToast sets the flag, and showCafeAnnouncementOnMainView later consumes all
 * three once and resets them.
 */
package com.samsung.android.game.gametools.floatingui.naver;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.samsung.SPlug;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.ToastUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMainView;
import com.samsung.android.game.gametools.floatingui.toast.CommunityBubbleToast;

public class CafeManager implements CafeDataListener {
    private final String TAG = getClass().getSimpleName();
    private AltaNor mAltaNor;
    private Context mContext;
    private CafeDataUtil mCafeUtil;

    private static final String CAFE_CLIENT_ID = "YOUR_CAFE_CLIENT_ID";
    private static final String CAFE_CLIENT_SECRET = "YOUR_CAFE_CLIENT_SECRET";

    /**
     * -1 means no pending announcement; only announcement() sets a real ID and
     * clearAnnouncementInfo puts it back to -1.
     */
    private int mNewAnnouncementArticleID = -1;
    private String mNewAnnouncementTitle;
    /**
     * Set only by showNewAnnouncementToast and reset by clearAnnouncementInfo, so the bubble in
     * showCafeAnnouncementOnMainView shows at most once per toast.
     */
    private boolean needToShowAnnouncementOnMainMenu = false;

    private String mBubbleConditionForSaLogging = null;

    public CafeManager(AltaNor altaNor) {
        mAltaNor = altaNor;
        // This one theme context is reused for toasts, CafeDataUtil and SPlug.init.
        mContext = mAltaNor.themeContext();
        mCafeUtil = new CafeDataUtil(mContext);
        TLog.u(TAG, "instance creation");
    }

    public void initCafeManager(String packageName) {
        TLog.u(TAG, "initCafeManager " + packageName);
        // Reset before each new lookup so a condition recorded for the previous package does not
        // carry over.
        setBubbleConditionForSaLogging(null);
        // The outcome comes back through response() below, with this object as the listener.
        mCafeUtil.checkCafeId(packageName, CafeManager.this);
    }

    /**
     * Only the announcement state is reset; the logging condition and the cafe util are left as
     * they are.
     */
    public void clear() {
        TLog.d(TAG, "clear");
        clearAnnouncementInfo();
    }

    public void clearAnnouncementInfo() {
        TLog.d(TAG, "clearAnnouncementInfo");
        mNewAnnouncementArticleID = -1;
        mNewAnnouncementTitle = null;
        needToShowAnnouncementOnMainMenu = false;
    }

    public boolean isNeedToShowAnnouncementOnMainMenu() {
        TLog.d(TAG, "isNeedToShowAnnouncementOnMainMenu : " + needToShowAnnouncementOnMainMenu);
        return needToShowAnnouncementOnMainMenu;
    }

    public void showCommunityToast() {
        try {
            // With the global gesture key setting on, a plain text toast is shown instead of the
            // bubble toast.
            if (SettingData.isGestureKeyEnabledOnGlobal(mContext)) {
                ToastUtil.toast(mContext, R.string.DREAM_GH_BODY_YOU_CAN_USE_GAME_BOOSTER_TO_ACCESS_A_WEB_COMMUNITY_FOR_THIS_GAME);
            } else {
                new CommunityBubbleToast(mContext, 1).show();
                TLog.u(TAG, "showCommunityToast");
            }
            // The read time is stored on either toast path, but if the toast throws, control jumps
            // to the catch and nothing is marked.
            mCafeUtil.markCafeAsRead(mAltaNor.appInfo().packageName, System.currentTimeMillis());
            TLog.d(TAG, "markCafeAsRead");
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    public void showNewAnnouncementToast() {
        try {
            if (SettingData.isGestureKeyEnabledOnGlobal(mContext)) {
                ToastUtil.toast(mContext, R.string.DREAM_GH_TPOP_NEW_COMMUNITY_ANNOUNCEMENT_ADDED);
            } else {
                new CommunityBubbleToast(mContext, 2).show();
                TLog.u(TAG, "showNewAnnouncementToast");
            }
            // The flag is set after the toast, so if showing the toast throws, it stays false and
            // the main view shows no bubble.
            needToShowAnnouncementOnMainMenu = true;
            TLog.d(TAG, "needToShowAnnouncementOnMainMenu = true");
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    public void markCafeAnnouncementAsRead(String packageName, int articleID) {
        mCafeUtil.markCafeAnnouncementAsRead(packageName, articleID);
    }

    @Override
    public void response(boolean result, String packageName, String cafeId, boolean isUpdateCafeId) {
        TLog.u(TAG, "response : " + result + " " + packageName + " " + cafeId + " " + isUpdateCafeId);
        // A failed result, or a reply for a package other than the one now in front, is ignored
        // entirely.
        if (result) {
            String currentPackageName = mAltaNor.appInfo().packageName;
            if (packageName.equals(currentPackageName)) {
                // cafeId must be a decimal integer string, because Integer.parseInt throws
                // otherwise and nothing in this method catches it.
                SPlug.init(mContext, CAFE_CLIENT_ID, CAFE_CLIENT_SECRET, Integer.parseInt(cafeId), null, currentPackageName);
                // The SDK lifecycle listener is resumed straight after init.
                SPlug.getOnLifeCycleListener().onResume();
                mAltaNor.eventMgr().publish(5050);
                TLog.u(TAG, "response : cafe initialized completed");

                // Only the value 1 counts as agreement, and any other value sends false to the
                // announcement check.
                if (SettingData.isCafeAgreeToAnnouncement(mContext) == 1) {
                    TLog.d(TAG, "response : checkCafeAnnouncement : true : " + packageName);
                    mCafeUtil.checkCafeAnnouncement(true, packageName);
                } else {
                    TLog.d(TAG, "response : checkCafeAnnouncement : false : " + packageName);
                    mCafeUtil.checkCafeAnnouncement(false, packageName);
                }

                // Event 4061 is queued only when the util reports that the cafe ID changed.
                if (isUpdateCafeId) {
                    mAltaNor.eventMgr().addEvent(4061);
                    TLog.d(TAG, "response : EVENT_STATE_NEED_TO_SHOW_NEW_COMMUNITY_TOAST");
                }
            }
        }
    }

    @Override
    public void announcement(boolean result, String packageName, int articleId, String articleTitle, boolean isNewlyUpdated) {
        TLog.u(TAG, "announcement : " + result + " " + packageName + " " + articleTitle + " " + isNewlyUpdated);

        String currentPackageName = mAltaNor.appInfo().packageName;
        // Stored state changes only if all three hold: result is true, the package matches, and
        // the article is newly updated. For example, a reply for another package leaves the
        // article ID at -1.
        if (result) {
            TLog.d(TAG,"announcement : currentPackageName : " + currentPackageName);
            if (packageName.equals(currentPackageName) && isNewlyUpdated) {
                TLog.u(TAG,"announcement : isNewlyUpdated");
                mNewAnnouncementArticleID = articleId;
                mNewAnnouncementTitle = articleTitle;
                mAltaNor.eventMgr().addEvent(4062);
                TLog.d(TAG, "announcement : EVENT_STATE_NEED_TO_SHOW_NEW_ANNOUNCEMENT_TOAST");
            }
        }
    }

    public void setBubbleConditionForSaLogging(String condition) {
        mBubbleConditionForSaLogging = condition;
    }

    public final String getBubbleConditionForSaLogging() {
        return mBubbleConditionForSaLogging;
    }

    /**
     * The pending state is consumed once. clearAnnouncementInfo runs whether or not a valid
     * article ID was stored, so a second call does nothing until a new toast sets the flag.
     */
    public void showCafeAnnouncementOnMainView(@NonNull AltaNorMainView mainView) {
        if (needToShowAnnouncementOnMainMenu) {
            int articleId = mNewAnnouncementArticleID;
            // The flag can be set by the toast before any article is stored, which leaves the ID
            // at -1. In that case no bubble is shown.
            if (articleId != -1) {
                showAnnouncementBubble(mainView, mNewAnnouncementTitle, articleId);
                // The article is marked as read as soon as the bubble is shown, whether or not the
                // user taps it.
                markCafeAnnouncementAsRead(mAltaNor.appInfo().packageName, articleId);
            } else {
                TLog.e(TAG, "showAnnouncementBubble ignore : articleID -1");
            }
            clearAnnouncementInfo();
        }
    }

    private void showAnnouncementBubble(@NonNull AltaNorMainView mainView, String articleTitle, int articleId) {
        try {
            final Context context = mainView.getContext();
            // Inflated with no parent; showInnerBubblePopUp is what puts the view on screen.
            final View layout = LayoutInflater.from(context).inflate(
                    R.layout.layout_cafe_notice_bubble, null);

            TextView textView = (TextView) layout.findViewById(R.id.tv_text);
            textView.setText(articleTitle);

            // Tapping the bubble body hides the main view first, then opens the captured article
            // ID in SPlug.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mainView.hide(false);
                        SPlug.startArticle(context, articleId);
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                    }
                }
            });

            // The close button only dismisses the inner popup and leaves the main view open.
            layout.findViewById(R.id.iv_x_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mainView.hideInnerBubblePopUp();
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                    }
                }
            });
            mainView.showInnerBubblePopUp(layout, 1);
            TLog.u(TAG, "showAnnouncementBubble : " + articleTitle);
            // The badge is set last, so an exception at any earlier step leaves it unset.
            mainView.setNaverCafeNewBadge(true);
        } catch (Exception e) {
            TLog.e(e);
        }
    }
}
