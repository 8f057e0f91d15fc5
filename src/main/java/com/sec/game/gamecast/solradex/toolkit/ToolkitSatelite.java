/*
 * Builds a full-screen overlay window that fans six toggle buttons and an optional strip of up to
 * three recent apps out from a floating handle, and collapses them back. The constructor inflates
 * a left and a right layout variant into a key-dispatching container and prepares the window
 * parameters. open() measures the display in dp, attaches the window while invisible and binds the
 * widgets. Through chained MIN_DELAY handler posts it then places the center button over the
 * handle, stacks the six buttons on a pivot view, moves the center button to the pivot and fans
 * the buttons outward. close() fades or collapses the views according to a CLOSE_ANIM option,
 * clears mIsOpen, detaches the window and notifies an optional listener; within this class, clicks
 * are switched on only when the fan-out ends.
 */
package com.sec.game.gamecast.solradex.toolkit;

import sem.WindowManagerLayoutParamsSem;
import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.KeyAllowUtil;
import com.sec.game.gamecast.solradex.FloatingWindowManager;
import com.sec.game.gamecast.solradex.R;

public class ToolkitSatelite {

    /**
     * Callback that close() and the center-button hide animation invoke once the satellite has
     * finished closing; with NO_ANIM it runs synchronously inside close().
     */
    public interface OnAnimEndListener {
        void onAnimEnd();
    }

    /**
     * Exit styles for close(): FULL_ANIM flies the center button back to the handle, FADEOUT_ANIM
     * fades and shrinks everything over 200 ms, FADEOUT_ANIM_MINIMIZE fades over 133 ms, and
     * NO_ANIM detaches at once.
     */
    public enum CLOSE_ANIM {
        FULL_ANIM, FADEOUT_ANIM, NO_ANIM, FADEOUT_ANIM_MINIMIZE
    }

    /**
     * Of the three sizes, only BUTTON6 has a branch in inflate(), getWidgets() and the animation
     * switches; the other two fall through those switches without doing anything.
     */
    public enum BUTTON_SIZE {
        BUTTON4, BUTTON5, BUTTON6
    }

    /**
     * Guards addViewToWindow and removeViewFromWindow so the window manager is asked to add or
     * remove the container at most once per cycle; it is reset to false on either method's failure
     * so the next call retries.
     */
    private boolean mIsViewAdded;
    /**
     * Window parameters built by setParams(); setPosition() writes x and y into this same object
     * before pushing it to the window manager.
     */
    private WindowManager.LayoutParams mDrawerParams;
    private Context mContext;
    private ToolkitController mController;
    private BUTTON_SIZE mButtonType;
    private LayoutInflater mInflater;
    private KeyDispatchLinearLayout mLayout;
    /**
     * Which edge the handle sits on. changeSide() and the animation code treat 2 as the left
     * variant and any other value as the right, while inflate() treats 1 as right and any other
     * value as left.
     */
    private int mFloatingSide;
    /**
     * mIsMobileKeyboardOn is re-read on every open(); together with mIsShowRecentApps it decides
     * whether the recent-apps strip is laid out and animated.
     */
    private boolean mIsOpen, mIsMobileKeyboardOn, mIsShowRecentApps;
    private FrameLayout fl_center, fl_no_alerts, fl_minimise, fl_screenshot, fl_record, fl_settings, fl_keylock;
    private FrameLayout fl_background;
    private LinearLayout ln_recents;
    private ImageView iv_recent1, iv_recent2, iv_recent3;
    private LinearLayout ln_recent1, ln_recent2, ln_recent3, ln_launcher;
    private TextView tv_recent1, tv_recent2, tv_recent3;
    /**
     * Created on the constructing thread's looper; every delayed step of the open and close
     * sequences goes through it, and both open() and close() drop all of its pending callbacks
     * before starting.
     */
    private Handler mHandler;
    private int mOrientation;
    private View.OnClickListener mOnClickListener;
    /**
     * Anchor inside the layout whose on-screen location is both where the center button lands and
     * where the six buttons are stacked before fanning out.
     */
    private View pivotView;
    /**
     * Both side variants stay inflated; mView is the one currently attached to mLayout, and
     * changeSide() swaps between them.
     */
    private View mLeftView, mRightView, mView;
    private boolean isClickable;
    private ToggleButton tb_no_alerts, tb_minimise, tb_record, tb_screenshot, tb_settings, tb_keylock;
    private TextView tv_no_alerts, tv_minimise, tv_record, tv_screenshot, tv_settings, tv_keylock;
    private ImageView iv_no_alerts_back, iv_minimise_back, iv_record_back, iv_screenshot_back, iv_settings_back, iv_keylock_back;
    /**
     * Four dp converted to pixels once, used as the small inset between the handle and the center
     * button in both the show and hide paths.
     */
    final int  PIXEL4DP;
    /**
     * Display size in dp, measured at the start of each open(); getWidgets() and
     * setRecentButtons() compute margins from it, so before the first open() both are zero.
     */
    private float mDpWidth, mDpHeight;
    /**
     * Delay in milliseconds between the chained handler steps of the open sequence.
     */
    static final int MIN_DELAY = 10;

    /**
     * Orientation is captured once here; afterwards it changes only through setOrientation(), so a
     * caller must push rotations in for the layout offsets to follow.
     */
    public ToolkitSatelite(ToolkitController _controller, int _side, BUTTON_SIZE _size, boolean _isShowRecentApps) {
        mController = _controller;
        mContext = _controller.mContext;
        mOrientation = mContext.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFloatingSide = _side;
        isClickable = true;
        mHandler = new Handler();
        mButtonType = _size;
        PIXEL4DP = CommonUiUtil.getDpToPix(mContext,4.0);
        mIsViewAdded = false;
        mIsShowRecentApps = _isShowRecentApps;
        initialize();
    }

