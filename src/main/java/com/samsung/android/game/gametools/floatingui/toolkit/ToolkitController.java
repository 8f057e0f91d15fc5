/*
 * Runs the floating game-tools overlay for the app in the foreground. setIsGameOn either builds
 * per-session state on resume (display info, key-lock window, height helper window, display
 * listener) or tears everything down through destroyController on pause. initialize removes and
 * recreates the handle, top menu and bubble guide, and refresh calls it again on every
 * configuration or keyboard change. User input arrives through the handle listener, onClick for
 * main-view buttons, onCheckedChanged for the tagged switches and onDispatchKeyEvent for keys;
 * most actions hide the main view first and do their work in the hide callback. Lock, alert and
 * visibility choices live in SettingData, and delayed work goes through GTHandler, which
 * removeCallBacks clears in one call.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.samsung.android.game.gametools.externalservice.DalroVelIntentService;
import com.samsung.android.game.gametools.externalservice.DalroVelService;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.DisplayInfo;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorMainView;
import com.samsung.android.game.gametools.floatingui.listener.DisplayChangeListener;
import com.samsung.android.game.gametools.floatingui.recordingcontroller.NoneRecordingController;
import com.samsung.android.game.gametools.floatingui.screenshot.DalroVelScreenshot;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;
import com.samsung.android.game.gametools.floatingui.view.module.DalroVelGuide;
import com.samsung.android.game.gametools.floatingui.view.module.DalroVelIntro;
import com.samsung.android.game.gametools.floatingui.view.module.HiddenTopToast;
import com.samsung.android.game.gametools.floatingui.view.module.RecordingGuide;
import com.samsung.android.game.gametools.floatingui.view.module.RecordingTopToast;
import com.sec.game.gamecast.common.activity.DreamTNCActivity;
import com.sec.game.gamecast.common.constant.BigData;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.utility.ActivityManagerProxy;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.GTHandler;
import com.sec.game.gamecast.common.utility.KeyAllowUtil;
import com.samsung.android.game.gametools.common.utility.NoAlertsUtil;
import com.sec.game.gamecast.common.utility.PermissionUtil;

public class ToolkitController implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, KeyDispatchLinearLayout.DispatchKeyListener {
    private final String TAG = this.getClass().getSimpleName();

    public final static int RIGHT_SIDE = 1;
    public final static int LEFT_SIDE = 2;

    public final static boolean SHOW_HANDLE = true;
    public final static boolean NOT_SHOW_HANDLE = false;

    /**
     * These durations are passed to mMainView.hide; the record value is also reused when the back
     * key closes the panel in onDispatchKeyEvent.
     */
    public final static long RECORD_HIDE_MAIN_VIEW_DURATION = 500;
    public final static long SCREENSHOT_HIDE_MAIN_VIEW_DURATION = 500;
    public final static long TOUCH_ROOT_VIEW_HIDE_MAIN_VIEW_DURATION = 500;

    /**
     * Final; used for the app title in screenshots, for starting the record module and as the
     * target of KeyAllowUtil.setRecentKeyAllow.
     */
    private final DalroVelService mService;
    private Context mApplicationContext;
    /**
     * Public so other overlay classes can share it; every overlay view, guide and toast here is
     * built on this themed wrapper rather than on the bare application context.
     */
    public Context mThemeContext;

    /**
     * Created lazily on resume and nulled in destroyController; it is handed both to the main view
     * when it opens and to the display change listener.
     */
    private DisplayInfo mDisplayInfo;
    /**
     * Registered with DisplayManager on each resume and unregistered and dropped in
     * destroyController, so a new one is built per session.
     */
    private DisplayChangeListener mDisplayChangeListener;
    private final KeyLockModule mKeyLockModule;

    /**
     * Volatile and also read and written through synchronized accessors; updated from initialize
     * and updateLayoutByConfigurationChange.
     */
    private volatile int mCurrentOrientation;
    /**
     * Refreshed by setResolution and setIsGameOn and nulled on destroy; checkStatusBar compares
     * the helper window height with its y value.
     */
    private Point mResolution;

    private ToolkitHandle mHandle;
    private ToolkitTopMenu mTopMenu;
    private AltaNorMainView mMainView;
    private DalroVelScreenshot mScreenShotModule = null;

    private DalroVelGuide mGuide = null;
    /**
     * Public and non-null only while a recording guide window is up; every dismissal path removes
     * the window and nulls it.
     */
    public RecordingGuide mRecordingGuide = null;
    private ToolkitBubbleGuide mBubbleGuide = null;
    /**
     * Shared slot for whichever guide click listener was built last; showGuide and
     * showRecordingGuide both overwrite it.
     */
    private View.OnClickListener mGuideListener;
    private DalroVelIntro mIntro = null;

    /**
     * Read from settings on every setIsGameOn; it changes how the first-run guide reacts to back
     * and cancel.
     */
    private boolean isPerformanceGameModeOn = false;
    /**
     * Set in setIsGameOn when the hidden-tools counter comes round, and consumed by the delayed
     * runnable posted in initialize.
     */
    private boolean mIsReservedHiddenToast = false;

    private String mCurrentPackageName;
    /**
     * Chooses between game and app wording in toasts and is passed to the lock screen, the
     * no-alerts request and the main view.
     */
    private volatile boolean isGameApp = false;

    /**
     * Last keyboard state seen; checkMobileKeyboard acts only when the current state differs from
     * it.
     */
    private volatile boolean isMobileKeyboadrdOn = false;
    /**
     * A one-pixel-wide, full-height window whose laid-out height shows whether the status bar
     * takes screen space.
     */
    private LinearLayout mHeightHelperWnd;
    /**
     * Keeps the helper window single; it is cleared on removal, on a failed removal and in
     * destroyController.
     */
    private volatile boolean isHelperWndAdded = false;
    private int mStatusBarHeight;
    /**
     * Written only by checkStatusBar; when true, the handle gets mStatusBarHeight as its offset,
     * otherwise 0.
     */
    private boolean mIsStatusBarOn;
    /**
     * Makes destroyController run once per session; setIsGameOn clears it on each resume.
     */
    private boolean isDestroyed;
    /**
     * Public and volatile; a click on the handle, the hidden-handle notification and the
     * none-recording start all check it before acting.
     */
    public volatile boolean isOnResume = false;

    /**
     * Constructor.
     *
     * @param service the service
     */
    public ToolkitController(final DalroVelService service) {
        TLog.u(TAG, "Instance Creation");
        mService = service;
        mApplicationContext = service.getApplicationContext();
        // The light device-default theme is applied here, so overlay views and toasts do not
        // depend on the service's own theme.
        mThemeContext = new ContextThemeWrapper(mApplicationContext, android.R.style.Theme_DeviceDefault_Light);

        // Records the starting keyboard state, so checkMobileKeyboard reacts only to later
        // changes.
        isMobileKeyboadrdOn = CommonUiUtil.isEnabledMobileKeyboard(mApplicationContext);
        // Built before initialize runs; the module keeps this controller as a reference.
        mKeyLockModule = new KeyLockModule(this);
        // Builds the top menu, handle, main view and screenshot module at once, so they exist
        // before the first setIsGameOn call.
        initialize();
    }

    /**
     * Called on each app transition. It records the package and flags, then either reports
     * counters and tears down on pause, or on resume resets session counters, decides which toasts
     * to show and attaches the helper, key-lock and display hooks. Synchronized with initialize,
     * refresh and destroyController, so a transition cannot interleave with a rebuild.
     */
    public synchronized void setIsGameOn(String packageName, boolean isOnResume, boolean isGameApp) {
        this.isOnResume = isOnResume;
        this.isGameApp = isGameApp;
        isPerformanceGameModeOn = SettingData.isPerformanceGameModeOn(mApplicationContext);
        this.mCurrentPackageName = packageName;

        // Re-read on every transition, because the display size may have changed while the app was
        // away.
        mResolution = CommonUiUtil.getDisplaySize(mApplicationContext);
        boolean isDisplayDalroVel = SettingData.isDisplayDalroVel(mApplicationContext);
        TLog.u(TAG, "isOnResume : " + isOnResume + " " + mCurrentPackageName + " isGameApp : " + this.isGameApp);

        if (!isOnResume) {
            try {
                // On pause, the handle move count and, when keys are locked, the key-lock press
                // count are reported, unless the tool is off or the package name is the literal
                // KILL_YOURSELF. Any exception here is swallowed so destroyController below still
                // runs.
                if (isDisplayDalroVel && !packageName.equals("KILL_YOURSELF")) {
                    SAToolsUtil.sendEventToSA("4017", String.valueOf(mHandle.getToolsMoveCnt()), 0);
                    if (SettingData.isKeyLocked(mApplicationContext)) {
                        SAToolsUtil.sendEventToSA("4019", String.valueOf(mKeyLockModule.getKeyLockPressCnt()), 0);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            destroyController();
        } else {
            // Clearing the flag re-arms destroyController for the next pause.
            isDestroyed = false;
            // Built once per session, since destroyController nulls it; set() fills it in before
            // the main view or display listener uses it.
            if (mDisplayInfo == null) {
                mDisplayInfo = new DisplayInfo(mApplicationContext);
                mDisplayInfo.set();
            }
            // The key-lock press count restarts here, so the count reported on pause covers this
            // resume only.
            mKeyLockModule.setKeyLockPressCnt(0);

            mIsReservedHiddenToast = false;

            int prevPID = SettingData.getGamePID(mApplicationContext, mCurrentPackageName);
            int currentPID = ActivityManagerProxy.getInstance().getPidFromPackageName(mApplicationContext, mCurrentPackageName);
            // The state toast appears only for a new process: no PID stored yet (-1), or a
            // different one, e.g. stored 1234 and now 5678 after the game restarted. Returning to
            // the same process stays silent.
            if (prevPID == -1 || prevPID != currentPID){
                TLog.u(TAG, "different with prev PID");
                toastCurrentState(isGameApp);
            }

            if (isDisplayDalroVel) {
                // While the user keeps the handle hidden, the stored counter cycles 0 to 9 across
                // resumes. The hint toast is reserved whenever it reads 0, e.g. cnt 9 reserves
                // nothing and stores 0, so the next hidden resume reserves it.
                if (!SettingData.isShowDalroVel(mApplicationContext)) {
                    int cnt = SettingData.getDalroVelHiddenViCnt(mApplicationContext);
                    if (cnt % 10 == 0) {
                        TLog.u(TAG, "reserve HiddenToast");
                        mIsReservedHiddenToast = true;
                    }
                    SettingData.setDalroVelHiddenViCnt(mApplicationContext, (cnt + 1) % 10);
                }
                // Added only when the tool is displayed; its layout callback sets the status-bar
                // state used to position the handle.
                createHelperHeightWnd();
            }

            // Stored after the comparison above, so the next resume compares against this process.
            SettingData.setGamePID(mApplicationContext, mCurrentPackageName, currentPID);

            // The key-lock window is needed only when a lock is set and the tool is displayed;
            // both settings are read fresh here.
            if (SettingData.isKeyLocked(mApplicationContext) && SettingData.isDisplayDalroVel(mApplicationContext)) {
                mKeyLockModule.createKeyLockWnd();
            }

            // Captures the current mMainView and mDisplayInfo and is reused on later resumes until
            // destroyController drops it.
            if (mDisplayChangeListener == null) {
                mDisplayChangeListener = new DisplayChangeListener(mApplicationContext, mMainView, mDisplayInfo);
            }
            try {
                DisplayManager displayManager = (DisplayManager) mApplicationContext.getSystemService(Context.DISPLAY_SERVICE);
                // A null handler means callbacks arrive on the looper of the calling thread; a
                // failed registration is only logged.
                displayManager.registerDisplayListener(mDisplayChangeListener, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getStatusBarHeight() {
        return mStatusBarHeight;
    }

    public boolean isStatusBarOn() {
        return mIsStatusBarOn;
    }

    public ToolkitHandle getHandle() {
        return mHandle;
    }

    public DalroVelService getService() {
        return mService;
    }

    /**
     * Sets the orientation.
     *
     * @param orientation the orientation
     */
    public synchronized void setOrientation(final int orientation) {
        mCurrentOrientation = orientation;
    }

    /**
     * Gets the orientation.
     *
     * @return the orientation
     */
    public synchronized int getOrientation() {
        return mCurrentOrientation;
    }

    public KeyLockModule getKeyLockModule() {
        return mKeyLockModule;
    }

    /**
     * Sets the resolution.
     */
    public void setResolution() {
        mResolution = CommonUiUtil.getDisplaySize(mApplicationContext);
        if (mHandle != null) {
            // The handle offset is the status bar height only when checkStatusBar last found the
            // bar taking space, e.g. 0 when the helper window was as tall as the screen.
            mHandle.setResolution(mResolution, mIsStatusBarOn ? mStatusBarHeight : 0);
        }
    }

    /**
     * Gets the current package name.
     *
     * @return the current package name
     */
    public String getCurrentPackageName() {
        return mCurrentPackageName;
    }

    /**
     * Initialize.
     */
    public synchronized void initialize() {
        // Rebuilds the overlay. Queued tasks are cancelled, the handle, top menu and bubble guide
        // windows are removed and recreated, and delayed follow-ups are posted for the helper
        // window and the reserved toast. Runs from the constructor and from every refresh.
        TLog.u(TAG, "initialize");

        //Log screen resolution
        Point resolution = CommonUiUtil.getDisplaySize(mApplicationContext);
        float density = mApplicationContext.getResources().getDisplayMetrics().density;
        // Logged in dp as pixels divided by density, e.g. 1080x2220 px at density 3.0 logs 360x740
        // dp.
        float dpHeight = resolution.y / density;
        float dpWidth = resolution.x / density;
        TLog.u(TAG, "Screen DP Resolution : " + dpWidth + ", " + dpHeight);
        TLog.u(TAG, "Screen Pixel Resolution : " + resolution.x + ", " + resolution.y);

        // Read once per rebuild from the themed context; setResolution and checkStatusBar pass it
        // to the handle.
        mStatusBarHeight = CommonUiUtil.getStatusBarHeight(mThemeContext);

        // Cancelling first stops a pending top-menu open, guide or bubble guide from firing
        // against views about to be replaced. It also drops follow-ups from an earlier rebuild,
        // which are posted again below if still needed.
        removeCallBacks();

        setResolution();

        // handle reset
        if (mHandle != null) {
            mHandle.removeViewFromWindow();
            mHandle = null;
        }

        // top menu reset
        if (mTopMenu != null) {
            mTopMenu.removeViewFromWindow();
            mTopMenu = null;
        }

        // bubble guide
        if (mBubbleGuide != null) {
            mBubbleGuide.remove();
            mBubbleGuide = null;
        }

        // Orientation comes from the current resources configuration, so a rebuild always matches
        // the screen as it is now.
        setOrientation(mApplicationContext.getResources().getConfiguration().orientation);

        // The top menu is created before the handle because ToolkitHandle takes mTopMenu in its
        // constructor.
        initTopMenu();
        initHandleView();
        // The main view is a shared instance created only when missing, so it survives rebuilds
        // while the handle and menu do not.
        initDrawerView();
        initScreenShotModule();

        // When a helper window exists, it is removed 5 seconds after the rebuild, which leaves
        // time for its layout callback to report the status bar state.
        if (isHelperWndAdded){
            try {
                GTHandler.postDelayed(0, new Runnable() {
                    @Override
                    public void run() {
                        removeHelperHeightWnd();
                    }
                }, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The reserved hint shows 3 seconds later. The flag is checked and cleared inside the
        // runnable, so it shows only once, and the hint is skipped if the handle was turned
        // visible in the meantime.
        if (mIsReservedHiddenToast) {
            try {
                GTHandler.postDelayed(0, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mIsReservedHiddenToast) {
                                mIsReservedHiddenToast = false;
                                if (!SettingData.isShowDalroVel(mApplicationContext)) {
                                    new HiddenTopToast(mThemeContext, mApplicationContext.getString(R.string.MIDS_GH_NPBODY_DRAG_DOWNWARDS_TO_SHOW_GAME_TOOLS), 5000);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initScreenShotModule() {
        // Created once and kept across rebuilds; only destroyController releases it and drops it.
        if (mScreenShotModule == null) {
            mScreenShotModule = new DalroVelScreenshot(mThemeContext);
        }
    }

    /**
     * Initialize handle view.
     */
    void initHandleView() {
        // After initialize has reset mHandle this always creates a handle, and the move counter
        // starts at 0. A rebuild in mid-session therefore restarts the count that is reported on
        // pause.
        if (mHandle == null) {
            mHandle = new ToolkitHandle(mThemeContext, this, mTopMenu);
            mHandle.setHandleEventListener(mHandleEventListener);

            mHandle.setToolsMoveCnt(0);
        }
    }

    /**
     * Initialize drawerview view.
     */
    void initDrawerView() {
        // The resolution is refreshed before the main view is fetched, so the handle offset is
        // current when the panel is first shown.
        setResolution();

        if (mMainView == null) {
            mMainView = AltaNorMainView.getInstance(mThemeContext, this);
        }
    }

    /**
     * Initialize menu.
     */
    void initTopMenu() {
        if (mTopMenu == null) {
            mTopMenu = new ToolkitTopMenu(mThemeContext);
        }
    }


    /**
     * Adds a one-pixel-wide, full-height overlay whose height, once laid out, is compared with the
     * screen height to detect the status bar. The guard keeps a single instance, and the global
     * layout listener takes the measurement on every layout pass.
     */
    public synchronized void createHelperHeightWnd() {
        if (!isHelperWndAdded) {
            TLog.u(TAG, "createHelperHeightWnd");
            // It cannot take focus and lets touches outside it pass through, so the app underneath
            // keeps receiving input.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(1, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.LEFT | Gravity.TOP;
            mHeightHelperWnd = new LinearLayout(mThemeContext);
            FloatingWindowManager.getInstance(mApplicationContext).addView(mHeightHelperWnd, params, "ToolkitController Height Helper Window");
            isHelperWndAdded = true;

            // The listener is attached after addView, and removeHelperHeightWnd detaches it before
            // removing the view, so late layouts do not reach a removed window.
            ViewTreeObserver vto = mHeightHelperWnd.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(mGlobalListener);
        }
    }

    /**
     * Detaches the listener, then removes the window. Any failure, such as a window already
     * removed or mHeightHelperWnd nulled by destroyController, still clears the flag, so a later
     * create can add a fresh window.
     */
    public void removeHelperHeightWnd() {
        TLog.u(TAG, "removeHelperHeightWnd");
        try {
            ViewTreeObserver vto = mHeightHelperWnd.getViewTreeObserver();
            vto.removeOnGlobalLayoutListener(mGlobalListener);
            FloatingWindowManager.getInstance(mApplicationContext).removeView(mHeightHelperWnd);
            isHelperWndAdded = false;
        } catch (Exception e) {
            TLog.u(TAG, "removeHelperHeightWnd layout already removed ~!!");
            isHelperWndAdded = false;
        }
    }

    /**
     * Runs on each layout of the helper window. It updates the status-bar state, checks the
     * keyboard and moves a visible handle to its new place. The isHelperWndAdded check makes
     * callbacks after removal do nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                if (mHeightHelperWnd != null && isHelperWndAdded) {
                    TLog.u(TAG, "OnGlobalLayoutListener:mHeightHelperWnd.getHeight() : " + mHeightHelperWnd.getHeight());
                    checkStatusBar(mHeightHelperWnd.getHeight());
                    // A keyboard change here can reach refresh and initialize, which replace
                    // mHandle; the check below therefore works on the rebuilt handle.
                    checkMobileKeyboard();

                    if (mHandle != null && mHandle.isViewAdded() && mHandle.getVisibility() == View.VISIBLE) {
                        mHandle.setHandlePosition();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private ToolkitHandle.HandleEventListener mHandleEventListener = new ToolkitHandle.HandleEventListener() {

        @Override
        public void onRemoveHandleByUser() {
            // The user dismissed the handle. The event is logged and reported, the notification
            // offering to show the tools again is posted, and the hidden state is saved, which
            // refresh and setIsGameOn read later.
            TLog.u(TAG, "mHandleEventListener : onRemoveHandleByUser");

            ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                    "GT09", null, 0);
            SAToolsUtil.sendEventToSA("4016", mCurrentPackageName, 0);

            dalrovelShowNotification();
            SettingData.setShowDalroVel(mApplicationContext, false);
        }

        @Override
        public void onTouchDownHandle() {
            TLog.u(TAG, "mHandleEventListener : onTouchDownHandle");
            try {
                // Holding the handle for 500 ms opens the top menu. onTouchUpHandle cancels this
                // runnable, so a short tap or a drag released in time never opens it.
                GTHandler.postDelayed(0, mTopMenuPostDelayedOpenRunnable, 500);

                // Touching the handle removes the bubble guide and cancels a bubble guide that is
                // still pending.
                GTHandler.removeCallbacks(0, mBubbleGuideRunnable);
                if (mBubbleGuide != null) {
                    mBubbleGuide.remove();
                    mBubbleGuide = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTouchUpHandle() {
            TLog.u(TAG, "mHandleEventListener : onTouchUpHandle");
            CommonUtil.setCloseBubbleGuide(mApplicationContext); // 버블 한번 닫으면 안나오도록 설정

            // The first-move flag is written only once, on the first release.
            if (!CommonUtil.isMove1stHandle(mApplicationContext)) {
                CommonUtil.setMove1stHandle(mApplicationContext, true);
            }
            try {
                GTHandler.removeCallbacks(0, mTopMenuPostDelayedOpenRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClickHandle() {
            TLog.u(TAG, "mHandleEventListener : onClickHandle");
            onHandleClick();
        }

        @Override
        public void onChangeSide(int side) {
            TLog.u(TAG, "mHandleEventListener : onChangeSide " + side);
            // Changing sides recomputes the resolution and the status-bar offset for the handle.
            setResolution();
        }

        @Override
        public void onShowIntro() {
            TLog.u(TAG, "mHandleEventListener : onShowIntro");
            showIntro();
        }
    };

    private Runnable mTopMenuPostDelayedOpenRunnable = new Runnable() {
        @Override
        public void run() {
            // top menu open
            if (mTopMenu != null && !mTopMenu.isShowing()) {
                // Skips opening when the menu is already showing, so a late runnable does not
                // reopen it.
                mTopMenu.show(true);
            }
        }
    };

    private Runnable mGuideRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the guide only when none is up; the runnable may be posted again by later
            // configuration changes.
            if (mGuide == null) {
                showGuide();
            }
        }
    };

    private Runnable mBubbleGuideRunnable = new Runnable() {
        @Override
        public void run() {
            TLog.u(TAG, "mBubbleGuideRunnable - run");
            showBubbleGuide();
        }
    };

    /**
     * While resumed, a click plays the click sound, hides the handle and opens the main view with
     * the display info and game flag. A click that arrives after the app has paused tears the
     * controller down instead.
     */
    private synchronized void onHandleClick() {
        TLog.u(TAG, "onHandleClick");

        SAToolsUtil.sendEventToSA("4011", null, 0);

        if (isOnResume) {

            mHandle.getView().playSoundEffect(SoundEffectConstants.CLICK);

            mHandle.hideHandle(false);
            mMainView.show(mDisplayInfo, isGameApp);
        } else {
            TLog.e(TAG, "onHandleClick isOnResume : " + false);
            destroyController();
        }
    }


    /**
     * Dispatches main-view clicks by view id. Rows with a non-empty tag also flip their inner
     * switch at the end, so a tap anywhere on the row acts like a tap on the switch. Any
     * exception, including an early return, skips that flip and is only logged.
     */
    @Override
    public void onClick(View view) {
        TLog.u(TAG, "onClick : " + view.toString());
        try {
            int viewId = view.getId();
            String tag = (String) view.getTag();

            if (tag != null && !tag.isEmpty()) {
                TLog.u(TAG, "onClick id: " + viewId + ", tag: " + tag);
            } else {
                TLog.u(TAG, "onClick id: " + viewId);
            }

            if (viewId == R.id.rl_root) {
                TLog.u(TAG, "background Click");
                // Tapping the background closes the panel and brings the handle back through
                // hideMainView's default callback.
                hideMainView(true, TOUCH_ROOT_VIEW_HIDE_MAIN_VIEW_DURATION, null);
            } else if (viewId == R.id.tb_no_alerts) {
                // onCheckedChanged 에서 처리
            } else if (viewId == R.id.rl_screen_touch_lock) {
                TLog.u(TAG, "screenLock Click");
                if (mHandle != null) {
                    mHandle.hideHandle(true);
                }
                // The handle and panel are hidden before the lock overlay appears.
                hideMainView(false, 0, null);
                // This runnable runs when the lock is released. It sets the recents-key flag again
                // from the key-lock settings (setting 1 gives false, 0 or 2 give true, lock off
                // gives false) and refreshes the whole overlay.
                LockScreenManager.getInstance(mApplicationContext).lock(new Runnable() {
                    @Override
                    public void run() {
                        // 오픈후 키락이 on 일경우
                        if (SettingData.isKeyLocked(mApplicationContext)) {
                            // 백키락만 on 일경우
                            if (SettingData.getKeyLockSettings(mApplicationContext) == 1) {
                                KeyAllowUtil.setRecentKeyAllow(false, mService);
                            }
                            // 최근앱 키락이나 둘다 락일경우
                            else {
                                KeyAllowUtil.setRecentKeyAllow(true, mService);
                            }
                        }
                        // off 일경우
                        else {
                            KeyAllowUtil.setRecentKeyAllow(false, mService);
                        }

                        refresh();
                    }
                }, isGameApp);

                // Runs right after lock() returns and forces the flag to true while the screen is
                // locked; the unlock runnable above sets the lasting value.
                KeyAllowUtil.setRecentKeyAllow(true, mService);
                TLog.u(TAG, "screenLock Log :GT27 , " + mCurrentPackageName);
                ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(), "GT27", mCurrentPackageName, 0);
            } else if (viewId == R.id.rl_record) {
                TLog.u(TAG, "record Click");

                ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                        "GT11", null, 0);

                // The profile source is mapped to a report value: 0 sends "2", 1 sends "1", 2
                // sends "3", and any other value sends nothing.
                final int profileSource = SettingData.getProfileSource(mApplicationContext);
                switch (profileSource) {
                    case 0:
                        SAToolsUtil.sendEventToSA("4025", "2", 0);
                        break;
                    case 1:
                        SAToolsUtil.sendEventToSA("4025", "1", 0);
                        break;
                    case 2:
                        SAToolsUtil.sendEventToSA("4025", "3", 0);
                        break;
                }

                // Recording continues only when the permission and notification check passes; the
                // hidden-tools notification is closed first.
                if (PermissionUtil.checkPermissionAndNotificationForRecord(mThemeContext, true)) {
                    closeDalrovelNotification();
                    hideMainView(false, RECORD_HIDE_MAIN_VIEW_DURATION, new Runnable() {
                        @Override
                        public void run() {
                            // Profile 2 takes the none-recording path and every other value starts
                            // the service's record module. Each path shows its one-time guide
                            // instead on first use, and showRecordingGuide records that it was
                            // shown.
                            if (profileSource != 2) {
                                if (SettingData.isRecordingGuideShown(mApplicationContext)) {
                                    if (mService != null) {
                                        mService.startRecordModule();
                                    }
                                } else {
                                    showRecordingGuide(1);
                                }
                            } else {
                                if (SettingData.isNoneRecordingGuideShown(mApplicationContext)) {
                                    startNoneRecording();
                                } else {
                                    showRecordingGuide(2);
                                }
                            }
                        }
                    });
                }
            } else if (viewId == R.id.tb_key_lock) {
                // onCheckedChanged 에서 처리
            } else if (viewId == R.id.iv_settings) {
                TLog.u(TAG, "settings Click");
                hideMainView(false, 0, null);
                ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                        "GT10", null, 0);

                SAToolsUtil.sendEventToSA("4026", null, 0);

                Intent intent = new Intent("com.samsung.android.game.gamehome.action.TOOLSSETTING");
                // NEW_TASK is needed because the start comes from the application context, not
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("deeplink", "FRAGMENT_GAME_TOOLS_FLOATING");
                mApplicationContext.startActivity(intent);
            } else if (viewId == R.id.rl_screenshot) {
                TLog.u(TAG, "screenshot click");

                ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                        "GT12", null, 0);
                SAToolsUtil.sendEventToSA("4024", null, 0);
                // A capacity failure returns before the permission check, so the panel stays open
                // and only a toast is shown.
                if (!DalroVelScreenshot.isAvailableCapacity()) {
                    toast(R.string.MIDS_GH_POP_UNABLE_TO_CAPTURE_THE_SCREEN_DELETE_SOME_FILES_AND_TRY_AGAIN);
                    return;
                }


                if (PermissionUtil.checkPermissionAndNotificationForScreenShot(mThemeContext, true)) {
                    // The capture starts from the hide callback and waits another 50 ms;
                    // doScreenShot shows the handle again when it finishes.
                    hideMainView(false, SCREENSHOT_HIDE_MAIN_VIEW_DURATION, new Runnable() {
                        @Override
                        public void run() {
                            try {
                                GTHandler.postDelayed(0, new Runnable() {
                                    @Override
                                    public void run() {
                                        doScreenShot();
                                    }
                                }, 50);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else if (viewId == R.id.iv_gamelauncher) {
                TLog.u(TAG, "ln_launcher Click");

                try {
                    // Hiding and launching are posted as separate GTHandler tasks. If posting
                    // fails, the panel is hidden with the handle shown again.
                    GTHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideMainView(false, 0, null);
                        }
                    });
                    GTHandler.post(1, new Runnable() {
                        @Override
                        public void run() {
                            // With the sync setting on, the launcher activity of that package is
                            // started with CLEAR_TOP and NEW_TASK; otherwise its settings screen
                            // opens at the on/off page.
                            if (SettingData.isGameHomeEnableSync(mApplicationContext)) {
                                Intent launchIntent = mApplicationContext.getPackageManager().getLaunchIntentForPackage("com.samsung.android.game.gamehome");
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.setComponent(launchIntent.getComponent());
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                mApplicationContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent("com.samsung.android.game.gamehome.action.SETTING");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("deeplink", "FRAGMENT_GAMEHOME_ONOFF");
                                mApplicationContext.startActivity(intent);
                            }
                        }
                    });

                    ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                            "GT26", BigData.BIGDATA_NONE, 0);

                    TLog.u(TAG, "gamelauncher shortcut Log :GT26 , " + BigData.BIGDATA_NONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideMainView(true, 0, null);
                }
            } else if (viewId == R.id.iv_live){
                TLog.u(TAG, "iv_live Click");

                try {
                    GTHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideMainView(false, 0, null);
                        }
                    });

                    GTHandler.post(1, new Runnable() {
                        @Override
                        public void run() {
                            Intent launchIntent = mApplicationContext.getPackageManager().getLaunchIntentForPackage("com.samsung.android.game.gamelive");
                            // When the package has no launch intent, the click only logs; the
                            // panel has already been queued to hide.
                            if (launchIntent == null) {
                                TLog.e(TAG, "iv_live launch intent not found");
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.setComponent(launchIntent.getComponent());
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            mApplicationContext.startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    hideMainView(true, 0, null);
                }
            }

            if (tag != null && !tag.isEmpty()) {
                // The row's inner switch is found by id and toggled; its change listener does the
                // real work.
                Switch mSwitch = (Switch) view.findViewById(R.id.sw_switch);
                mSwitch.toggle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switch changes are routed by tag; untagged switches and unknown tags are ignored. Each
     * handler reads the new state from the switch itself.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String tag = (String) buttonView.getTag();

        if (tag != null && !tag.isEmpty()) {
            TLog.u(TAG, "onCheckedChanged : " + tag);

            switch (tag) {
                case "tag_no_alert_mainsw":
                    doNoAlert(buttonView);
                    break;
                case "tag_recent_key_lock_mainsw":
                    doRecentKeyLock(buttonView);
                    break;
                case "tag_back_key_lock_mainsw":
                    doBackKeyLock(buttonView);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles keys while the panel has focus. With key lock off, releasing back closes the panel.
     * With key lock on, setting 0 still lets a back release close it and forwards other keys to
     * the key-lock window, while any other setting forwards every key. Always returns false, so no
     * key is reported as consumed.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        TLog.u(TAG, "onDispatchKeyEvent : " + event.getKeyCode());
        if (!SettingData.isKeyLocked(mApplicationContext)) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                hideMainView(true, RECORD_HIDE_MAIN_VIEW_DURATION, null);
            }
        } else {
            int keyLockSetting = SettingData.getKeyLockSettings(mApplicationContext);
            if (mKeyLockModule != null) {
                if (keyLockSetting == 0) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        hideMainView(true, RECORD_HIDE_MAIN_VIEW_DURATION, null);
                    } else {
                        mKeyLockModule.getKeyLockWindow().dispatchKeyEvent(event);
                    }
                } else {
                    mKeyLockModule.getKeyLockWindow().dispatchKeyEvent(event);
                }
            }
        }
        return false;
    }

    private void doNoAlert(View view) {
        TLog.u(TAG, "no alerts Click");
        ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                "GT14", null, 0);

        if (((Switch) view).isChecked()) {
            // When the permission check fails, the switch is turned back off and no setting
            // changes.
            if (!PermissionUtil.checkPermissionAndNotificationForNoAlert(mThemeContext, true, isGameApp)) {
                ((Switch) view).setChecked(false);
            } else {
                setNoAlerts(true);
                String msg;
                // With the system no-alerts setting available, the enabled message is shown in
                // game or app wording. Otherwise the not-supported message is shown with the
                // feature name as its format argument.
                if (SettingData.isNoAlertsOnSystemSettings(mApplicationContext)) {
                    if (isGameApp) {
                        // no alerts while playing is enabled
                        msg = mApplicationContext.getResources().getString(R.string.MIDS_GH_TPOP_NO_ALERTS_DURING_GAME_ENABLED_MSG);
                    } else {
                        // No alerts while using app is enabled
                        msg = mApplicationContext.getResources().getString(R.string.MIDS_GHUB_TPOP_NO_ALERTS_WHILE_USING_APP_ENABLED_ALL_NOTIFICATIONS_WILL_BE_MUTED_AND_HIDDEN_WHILE_USING_APP_ONLY_INCOMING_CALLS_WILL_BE_SHOWN);
                    }
                } else {
                    if (isGameApp) {
                        msg = mApplicationContext.getResources().getString(R.string.MIDS_GH_TPOP_THIS_APP_DOES_NOT_SUPPORT_PS_FUNCTION_OF_GAME_TOOLS,
                                mApplicationContext.getResources().getString(R.string.MIDS_GH_OPT_NO_ALERTS_DURING_GAME_ABB));
                    } else {
                        msg = mApplicationContext.getResources().getString(R.string.MIDS_GH_TPOP_THIS_APP_DOES_NOT_SUPPORT_PS_FUNCTION_OF_GAME_TOOLS,
                                mApplicationContext.getResources().getString(R.string.MIDS_GH_OPT_NO_ALERTS_WHILE_USING_APP));
                    }
                }
                toast(msg);
            }
        } else {
            setNoAlerts(false);
        }
    }

    /**
     * Key-lock setting values are 0 for recents only, 1 for back only and 2 for both. Turning
     * recents on adds it: off goes to 0, and 1 goes to 2. Turning it off removes it: 0 ends the
     * lock, and 2 goes to 1. Example: back locked (1) plus recents switched on gives 2.
     */
    private void doRecentKeyLock(View view) {
        ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                "GT18", null, 0);

        if (((Switch) view).isChecked()) {
            // recent key lock
            // key lock off 일때
            if (!SettingData.isKeyLocked(mApplicationContext)) {
                SettingData.setKeyLock(mApplicationContext, true);
                SettingData.setKeyLockSettings(mApplicationContext, 0); // 최근앱 키락
            }
            // key lock on 일때
            else {
                int keyLockSetting = SettingData.getKeyLockSettings(mApplicationContext);
                if (keyLockSetting == 1) {
                    SettingData.setKeyLockSettings(mApplicationContext, 2); // 반대의 키락일때 둘다 키락상태로
                    mKeyLockModule.removeKeyLockWnd();
                }
            }

            // The confirmation toast is shown whenever the switch turns on, even when recents was
            // already locked.
            toast(isGameApp ? R.string.MIDS_GH_TPOP_RECENTS_KEY_LOCKED_DURING_GAMEPLAY : R.string.MIDS_GHUB_TPOP_RECENTS_KEY_LOCKED_WHILE_USING_APP);
        } else {
            // recent key lock 만 걸려 있을때
            int keyLockSetting = SettingData.getKeyLockSettings(mApplicationContext);
            // Clearing the only active lock turns key lock off and returns before the window is
            // recreated.
            if (keyLockSetting == 0) {
                SettingData.setKeyLock(mApplicationContext, false);
                mKeyLockModule.removeKeyLockWnd(); // 해제됐으므로 윈도우 제거
                return;
            }
            // 둘다 키락일때 recent 키락만 해제
            else if (keyLockSetting == 2) {
                SettingData.setKeyLockSettings(mApplicationContext, 1); // 최근앱 키락 해제, 백키락 설정
                mKeyLockModule.removeKeyLockWnd();
            }
        }

        // Every path that leaves a lock active ends here, so the window is rebuilt for the new
        // setting after any removal above.
        mKeyLockModule.createKeyLockWnd();
    }

    /**
     * Mirrors doRecentKeyLock with the roles of 0 and 1 swapped: turning the back lock on takes
     * off to 1 and 0 to 2; turning it off takes 1 to off and 2 to 0. The same report code is
     * logged for both switches.
     */
    private void doBackKeyLock(View view) {
        ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                "GT18", null, 0);

        if (((Switch) view).isChecked()) {
            // back lock
            // key lock off 일때
            if (!SettingData.isKeyLocked(mApplicationContext)) {
                SettingData.setKeyLock(mApplicationContext, true);
                SettingData.setKeyLockSettings(mApplicationContext, 1); // 백키락
            }
            // key lock on 일때
            else {
                int keyLockSetting = SettingData.getKeyLockSettings(mApplicationContext);
                if (keyLockSetting == 0) {
                    SettingData.setKeyLockSettings(mApplicationContext, 2); // 반대의 키락일때 둘다 키락상태로
                    mKeyLockModule.removeKeyLockWnd();
                }
            }

            toast(isGameApp ? R.string.MIDS_GH_TPOP_BACK_KEY_LOCKED_DURING_GAMEPLAY : R.string.MIDS_GHUB_TPOP_BACK_KEY_LOCKED_WHILE_USING_APP);
        } else {
            // back key lock 만 걸려 있을때
            int keyLockSetting = SettingData.getKeyLockSettings(mApplicationContext);
            if (keyLockSetting == 1) {
                SettingData.setKeyLock(mApplicationContext, false);
                mKeyLockModule.removeKeyLockWnd(); // 해제됐으므로 윈도우 제거
                return;
            }
            // 둘다 키락일때 back 키락만 해제
            else if (keyLockSetting == 2) {
                SettingData.setKeyLockSettings(mApplicationContext, 0); // backkey 락 해제, 최근앱 키락 설정
                mKeyLockModule.removeKeyLockWnd();
            }
        }

        // Rebuilt after any change that keeps a lock active, like the recents path.
        mKeyLockModule.createKeyLockWnd();
    }

    /**
     * Do Screen Shot.
     */
    private void doScreenShot() {
        if (mScreenShotModule != null) {
            TLog.u(TAG, "doScreenShot");
            // The capture is named with the app title from the service, and the handle reappears
            // once the capture callback runs.
            mScreenShotModule.doScreenShot(mService.getAppTitle(), null, new Runnable() {
                @Override
                public void run() {
                    if (mHandle != null)
                        mHandle.showHandle(333);
                }
            });
        }
    }

    /**
     * Hide main view.
     */
    public void hideMainView(boolean showHandle, long duration, Runnable runnable) {
        // Both branches call the same hide. showHandle only supplies a default callback that shows
        // the handle when the caller gave none; a caller-supplied runnable is used as is. Nothing
        // happens when the handle or the main view is missing, as after destroyController.
        TLog.u(TAG, "hideMainView");

        if (mHandle != null && mMainView != null) {
            if (showHandle) {
                if (runnable == null) {
                    runnable = (new Runnable() {
                        @Override
                        public void run() {
                            mHandle.showHandle(222);
                        }
                    });
                }

                mMainView.hide(false, duration, runnable);
            } else {
                mMainView.hide(false, duration, runnable);
            }
        }
    }

    public void updateLayoutByConfigurationChange(int orientation) {
        TLog.u(TAG, "updateLayoutByConfigurationChange");

        // Without a helper window, no layout callback watches the keyboard, so it is checked here.
        // A detected change calls this method once more, and that inner call finds no further
        // change.
        if (!isHelperWndAdded) {
            checkMobileKeyboard();
        }

        // The intro is dismissed rather than moved, because its position was computed for the old
        // layout.
        if (mIntro != null) {
            mIntro.hide();
            mIntro = null;
        }

        // Acquire orientation.
        setOrientation(orientation);
        // refresh rebuilds every view through initialize, so the handle and menu are laid out for
        // the new orientation.
        refresh();

        if (mGuide != null) {
            mGuide.setOrientation(orientation);
        } else {
            // When the tool is off and the guide has never been shown, the guide is scheduled 1.5
            // seconds later; mGuideRunnable skips it if one appears first.
            if (!SettingData.isDisplayDalroVel(mApplicationContext) && !SettingData.isGuideShown(mApplicationContext)) {
                showGuideDelayed(1500);
            }
        }

        if (mRecordingGuide != null) {
            mRecordingGuide.setOrientation(orientation);
        }
    }

    /**
     * Refresh.
     */
    public synchronized void refresh() {
        // Rebuilds the views, then decides visibility. A displayed, shown tool gets the handle; a
        // displayed but hidden tool gets the notification instead; a tool that is off gets nothing
        // more.
        initialize();

        if (SettingData.isDisplayDalroVel(mApplicationContext)) {
            TLog.u(TAG, ": refresh : dalroVel On");
            if (SettingData.isShowDalroVel(mApplicationContext)) {
                TLog.u(TAG, ": refresh : showTools On");
                if (mHandle != null) {
                    mHandle.showHandle(111);
                }
            } else {
                TLog.u(TAG, ": refresh : showTools Off");
                dalrovelShowNotification();
            }
        } else {
            TLog.u(TAG, ": refresh : dalroVel Off");
        }
    }

    private void refreshToChangeSide(int side) {
    }

    private void removeCallBacks() {
        try {
            // Drops every pending GTHandler task, including the top-menu, guide, bubble,
            // helper-removal and hint-toast runnables; a failure is only logged.
            GTHandler.removeCallbacksAndMessages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroy controller.
     */
    public synchronized void destroyController() {
        // Teardown runs once; a repeat call while isDestroyed is set only logs. Queued tasks are
        // cancelled first so nothing fires into windows being removed. The display listener, lock
        // screen, top toast and floating windows are then released before references are cleared
        // and the notifications cancelled.
        if (isDestroyed){
            TLog.u(TAG, "destroyController ignored");
        }else{
            TLog.u(TAG, "destroyController start");
            removeCallBacks();

            mDisplayInfo = null;

            if (mDisplayChangeListener != null) {
                DisplayManager displayManager = (DisplayManager) mApplicationContext.getSystemService(Context.DISPLAY_SERVICE);
                displayManager.unregisterDisplayListener(mDisplayChangeListener);
                mDisplayChangeListener = null;
            }

            // The panel is hidden at once, with no delay and no callback, only when it is visible.
            if (mMainView != null && mMainView.getVisibility() == View.VISIBLE) {
                mMainView.hide(false, 0, null);
            }


            LockScreenManager.getInstance(mApplicationContext).unlockWithNoAction();

            // hide top toast
            RecordingTopToast.getInstance(mApplicationContext).reset();

            // The floating windows are removed through the window manager in one call; the fields
            // below are then only nulled.
            FloatingWindowManager.getInstance(mApplicationContext).removeAllView();

            if (mService != null) {
                // The recents-key flag is reset to false so a closed session does not leave it
                // set.
                KeyAllowUtil.setRecentKeyAllow(false, mService);
            }

            mHandle = null;
            mTopMenu = null;

            mGuide = null;
            mRecordingGuide = null;
            mGuideListener = null;
            mIntro = null;
            mResolution = null;

            mBubbleGuide = null;

            if (mScreenShotModule != null) {
                mScreenShotModule.release();
            }
            mScreenShotModule = null;

            mHeightHelperWnd = null;
            isHelperWndAdded = false;

            // The key-lock module is told its window is gone, so the next createKeyLockWnd adds a
            // new one.
            mKeyLockModule.setKeyLockWndAdded(false);

            // The previous screen kept for reporting is reset, so the next session starts with no
            // prior screen.
            SAToolsUtil.mPrevScreen = "";
            closeDalrovelNotification();

            isDestroyed = true;
            TLog.u(TAG, "destroyController end");
        }
    }

    public void checkStatusBar(int height) {
        int defaultHeight = 0;

        // The status bar counts as on whenever the helper window height differs from the screen
        // height. For example, on a 2220-pixel screen a height of 2157 means on and 2220 means
        // off.
        if (height != mResolution.y) {
            mIsStatusBarOn = true;
        } else {
            mIsStatusBarOn = false;
        }

        if (mHandle != null) {
            mHandle.setResolution(mResolution, mIsStatusBarOn ? mStatusBarHeight : defaultHeight);
        }
    }

    private void toast(final String message) {
        // new Handler() binds to the current thread's looper and throws on a thread without one;
        // the toast is then shown on that looper.
        Handler mainHandler = new Handler();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TLog.u(TAG, "toast str " + message);
                Toast.makeText(mThemeContext, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same as the string overload, but takes a resource id that Toast resolves when shown.
     */
    private void toast(final int id) {
        Handler mainHandler = new Handler();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TLog.u(TAG, "toast id " + id);
                Toast.makeText(mThemeContext, id, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Logs a status value of 1000 or 0 and reports 1 or 0. It then saves the choice and asks the
     * runtime no-alerts helper to apply it to the current package with the game flag.
     */
    public void setNoAlerts(boolean enabled) {
        TLog.u(TAG, "setNoAlerts : " + enabled);

        ContextProviderUtil.getinstance(mApplicationContext).insertStatusLog(mApplicationContext.getPackageName(),
                "GT17", null, enabled ? 1000 : 0);
        SAToolsUtil.sendEventToSA("4021", null, enabled ? 1 : 0);

        SettingData.setNoAlertsOn(mApplicationContext, enabled);
        NoAlertsUtil.getInstance(mApplicationContext).requestNoAlertsOnRuntime(enabled, mCurrentPackageName, isGameApp);
    }

    public void showGuideDelayed(long second) {
        TLog.u(TAG, "showGuideDelayed");
        try {
            // The value is passed straight to postDelayed as the delay, e.g. 1500 from
            // updateLayoutByConfigurationChange.
            GTHandler.postDelayed(0, mGuideRunnable, second);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBubbleGuideDelayed(long second) {
        TLog.u(TAG, "showBubbleGuideDelayed");
        try {
            // Uses the same queue as the top-menu open, so a handle touch can cancel it.
            GTHandler.postDelayed(0, mBubbleGuideRunnable, second);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBubbleGuide() {
        // The bubble guide is created only over a visible handle and only when none is already
        // shown.
        if (mHandle.getVisibility() == View.VISIBLE) {
            TLog.u(TAG, "showBubbleGuide : mHandle.getVisibility() == View.VISIBLE");
            if (mBubbleGuide == null) {
                mBubbleGuide = new ToolkitBubbleGuide(this);
                mBubbleGuide.show();
            }
        } else {
            TLog.u(TAG, "showBubbleGuide : mHandle.getVisibility() != View.VISIBLE");
        }
    }

    public void showRecordingGuide(final int type) {
        // Only one recording guide at a time. Type 2 builds the variant for the none-recording
        // path and marks it shown; any other type marks the regular guide shown. The flag is set
        // on display, so the guide never returns even if the recording is then abandoned.
        if (mRecordingGuide == null) {
            TLog.u(TAG, "showRecordingGuide");

            if (type == 2) {
                mRecordingGuide = new RecordingGuide(mApplicationContext, true);
                SettingData.setNoneRecordingGuideShown(mApplicationContext, true);
            } else {
                mRecordingGuide = new RecordingGuide(mApplicationContext, false);
                SettingData.setRecordingGuideShown(mApplicationContext, true);
            }
            mRecordingGuide.getLayout().setDispatchKeyListener(new KeyDispatchLinearLayout.DispatchKeyListener() {
                @Override
                public boolean onDispatchKeyEvent(KeyEvent event) {
                    try {
                        // A back release closes the guide, starts the matching recording path and
                        // returns true to consume the key. Other keys return false.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            if (mRecordingGuide != null) {
                                mRecordingGuide.removeLayoutFromWindow();
                                mRecordingGuide = null;
                            }
                            if (type == 2) {
                                startNoneRecording();
                            } else {
                                mService.startRecordModule();
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            });

            // A click anywhere the guide wires this listener closes the guide and starts the same
            // recording path as the back key.
            mGuideListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mRecordingGuide != null) {
                        mRecordingGuide.removeLayoutFromWindow();
                        mRecordingGuide = null;
                    }
                    if (type == 2) {
                        startNoneRecording();
                    } else {
                        mService.startRecordModule();
                    }
                }
            };
            mRecordingGuide.setListener(mGuideListener);
        }
    }

    /**
     * Shown only when no guide is up. Back dismisses it and marks it shown, keeping the tool
     * displayed only in performance game mode, where refresh then brings up the handle. Enable
     * dismisses it and opens the disclaimer activity. Cancel turns the tool off, except in
     * performance game mode, where cancel does nothing.
     */
    public void showGuide() {
        if (mGuide == null) {

            TLog.u(TAG, "mDetectorHandler:showGuide");

            // The guide is a shared instance; setGameMode tells it which mode applies before it is
            // shown.
            mGuide = DalroVelGuide.getInstance(mApplicationContext);
            mGuide.setGameMode(isPerformanceGameModeOn);
            mGuide.getLayout().setDispatchKeyListener(new KeyDispatchLinearLayout.DispatchKeyListener() {
                @Override
                public boolean onDispatchKeyEvent(KeyEvent event) {
                    try {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                                    "GT15", BigData.BIGDATA_DALROVEL_GUIDE_CANCLE_LIST[0], 0);
                            // The display setting follows the performance game mode: on keeps the
                            // tool displayed, off hides it.
                            if (isPerformanceGameModeOn) {
                                SettingData.setDisplayDalroVel(mApplicationContext, true);
                            } else {
                                SettingData.setDisplayDalroVel(mApplicationContext, false);
                            }
                            if (mGuide != null) {
                                mGuide.removeLayoutFromWindow();
                                mGuide = null;
                            }

                            SettingData.setGuideShown(mApplicationContext, true);

                            if (isPerformanceGameModeOn) {
                                refresh();
                            }

                            return true;
                        }
                    } catch (Exception e) {
                    }

                    return false;
                }
            });

            mGuideListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int viewId = view.getId();

                        if (viewId == R.id.tv_enable) {
                            ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                                    "GT15", BigData.BIGDATA_DALROVEL_GUIDE_CANCLE_LIST[1], 0);
                            SAToolsUtil.sendEventToSA("4001", null, 1);

                            if (mGuide != null) {
                                mGuide.removeLayoutFromWindow();
                            }
                            mGuide = null;

                            SettingData.setGuideShown(mApplicationContext, true);

                            callDisclaimerActivity();
                        } else if (viewId == R.id.tv_cancel) {
                            // In performance game mode cancel is ignored, so the guide stays up
                            // until enable or back is used.
                            if (!isPerformanceGameModeOn) {
                                ContextProviderUtil.getinstance(mApplicationContext).insertFeatureLog(mApplicationContext.getPackageName(),
                                        "GT15", BigData.BIGDATA_DALROVEL_GUIDE_CANCLE_LIST[0], 0);
                                SAToolsUtil.sendEventToSA("4001", null, 0);

                                SettingData.setDisplayDalroVel(mApplicationContext, false);

                                if (mGuide != null) {
                                    mGuide.removeLayoutFromWindow();
                                }
                                mGuide = null;

                                SettingData.setGuideShown(mApplicationContext, true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            mGuide.setListener(mGuideListener);
            mGuide.show();
        }
    }

    void showIntro() {
        // Shown only when there is a handle and no intro already; the handle is shown again when
        // the intro's finish runnable runs.
        if (mIntro == null && mHandle != null) {
            mIntro = new DalroVelIntro(mApplicationContext);
            mIntro.show(mResolution, mHandle.refinePosition(-100, 5000), new Runnable() {
                @Override
                public void run() {
                    if (mHandle != null) {
                        mHandle.showHandle(333);
                    }
                }
            });
            TLog.u(TAG, "showIntro");
        }
    }

    public void callDisclaimerActivity() {
        Intent intent = new Intent(mApplicationContext, DreamTNCActivity.class);
        // SINGLE_TOP avoids stacking a second copy if the activity is already on top, and NEW_TASK
        // is needed for a start from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplicationContext.startActivity(intent);
    }

    /**
     * While resumed, posts the notification offering to show the hidden tools; otherwise it
     * cancels it. Tapping the body and the Show action both start the intent service, with type
     * 1004 and 1003 respectively.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void dalrovelShowNotification() {
        TLog.u(TAG, "dalrovelShowNotification");

        // the notification is only shown while the app is resumed
        if (!isOnResume) {
            closeDalrovelNotification();
        } else {
            NotificationManager nm = (NotificationManager) mApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent mIntent = new Intent(mApplicationContext, DalroVelIntentService.class);
            mIntent.putExtra("type", 1004);
            Intent mShowIntent = new Intent(mApplicationContext, DalroVelIntentService.class);
            mShowIntent.putExtra("type", 1003);

            // Request codes 0 and 1 keep the two PendingIntents apart. Their intents differ only
            // in extras, which PendingIntent matching ignores, so a shared code with
            // FLAG_UPDATE_CURRENT would make both point at the same extras.
            PendingIntent pendingIntent = PendingIntent.getService(mApplicationContext, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent showPendingIntent = PendingIntent.getService(mApplicationContext, 1, mShowIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Action showAction = new Notification.Action.Builder(null, mApplicationContext.getString(R.string.MIDS_GH_BUTTON_SHOW), showPendingIntent).build();

            Notification.Builder mBuilder =
                    new Notification.Builder(mApplicationContext);
            mBuilder.setSmallIcon(R.drawable.dalrovel_noti);
            mBuilder.setContentTitle(mApplicationContext.getString(R.string.MIDS_GH_MBODY_GAME_TOOLS));
            mBuilder.setContentText(mApplicationContext.getString(R.string.MIDS_GH_SBODY_TAP_HERE_TO_SHOW_GAME_TOOLS_AS_A_FLOATING_BUTTON));
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setShowWhen(false);
            // Ongoing stops the user from swiping it away, while auto-cancel removes it once the
            // body is tapped.
            mBuilder.setAutoCancel(true);
            mBuilder.setOngoing(true);

            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.addAction(showAction);
            mBuilder.setStyle(new Notification.BigTextStyle().bigText(mApplicationContext.getString(R.string.MIDS_GH_SBODY_TAP_HERE_TO_SHOW_GAME_TOOLS_AS_A_FLOATING_BUTTON)));

            // Same id that closeDalrovelNotification() cancels.
            nm.notify(12422, mBuilder.build());
        }
    }

    public void closeDalrovelNotification() {
        TLog.u(TAG, "closeDalrovelNotification");

        NotificationManager nm = (NotificationManager) mApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both ids are cancelled, including the one posted by dalrovelShowNotification.
        nm.cancel(12422);
        nm.cancel(12421);
    }

    /**
     * Hands the record click to the none-recording controller, then plays the start animation.
     * When the animation reports event 1 and the app is still resumed, the service's record module
     * starts as well. The listener always returns false.
     */
    public void startNoneRecording() {
        NoneRecordingController.getInstance(mApplicationContext).recordButtonClicked();
        RecordingTopToast.getInstance(mApplicationContext).showRecordStartAnim(new RecordingTopToast.RecordingTopToastListener() {
            @Override
            public boolean onAnimChanged(int event) {
                if (event == 1) {
                    if (isOnResume && mService != null) {
                        mService.startRecordModule();
                    }
                }
                return false;
            }
        });
    }

    /**
     * No alerts counts only when the system setting is on and either the tools or the game home
     * sync are enabled. Key lock counts only when locked and the tools are displayed. For example,
     * a game with both active and lock setting 2 gets one toast joining the two features, and with
     * neither active no toast is shown.
     */
    private void toastCurrentState(boolean isGameApp) {
        TLog.u(TAG, "toastCurrentState");

        boolean tools = SettingData.isDisplayDalroVel(mApplicationContext);
        boolean gameHome = SettingUtil.get(mApplicationContext).isGameHomeEnableSync();
        boolean noAlertRuntime = SettingData.isNoAlertsOnSystemSettings(mApplicationContext);
        boolean noAlertOnSecure = SettingData.isNoAlertsOn(mApplicationContext);
        boolean noAlert = (noAlertRuntime && (tools || gameHome));
        boolean keylock = (SettingData.isKeyLocked(mApplicationContext) && tools);

        // case about no alert
        if (!noAlertRuntime && noAlertOnSecure && !isGameApp) {
            // A non-game app whose saved no-alerts choice is on, while the system setting is off,
            // first gets the not-supported warning.
            String msg = mApplicationContext.getResources().getString(R.string.MIDS_GH_TPOP_THIS_APP_DOES_NOT_SUPPORT_PS_FUNCTION_OF_GAME_TOOLS,
                    mApplicationContext.getResources().getString(R.string.MIDS_GH_OPT_NO_ALERTS_WHILE_USING_APP));

            toast(msg);
        }

        if (isGameApp) {
            // The id stays 0 unless keylock holds; it is used only in branches that require
            // keylock.
            int keyLockStringId = 0;
            if (keylock) {
                switch (SettingData.getKeyLockSettings(mApplicationContext)) {
                    case 0:
                        keyLockStringId = R.string.MIDS_GH_BUTTON_LOCK_RECENTS_KEY;
                        break;
                    case 1:
                        keyLockStringId = R.string.MIDS_GH_BUTTON_LOCK_BACK_KEY;
                        break;
                    case 2:
                        keyLockStringId = R.string.MIDS_GH_BUTTON_LOCK_RECENTS_AND_BACK_KEYS;
                        break;
                    default:
                        break;
                }
            }

            // Game apps use the during-game no-alerts label; the branch after this one repeats the
            // same choice with the while-using-app label.
            if (noAlert && keylock) {
                toast(String.format(mApplicationContext.getString(R.string.MIDS_GH_TPOP_P1SS_P2SS_ENABLED),
                        mApplicationContext.getString(R.string.DREAM_GH_BODY_NO_ALERTS_DURING_GAME),
                        mApplicationContext.getString(keyLockStringId)));
            } else if (noAlert && !keylock) {
                toast(String.format(mApplicationContext.getString(R.string.MIDS_GH_TPOP_PS_ENABLED),
                        mApplicationContext.getString(R.string.DREAM_GH_BODY_NO_ALERTS_DURING_GAME)));
            } else if (!noAlert && keylock) {
                toast(String.format(mApplicationContext.getString(R.string.MIDS_GH_TPOP_PS_ENABLED),
                        mApplicationContext.getString(keyLockStringId)));
            }
        } else {
            int keyLockStringId = 0;
            if (keylock) {
                switch (SettingData.getKeyLockSettings(mApplicationContext)) {
                    case 0:
                        keyLockStringId = R.string.MIDS_GH_BUTTON_LOCK_RECENTS_KEY;
                        break;
                    case 1:
                        keyLockStringId = R.string.MIDS_GH_BUTTON_LOCK_BACK_KEY;
                        break;
                    case 2:
                        keyLockStringId = R.string.MIDS_GH_BUTTON_LOCK_RECENTS_AND_BACK_KEYS;
                        break;
                    default:
                        break;
                }
            }

            if (noAlert && keylock) {
                toast(String.format(mApplicationContext.getString(R.string.MIDS_GH_TPOP_P1SS_P2SS_ENABLED),
                        mApplicationContext.getString(R.string.MIDS_GH_OPT_NO_ALERTS_WHILE_USING_APP),
                        mApplicationContext.getString(keyLockStringId)));
            } else if (noAlert && !keylock) {
                toast(String.format(mApplicationContext.getString(R.string.MIDS_GH_TPOP_PS_ENABLED),
                        mApplicationContext.getString(R.string.MIDS_GH_OPT_NO_ALERTS_WHILE_USING_APP)));
            } else if (!noAlert && keylock) {
                toast(String.format(mApplicationContext.getString(R.string.MIDS_GH_TPOP_PS_ENABLED),
                        mApplicationContext.getString(keyLockStringId)));
            }
        }
    }

    void checkMobileKeyboard() {
        boolean currentMobileKeyboard = CommonUiUtil.isEnabledMobileKeyboard(mApplicationContext);

        // Only a change from the recorded state triggers a relayout, e.g. the keyboard switched on
        // while the overlay was shown. The recorded value is updated first, so the nested relayout
        // does not trigger again.
        if (isMobileKeyboadrdOn != currentMobileKeyboard) {
            isMobileKeyboadrdOn = currentMobileKeyboard;
            updateLayoutByConfigurationChange(mCurrentOrientation);
        } else {
            isMobileKeyboadrdOn = currentMobileKeyboard;
        }
    }

    /**
     * Closes both guides; a failure in either is logged and does not stop the other.
     */
    public void removeOtherGuides() {
        closeRecordingGuide();
        closeAltaNorGuide();
    }

    /**
     * Safe to call when no guide is up; the window is removed before the reference is dropped.
     */
    public void closeRecordingGuide() {
        try {
            if (mRecordingGuide != null) {
                mRecordingGuide.removeLayoutFromWindow();
                mRecordingGuide = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for the first-run guide, which lets showGuide build it again later.
     */
    public void closeAltaNorGuide() {
        try {
            if (mGuide != null) {
                mGuide.removeLayoutFromWindow();
                mGuide = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
