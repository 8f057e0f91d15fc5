/*
 * Builds, shows and hides one shared floating main menu that sits in its own window over other
 * apps. show() inflates the menu content once and reuses it while density and app category stay
 * the same. It wraps the content in a fresh KeyDispatchLinearLayout, adds that to a window through
 * FloatingWindowManager and slides it up. hide() either slides it down and removes it when the
 * animation ends, or removes it at once. Toggle switches get their state from SettingData before
 * any listener is attached, so restoring them fires no callbacks. All view state is guarded by
 * mLock, which the end action of the hide animation also takes.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.dalrovel.solradex.altanor.FloatingWindowManager;
import com.samsung.android.game.gametools.floatingui.toolkit.ToolkitController;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.GTHandler;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;

import java.util.Observable;
import java.util.Observer;

public class AltaNorMainView implements Observer {
    /**
     * getInstance creates this on its first call; later calls ignore their arguments, so the first
     * caller's context and controller stay in use.
     */
    private static AltaNorMainView instance = null;
    final String TAG = getClass().getSimpleName();

    private RelativeLayout mEmptySpace;
    private RelativeLayout mScreenLockView;
    private RelativeLayout mScreenShotView;
    private RelativeLayout mRecordView;
    private RelativeLayout mNoAlertLayout;
    private RelativeLayout mRecentLockLayout;
    private RelativeLayout mBackLockLayout;

    /**
     * Found by tag in inflate(); each is null when the content lacks the matching row, and every
     * use checks for that.
     */
    private Switch mSwitchNoAlerts;
    private Switch mSwitchRecentLock;
    private Switch mSwitchBackLock;
    private TextView mNoAlertTextView;

    private ImageView mLiveImageView;
    private ImageView mLauncherImageView;
    private ImageView mSettingsImageView;

    /**
     * Window root that holds mView; it is recreated on every show() and set to null once the menu
     * is removed, which getVisibility and showBubble treat as the menu being closed.
     */
    private KeyDispatchLinearLayout mLayout;
    /**
     * Inflated menu content, kept between show() calls so it is inflated only once; releaseViews
     * clears it to force a new inflation.
     */
    private View mView;
    private View mView0;
    private View mView90;
    private View mView270;
    private int mRotation = Surface.ROTATION_0;
    /**
     * Density used for the last inflation; when a show() call reports a different density, the
     * cached views are dropped and rebuilt.
     */
    private int mDensityDPI = 0;
    private LayoutInflater mInflater;
    /**
     * Set by hide() when it animates and cleared by mHideAnimEndRunnable; show() checks it to cut
     * short a hide that is still running.
     */
    private volatile boolean mIsHiding;
    private Object mLock = new Object();
    private Context mContext;
    private WindowManager.LayoutParams mParams;
    private DisplayInfo mDisplayInfo;
    private AltaNorMainMenuInfo mMenuInfo;
    private ToolkitController mController;

    /**
     * Category used for the last inflation; the no-alerts label text depends on it, so show()
     * compares it with its isGameApp argument.
     */
    private boolean mIsGameApp = true;
    private boolean mNaverCafeFeature = false;

    /**
     * Click listener bound to every clickable menu view; cleared whenever the menu is removed.
     */
    private View.OnClickListener mListener = null;
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = null;
    /**
     * Duration in ms of both the slide-in and the slide-out animation.
     */
    private int mShowAnimDuration = 150;
    /**
     * End action of the slide-out animation. It runs after hide() has returned, so it takes the
     * lock before it detaches the window and drops the references kept for each show.
     */
    private Runnable mHideAnimEndRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (mLock) {
                mLayout.setVisibility(View.GONE);
                removeLayoutFromWindow();
                mLayout = null;
                mView = null;
                mListener = null;
                mIsHiding = false;
            }
        }
    };

    private AltaNorMainView(Context context, ToolkitController _controller) {
        init(context, _controller);
    }

    /**
     * Lazily creates the single instance; synchronized on the class so two first calls cannot both
     * construct one.
     */
    public static synchronized AltaNorMainView getInstance(Context context, ToolkitController _controller) {
        if (instance == null) {
            instance = new AltaNorMainView(context, _controller);
        }
        return instance;
    }

    /**
     * The event manager's entry: no toolkit controller; the event manager shows and hides the view
     * and serves as its listener.
     */
    public static synchronized AltaNorMainView getInstance(Context context) {
        return getInstance(context, null);
    }

    /** Tapping a bubble's text calls onContentClick, its X button onXButtonClick; both close it. */
    public interface BubbleOnClickListener {
        void onXButtonClick();

        void onContentClick();
    }

    /**
     * Only showNaverAnnouncementBubble checks this flag; the other two bubbles ignore it.
     */
    public void setNaverCafeFeature(boolean enable) {
        mNaverCafeFeature = enable;
    }

    public void showNaverAnnouncementBubble(String title, BubbleOnClickListener listener) {
        if (mNaverCafeFeature) showBubble(title, listener);
    }

    public void showSettingRecommendBubble(BubbleOnClickListener listener) {
        showBubble(mContext.getString(R.string.settings_recommend_bubble), listener);
    }

    public void showLauncherRecommendBubble(BubbleOnClickListener listener) {
        showBubble(mContext.getString(R.string.DREAM_GH_BODY_YOU_CAN_ADD_GAME_LAUNCHER_TO_APPS_TO_MANAGE_AND_OPEN_YOUR_GAMES), listener);
    }

    /** The bubble goes on top of the open menu; without an open menu nothing is shown. */
    private void showBubble(String text, final BubbleOnClickListener listener) {
        synchronized (mLock) {
            // Capturing the parent makes both click handlers remove the bubble from the layout it
            // was added to, even after mLayout is replaced or set to null.
            final KeyDispatchLinearLayout parent = mLayout;
            if (parent == null) return;
            // The parent is passed only so the bubble gets matching layout params; with
            // attachToRoot false it is added explicitly below.
            final View bubble = mInflater.inflate(R.layout.layout_cafe_notice_bubble, parent, false);
            ((TextView) bubble.findViewById(R.id.tv_text)).setText(text);
            bubble.setOnClickListener(v -> {
                parent.removeView(bubble);
                listener.onContentClick();
            });
            bubble.findViewById(R.id.iv_x_button).setOnClickListener(v -> {
                parent.removeView(bubble);
                listener.onXButtonClick();
            });
            // Index 0 places the bubble before mView inside the root layout.
            parent.addView(bubble, 0);
        }
    }

    /**
     * Called once from the constructor; the inflater and menu info set here are used by every
     * later inflation.
     */
    private void init(Context context, ToolkitController _controller) {
        synchronized (mLock) {
            mContext = context;
            mController = _controller;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuInfo = new AltaNorMainMenuInfo();
        }
    }

    /**
     * displayInfo must already hold values (for example from DisplayInfo.set()); its density
     * scales the row heights in inflateView.
     */
    public void show(DisplayInfo displayInfo, boolean isGameApp) {
        synchronized (mLock) {
            // A pending hide still owns the old window. Cancelling the animation keeps its end
            // action from running, so the old layout is removed here before mLayout is replaced.
            if (mIsHiding && mLayout != null) {
                mLayout.animate().cancel();
                removeLayoutFromWindow();
            }
            mDisplayInfo = displayInfo;
            mRotation = mDisplayInfo.getRotation();
            mIsHiding = false;

            int currentDPI = mDisplayInfo.mDensityDPI;

            // Only one of the two checks runs per call, density first. For example, a change from
            // 420 to 480 dpi drops the cached views so inflate() rebuilds them at the new density.
            if (mDensityDPI != currentDPI) {
                TLog.u(TAG, "prev DPI : " + mDensityDPI + ", current DPI : " + currentDPI);
                releaseViews();
                mDensityDPI = currentDPI;
            } else if (mIsGameApp != isGameApp) {
                TLog.u(TAG, "app category changed");
                releaseViews();
                mIsGameApp = isGameApp;
            }

            // Order matters: inflate() builds mLayout, setParams() builds mParams, and then the
            // layout gets its text effects and is added to the window with those params.
            inflate();
            setParams();
            changeAllTextShadowNOuterGlow(mLayout);
            addLayoutToWindow();
            FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mParams);

            // measure(0, 0) is an unspecified measure that gives the content's natural height. The
            // root starts shifted down by that height and transparent, then slides up to 0 and
            // fades in over 150 ms.
            mView.measure(0, 0);
            mLayout.setTranslationY(mView.getMeasuredHeight());
            mLayout.animate().translationY(0).alpha(1).setDuration(mShowAnimDuration).setInterpolator(new DecelerateInterpolator());

            // Listeners are attached only after inflate() has set the switch states with listeners
            // removed, so that priming does not call the controller.
            setListener(mController);
            setCheckedChangeListener(mController);

            SAToolsUtil.sendEventToSA("402");
            TLog.i(TAG, "SHOW");
        }
    }

    /**
     * When all is true, the controller's other guides are removed before the early return, so that
     * happens even if the menu is already hidden. With delay > 0 the menu slides out and
     * mHideAnimEndRunnable removes it; otherwise it is removed at once. r is posted after delay ms
     * in both cases.
     */
    public void hide(boolean all, long delay, Runnable r) {
        synchronized (mLock) {
            if (all) mController.removeOtherGuides();
            // Nothing to do while a slide-out is running or when no layout exists.
            if (mIsHiding || mLayout == null)
                return;
            mLayout.animate().cancel();
            // Key events stop reaching the controller as soon as hiding starts, not when the
            // animation ends.
            mLayout.setDispatchKeyListener(null);
            if (delay > 0) {
                mIsHiding = true;
                // Slides down by the content height measured in show() while fading to 0.
                mLayout.animate().translationY(mView.getMeasuredHeight()).alpha(0).setDuration(mShowAnimDuration).setInterpolator(new AccelerateInterpolator()).withEndAction(mHideAnimEndRunnable);
            } else {
                removeLayoutFromWindow();
                mLayout = null;
                mView = null;
                mListener = null;
                mIsHiding = false;
            }
            if (r != null) {
                // A failure while posting is printed and swallowed, so hide() still logs and
                // returns normally.
                try {
                    GTHandler.postDelayed(r, delay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            TLog.i(TAG, "HIDE");
        }
    }

    @Override
    public void update(Observable o, Object arg) {
    }


    /**
     * Null whenever the menu is not in its window.
     */
    public KeyDispatchLinearLayout getLayout() {
        synchronized (mLock) {
            return mLayout;
        }
    }

    public View getView() {
        synchronized (mLock) {
            return mView;
        }
    }

    private void inflate() {
        synchronized (mLock) {
            // A new root on every call, because the previous one was removed from the window.
            mLayout = new KeyDispatchLinearLayout(mContext);
            if (mView == null) {
                mView = inflateView(R.layout.layout_dt_main_0);
                TLog.u(TAG, "inflate: mView0");
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // mView may still sit in the previous root; a view that has a parent cannot be added
            // again (addView throws IllegalStateException), so it is detached first.
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            mLayout.addView(mView, params);
            // Starts fully transparent; show() animates alpha up to 1.
            mLayout.setAlpha(0f);
            // Key events on the root go to the controller; hide() clears this again.
            mLayout.setDispatchKeyListener(mController);

            //Relative Layout Finds
            mEmptySpace = (RelativeLayout) mLayout.findViewById(R.id.rl_root);

            //Image View Finds
            mLauncherImageView = (ImageView) mLayout.findViewById(R.id.iv_gamelauncher);
            mSettingsImageView = (ImageView) mLayout.findViewById(R.id.iv_settings);
            mLiveImageView = (ImageView) mLayout.findViewById(R.id.iv_live);

            //Main Menu view Finds
            mScreenLockView = (RelativeLayout) mLayout.findViewById(R.id.rl_screen_touch_lock);
            mScreenShotView = (RelativeLayout) mLayout.findViewById(R.id.rl_screenshot);
            mRecordView = (RelativeLayout) mLayout.findViewById(R.id.rl_record);

            // Sets the spoken description of a main menu button when it gains accessibility focus.
            View.AccessibilityDelegate voiceAssistantDelegate = new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int eventType) {
                    synchronized (mLock) {
                        if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                            String msg = "";

                            if (host == mScreenLockView) {
                                msg = mContext.getString(R.string.DREAM_GH_BUTTON_SCREEN_TOUCH_LOCK_22) + " button";
                            } else if (host == mScreenShotView) {
                                msg = mContext.getString(R.string.DREAM_GH_BODY_SCREENSHOT) + " button";
                            } else if (host == mRecordView) {
                                msg = mContext.getString(R.string.DREAM_GH_BODY_RECORD) + " button";
                            } else {
                                super.sendAccessibilityEvent(host, eventType);
                            }
                            host.setContentDescription(msg);
                        }
                        super.sendAccessibilityEvent(host, eventType);
                    }
                }
            };
            mScreenLockView.setAccessibilityDelegate(voiceAssistantDelegate);
            mScreenShotView.setAccessibilityDelegate(voiceAssistantDelegate);
            mRecordView.setAccessibilityDelegate(voiceAssistantDelegate);

            //Switch Finds

            //No Alerts Setting
            mSwitchNoAlerts = (Switch) mLayout.findViewWithTag(AltaNorMainMenuInfo.TAG_NO_ALERT + "sw");
            // Switch tags come from inflateView, which appends "sw" to each menu tag.
            if (mSwitchNoAlerts != null) {
                boolean mSwitchTemp = SettingData.isNoAlertsOn(mContext);
                // A reused mView keeps the previous show's listener, so it is cleared before
                // setChecked to keep restoring the stored state from reporting a change.
                mSwitchNoAlerts.setOnCheckedChangeListener(null);
                mSwitchNoAlerts.setChecked(mSwitchTemp);
                TLog.u(TAG, "mSwitchNoAlerts: " + mSwitchTemp);
            }

            //Recent/Back Setting
            int settingValue = SettingData.getKeyLockSettings(mContext);

            //Recent Key Setting
            mSwitchRecentLock = (Switch) mLayout.findViewWithTag(AltaNorMainMenuInfo.TAG_RECENT_KEY_LOCK + "sw");
            if (mSwitchRecentLock != null) {
                mSwitchRecentLock.setOnCheckedChangeListener(null);
                if (SettingData.isKeyLocked(mContext)) {
                    if (settingValue == 1)
                        mSwitchRecentLock.setChecked(false);
                    else
                        mSwitchRecentLock.setChecked(true);
                } else {
                    mSwitchRecentLock.setChecked(false);
                }
                TLog.u(TAG, "mSwitchRecentLock: " + mSwitchRecentLock.isChecked());
            }

            //Back Key Setting
            mSwitchBackLock = (Switch) mLayout.findViewWithTag(AltaNorMainMenuInfo.TAG_BACK_KEY_LOCK + "sw");
            if (mSwitchBackLock != null) {
                mSwitchBackLock.setOnCheckedChangeListener(null);
                if (SettingData.isKeyLocked(mContext)) {
                    if (settingValue == 0)
                        mSwitchBackLock.setChecked(false);
                    else
                        mSwitchBackLock.setChecked(true);
                } else {
                    mSwitchBackLock.setChecked(false);
                }
                TLog.u(TAG, "mSwitchBackLock: " + mSwitchBackLock.isChecked());
            }

            //Custom TextView Setting
            mNoAlertTextView = (TextView) mLayout.findViewWithTag(AltaNorMainMenuInfo.TAG_NO_ALERT + "tv");
            if (mNoAlertTextView != null) {
                // The "while using app" wording is used only when performance game mode is on and
                // the app is not a game; every other case uses the in-game wording.
                if (SettingData.isPerformanceGameModeOn(mContext)) {
                    if (mIsGameApp) {
                        mNoAlertTextView.setText(R.string.MIDS_GH_OPT_NO_ALERTS_DURING_GAME_ABB);
                    } else {
                        mNoAlertTextView.setText(R.string.MIDS_GH_OPT_NO_ALERTS_WHILE_USING_APP);
                    }
                } else {
                    mNoAlertTextView.setText(R.string.MIDS_GH_OPT_NO_ALERTS_DURING_GAME_ABB);
                }
            }

            //Custom Switch View Setting
            mNoAlertLayout = (RelativeLayout) mLayout.findViewWithTag(AltaNorMainMenuInfo.TAG_NO_ALERT);
            mRecentLockLayout = (RelativeLayout) mLayout.findViewWithTag(AltaNorMainMenuInfo.TAG_RECENT_KEY_LOCK);
            mBackLockLayout = (RelativeLayout) mLayout.findViewWithTag(AltaNorMainMenuInfo.TAG_BACK_KEY_LOCK);
        }
    }

    /**
     * show() calls this with the controller; the listener is stored and bound again to every
     * clickable view of the current content.
     */
    public void setListener(View.OnClickListener listener) {
        synchronized (mLock) {
            mListener = listener;
            bindListener();
        }
    }

    /**
     * Stores the listener and attaches it to each of the three switches found by inflate();
     * missing switches are skipped.
     */
    void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        synchronized (mLock) {
            mCheckedChangeListener = listener;
            setCheckedChangeListener(mSwitchNoAlerts);
            setCheckedChangeListener(mSwitchRecentLock);
            setCheckedChangeListener(mSwitchBackLock);
        }
    }

    private void setCheckedChangeListener(CompoundButton view) {
        synchronized (mLock) {
            if (view != null)
                view.setOnCheckedChangeListener(mCheckedChangeListener);
        }
    }

    private void bindListener() {
        synchronized (mLock) {
            setOnClickListener(mEmptySpace);
            // The live image is shown and clickable only when the checked package is installed;
            // otherwise it is hidden and gets no new listener.
            if (CommonUtil.isAppInstalled(mContext, "com.samsung.android.game.gamelive")) {
                setOnClickListener(mLiveImageView);
                mLiveImageView.setVisibility(View.VISIBLE);
            } else {
                mLiveImageView.setVisibility(View.GONE);
            }
            setOnClickListener(mLauncherImageView);
            setOnClickListener(mSettingsImageView);
            setOnClickListener(mScreenLockView);
            setOnClickListener(mScreenShotView);
            setOnClickListener(mRecordView);
            setOnClickListener(mNoAlertLayout);
            setOnClickListener(mRecentLockLayout);
            setOnClickListener(mBackLockLayout);
        }
    }

    private void setOnClickListener(View view) {
        synchronized (mLock) {
            if (view != null)
                view.setOnClickListener(mListener);
        }
    }

    public WindowManager.LayoutParams getParams() {
        synchronized (mLock) {
            return mParams;
        }
    }

    /**
     * Builds window params anchored at the top-left corner; the extra window flag and platform
     * flag are passed through as raw values.
     */
    public void setParams() {
        synchronized (mLock) {
            mParams = new WindowLayoutParams.Builder()
                    .defaultFlag()
                    .addFlag(134217984)
                    .addSamsungFlag(65536)
                    .gravity(Gravity.TOP | Gravity.LEFT)
                    .build();
        }
    }

    /**
     * INVISIBLE, not GONE, is reported when no layout exists.
     */
    public int getVisibility() {
        synchronized (mLock) {
            return mLayout != null ? mLayout.getVisibility() : View.INVISIBLE;
        }
    }

    public void setVisibility(int _visible) {
        synchronized (mLock) {
            if (mLayout != null)
                mLayout.setVisibility(_visible);
        }
    }

    private void addLayoutToWindow() {
        synchronized (mLock) {
            FloatingWindowManager.getInstance(mContext).addView(mLayout, mParams, "DalroVel Main View", true);
        }
    }

    /**
     * Any exception from removal is printed and swallowed, so callers go on to clear their fields.
     */
    private void removeLayoutFromWindow() {
        synchronized (mLock) {
            try {
                FloatingWindowManager.getInstance(mContext).removeView(mLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the tree depth-first and gives every TextView the same outer shadow and glow. Switch
     * extends TextView through CompoundButton, so switches get the effect as well.
     */
    private void changeAllTextShadowNOuterGlow(ViewGroup v) {
        synchronized (mLock) {
            int childCnt = v.getChildCount();
            for (int i = 0; i < childCnt; i++) {
                View c = v.getChildAt(i);
                if (c instanceof TextView) {
                    sem.TextViewSem.semAddOuterShadowTextEffect((TextView) c, 90.0f, 3.0f, 3.0f, Color.rgb(1, 1, 1), 0.6f);
                    sem.TextViewSem.semAddOuterGlowTextEffect((TextView) c, 2.0f, 0xFF000000, 0.2f);
                    TLog.d("changeAllTextShadowNOuterGlow", ((TextView) c).getText().toString());
                } else if (c instanceof ViewGroup) {
                    changeAllTextShadowNOuterGlow((ViewGroup) c);
                }
            }
        }
    }

    /**
     * Only the cached content is dropped, so the next inflate() rebuilds it; the current mLayout
     * and its window are left as they are.
     */
    public void releaseViews() {
        synchronized (mLock) {
            TLog.u(TAG, "releaseViews");
            mView = null;
            mView0 = null;
            mView90 = null;
            mView270 = null;
        }
    }

    /**
     * Builds the content from the given layout and appends one row per menu entry to the list
     * container. It tags the row, title and switch as tag, tag+"tv" and tag+"sw" so that inflate()
     * can find them.
     */
    private View inflateView(int rootLayoutID) {
        synchronized (mLock) {
            // Inflated without a parent, so the root's XML layout params are not applied;
            // inflate() supplies MATCH_PARENT params when it adds the view.
            View root = mInflater.inflate(rootLayoutID, null);
            LinearLayout contentLayout = root.findViewById(R.id.ln_list_content);

            int contentSize = mMenuInfo.getMenuCnt();
            String tag;
            RelativeLayout itemLayout;
            TextView text;
            Switch sw;
            RelativeLayout.LayoutParams itemRP;
            for (int i = 0; i < contentSize; i++) {
                itemLayout = (RelativeLayout) mInflater.inflate(R.layout.layout_dt_mainitem, null);
                tag = mMenuInfo.getMenuTag(i);
                itemLayout.setTag(tag);

                text = itemLayout.findViewById(R.id.tv_title);
                text.setText(mMenuInfo.getMenuString(mContext, i));
                text.setTag(tag + "tv");

                sw = itemLayout.findViewById(R.id.sw_switch);
                sw.setTag(tag + "sw");

                // Each row is at least 48 dp tall, converted to pixels; for example, density 2.625
                // gives (int) 126.0 = 126 px.
                final int minHeight = (int) (48 * mDisplayInfo.getDensity());
                itemRP = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                itemLayout.setBackgroundResource(R.drawable.ripple_rectangle_white);
                itemLayout.setClickable(true);
                itemLayout.setMinimumHeight(minHeight);

                contentLayout.addView(itemLayout, itemRP);
            }
            return root;
        }
    }
}
