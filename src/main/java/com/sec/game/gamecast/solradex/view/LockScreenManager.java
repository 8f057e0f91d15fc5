/*
 * Shows a full-screen translucent black overlay window that takes all touches and shows the
 * battery level and the no-alerts state, until the user swipes far enough to dismiss it. lock
 * builds fresh views and window params, sets the swipe threshold to half the shorter screen side,
 * adds the window through FloatingWindowManager under TAG, and registers a battery receiver. The
 * touch listener records where a touch begins, fades the overlay and text in proportion to the
 * drag distance, and calls unlock once the threshold is passed. unlock removes the window and
 * posts the end action given to lock; unlockWithNoAction removes it without running that action.
 * One shared instance holds all of this state, and its public entry points are synchronized.
 */
package com.sec.game.gamecast.solradex.view;

import sem.WindowManagerLayoutParamsSem;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.GTHandler;
import com.sec.game.gamecast.common.utility.KeyAllowUtil;
import com.sec.game.gamecast.solradex.FloatingWindowManager;
import com.sec.game.gamecast.solradex.R;
import com.sec.game.gamecast.solradex.toolkit.KeyDispatchFrameLayout;

public class LockScreenManager {
    private static final String TAG = "LockScreenManager";
    private static final float LOCK_SCRREN_ALPHA = 0.90f;
    private static final float ON_TOUCH_SCRREN_ALPHA = 0.70f;
    private static final int LOCK_SCRREN_COLOR = Color.rgb(0, 0, 0);
    /**
     * There is a single shared instance; getInstance replaces its context on every call, and later
     * system calls use that newest context.
     */
    private static  LockScreenManager mInstance = null;

    /**
     * This is only a default; each lock call recomputes it from the display size.
     */
    private float SWIPE_CRTERION = 720;
    private WindowManager.LayoutParams mParams;
    private KeyDispatchFrameLayout mMainView;
    private FrameLayout mLockView = null;
    private RelativeLayout mTextLayout = null;
    private PointF mTouchPoint;
    private PointF mMovingPoint;
    private boolean mTouchFlag = false;
    private Context mContext = null;

    private int mPrevBatteryPercent = 0;
    private int mBatteryPercent = 0;
    /**
     * This flag is static and public; the touch listener and battery updates do nothing while it
     * is false.
     */
    public static boolean mIsLocked = false;
    /**
     * unlock posts this action, while unlockWithNoAction drops it without running it.
     */
    private Runnable mWithEndAction = null;

    private LockScreenManager(Context context){
        mContext = context;
    }

    public static synchronized LockScreenManager getInstance(Context context){
        if(mInstance == null) {
            mInstance = new LockScreenManager(context);
        } else {
            mInstance.mContext = context;
        }
        return mInstance;
    }

    public synchronized void lock(Runnable withEndAction){
        SLog.i("LockScreenManager lock");
        // Each lock builds a new view tree and new params; failures inside these steps are printed
        // and do not stop the lock.
        inflate();
        setParams();

        WindowManager winMan = (WindowManager)mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = winMan.getDefaultDisplay();
        DisplayMetrics m = new DisplayMetrics();
        display.getMetrics(m);
        // The threshold is half of the shorter side; for example, a 1080x2280 display gives 540px
        // in either orientation.
        if(m.heightPixels > m.widthPixels){
            SWIPE_CRTERION = m.widthPixels * 0.5f;
        }else{
            SWIPE_CRTERION = m.heightPixels * 0.5f;
        }

        FloatingWindowManager.getInstance(mContext).addView(mMainView, mParams, TAG);
        // The overlay fades from 0 to 0.9 in 150ms, while the text starts fully visible and fades
        // out after 1s.
        mLockView.animate().alpha(LOCK_SCRREN_ALPHA).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(150);
        mTextLayout.animate().alpha(0.0f).setDuration(150).setStartDelay(1000).setInterpolator(new LinearInterpolator());
        mWithEndAction = withEndAction;
        mIsLocked = true;
        // Registering for the sticky battery broadcast returns the current state at once, so the
        // current and previous percent start out equal.
        mPrevBatteryPercent = registerReceiver(mContext);
        mBatteryPercent = mPrevBatteryPercent;
        // The text layer is still at alpha 1 at this point, so this call writes the initial
        // percent.
        updateBatteryText();
    }

