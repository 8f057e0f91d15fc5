/*
 * Shows a full-screen dimming overlay that hides the soft keys and consumes every touch it
 * receives until the user swipes far enough. lock() builds the view tree (a black layer plus a
 * text layer with the summary, the no-alerts line and the battery level). It sets the swipe
 * threshold to half the shorter screen side, adds the overlay as a floating window, starts the
 * fade animations and registers a battery receiver. The touch listener measures how far the finger
 * moves from its down point, fades the overlay as it moves and calls unlock() once the threshold
 * is passed. unlock() and unlockWithNoAction() both clean up through doBeforeUnlock(); only
 * unlock() runs the callback given to lock(). State lives in the singleton and the public static
 * isLocked flag.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.dalrovel.solradex.altanor.FloatingWindowManager;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchFrameLayout;

import java.text.NumberFormat;

public class LockScreenManager {

	private static final String TAG = LockScreenManager.class.getSimpleName();

	/**
	 * Resting overlay alpha is 0.9; while touched it drops to 0.7, and a swipe fades it toward
	 * 0.35 at the threshold.
	 */
	private static final int LOCK_SCRREN_COLOR = Color.rgb(0, 0, 0);
	private static final float LOCK_SCRREN_ALPHA = 0.9f;
	private static final float ON_TOUCH_SCRREN_ALPHA = 0.7f;
	
	private static LockScreenManager instance = null;

	private Context mContext = null;
	private KeyDispatchFrameLayout mMainView = null;
	private FrameLayout mLockView = null;
	private RelativeLayout mTextLayout = null;

	private PointF mMovingPoint = null;
	private PointF mTouchPoint = null;
	/**
	 * The 720 default is replaced in lock(), e.g. a 1080x2220 display gives 540.
	 */
	private float SWIPE_CRTERION = 720.0f;

	private WindowManager.LayoutParams mParams = null;
	/**
	 * Set by onActionDown and cleared by onActionUp; a DOWN that arrives while it is still set
	 * falls to the last branch of the listener and resets as if lifted.
	 */
	private boolean mTouchFlag = false;
	
	private int mPrevBatteryPercent = 0;
	private int mBatteryPercent = 0;
	
	/**
	 * Callback from lock(), run once by unlock() and then cleared.
	 */
	private Runnable mWithEndAction = null;

	/**
	 * Static and public, so every caller sees one lock state; the listener and updateBattery()
	 * ignore input while it is false.
	 */
	public static boolean isLocked = false;

	private LockScreenManager(Context context) {
		mContext = context;
	}

	public synchronized static LockScreenManager getInstance(Context context) {
		if (instance == null) {
			instance = new LockScreenManager(context);
		}
		return instance;
	}

	public synchronized void lock(Runnable withEndAction, boolean isGameApp) {
		TLog.u(TAG, "lock");
		// Repeated lock() calls while locked do nothing, including keeping the first callback.
		if (isLocked == false) {
			mTouchFlag = false;
			AltaNor.getAltaNorEventMgr().refreshNavigationBarIcons(false);
			AltaNorNavigation.hideSoftKeys(mContext);
			SettingData.setPressureTouchLockOnRuntime(mContext, true);
			SettingData.setEdgePanelLockOnRuntime(mContext, true);

			// The views and params must exist before addView below; both are rebuilt on every
			// lock.
			inflate(isGameApp);
			setParams();

			Display display = ((WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);

			// The shorter side is used so the swipe distance is the same in either orientation.
			if (outMetrics.heightPixels > outMetrics.widthPixels)
				SWIPE_CRTERION = (float) outMetrics.widthPixels * 0.5f;
			else
				SWIPE_CRTERION = (float) outMetrics.heightPixels * 0.5f;

			FloatingWindowManager.getInstance(mContext).addView(mMainView, mParams, TAG, true);
			// inflate() starts the lock layer at alpha 0, so this fades it in to 0.9 over 150 ms.
			mLockView.animate()
					 .alpha(LOCK_SCRREN_ALPHA)
					 .setInterpolator(new AccelerateDecelerateInterpolator())
					 .setDuration(150);

			// The text starts fully visible and fades out after 3 s unless a touch cancels this.
			mTextLayout.animate()
					   .alpha(0.0f)
					   .setDuration(150)
					   .setStartDelay(3000)
					   .setInterpolator(new LinearInterpolator());

			mWithEndAction = withEndAction;
			isLocked = true;
			AltaNor.getAltaNorStatus().setScreenLock(true);

			// Both values start equal so the first change from the receiver counts as an update;
			// the text is still visible here, so the battery line is filled at once.
			mPrevBatteryPercent = registerReceiver(mContext);
			mBatteryPercent = mPrevBatteryPercent;
			updateBatteryIfVisible();

			SAToolsUtil.sendEventToSA("406");
		}
	}

	public synchronized void unlock() {
		TLog.u(TAG, "unlock");
		doBeforeUnlock();
		
		// The callback runs under its own monitor, and its exceptions are logged so the state
		// reset below still happens.
		if (mWithEndAction != null) {
			synchronized (mWithEndAction) {
				try {
					mWithEndAction.run();
				} catch (Exception e) {
					TLog.e(TAG, e);
				}
			}
		}
		
		mTouchPoint = null;
		mMovingPoint = null;
		mWithEndAction = null;
	}
	
	/**
	 * Skips the update when unlocked or when the level has not changed.
	 */
	private void updateBattery(int percent) {
		if (isLocked && mBatteryPercent != percent) {
			TLog.i(TAG, "updateBattery");
			mPrevBatteryPercent = mBatteryPercent;
			mBatteryPercent = percent;
			updateBatteryIfVisible();
		}
	}
	
	/**
	 * Only a visible text layer is refreshed; onActionDown refreshes the text itself before fading
	 * it back in.
	 */
	private void updateBatteryIfVisible() {
		if (mTextLayout != null && mTextLayout.getAlpha() > 0) {
			TLog.i(TAG, "updateBatteryIfVisible");
			updateBatteryText();
		}
	}
	
	/**
	 * Turns the "%d %" or "%%d" placeholder variants into "%d%", then cuts the string at the
	 * placeholder and appends the locale-formatted level and "%". For example "Battery: %d %" with
	 * 85 becomes "Battery: 85%"; any text after the placeholder is dropped. Strings with no such
	 * placeholder go through String.format. Failures are logged and leave the old text.
	 */
	private void updateBatteryText() {
		try {
			String batteryMain = mContext.getString(R.string.DREAM_GH_SBODY_BATTERY_REMAINING_C_PDP);
			if (!batteryMain.contains("%d%")) {
				if (batteryMain.contains("%d %")) {
					batteryMain = batteryMain.replace("%d %", "%d%");
				} else if (batteryMain.contains("%%d")) {
					batteryMain = batteryMain.replace("%%d", "%d%");
				}
			}
			
			if (batteryMain.contains("%d%")) {
				batteryMain = batteryMain.substring(0, batteryMain.indexOf("%d%"));
				batteryMain = batteryMain + NumberFormat.getInstance().format(mBatteryPercent) + "%";
			} else {
				TLog.i(TAG, "updateBatteryText - " + batteryMain);
				batteryMain = String.format(batteryMain, mBatteryPercent);
			}
			
			TextView battery_text = (TextView) mTextLayout.findViewById(R.id.tv_battery);
			battery_text.setText(batteryMain);
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
	}
	
	/**
	 * Runs all cleanup even when some of it fails: the runtime locks set to true in lock() go back
	 * to the user's stored settings, animations stop, the receiver is dropped and the window is
	 * removed if it is registered under TAG. isLocked is cleared after the try, so it is reset
	 * even on error.
	 */
	public void doBeforeUnlock() {
		try {
			AltaNorNavigation.showSoftKeys(mContext);
			SettingData.setPressureTouchLockOnRuntime(mContext, SettingData.isPressureTouchLockOn(mContext));
			SettingData.setEdgePanelLockOnRuntime(mContext, SettingData.isEdgePanelLockOn(mContext));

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
			if (FloatingWindowManager.getInstance(mContext).searchView(TAG) != null)
				FloatingWindowManager.getInstance(mContext).removeView(mMainView);
		} catch (Exception e) {
			TLog.e(TAG, e);
		}

		isLocked = false;
		AltaNor.getAltaNorStatus().setScreenLock(false);
	}

	/**
	 * Same cleanup as unlock() but discards the callback without running it.
	 */
	public synchronized void unlockWithNoAction() {
		TLog.u(TAG, "unlockWithNoAction");
		doBeforeUnlock();
		mTouchPoint = null;
		mMovingPoint = null;
		mWithEndAction = null;
	}

	/**
	 * Applies only to the current view; lock() builds a new one each time, so set the listener
	 * after locking.
	 */
	public void setDispatchKeyListener(KeyDispatchFrameLayout.DispatchKeyListener listener) {
		if (mMainView != null)
			mMainView.setDispatchKeyListener(listener);
	}
	
	/**
	 * Euclidean distance; any exception, such as a null point, yields 0.
	 */
	private float getDistanceBeetweenPointF(PointF point1, PointF point2) {
		float distance = 0.0f;
		try {
			distance = (float) Math.sqrt((point1.x - point2.x) * (point1.x - point2.x) + (point1.y - point2.y) * (point1.y - point2.y));
		} catch (Exception e) {
		}

		return distance;
	}

	private void inflate(boolean isGameApp) {
		try {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			RelativeLayout.LayoutParams tv_params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			mMainView = new KeyDispatchFrameLayout(mContext);
			mLockView = new FrameLayout(mContext);
			mLockView.setBackgroundColor(LOCK_SCRREN_COLOR);
			mLockView.setAlpha(0.0f);

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mTextLayout = (RelativeLayout) inflater.inflate(R.layout.layout_gamelock_textlayer, null);
			
			TextView tv_summary = (TextView)mTextLayout.findViewById(R.id.tv_summary);
			TextView tv_noAlerts = (TextView)mTextLayout.findViewById(R.id.tv_no_alerts);
			// The summary wording depends on whether the foreground app is a game.
			if (isGameApp == true) {
				tv_summary.setText(R.string.DREAM_GH_BODY_A_GAME_IS_IN_PROGRESS);
			} else {
				tv_summary.setText(R.string.MIDS_GHUB_TPOP_APP_RUNNING);
			}
			
			// The no-alerts line is shown only when that system setting is on, with wording for
			// game or app.
			if (SettingData.isNoAlertsOnSystemSettings(mContext)) {
				tv_noAlerts.setVisibility(View.VISIBLE);
				if (isGameApp == true) {
					tv_noAlerts.setText(mContext.getString(R.string.DREAM_GH_BODY_NO_ALERTS_DURING_GAME_TURNED_ON));
				} else {
					tv_noAlerts.setText(mContext.getString(R.string.DREAM_GH_BODY_NO_ALERTS_WHILE_USING_APP_IS_ON));
				}
			} else {
				tv_noAlerts.setVisibility(View.GONE);
			}
			
			mTextLayout.setAlpha(1.0f);

			mMainView.addView(mLockView, params);
			mMainView.addView(mTextLayout, tv_params);
			mMainView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			// The listener sits on the root, so touches on either child reach it.
			mMainView.setOnTouchListener(mLockViewTouchListener);
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
	}

	/**
	 * If building fails, the error is logged and mParams keeps its previous value.
	 */
	private void setParams() {
		try {
			mParams = new WindowLayoutParams.Builder()
					.defaultFlag()
					.type(2431)
					.addFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
							| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
					.gravity(Gravity.LEFT | Gravity.TOP)
					.addSamsungFlag(65536)
					.build();
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
	}

	private OnTouchListener mLockViewTouchListener = new OnTouchListener() {
		@Override
		public synchronized boolean onTouch(View v, MotionEvent event) {
			// After unlocking, stray events are still consumed but ignored.
			if (isLocked == false)
				return true;

			int action = event.getAction();

			try {
				if (action == MotionEvent.ACTION_DOWN && mTouchFlag == false) {
					TLog.u(TAG, "ACTION_DOWN");
					onActionDown(event);
				} else if (action == MotionEvent.ACTION_MOVE) {
					// A MOVE with no recorded down point, such as a missed DOWN, is treated as the
					// start, so distance begins at 0.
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

					if (distance > SWIPE_CRTERION) {
						unlock();
					} else {
						// Example: threshold 540 and distance 270 give percent 0.5, so the lock
						// layer becomes 0.7 - 0.175 = 0.525 and the text 0.5.
						float percent = (distance / SWIPE_CRTERION);
						mLockView.setAlpha(ON_TOUCH_SCRREN_ALPHA - (percent * ON_TOUCH_SCRREN_ALPHA * 0.5f));
						mTextLayout.setAlpha(1.0f - percent);	// 1 ~ 0
					}
				} else {
					TLog.u(TAG, "ACTION_UP");
					onActionUp(event);
				}
			} catch (Exception e) {
				TLog.e(TAG, e);
			}

			return true;
		}
	};

	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Matches by substring on the action name of the battery broadcast.
			if (intent.getAction().contains(Intent.ACTION_BATTERY_CHANGED)) {
				TLog.i(TAG, "Battery upate on lock screen");
				updateBattery(getBatteryPercentFromIntent(intent));
			}
		}
	};
	
	/**
	 * Level divided by scale, times 100 and truncated; e.g. level 45 of scale 100 gives 45. A null
	 * intent or other failure returns 0.
	 */
	int getBatteryPercentFromIntent(Intent batteryStatus) {
		int batteryPercent = 0;
		try {
			int status 		 		= batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int maxLevel 	 		= batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			float batteryPct = (float) status / maxLevel;
			TLog.i(TAG, "getBatteryPercentFromIntent : " + String.valueOf(batteryPct));
			batteryPercent = (int) (100*batteryPct);
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
		return batteryPercent;
	}
	
	/**
	 * Registering for ACTION_BATTERY_CHANGED returns the sticky current battery intent, so the
	 * level is known immediately.
	 */
	private int registerReceiver(Context context) {
		int batteryPercent = 0;
		try {
			TLog.u(TAG, "registerReceiver");
			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			Intent batteryStatus = context.registerReceiver(mReceiver, ifilter);
			batteryPercent = getBatteryPercentFromIntent(batteryStatus);
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
		return batteryPercent;
	}

	/**
	 * Errors are ignored, such as unregistering a receiver that is not registered.
	 */
	private void unregisterReceiver(Context context) {
		try {
			TLog.u(TAG, "unregisterReceiver");
			context.unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Records the swipe origin and dims to 0.7 over 100 ms. It then refreshes the battery text,
	 * cancels any pending text fade (including the 3 s one from lock) and fades the text in over
	 * 400 ms. The start delay is reset to 0 because the animator keeps the delay from earlier
	 * calls.
	 */
	private void onActionDown(MotionEvent event) {
		try {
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
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
	}

	/**
	 * Clears the swipe points so the next touch starts fresh, returns the lock layer to 0.9 over
	 * 300 ms and hides the text over 200 ms.
	 */
	private void onActionUp(MotionEvent event) {
		try {
			mTouchFlag = false;
			mTouchPoint = null;
			mMovingPoint = null;

			mLockView.animate()
					.alpha(LOCK_SCRREN_ALPHA)
					.setDuration(300)
					.setInterpolator(
							new AccelerateDecelerateInterpolator());
			mTextLayout.animate().cancel();
			mTextLayout.animate()
					.alpha(0.0f)
					.setDuration(200)
					.setInterpolator(
							new AccelerateDecelerateInterpolator())
					.setStartDelay(0);

			mMainView.invalidate();
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
	}

}