    /**
     * Any previously attached container is detached first, so re-initializing never leaves an old
     * window on screen; a fresh container and fresh window parameters replace the old ones, and
     * widgets are bound again on the next open().
     */
    public void initialize() {
        if(mLayout != null){
            removeViewFromWindow();
        }

        SLog.d("ToolkitSatelite : initialize ");
        inflate();
        setParams();
    }

    /**
     * Binds the widget fields from the currently attached variant, so it must run again whenever
     * mView changes. It then sets the pivot's top margin from mDpHeight, which open() measures
     * beforehand. pivotView is assigned in the BUTTON6 branch only.
     */
    public void getWidgets() {
        SLog.d("getWidgets() : mButtonType "+mButtonType);
        switch (mButtonType) {
            case BUTTON4:
                break;
            case BUTTON5:
                break;
            case BUTTON6:
                fl_center = (FrameLayout) mLayout.findViewById(R.id.fl_centerBtn);
                ln_recents = (LinearLayout) mLayout.findViewById(R.id.ln_recents);
                pivotView = mLayout.findViewById(R.id.pivot);
                fl_no_alerts = (FrameLayout) mLayout.findViewById(R.id.fl_no_alerts);
                fl_minimise = (FrameLayout) mLayout.findViewById(R.id.fl_gamelock);
                fl_screenshot = (FrameLayout) mLayout.findViewById(R.id.fl_screenshot);
                fl_record = (FrameLayout) mLayout.findViewById(R.id.fl_record);
                fl_settings = (FrameLayout) mLayout.findViewById(R.id.fl_settings);
                fl_keylock = (FrameLayout) mLayout.findViewById(R.id.fl_key_lock);
                tb_no_alerts = (ToggleButton) fl_no_alerts.findViewById(R.id.tb_no_alerts);
                tb_minimise = (ToggleButton) fl_minimise.findViewById(R.id.tb_gamelock);
                tb_screenshot = (ToggleButton) fl_screenshot.findViewById(R.id.tb_screenshot);
                tb_record = (ToggleButton) fl_record.findViewById(R.id.tb_record);
                tb_settings = (ToggleButton) fl_settings.findViewById(R.id.tb_settings);
                tb_keylock = (ToggleButton) fl_keylock.findViewById(R.id.tb_key_lock);
                tv_no_alerts = (TextView) fl_no_alerts.findViewById(R.id.tv_no_alerts);
                tv_minimise = (TextView) fl_minimise.findViewById(R.id.tv_gamelock);
                tv_screenshot = (TextView) fl_screenshot.findViewById(R.id.tv_screenshot);
                tv_record = (TextView) fl_record.findViewById(R.id.tv_record);
                tv_settings = (TextView) fl_settings.findViewById(R.id.tv_settings);
                tv_keylock = (TextView) fl_keylock.findViewById(R.id.tv_key_lock);
                iv_no_alerts_back = (ImageView) fl_no_alerts.findViewById(R.id.iv_no_alerts_back);
                iv_minimise_back = (ImageView) fl_minimise.findViewById(R.id.iv_gamelock_back);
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
            default:
                break;
        }

        ViewGroup.MarginLayoutParams pivotParams = (ViewGroup.MarginLayoutParams) pivotView.getLayoutParams();
        // In portrait the recent strip sits at top margin mDpHeight - 145 dp, so the pivot is
        // centered in the height left above it; for 740 dp that is (740 - 145) * 0.5 - 21 = 276.5
        // dp. Otherwise it is centered in the full height: 740 * 0.5 - 21 = 349 dp.
        if(mIsShowRecentApps && !mIsMobileKeyboardOn) {
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                pivotParams.topMargin = CommonUiUtil.getDpToPix(mContext, (mDpHeight - 145) * 0.5 - 21);
            } else {
                pivotParams.topMargin = CommonUiUtil.getDpToPix(mContext, mDpHeight * 0.5 - 21);
            }
        }else{
            pivotParams.topMargin = CommonUiUtil.getDpToPix(mContext, mDpHeight * 0.5 - 21);
        }
        SLog.d("pivotTopMargin : " + pivotParams.topMargin);
        pivotView.requestLayout();