    public synchronized void unlock(){
        SLog.i("LockScreenManager unlock");
        // The flag is cleared first so touches and battery broadcasts that arrive during teardown
        // are ignored.
        mIsLocked = false;
        unregisterReceiver(mContext);
        // The view is removed only if a window is registered under TAG, so a second unlock does
        // not try to remove it again.
        if(FloatingWindowManager.getInstance(mContext).searchView(TAG) != null) {
            FloatingWindowManager.getInstance(mContext).removeView(mMainView);
        }
        if(mWithEndAction != null) {
            synchronized (mWithEndAction){
                try {
                    GTHandler.post(mWithEndAction);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // The gesture state is cleared so the next lock starts a fresh swipe.
        mTouchPoint = null;
        mMovingPoint = null;
        mWithEndAction = null;
    }

    /**
     * Updates are dropped while unlocked or when the percent has not changed.
     */
    private void updateBattery(int p){
        if(mIsLocked){
            if(mBatteryPercent != p) {
                SLog.i("LockScreenManager updateBattery");
                mPrevBatteryPercent = mBatteryPercent;
                mBatteryPercent = p;
                updateBatteryText();
            }
        }
    }

    private void updateBatteryText(){
        // The text is written only while the layer is visible; onActionDown rewrites it when the
        // layer is shown again.
        if(mTextLayout != null && mTextLayout.getAlpha() > 0) {
            SLog.i("LockScreenManager updateBatteryText");
            String batteryMain = mContext.getString(R.string.MIDS_GH_NPBODY_REMAINING_BATTERY_POWER_C_PDP);
            ((TextView)(mTextLayout.findViewById(R.id.tv_battery))).setText(batteryMain.replace("%d", String.valueOf(mBatteryPercent)));
        }
    }

    /**
     * Running animations are cancelled before the view is removed; errors during teardown are
     * printed, and the state below is reset regardless, without posting the end action.
     */
    public synchronized void unlockWithNoAction(){
        SLog.i("LockScreenManager unlockWithNoAction");
        try {
            if(mLockView != null) {
                mLockView.animate().cancel();
            }
            if(mTextLayout != null) {
                mTextLayout.animate().cancel();
            }
            if(mMainView != null) {
                mMainView.animate().cancel();
            }
            unregisterReceiver(mContext);
            if(FloatingWindowManager.getInstance(mContext).searchView(TAG) != null) {
                FloatingWindowManager.getInstance(mContext).removeView(mMainView);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        mIsLocked = false;
        mTouchPoint = null;
        mMovingPoint = null;
        mWithEndAction = null;
    }

    /**
     * This only has an effect after a lock has created mMainView; calling it earlier does nothing.
     */
    public void setDispatchKeyListener(KeyDispatchFrameLayout.DispatchKeyListener listener) {
        if(mMainView != null) {
            mMainView.setDispatchKeyListener(listener);
        }
    }

    /**
     * The listener always returns true, so the overlay consumes every touch, even after it is
     * unlocked.
     */
    private View.OnTouchListener mLockViewTouchListener = new View.OnTouchListener()
    {
        public synchronized boolean onTouch(View v, MotionEvent event)
        {
            if (mIsLocked)
            {
                int action = event.getAction();

                try
                {
                    // mTouchFlag stops a second DOWN from moving the origin while a touch is
                    // already in progress.
                    if ((action == MotionEvent.ACTION_DOWN) && (!mTouchFlag))
                    {
                        SLog.i("LockScreenManager ACTION_DOWN");
                        onActionDown(event);
                    }
                    else if (action == MotionEvent.ACTION_MOVE)
                    {
                        // A MOVE that has no recorded origin, for example because its DOWN was
                        // skipped while mTouchFlag was still set, becomes the start of the
                        // gesture.
                        if (mTouchPoint == null)
                        {
                            SLog.i("LockScreenManager ACTION_DOWN (MOVE)");
                            onActionDown(event);
                        }

                        if (mMovingPoint == null)
                        {
                            SLog.i("LockScreenManager ACTION_MOVE_START");
                            mMovingPoint = new PointF(event.getX(), event.getY());
                        }
                        else
                        {
                            mMovingPoint.set(event.getX(), event.getY());
                        }
                        float distance = getDistanceBeetweenPointF(mTouchPoint, mMovingPoint);
                        if (distance > SWIPE_CRTERION)
                        {
                            unlock();
                        }
                        else
                        {
                            // With a threshold of 540 and a distance of 270, swipePercent is 0.5,
                            // so the overlay alpha becomes 0.7 - 0.5*0.7*0.5 = 0.525 and the text
                            // alpha becomes 0.5.
                            float swipePercent = distance / SWIPE_CRTERION;
                            mLockView.setAlpha(ON_TOUCH_SCRREN_ALPHA - (swipePercent * ON_TOUCH_SCRREN_ALPHA * 0.5f));
                            mTextLayout.setAlpha(1.0f - swipePercent);
                        }
                    }
                    else
                    {
                        // This branch handles every other action, including UP, CANCEL and a
                        // repeated DOWN, and each of them ends the gesture.
                        SLog.i("LockScreenManager ACTION_UP");
                        onActionUp(event);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            return true;
        }
    };

    /**
     * Returns the Euclidean distance between the two points; if either point is null, the
     * exception is swallowed and 0 is returned.
     */
    private float getDistanceBeetweenPointF(PointF point1, PointF point2){
        float distance = 0;
        try{
            distance = (float) Math.sqrt(((point1.x - point2.x) * (point1.x - point2.x))+((point1.y - point2.y) * (point1.y - point2.y)));
        }catch (Exception e){
        }
        return distance;
    }

    private void inflate(){
        try{
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams tv_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mMainView = new KeyDispatchFrameLayout(mContext);
            mLockView = new FrameLayout(mContext);
            mLockView.setBackgroundColor(LOCK_SCRREN_COLOR);
            // The overlay starts invisible, and lock animates it in.
            mLockView.setAlpha(0.0f);

            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mTextLayout = (RelativeLayout)layoutInflater.inflate(R.layout.layout_gamelock_textlayer, null);
            TextView tv_noAlerts = ((TextView)(mTextLayout.findViewById(R.id.tv_no_alerts)));
            // The no-alerts line appears only while that setting is on, with the option's name
            // formatted into the enabled message.
            if (SettingData.isNoAlertsOn(mContext)) {
                tv_noAlerts.setVisibility(View.VISIBLE);
                tv_noAlerts.setText(String.format(mContext.getString(R.string.MIDS_GH_TPOP_PS_ENABLED), mContext.getString(R.string.MIDS_GH_OPT_NO_ALERTS_DURING_GAME_ABB)));
            } else {
                tv_noAlerts.setVisibility(View.GONE);
            }
            mTextLayout.setAlpha(1.0f);

            mMainView.addView(mLockView, params);
            mMainView.addView(mTextLayout, tv_params);
            // A hardware layer keeps the frequent alpha changes on the whole tree cheap.
            mMainView.setLayerType(FrameLayout.LAYER_TYPE_HARDWARE, null);

            // The listener is set on the root container, so a touch anywhere on the overlay drives
            // the swipe.
            mMainView.setOnTouchListener(mLockViewTouchListener);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setParams(){
        try{
            // TYPE_PHONE places the overlay above apps; FLAG_NOT_FOCUSABLE keeps key focus away
            // from it, FLAG_KEEP_SCREEN_ON keeps the display awake, and because the window is full
            // screen every touch lands on it.
            mParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            WindowManagerLayoutParamsSem.setSamsungFlags(mParams, 65536);
            mParams.gravity = Gravity.LEFT | Gravity.TOP;
            mParams.setTitle(KeyAllowUtil.getWindowTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The percent is level divided by scale, times 100, truncated; for example, level 45 with
     * scale 100 gives 45. A null intent throws, the exception is caught, and 0 is returned.
     */
    int getBatteryPercentFromIntent(Intent intent){
        int percent = 0;
        try{
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            float batteryPct = level / (float) scale;
            SLog.i("LockScreenManager getBatteryPercentFromIntent : " + String.valueOf(batteryPct));
            percent = (int)(batteryPct * 100);
        } catch (Exception e){
            e.printStackTrace();
        }
        return percent;
    }

    /**
     * Registering for ACTION_BATTERY_CHANGED both installs mReceiver for later changes and returns
     * the current sticky intent, which is read here.
     */
    private int registerReceiver(Context context){
        int percent = 0;
        try {
            Intent intent = context.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            percent = getBatteryPercentFromIntent(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
        return percent;
    }

    /**
     * Errors are ignored here, such as unregistering a receiver that is not registered, which
     * happens when both unlock paths run.
     */
    private void unregisterReceiver(Context context){
        try{
            SLog.i("LockScreenManager unregisterReceiver");
            context.unregisterReceiver(mReceiver);
        } catch (Exception e){
        }
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is matched with contains rather than equals.
            if(action.contains(Intent.ACTION_BATTERY_CHANGED)){
                SLog.i("LockScreenManager Battery upate on lock screen");
                updateBattery(getBatteryPercentFromIntent(intent));
            }
        }
    };

    /**
     * Records the swipe origin, lightens the overlay to 0.7, and refreshes the battery text. It
     * then cancels any pending text fade-out, including the delayed one from lock, and fades the
     * text in over 400ms.
     */
    private void onActionDown(MotionEvent event){
        mTouchPoint = new PointF(event.getX(), event.getY());
        mTouchFlag = true;
        mLockView.animate().alpha(ON_TOUCH_SCRREN_ALPHA).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator());

        String batteryMain = mContext.getString(R.string.MIDS_GH_NPBODY_REMAINING_BATTERY_POWER_C_PDP);
        ((TextView)(mTextLayout.findViewById(R.id.tv_battery))).setText(batteryMain.replace("%d", String.valueOf(mBatteryPercent)));
        mTextLayout.animate().cancel();
        mTextLayout.animate().alpha(1.0f).setDuration(400).setInterpolator(new AccelerateDecelerateInterpolator()).setStartDelay(0);

        mMainView.invalidate();
    }

    /**
     * Clears the gesture, returns the overlay to 0.9 alpha, and fades the text out over 200ms.
     */
    private void onActionUp(MotionEvent event){
        mTouchFlag = false;
        mTouchPoint = null;
        mMovingPoint = null;
        mLockView.animate().alpha(LOCK_SCRREN_ALPHA).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());

        mTextLayout.animate().cancel();
        mTextLayout.animate().alpha(0.0f).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).setStartDelay(0);

        mMainView.invalidate();

    }
}
