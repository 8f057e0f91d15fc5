/*
 * Shows a full-screen overlay window that swallows Back and app-switch key presses while it is up,
 * counts them, reports each one and briefly flashes a lock icon in the layout that matches the
 * current orientation. createKeyLockWnd builds the window, registers it with FloatingWindowManager
 * and installs the key listener. removeKeyLockWnd takes it down again and turns the recent-key
 * allowance off. The added flag keeps a second create from stacking another window until removal
 * clears the flag.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import sem.WindowManagerLayoutParamsSem;
import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.KeyAllowUtil;

/**
 * Reads its service, themed context and orientation from the ToolkitController it is built with.
 */
public class KeyLockModule {

	private final String TAG = getClass().getSimpleName();
	private KeyDispatchLinearLayout mKeyLockWindow;
	/**
	 * While true, each swallowed key press also flashes the lock icon.
	 */
	private boolean mIsShowKeyLockStatus = true;

	/**
	 * Count of swallowed Back and app-switch key-ups; it is increased on the UI thread by the key
	 * listener and can be read or reset through the synchronized accessors.
	 */
	private volatile int mKeyLockPressCnt = 0;
	/**
	 * Guards createKeyLockWnd against adding the window twice; it is cleared by removeKeyLockWnd.
	 */
	private boolean isKeyLockWndAdded = false;

	private ToolkitController mController;
	private Service mService;

	private LayoutInflater mInflater;
	private Context mThemeContext;

