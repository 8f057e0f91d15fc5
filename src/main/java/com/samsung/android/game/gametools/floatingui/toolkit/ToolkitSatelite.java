/*
 * Builds and animates a full-screen overlay window that holds a center button, six toggle buttons
 * and up to three recent-app entries, laid out around a floating handle owned by the controller.
 * open() measures the display in dp, adds the window while it is invisible and binds the widgets.
 * It then chains steps on a main-thread handler, each MIN_DELAY apart: reset every view, stack the
 * buttons on a pivot view, move the center button from the handle to the pivot, then dim the
 * background and fan the buttons out. close() undoes this with a full, fade-out or instant
 * variant, and the window is removed afterwards. Clicks are switched off during animations and
 * switched back on when the fan-out ends; mIsOpen and mIsViewAdded track the drawer and window
 * state.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import sem.WindowManagerLayoutParamsSem;
import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.KeyAllowUtil;

public class ToolkitSatelite {
    final String TAG = "ToolkitSatelite";

    /**
     * Delay in milliseconds between chained steps posted to mHandler, so positions read with
     * getLocationOnScreen come after the previous step's margin and visibility changes were
     * requested.
     */
    static final int MIN_DELAY = 10;
    /**
     * Four dp converted to pixels once in the constructor; used as the inset between the handle's
     * corner and the center button in both the open and close paths.
     */
    final int PIXEL4DP;

    /**
     * Only one layout variant exists, and every switch on mButtonType handles just this case, so a
     * new value would leave all widget fields unbound.
     */
    public enum BUTTON_SIZE{
        BUTTON6
    }

    /**
     * Selects how close() ends the drawer: FULL_ANIM fades the buttons and sends the center button
     * back to the handle, FADEOUT_ANIM fades and shrinks everything in place for 200 ms, NO_ANIM
     * removes the window at once.
     */
    public enum CLOSE_ANIM{
        FULL_ANIM,
        FADEOUT_ANIM,
        NO_ANIM
    }

    private ToolkitController mController;
    private BUTTON_SIZE mButtonType;
    private LayoutInflater mInflater;
    /**
     * Root container added to the window; it carries the key listener and holds one side layout at
     * a time, swapped by inflate() and changeSide().
     */
    private KeyDispatchLinearLayout mLayout;
    /**
     * The side layout currently inside mLayout, always mLeftView or mRightView; every widget field
     * is looked up through it.
     */
    private View mView;
    private View mLeftView;
    private View mRightView;
    /**
     * Side the handle sits on. With 1 or 2, inflate() and changeSide() pick the same layouts: 1
     * gives the right layout and 2 the left. Side 1 also turns on the 190 dp landscape shift, and
     * side 2 makes buttons fan to the right.
     */
    private int mFloatingSide;
    /**
     * Set at the start of open() and cleared when a close finishes or the open fails; close() does
     * nothing while it is false.
     */
    private boolean mIsOpen;
    /**
     * Listener supplied through setOnClickListener; it reaches the buttons only when
     * setClickable(true) runs, so it must be set before that.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * Gate shared by the click wiring and the back key; false while open or close animations run.
     */
    private boolean isClickable;
    /**
     * Captured at construction and changed only through setOrientation; the class never re-reads
     * the configuration itself.
     */
    private int mOrientation;
    /**
     * Full-screen window params used when the window is added and mutated by setPosition.
     */
    private WindowManager.LayoutParams mDrawerParams;

    /**
     * Keeps add and remove paired so each runs once per attach; both methods reset it to false on
     * any exception, so the next add starts fresh.
     */
    private boolean mIsViewAdded;
    private boolean mIsShowRecentApps;
    /**
     * Refreshed on each open(); when true, the recents row is hidden and every layout rule takes
     * the no-recents branch.
     */
    private boolean mIsMobileKeyBoardOn;

    private Context mContext;
    /**
     * Main-looper handler for every delayed step; open() and close() drop all its pending
     * callbacks, so a stale step from an earlier open or close cannot run.
     */
    private Handler mHandler;

    /**
     * Display size in dp, measured in open(); getWidgets and setRecentButtons read mDpHeight, so
     * open() must measure first. mDpWidth is only logged.
     */
    private float mDpWidth, mDpHeight;

    /**
     * Takes the theme context from the controller and reads the orientation once. It ends by
     * calling initialize(), so the layout and window params exist right after construction,
     * although nothing is added to the window yet.
     */
    public ToolkitSatelite(ToolkitController _controller, int _floatingSide, BUTTON_SIZE _buttonType, boolean _isShowRecentApps)
    {
        mController = _controller;
        mContext = mController.themeContext;
        mOrientation = mContext.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFloatingSide = _floatingSide;
        isClickable = true;
        mButtonType = _buttonType;
        PIXEL4DP = CommonUiUtil.getDpToPix(mContext, 4f);
        mIsViewAdded = false;
        mIsShowRecentApps = _isShowRecentApps;
        // Bound to the main looper, so posted steps touch views on the UI thread whatever thread
        // calls open() or close().
        mHandler = new Handler(Looper.getMainLooper());
        initialize();
    }

    /**
     * Callback passed to close(); it runs once the drawer counts as closed, which is after the
     * center button returns in FULL_ANIM and after the fade in FADEOUT_ANIM.
     */
    public interface OnAnimEndListener {
        public void onAnimEnd();
    }

    /**
     * Widget fields below stay null until getWidgets() binds them from the current side layout.
     */
    private FrameLayout fl_center;

    private LinearLayout ln_recents;
    private LinearLayout ln_recent1;
    private LinearLayout ln_recent2;
    private LinearLayout ln_recent3;
    private LinearLayout ln_launcher;

    private TextView tv_recent1;
    private TextView tv_recent2;
    private TextView tv_recent3;

    private ImageView iv_recent1;
    private ImageView iv_recent2;
    private ImageView iv_recent3;

    private FrameLayout fl_background;

    /**
     * Anchor whose top margin getWidgets() sets; its on-screen location is where the six buttons
     * gather and where the center button lands.
     */
    private View pivotView;

    private FrameLayout fl_no_alerts;
    private FrameLayout fl_gamelock;
    private FrameLayout fl_screenshot;
    private FrameLayout fl_record;
    private FrameLayout fl_settings;
    private FrameLayout fl_keylock;

    private ToggleButton tb_no_alerts;
    private ToggleButton tb_gamelock;
    private ToggleButton tb_screenshot;
    private ToggleButton tb_record;
    private ToggleButton tb_settings;
    private ToggleButton tb_keylock;

    protected TextView tv_no_alerts;
    protected TextView tv_gamelock;
    protected TextView tv_screenshot;
    protected TextView tv_record;
    protected TextView tv_settings;
    protected TextView tv_keylock;

    private ImageView iv_no_alerts_back;
    private ImageView iv_gamelock_back;
    private ImageView iv_screenshot_back;
    private ImageView iv_record_back;
    private ImageView iv_settings_back;
    private ImageView iv_keylock_back;

    /**
     * Back key release is forwarded to the key lock window when that window is added and the key
     * lock setting is non-zero. Otherwise, if the drawer is open and clickable, it starts hiding
     * and consumes the event. App-switch release is forwarded whenever the key lock window is
     * added. Every other path returns false.
     */
    KeyDispatchLinearLayout.DispatchKeyListener mSateliteKeyListener = new KeyDispatchLinearLayout.DispatchKeyListener() {
        @Override
        public boolean onDispatchKeyEvent(KeyEvent event) {
            // Read on each event, so a setting changed while the drawer is open takes effect at
            // once.
            int mKeyLockSetting = SettingData.getKeyLockSettings(mContext);

            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP) {
                // A setting of 0 is the case reflectSettingData labels as locking only the recents
                // key, so back is not forwarded then.
                if (mController.isKeyLockWndAdded() && mKeyLockSetting != 0) {
                    TLog.d(TAG, "KeyEvent PASS to KeyLockWnd");
                    mController.getKeyLockWindow().dispatchKeyEvent(event);
                }
                else if (isOpen() && isClickable) {
                    // Clicks are disabled before hiding, so a second back press during the hide
                    // fails the isClickable check and is not consumed.
                    setClickable(false);
                    mController.hideDrawer(1, null);
                    TLog.d(TAG, "Back Key Pressed");
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_APP_SWITCH
                    && event.getAction() == KeyEvent.ACTION_UP) {
                // Unlike back, app switch is forwarded regardless of the key lock setting.
                if (mController.isKeyLockWndAdded()) {
                    TLog.d(TAG, "KeyEvent PASS to KeyLockWnd");
                    mController.getKeyLockWindow().dispatchKeyEvent(event);
                }
            }
            // Forwarded events also return false, so they still travel on through normal dispatch.
            return false;
        }
    };

    /**
     * Rebuilds the view tree and window params from scratch. An existing layout is taken off the
     * window first so the old one cannot stay on screen. Widgets are not bound here; getWidgets()
     * does that later in open().
     */
    public void initialize() {
        if (mLayout != null) {
            removeViewFromWindow();
        }
        TLog.d(TAG, "initialize");
        inflate();
        setParams();
    }

    /**
     * Binds every widget field from the current side layout, places the pivot from mDpHeight, then
     * syncs toggles with settings. It must run again after changeSide() or inflate(), because
     * those replace the views the fields point to.
     */
    public void getWidgets() {
        TLog.d(TAG, "getWidgets() : mButtonType " + mButtonType);
        switch (mButtonType) {
            case BUTTON6:
                fl_center = (FrameLayout) mLayout.findViewById(R.id.fl_centerBtn);

                ln_recents = (LinearLayout) mLayout.findViewById(R.id.ln_recents);

                pivotView = mLayout.findViewById(R.id.pivot);

                fl_no_alerts = (FrameLayout) mLayout.findViewById(R.id.fl_no_alerts);
                fl_gamelock = (FrameLayout) mLayout.findViewById(R.id.fl_gamelock);
                fl_screenshot = (FrameLayout) mLayout.findViewById(R.id.fl_screenshot);
                fl_record = (FrameLayout) mLayout.findViewById(R.id.fl_record);
                fl_settings = (FrameLayout) mLayout.findViewById(R.id.fl_settings);
                fl_keylock = (FrameLayout) mLayout.findViewById(R.id.fl_key_lock);

                // Toggles, labels and backgrounds are looked up inside their own frame, so
                // identical ids in other frames cannot be picked up by mistake.
                tb_no_alerts = (ToggleButton) fl_no_alerts.findViewById(R.id.tb_no_alerts);
                tb_gamelock = (ToggleButton) fl_gamelock.findViewById(R.id.tb_gamelock);
                tb_screenshot = (ToggleButton) fl_screenshot.findViewById(R.id.tb_screenshot);
                tb_record = (ToggleButton) fl_record.findViewById(R.id.tb_record);
                tb_settings = (ToggleButton) fl_settings.findViewById(R.id.tb_settings);
                tb_keylock = (ToggleButton) fl_keylock.findViewById(R.id.tb_key_lock);

                tv_no_alerts = (TextView) fl_no_alerts.findViewById(R.id.tv_no_alerts);
                tv_gamelock = (TextView) fl_gamelock.findViewById(R.id.tv_gamelock);
                tv_screenshot = (TextView) fl_screenshot.findViewById(R.id.tv_screenshot);
                tv_record = (TextView) fl_record.findViewById(R.id.tv_record);
                tv_settings = (TextView) fl_settings.findViewById(R.id.tv_settings);
                tv_keylock = (TextView) fl_keylock.findViewById(R.id.tv_key_lock);

                iv_no_alerts_back = (ImageView) fl_no_alerts.findViewById(R.id.iv_no_alerts_back);
                iv_gamelock_back = (ImageView) fl_gamelock.findViewById(R.id.iv_gamelock_back);
                iv_screenshot_back = (ImageView) fl_screenshot.findViewById(R.id.iv_screenshot_back);
                iv_record_back = (ImageView) fl_record.findViewById(R.id.iv_record_back);
                iv_settings_back = (ImageView) fl_settings.findViewById(R.id.iv_settings_back);
                iv_keylock_back = (ImageView) fl_keylock.findViewById(R.id.iv_key_lock_back);

                fl_background = (FrameLayout) mLayout.findViewById(R.id.fl_backround);

                iv_recent1 = (ImageView) mLayout.findViewById(R.id.iv_recent1);
                iv_recent2 = (ImageView) mLayout.findViewById(R.id.iv_recent2);
                iv_recent3 = (ImageView) mLayout.findViewById(R.id.iv_recent3);

                tv_recent1 = (TextView) mLayout.findViewById(R.id.tv_recent1);
                tv_recent2 = (TextView) mLayout.findViewById(R.id.tv_recent2);
                tv_recent3 = (TextView) mLayout.findViewById(R.id.tv_recent3);

                // Font padding is removed from the recent and launcher labels to keep the text
                // tight under the icons.
                tv_recent1.setIncludeFontPadding(false);
                tv_recent2.setIncludeFontPadding(false);
                tv_recent3.setIncludeFontPadding(false);

                TextView tv_launcher = (TextView) mLayout.findViewById(R.id.tv_launcher);
                tv_launcher.setIncludeFontPadding(false);

                ln_recent1 = (LinearLayout) mLayout.findViewById(R.id.ln_recent1);
                ln_recent2 = (LinearLayout) mLayout.findViewById(R.id.ln_recent2);
                ln_recent3 = (LinearLayout) mLayout.findViewById(R.id.ln_recent3);

                ln_launcher = (LinearLayout) mLayout.findViewById(R.id.ln_launcher);
                break;
        }

        // The pivot is centered vertically, 21 dp above the midpoint. For example, on an 800 dp
        // tall portrait screen with recents, 0.5 × (800 − 145) − 21 = 306.5 dp. That centers it in
        // the area above the 145 dp band setRecentButtons gives the recents row. Without recents,
        // or in landscape, it is 0.5 × 800 − 21 = 379 dp.
        ViewGroup.MarginLayoutParams pivotParams = (ViewGroup.MarginLayoutParams) pivotView.getLayoutParams();
        if (mIsShowRecentApps && !mIsMobileKeyBoardOn) {
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                pivotParams.topMargin = CommonUiUtil.getDpToPix(mContext, (0.5 * (mDpHeight - 145f)) - 21);
            } else {
                pivotParams.topMargin = CommonUiUtil.getDpToPix(mContext, (0.5 * (mDpHeight)) - 21);
            }
        } else {
            pivotParams.topMargin = CommonUiUtil.getDpToPix(mContext, (0.5 * (mDpHeight)) - 21);
        }

        TLog.d(TAG, "pivotTopMargin : " + pivotParams.topMargin);
        // The new margin only takes effect after layout, which is why positions are read later,
        // from MIN_DELAY steps.
        pivotView.requestLayout();
        reflectSettingData();
    }

    /**
     * Syncs the no-alerts and key lock toggles with stored settings and picks the key lock label.
     * Setting 0 shows the recents-key text, 1 the back-key text, and any other value the combined
     * recents-and-back text.
     */
    void reflectSettingData() {
        TLog.i(TAG, "reflectSettingData");
        if(tb_no_alerts != null && mButtonType == BUTTON_SIZE.BUTTON6) {
            tb_no_alerts.setChecked(SettingData.isNoAlertsOn(mContext));
        }
        if(tb_keylock != null && mButtonType == BUTTON_SIZE.BUTTON6) {
            tb_keylock.setChecked(SettingData.isKeyLocked(mContext));
        }

        int msgid = R.string.MIDS_GH_BUTTON_LOCK_RECENTS_AND_BACK_KEYS;
        int keyLockSetting = SettingData.getKeyLockSettings(mContext);
        TLog.i(TAG, "reflectSettingData : keyLockSetting : " + keyLockSetting);
        if(keyLockSetting == 0) {
            msgid = R.string.MIDS_GH_BUTTON_LOCK_RECENTS_KEY;
        } else if(keyLockSetting == 1) {
            msgid = R.string.MIDS_GH_BUTTON_LOCK_BACK_KEY;
        }
        tv_keylock.setText(msgid);
    }

    /**
     * Swaps the displayed side layout: 2 selects the left one and any other value the right. It
     * rebinds widgets because the fields still point at the removed layout. Click listeners stay
     * on the old views until setClickable(true) runs again, and mDpHeight should already be
     * measured for the pivot margin.
     */
    public void changeSide(int _side)
    {
        mFloatingSide = _side;

        mLayout.removeView(mView);
        if(mFloatingSide == 2)
            mView = mLeftView;
        else
            mView = mRightView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(mView, params);

        getWidgets();
    }

    public boolean isOpen()
    {
        return mIsOpen;
    }

    public boolean isClickable()
    {
        return isClickable;
    }

    /**
     * With true, attaches mOnClickListener and click sounds to the six toggles, three recent rows,
     * the launcher row and the root. With false, it strips sounds and listeners and marks the
     * views unclickable.
     */
    public void setClickable(boolean _bool) {
        TLog.d(TAG, "setClickable : " + _bool);
        this.isClickable = _bool;
        // The flag changes before the wiring, so it is updated even if widgets are still unbound
        // and the wiring throws and is only logged.
        try{
            if(isClickable)
            {
                switch (mButtonType)
                {
                    case BUTTON6:
                        tb_no_alerts.setOnClickListener(mOnClickListener);
                        tb_gamelock.setOnClickListener(mOnClickListener);
                        tb_record.setOnClickListener(mOnClickListener);
                        tb_screenshot.setOnClickListener(mOnClickListener);
                        tb_settings.setOnClickListener(mOnClickListener);
                        tb_keylock.setOnClickListener(mOnClickListener);

                        tb_no_alerts.setSoundEffectsEnabled(true);
                        tb_gamelock.setSoundEffectsEnabled(true);
                        tb_record.setSoundEffectsEnabled(true);
                        tb_screenshot.setSoundEffectsEnabled(true);
                        tb_settings.setSoundEffectsEnabled(true);
                        tb_keylock.setSoundEffectsEnabled(true);

                        ln_recent1.setOnClickListener(mOnClickListener);
                        ln_recent2.setOnClickListener(mOnClickListener);
                        ln_recent3.setOnClickListener(mOnClickListener);

                        ln_launcher.setOnClickListener(mOnClickListener);

                        ln_recent1.setSoundEffectsEnabled(true);
                        ln_recent2.setSoundEffectsEnabled(true);
                        ln_recent3.setSoundEffectsEnabled(true);

                        ln_launcher.setSoundEffectsEnabled(true);
                        break;
                }
                // The root also gets the listener, so taps outside the buttons reach the same
                // handler, which can tell them apart by view.
                View v = mLayout.findViewById(R.id.root);
                if (v != null) {
                    v.setOnClickListener(mOnClickListener);
                    v.setSoundEffectsEnabled(true);
                }
            }else{
                switch (mButtonType)
                {
                    case BUTTON6:
                        tb_no_alerts.setSoundEffectsEnabled(false);
                        tb_gamelock.setSoundEffectsEnabled(false);
                        tb_record.setSoundEffectsEnabled(false);
                        tb_screenshot.setSoundEffectsEnabled(false);
                        tb_settings.setSoundEffectsEnabled(false);
                        tb_keylock.setSoundEffectsEnabled(false);

                        tb_no_alerts.setOnClickListener(null);
                        tb_gamelock.setOnClickListener(null);
                        tb_record.setOnClickListener(null);
                        tb_screenshot.setOnClickListener(null);
                        tb_settings.setOnClickListener(null);
                        tb_keylock.setOnClickListener(null);

                        // View.setOnClickListener marks a view clickable even when given null, so
                        // setClickable(false) must come after clearing the listener or the views
                        // would stay clickable.
                        tb_no_alerts.setClickable(false);
                        tb_gamelock.setClickable(false);
                        tb_record.setClickable(false);
                        tb_screenshot.setClickable(false);
                        tb_settings.setClickable(false);
                        tb_keylock.setClickable(false);


                        ln_recent1.setOnClickListener(null);
                        ln_recent2.setOnClickListener(null);
                        ln_recent3.setOnClickListener(null);

                        ln_launcher.setOnClickListener(null);

                        ln_recent1.setClickable(false);
                        ln_recent2.setClickable(false);
                        ln_recent3.setClickable(false);

                        ln_launcher.setClickable(false);
                        break;
                }

                View v = mLayout.findViewById(R.id.root);
                if (v != null) {
                    v.setSoundEffectsEnabled(false);
                    v.setOnClickListener(null);
                    v.setClickable(false);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Only stores the value; the pivot margin and recents row pick it up on the next getWidgets()
     * or open().
     */
    public void setOrientation(int _orientation) {
        this.mOrientation = _orientation;
    }

    public View getLayout()
    {
        return mLayout;
    }

    public View getView()
    {
        return mView;
    }

    /**
     * Creates a new root container with the key listener and inflates both side layouts, keeping
     * both so changeSide() can swap without inflating again. Side 1 starts with the right layout;
     * any other value starts with the left.
     */
    public void inflate()
    {
        TLog.d(TAG, "inflate ");

        mLayout = new KeyDispatchLinearLayout(mContext);
        mLayout.setDispatchKeyListener(mSateliteKeyListener);

        switch (mButtonType)
        {
            case BUTTON6:
                // Inflated with no parent; the layout params are supplied when the view is added
                // to mLayout.
                mLeftView = mInflater.inflate(R.layout.layout_left_satelite_6button, null);
                mRightView = mInflater.inflate(R.layout.layout_right_satelite_6button, null);
                break;
        }

        if(mFloatingSide == 1)
            mView = mRightView;
        else
            mView = mLeftView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(mView, params);
    }

    public WindowManager.LayoutParams getParams()
    {
        return mDrawerParams;
    }

    /**
     * Builds full-screen, non-focusable, non-touch-modal, translucent overlay params that may
     * extend past screen limits. Top-left gravity makes the x and y set by setPosition plain
     * offsets from the screen's top-left corner.
     */
    public void setParams()
    {
        mDrawerParams =  new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);

        // Adds a platform extension flag through the platform helper; the value is passed as is.
        WindowManagerLayoutParamsSem.semAddExtensionFlags(mDrawerParams, 65536);

        mDrawerParams.gravity = Gravity.TOP | Gravity.LEFT;

        // The window title comes from KeyAllowUtil, the same helper used for getLargeParams.
        mDrawerParams.setTitle(KeyAllowUtil.getWindowTitle());
    }

    /**
     * Same flags as mDrawerParams, but the height is fixed to the display height instead of
     * MATCH_PARENT. A new object is built on each call and not stored; animateHideCenterBtn
     * switches the window to it before the hide animation.
     */
    public WindowManager.LayoutParams getLargeParams()
    {
        WindowManager.LayoutParams result = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                CommonUiUtil.getDisplaySize(mContext).y,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);

        WindowManagerLayoutParamsSem.semAddExtensionFlags(result, 65536);

        result.gravity = Gravity.TOP | Gravity.LEFT;

        result.setTitle(KeyAllowUtil.getWindowTitle());
        return result;
    }

    /**
     * mLayout exists from construction onward, since the constructor runs initialize().
     */
    public int getVisibility()
    {
        return mLayout.getVisibility();
    }

    public void setVisibility(int _visible)
    {
        if(mLayout != null)
            mLayout.setVisibility(_visible);
    }

    /**
     * Mutates the shared params and pushes them to the window manager; if the window is not added,
     * updateView logs the failure.
     */
    public void setPosition(int x, int y)
    {
        mDrawerParams.x = x;
        mDrawerParams.y = y;
        updateView();
    }

    public void setPosition(Point pnt) {
        setPosition(pnt.x, pnt.y);
    }

    /**
     * Adds the root as a hardware layer through FloatingWindowManager and registers the status bar
     * listener. Any exception is caught and logged here, leaving mIsViewAdded false, so callers do
     * not see it.
     */
    public void addViewToWindow() throws Exception
    {
        TLog.d(TAG, "addViewToWindow");
        try {
            if (!mIsViewAdded) {
                mLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                FloatingWindowManager.getInstance(mContext).addView(mLayout, mDrawerParams, "Toolkit Satelite");
                // Registered after the add so the first layout pass of the attached window
                // triggers mGlobalListener.
                ViewTreeObserver vto = mLayout.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(mGlobalListener);
                mIsViewAdded = true;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            mIsViewAdded = false;
        }
    }

    /**
     * Does nothing unless the view is added. It unregisters the status bar listener, removes the
     * window and clears the recent icons, so the bitmaps are not kept while hidden. On failure the
     * flag is still reset, so a later add is attempted.
     */
    public void removeViewFromWindow()
    {
        try {
            if (mIsViewAdded) {
                mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalListener);
                TLog.d(TAG, "removeViewFromWindow");
                FloatingWindowManager.getInstance(mContext).removeView(mLayout);
                mIsViewAdded = false;
                if(iv_recent1 != null)
                    iv_recent1.setImageBitmap(null);
                if(iv_recent2 != null)
                    iv_recent2.setImageBitmap(null);
                if(iv_recent3 != null)
                    iv_recent3.setImageBitmap(null);
            }
        }catch (Exception e)
        {
            TLog.d(TAG, "removeViewFromWindow exception");
            mIsViewAdded = false;
        }
    }

    /**
     * Pushes mDrawerParams to the window manager; any failure, such as the view not being
     * attached, is only logged.
     */
    public void updateView()
    {
        try {
            FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mDrawerParams);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the first layout of an attached window. It reports the layout height to
     * checkStatusBar, then fits mView to it. With the status bar on, mView gets the full display
     * height and moves up by the status bar height; with a 24 px bar, mView's y becomes −24. It
     * then removes itself, so it runs once per add.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                if (mLayout != null) {
                    mController.checkStatusBar(mLayout.getHeight());

                    TLog.i(TAG, "mGlobalListener");

                    LinearLayout.LayoutParams params;
                    if (mController.isStatusBarOn()) {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUiUtil.getDisplaySize(mContext).y);
                        mView.setY(-mController.mStatusBarHeight);
                    } else {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        mView.setY(0);
                    }

                    mLayout.updateViewLayout(mView, params);
                    // Unregistered inside the callback, so later layout passes, such as those from
                    // setPosition, do not reset mView's offset.
                    mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Only stores the listener; buttons receive it on the next setClickable(true).
     */
    public void setOnClickListener(View.OnClickListener _listener)
    {
        mOnClickListener = _listener;
    }

    /**
     * Opens the drawer. It measures the display in dp, adds the window invisibly and binds
     * widgets. After MIN_DELAY it resets the views; after another MIN_DELAY it starts the center
     * button animation. If anim is false, the posted step does nothing: the window stays added and
     * invisible while mIsOpen stays true.
     */
    public void open(final boolean anim)
    {
        Display display = ((WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density  = mContext.getResources().getDisplayMetrics().density;
        // Pixels divided by density; for example, 2400 px at density 3 gives mDpHeight 800, which
        // getWidgets and setRecentButtons use.
        mDpHeight = outMetrics.heightPixels / density;
        mDpWidth  = outMetrics.widthPixels / density;
        TLog.d(TAG, "open : " + mDpWidth + ", " + mDpHeight);

        mIsMobileKeyBoardOn = CommonUiUtil.isEnabledMobileKeyboard(mContext);

        try {
            // Clears pending steps from an earlier open or close, including the removal posted 100
            // ms after a full hide, which would otherwise take away the window being opened.
            mHandler.removeCallbacksAndMessages(null);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            // Set before anything is added, so a close() during the opening chain is not ignored.
            mIsOpen = true;
            // Kept invisible until the first delayed step, so widgets are not seen in their old
            // positions.
            setVisibility(View.INVISIBLE);
            addViewToWindow();
            getWidgets();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(anim) {
                        setVisibility(View.VISIBLE);
                        // initializeToShow returns false only when it threw; the open is then
                        // rolled back by clearing the flag, hiding and removing the window.
                        if(initializeToShow()) {
                            try {
                                // Posted after initializeToShow queued sixButtonsPositionInit with
                                // the same delay, so the buttons are stacked on the pivot before
                                // the center button starts moving.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        animateShowCenterBtn();
                                    }
                                }, MIN_DELAY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            mIsOpen = false;
                            setVisibility(View.INVISIBLE);
                            removeViewFromWindow();
                        }
                    }
                }
            }, MIN_DELAY);
        }catch (Exception e)
        {
            e.printStackTrace();
            mIsOpen = false;
        }
    }

    /**
     * Puts every part into its start state: center button on the handle at 80% scale, toggles,
     * labels and backgrounds transparent, recents filled in. It then queues placement of the six
     * frames on the pivot. It returns false only if an exception is thrown inside.
     */
    private boolean initializeToShow()
    {
        boolean result = true;
        TLog.d(TAG, "initializeToShow");
        try {
            switch (mButtonType) {
                case BUTTON6:
                    // Every hide fades the frames to 0, so they are restored to 1 here; the
                    // visible start state comes from the transparent toggles, labels and
                    // backgrounds set below.
                    fl_no_alerts.setAlpha(1f);
                    fl_gamelock.setAlpha(1f);
                    fl_screenshot.setAlpha(1f);
                    fl_record.setAlpha(1f);
                    fl_settings.setAlpha(1f);
                    fl_center.setAlpha(1f);
                    fl_keylock.setAlpha(1f);
                    fl_background.setAlpha(0f);

                    int src[] = new int[2];
                    // The handle's on-screen corner is the start point for the center button.
                    mController.getHandle().getLayout().getLocationOnScreen(src);

                    // In landscape with recents on side 1, screen x values are moved 190 dp left.
                    // The same shift is applied in sixButtonsPositionInit, animateShowCenterBtn
                    // and animateHideCenterBtn, so changing it in one place alone would misalign
                    // the center button against the pivot.
                    if(mOrientation == Configuration.ORIENTATION_LANDSCAPE && mIsShowRecentApps && !mIsMobileKeyBoardOn) {
                        if (mFloatingSide == 1) {
                            src[0] -= CommonUiUtil.getDpToPix(mContext, 190);
                        }
                    }

                    // Inset 4 dp from the handle's corner on both axes.
                    fl_center.setX(src[0] + PIXEL4DP);
                    fl_center.setY(src[1] + PIXEL4DP);

                    fl_center.setScaleX(0.8f);
                    fl_center.setScaleY(0.8f);

                    View fl_close = fl_center.findViewById(R.id.iv_close);

                    fl_close.setAlpha(0f);

                    // Backgrounds start transparent; the fan-out makes them opaque and then fades
                    // them again.
                    iv_no_alerts_back.setAlpha(0f);
                    iv_gamelock_back.setAlpha(0f);
                    iv_record_back.setAlpha(0f);
                    iv_screenshot_back.setAlpha(0f);
                    iv_settings_back.setAlpha(0f);
                    iv_keylock_back.setAlpha(0f);

                    tb_no_alerts.setAlpha(0f);
                    tb_gamelock.setAlpha(0f);
                    tb_screenshot.setAlpha(0f);
                    tb_record.setAlpha(0f);
                    tb_settings.setAlpha(0f);
                    tb_keylock.setAlpha(0f);

                    // Toggles return to full size because the hide shrinks them to 75%.
                    tb_no_alerts.setScaleX(1f);
                    tb_gamelock.setScaleX(1f);
                    tb_screenshot.setScaleX(1f);
                    tb_record.setScaleX(1f);
                    tb_settings.setScaleX(1f);
                    tb_keylock.setScaleX(1f);

                    tb_no_alerts.setScaleY(1f);
                    tb_gamelock.setScaleY(1f);
                    tb_screenshot.setScaleY(1f);
                    tb_record.setScaleY(1f);
                    tb_settings.setScaleY(1f);
                    tb_keylock.setScaleY(1f);

                    tv_no_alerts.setAlpha(0f);
                    tv_gamelock.setAlpha(0f);
                    tv_screenshot.setAlpha(0f);
                    tv_record.setAlpha(0f);
                    tv_settings.setAlpha(0f);
                    tv_keylock.setAlpha(0f);

                    setRecentButtons();

                    // Deferred so the pivot margin requested in getWidgets is laid out before the
                    // pivot's location is read.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sixButtonsPositionInit();
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }, MIN_DELAY);
                    break;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            TLog.e(TAG, "initialize failed");
            result = false;
        }
        return result;
    }

    /**
     * Stacks all six frames on the pivot with zero-duration moves. Exceptions are rethrown to the
     * caller's catch, which logs them.
     */
    private void sixButtonsPositionInit() throws Exception{
        try {
            int dest[] = new int[2];
            pivotView.getLocationOnScreen(dest);
            TLog.d(TAG, "pivotView : " + dest[0] + ", " + dest[1]);

            // Clears the listeners left on each animator by an earlier fan-out or fade-out hide.
            // Otherwise these moves would fire them, for example turning clicks back on or
            // removing the window again.
            fl_no_alerts.animate().setListener(null);
            fl_keylock.animate().setListener(null);
            fl_gamelock.animate().setListener(null);
            fl_screenshot.animate().setListener(null);
            fl_record.animate().setListener(null);
            fl_settings.animate().setListener(null);

            // On side 2 the frames' left edges align with the pivot's left edge.
            if (mFloatingSide == 2) {
                fl_no_alerts.animate().x(dest[0]).y(dest[1]).setDuration(0);
                fl_keylock.animate().x(dest[0]).y(dest[1]).setDuration(0);
                fl_gamelock.animate().x(dest[0]).y(dest[1]).setDuration(0);
                fl_screenshot.animate().x(dest[0]).y(dest[1]).setDuration(0);
                fl_record.animate().x(dest[0]).y(dest[1]).setDuration(0);
                fl_settings.animate().x(dest[0]).y(dest[1]).setDuration(0);
            }else{
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE && mIsShowRecentApps && !mIsMobileKeyBoardOn) {
                    if (mFloatingSide == 1) {
                        dest[0] -= CommonUiUtil.getDpToPix(mContext, 190);
                    }
                }

                // Otherwise the right edges align. With the pivot at x 1000 and 10 px wide and a
                // 200 px frame, x = 1000 − 200 + 10 = 810, so the frame ends at 1010, like the
                // pivot.
                fl_no_alerts.animate().x(dest[0] - fl_no_alerts.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
                fl_keylock.animate().x(dest[0] - fl_keylock.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
                fl_gamelock.animate().x(dest[0] - fl_gamelock.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
                fl_screenshot.animate().x(dest[0] - fl_screenshot.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
                fl_record.animate().x(dest[0] - fl_record.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
                fl_settings.animate().x(dest[0] - fl_settings.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
            }
        }catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Shows or hides the recents row and fills up to three entries from the controller's list.
     * When recents are disabled or the mobile keyboard is on, the row is removed from layout. Each
     * stage returns early on failure, so later stages are not attempted.
     */
    private synchronized void setRecentButtons()
    {
        if(!mIsShowRecentApps || mIsMobileKeyBoardOn) {
            try {
                ln_recents.setVisibility(View.GONE);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }else{
            try {
                ln_recents.setVisibility(View.VISIBLE);
                // Starts transparent; animateBackgroundDim fades it in together with the dim.
                ln_recents.setAlpha(0f);
            }catch (Exception e)
            {
                e.printStackTrace();
                return;
            }

            try {
                ViewGroup.MarginLayoutParams recentsParams = (ViewGroup.MarginLayoutParams) ln_recents.getLayoutParams();
                if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    // In portrait the row sits 145 dp above the bottom; with mDpHeight 800 its top
                    // margin is 655 dp. In landscape it sits at the top.
                    recentsParams.topMargin = CommonUiUtil.getDpToPix(mContext, (double) (mDpHeight - 145));
                } else {
                    recentsParams.topMargin = 0;
                }
                ln_recents.requestLayout();
            }catch (Exception e)
            {
                e.printStackTrace();
                return;
            }

            try {
                TLog.e(TAG, "RECENT SIZE " + String.valueOf(mController.mRecentAppList.size()));
                // Unused rows become INVISIBLE, not GONE, so the used rows keep their places. For
                // example, two apps show rows one and two only; any count above three shows just
                // the first three.
                switch (mController.mRecentAppList.size()) {
                    case 0:
                        ln_recent1.setVisibility(View.INVISIBLE);
                        ln_recent2.setVisibility(View.INVISIBLE);
                        ln_recent3.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        ln_recent1.setVisibility(View.VISIBLE);
                        ln_recent2.setVisibility(View.INVISIBLE);
                        ln_recent3.setVisibility(View.INVISIBLE);

                        iv_recent1.setImageBitmap(mController.mRecentAppList.get(0).getIcon());
                        tv_recent1.setText(mController.mRecentAppList.get(0).getTitle());
                        break;
                    case 2:
                        ln_recent1.setVisibility(View.VISIBLE);
                        ln_recent2.setVisibility(View.VISIBLE);
                        ln_recent3.setVisibility(View.INVISIBLE);

                        iv_recent1.setImageBitmap(mController.mRecentAppList.get(0).getIcon());
                        iv_recent2.setImageBitmap(mController.mRecentAppList.get(1).getIcon());
                        tv_recent1.setText(mController.mRecentAppList.get(0).getTitle());
                        tv_recent2.setText(mController.mRecentAppList.get(1).getTitle());
                        break;
                    default:
                        ln_recent1.setVisibility(View.VISIBLE);
                        ln_recent2.setVisibility(View.VISIBLE);
                        ln_recent3.setVisibility(View.VISIBLE);

                        iv_recent1.setImageBitmap(mController.mRecentAppList.get(0).getIcon());
                        iv_recent2.setImageBitmap(mController.mRecentAppList.get(1).getIcon());
                        iv_recent3.setImageBitmap(mController.mRecentAppList.get(2).getIcon());
                        tv_recent1.setText(mController.mRecentAppList.get(0).getTitle());
                        tv_recent2.setText(mController.mRecentAppList.get(1).getTitle());
                        tv_recent3.setText(mController.mRecentAppList.get(2).getTitle());
                        break;
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fades the background dim and, when shown, the recents row: in over 467 ms on show and out
     * over 200 ms on hide.
     */
    private void animateBackgroundDim(boolean _show)
    {
        if(_show) {
            fl_background.animate().setDuration(467).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(1f);
            if(mIsShowRecentApps && !mIsMobileKeyBoardOn)
                ln_recents.animate().setDuration(467).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(1f);
        }else{
            fl_background.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0f);
            if(mIsShowRecentApps && !mIsMobileKeyBoardOn)
                ln_recents.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0f);
        }
    }

    /* Methods for OPEN*/
    private void animateShowCenterBtn()
    {
        // Moves the center button from the handle to the pivot, with the same 190 dp landscape
        // shift, and scales it from 0.8 to 1 over 267 ms. Clicks are turned off when it starts.
        // When it ends, the dim and fan-out are queued after MIN_DELAY, and the close icon fades
        // in over 133 ms.
        TLog.d(TAG, "animateShowCenterBtn");
        View fl_close;
        int dest[] = new int[2];

        fl_close = fl_center.findViewById(R.id.iv_close);

        pivotView.getLocationOnScreen(dest);

        if(mOrientation == Configuration.ORIENTATION_LANDSCAPE && mIsShowRecentApps && !mIsMobileKeyBoardOn) {
            if (mFloatingSide == 1) {
                dest[0] -= CommonUiUtil.getDpToPix(mContext, 190);
            }
        }

        fl_center.animate().setDuration(267)
                .x(dest[0])
                .y(dest[1])
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(new PathInterpolator(0.33f, 0.00f, 0.20f, 1.00f)).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateBackgroundDim(true);
                            switch (mButtonType) {
                                case BUTTON6:
                                    animateShow6ButtonAnimation();
                                    break;
                            }
                        }
                    }, MIN_DELAY);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        fl_close.animate()
                .setDuration(133)
                .alpha(1f)
                .setInterpolator(new AccelerateDecelerateInterpolator());

    }

    /* Methods for CLOSE */
    private void animateHideCenterBtn(final OnAnimEndListener listener) {
        // Sends the center button back to the handle over 267 ms while its close icon fades out.
        // When it ends, the drawer is marked closed, the listener runs, and the window is removed
        // 100 ms later.
        View fl_close = fl_center.findViewById(R.id.iv_close);
        int duration = 267;

        // The status bar listener is dropped so the layout pass caused by switching to the large
        // params cannot re-run it during the hide.
        mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalListener);
        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, getLargeParams());

        if (mFloatingSide == 2) {
            // The pivot comes from the handle view's pivot; on the non-2 side and vertically it is
            // reduced by 4 dp.
            fl_center.setPivotX(mController.getHandle().getView().getPivotX());
        } else {
            fl_center.setPivotX(mController.getHandle().getView().getPivotX() - PIXEL4DP);
        }

        fl_center.setPivotY(mController.getHandle().getView().getPivotY() - PIXEL4DP);

        int statusBarOffset = 0;
        // Added to y to match the upward shift mGlobalListener gave mView when the status bar is
        // on.
        if (mController.isStatusBarOn()) {
            statusBarOffset = mController.mStatusBarHeight;
        }

        Point handlePosition = mController.getHandlePosition();
        // The handle refines its stored position before it becomes the target.
        Point destination = mController.getHandle().refinePosition(handlePosition.x, handlePosition.y);
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE && mIsShowRecentApps && !mIsMobileKeyBoardOn) {
            if (mFloatingSide == 1) {
                destination.x -= CommonUiUtil.getDpToPix(mContext, 190);
            }
        }

        // For example, with a refined handle at (1000, 400), side 1 in portrait, a 24 px status
        // bar and PIXEL4DP of 12, the target is (1000 + 24, 400 + 12 + 24) = (1024, 436).
        fl_center.animate().setDuration(duration).x(destination.x + (mFloatingSide == 2 ? 0 : PIXEL4DP * 2))
                .y(destination.y + PIXEL4DP + statusBarOffset)
                .setInterpolator(new PathInterpolator(0.33f, 0.00f, 0.20f, 1.00f)).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared at animation end, so close() calls during the hide still take the open
                // branch.
                mIsOpen = false;
                if (listener != null) {
                    listener.onAnimEnd();
                }

                try {
                    // Removal waits 100 ms; open() clears this pending step with
                    // removeCallbacksAndMessages, so a quick reopen keeps its window.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeViewFromWindow();
                        }
                    }, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        fl_close.animate().setDuration(duration).alpha(0f)
                .setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Drops every pending step so an unfinished open chain cannot show the drawer again, then does
     * nothing unless the drawer is open. The variant decides when the listener runs: after the
     * center button returns, after the fade, or at once.
     */
    public void close(CLOSE_ANIM _anim, final OnAnimEndListener listener)
    {
        TLog.d(TAG, "close");
        try {
            mHandler.removeCallbacksAndMessages(null);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        if(mIsOpen) {
            switch (_anim) {
                case FULL_ANIM:
                    switch (mButtonType) {
                        case BUTTON6:
                            animateHide6ButtonAnimation(listener);
                            break;
                    }
                    break;
                case FADEOUT_ANIM:
                    // The center button fades and shrinks to 75% over the same 200 ms as the
                    // buttons.
                    fl_center.animate()
                            .alpha(0f)
                            .scaleX(0.75f)
                            .scaleY(0.75f)
                            .setDuration(200);
                    // The listener sits on fl_settings' animator; its end hides the window, clears
                    // the flag, removes the window and restores the root alpha before the
                    // callback.
                    animateHide6ButtonAnimation(200, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            setClickable(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setVisibility(View.INVISIBLE);
                            mIsOpen = false;
                            removeViewFromWindow();
                            mLayout.findViewById(R.id.root).setAlpha(1f);
                            if (listener != null)
                                listener.onAnimEnd();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    break;
                case NO_ANIM:
                    // Clicks are disabled before the window goes away, and the callback runs
                    // synchronously.
                    setClickable(false);
                    mIsOpen = false;
                    removeViewFromWindow();
                    if (listener != null)
                        listener.onAnimEnd();
                    break;
            }
        }
    }

    /* Spreads the six buttons out from the center button */
    private void animateShow6ButtonAnimation()
    {
        // Backgrounds become opaque first, then fade after 333 ms while the toggles and labels
        // fade in.
        iv_no_alerts_back.setAlpha(1f);
        iv_gamelock_back.setAlpha(1f);
        iv_record_back.setAlpha(1f);
        iv_screenshot_back.setAlpha(1f);
        iv_settings_back.setAlpha(1f);
        iv_keylock_back.setAlpha(1f);

        // Offsets in dp form an arc: the outer pair moves 47 across and 135 up or down, the middle
        // pair 107 and 96, and the inner pair 142 and 35. The upper three move up and the lower
        // three down.
        int translationX_1 = CommonUiUtil.getDpToPix(mContext, 47d);
        int translationX_2 = CommonUiUtil.getDpToPix(mContext, 107d);
        int translationX_3 = CommonUiUtil.getDpToPix(mContext, 142d);
        int translationY_1 = CommonUiUtil.getDpToPix(mContext, 135d);
        int translationY_2 = CommonUiUtil.getDpToPix(mContext, 96d);
        int translationY_3 = CommonUiUtil.getDpToPix(mContext, 35d);

        // Side 2 fans to the right and the other side to the left. All six share a 566 ms
        // overshoot, so fl_settings' end marks the end of the fan-out, and only it restores
        // clicks.
        if(mFloatingSide == 2) {
            fl_no_alerts.animate().xBy(translationX_1).yBy(-translationY_1).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_keylock.animate().xBy(translationX_2).yBy(-translationY_2).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_gamelock.animate().xBy(translationX_3).yBy(-translationY_3).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_screenshot.animate().xBy(translationX_3).yBy(translationY_3).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_record.animate().xBy(translationX_2).yBy(translationY_2).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_settings.animate().xBy(translationX_1).yBy(translationY_1).setDuration(566).setInterpolator(new OvershootInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }else {
            fl_no_alerts.animate().xBy(-translationX_1).yBy(-translationY_1).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_keylock.animate().xBy(-translationX_2).yBy(-translationY_2).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_gamelock.animate().xBy(-translationX_3).yBy(-translationY_3).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_screenshot.animate().xBy(-translationX_3).yBy(translationY_3).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_record.animate().xBy(-translationX_2).yBy(translationY_2).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_settings.animate().xBy(-translationX_1).yBy(translationY_1).setDuration(566).setInterpolator(new OvershootInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // Toggles and labels fade in over 333 ms, in parallel with the movement.
        tb_no_alerts.animate().setDuration(333).alpha(1f);
        tb_keylock.animate().setDuration(333).alpha(1f);
        tb_gamelock.animate().setDuration(333).alpha(1f);
        tb_screenshot.animate().setDuration(333).alpha(1f);
        tb_record.animate().setDuration(333).alpha(1f);
        tb_settings.animate().setDuration(333).alpha(1f);

        iv_no_alerts_back.animate().setStartDelay(333).setDuration(100).alpha(0f);
        iv_keylock_back.animate().setStartDelay(333).setDuration(100).alpha(0f);
        iv_gamelock_back.animate().setStartDelay(333).setDuration(100).alpha(0f);
        iv_record_back.animate().setStartDelay(333).setDuration(100).alpha(0f);
        iv_screenshot_back.animate().setStartDelay(333).setDuration(100).alpha(0f);
        // The settings background takes 333 ms to fade, while the others take 100 ms.
        iv_settings_back.animate().setStartDelay(333).setDuration(333).alpha(0f);

        tv_no_alerts.animate().setDuration(333).alpha(1f);
        tv_keylock.animate().setDuration(333).alpha(1f);
        tv_gamelock.animate().setDuration(333).alpha(1f);
        tv_screenshot.animate().setDuration(333).alpha(1f);
        tv_record.animate().setDuration(333).alpha(1f);
        tv_settings.animate().setDuration(333).alpha(1f);
    }

    private void animateHide6ButtonAnimation(final OnAnimEndListener listener)
    {
        // Buttons fade over 133 ms with a null listener, which also removes the fan-out listener
        // so clicks are not re-enabled during the hide; the center button's return runs alongside.
        animateHide6ButtonAnimation(133, null);
        animateHideCenterBtn(listener);
    }
    /**
     * Fades the six frames to 0 and shrinks the toggles to 75% with a linear curve, then fades the
     * dim. The listener goes on fl_settings only, and the frames stay where they were fanned out
     * until the next open stacks them on the pivot again.
     */
    private void animateHide6ButtonAnimation(int _duration, Animator.AnimatorListener listener)
    {
        fl_no_alerts.animate().setDuration(_duration).alpha(0f).setInterpolator(new LinearInterpolator());
        fl_keylock.animate().setDuration(_duration).alpha(0f).setInterpolator(new LinearInterpolator());
        fl_gamelock.animate().setDuration(_duration).alpha(0f).setInterpolator(new LinearInterpolator());
        fl_screenshot.animate().setDuration(_duration).alpha(0f).setInterpolator(new LinearInterpolator());
        fl_record.animate().setDuration(_duration).alpha(0f).setInterpolator(new LinearInterpolator());
        fl_settings.animate().setDuration(_duration).alpha(0f).setInterpolator(new LinearInterpolator()).setListener(listener);

        tb_no_alerts.animate().setDuration(_duration).scaleX(0.75f).scaleY(0.75f).setInterpolator(new LinearInterpolator());
        tb_keylock.animate().setDuration(_duration).scaleX(0.75f).scaleY(0.75f).setInterpolator(new LinearInterpolator());
        tb_gamelock.animate().setDuration(_duration).scaleX(0.75f).scaleY(0.75f).setInterpolator(new LinearInterpolator());
        tb_screenshot.animate().setDuration(_duration).scaleX(0.75f).scaleY(0.75f).setInterpolator(new LinearInterpolator());
        tb_record.animate().setDuration(_duration).scaleX(0.75f).scaleY(0.75f).setInterpolator(new LinearInterpolator());
        tb_settings.animate().setDuration(_duration).scaleX(0.75f).scaleY(0.75f).setInterpolator(new LinearInterpolator());

        animateBackgroundDim(false);
    }
}
