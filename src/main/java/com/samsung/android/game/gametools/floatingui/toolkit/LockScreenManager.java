/*
 * Covers the screen with a full-size overlay window that takes touches until the user swipes far
 * enough, then removes it and runs a callback the caller supplied. lock() builds a view tree of a
 * black dimming layer under a text layer, builds the window params, sizes the swipe threshold from
 * the display, adds the window through FloatingWindowManager under the TAG key and starts fade
 * animations. It also registers a battery receiver whose updates refresh the percentage label. The
 * touch listener fades both layers in proportion to swipe distance and calls unlock() past the
 * threshold. unlock() and unlockWithNoAction() both unregister the receiver, remove the window and
 * reset touch state, but only unlock() posts the stored callback, and all of this state lives in
 * one shared instance.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import sem.WindowManagerLayoutParamsSem;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PointF;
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

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchFrameLayout;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.GTHandler;
import com.sec.game.gamecast.common.utility.KeyAllowUtil;

import java.util.Locale;

public class LockScreenManager {

    private static final String TAG = "LockScreenManager";

    private static final float LOCK_SCRREN_ALPHA = 0.90f;
    private static final float ON_TOUCH_SCRREN_ALPHA = 0.70f;
    private static final int LOCK_SCRREN_COLOR = Color.rgb(0, 0, 0);

    /**
     * Shared instance; getInstance swaps in the newest context on every call, so later window and
     * receiver calls use whichever context was passed last.
     */
    private static LockScreenManager mInstance = null;

    /**
     * True from lock() until either unlock method runs; the touch listener and updateBattery do
     * nothing while it is false.
     */
    public static boolean mIsLocked = false;

    private Context mContext = null;
    private FrameLayout mLockView = null;
    private RelativeLayout mTextLayout = null;
    private KeyDispatchFrameLayout mMainView = null;

    private WindowManager.LayoutParams mParams = null;

    /**
     * Swipe distance in pixels that unlocks; lock() overwrites the initial value with half the
     * display's shorter side, e.g. 540 on a 1080x2340 display.
     */
    private float SWIPE_CRTERION = 720;

    /**
     * mTouchPoint is the swipe start and mMovingPoint the latest position; both are null whenever
     * no gesture is in progress.
     */
    private PointF mTouchPoint = null;
    private PointF mMovingPoint = null;

    /**
     * Set on a press and cleared on release, so a second ACTION_DOWN during a gesture skips
     * onActionDown and lands in the release branch of the listener.
     */
    private boolean mTouchFlag = false;

    /**
     * mPrevBatteryPercent keeps the value before the latest change; only mBatteryPercent reaches
     * the label.
     */
    private int mPrevBatteryPercent = 0;
    private int mBatteryPercent = 0;

    private boolean mIsRTL = false;

    /**
     * Callback stored by lock() and posted by unlock(); both unlock paths clear it.
     */
    private Runnable mWithEndAction = null;

    private LockScreenManager(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so two concurrent first calls cannot create two instances.
     */
    public static synchronized LockScreenManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LockScreenManager(context);
        } else {
            mInstance.mContext = context;
        }

        return mInstance;
    }

    /**
     * Views and params must exist before addView. The receiver is registered after mIsLocked is
     * set because updateBattery ignores every value while it is false.
     */
    public synchronized void lock(Runnable runnable, boolean isGameApp) {
        TLog.u(TAG, "lock");

        inflate(isGameApp);
        setParams();

        Display defaultDisplay = ((WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);

        // Taking half of the shorter side lets the same swipe length unlock in portrait and
        // landscape.
        if (metrics.heightPixels > metrics.widthPixels) {
            SWIPE_CRTERION = metrics.widthPixels * 0.5f;
        } else {
            SWIPE_CRTERION = metrics.heightPixels * 0.5f;
        }

        FloatingWindowManager.getInstance(mContext).addView(mMainView, mParams, TAG);

        // The dim layer was created at alpha 0, so it fades in to 0.90 over 150 ms.
        mLockView.animate()
                .alpha(LOCK_SCRREN_ALPHA)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(150);

        // The text stays fully visible for 3 s and then fades out. After that,
        // updateBatteryIfVisible skips the label because its alpha is 0.
        mTextLayout.animate()
                .alpha(0.0f)
                .setDuration(150)
                .setStartDelay(3000)
                .setInterpolator(new LinearInterpolator());

        mWithEndAction = runnable;
        mIsLocked = true;

        // Registration returns the sticky battery intent, so the current percent is known at once;
        // the previous and current values start equal.
        mPrevBatteryPercent = registerReceiver(mContext);
        mBatteryPercent = mPrevBatteryPercent;

        // The text alpha is still 1 at this point, so the label is filled straight away.
        updateBatteryIfVisible();
    }

    public synchronized void unlock() {
        TLog.u(TAG, "unlock");

        // Cleared first so touch events that arrive during teardown are ignored by the listener.
        mIsLocked = false;

        unregisterReceiver(mContext);

        // The searchView check means a second unlock, or one after unlockWithNoAction, does not
        // try to remove a window that is already gone.
        if (FloatingWindowManager.getInstance(mContext).searchView(TAG) != null) {
            FloatingWindowManager.getInstance(mContext).removeView(mMainView);
        }

        if (mWithEndAction != null) {
            synchronized (mWithEndAction) {
                try {
                    // The callback is posted through GTHandler to run later, not called while this
                    // synchronized method holds the lock.
                    GTHandler.post(mWithEndAction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        mTouchPoint = null;
        mMovingPoint = null;
        mWithEndAction = null;
    }

    /**
     * Called from the battery receiver; it drops repeats of the same percent and every value that
     * arrives while unlocked.
     */
    private void updateBattery(int batteryPercent) {
        if (mIsLocked) {
            if (mBatteryPercent != batteryPercent) {
                TLog.u(TAG, "updateBattery");
                mPrevBatteryPercent = mBatteryPercent;
                mBatteryPercent = batteryPercent;

                updateBatteryIfVisible();
            }
        }
    }

    /**
     * Skips the refresh while the text layer is hidden; onActionDown calls updateBatteryText
     * directly, so the label is current when it fades back in.
     */
    private void updateBatteryIfVisible() {
        if (mTextLayout != null && mTextLayout.getAlpha() > 0.0f) {
            TLog.u(TAG, "updateBatteryIfVisible");
            updateBatteryText();
        }
    }

    public static boolean isRTL() {
        return isRTL(Locale.getDefault());
    }

    /**
     * Decides direction from the first character of the locale's display name, e.g. a name that
     * starts with an Arabic letter yields true.
     */
    public static boolean isRTL(Locale locale) {
        int directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /**
     * Builds the label by cutting the translated template at its "%d%" placeholder and appending
     * the percent. For example, a template "Battery: %d%" with 57 becomes "Battery: 57%".
     */
    private void updateBatteryText() {
        String batteryLove = mContext.getString(R.string.MIDS_GH_NPBODY_REMAINING_BATTERY_POWER_C_PDP);
        // Normalize the percent placeholder variants found in translations to "%d%"
        if (!batteryLove.contains("%d%")) {
            if (batteryLove.contains("%d %")) {
                batteryLove = batteryLove.replace("%d %", "%d%");
            } else if (batteryLove.contains("%%d")) {
                batteryLove = batteryLove.replace("%%d", "%d%");
            }
        }

        // Any text after the placeholder is dropped, so the percent always ends the label.
        if (batteryLove.contains("%d%")) {
            batteryLove = batteryLove.substring(0, batteryLove.indexOf("%d%"));
            // Uses the static locale check; mIsRTL only appears in the log line.
            if (isRTL()) {
                batteryLove += CommonUtil.translateToArabicNumerals(String.valueOf(mBatteryPercent)) + "%";
            } else {
                batteryLove += String.valueOf(mBatteryPercent) + "%";
            }
            TLog.u(TAG, "updateBatteryText - " + batteryLove + ", isRtl?: " + mIsRTL);
        } else {
            TLog.u(TAG, "updateBatteryText - " + batteryLove);
            // A template without the "%d%" form goes through String.format, so a plain "%d" still
            // receives the percent.
            batteryLove = String.format(batteryLove, mBatteryPercent);
        }

        ((TextView) mTextLayout.findViewById(R.id.tv_battery)).setText(batteryLove);
    }

    /**
     * Tears down like unlock() but cancels running animations and discards the callback without
     * posting it. The try block is best effort, so the state reset after it runs even if teardown
     * throws.
     */
    public synchronized void unlockWithNoAction() {
        TLog.u(TAG, "unlockWithNoAction");

        try {
            if (mLockView != null) {
                mLockView.animate().cancel();
            }

            if (mTextLayout != null) {
                mTextLayout.animate().cancel();
            }

            if (mMainView != null) {
                mMainView.animate().cancel();
            }

            unregisterReceiver(mContext);

            if (FloatingWindowManager.getInstance(mContext).searchView(TAG) != null) {
                FloatingWindowManager.getInstance(mContext).removeView(mMainView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mIsLocked = false;

        mTouchPoint = null;
        mMovingPoint = null;

        mWithEndAction = null;
    }

    /**
     * Euclidean distance between the points; if either is null the exception is swallowed and 0 is
     * returned.
     */
    private float getDistanceBeetweenPointF(PointF p1, PointF p2) {
        float distance = 0;

        try {
            distance = (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
        } catch (Exception e) {
        }

        return distance;
    }

    /**
     * Builds a fresh view tree on each lock: the main view holds the dim layer, with the text
     * layer stacked above it, both filling the parent.
     */
    private void inflate(boolean isGameApp) {
        try {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams tv_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mMainView = new KeyDispatchFrameLayout(mContext);

            mLockView = new FrameLayout(mContext);
            mLockView.setBackgroundColor(LOCK_SCRREN_COLOR);
            mLockView.setAlpha(0.0f);

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mTextLayout = ((RelativeLayout) inflater.inflate(R.layout.layout_gamelock_textlayer, null));

            Configuration configuration = mContext.getResources().getConfiguration();
            // mIsRTL records the configuration's layout direction but is used only in logging.
            if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                mIsRTL = true;
            } else {
                mIsRTL = false;
            }

            TextView tv_summary = (TextView) mTextLayout.findViewById(R.id.tv_summary);
            TextView tv_noAlerts = (TextView) mTextLayout.findViewById(R.id.tv_no_alerts);
            if (isGameApp) {
                tv_summary.setText(R.string.MIDS_GH_NPBODY_GAME_BEING_PLAYED);
            } else {
                tv_summary.setText(R.string.MIDS_GHUB_TPOP_APP_RUNNING);
            }

            // The no-alerts line appears only when that system setting is on, with wording chosen
            // by game versus app.
            if (SettingData.isNoAlertsOnSystemSettings(mContext)) {
                tv_noAlerts.setVisibility(View.VISIBLE);
                if (isGameApp) {
                    tv_noAlerts.setText(mContext.getString(R.string.DREAM_GH_BODY_NO_ALERTS_DURING_GAME_TURNED_ON));
                } else {
                    tv_noAlerts.setText(mContext.getString(R.string.DREAM_GH_BODY_NO_ALERTS_WHILE_USING_APP_IS_ON));

                }
            } else {
                tv_noAlerts.setVisibility(View.GONE);
            }

            // The text starts opaque so that lock()'s updateBatteryIfVisible fills the label.
            mTextLayout.setAlpha(1.0f);

            mMainView.addView(mLockView, params);
            mMainView.addView(mTextLayout, tv_params);

            mMainView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Listening on the main view catches touches anywhere on the overlay, since both
            // children fill it.
            mMainView.setOnTouchListener(mLockViewTouchListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The window is full-screen and non-focusable, so key events are not delivered to it, but it
     * still covers and receives every touch on screen. It also keeps the display on while locked.
     */
    private void setParams() {
        try {
            mParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_FULLSCREEN |
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    PixelFormat.TRANSLUCENT);

            WindowManagerLayoutParamsSem.semAddExtensionFlags(mParams, 65536);
            mParams.gravity = Gravity.LEFT | Gravity.TOP;
            mParams.setTitle(KeyAllowUtil.getWindowTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each touch event: a press starts a gesture, moves update the fade or unlock, and
     * anything else ends the gesture.
     */
    private View.OnTouchListener mLockViewTouchListener = new View.OnTouchListener() {

        @Override
        public synchronized boolean onTouch(View view, MotionEvent event) {
            if (mIsLocked) {
                int action = event.getAction();
                try {
                    if (action == MotionEvent.ACTION_DOWN && !mTouchFlag) {
                        TLog.u(TAG, "ACTION_DOWN");
                        onActionDown(event);

                    } else if (action == MotionEvent.ACTION_MOVE) {

                        // A move with no recorded start is treated as the start, so the distance
                        // for that first move is 0.
                        if (mTouchPoint == null) {
                            TLog.u(TAG, "ACTION_DOWN (MOVE)");
                            onActionDown(event);
                        }

                        if (mMovingPoint == null) {
                            TLog.u(TAG, "ACTION_MOVE_START");
                            mMovingPoint = new PointF(event.getX(), event.getY());

                        } else {
                            mMovingPoint.set(event.getX(), event.getY());
                        }

                        float distance = getDistanceBeetweenPointF(mTouchPoint, mMovingPoint);

                        // Worked numbers with a threshold of 540 and a distance of 270: rate is
                        // 0.5, the dim alpha is 0.70 - 0.5*0.70*0.5 = 0.525 and the text alpha is
                        // 0.5. Near the threshold the dim approaches 0.35 and the text approaches
                        // 0.
                        if (distance > SWIPE_CRTERION) {
                            unlock();

                        } else {
                            float rate = distance / SWIPE_CRTERION;
                            float filter = ON_TOUCH_SCRREN_ALPHA - rate * ON_TOUCH_SCRREN_ALPHA * 0.5f;
                            mLockView.setAlpha(filter);

                            float alpha = 1.0f - rate;
                            mTextLayout.setAlpha(alpha);
                        }
                    } else {
                        // Any other action, including up, cancel, pointer events and a repeated
                        // down while mTouchFlag is set, ends the gesture.
                        TLog.u(TAG, "ACTION_UP");
                        onActionUp(event);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returns true for every event, even while unlocked, so the overlay consumes all
            // touches it receives.
            return true;
        }
    };

    /**
     * Computes level/scale times 100, truncated; e.g. level 57 on scale 100 gives 57. Any
     * exception, such as a null intent, leaves the result at 0.
     */
    int getBatteryPercentFromIntent(Intent batteryIntent) {
        int batteryPercent = 0;
        try {
            int rawlevel = batteryIntent.getIntExtra("level", -1);
            int scale = batteryIntent.getIntExtra("scale", -1);
            float level = (float) rawlevel / scale;
            TLog.u(TAG, "getBatteryPercentFromIntent : " + String.valueOf(level));
            batteryPercent = (int) (level * 100.0f);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return batteryPercent;
    }

    private int registerReceiver(Context context) {
        int batteryPercent = 0;

        try {
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering for the sticky battery broadcast returns its latest intent immediately,
            // which supplies the starting percent.
            Intent batteryIntent = context.registerReceiver(mReceiver, batteryFilter);
            batteryPercent = getBatteryPercentFromIntent(batteryIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return batteryPercent;
    }

    /**
     * Exceptions are swallowed, so unregistering a receiver that is not registered, as in a second
     * unlock, is ignored.
     */
    private void unregisterReceiver(Context context) {
        try {
            TLog.u(TAG, "unregisterReceiver");
            context.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    /**
     * On a press, the start point is remembered, the dim layer eases to 0.70 (lighter than the
     * locked 0.90) and the label is refreshed before the text fades in. Cancelling first and
     * setting the start delay to 0 stops lock()'s pending 3 s fade-out and its delay from carrying
     * into this animation.
     */
    private void onActionDown(MotionEvent event) {
        mTouchPoint = new PointF(event.getX(), event.getY());
        mTouchFlag = true;

        mLockView.animate()
                .alpha(ON_TOUCH_SCRREN_ALPHA)
                .setDuration(100)
                .setInterpolator(new AccelerateDecelerateInterpolator());

        updateBatteryText();

        mTextLayout.animate().cancel();
        mTextLayout.animate()
                .alpha(1.0f)
                .setDuration(400)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setStartDelay(0);

        mMainView.invalidate();
    }

    /**
     * On release, the gesture points are cleared, the dim layer eases back to 0.90 over 300 ms and
     * the text fades out over 200 ms.
     */
    private void onActionUp(MotionEvent event) {
        mTouchFlag = false;
        mTouchPoint = null;
        mMovingPoint = null;

        mLockView.animate()
                .alpha(LOCK_SCRREN_ALPHA)
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator());

        mTextLayout.animate().cancel();
        mTextLayout.animate()
                .alpha(0.0f)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setStartDelay(0);

        mMainView.invalidate();
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only battery-change broadcasts update the percent; anything else delivered to this
            // receiver is ignored.
            if (intent.getAction().contains(Intent.ACTION_BATTERY_CHANGED)) {
                TLog.u(TAG, "Battery upate on lock screen");
                updateBattery(getBatteryPercentFromIntent(intent));
            }
        }
    };

}
