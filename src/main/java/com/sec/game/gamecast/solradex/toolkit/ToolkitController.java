/*
 * Runs a floating game-tools overlay while a game is in the foreground: a draggable edge handle, a
 * drawer of tool buttons, a long-press top menu, a key-lock overlay and a thin helper window that
 * tracks status bar and on-screen keyboard changes. setIsGameOn starts a session or tears it down
 * through destroyController, and initialize rebuilds the handle, drawer and top menu windows.
 * showHandle places the handle from a per-package height ratio and side kept in SettingData.
 * onTouch turns a handle gesture into a click that opens the drawer, or a throw that smf animates
 * while mHandlePositionReporter moves the window every 10 ms. onClick handles drawer buttons, and
 * most paths end in hideDrawer, whose mode decides whether the handle comes back.
 */
package com.sec.game.gamecast.solradex.toolkit;

import sem.WindowManagerLayoutParamsSem;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.sec.game.gamecast.common.constant.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.KeyAllowUtil;
import com.sec.game.gamecast.common.utility.NoInterruptionUtil;
import com.sec.game.gamecast.common.utility.PermissionUtil;
import com.sec.game.gamecast.common.utility.am.ActivityManagerProxy;
import com.sec.game.gamecast.solradex.AlwaysPlayAppDetectorService;
import com.sec.game.gamecast.solradex.FloatingWindowManager;
import com.sec.game.gamecast.solradex.DalroVelIntentService;
import com.sec.game.gamecast.solradex.NoneRecordingController;
import com.sec.game.gamecast.floatingui.R;
import com.sec.game.gamecast.solradex.RecentAppManager;
import com.sec.game.gamecast.solradex.SurfaceControlProxy;
import com.sec.game.gamecast.solradex.activity.DisclaimerActivity;
import com.sec.game.gamecast.floatingui.screenshot.GameToolsScreenshot;
import com.sec.game.gamecast.solradex.view.LockScreenManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ToolkitController implements View.OnTouchListener, View.OnClickListener{

    /**
     * Once the distance from mTouchPosition to mMovingPosition exceeds this value during
     * ACTION_MOVE, mMoveSoFarFromTouchPoint latches true for the rest of the gesture. Moving back
     * near the start point does not undo it, so the release is then handled as a drag or throw.
     */
    final int CLICK_CRITERION =50; //  touch is click if the moving area is among 50px
    /**
     * Alpha of the idle handle. setHandleScale uses it for every scale other than exactly 1f, and
     * showHandle's no-animation branch applies it directly; full opacity is paired only with full
     * scale.
     */
    final float HANDLE_IDLE_OPACITY = 0.6f; // 알파값 초기화

    private final AlwaysPlayAppDetectorService mService;
    public Context mContext;
    private final LayoutInflater mInflater;

    private ToolkitHandle mHandle;
    /**
     * Stored as a ratio of mResoution.y, not as pixels. saveHandlePosition divides the refined y
     * by the display height, and setHandlePosition, getHandlePosition and getHandleDestination
     * multiply it back. Example: a ratio of 0.25 on a 2000 px tall display gives y = 500.
     */
    private float mHandlePosition; // y value, between 0% to 100%
    /**
     * Edge x coordinate from getHandleLine, recomputed on every setHandlePosition or
     * getHandlePosition call so it follows side and resolution changes.
     */
    private int mHandleLine;

    /**
     * Holds RIGHT_SIDE or LEFT_SIDE. It is loaded from SettingData in showHandle and flipped in
     * checkSideChange, and it drives the handle's x line, the drawer's side and the scale pivot in
     * setHandleScale.
     */
    private int mFloatingSide;
    public final static int RIGHT_SIDE = 1;
    public final static int LEFT_SIDE = 2;

    private Point mTouchPosition;  // point where user put position on touch event
    private Point mMovingPosition;  // point where user move position on touch event
    
    private int mCurrentOrientation; // current orientation status

    /**
     * Reset on every ACTION_DOWN on the handle. On ACTION_UP a false value means the gesture
     * counts as a click and goes to onHandleClick instead of starting a throw.
     */
    private boolean mMoveSoFarFromTouchPoint;
    
    /**
     * Modes for hideDrawer's switchMode. 1 closes with the full animation and then shows the
     * handle at once. 2 removes the handle and top menu and fades out. 3 closes without animation.
     * 4 also removes the handle, top menu and height helper. 21 is the minimizing fade-out. 5
     * closes without animation and shows the handle again after 1000 ms.
     */
    public final static int WITH_ANIMATION_AFTER_SHOW_HANDLE = 1;
    public final static int WITH_FADE_OUT_AFTER_NO_HANDLE = 2;
    public final static int WITHOUT_ANIMATION = 3;

    public final static int WITHOUT_ANIMATION_CLOSE_ALL = 4;
    public final static int WITH_FADE_OUT_AFTER_NO_HANDLE_MINIMIZE = 21;

    public final static int WITHOUT_ANIMATION_AFTER_SHOW_HANDLE = 5;

    /**
     * Upper bound handed to getRunningTasks in getTaskId, large enough to cover every running
     * task.
     */
    private final static int MAXIMUM_TASK= 9999;

    private ToolkitTopMenu mTopMenu;

    /**
     * Read once in the constructor. Raw touch and smf y values have this height subtracted, and
     * getHandleDestination adds it back, but only while mIsStatusBarOn is true, so both directions
     * stay consistent.
     */
    public int mStatusBarHeight;
    /**
     * Written only by checkStatusBar, which compares the helper window height with the display
     * height.
     */
    private boolean mIsStatusBarOn; // status of status bar.

    /**
     * Copied from the service in setIsGameOn. It keys the stored handle ratio, side, game PID and
     * recent-app lookup, so each game keeps its own handle placement.
     */
    private String mCurrentPackageName; // package name of current running game

    /**
     * Display size from getDisplaySize. x is used for the side test and the right edge line, and y
     * is used to convert the height ratio to and from pixels.
     */
    private Point mResoution;

    /**
     * Recreated in the constructor and on every initialize. On release it takes the last finger
     * point and animates toward getHandleDestination, and mHandlePositionReporter polls its
     * current point.
     */
    private SmoothMotionFilter smf;

    /**
     * Tool drawer window. onClick ignores every click unless it exists and reports isClickable,
     * and hideDrawer clears that flag before closing, so repeated taps during a close are dropped.
     */
    private ToolkitSatelite mDrawer;

    /**
     * Played by playCameraShutterSound when the ringer is in normal mode after a screenshot.
     */
    private String CAMERA_SHUTTER_OGG =
            "file:///system/media/audio/ui/camera_click.ogg";

    /**
     * Shared by showRecordingGuide and showGuide; whichever ran last overwrites the other's
     * listener.
     */
    private View.OnClickListener mGuideListener;

    /**
     * Reused by every hideHandleTo call, which cancels it and strips its listeners before
     * reconfiguring it.
     */
    ValueAnimator mValueAnimator;

    /**
     * Rebuilt at each game start. The three recent-app buttons in onClick read indexes 0 to 2, and
     * destroyController releases the list and sets it to null.
     */
    public ArrayList<RecentAppManager.RecentAppInfo> mRecentAppList;
    /**
     * Set to true in the constructor. It gates loading the recent list in setIsGameOn and is
     * passed to the drawer when the drawer is created.
     */
    public boolean isShowRecentApps;

    /**
     * Bound to the looper of the thread that built the controller. Every delayed task here goes
     * through it, and removeCallBacks clears them all at once.
     */
    private Handler mHandler;

    /**
     * These guide objects are non-null only while shown; the null checks in showGuide,
     * showRecordingGuide and showIntro keep a second copy from being created.
     */
    private DalroVelGuide mGuide = null;
    public RecordingGuide mRecordingGuide = null;

    private DalroVelIntro mIntro = null;

    /**
     * Set on ACTION_POINTER_UP. After a second finger lifts, ACTION_MOVE stops dragging the handle
     * until the next ACTION_DOWN or ACTION_UP clears it.
     */
    private boolean mIgnoreTouch=false;

    /**
     * When true, which is its initial value, blocked back and recent keys flash the lock image
     * through showBackPressed and showRecentPressed.
     */
    private boolean mIsShowKeyLockStatus = true;

    // hidden-tools toast to be shown after initialize
    private boolean mIsReservedHiddenToast = false;

    /**
     * Full-size capture held only inside doScreenShot. Any previous bitmap is recycled before a
     * new capture, and this one is recycled right after its copy is handed to the saver.
     */
    Bitmap mScreenShotBitmap;
    /**
     * Overlay window for the shrinking screenshot preview. removeScreenShotEffectLayout removes it
     * and always sets it to null, even when removal throws.
     */
    private View mCaptureEffectLayout;

    /**
     * 1px wide helper window whose layout height is used to detect
     * status bar and mobile keyboard changes.
     */
    private LinearLayout mHeightHelperWnd;

    /**
     * Written only by setIsGameOn. It gates showHandle, onHandleClick, the notification and the
     * key-lock window's behaviour.
     */
    boolean isGameOn=false;
    /**
     * Last seen keyboard state. checkMobileKeyboard compares it with the current state to detect a
     * change.
     */
    boolean isMobileKeyboadrdOn = false;
    /**
     * Guards against adding the helper window twice. Removal and destroyController reset it so the
     * window can be added again.
     */
    boolean isHelperWndAdded = false;
    /**
     * Read and written only through the synchronized isKeyLockWndAdded and setKeyLockWndAdded.
     */
    boolean isKeyLockWndAdded = false;

    public boolean isStatusBarOn() {
        return mIsStatusBarOn;
    }

    /**
     * Refreshes the package name and resolution on every call. false tears everything down. true
     * loads recent apps, shows the state toast only when the game process changed, counts
     * hidden-tool starts, adds the height helper when tools are displayed, and adds the key-lock
     * window when both settings are on.
     */
    synchronized public void setIsGameOn(boolean isGameOn) {
        this.isGameOn = isGameOn;
        mCurrentPackageName = mService.mCurrentPackageName;
        mResoution = getDisplaySize(mContext);
        SLog.d("ToolkitController setIsGameOn : " + isGameOn);
        if (!isGameOn) {
            // Hide
            destroyController();
        } else {
        	mIsReservedHiddenToast = false;

        	// Assigned an empty list first, so the field is non-null even when recent apps are off
        	// or the lookup throws.
        	mRecentAppList = new ArrayList<RecentAppManager.RecentAppInfo>();
        	if(isShowRecentApps){
        		try{
        			mRecentAppList = RecentAppManager.getInstance(mContext).getRecentAppList(mCurrentPackageName);
        		}catch(Exception e){
        			e.printStackTrace();
        		}
        	}
        	
            // The stored PID is compared before setGamePID overwrites it below. The toast
            // therefore shows when no PID is stored (-1) or the process differs, and not on later
            // calls within the same process.
            int prevPID = SettingData.getGamePID(mContext, mCurrentPackageName);
            int currentPID = ActivityManagerProxy.getInstance().getPidFromPackageName(mContext, mCurrentPackageName);

            if(prevPID == -1 || prevPID != currentPID){
            	toastCurrentState();
            }
            
        	if(SettingData.isDisplayDalroVel(mContext)){
        		if(!SettingData.isShowDalroVel(mContext)){ //When game tools off.
					// The counter cycles through 0 to 9: a stored 0 reserves the toast and stores
					// 1, and a stored 9 stores 0. So the hidden-tools toast is reserved on one out
					// of every ten game starts while tools are hidden, and a later initialize
					// shows it.
					int cnt = SettingData.getDalroVelHiddenViCnt(mContext);
					if(cnt%10 ==0){
						SLog.d("reserve HiddenToast");
						mIsReservedHiddenToast = true;
					}
					SettingData.setDalroVelHiddenViCnt(mContext, (cnt+1)%10);
        		}
                // Added only when tools are displayed. initialize schedules its removal 5 s later,
                // so the window only covers the start of a session.
                createHelperHeightWnd(mContext);
        	}

            // Stored after the comparison above, so the next call within the same process skips
            // the toast.
            SettingData.setGamePID(mContext, mCurrentPackageName, currentPID);

            // Both conditions are needed; keyLockOn in toastCurrentState uses the same pairing.
            if(SettingData.isKeyLocked(mContext) && SettingData.isDisplayDalroVel(mContext)) {
                createKeyLockWnd(mContext);
            }
        }
    }

    /**
     * No-alerts counts as on only when the toolkit or game-home sync is enabled, while key lock
     * needs the toolkit. Of the four combinations, three produce a toast naming the enabled
     * features and both-off produces none.
     */
    private void toastCurrentState(){
        boolean toolkitOn = SettingData.isDisplayDalroVel(mContext);
        boolean gditOn = SettingUtil.get(mContext).isGameHomeEnableSync();
        boolean noAlertOn = SettingData.isNoAlertsOn(mContext) && (toolkitOn || gditOn);                
        boolean keyLockOn = SettingData.isKeyLocked(mContext) && toolkitOn;

        if(noAlertOn && keyLockOn){
            toast(String.format(mContext.getString(R.string.MIDS_GH_TPOP_P1SS_P2SS_ENABLED),
            		mContext.getString(R.string.MIDS_GH_OPT_NO_ALERTS_DURING_GAME_ABB),
            		mContext.getString(R.string.MIDS_GH_BUTTON_LOCK_RECENTS_AND_BACK_KEYS)));
        }else if(noAlertOn && !keyLockOn){
            toast(String.format(mContext.getString(R.string.MIDS_GH_TPOP_PS_ENABLED), 
            		mContext.getString(R.string.MIDS_GH_OPT_NO_ALERTS_DURING_GAME_ABB)));
        }else if(!noAlertOn && keyLockOn){
            toast(String.format(mContext.getString(R.string.MIDS_GH_TPOP_PS_ENABLED),
            		mContext.getString(R.string.MIDS_GH_BUTTON_LOCK_RECENTS_AND_BACK_KEYS)));
        }
    }

    public ToolkitHandle getHandle() {
        return mHandle;
    }

    public AlwaysPlayAppDetectorService getService() {
        return mService;
    }

    private KeyDispatchLinearLayout mKeyLockWindow;
    public KeyDispatchLinearLayout getKeyLockWindow() {
        return mKeyLockWindow;
    }

    synchronized public boolean isKeyLockWndAdded() {
        return isKeyLockWndAdded;
    }

    synchronized public void setKeyLockWndAdded(boolean added) {
        isKeyLockWndAdded = added;
    }

    /**
     * Adds a full-screen, non-focusable, non-touch-modal overlay holding three key-lock layouts,
     * all initially GONE. Only showBackPressed and showRecentPressed make one of them visible. The
     * added flag is checked under this object's lock, so repeated calls add a single window.
     */
    synchronized public void createKeyLockWnd(Context context) {

        if(!isKeyLockWndAdded()) {
            SLog.d("ToolkitController createKeyLockWnd");
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
                    ,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    ,
                    PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.TOP | Gravity.LEFT; //

            // For recent key allow
            WindowManagerLayoutParamsSem.setSamsungFlags(params, 0x10000);
            params.setTitle(KeyAllowUtil.getWindowTitle());

            mKeyLockWindow = new KeyDispatchLinearLayout(context);
            RelativeLayout keyLockland =
                    (RelativeLayout) mInflater.inflate(R.layout.layout_keylock_land, null);
            RelativeLayout keyLocklandLeft =
                    (RelativeLayout) mInflater.inflate(R.layout.layout_keylock_land_left, null);
            RelativeLayout keyLockport =
                    (RelativeLayout) mInflater.inflate(R.layout.layout_keylock_port, null);
            keyLockland.setVisibility(View.GONE);
            keyLocklandLeft.setVisibility(View.GONE);
            keyLockport.setVisibility(View.GONE);

            // One MATCH_PARENT params object is shared by all three children, so they stack over
            // the whole window; only one is made visible at a time.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            keyLockland.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            keyLocklandLeft.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            keyLockport.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            mKeyLockWindow.addView(keyLockland, lp);
            mKeyLockWindow.addView(keyLocklandLeft, lp);
            mKeyLockWindow.addView(keyLockport, lp);

            FloatingWindowManager.getInstance(mContext).addView(mKeyLockWindow, params, "Key Lock Window");

            // Recent-key allow is switched on here and switched off again in removeKeyLockWnd and
            // destroyController.
            KeyAllowUtil.setRecentKeyAllow(true, mService);

            setKeyLockWndAdded(true);
            // The listener returns true for the back key and the app-switch key in both down and
            // up actions, so both are consumed. Any other key returns false and passes on. The
            // lock image flashes only on ACTION_UP, only when mIsShowKeyLockStatus is set, and
            // only while LockScreenManager is not locked.
            mKeyLockWindow.setDispatchKeyListener(new KeyDispatchLinearLayout.DispatchKeyListener() {

                @Override
                public boolean onDispatchKeyEvent(KeyEvent event) {
                    boolean isProcessed = true;
                    // 서비스 죽이기
                    if (!isGameOn) {
                        // While no game is on, every dispatched key, down or up, starts the intent
                        // service with type 1 and this package extra; key handling below still
                        // runs.
                        Intent intent = new Intent();
                        intent.setAction("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE");
                        intent.setPackage("com.samsung.android.game.dalrovel");
                        intent.putExtra("type", 1);
                        intent.putExtra("pkgName", "KILL_YOURSELF");
                        mContext.startService(intent);
                    }
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            SLog.d("ToolkitController KeyLockWindow Back Key UP");
                            if(mIsShowKeyLockStatus && !LockScreenManager.mIsLocked) {
                                showBackPressed();
                            }
                        }
                        isProcessed = true;
                    }
                    else {
                        try {
                            // Reading the app-switch key code can throw reflective exceptions; the
                            // key is then reported as not processed.
                            if (event.getKeyCode() == KeyAllowUtil.getAppSwitchKeyCode()) {
                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                    SLog.d("ToolkitController KeyLockWindow Recent UP");
                                    if(mIsShowKeyLockStatus && !LockScreenManager.mIsLocked) {
                                        showRecentPressed();
                                    }
                                }
                                isProcessed = true;
                            } else isProcessed = false;
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                            isProcessed = false;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            isProcessed = false;
                        }
                    }

                    return isProcessed;
                }
            });
        }

    }

    /**
     * Recent-key allow is cleared before the window is removed. If removal throws, for example
     * because the window was already removed or the field is null, the flag is still reset so a
     * later createKeyLockWnd can add it again.
     */
    synchronized public void removeKeyLockWnd(Context context) {
        SLog.d("ToolkitController removeKeyLockWnd");
        try {
            KeyAllowUtil.setRecentKeyAllow(false,mService);
            FloatingWindowManager.getInstance(mContext).removeView(mKeyLockWindow);
            setKeyLockWndAdded(false);
        } catch (Exception e) {
            SLog.d("ToolkitController removeKeyLockWnd layout already removed ~!!");
            setKeyLockWndAdded(false);
        }

    }

    /**
     * The helper is a 1 px wide, full-height window. Its global-layout listener reads the height
     * it gets after layout and passes it to checkStatusBar, so the status bar state is derived
     * from the real window height.
     */
    synchronized public void createHelperHeightWnd(Context context){
        if(!isHelperWndAdded) {
            SLog.d("ToolkitController createHelperHeightWnd");
            WindowManager.LayoutParams params =
                    new WindowManager.LayoutParams(1, WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.TOP | Gravity.LEFT; //
            mHeightHelperWnd = new LinearLayout(context);
            FloatingWindowManager.getInstance(mContext).addView(mHeightHelperWnd, params, "Height Helper Window");
            isHelperWndAdded = true;

            ViewTreeObserver vto = mHeightHelperWnd.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(mGlobalListener);
        }
    }

    public void removeHelperHeightWnd(Context context){

        SLog.d("ToolkitController removeHelperHeightWnd");
        try {
            // The listener is removed before the view so no layout pass fires during removal. If
            // mHeightHelperWnd is null, the exception is caught and the flag is still reset.
            ViewTreeObserver vto = mHeightHelperWnd.getViewTreeObserver();
            vto.removeOnGlobalLayoutListener(mGlobalListener);
            FloatingWindowManager.getInstance(mContext).removeView(mHeightHelperWnd);
            isHelperWndAdded = false;

        } catch (Exception e) {
            SLog.d("ToolkitController removeHelperHeightWnd layout already removed ~!!");
            isHelperWndAdded = false;
        }

    }

    /**
     * Runs on each layout pass of the helper window, but only while it is still added. It updates
     * the status bar state, checks for a keyboard change and, if the handle is visible, reapplies
     * its position with the new offset. Exceptions are logged and ignored.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener()
    {
        @Override
        public void onGlobalLayout()
        {
            try {
                if(mHeightHelperWnd != null && isHelperWndAdded) {
                    SLog.d("ToolkitController OnGlobalLayoutListener:mHeightHelperWnd.getHeight() : " +mHeightHelperWnd.getHeight());
                    checkStatusBar(mHeightHelperWnd.getHeight());
                    checkMobileKeyboard();

                    if (mHandle != null && mHandle.isViewAdded() && mHandle.getVisibility() == View.VISIBLE) {
                        setHandlePosition();
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * mContext and mHandler are set before getStatusBarHeight and initialize need them, and
     * mIsIntroShown is read before initialize. The constructing thread must have a Looper, because
     * new Handler() binds to it.
     */
    public ToolkitController(AlwaysPlayAppDetectorService service ){
        SLog.d("ToolkitController Instance Creation");

        mService = service;
        mContext = service.getApplicationContext();
        mHandler = new Handler();
        mStatusBarHeight = getStatusBarHeight();
        smf = new SmoothMotionFilter();
        
        isMobileKeyboadrdOn = CommonUiUtil.isEnabledMobileKeyboard(mContext);
        
        mIsIntroShown = SettingData.isShownDalroVelIntro(mContext);

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isShowRecentApps = true;

        initialize();
    }

    private boolean mIsIntroShown;

    /**
     * Clears every pending callback, removes any existing handle, drawer and top menu windows,
     * resets touch state and smf, and then recreates the drawer, top menu and handle in that
     * order. It also schedules removal of the height helper after 5 s and the reserved
     * hidden-tools toast after 3 s.
     */
    public synchronized void initialize(){
        SLog.d("ToolkitController initialize");
        Display display = ((WindowManager)mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();

        display.getMetrics(outMetrics);
        float density = mService.getResources().getDisplayMetrics().density;
        // The dp sizes are computed only for the logs below.
        float dpHeight = outMetrics.heightPixels / density;
        float dpWidth = outMetrics.widthPixels / density;
        SLog.d("ToolkitController Screen DP Resolution : "+ dpWidth+", "+ dpHeight);
        SLog.d("ToolkitController Screen Pixel Resolution : "+ outMetrics.widthPixels+", "+ outMetrics.heightPixels);

        // This drops every pending runnable, including a running throw reporter, the handle fade,
        // delayed guides and any delayed showHandle.
        removeCallBacks();
        setResolution();

        if(mHandle != null){
            mHandle.removeViewFromWindow();
            mHandle = null;
        }
        if(mDrawer != null){
            mDrawer.removeViewFromWindow();
            mDrawer = null;
        }
        if(mTopMenu != null){
            mTopMenu.removeViewFromWindow();
            mTopMenu = null;
        }
        mTouchPosition = null;
        mMovingPosition = null;

        setOrientation(mContext.getResources().getConfiguration().orientation);

        smf = new SmoothMotionFilter();

        // The drawer is created while mHandle is null, so setResolution inside initDrawerView
        // skips the handle; the handle gets its resolution later, in showHandle.
        initDrawerView();
        initTopMenu();
        initHandleView();
        
        // After the helper window goes away, status bar and keyboard changes are only picked up
        // through updateLayoutByConfigurationChange, which checks the keyboard itself when the
        // helper is absent.
        if(isHelperWndAdded){
            mHandler.postDelayed(new Runnable() {
    			@Override
    			public void run() {
    	            removeHelperHeightWnd(mContext);
    			}
    		}, 5000);
        }

        if(mIsReservedHiddenToast){
        	mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
                	try{
                		// Both the flag and the setting are re-checked when the toast is due,
                		// because a new setIsGameOn or the user showing the tools within those 3 s
                		// changes them.
                		if(mIsReservedHiddenToast){
                			mIsReservedHiddenToast = false;
                			if(!SettingData.isShowDalroVel(mContext)){
                                new HiddenTopToast(mContext,
                                        mContext.getString(R.string.MIDS_GH_NPBODY_DRAG_DOWNWARDS_TO_SHOW_GAME_TOOLS),
                                        5000);
                			}
                		}
                	}catch(Exception e){
                		e.printStackTrace();
                	}
				}
			}, 3000);
        }
    }

    public void setOrientation(int orientation){
        mCurrentOrientation = orientation;
    }
    /**
     * Refreshes the display size and passes the status bar offset to the handle only while the
     * status bar is on.
     */
    void setResolution(){
        mResoution = getDisplaySize(mContext);
        // set handle y position
        if(mHandle != null){
            mHandle.setResolution(mResoution, ((mIsStatusBarOn)? mStatusBarHeight: 0));
        }
    }

    /**
     * Switches the floating side when the handle crossed the screen center.
     * @param x handle x position
     * @param y handle y position
     * @return <code>true</code> if the side changed
     */
    boolean checkSideChange(int x, int y){
        // Tests whether the handle center crossed the screen center: x*2 + height < width is the
        // same as x + height/2 < width/2. Example: width 1080 and handle height 200 on the right
        // side; x = 400 gives 1000 < 1080 and switches to left, while x = 450 gives 1100 and
        // stays. On a switch the position is saved with the new side and the drawer is moved.
        boolean isChanged = true;
        if(mFloatingSide == RIGHT_SIDE){
            if(x * 2 + mHandle.getHANDLE_HEIGHT() < mResoution.x ){
                mFloatingSide = LEFT_SIDE;

                saveHandlePosition(x,y); //left sided
                refreshToChangeSide();
                return isChanged;
            }
        }else {
            if(x * 2 + mHandle.getHANDLE_HEIGHT() > mResoution.x){
                mFloatingSide = RIGHT_SIDE;

                saveHandlePosition(x,y); //right sided

                refreshToChangeSide();
                return isChanged;
            }
        }
        return false;
    }

    /**
     * Creates the handle only if none exists; initialize clears it first, so a new one is made
     * there.
     */
    void initHandleView(){
        if(mHandle == null)
            mHandle = new ToolkitHandle(mContext);
    }

    /**
     * The drawer is created for the current mFloatingSide. The click listener is set again even
     * when the drawer already exists.
     */
    void initDrawerView(){
        // Drawer is one of the ToolkitSatelite
        if(mDrawer == null)
            mDrawer = new ToolkitSatelite(this,mFloatingSide, ToolkitSatelite.BUTTON_SIZE.BUTTON6, isShowRecentApps);
        mDrawer.setOnClickListener(this);
        setResolution();
    }

    void initTopMenu(){
        if(mTopMenu == null)
            mTopMenu = new ToolkitTopMenu(mContext);
    }

    /**
     * Acts only on events from the handle's layout and always returns false. Any exception is
     * logged and dropped, so one bad event does not end the gesture handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(mHandle != null) {
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new gesture clears the multi-finger ignore flag and records the raw
                        // start point that CLICK_CRITERION is measured from.
                        mIgnoreTouch = false;
                        if(mHandle != null && v.equals(mHandle.getLayout()) ){
                            if(mTouchPosition == null) mTouchPosition = new Point((int)event.getRawX(), (int)event.getRawY());
                            else mTouchPosition.set((int)event.getRawX(), (int)event.getRawY());

                            mMoveSoFarFromTouchPoint = false;

                            if(mHandle.isViewAdded() && mHandle.getVisibility() == View.VISIBLE ) {

                                // The pending fade and any running view animation are cancelled so
                                // the full-scale, full-alpha state set next is not overwritten.
                                mHandler.removeCallbacks(mHandleAutoTransparencyChange);
                                mHandle.getView().animate().cancel();
                                setHandleScale(1.0f,0);

                                // open the top menu on long press
                                mHandler.postDelayed(mTopMenuPostDelayedOpenRunnable, 500);
                                    if(mMovingPosition == null) mMovingPosition = new Point((int)event.getRawX(), (int)event.getRawY());
                                    else {
                                        mMovingPosition.set((int)event.getRawX(), (int)event.getRawY());
                                        // smf is reset to the start point only when the moving
                                        // point already exists; on the first touch after
                                        // initialize, smf was just created.
                                        smf.reset(event.getRawX(), event.getRawY());
                                    }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(!mIgnoreTouch && mHandle != null && v.equals(mHandle.getLayout())){

                        if(mMovingPosition == null) mMovingPosition = new Point((int)event.getRawX(), (int)event.getRawY());
                        else mMovingPosition.set((int)event.getRawX(), (int)event.getRawY());

                        int statusBarHeight=0;
                        if(mIsStatusBarOn) statusBarHeight = mStatusBarHeight;
                            // The finger sits at the handle's center: top-left = raw point - half
                            // height - status bar offset. Example: raw (900, 700), half height
                            // 100, status bar 60 and on, gives setPosition(800, 540).
                            mHandle.setPosition(mMovingPosition.x-mHandle.getHANDLE_HEIGHT_HALF(),
                                    mMovingPosition.y-mHandle.getHANDLE_HEIGHT_HALF()-statusBarHeight, false);
                            // The top menu tracks the handle while it is dragged so it can tell
                            // which section the handle is over.
                            if(mTopMenu!= null) mTopMenu.reportHandlePosition(mHandle);
   							
   							if(!mMoveSoFarFromTouchPoint ){
   								// Latches once; later moves are not measured.
   								if( CommonUiUtil.getDistanceBetweenPoint(mTouchPosition , mMovingPosition) > CLICK_CRITERION ){
   									mMoveSoFarFromTouchPoint = true;
   								}
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mIgnoreTouch = false;
                        // Handles release only for a visible, attached handle. A missing moving
                        // point is filled from the release point so the throw below has a start.
                        if (mHandle != null && v.equals(mHandle.getLayout()) && mHandle.getView() != null && mHandle.isViewAdded() && mHandle.getVisibility() == View.VISIBLE ) {
                            if(mMovingPosition == null) mMovingPosition = new Point((int)event.getRawX(), (int)event.getRawY());

                            // Releasing before 500 ms cancels the long-press menu.
                            mHandler.removeCallbacks(mTopMenuPostDelayedOpenRunnable);

                            // With the long-press menu open, a release without movement closes it
                            // and counts as a click. A release after movement acts on the section
                            // under the handle: REMOVE hides the tools, OUT throws the handle, and
                            // any other section only closes the menu.
                            if(mTopMenu.isShowing()){
                            	if(!mMoveSoFarFromTouchPoint)
                            	{
                            		mTopMenu.hide(true);
                                    onHandleClick();
                            	}
                            	else
                            	{
	   	                                switch(mTopMenu.getCurrencSection())
	   	                                {
	   	                                case REMOVE:
	                                            // Logs feature GT09, then animates the handle toward
	                                            // the menu's hide destination.
	                                            ContextProviderUtil.getinstance(mService.getApplicationContext()).insertFeatureLog(mService.getApplicationContext().getPackageName(), "GT09", null, 0L);
	   	                                	//  remove.
	   	                                	hideHandleTo(mTopMenu.getHideDestination());
	   	                                    break;
	   	                                case OUT:
	   	                                	//throw.
	                               			saveHandlePosition(mHandle.getParams().x, mHandle.getParams().y);
	                               			checkSideChange(mHandle.getParams().x, mHandle.getParams().y); //save
	                               		    smf.putPoint(mMovingPosition.x, mMovingPosition.y);
	                               		    // The reporter starts before the animation so the
	                               		    // window follows smf from the first frame.
	                               		    startHandlePositionReporting();
	                                        smf.setAnimatorListener(mHandleThrowAnimationListener);
	                                        
	                                        setHandleScale(1.0f,0);
	                                        smf.startValueAnimation(getHandleDestination());
	   	                                    break;
	   	                                default:
	   	                                    break;
	   	                                }
                            		mTopMenu.hide(true);
                            	}
                                break;
                            }

                            // A release without movement, and without the top menu open, is a
                            // click.
                            if(!mMoveSoFarFromTouchPoint){
                        		onHandleClick();
                                break;
                            }

                   			// Same throw sequence as the OUT section: save, maybe switch side,
                   			// then animate from the last finger point to the edge slot.
                   			saveHandlePosition(mHandle.getParams().x, mHandle.getParams().y);
                   			checkSideChange(mHandle.getParams().x, mHandle.getParams().y); //save

                            smf.putPoint(mMovingPosition.x, mMovingPosition.y);
                            startHandlePositionReporting();
                            smf.setAnimatorListener(mHandleThrowAnimationListener);
                            setHandleScale(1.0f,0);

                            smf.startValueAnimation(getHandleDestination());

                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Moves are ignored from now until the next down, up or cancel clears the
                        // flag.
                        mIgnoreTouch = true;
                        break;
                    default:
                        break;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Touch is detached while the throw runs so the handle cannot be grabbed mid-flight. End and
     * cancel both stop the reporter and call showHandle(222), which reloads the saved position,
     * snaps the handle there and attaches the touch listener again.
     */
    Animator.AnimatorListener mHandleThrowAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if(mHandle != null) mHandle.setOnTouchListener(null);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            stopHandlePositionReporting();
            showHandle(222);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            stopHandlePositionReporting();
            showHandle(222);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Fires 500 ms after ACTION_DOWN unless the release removed it first, and opens the top menu
     * only if it is not already showing.
     */
    Runnable mTopMenuPostDelayedOpenRunnable = new Runnable() {
        @Override
        public void run() {
            if(mTopMenu != null && !mTopMenu.isShowing()) mTopMenu.show(true);
        }
    };

    /**
     * With a game on, the handle is made invisible rather than removed and the drawer opens;
     * closing the drawer later brings the handle back through showHandle. Without a game, a tap
     * tears down the whole overlay.
     */
    private void onHandleClick(){
    	SLog.d("ToolkitController onHandleClick");
        if(isGameOn){
            mHandle.getView().playSoundEffect(SoundEffectConstants.CLICK);
            hideHandle(false);
            showDrawer();
        }else {
            SLog.d("ToolkitController onHandleClick isGameOn : false");
            destroyController();
        }
    }

    /**
     * Posted by showGuideDelayed. The null check keeps a guide that is already showing from being
     * replaced.
     */
    Runnable mGuideRunnable = new Runnable() {
        @Override
        public void run() {
            if(mGuide == null) {
                showGuide();
            }
        }
    };

    @Override
    public void onClick(View v) {

        // Every branch below requires an existing, clickable drawer. Branches that end in a close
        // clear the clickable flag first, so a second tap before the close finishes is ignored.
        SLog.d("ToolkitController onClick : " + v.toString());

        try {
            if (mDrawer != null && mDrawer.isClickable()) {
                int id = v.getId();
                if (id==R.id.tb_no_alerts && mDrawer.isClickable()) {
                    SLog.d("ToolkitController no alerts Click");
                    ContextProviderUtil.getinstance(mService.getApplicationContext()).insertFeatureLog(mService.getApplicationContext().getPackageName(), "GT14", null, 0L);
                    // A ToggleButton has already flipped its state when the click listener runs,
                    // so isChecked is the requested new state. If the permission check fails, the
                    // toggle is set back to off.
                    if (((ToggleButton) v).isChecked()) {
                        if (PermissionUtil.checkPermissionAndNotificationForNoAlert(mContext, true, true)) {
                            setNoAlerts(true);
                            String msg = mContext.getResources().getString(R.string.MIDS_GH_TPOP_NO_ALERTS_DURING_GAME_ENABLED_MSG);
                            toast(msg);
                        }
                        else {
                            ((ToggleButton) v).setChecked(false);
                        }
                    } else
                        setNoAlerts(false);
                } else if(id == R.id.tb_gamelock && mDrawer.isClickable()) {
                        SLog.i("screenLock Log :GT27 , " +  mCurrentPackageName);
                        ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT27", mCurrentPackageName, 0L);
                        // Screen lock removes the handle and closes the drawer instantly.
                        // Recent-key allow is turned on while locked. When the lock ends, the
                        // runnable sets it to match the key-lock setting and refresh rebuilds the
                        // overlay.
                        hideHandle(true);
                        hideDrawer(ToolkitController.WITHOUT_ANIMATION,null);
                        LockScreenManager.getInstance(mContext).lock(new Runnable() {
                            @Override
                            public void run() {
                                if(SettingData.isKeyLocked(mContext)) {
                                    KeyAllowUtil.setRecentKeyAllow(true,  mService);

                                } else {
                                    KeyAllowUtil.setRecentKeyAllow(false, mService);

                                }
                                refresh();
                            }
                        });
                            KeyAllowUtil.setRecentKeyAllow(true, mService);
                }else if (id==R.id.tb_record && mDrawer.isClickable()) {
                    SLog.d("ToolkitController record Click");
                    ContextProviderUtil.getinstance(mService.getApplicationContext()).insertFeatureLog(mService.getApplicationContext().getPackageName(), "GT11", null, 0L);
                    // The drawer fades out with the handle removed. Only after the fade does the
                    // chosen path run: the recording service starts directly, or a one-time guide
                    // is shown first, and the guide starts the same path when it is dismissed.
                    if(PermissionUtil.checkPermissionAndNotificationForRecord(mContext, true)){
                        closeDalrovelNotification();
                        hideDrawer(ToolkitController.WITH_FADE_OUT_AFTER_NO_HANDLE, new ToolkitSatelite.OnAnimEndListener() {
                                @Override
                                public void onAnimEnd() {
                                    // profile source 2: recording without a recording profile
                                    if(SettingData.getProfileSource(mContext) != 2) {

                                        if (SettingData.isRecordingGuideShown(mContext)) {
                                            if (mService != null)
                                                mService.startRecordServiceWithBind();

                                        } else {
                                            showRecordingGuide(1);
                                        }

                                    }else {

                                        if (SettingData.isNoneRecordingGuideShown(mContext)){
                                            startNoneRecording();
                                        }else {
                                            showRecordingGuide(2);
                                        }
                                    }
                            }
                        });
                    }
                } else if (id==R.id.tb_key_lock && mDrawer.isClickable()) {
                    SLog.d("ToolkitController keylock Click");
                    ContextProviderUtil.getinstance(mService.getApplicationContext()).insertFeatureLog(mService.getApplicationContext().getPackageName(), "GT18", null, 0L);
                    // Turning on stores the setting before adding the window. Turning off removes
                    // the window before clearing the setting.
                    if (((ToggleButton) v).isChecked()) {
                        SettingData.setKeyLock(mContext, true);
                        createKeyLockWnd(mContext);
                        toast(R.string.MIDS_GH_TPOP_RECENTS_AND_BACK_KEYS_LOCKED_DURING_GAMEPLAY);
                    } else {
                        removeKeyLockWnd(mContext);
                        SettingData.setKeyLock(mContext, false);
                    }
                }else if (id==R.id.root && mDrawer.isClickable()){
                    SLog.d("ToolkitController background Click");
                    // A tap on the drawer background closes it with the full animation and brings
                    // the handle back.
                    mDrawer.setClickable(false);
                    hideDrawer(ToolkitController.WITH_ANIMATION_AFTER_SHOW_HANDLE, null);
                }else if (id==R.id.tb_settings && mDrawer.isClickable()) {
                    SLog.d("ToolkitController settings Click");
                    hideDrawer(ToolkitController.WITHOUT_ANIMATION, null);
                    ContextProviderUtil.getinstance(mService.getApplicationContext()).insertFeatureLog(mService.getApplicationContext().getPackageName(), "GT10", null, 0L);
                    // Opens the settings screen through an action intent with a deeplink extra.
                    // NEW_TASK is required because mContext is the application context, not an
                    // Activity.
                    Intent intent = new Intent("com.samsung.android.game.gamehome.action.TOOLSSETTING");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("deeplink", "FRAGMENT_GAME_TOOLS");
                    mContext.startActivity(intent);
                } else if(id==R.id.tb_screenshot && mDrawer.isClickable()){
                    SLog.d("ToolkitController screenshot click");
                    ContextProviderUtil.getinstance(mService.getApplicationContext()).insertFeatureLog(mService.getApplicationContext().getPackageName(), "GT12", null, 0L);

                    // Storage is checked first. Then the drawer fades out with the handle removed,
                    // and the capture runs only after the fade so neither is on screen when the
                    // image is taken.
                    if(!GameToolsScreenshot.isAvailableCapacity(mContext)){
                        // 용량 부족
                        toast(R.string.MIDS_GH_POP_UNABLE_TO_CAPTURE_THE_SCREEN_DELETE_SOME_FILES_AND_TRY_AGAIN);
                    }else{
                        if(PermissionUtil.checkPermissionAndNotificationForScreenShot(mContext, true)){
                            hideDrawer(ToolkitController.WITH_FADE_OUT_AFTER_NO_HANDLE, new ToolkitSatelite.OnAnimEndListener() {
                                @Override
                                public void onAnimEnd() {
                                   // delayed screenshot show 50ms
                                    mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                doScreenShot();
                                            }
                                    }, 50);
                                }
                            });
                        }
                    }
                }
                else if (id==R.id.ln_recent1 && mDrawer.isClickable()) {
                    // If the list has fewer entries than the tapped slot, get throws. The catch
                    // still closes the drawer, and the handle returns after 1000 ms.
                    mDrawer.setClickable(false);
                    try{
                        RecentAppManager.launchApp(mContext, mRecentAppList.get(0));
                        hideDrawer(ToolkitController.WITHOUT_ANIMATION_AFTER_SHOW_HANDLE, null);
                    }catch(Exception e){
                        e.printStackTrace();
                        hideDrawer(ToolkitController.WITHOUT_ANIMATION_AFTER_SHOW_HANDLE, null);
                    }
                } else if(id==R.id.ln_recent2 && mDrawer.isClickable()){
                    mDrawer.setClickable(false);
                    try{
                        RecentAppManager.launchApp(mContext, mRecentAppList.get(1));
                        hideDrawer(ToolkitController.WITHOUT_ANIMATION_AFTER_SHOW_HANDLE, null);
                    }catch(Exception e){
                        e.printStackTrace();
                        hideDrawer(ToolkitController.WITHOUT_ANIMATION_AFTER_SHOW_HANDLE, null);
                    }
                } else if(id==R.id.ln_recent3 && mDrawer.isClickable()){
                    mDrawer.setClickable(false);
                    try{
                        RecentAppManager.launchApp(mContext, mRecentAppList.get(2));
                        hideDrawer(ToolkitController.WITHOUT_ANIMATION_AFTER_SHOW_HANDLE, null);
                    }catch(Exception e){
                        e.printStackTrace();
                        hideDrawer(ToolkitController.WITHOUT_ANIMATION_AFTER_SHOW_HANDLE, null);
                    }
                } else if(id==R.id.ln_launcher && mDrawer.isClickable()){
                    mDrawer.setClickable(false);
                    try {
                        ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT26", BigData.BIGDATA_NONE, 0L);
                        SLog.i("gamelauncher shortcut Log :GT26 , " + BigData.BIGDATA_NONE);
                        // If game-home sync is off, the settings screen opens at its on/off
                        // fragment; otherwise the game-home app's launch intent is started. Every
                        // path, including failure, closes the drawer and brings the handle back.
                        if (!SettingData.isGameHomeEnableSync(mContext)) {
                            Intent intent = new Intent("com.samsung.android.game.gamehome.action.SETTING");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("deeplink", "FRAGMENT_GAMEHOME_ONOFF");
                            mContext.startActivity(intent);
                            hideDrawer(ToolkitController.WITHOUT_ANIMATION_AFTER_SHOW_HANDLE, null);
                        } else {
                            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.samsung.android.game.gamehome");
                            mContext.startActivity(launchIntent);
                            hideDrawer(ToolkitController.WITHOUT_ANIMATION_AFTER_SHOW_HANDLE, null);
                        }
                    }catch(Exception e) {
                        e.printStackTrace();
                        hideDrawer(ToolkitController.WITHOUT_ANIMATION_AFTER_SHOW_HANDLE, null);
                    }
                }

            }
            else {
                SLog.d("ToolkitController : onClick ignored mDrawer is null or not clickable");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Always sets the field to null, even if removal throws, so a second call does nothing.
     */
    private void removeScreenShotEffectLayout(){
        try{
            if(mCaptureEffectLayout != null){
                FloatingWindowManager.getInstance(mContext).removeView(mCaptureEffectLayout);
            }
            mCaptureEffectLayout = null;
        }catch(Exception e){
            mCaptureEffectLayout = null;
            e.printStackTrace();
        }
    }

    /**
     * Adds a full-screen overlay showing the preview. 30 ms later it gives ringer-dependent
     * feedback and shrinks the preview to 0.8 while fading it to 0.7, then fades it to 0. Every
     * end or cancel path removes the overlay, recycles the bitmap and calls showHandle(333), which
     * takes the no-animation branch.
     */
    private void doScreenShotEffect(final Bitmap bitmap){
        SLog.d("ToolkitController doScreenShotEffect");
        try{
            mCaptureEffectLayout = mInflater.inflate(R.layout.view_capture_effect, null);

            WindowManager.LayoutParams param = new WindowManager.LayoutParams(
                                                WindowManager.LayoutParams.TYPE_PHONE,  //need permission
                                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED|
                                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                                                PixelFormat.TRANSLUCENT);
            final ImageView captureImageView = new ImageView(mContext);
            if(bitmap != null){
                captureImageView.setImageBitmap(bitmap);
            }
            ViewGroup group = ( ViewGroup )mCaptureEffectLayout.findViewById(R.id.layout_capture_effect);

            ViewGroup.LayoutParams childParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            group.addView(captureImageView, childParams);

            mCaptureEffectLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            FloatingWindowManager.getInstance(mContext).addView(mCaptureEffectLayout, param, "Capture Effect Layout");
            
            mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					//audio related
					AudioManager lAudioService;
			    	lAudioService = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			        // Silent mode gives no feedback, vibrate mode a 200 ms vibration, and normal
			        // mode the shutter sound.
			        switch (lAudioService.getRingerMode()) {
			        case AudioManager.RINGER_MODE_SILENT:
			           break;
			        case AudioManager.RINGER_MODE_VIBRATE:
			           playCameraShutterVibrate();
			           break;
			        case AudioManager.RINGER_MODE_NORMAL:
			            playCameraShutterSound();
			           break;
			        }
			        
			        // The pivot is set to the image center so the shrink stays centered.
			        captureImageView.setPivotX(captureImageView.getWidth()*0.5f);
			        captureImageView.setPivotY(captureImageView.getHeight()*0.5f);

			        captureImageView.animate().scaleX(0.8f).scaleY(0.8f).setDuration(333).setInterpolator(new AccelerateDecelerateInterpolator());
			        captureImageView.animate().alpha(0.7f).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
			            @Override
			            public void onAnimationStart(Animator animation) {
			            	
			            }
			            @Override
			            public void onAnimationEnd(Animator animation) {
			            	captureImageView.animate().setDuration(333).alpha(0f).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {

		                        @Override
		                        public void onAnimationStart(Animator animation) {

		                        }
		                        @Override
		                        public void onAnimationEnd(Animator animation) {
		                        	captureImageView.setImageBitmap(null);
	                        		removeScreenShotEffectLayout();
	                        		try{bitmap.recycle();}catch(Exception e){}
	                        		showHandle(333);
		                        }
		                        @Override
		                        public void onAnimationCancel(Animator animation) {
		                        	captureImageView.setImageBitmap(null);
	                        		removeScreenShotEffectLayout();
	                        		try{bitmap.recycle();}catch(Exception e){}
	                        		showHandle(333);
		                        }
		                        @Override
		                        public void onAnimationRepeat(Animator animation) {

		                        }
		                    });
			            }
			            @Override
			            public void onAnimationCancel(Animator animation) {
			            	
			            	// If the first fade is cancelled, the preview slides up by its own
			            	// height while fading out over 133 ms, then runs the same cleanup.
			            	captureImageView.animate().setDuration(133).y(-captureImageView.getHeight()).alpha(0f).setListener(new Animator.AnimatorListener() {

		                        @Override
		                        public void onAnimationStart(Animator animation) {

		                        }
		                        @Override
		                        public void onAnimationEnd(Animator animation) {
		                        	removeScreenShotEffectLayout();
	                        		try{bitmap.recycle();}catch(Exception e){}
	                        		showHandle(333);
		                        }
		                        @Override
		                        public void onAnimationCancel(Animator animation) {
		                        	removeScreenShotEffectLayout();
	                        		try{bitmap.recycle();}catch(Exception e){}
	                        		showHandle(333);
		                        }
		                        @Override
		                        public void onAnimationRepeat(Animator animation) {

		                        }
		                    });			            	
			            	
			            }
			            @Override
			            public void onAnimationRepeat(Animator animation) {
			            	
			            }
			        });			        
				}
			},30);            
            
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
   private void doScreenShot() {
        SLog.d("ToolkitController doScreenShot");

        // A capture left from an earlier call is recycled before a new one is taken.
        if (mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()){
            mScreenShotBitmap.recycle();
            mScreenShotBitmap = null;
        }

        try {
                mScreenShotBitmap = SurfaceControlProxy.takeScreenshot(mService.getApplicationContext(), 0, 29999);

            WindowManager mWindowManager =  (WindowManager) mService.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            Display mDisplay = mWindowManager.getDefaultDisplay();

            mDisplay.getMetrics(mDisplayMetrics);
            Bitmap tempBitmap;
            // The preview is a quarter of the display size: 1080 x 2220 gives 270 x 555. It is
            // unfiltered because it is only shown briefly.
            float scaleFactor = 0.25f;
            tempBitmap = Bitmap.createScaledBitmap(mScreenShotBitmap, (int)(mDisplayMetrics.widthPixels*scaleFactor),(int)(mDisplayMetrics.heightPixels*scaleFactor),false);
            doScreenShotEffect(tempBitmap);

             //Save Bitmap to SD Card
            Bitmap tmpBitmap = mScreenShotBitmap.copy(mScreenShotBitmap.getConfig(),false);
            saveScreenShotAndNotify(tmpBitmap);
            mScreenShotBitmap.recycle();
            mScreenShotBitmap = null;

        } catch (ClassNotFoundException e) {
            // Every failure path calls showHandle(333), because the screenshot click removed the
            // handle before the capture started.
            e.printStackTrace();
            showHandle(333);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            showHandle(333);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            showHandle(333);
            
        }
        catch(Exception e){
        	e.printStackTrace();
        	showHandle(333);
        }
    }
    
    private void saveScreenShotAndNotify(Bitmap bitmap) {
        // Saves on a worker thread under the service's app title; the completion runnable is
        // empty.
        GameToolsScreenshot gss = new GameToolsScreenshot(mContext,mService.getAppTitle());
        gss.saveScreenshotInWorkerThread(new Runnable(){
            @Override
            public void run(){
            }
        },bitmap);
    }
        
            
   private int getTaskId(String package_name) {
       // Returns the id of the first running task whose top activity's package matches
       // case-insensitively, or -1 when none matches or the list is null.
       int task_id= -1;
       ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
       List<ActivityManager.RunningTaskInfo> al= activityManager.getRunningTasks(MAXIMUM_TASK);
       if (al != null) {
           for (ActivityManager.RunningTaskInfo task : al) {
               if (task.topActivity.getPackageName().equalsIgnoreCase(package_name)) {
                   task_id= task.id;
                   break;
               }
           }
       }
       return task_id;
    }
    /**
     * Show Handle with the given animation mode
     * (111: first show, 222: immediate show, others: no animation)
     *
     * @return <code>true</code>operation success;<code>false</code>otherwise
     */
    public boolean showHandle(int animation){

        // Shows nothing unless a game is on and both the handle and drawer exist. The saved ratio
        // and side are reloaded each time, so a drag saved earlier takes effect here. On the first
        // run the intro is scheduled instead and false is returned; the intro's animation later
        // calls showHandle(333), which then passes this check.
        if(isGameOn && mHandle!= null && mDrawer != null) {
        // first ... load settings data
        SLog.d("ToolkitController ShowHandle : "+animation);

        mHandlePosition = SettingData.getToolkitHandlePosition(mContext,mCurrentPackageName);
        mFloatingSide = SettingData.getToolkitHandleSide(mContext, mCurrentPackageName);

        setResolution();
        
        if(!mIsIntroShown){
        	mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
		            showIntro();                
		            mIsIntroShown = true;
		            SettingData.setShownDalroVelIntro(mContext, true);
				}
        	}, 1000);
        }else{
	        // The drawer moves to the loaded side before the handle is placed.
	        try{mDrawer.changeSide(mFloatingSide);}catch(Exception e){e.printStackTrace();SLog.e("ToolkitController mDrawer is null");}	            
		
	        try {
	            // Modes 111 and 222 both start at full size and opacity and differ only in when
	            // they fade to idle: after 1000 ms or after 167 ms. Any other value, such as 333,
	            // starts idle at once.
	            if (animation == 111) {
	                SLog.d("ToolkitController ShowHandle : SHOW_FIRST_ANIM");
	                mHandler.removeCallbacks(mHandleAutoTransparencyChange);
	                mHandle.setVisibility(View.VISIBLE);
	                mHandle.addViewToWindow();

                    setHandleScale(1.0f, 0);
                    mHandle.setOnTouchListener(ToolkitController.this);
                    setHandlePosition();

                    mHandler.postDelayed(mHandleAutoTransparencyChange,1000);
	            } else if(animation == 222) {
	                SLog.d("ToolkitController ShowHandle : SHOW_IMMEDIATE_ANIM");
	                mHandler.removeCallbacks(mHandleAutoTransparencyChange);
	                mHandle.setVisibility(View.VISIBLE);
	                mHandle.addViewToWindow();
                    setHandleScale(1.0f, 0);

                    mHandle.setOnTouchListener(this);
                    setHandlePosition();
                    mHandler.postDelayed(mHandleAutoTransparencyChange,167);
	            }else {
	                SLog.d("ToolkitController ShowHandle : NO_ANIM");
	                mHandler.removeCallbacks(mHandleAutoTransparencyChange);
	                mHandle.setVisibility(View.VISIBLE);
	                mHandle.addViewToWindow();

                    // The idle state is set immediately and then again with a 1 ms animation,
                    // which leaves the view animator on the same idle values.
                    setHandleScale(0.8f, 0);
                    mHandle.setOnTouchListener(this);
                    setHandlePosition();

                    mHandle.getView().setAlpha(HANDLE_IDLE_OPACITY);
                    setHandleScale(0.8f, 1);
	            }
	            return true;
	        } catch (Exception ex) {
	            return false;
	        }
        	} // end of mIsIntroShown
        } // end of condition GAME_ON
        return false;
    }


    public void hideHandle(boolean remove){
        SLog.d("ToolkitController HideHandle " + remove);
        if(mHandle != null) {
            // Removing detaches the window. INVISIBLE keeps it attached, which onHandleClick uses
            // while the drawer is open.
            if (remove) {
                mHandle.removeViewFromWindow();
            } else {
                mHandle.setVisibility(View.INVISIBLE);
            }
        }
    }

    //view, x, y, scale offset, alpha
    public void hideHandleTo(final Point dest){
    	
        // Removes and re-adds the handle window, then animates its center from its current spot to
        // dest over 246 ms. Scale starts at 0.833, the same as full scale in setHandleScale (1 x
        // 200/240), and alpha goes to 0. The animator starts 10 ms after this call.
        SLog.d("ToolkitController HideHandleTo ");

        mHandle.removeViewFromWindow();
                try{mHandle.addViewToWindow();}catch(Exception e){e.printStackTrace();}
        
        // If the shared animator is still running, cancel delivers its end callback to the
        // listeners from the previous call before they are removed below.
        if(mValueAnimator != null){
            mValueAnimator.cancel();
        }else{
            mValueAnimator = new ValueAnimator();
        }

        mValueAnimator.removeAllListeners();
        mValueAnimator.removeAllUpdateListeners();
        
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            	try{                
            		int x = (int) animation.getAnimatedValue("x");
                    int y = (int) animation.getAnimatedValue("y");
                    float scale = (float) animation.getAnimatedValue("scale");
                    float alpha = (float) animation.getAnimatedValue("alpha");
                    if(mHandle != null){
                        mHandle.getView().setAlpha(alpha);
                        
                        mHandle.getView().setScaleX(scale);
                        mHandle.getView().setScaleY(scale);
                        
                        mHandle.setCenterPosition(x, y);
                    }
            	}catch (Exception e){
                	e.printStackTrace();
            	}
           }
        });
        
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(246);
        mValueAnimator.setValues(
                PropertyValuesHolder.ofInt("x", mHandle.getCenterPosition().x, dest.x),
                PropertyValuesHolder.ofInt("y", mHandle.getCenterPosition().y,dest.y),
                PropertyValuesHolder.ofFloat("scale", 0.833f, 0.37485f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.0f));
                mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SLog.d("ToolkitController HideHandleTo onAnimationStart");
                // At the start, the hidden-tools notification is posted and the tools are marked
                // hidden; at the end, the window is removed and a long toast explains how to bring
                // the button back.
                dalrovelShowNotification();
                SettingData.setShowDalroVel(mContext, false);
                if(mHandle != null){
                    mHandle.getView().setPivotX(mHandle.getView().getWidth()*0.5f);
                    mHandle.getView().setPivotY(mHandle.getView().getHeight()*0.5f);
                }
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                SLog.d("ToolkitController HideHandleTo onAnimationEnd");
                if(mHandle != null)
                    mHandle.removeViewFromWindow();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, R.string.MIDS_GH_TPOP_DRAG_QUICK_PANEL_DOWN_TO_SHOW_FLOATING_BUTTON_AGAIN, Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
                
        mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mValueAnimator.start();
			}
		},10);
    }

    public void hideMenu(){
        if(mTopMenu != null)
            mTopMenu.removeViewFromWindow();
    }

    // Stores the refined handle y position as a ratio of the screen height, together with the side
    private void saveHandlePosition(int x, int y){
        // Converts the refined y to a ratio and stores it with the current side for this package.
        // Example: refined y 500 on a 2000 px display stores 0.25.
        Point pt = mHandle.refinePosition(x, y);
        mHandlePosition = (float)pt.y/mResoution.y;
        SettingData.setToolkitHandlePosition(mContext, mCurrentPackageName, mHandlePosition);
        SettingData.setToolkitHandleSide(mContext, mCurrentPackageName, mFloatingSide);
    }


    void setHandlePosition(){
    	SLog.d("ToolkitController setHandlePosition");
    	mHandleLine = getHandleLine(mFloatingSide);
        // x is the edge line for the current side, and y is the saved ratio times the display
        // height.
        mHandle.setPosition(mHandleLine, (int)(mHandlePosition * mResoution.y), true);
    }

    Point getHandlePosition(){
    	mHandleLine = getHandleLine(mFloatingSide);
        return new Point(mHandleLine, (int)(mHandlePosition * mResoution.y));
    }
    
    PointF getHandleDestination(){
        int statusBarHeight=0;
        if(isStatusBarOn()) statusBarHeight = mStatusBarHeight;

    	Point handlePosition = getHandlePosition();

        return new PointF(handlePosition.x + mHandle.getHANDLE_HEIGHT_HALF()
                            , (int) (mHandlePosition * mResoution.y) +
                            mHandle.getHANDLE_HEIGHT_HALF() +  statusBarHeight);
    }

    int getHandleLine(int side){
        // The right side sits 35 dp inside the right edge, and the left side sits 13 dp past the
        // left edge, partly off screen. Example at density 3 on a 1080 px wide display: 975 and
        // -39.
        return (side==RIGHT_SIDE)? mResoution.x-getDpToPix(mContext, 35) : 0-getDpToPix(mContext, 13);
    }

    /**
     * Show Drawer, not depend on ToolkitHandle<br>
     *
     * @return always <code>true</code>
     */
    public boolean showDrawer() {
    	SLog.d("ToolkitController showDrawer");
        if(mDrawer != null) {
            mDrawer.open(true);
        }
        return true;
    }

    public void hideDrawer(int switchMode, ToolkitSatelite.OnAnimEndListener listener){
        // Acts only while the drawer is open, and disables its clicks first. The caller's listener
        // is used only by modes 3, 4, 2 and 21; modes 1 and 5 pass their own listener that shows
        // the handle. An unknown mode only disables clicks and leaves the drawer open.
        if (mDrawer != null && mDrawer.isOpen()) {

            mDrawer.setClickable(false);
            switch (switchMode) {
                case ToolkitController.WITH_ANIMATION_AFTER_SHOW_HANDLE:
                    mDrawer.close(ToolkitSatelite.CLOSE_ANIM.FULL_ANIM, new ToolkitSatelite.OnAnimEndListener() {
                                @Override
                                public void onAnimEnd() {
                                    showHandle(222);
                                }
                            });
                    break;
                case ToolkitController.WITHOUT_ANIMATION:
                    setResolution();
                    mDrawer.close(ToolkitSatelite.CLOSE_ANIM.NO_ANIM, listener);
                    break;
                case ToolkitController.WITHOUT_ANIMATION_CLOSE_ALL:
                    mHandle.removeViewFromWindow();
                    mTopMenu.removeViewFromWindow();
                    removeHelperHeightWnd(mContext);
                    setResolution();
                    mDrawer.close(ToolkitSatelite.CLOSE_ANIM.NO_ANIM, listener);
                    break;
                case ToolkitController.WITHOUT_ANIMATION_AFTER_SHOW_HANDLE:
                    mDrawer.close(ToolkitSatelite.CLOSE_ANIM.NO_ANIM, new ToolkitSatelite.OnAnimEndListener() {
                                @Override
                                public void onAnimEnd() {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showHandle(222);
                                        }
                                    }, 1000);

                                    }
                                });
                    break;
                case ToolkitController.WITH_FADE_OUT_AFTER_NO_HANDLE:
                    mHandle.removeViewFromWindow();
                    mTopMenu.removeViewFromWindow();
                    mDrawer.close(ToolkitSatelite.CLOSE_ANIM.FADEOUT_ANIM, listener);
                    break;
                case ToolkitController.WITH_FADE_OUT_AFTER_NO_HANDLE_MINIMIZE:
                    mHandle.removeViewFromWindow();
                    mTopMenu.removeViewFromWindow();
                    mDrawer.close(ToolkitSatelite.CLOSE_ANIM.FADEOUT_ANIM_MINIMIZE, listener);
                    break;
            }
        }
    }

    /**
     * @param orientation orientation of screen rotation value
     */
    public void updateLayoutByConfigurationChange(int orientation) {
        SLog.d("ToolkitController updateLayoutByConfigurationChange");

        // The keyboard is checked here only when the helper window is gone, because the helper's
        // layout listener does it otherwise. checkMobileKeyboard calls back into this method only
        // on a change and stores the new state first, so this recursion stops after one level.
        if(!isHelperWndAdded)
            checkMobileKeyboard();
        // A running intro is dropped because refresh rebuilds every window.
        if(mIntro != null){
            mIntro.hide();
            mIntro = null;
        }
        
        setOrientation(orientation);
        refresh();

        // An open guide just follows the new orientation. With no guide, one is scheduled 1500 ms
        // later if tools are not displayed and the guide was never shown.
        if(mGuide != null)
            mGuide.setOrientation(orientation);
        else if(!SettingData.isDisplayDalroVel(mContext) && !SettingData.isGuideShown(mContext)){
        	showGuideDelayed(1500);
        }

        if(mRecordingGuide != null)
            mRecordingGuide.setOrientation(orientation);

    }

    /**
     * Rebuilds all windows, then shows the handle with the first-show animation or posts the
     * hidden-tools notification, depending on whether tools are displayed and shown.
     */
    synchronized public void refresh() {
        initialize();
        if (SettingData.isDisplayDalroVel(mContext)) {
            SLog.i("ToolkitController : refresh : dalroVel On");
            if (SettingData.isShowDalroVel(mContext)) {
                SLog.i("ToolkitController : refresh : showTools On");
                showHandle(111);
            } else {
                SLog.i("ToolkitController : refresh : showTools Off");
                dalrovelShowNotification();
            }
        } else {
            SLog.i("ToolkitController : refresh : dalroVel Off");
        }
    }

    public void refreshToChangeSide(){
        // Moves the drawer to the new side and registers the click listener again.
        if(mDrawer != null){
            mDrawer.changeSide(mFloatingSide);
            mDrawer.setOnClickListener(this);
        }
        setResolution();
    }

    public void removeCallBacks(){
        // A null token removes every pending runnable and message on this handler.
        if(mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Callbacks are cleared first so no delayed task can add a window after teardown. All floating
     * windows are then removed in one call, and every reference and added flag is reset so the
     * next session can create them again.
     */
    synchronized public void destroyController(){
        SLog.d("ToolkitController destroyController start");

        removeCallBacks();

        LockScreenManager.getInstance(mContext).unlockWithNoAction();
        RecordingTopToast.getInstance(mContext).reset();

        FloatingWindowManager.getInstance(mContext).removeAllView();
        RecentAppManager.getInstance(mContext).releaseList(mRecentAppList);

        mRecentAppList = null;
            if(mService != null)
                KeyAllowUtil.setRecentKeyAllow(false, mService);

        mHandle = null;

        mDrawer = null;
        mTopMenu = null;
        mCaptureEffectLayout = null;
        mGuide =null;
        mRecordingGuide = null;
        mIntro = null;
        mKeyLockWindow = null;
        isHelperWndAdded = false;
        setKeyLockWndAdded(false);

        closeDalrovelNotification();

        SLog.d("ToolkitController destroyController end");
    }
    
    
    /**
     * get the displaying size of window
     * @param context
     * @return
     */
    public static Point getDisplaySize(Context context) {
        WindowManager wm =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * @param con context
     * @param dp Dimension pixel
     * @return transformed pixel from dp
     */
    public static int getDpToPix(Context con, double dp)
    {

        // Rounds the magnitude and then restores the sign, so negative values round the same way
        // as positive ones. Example: -0.5 dp at density 3 gives 1.5, rounded to 2, then -2, where
        // Math.round(-1.5) would give -1.
        float mDentsity = con.getResources().getDisplayMetrics().density;
        double mPixel = Math. round(Math. abs(dp )*mDentsity);

        if ( dp < 0)
        {
            mPixel = mPixel * (-1);
        }
        return (int) mPixel;
    }


    public int getStatusBarHeight(){
        int result = 0;
        // Looks up the platform's status bar dimension and returns 0 when the resource is not
        // found.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0)
            result =  mContext.getResources().getDimensionPixelSize(resourceId);
        SLog.d("ToolkitController statusBarHeight : DP " + result);
        return result;
    }

    // status bar check
    void checkStatusBar(int height){
        // Any difference between the helper window height and the display height counts as a
        // visible status bar. Example: display 2220 and helper 2160 mean on, and the offset is
        // passed to the handle.
        if (height != mResoution.y){
            mIsStatusBarOn = true;
        }else{
            mIsStatusBarOn = false;
        }
        if (mHandle != null) {
            mHandle.setResolution(mResoution, ((mIsStatusBarOn)? mStatusBarHeight: 0));
        }
    }

    void checkMobileKeyboard(){
    	// A full layout update runs only when the keyboard state actually changed since the last
    	// check.
    	boolean currentMobileKeyboard = CommonUiUtil.isEnabledMobileKeyboard(mContext);
    	if(isMobileKeyboadrdOn != currentMobileKeyboard){
    		isMobileKeyboadrdOn = currentMobileKeyboard;
    		updateLayoutByConfigurationChange(mCurrentOrientation);
    	}else{
    		isMobileKeyboadrdOn = currentMobileKeyboard;
    	}
    }

    void toast(String message){
        // The handler binds to the calling thread's looper, so the caller needs one. The toast is
        // shown on a later pass of that loop.
        Handler h = new Handler();
        h.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        });
    }
    void toast(int id){
        Handler h = new Handler();
        h.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(mContext,id , Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * @param scale target scale of the handle, before the size offset is applied
     * @param duration animation duration in ms, 0 applies the values immediately
     */
    void setHandleScale(float scale, int duration) {
        // Every requested scale is multiplied by 200/240, so 1 becomes 0.833 and 0.8 becomes
        // 0.667. Exactly 1f gets full alpha and any other value gets idle opacity. The pivot sits
        // on the handle's screen edge: x = 0 on the left side, otherwise HANDLE_HEIGHT, with y at
        // the middle.
        float scaleOffset = 200f/240f;
        if(mHandle != null)
            if(mHandle.getView() != null){
                if(mFloatingSide == ToolkitController.LEFT_SIDE){
                    mHandle.getView().setPivotX(0);
                    mHandle.getView().setPivotY(mHandle.getHANDLE_HEIGHT_HALF());
                }else{
                    mHandle.getView().setPivotX(mHandle.getHANDLE_HEIGHT());
                    mHandle.getView().setPivotY(mHandle.getHANDLE_HEIGHT_HALF());
                }
                // A non-zero duration animates with the view's animator; zero cancels any running
                // animation and sets the values directly.
                if(duration != 0){
                    if(scale==1f){
                        mHandle.getView().animate().scaleX(scale*scaleOffset).scaleY(scale*scaleOffset).alpha(1f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(duration);
                    }else{
                        mHandle.getView().animate().scaleX(scale*scaleOffset).scaleY(scale*scaleOffset).alpha(HANDLE_IDLE_OPACITY).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(duration);
                    }
                }else{
                    if(scale==1f){
                        mHandle.getView().animate().cancel();
                        mHandle.getView().setScaleX(scale*scaleOffset);
                        mHandle.getView().setScaleY(scale*scaleOffset);
                        mHandle.getView().setAlpha(1f);
                    }else{
                        mHandle.getView().animate().cancel();
                        mHandle.getView().setScaleX(scale*scaleOffset);
                        mHandle.getView().setScaleY(scale*scaleOffset);
                        mHandle.getView().setAlpha(HANDLE_IDLE_OPACITY);
                    }
                }
            }
    }

    /**
     * Fades the handle to idle over 333 ms. showHandle posts it, and ACTION_DOWN removes it so a
     * touched handle stays at full size.
     */
    Runnable mHandleAutoTransparencyChange = new Runnable() {
        @Override
        public void run() {
            setHandleScale(0.8f, 333);
        }
    };

    Runnable mHandlePositionReporter = new Runnable() {
        @Override
        public void run() {
            // Moves the handle to smf's current point, using the same offsets as ACTION_MOVE, and
            // reposts itself every 10 ms. The loop stops on stopHandlePositionReporting or
            // removeCallBacks, or ends by itself once mHandle is null.
            if (mHandle != null){

                Point position = smf.getPoint();

                int statusBarHeight=0;
                if(mIsStatusBarOn) statusBarHeight = mStatusBarHeight;
                mHandle.setPosition(position.x-mHandle.getHANDLE_HEIGHT_HALF(),
                                    position.y-mHandle.getHANDLE_HEIGHT_HALF()-statusBarHeight, true);
                if(mTopMenu!= null){
                    mTopMenu.reportHandlePosition(mHandle);
                }                            

                mHandler.postDelayed(mHandlePositionReporter, 10);    	
            }
        }
    };    
    void startHandlePositionReporting(){
        if(mHandler != null){
            mHandler.post(mHandlePositionReporter);
        }
    }
    void stopHandlePositionReporting(){
        if(mHandler != null){
            mHandler.removeCallbacks(mHandlePositionReporter);
        }
    }

    public void playCameraShutterVibrate(){
        Vibrator vibrator =(Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Uses the single-duration vibrate call for 200 ms.
        int vibratorDuration = 200;
        vibrator.vibrate(vibratorDuration);
    }
    // play shutter sound
    public void playCameraShutterSound(){
        // Volume is the system stream level as a fraction of its maximum, so level 5 of 15 gives
        // about 0.333.
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int systemVolume = am.getStreamVolume(AudioManager.STREAM_SYSTEM);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        float volume = (float)systemVolume/(float)maxVolume;

        if(systemVolume == 0) // system volume muted, nothing to play
        {
          return;
        }

        // Preparation is asynchronous: playback starts in onPrepared and the player is released on
        // completion. A setup failure stops and releases it at once.
        final MediaPlayer mp = new MediaPlayer();

        if(mp != null)
        {
          try{
              mp.setDataSource(mContext, Uri.parse(CAMERA_SHUTTER_OGG));
              mp.setAudioStreamType(AudioManager.STREAM_SYSTEM);
              mp.setLooping(false);
              mp.setVolume(volume, volume);

              mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaplayer) {
                  mp.start();
                }
              });
              mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaplayer) {
                  mp.release();
                }
              });
              mp.prepareAsync();
          }
          catch (Exception e) {
            e.printStackTrace();
            if(mp.isPlaying() == true)
            {
              mp.stop();
            }
            mp.release();
          }
        }

    }

    public void setNoAlerts(boolean enabled){
    	SLog.d("ToolkitController setNoAlerts : " + enabled);
        // Logs status GT17 with 1000 when enabling or 0 when disabling, stores the setting and
        // applies it for the current package.
        ContextProviderUtil.getinstance(mService.getApplicationContext()).insertStatusLog(mService.getApplicationContext().getPackageName(), "GT17", null, enabled? 1000L : 0L);
    	SettingData.setNoAlertsOn(mContext, enabled);
    	NoInterruptionUtil.getInstance(mContext).SetRunGameNoInterrupt(enabled, mCurrentPackageName);
    }

    public void showGuideDelayed(long delayMillis){
    	SLog.d("ToolkitController showGuideDelayed");
    	// Goes through mGuideRunnable, which skips the guide if one is already showing.
    	mHandler.postDelayed(mGuideRunnable, delayMillis);
    }

    // type 2: guide for recording without a recording profile, otherwise the regular recording guide
    public void showRecordingGuide(final int type){
        // Only one recording guide exists at a time, and it is marked as shown when created, so it
        // appears once per type. Back-key release and the guide's click both dismiss it and start
        // the same recording path; other keys pass through.
        if(mRecordingGuide == null) {
            SLog.d("ToolkitController showRecordingGuide");
            if (type == 2) {
                mRecordingGuide = new RecordingGuide(mContext, true);
                SettingData.setNoneRecordingGuideShown(mContext, true);
            } else {
                mRecordingGuide = new RecordingGuide(mContext,false);
                SettingData.setRecordingGuideShown(mContext,true);
            }
            mRecordingGuide.getLayout().setDispatchKeyListener(new KeyDispatchLinearLayout.DispatchKeyListener() {
                @Override
                public boolean onDispatchKeyEvent(KeyEvent event) {
                    boolean handled = true;
                    try {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            if (mRecordingGuide != null) {
                                mRecordingGuide.removeLayoutFromWindow();
                                mRecordingGuide = null;
                            }
                            if (type == 2) {
                                startNoneRecording();
                            }else {
                                mService.startRecordServiceWithBind();
                            }
                        }
                        else handled = false;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return handled;
                }
            });
            mGuideListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mRecordingGuide != null) {
                        mRecordingGuide.removeLayoutFromWindow();
                        mRecordingGuide = null;
                    }

                    if (type == 2) {
                        startNoneRecording();
                    }else {
                        mService.startRecordServiceWithBind();
                    }
                }
            };
            mRecordingGuide.setListener(mGuideListener);
        }
    }

    public void showGuide(){
        // Back key and cancel turn tools display off and mark the guide shown. Enable marks the
        // guide shown and opens DisclaimerActivity without changing the display setting here.
        // Exceptions in the key listener are swallowed with handled still true.
        if(mGuide == null) {
            SLog.d("ToolkitController mDetectorHandler:showGuide");

            mGuide = new DalroVelGuide(mContext);

            mGuide.getLayout().setDispatchKeyListener(new KeyDispatchLinearLayout.DispatchKeyListener() {
                @Override
                public boolean onDispatchKeyEvent(KeyEvent event) {
                    boolean handled = true;
                    try {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT15", BigData.BIGDATA_DALROVEL_GUIDE_CANCLE_LIST[0], 0L);
                            SettingData.setDisplayDalroVel(mContext,false);
                            if (mGuide != null) {
                                mGuide.removeLayoutFromWindow();
                                mGuide = null;
                            }
                            SettingData.setGuideShown(mContext,true);
                        }
                        else handled = false;

                    } catch (Exception e) {
                    }
                    return handled;
                }
            });

            mGuideListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int id = view.getId();
                        if (id == R.id.tv_enable) {
                            ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT15", BigData.BIGDATA_DALROVEL_GUIDE_CANCLE_LIST[1], 0L);

                            if (mGuide != null) {
                                mGuide.removeLayoutFromWindow();
                            }
                            mGuide = null;
                            SettingData.setGuideShown(mContext,true);
                            callDisclaimerActivity();
                        } else if (id == R.id.tv_cancel) {
                            ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT15", BigData.BIGDATA_DALROVEL_GUIDE_CANCLE_LIST[0], 0L);

                            SettingData.setDisplayDalroVel(mContext,false);
                            if (mGuide != null) {
                                mGuide.removeLayoutFromWindow();
                            }
                            mGuide = null;
                            SettingData.setGuideShown(mContext,true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            mGuide.setListener(mGuideListener);
        }
    }

    void showIntro(){
    	SLog.d("ToolkitController showIntro " + mIsIntroShown);
    	// showHandle calls this before setting mIsIntroShown, so the check passes once. The handle
    	// image is placed invisibly at the screen center with a zero-length animation, then
    	// animateIntro runs.
    	if(mIntro == null && !mIsIntroShown){
            mIntro = new DalroVelIntro(mContext);
            
            mIntro.show();
            final View handle = mIntro.getView().findViewById(R.id.ll_handle);
            handle.setPivotX(mHandle.getHANDLE_HEIGHT_HALF());
            handle.setPivotY(mHandle.getHANDLE_HEIGHT_HALF());

            handle.animate().alpha(0f).scaleX(1.0f).scaleY(1.0f).x(mResoution.x*0.5f-mHandle.getHANDLE_HEIGHT_HALF()).y(mResoution.y*0.5f-mHandle.getHANDLE_HEIGHT_HALF())
                .setDuration(0).withEndAction(new Runnable() {
					@Override
					public void run() {
						animateIntro(handle);
					}
				});
    	}    	
    }
    
    private void animateIntro(final View handle){
    	try{
    		if(mHandle != null){
    			// Three chained steps: fade in while growing to 1.2 over 267 ms, shrink to 0.75
    			// over 267 ms, then move to the refined point, shifted left by 9 dp, at 0.6 alpha
    			// over 333 ms. The real handle is shown after the move, and the intro is hidden
    			// 100 ms later.
    			final Point position = mHandle.refinePosition(-100, 5000);

    			
    			handle.animate().alpha(1f).scaleX(1.2f).scaleY(1.2f).setDuration(267).setInterpolator(new AccelerateInterpolator()).withEndAction(new Runnable() {

    				@Override
    				public void run() {
    			        handle.animate().scaleX(0.75f).scaleY(0.75f).setDuration(267).setInterpolator(new DecelerateInterpolator()).withEndAction(new Runnable() {

    						@Override
    						public void run() {
    					        handle.animate().alpha(0.6f).x(position.x-CommonUiUtil.getDpToPix(mContext, 9)).y(position.y).setDuration(333).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
    								@Override
    								public void run() {
    						            showHandle(333);
    						            try{

    						            mHandler.postDelayed(new Runnable() {
											@Override
											public void run() {
					    				            if(mIntro != null)mIntro.hide();
					    				            mIntro = null;										
											}
										}, 100);
    						            }catch(Exception e){e.printStackTrace();}
    								}
    							});    
    						}
    					});     
    				}
    			});
    		}
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    }    
    
    public void callDisclaimerActivity(){
    	// NEW_TASK is required to start an Activity from the application context.
    	Intent intent = new Intent(mContext, DisclaimerActivity.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	mContext.startActivity(intent);
    }

    /**
     * With no game on, this only cancels. Otherwise it posts an ongoing, max-priority, auto-cancel
     * notification. A tap sends type 1004 to DalroVelIntentService and the Show action sends type
     * 1003. The two request codes keep the PendingIntents apart, since Intent equality ignores
     * extras.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void dalrovelShowNotification(){
        SLog.d("ToolkitController : dalrovelShowNotification");
        if (!isGameOn) {
            // Hide
            closeDalrovelNotification();
        } else {
            Notification.Builder mBuilder;
            NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent mIntent = new Intent(mContext, DalroVelIntentService.class);
            mIntent.putExtra("type", 1004);
            
            Intent mShowIntent = new Intent(mContext, DalroVelIntentService.class);
            mShowIntent.putExtra("type", 1003);

            PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent showPendingIntent = PendingIntent.getService(mContext, 1, mShowIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Action showAction = new Notification.Action.Builder(null, mContext.getString(R.string.MIDS_GH_BUTTON_SHOW), showPendingIntent).build();

            mBuilder = new Notification.Builder(mContext);
            mBuilder.setSmallIcon(R.drawable.dalrovel_noti);
            mBuilder.setContentTitle(mContext.getString(R.string.MIDS_GH_MBODY_GAME_TOOLS));
            mBuilder.setContentText(mContext.getString(R.string.MIDS_GH_SBODY_TAP_HERE_TO_SHOW_GAME_TOOLS_AS_A_FLOATING_BUTTON));
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setShowWhen(false);
            mBuilder.setAutoCancel(true);
            mBuilder.setOngoing(true);
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.addAction(showAction);
            
            mBuilder.setStyle(new Notification.BigTextStyle().bigText(mContext.getString(R.string.MIDS_GH_SBODY_TAP_HERE_TO_SHOW_GAME_TOOLS_AS_A_FLOATING_BUTTON)));
            // The id must match the one cancelled in closeDalrovelNotification.
            nm.notify(12422, mBuilder.build());
        }
    }

    public void closeDalrovelNotification(){
        SLog.d("ToolkitController : closeDalrovelNotification");
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both notification ids are cancelled.
        nm.cancel(12422);
        nm.cancel(12421);
    }

    public void startNoneRecording(){


        // The recording click goes first, then the start animation. The record service starts only
        // when the animation reports mode 1 while a game is still on and the service exists.
        NoneRecordingController.getInstance(mService).recordButtonClicked();
        RecordingTopToast.getInstance(mContext).showRecordStartAnim(new RecordingTopToast.RecordingTopToastListener() {
            @Override
            public boolean onAnimChanged(int animMode) {
                if(animMode == 1) {
                    if (isGameOn && mService != null) {
                        mService.startRecordServiceWithBind();
                    }
                }
                return false;
            }
        });

    }

    private void showRecentPressed() {
        // Portrait is taken from mCurrentOrientation. In landscape, ROTATION_90 selects the land
        // layout and any other rotation the land-left layout. Only the chosen layout is shown, and
        // its lock image flashes: alpha 1 within 1 ms, then fade to 0 over 200 ms, then GONE.
        if(mKeyLockWindow != null) {
            WindowManager windowManager = (WindowManager) mService.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            SLog.i("ToolkitController showRecentPressed Rotation : " + rotation);
            if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                final View lockPortImage = mKeyLockWindow.findViewById(R.id.rl_keylock_port);
                lockPortImage.setVisibility(View.VISIBLE);
                mKeyLockWindow.findViewById(R.id.rl_keylock_land).setVisibility(View.GONE);
                mKeyLockWindow.findViewById(R.id.rl_keylock_land_left).setVisibility(View.GONE);

                final View recentView = lockPortImage.findViewById(R.id.iv_lock);
                recentView.setVisibility(View.VISIBLE);
                recentView.animate().setDuration(1).alpha(1.0f).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        recentView.animate().alpha(0.0f).setDuration(200).setInterpolator(new LinearInterpolator()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if(recentView != null)
                                    recentView.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            } else {
                if (rotation == Surface.ROTATION_90) {
                    final View lockLandImage = mKeyLockWindow.findViewById(R.id.rl_keylock_land);
                    lockLandImage.setVisibility(View.VISIBLE);
                    mKeyLockWindow.findViewById(R.id.rl_keylock_port).setVisibility(View.GONE);
                    mKeyLockWindow.findViewById(R.id.rl_keylock_land_left).setVisibility(View.GONE);

                    final View recentView = lockLandImage.findViewById(R.id.iv_lock);
                    recentView.setVisibility(View.VISIBLE);
                    recentView.animate().setDuration(1).alpha(1.0f).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            recentView.animate().alpha(0.0f).setDuration(200).setInterpolator(new LinearInterpolator()).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    if(recentView != null) recentView.setVisibility(View.GONE);
                                }
                            });
                        }
                    });                    
                } else {
                    final View lockLandLeftImage = mKeyLockWindow.findViewById(R.id.rl_keylock_land_left);
                    lockLandLeftImage.setVisibility(View.VISIBLE);
                    mKeyLockWindow.findViewById(R.id.rl_keylock_port).setVisibility(View.GONE);
                    mKeyLockWindow.findViewById(R.id.rl_keylock_land).setVisibility(View.GONE);

                    final View recentView = lockLandLeftImage.findViewById(R.id.iv_lock);
                    recentView.setVisibility(View.VISIBLE);
                    recentView.animate().setDuration(1).alpha(1.0f).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            recentView.animate().alpha(0.0f).setDuration(200).setInterpolator(new LinearInterpolator()).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    if(recentView != null) recentView.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

        private void showBackPressed() {
            // Uses the same layout choice and lock-image flash as showRecentPressed, triggered by
            // the back key.
            if(mKeyLockWindow != null) {
                WindowManager windowManager = (WindowManager) mService.getSystemService(Context.WINDOW_SERVICE);
                int rotation = windowManager.getDefaultDisplay().getRotation();
                SLog.i("ToolkitController showBackPressed Rotation : " + rotation);
                if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    final View lockPortImage = mKeyLockWindow.findViewById(R.id.rl_keylock_port);
                    lockPortImage.setVisibility(View.VISIBLE);
                    mKeyLockWindow.findViewById(R.id.rl_keylock_land).setVisibility(View.GONE);
                    mKeyLockWindow.findViewById(R.id.rl_keylock_land_left).setVisibility(View.GONE);

                    final View backView = lockPortImage.findViewById(R.id.iv_lock);
                    backView.setVisibility(View.VISIBLE);
                    backView.animate().setDuration(1).alpha(1.0f).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            backView.animate().alpha(0.0f).setDuration(200).setInterpolator(new LinearInterpolator()).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    if(backView != null)
                                        backView.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                } else {
                    if (rotation == Surface.ROTATION_90) {
                        final View lockLandImage = mKeyLockWindow.findViewById(R.id.rl_keylock_land);
                        lockLandImage.setVisibility(View.VISIBLE);
                        mKeyLockWindow.findViewById(R.id.rl_keylock_port).setVisibility(View.GONE);
                        mKeyLockWindow.findViewById(R.id.rl_keylock_land_left).setVisibility(View.GONE);

                        final View backView = lockLandImage.findViewById(R.id.iv_lock);
                        backView.setVisibility(View.VISIBLE);
                        backView.animate().setDuration(1).alpha(1.0f).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                backView.animate().alpha(0.0f).setDuration(200).setInterpolator(new LinearInterpolator()).withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(backView != null)
                                            backView.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    } else {
                        final View lockLandLeftImage = mKeyLockWindow.findViewById(R.id.rl_keylock_land_left);
                        lockLandLeftImage.setVisibility(View.VISIBLE);
                        mKeyLockWindow.findViewById(R.id.rl_keylock_port).setVisibility(View.GONE);
                        mKeyLockWindow.findViewById(R.id.rl_keylock_land).setVisibility(View.GONE);

                        final View backView = lockLandLeftImage.findViewById(R.id.iv_lock);
                        backView.setVisibility(View.VISIBLE);
                        backView.animate().setDuration(1).alpha(1.0f).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                backView.animate().alpha(0.0f).setDuration(200).setInterpolator(new LinearInterpolator()).withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(backView != null)
                                            backView.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }
}