        // Toggle states are refreshed on every bind, so a change made elsewhere to the stored
        // settings shows up the next time the satellite opens.
        reflectSettingData();
    }

    /**
     * The null checks matter because the toggles are bound only in the BUTTON6 branch of
     * getWidgets(); until then they are null.
     */
    void reflectSettingData(){
        if(tb_no_alerts != null && (mButtonType == BUTTON_SIZE.BUTTON5 || mButtonType == BUTTON_SIZE.BUTTON6)){
            tb_no_alerts.setChecked(SettingData.isNoAlertsOn(mContext));
        }

        if(tb_keylock != null && mButtonType == BUTTON_SIZE.BUTTON6){
            tb_keylock.setChecked(SettingData.isKeyLocked(mContext));
        }
    }

    /**
     * Replaces the attached variant with the one for the new side and rebinds every widget field
     * to it. The new buttons carry no click listeners until setClickable(true) runs again.
     */
    public void changeSide(int _changeSide) {
        mFloatingSide = _changeSide;
        mLayout.removeView(mView);
        if (mFloatingSide == 2) {
            mView = mLeftView;
        } else {
            mView = mRightView;
        }
        // The variants are inflated without a parent, so explicit MATCH_PARENT parameters are
        // supplied when they are attached.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(mView, params);

        getWidgets();
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    public boolean isClickable() {
        return isClickable;
    }

    /**
     * Enabling attaches the stored mOnClickListener to each toggle, recent entry and the root,
     * which in Android also makes those views clickable. Disabling removes the listeners and
     * additionally calls setClickable(false), because removing a listener alone leaves a view
     * clickable. If the widgets are not bound yet, the resulting exception is printed and
     * swallowed.
     */
    public void setClickable(boolean _bool) {
        SLog.d("setClickable : "+_bool);
        isClickable = _bool;
        try {
            if (isClickable) {

                switch (mButtonType) {
                    case BUTTON4:
                        break;
                    case BUTTON5:
                        break;
                    case BUTTON6:
                        tb_no_alerts.setOnClickListener(mOnClickListener);
                        tb_minimise.setOnClickListener(mOnClickListener);
                        tb_record.setOnClickListener(mOnClickListener);
                        tb_screenshot.setOnClickListener(mOnClickListener);
                        tb_settings.setOnClickListener(mOnClickListener);
                        tb_keylock.setOnClickListener(mOnClickListener);

                        tb_no_alerts.setSoundEffectsEnabled(true);
                        tb_minimise.setSoundEffectsEnabled(true);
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
                    default:
                        break;
                }

                // The root gets the same listener, so taps on the area around the buttons reach
                // the listener too.
                View v = mLayout.findViewById(R.id.root);
                if (null != v) {
                    v.setOnClickListener(mOnClickListener);
                    v.setSoundEffectsEnabled(true);
                }
            } else {

                switch (mButtonType) {
                    case BUTTON4:
                        break;
                    case BUTTON5:
                        break;
                    case BUTTON6:
                        tb_no_alerts.setSoundEffectsEnabled(false);
                        tb_minimise.setSoundEffectsEnabled(false);
                        tb_record.setSoundEffectsEnabled(false);
                        tb_screenshot.setSoundEffectsEnabled(false);
                        tb_settings.setSoundEffectsEnabled(false);
                        tb_keylock.setSoundEffectsEnabled(false);

                        tb_no_alerts.setOnClickListener(null);
                        tb_minimise.setOnClickListener(null);
                        tb_record.setOnClickListener(null);
                        tb_screenshot.setOnClickListener(null);
                        tb_settings.setOnClickListener(null);
                        tb_keylock.setOnClickListener(null);

                        tb_no_alerts.setClickable(false);
                        tb_minimise.setClickable(false);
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
                    default:
                        break;
                }

                View v = mLayout.findViewById(R.id.root);
                if (null != v) {
                    v.setSoundEffectsEnabled(false);
                    v.setOnClickListener(null);
                    v.setClickable(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Only updates the stored value; it takes effect at the next open() or close(), where the
     * margins, the 190 dp landscape shift and the portrait window resize read it.
     */
    public void setOrientation(int _orientation) {
        mOrientation = _orientation;
    }

    public View getLayout() {
        return mLayout;
    }

    public View getView() {
        return mView;
    }

    /**
     * Creates a new container on each call and hooks its key events to mSateliteKeyListener. Both
     * side variants are inflated here, and the one for the current side is attached.
     */
    public void inflate() {
        Log.d("ToolkitSatelite", "inflate ");
        mLayout = new KeyDispatchLinearLayout(mContext);
        mLayout.setDispatchKeyListener(mSateliteKeyListener);

        switch (mButtonType) {
            case BUTTON6:
                mLeftView = mInflater.inflate(R.layout.layout_left_satelite_6button, null);
                mRightView = mInflater.inflate(R.layout.layout_right_satelite_6button, null);
                break;
            default:
                break;
        }
        if (mFloatingSide == 1) {
            mView = mRightView;
        } else {
            mView = mLeftView;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(mView, params);

    }

    public WindowManager.LayoutParams getParams() {
        return this.mDrawerParams;
    }

    /**
     * Full-screen, non-focusable overlay window with a translucent pixel format.
     * FLAG_LAYOUT_NO_LIMITS lets it extend past the screen edges. Top-left gravity makes the x and
     * y set by setPosition() plain offsets from the screen's top-left corner.
     */
    public void setParams() {
        mDrawerParams = new WindowManager.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED , PixelFormat.TRANSLUCENT);

        WindowManagerLayoutParamsSem.setSamsungFlags(mDrawerParams, 65536);
        mDrawerParams.gravity = Gravity.TOP | Gravity.LEFT;

        // The title comes from KeyAllowUtil, giving the window a title chosen by that utility
        // rather than one built here.
        mDrawerParams.setTitle(KeyAllowUtil.getWindowTitle());
    }

    /**
     * Same flags as setParams() but with a fixed height of 2700 px, matching the height
     * mGlobalListener gives mView. animateHideCenterBtn() switches the window to these parameters
     * in portrait before the center button flies back.
     */
    public WindowManager.LayoutParams getLargeParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                2700,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED , PixelFormat.TRANSLUCENT);

        WindowManagerLayoutParamsSem.setSamsungFlags(params, 65536);
        params.gravity = Gravity.TOP | Gravity.LEFT;

        return params;
    }

    public int getVisibility() {
        return mLayout.getVisibility();
    }

    /**
     * Null-checked because initialize() may still be rebuilding the container.
     */
    public void setVisibility(int _visible) {
        if (mLayout != null) {
            mLayout.setVisibility(_visible);
        }
    }

    /**
     * Mutates the shared mDrawerParams, so the new position is also what addViewToWindow() uses if
     * the window is attached later.
     */
    public void setPosition(int x, int y) {
        mDrawerParams.x = x;
        mDrawerParams.y = y;

        updateView();
    }

    public void setPosition(Point pnt) {
        setPosition(pnt.x, pnt.y);
    }

    /**
     * The container gets a hardware layer before it is attached. Once attached, it registers
     * mGlobalListener so the first layout pass can resize mView in portrait. All exceptions are
     * caught here despite the throws clause, leaving mIsViewAdded false.
     */
    public void addViewToWindow() throws Exception {
        SLog.d("ToolkitSatelite : addViewToWindow");
        try {
            if(!mIsViewAdded) {
                mLayout.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
                FloatingWindowManager.getInstance(mContext).addView(mLayout, mDrawerParams, "Toolkit Satelite");
                ViewTreeObserver vto = mLayout.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(mGlobalListener);
                mIsViewAdded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mIsViewAdded = false;
        }
    }

    /**
     * The layout listener is removed before detaching so it cannot run against a removed view. The
     * recent-app icons are cleared so the detached views stop referencing their bitmaps.
     */
    public void removeViewFromWindow() {
        try{
            if(mIsViewAdded) {
                mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalListener);
                SLog.d("ToolkitSatelite : removeViewFromWindow");
                FloatingWindowManager.getInstance(mContext).removeView(mLayout);
                mIsViewAdded = false;
                if(iv_recent1 != null){
                    iv_recent1.setImageBitmap(null);
                }
                if(iv_recent2 != null){
                    iv_recent2.setImageBitmap(null);
                }
                if(iv_recent3 != null){
                    iv_recent3.setImageBitmap(null);
                }
            }
        }catch(Exception e){
            SLog.d("ToolkitSatelite : removeViewFromWindow exception");
            mIsViewAdded = false;
        }
    }

    /**
     * Pushes the current mDrawerParams to the window manager; any exception, for example when the
     * window is not attached, is printed and ignored.
     */
    public void updateView() {
        try {
            FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mDrawerParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Open sequence: measure the display, attach the invisible window, bind the widgets, then
     * after MIN_DELAY show and position the views, and after another MIN_DELAY fly the center
     * button out. When anim is false, the window is attached but left invisible and nothing here
     * shows it.
     */
    public void open(final boolean anim) {

        Display display = ((WindowManager)mContext.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density  = mContext.getResources().getDisplayMetrics().density;
        // Converts pixels to dp: a 1080 x 2220 px display at density 3.0 gives mDpWidth 360 and
        // mDpHeight 740, the values getWidgets() and setRecentButtons() use.
        mDpHeight = outMetrics.heightPixels / density;
        mDpWidth = outMetrics.widthPixels / density;
        SLog.d("toolkitsatelite : open : "+mDpWidth+", "+mDpHeight);

        mIsMobileKeyboardOn = CommonUiUtil.isEnabledMobileKeyboard(mContext);
        // Cancels any pending steps, including the delayed removeViewFromWindow posted by a
        // previous close, which would otherwise detach the window that is opening now.
        mHandler.removeCallbacksAndMessages(null);

        try{
            mIsOpen = true;
            // The window is attached invisible so that the views are not seen before
            // initializeToShow() moves them to their starting positions in the posted step.
            setVisibility(View.INVISIBLE);
            addViewToWindow();
            // Must follow the measurement above, since the pivot margin is computed from
            // mDpHeight.
            getWidgets();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(anim){
                        setVisibility(View.VISIBLE);
                        if(initializeToShow()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animateShowCenterBtn();
                                }
                            }, MIN_DELAY);
                        }else{
                            // If preparing the views failed, the open is rolled back so isOpen()
                            // and the window state stay consistent.
                            mIsOpen = false;
                            setVisibility(View.INVISIBLE);
                            removeViewFromWindow();
                        }
                    }
                }
            }, MIN_DELAY);
        }catch(Exception e){
            e.printStackTrace();
            mIsOpen = false;
        }
    }

    /**
     * Resets every alpha and scale a previous close left behind, places the center button over the
     * handle at 0.8 scale, fills the recent strip and defers stacking the six buttons. It returns
     * false only when one of these synchronous steps throws; failures in the deferred stacking are
     * only printed.
     */
    private boolean initializeToShow() {
        SLog.d("initializeToShow");
        try {
            switch (mButtonType) {
                case BUTTON4:
                    break;
                case BUTTON5:
                    break;
                case BUTTON6:
                    fl_no_alerts.setAlpha(1.0f);
                    fl_minimise.setAlpha(1.0f);
                    fl_screenshot.setAlpha(1.0f);
                    fl_record.setAlpha(1.0f);
                    fl_settings.setAlpha(1.0f);
                    fl_center.setAlpha(1.0f);
                    fl_keylock.setAlpha(1.0f);
                    fl_background.setAlpha(0.0f);

                    int[] src = new int[2];
                    mController.getHandle().getLayout().getLocationOnScreen(src);
                    // This condition (landscape, recent strip shown, side 1) appears in four
                    // places with the same 190 dp leftward shift; all four must be kept in step or
                    // the center button and buttons will not line up.
                    if(mOrientation == Configuration.ORIENTATION_LANDSCAPE
                            && mIsShowRecentApps && !mIsMobileKeyboardOn
                            && mFloatingSide == 1) {
                        src[0] -= CommonUiUtil.getDpToPix(mContext, 190);
                    }
                    // The handle's screen location plus the 4 dp inset becomes the center button's
                    // start point; the animation later moves it to the pivot.
                    fl_center.setX(src[0]+PIXEL4DP);
                    fl_center.setY(src[1]+PIXEL4DP);
                    fl_center.setScaleX(0.8f);
                    fl_center.setScaleY(0.8f);

                    fl_center.findViewById(R.id.iv_close).setAlpha(0.0f);

                    iv_no_alerts_back.setAlpha(0.0f);
                    iv_minimise_back.setAlpha(0.0f);
                    iv_record_back.setAlpha(0.0f);
                    iv_screenshot_back.setAlpha(0.0f);
                    iv_settings_back.setAlpha(0.0f);
                    iv_keylock_back.setAlpha(0.0f);

                    tb_no_alerts.setAlpha(0.0f);
                    tb_minimise.setAlpha(0.0f);
                    tb_screenshot.setAlpha(0.0f);
                    tb_record.setAlpha(0.0f);
                    tb_settings.setAlpha(0.0f);
                    tb_keylock.setAlpha(0.0f);
                    tb_no_alerts.setScaleX(1f);
                    tb_minimise.setScaleX(1f);
                    tb_screenshot.setScaleX(1f);
                    tb_record.setScaleX(1f);
                    tb_settings.setScaleX(1f);
                    tb_keylock.setScaleX(1f);
                    tb_no_alerts.setScaleY(1f);
                    tb_minimise.setScaleY(1f);
                    tb_screenshot.setScaleY(1f);
                    tb_record.setScaleY(1f);
                    tb_settings.setScaleY(1f);
                    tb_keylock.setScaleY(1f);

                    tv_no_alerts.setAlpha(0.0f);
                    tv_minimise.setAlpha(0.0f);
                    tv_screenshot.setAlpha(0.0f);
                    tv_record.setAlpha(0.0f);
                    tv_settings.setAlpha(0.0f);
                    tv_keylock.setAlpha(0.0f);

                    setRecentButtons();

                    // Stacking waits MIN_DELAY so the layout requested for the pivot and the
                    // recent strip can run before the pivot's location and the frames' widths are
                    // read.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                sixButtonsPositionInit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, MIN_DELAY);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SLog.e("ToolkitSatelite initialize failed");
            return false;
        }
        return true;
    }

    /**
     * Jumps all six frames onto the pivot with zero-duration animations so
     * animateShow6ButtonAnimation() can fan them out with relative offsets. Exceptions are
     * rethrown to the posted caller, which prints them.
     */
    private void sixButtonsPositionInit() throws Exception {

        try{
            int[] dest = new int[2];
            pivotView.getLocationOnScreen(dest);

            SLog.d("pivotView : "+dest[0]+", "+dest[1]);

            // Clears animator listeners left from a previous close, such as the one
            // animateHide6ButtonAnimation() attaches to fl_settings, which would otherwise fire
            // again on these moves.
            fl_no_alerts.animate().setListener(null);
            fl_keylock.animate().setListener(null);
            fl_minimise.animate().setListener(null);
            fl_screenshot.animate().setListener(null);
            fl_record.animate().setListener(null);
            fl_settings.animate().setListener(null);

            // On side 2 the frames' left edges align with the pivot's left edge.
            if (mFloatingSide == 2) {
                fl_no_alerts.animate().x(dest[0]).y(dest[1]).setDuration(0);
                fl_keylock.animate().x(dest[0]).y(dest[1]).setDuration(0);
                fl_minimise.animate().x(dest[0]).y(dest[1]).setDuration(0);
                fl_screenshot.animate().x(dest[0]).y(dest[1]).setDuration(0);
                fl_record.animate().x(dest[0]).y(dest[1]).setDuration(0);
                fl_settings.animate().x(dest[0]).y(dest[1]).setDuration(0);
            } else {
                if(mOrientation == Configuration.ORIENTATION_LANDSCAPE
                        && mIsShowRecentApps && !mIsMobileKeyboardOn
                        && mFloatingSide == 1){
                    dest[0] -= CommonUiUtil.getDpToPix(mContext, 190);
                }
                // On the other side the right edges align: with the pivot at x 900 and 40 px wide,
                // a 120 px frame goes to 900 - 120 + 40 = 820, so its right edge is at 940, like
                // the pivot's.
                fl_no_alerts.animate().x(dest[0] - fl_no_alerts.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
                fl_keylock.animate().x(dest[0] - fl_keylock.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
                fl_minimise.animate().x(dest[0] - fl_minimise.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
                fl_screenshot.animate().x(dest[0] - fl_screenshot.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
                fl_record.animate().x(dest[0] - fl_record.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
                fl_settings.animate().x(dest[0] - fl_settings.getWidth() + pivotView.getWidth()).y(dest[1]).setDuration(0);
            }
        }catch(Exception e){
            throw e;
        }
    }

    /**
     * Shows and fills the recent-apps strip only when it is enabled and the mobile keyboard is
     * off; otherwise it hides the strip. Each of the three stages returns early on failure, and a
     * failure while filling entries hides the whole strip.
     */
    @SuppressWarnings("deprecation")
    private void setRecentButtons() {
        if (mIsShowRecentApps && !mIsMobileKeyboardOn) {
            try {
                ln_recents.setVisibility(View.VISIBLE);
                // Starts transparent; animateBackgroundDim(true) fades it in together with the
                // background.
                ln_recents.setAlpha(0f);
            }catch(Exception e){
                e.printStackTrace();
                return;
            }

            try{
                ViewGroup.MarginLayoutParams recentParams = (ViewGroup.MarginLayoutParams) ln_recents.getLayoutParams();
                // In portrait the strip's top edge is placed 145 dp above the bottom, for example
                // 740 - 145 = 595 dp. In landscape it starts at the top.
                if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    recentParams.topMargin = CommonUiUtil.getDpToPix(mContext, mDpHeight - 145);
                } else {
                    recentParams.topMargin = 0;
                }
                ln_recents.requestLayout();
            }catch(Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                SLog.i("RECENT SIZE "+String.valueOf(mController.mRecentAppList.size()));
                // One entry is shown per recent app, up to three: a size of 5 shows entries 1 to 3
                // from list items 0 to 2, and a size of 0 hides all three entries but keeps the
                // strip visible.
                switch (mController.mRecentAppList.size()) {
                    case 0:
                        ln_recent1.setVisibility(View.GONE);
                        ln_recent2.setVisibility(View.GONE);
                        ln_recent3.setVisibility(View.GONE);
                        break;
                    case 1:
                        ln_recent1.setVisibility(View.VISIBLE);
                        ln_recent2.setVisibility(View.GONE);
                        ln_recent3.setVisibility(View.GONE);
                        iv_recent1.setImageBitmap(mController.mRecentAppList.get(0).getIcon());
                        tv_recent1.setText(mController.mRecentAppList.get(0).getTitle());
                        break;
                    case 2:
                        ln_recent1.setVisibility(View.VISIBLE);
                        ln_recent2.setVisibility(View.VISIBLE);
                        ln_recent3.setVisibility(View.GONE);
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
            }catch(Exception e){
                e.printStackTrace();
                if(ln_recents != null){
                    ln_recents.setVisibility(View.GONE);
                }
                return;
            }
        }else{
            try {
                ln_recents.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fades the dim background in over 467 ms or out over 200 ms. The recent strip follows it only
     * when it was laid out, which is the same condition setRecentButtons() uses.
     */
    private void animateBackgroundDim(boolean _show) {
        if (_show) {
            fl_background.animate().setDuration(467).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(1);
            if(mIsShowRecentApps && !mIsMobileKeyboardOn) {
                ln_recents.animate().setDuration(467).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(1);
            }
        } else {
            fl_background.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0);
            if(mIsShowRecentApps && !mIsMobileKeyboardOn) {
                ln_recents.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0);
            }
        }
    }

    /**
     * Moves the center button from the handle to the pivot in 267 ms while scaling it from 0.8 to
     * 1 and fading its close icon in over 133 ms. Clicks are disabled when the move starts;
     * MIN_DELAY after it ends, the background dims and the six buttons fan out.
     */
    private void animateShowCenterBtn() {
        SLog.d("ToolkitSatelite : animateShowCenterBtn");

        int[] dest = new int[2];
        View gtool = fl_center.findViewById(R.id.iv_close);

        pivotView.getLocationOnScreen(dest);
        if(mOrientation == Configuration.ORIENTATION_LANDSCAPE
                && mIsShowRecentApps && !mIsMobileKeyboardOn
                && mFloatingSide == 1) {
            dest[0] -= CommonUiUtil.getDpToPix(mContext, 190);
        }
        fl_center.animate().setDuration(267).x(dest[0]).y(dest[1]).scaleX(1f).scaleY(1f)
                .setInterpolator(new PathInterpolator(0.33f, 0f, 0.2f, 1f))
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        setClickable(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                animateBackgroundDim(true);
                                switch (mButtonType) {
                                    case BUTTON4:
                                        break;
                                    case BUTTON5:
                                        break;
                                    case BUTTON6:
                                        animateShow6ButtonAnimation();
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }, MIN_DELAY);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
        gtool.animate().setDuration(133).alpha(1).setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Reverses the center button's move back to the handle. When that ends, it marks the satellite
     * closed, notifies the listener and removes the window 200 ms later through the handler, so a
     * following open() cancels the removal.
     */
    private void animateHideCenterBtn(final OnAnimEndListener listener) {
        View gtool = fl_center.findViewById(R.id.iv_close);
        int duration = 267;

        // The layout listener is removed before the portrait window is resized, so the relayout
        // does not re-run the status bar check and mView offset while closing.
        mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalListener);
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, getLargeParams());
        }

        if (mFloatingSide == 2) {
            fl_center.setPivotX(mController.getHandle().getView().getPivotX());
        } else {
            fl_center.setPivotX(mController.getHandle().getView().getPivotX() - PIXEL4DP);
        }
        fl_center.setPivotY(mController.getHandle().getView().getPivotY() - PIXEL4DP);

        // The status bar height is added only while the bar is on, so the button lands on the
        // handle in the same coordinate frame the open path used.
        int offset = 0;
        if (mController.isStatusBarOn()) {
            offset = mController.mStatusBarHeight;
        }

        Point handlePosition = mController.getHandlePosition();

        Point destination = mController.getHandle().refinePosition(handlePosition.x, handlePosition.y);

        if(mOrientation == Configuration.ORIENTATION_LANDSCAPE
                && mIsShowRecentApps && !mIsMobileKeyboardOn
                && mFloatingSide == 1) {
            destination.x -= CommonUiUtil.getDpToPix(mContext, 190);
        }

        // Example: a refined handle at (1000, 500) on side 1, with PIXEL4DP 12 and a 72 px status
        // bar, gives a target of 1000 + 24 = 1024 and 500 + 12 + 72 = 584. On side 2 the x has no
        // inset.
        fl_center.animate().setDuration(duration).x(destination.x + ((mFloatingSide == 2) ? 0 : PIXEL4DP*2)).y(destination.y + PIXEL4DP + offset)
                .setInterpolator(new PathInterpolator(0.33f, 0f, 0.2f, 1f))
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIsOpen = false;
                        if (listener != null) {
                            listener.onAnimEnd();
                        }
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                removeViewFromWindow();
                            }
                        }, 200);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
        // The close icon fades out over the same duration, so it is gone when the button reaches
        // the handle.
        gtool.animate().setDuration(duration).alpha(0).setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Cancels pending open steps first, so a half-finished open cannot place views after the close
     * has started. When the satellite is not open, nothing happens and the listener is never
     * called.
     */
    public void close(CLOSE_ANIM _option, final OnAnimEndListener listener) {
        SLog.d("ToolkitSatelite Close");
        try{
            mHandler.removeCallbacksAndMessages(null);
        }catch(Exception e){
            e.printStackTrace();
        }

        if(mIsOpen) {
            switch (_option) {
                // Only BUTTON6 has a FULL_ANIM path; for the other sizes this case leaves the
                // window attached and the listener uncalled.
                case FULL_ANIM:
                    switch (mButtonType) {
                        case BUTTON4:
                            break;
                        case BUTTON5:
                            break;
                        case BUTTON6:
                            animateHide6ButtonAnimation(listener);
                            break;
                        default:
                            break;
                    }
                    break;
                case FADEOUT_ANIM:
                    // The center button fades and shrinks over the same 200 ms as the buttons.
                    // Completion is driven by the listener attached to fl_settings in the helper.
                    fl_center.animate().alpha(0).scaleX(0.75f).scaleY(0.75f).setDuration(200);
                    animateHide6ButtonAnimation(200, new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            setClickable(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The root's alpha is reset to 1 after the window is removed, so the
                            // next open starts fully opaque. In this path the listener is called
                            // after removal, whereas the other animated paths call it before.
                            setVisibility(View.INVISIBLE);
                            mIsOpen = false;
                            removeViewFromWindow();
                            mLayout.findViewById(R.id.root).setAlpha(1.0f);

                            if (listener != null) {
                                listener.onAnimEnd();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                    break;
                // Here only the minimise label fades and its frame stays, while the other frames
                // and the center button fade over 133 ms. The window is removed 30 ms after the
                // center fade ends.
                case FADEOUT_ANIM_MINIMIZE:
                    if (mButtonType == BUTTON_SIZE.BUTTON5 || mButtonType == BUTTON_SIZE.BUTTON6) {
                        fl_no_alerts.animate().alpha(0f).setDuration(133).setInterpolator(new AccelerateInterpolator());
                    }
                    if (mButtonType == BUTTON_SIZE.BUTTON6) {
                        fl_keylock.animate().alpha(0f).setDuration(133).setInterpolator(new AccelerateInterpolator());
                    }
                    tv_minimise.animate().alpha(0f).setDuration(133).setInterpolator(new AccelerateInterpolator());
                    fl_screenshot.animate().alpha(0f).setDuration(133).setInterpolator(new AccelerateInterpolator());
                    fl_record.animate().alpha(0f).setDuration(133).setInterpolator(new AccelerateInterpolator());
                    fl_settings.animate().alpha(0f).setDuration(133).setInterpolator(new AccelerateInterpolator());

                    fl_center.animate().alpha(0f).setDuration(133)
                            .setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            setClickable(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mIsOpen = false;
                            if (listener != null) {
                                listener.onAnimEnd();
                            }
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    setVisibility(View.INVISIBLE);
                                    removeViewFromWindow();
                                }
                            }, 30);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                    break;
                // Runs synchronously: clicks off, state cleared, window removed, then the listener
                // is called before close() returns.
                case NO_ANIM:
                    setClickable(false);
                    mIsOpen = false;
                    removeViewFromWindow();
                    if (listener != null) {
                        listener.onAnimEnd();
                    }
                    break;
            }
        }
    }

    /**
     * Starts from the stacked positions set by sixButtonsPositionInit() and moves each frame by
     * relative offsets. These trace a half ring about 143 to 146 dp from the pivot, for example
     * sqrt(47² + 135²) ≈ 143 dp, opening right on side 2 and left otherwise. The fl_settings
     * animation re-enables clicks when it ends.
     */
    private void animateShow6ButtonAnimation() {
        // The back images start opaque and fade out after a 333 ms delay while the toggles and
        // labels fade in over 333 ms, giving a cross-fade from backing to button.
        iv_no_alerts_back.setAlpha(1f);
        iv_minimise_back.setAlpha(1f);
        iv_record_back.setAlpha(1f);
        iv_screenshot_back.setAlpha(1f);
        iv_settings_back.setAlpha(1f);
        iv_keylock_back.setAlpha(1f);

        int dp47 = CommonUiUtil.getDpToPix(mContext,47.0);
        int dp107 = CommonUiUtil.getDpToPix(mContext,107.0);
        int dp142 = CommonUiUtil.getDpToPix(mContext,142.0);
        int dp135 = CommonUiUtil.getDpToPix(mContext,135.0);
        int dp96 = CommonUiUtil.getDpToPix(mContext,96.0);
        int dp35 = CommonUiUtil.getDpToPix(mContext,35.0);

        if (mFloatingSide == 2) {
            fl_no_alerts.animate().xBy(dp47).yBy(-dp135).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_keylock.animate().xBy(dp107).yBy(-dp96).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_minimise.animate().xBy(dp142).yBy(-dp35).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_screenshot.animate().xBy(dp142).yBy(dp35).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_record.animate().xBy(dp107).yBy(dp96).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_settings.animate().xBy(dp47).yBy(dp135)
                    .setDuration(566).setInterpolator(new OvershootInterpolator())
                    .setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }
                    });

        } else {

            fl_no_alerts.animate().xBy(-dp47).yBy(-dp135).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_keylock.animate().xBy(-dp107).yBy(-dp96).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_minimise.animate().xBy(-dp142).yBy(-dp35).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_screenshot.animate().xBy(-dp142).yBy(dp35).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_record.animate().xBy(-dp107).yBy(dp96).setDuration(566).setInterpolator(new OvershootInterpolator());
            fl_settings.animate().xBy(-dp47).yBy(dp135)
                    .setDuration(566).setInterpolator(new OvershootInterpolator())
                    .setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }
                    });
        }

        tb_no_alerts.animate().setDuration(333).alpha(1);
        tb_keylock.animate().setDuration(333).alpha(1);
        tb_minimise.animate().setDuration(333).alpha(1);
        tb_screenshot.animate().setDuration(333).alpha(1);
        tb_record.animate().setDuration(333).alpha(1);
        tb_settings.animate().setDuration(333).alpha(1);

        iv_no_alerts_back.animate().setStartDelay(333).setDuration(100).alpha(0);
        iv_keylock_back.animate().setStartDelay(333).setDuration(100).alpha(0);
        iv_minimise_back.animate().setStartDelay(333).setDuration(100).alpha(0);
        iv_record_back.animate().setStartDelay(333).setDuration(100).alpha(0);
        iv_screenshot_back.animate().setStartDelay(333).setDuration(100).alpha(0);
        iv_settings_back.animate().setStartDelay(333).setDuration(333).alpha(0);


        tv_no_alerts.animate().setDuration(333).alpha(1);
        tv_keylock.animate().setDuration(333).alpha(1);
        tv_minimise.animate().setDuration(333).alpha(1);
        tv_screenshot.animate().setDuration(333).alpha(1);
        tv_record.animate().setDuration(333).alpha(1);
        tv_settings.animate().setDuration(333).alpha(1);
    }

    /**
     * Full close: a 133 ms fade with no extra listener, while the center button flies back and
     * carries the caller's listener.
     */
    private void animateHide6ButtonAnimation(OnAnimEndListener listener) {
        animateHide6ButtonAnimation(133, null);
        animateHideCenterBtn(listener);
    }

    /**
     * Fades all six frames and shrinks the toggles to 0.75 over the given duration, then dims the
     * background out. The listener goes on fl_settings only, so the callbacks fire once; passing
     * null clears any earlier listener there.
     */
    private void animateHide6ButtonAnimation(int _duration, Animator.AnimatorListener listener) {
        int duration = _duration;
        fl_no_alerts.animate().setDuration(duration).alpha(0)
                .setInterpolator(new LinearInterpolator());
        fl_keylock.animate().setDuration(duration).alpha(0)
                .setInterpolator(new LinearInterpolator());
        fl_minimise.animate().setDuration(duration).alpha(0)
                .setInterpolator(new LinearInterpolator());
        fl_screenshot.animate().setDuration(duration).alpha(0)
                .setInterpolator(new LinearInterpolator());
        fl_record.animate().setDuration(duration).alpha(0).setInterpolator(new LinearInterpolator());
        fl_settings.animate().setDuration(duration).alpha(0)
                .setInterpolator(new LinearInterpolator()).setListener(listener);

        tb_no_alerts.animate().setDuration(duration).scaleX(0.75f).scaleY(0.75f)
                .setInterpolator(new LinearInterpolator());
        tb_keylock.animate().setDuration(duration).scaleX(0.75f).scaleY(0.75f)
                .setInterpolator(new LinearInterpolator());
        tb_minimise.animate().setDuration(duration).scaleX(0.75f).scaleY(0.75f)
                .setInterpolator(new LinearInterpolator());
        tb_screenshot.animate().setDuration(duration).scaleX(0.75f).scaleY(0.75f)
                .setInterpolator(new LinearInterpolator());
        tb_record.animate().setDuration(duration).scaleX(0.75f).scaleY(0.75f)
                .setInterpolator(new LinearInterpolator());
        tb_settings.animate().setDuration(duration).scaleX(0.75f).scaleY(0.75f)
                .setInterpolator(new LinearInterpolator());

        animateBackgroundDim(false);
    }

    /**
     * While the controller's key lock window is added, every key event is forwarded to that window
     * and not consumed. Otherwise a released Back key while the satellite is open and clickable
     * disables clicks, asks the controller to hide the drawer and consumes the event. Because
     * clicks are off during animations, Back is ignored mid-animation.
     */
    KeyDispatchLinearLayout.DispatchKeyListener mSateliteKeyListener = new KeyDispatchLinearLayout.DispatchKeyListener() {
        @Override
        public boolean onDispatchKeyEvent(KeyEvent event) {
            if (mController.isKeyLockWndAdded()) {
                SLog.d("ToolkitSatelite KeyEvent PASS to KeyLockWnd");
                mController.getKeyLockWindow().dispatchKeyEvent(event);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (isOpen()) {
                    if(ToolkitSatelite.this.isClickable) {
                        ToolkitSatelite.this.setClickable(false);
                        mController.hideDrawer(1, null);
                        SLog.d("ToolkitSatelite Back Key Pressed");
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Runs on the first layout pass after attachment. In portrait it asks the controller to check
     * the status bar using the container height, gives mView a fixed 2700 px height and lifts it
     * by the status bar height when the bar is on. It then unregisters itself. In landscape it
     * stays registered until removeViewFromWindow() or animateHideCenterBtn() removes it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                if (mLayout != null && mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    mController.checkStatusBar(mLayout.getHeight());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 2700);
                    if (mController.isStatusBarOn()) {
                        ToolkitSatelite.this.mView.setY(-mController.mStatusBarHeight);
                    } else {
                        ToolkitSatelite.this.mView.setY(0);
                    }
                    mLayout.updateViewLayout(ToolkitSatelite.this.mView, params);
                    mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    };
}
