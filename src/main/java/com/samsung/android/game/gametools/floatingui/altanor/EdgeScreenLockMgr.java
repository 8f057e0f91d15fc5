/*
 * Places narrow overlay strips along the left and right screen edges while edge lock is on. lock()
 * reads the current display rotation; only in rotations 0 and 180 does it build the two views
 * (once, then reuse them) and add them through the floating window manager. In both cases it marks
 * the lock in the shared AltaNor status and subscribes to the AltaNor event manager, which it
 * answers by turning message 6010 into event 2030. unLock() removes the strips if they were added
 * and undoes the status and subscription. A single process-wide instance keeps the context from
 * its first creation.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.dalrovel.solradex.altanor.FloatingWindowManager;

public class EdgeScreenLockMgr implements Subscriber {
	private static final String TAG = EdgeScreenLockMgr.class.getSimpleName();

	/**
	 * Width of each strip, passed straight to the window layout width, so it is in pixels.
	 */
	public static final int LOCK_SCREEN_WIDTH = 50;

	/**
	 * Indices into mLockScreenViews, also used by getParams to pick a side.
	 */
	public static final int LEFT_SCREEN = 0;
	public static final int RIGHT_SCREEN = 1;
	
	private static EdgeScreenLockMgr instance = null;

	private Context mContext = null;
	
	/**
	 * Rotation captured by lock(); getParams reads it to place the strips.
	 */
	private int mRotation = Surface.ROTATION_0;

	private boolean mIsLocked = false;
	/**
	 * Set once the views exist; they are kept and re-added on later locks.
	 */
	private boolean mIsViewCreated = false;
	/**
	 * Only the portrait path sets this, so a landscape lock leaves it false and unLock() then
	 * removes nothing.
	 */
	private boolean mIsViewAdded = false;
	
	private FrameLayout mLockScreenViews[] = new FrameLayout[2];

	private EdgeScreenLockMgr(Context context) {
		mContext = context;
	}

	/**
	 * Later calls get the first instance; their context argument is ignored.
	 */
	public synchronized static EdgeScreenLockMgr getInstance(Context context) {
		if (instance == null) {
			instance = new EdgeScreenLockMgr(context);
		}
		return instance;
	}

	public boolean isLocked() {
		return mIsLocked;
	}

	public synchronized boolean lock() {
		try {
			if (mIsLocked == false) {
				TLog.u(TAG, "lock");
				mRotation = AltaNor.getInstance().getDisplayInfo().getRotation();
				switch (mRotation) {
				case Surface.ROTATION_0:
				case Surface.ROTATION_180:
					if (mIsViewCreated == false) {
						createLockScreenViews();
					}
					// Checked again because createLockScreenViews() clears the flag when building
					// fails.
					if (true == mIsViewCreated) {
						addLockScreenViewsToWindow();
						TLog.u(TAG, "add views on portrait");
					}
					break;
				default:
					TLog.u(TAG, "ignoring add views on landscape"); 
					break;
				}
				// Reached for landscape too, so the manager counts as locked even with no strips
				// on screen.
				mIsLocked = true;
				AltaNor.getAltaNorStatus().setEdgeLocked(true);
				AltaNor.getAltaNorEventMgr().addSubscriber(this);
			}
		} catch (Exception e) {
			TLog.e(TAG, e);
			return false;
		}
		return true;
	}

	public synchronized void unLock() {
		if (mIsLocked) {
			TLog.u(TAG, "unlock");
			if (mIsViewAdded) {
				FloatingWindowManager.getInstance(mContext).removeView(mLockScreenViews[LEFT_SCREEN]);
				FloatingWindowManager.getInstance(mContext).removeView(mLockScreenViews[RIGHT_SCREEN]);
				mIsViewAdded = false;
				TLog.u(TAG, "remove portrait views");
			}
			mIsLocked = false;
			AltaNor.getAltaNorStatus().setEdgeLocked(false);
			AltaNor.getAltaNorEventMgr().removeSubscriber(this);
		}
	}

	/**
	 * Unlocking then locking again re-reads the rotation, so the strips are re-placed for portrait
	 * or dropped for landscape.
	 */
	public void onConfigurationChanged() {
		TLog.i(TAG, "onConfigurationChanged: " + mIsLocked);
		if (mIsLocked) {
			unLock();
			lock();
		}
	}
	
	@Override
	public void subscribe(Publisher p, Object msg) {
		// Only an Integer of exactly 6010 triggers the event; other messages are ignored.
		if ((msg instanceof Integer) && ((int) msg == 6010)) {
			AltaNor.getAltaNorEventMgr().addEvent(2030);
		}
	}

	private void createLockScreenViews() {
		try {
			mLockScreenViews[LEFT_SCREEN] = new FrameLayout(mContext);
			mLockScreenViews[RIGHT_SCREEN] = new FrameLayout(mContext);
			for (FrameLayout lockScreenView : mLockScreenViews) {
				lockScreenView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				lockScreenView.setOnTouchListener(mLockViewTouchListener);
			}
			mIsViewCreated = true;
		} catch (Exception e) {
			TLog.e(e);
			mIsViewCreated = false;
		}
	}

	private void addLockScreenViewsToWindow() {
		LayoutParams left_screen_params = getParams(LEFT_SCREEN);
		LayoutParams right_screen_params = getParams(RIGHT_SCREEN);
		FloatingWindowManager.getInstance(mContext).addView(mLockScreenViews[LEFT_SCREEN], left_screen_params,
				"EdgeLock Left", false);
		FloatingWindowManager.getInstance(mContext).addView(mLockScreenViews[RIGHT_SCREEN], right_screen_params,
				"EdgeLock Right", false);
		mIsViewAdded = true;
	}

	/**
	 * Example: at rotation 180 the LEFT_SCREEN view gets Gravity.RIGHT, so each logical side
	 * follows the physical edge after the flip. Other rotations leave gravity, width and height at
	 * 0, but lock() only calls this for 0 and 180.
	 */
	private LayoutParams getParams(int side) {
		int gravity = 0;
		int width = 0, height = 0;
		if (mRotation == Surface.ROTATION_0) {
			if (side == LEFT_SCREEN) {
				gravity = Gravity.LEFT;
			} else {
				gravity = Gravity.RIGHT;
			}
			gravity |= Gravity.TOP;
			width = LOCK_SCREEN_WIDTH;
			height = LayoutParams.MATCH_PARENT;
		} else if (mRotation == Surface.ROTATION_180) {
			if (side == LEFT_SCREEN) {
				gravity = Gravity.RIGHT;
			} else {
				gravity = Gravity.LEFT;
			}
			gravity |= Gravity.TOP;
			width = LOCK_SCREEN_WIDTH;
			height = LayoutParams.MATCH_PARENT;
		}

		LayoutParams params = new WindowLayoutParams.Builder().width(width).height(height).defaultFlag()
				.addFlag(LayoutParams.FLAG_TRANSLUCENT_STATUS).gravity(gravity).build();
		return params;
	}

	/**
	 * Logs ACTION_DOWN on a view tagged with one of the names given to addView, then returns false
	 * so the touch is not consumed here.
	 */
	private OnTouchListener mLockViewTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent ev) {
			if (view.getTag() != null) {
				String tag = view.getTag().toString();
				if (ev.getAction() == MotionEvent.ACTION_DOWN 
						&& (tag.equals("EdgeLock Left") || tag.equals("EdgeLock Right"))) {
					TLog.u(TAG, "onTouch " + tag);
				}
			}
			return false;
		}
	};

}