	public KeyLockModule(ToolkitController controller) {
		mController = controller;
		mService = controller.getService();
		mThemeContext = controller.mThemeContext;
		// The inflater comes from the themed context, so the key-lock layouts inflate with that
		// theme.
		mInflater = (LayoutInflater) mThemeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public synchronized int getKeyLockPressCnt() {
		return mKeyLockPressCnt;
	}

	public synchronized void setKeyLockPressCnt(int mKeyLockPressCnt) {
		this.mKeyLockPressCnt = mKeyLockPressCnt;
	}

	public synchronized boolean isKeyLockWndAdded() {
		return isKeyLockWndAdded;
	}

	public void setKeyLockWndAdded(boolean keyLockWndAdded) {
		this.isKeyLockWndAdded = keyLockWndAdded;
	}

	public KeyDispatchLinearLayout getKeyLockWindow() {
		return mKeyLockWindow;
	}

	/**
	 * Does nothing while the window is marked as added.
	 */
	public void createKeyLockWnd() {
		if (!isKeyLockWndAdded()) {
			TLog.u(TAG, "createKeyLockWnd");
			int keyLockSetting = SettingData.getKeyLockSettings(mThemeContext);
			int addFlag = 0;

			// A setting of 0 adds FLAG_LOCAL_FOCUS_MODE; any other value leaves the extra flag at
			// 0.
			if (keyLockSetting == 0) {
				addFlag = WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE;
			} else {
				addFlag = 0;
			}
			TLog.u("KeyLockSetting is " + keyLockSetting);
			// Full-screen TYPE_SYSTEM_OVERLAY window that is not focusable and not touch modal,
			// with the setting-dependent flag from above ORed in.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
					WindowManager.LayoutParams.FLAG_FULLSCREEN |
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
							WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
							addFlag,
					PixelFormat.TRANSLUCENT);

			params.gravity = Gravity.TOP | Gravity.LEFT;
			WindowManagerLayoutParamsSem.semAddExtensionFlags(params, 65536);
			params.setTitle(KeyAllowUtil.getWindowTitle());
			// A fresh container is built on every create; the fields then point at the newest
			// window.
			mKeyLockWindow = new KeyDispatchLinearLayout(mThemeContext);

			// One layout is inflated for each screen position: portrait, landscape, and landscape
			// turned the other way.
			RelativeLayout keyLockland = (RelativeLayout) mInflater.inflate(R.layout.layout_keylock_land, null);
			RelativeLayout keyLocklandLeft = (RelativeLayout) mInflater.inflate(R.layout.layout_keylock_land_left, null);
			RelativeLayout keyLockport = (RelativeLayout) mInflater.inflate(R.layout.layout_keylock_port, null);

			// All three start hidden; showBackPressed or showRecentPressed shows the one that
			// matches the screen and hides the other two.
			keyLockland.setVisibility(View.GONE);
			keyLocklandLeft.setVisibility(View.GONE);
			keyLockport.setVisibility(View.GONE);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			keyLockland.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			keyLocklandLeft.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			keyLockport.setLayerType(View.LAYER_TYPE_HARDWARE, null);

			mKeyLockWindow.addView(keyLockland, lp);
			mKeyLockWindow.addView(keyLocklandLeft, lp);
			mKeyLockWindow.addView(keyLockport, lp);

			// The tagged overload sets this tag before the add, so the window can later be found
			// or removed by this name.
			FloatingWindowManager.getInstance(mThemeContext).addView(mKeyLockWindow, params, "Key Lock Window");

			// For setting 0 or 2 the recent-key allowance is turned on; for setting 1 it is not.
			if (keyLockSetting != 1) {
				KeyAllowUtil.setRecentKeyAllow(true, mService);
			}

			// Marked as added here, so further create calls are no-ops until removeKeyLockWnd
			// runs.
			setKeyLockWndAdded(true);

			// The returned flag decides whether the key is swallowed. Back and app-switch are
			// consumed on both down and up, but only the up event counts and reports, so one press
			// adds exactly 1 to the counter. Any other key returns false and is dispatched as
			// usual.
			mKeyLockWindow.setDispatchKeyListener(new KeyDispatchLinearLayout.DispatchKeyListener() {

				@Override
				public boolean onDispatchKeyEvent(KeyEvent event) {
					boolean isKeyConsumed = true;

					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
						if (event.getAction() == KeyEvent.ACTION_UP) {

							TLog.u(TAG, "KeyLockWindow Back Key UP");

							// Back sends value 2 with this event id; the app-switch branch sends
							// value 1 with the same id.
							SAToolsUtil.sendEventToSA("4018", null,
									2L);

							mKeyLockPressCnt++;

							if (mIsShowKeyLockStatus) {
								showBackPressed();
							}
						}
					} else {
						// The app-switch key code is looked up at run time; if that lookup throws,
						// the key is treated as not handled.
						try {
							if (event.getKeyCode() == KeyAllowUtil
									.getAppSwitchKeyCode()) {
								if (event.getAction() == KeyEvent.ACTION_UP) {
									TLog.u(TAG, "KeyLockWindow Recent UP");

									SAToolsUtil.sendEventToSA(
											"4018", null, 1L);

									mKeyLockPressCnt++;

									if (mIsShowKeyLockStatus) {
										showRecentPressed();
									}
								}
							} else {
								isKeyConsumed = false;
							}
						} catch (NoSuchFieldException e) {
							e.printStackTrace();
							isKeyConsumed = false;
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							isKeyConsumed = false;
						}
					}

					return isKeyConsumed;
				}
			});

		}
	}

	/**
	 * Picks the visible layout by orientation first, then by rotation. In landscape, ROTATION_90
	 * shows the landscape layout and any other rotation, such as ROTATION_270, shows the left
	 * variant.
	 */
	private void showRecentPressed() {
		if (mKeyLockWindow != null) {
			WindowManager windowManager = (WindowManager) mThemeContext
					.getSystemService(Context.WINDOW_SERVICE);
			final View recentView;
			int rotation = windowManager.getDefaultDisplay().getRotation();
			TLog.u(TAG, "showRecentPressed Rotation : " + rotation);
			if (mController.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				recentView = mKeyLockWindow.findViewById(R.id.rl_keylock_port);
				recentView.setVisibility(View.VISIBLE);
				mKeyLockWindow.findViewById(R.id.rl_keylock_land).setVisibility(View.GONE);
				mKeyLockWindow.findViewById(R.id.rl_keylock_land_left).setVisibility(View.GONE);
				recentView.findViewById(R.id.iv_lock).setVisibility(View.VISIBLE);
				// The icon goes to full opacity over 1 ms, then fades to 0 over 200 ms at a linear
				// rate, and is set to GONE once the fade ends.
				recentView.findViewById(R.id.iv_lock).animate().setDuration(1).alpha(1.0f).withEndAction(new Runnable() {
					@Override
					public void run() {
						recentView.findViewById(R.id.iv_lock).animate().alpha(0f)
								.setDuration(200).setInterpolator(new LinearInterpolator())
								.withEndAction(new Runnable() {
									@Override
									public void run() {
										if (recentView != null) {
											recentView.findViewById(R.id.iv_lock).setVisibility(View.GONE);
										}
									}
								});
					}
				});
			} else {
				if (rotation == Surface.ROTATION_90) {
					recentView = mKeyLockWindow.findViewById(R.id.rl_keylock_land);
					recentView.setVisibility(View.VISIBLE);
					mKeyLockWindow.findViewById(R.id.rl_keylock_port).setVisibility(View.GONE);
					mKeyLockWindow.findViewById(R.id.rl_keylock_land_left).setVisibility(View.GONE);
				} else {
					recentView = mKeyLockWindow.findViewById(R.id.rl_keylock_land_left);
					recentView.setVisibility(View.VISIBLE);
					mKeyLockWindow.findViewById(R.id.rl_keylock_port).setVisibility(View.GONE);
					mKeyLockWindow.findViewById(R.id.rl_keylock_land).setVisibility(View.GONE);
				}

				// Same flash as in the portrait branch, applied to whichever landscape layout was
				// chosen above.
				recentView.findViewById(R.id.iv_lock).setVisibility(View.VISIBLE);
				recentView.findViewById(R.id.iv_lock).animate().setDuration(1).alpha(1.0f).withEndAction(new Runnable() {
					@Override
					public void run() {
						recentView.findViewById(R.id.iv_lock).animate().alpha(0f)
								.setDuration(200).setInterpolator(new LinearInterpolator())
								.withEndAction(new Runnable() {
									@Override
									public void run() {
										if (recentView != null) {
											recentView.findViewById(R.id.iv_lock).setVisibility(View.GONE);
										}
									}
								});
					}
				});
			}
		}
	}

	/**
	 * Same layout choice and the same 1 ms show plus 200 ms fade as showRecentPressed, triggered
	 * for Back instead.
	 */
	private void showBackPressed() {
		if (mKeyLockWindow != null) {
			WindowManager windowManager = (WindowManager) mThemeContext
					.getSystemService(Context.WINDOW_SERVICE);
			final View backView;

			int rotation = windowManager.getDefaultDisplay().getRotation();
			TLog.u(TAG, "showBackPressed Rotation : " + rotation);
			if (mController.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
				backView = mKeyLockWindow.findViewById(R.id.rl_keylock_port);
				backView.setVisibility(View.VISIBLE);
				mKeyLockWindow.findViewById(R.id.rl_keylock_land).setVisibility(View.GONE);
				mKeyLockWindow.findViewById(R.id.rl_keylock_land_left).setVisibility(View.GONE);
				backView.findViewById(R.id.iv_lock).setVisibility(View.VISIBLE);
				backView.findViewById(R.id.iv_lock).animate().setDuration(1).alpha(1.0f).withEndAction(new Runnable() {
					@Override
					public void run() {
						backView.findViewById(R.id.iv_lock).animate().alpha(0f)
								.setDuration(200).setInterpolator(new LinearInterpolator())
								.withEndAction(new Runnable() {
									@Override
									public void run() {
										if (backView != null) {
											backView.findViewById(R.id.iv_lock).setVisibility(View.GONE);
										}
									}
								});
					}
				});
			} else {
				if (rotation == Surface.ROTATION_90) {
					backView = mKeyLockWindow.findViewById(R.id.rl_keylock_land);
					backView.setVisibility(View.VISIBLE);
					mKeyLockWindow.findViewById(R.id.rl_keylock_port).setVisibility(View.GONE);
					mKeyLockWindow.findViewById(R.id.rl_keylock_land_left).setVisibility(View.GONE);
				} else {
					backView = mKeyLockWindow.findViewById(R.id.rl_keylock_land_left);
					backView.setVisibility(View.VISIBLE);
					mKeyLockWindow.findViewById(R.id.rl_keylock_port).setVisibility(View.GONE);
					mKeyLockWindow.findViewById(R.id.rl_keylock_land).setVisibility(View.GONE);

				}

				backView.findViewById(R.id.iv_lock).setVisibility(View.VISIBLE);
				backView.findViewById(R.id.iv_lock).animate().setDuration(1).alpha(1.0f).withEndAction(new Runnable() {
					@Override
					public void run() {
						backView.findViewById(R.id.iv_lock).animate().alpha(0f)
								.setDuration(200).setInterpolator(new LinearInterpolator())
								.withEndAction(new Runnable() {
									@Override
									public void run() {
										if (backView != null) {
											backView.findViewById(R.id.iv_lock).setVisibility(View.GONE);
										}
									}
								});
					}
				});

			}
		}
	}

	/**
	 * Safe to call when the window is not up; both the normal path and the exception path leave
	 * the added flag false, so the next create builds a new window.
	 */
	synchronized public void removeKeyLockWnd() {

		TLog.u(TAG, "removeKeyLockWnd");

		try {
			// Turned off before the window is removed, undoing the allowance that createKeyLockWnd
			// may have turned on.
			KeyAllowUtil.setRecentKeyAllow(false, mService);

			// Removal goes through the shared registry, which ignores a view it is not tracking
			// and only logs it.
			FloatingWindowManager.getInstance(mThemeContext).removeView(mKeyLockWindow);

			setKeyLockWndAdded(false);
		} catch (Exception e) {
			TLog.u(TAG, "removeKeyLockWnd layout already removed ~!!");
			setKeyLockWndAdded(false);
		}
	}
}
