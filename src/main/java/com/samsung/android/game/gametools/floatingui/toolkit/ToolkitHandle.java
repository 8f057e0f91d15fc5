/*
 * Puts a small draggable handle in its own overlay window, docked at the left or right screen
 * edge, and moves it in response to touch. A press records the start point, each move puts the
 * window under the finger, and a release either counts as a click or throws the handle back to its
 * docked spot through SmoothMotionFilter. A Runnable that reposts itself every 10 ms copies the
 * filter's point into the window until the throw ends. After that, showHandle reloads the saved
 * vertical ratio and side for the current package. setResolution must run before any positioning
 * call, because mResolution is dereferenced without a null check.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import sem.ViewSem;
import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.solradex.altanor.util.SmoothMotionFilter;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.GTHandler;

/**
 * Acts as the touch listener for mLayout, but only between enableTouchListener and
 * disableTouchListener.
 */
public class ToolkitHandle implements View.OnTouchListener {

	private final String TAG = getClass().getSimpleName();

	/**
	 * Callbacks raised during touch handling and showing; every call site checks for a null
	 * listener first.
	 */
	public interface HandleEventListener {
		public void onShowIntro();

		public void onTouchDownHandle();

		public void onTouchUpHandle();

		public void onClickHandle();

		public void onChangeSide(int floatingSide);
		
		public void onRemoveHandleByUser();
	}

	/**
	 * Becomes true once the finger moves more than CLICK_CRITERION pixels from the press point,
	 * and is cleared only on the next ACTION_DOWN; on release it decides between click and drag.
	 */
	private boolean mMoveSoFarFromTouchPoint;
	/**
	 * Set when an event arrives as ACTION_POINTER_UP, so later moves are ignored until the next
	 * down, up or cancel.
	 */
	private boolean mIgnoreTouch;

	private HandleEventListener mHandleEventListener;
	private SmoothMotionFilter mMotionFilter;
	private ValueAnimator mValueAnimator;

	/**
	 * Loaded from settings; while false, showHandle schedules the intro instead of showing the
	 * handle.
	 */
	private boolean mIsIntroShown;
	/**
	 * Incremented each time a drag is released and the handle is thrown back to its edge.
	 */
	private int mToolsMoveCnt;

	private LayoutInflater mInflater;
	private Context mThemeContext;
	private ToolkitController mController;
	private ToolkitTopMenu mTopMenu;

	private View mView;
	private LinearLayout mLayout;
	private WindowManager.LayoutParams mHandleParams;

	private boolean mIsViewAdded;
	private int mOrientation;
	/**
	 * X of the docked column, recomputed from mFloatingSide by getHandleLine.
	 */
	private int mHandleLine;
	/**
	 * Subtracted only from the lower y bound in refinePosition.
	 */
	private int mStatusBarOffset;
	// 1 = right edge, 2 = left edge
	private int mFloatingSide;
	/**
	 * 13dp in pixels; a left-docked window sits at x = -dp13 so part of it hangs off screen.
	 */
	private float dp13;

	/**
	 * Screen size used for clamping, side detection and the vertical ratio.
	 */
	private Point mResolution;
	/**
	 * Raw screen point of the last ACTION_DOWN, the reference for the click distance.
	 */
	private Point mTouchPosition;
	/**
	 * Latest raw finger point, also fed into the motion filter when the handle is thrown.
	 */
	private Point mMovingPosition;

	/**
	 * Vertical position as a fraction of mResolution.y; for example y 960 on a 1920 px screen is
	 * stored as 0.5. It is persisted per package.
	 */
	private float mHandlePosition;

	/**
	 * Modes for showHandle; any value other than the first two takes the NO_ANIM branch.
	 */
	public static final int SHOW_FIRST_ANIM = 111;
	public static final int SHOW_IMMEDIATE_ANIM = 222;
	public static final int NO_ANIM = 333;

	/**
	 * Distance in pixels, compared with CommonUiUtil.getDistanceBetweenPoint.
	 */
	public static final int CLICK_CRITERION = 50;

	/**
	 * The window is a HANDLE_HEIGHT square of 48dp; the half size centres it under the finger.
	 */
	private final int HANDLE_HEIGHT;
	private final int HANDLE_HEIGHT_HALF;
	/**
	 * Width left on screen at the right edge. 48dp minus the 13dp left overhang also leaves 35dp,
	 * so both sides show the same width.
	 */
	private final int HANDLE_WIDTH_OFFSET;
	public static final float HANDLE_IDLE_OPACITY = 0.6f;

	public synchronized int getToolsMoveCnt() {
		return mToolsMoveCnt;
	}

	public synchronized void setToolsMoveCnt(int mToolsMoveCnt) {
		this.mToolsMoveCnt = mToolsMoveCnt;
	}

	/**
	 * Computes the dp sizes and reads orientation and the intro flag, then builds the view and
	 * window params; it does not attach the window or set the resolution.
	 */
	@SuppressWarnings("deprecation")
	public ToolkitHandle(Context _context, ToolkitController controller, ToolkitTopMenu topMenu) {
		mThemeContext = _context;
		mController = controller;
		mTopMenu = topMenu;
		HANDLE_HEIGHT = CommonUiUtil.getDpToPix(mThemeContext, 48);
		HANDLE_HEIGHT_HALF = CommonUiUtil.getDpToPix(mThemeContext, 24);
		HANDLE_WIDTH_OFFSET = CommonUiUtil.getDpToPix(mThemeContext, 35);
		mOrientation = _context.getResources().getConfiguration().orientation;
		mInflater = (LayoutInflater) mThemeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTouchPosition = null;
		mMovingPosition = null;
		mMotionFilter = new SmoothMotionFilter();
		mIsIntroShown = SettingData.isShownDalroVelIntro(mThemeContext);
		dp13 = CommonUiUtil.getDpToPix(mThemeContext, 13);
		initialize();
	}

	public void setHandleEventListener(HandleEventListener listener) {
		mHandleEventListener = listener;
	}

	/**
	 * Detaches any existing layout before inflating, so an old view is not left in the window; the
	 * fresh params lose the previous x and y.
	 */
	public void initialize() {
		if (mLayout != null) {
			removeViewFromWindow();
		}
		inflate();
		setParams();
	}

	public void setResolution(Point resolution, int offset) {
		mResolution = resolution;
		mStatusBarOffset = offset;
	}

	public int getOrientation() {
		return mOrientation;
	}

	public void setOrientation(int mOrientation) {
		this.mOrientation = mOrientation;
	}

	public View getLayout() {
		return mLayout;
	}

	public View getView() {
		return mView;
	}

	/**
	 * mLayout is the window root that receives touch, while mView is the part that gets scaled and
	 * faded. The hover popup content is set only when the platform returns a popup.
	 */
	public void inflate() {
		mLayout = new LinearLayout(mThemeContext);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(HANDLE_HEIGHT, HANDLE_HEIGHT);
		mView = mInflater.inflate(R.layout.layout_handle, null);
		ViewSem.semSetHoverPopupType(mView, 1);
		if (mThemeContext != null && ViewSem.semGetHoverPopup(mView, true) != null) {
			ViewSem.semGetHoverPopup(mView, true).setContent(mThemeContext.getString(R.string.MIDS_GH_MBODY_GAME_TOOLS));
		}
		mLayout.addView(mView, params);
	}

	public WindowManager.LayoutParams getParams() {
		return mHandleParams;
	}

	@SuppressWarnings("deprecation")
	public void setParams() {
		mHandleParams = new WindowManager.LayoutParams(HANDLE_HEIGHT, HANDLE_HEIGHT, WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				PixelFormat.TRANSLUCENT);

		mHandleParams.gravity = Gravity.TOP | Gravity.LEFT;
	}

	public int getVisibility() {
		return mLayout.getVisibility();
	}

	public void setVisibility(int _visible) {
		if (mLayout != null) {
			mLayout.setVisibility(_visible);
		}
	}

	/**
	 * With needRefine the point is clamped by refinePosition; any exception, such as an unset
	 * resolution, is printed and the window is not moved.
	 */
	public void setPosition(int x, int y, boolean needRefine) {

		try {
			if (needRefine) {
				Point refinedPoint = refinePosition(x, y);
				mHandleParams.x = refinedPoint.x;
				mHandleParams.y = refinedPoint.y;
			} else {
				mHandleParams.x = x;
				mHandleParams.y = y;
			}

			updateView();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Each bound is tested against the original x and y. For example, with a 1080x1920 screen, 144
	 * px height, 105 px width offset and a zero status bar offset, x is kept in [-39, 975] and y
	 * in [0, 1776].
	 */
	public Point refinePosition(int x, int y) {
		Point pnt = new Point(x, y);
		if (y < 0) {
			pnt.y = 0;
		}
		if (y > mResolution.y - HANDLE_HEIGHT - mStatusBarOffset) {
			pnt.y = mResolution.y - HANDLE_HEIGHT - mStatusBarOffset;
		}
		if (x < -HANDLE_HEIGHT + HANDLE_WIDTH_OFFSET) {
			pnt.x = -HANDLE_HEIGHT + HANDLE_WIDTH_OFFSET;
		}
		if (x > mResolution.x - HANDLE_WIDTH_OFFSET) {
			pnt.x = mResolution.x - HANDLE_WIDTH_OFFSET;
		}
		return pnt;
	}

	/**
	 * Uses the layout's laid-out size, which is 0 before the first layout pass, so the result then
	 * equals the top-left corner.
	 */
	public Point getCenterPosition() {
		return new Point((int) (mHandleParams.x + mLayout.getWidth() * 0.5f), (int) (mHandleParams.y + mLayout.getHeight() * 0.5f));
	}

	/**
	 * Inverse of getCenterPosition, with clamping applied.
	 */
	public void setCenterPosition(int x, int y) {

		try {
			setPosition(x - (int) (mLayout.getWidth() * 0.5f), y - (int) (mLayout.getHeight() * 0.5f), true);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Adding happens only when the flag is false; an exception from FloatingWindowManager
	 * propagates and the flag stays false.
	 */
	public synchronized void addViewToWindow() throws Exception {
		TLog.d("ToolkitHandle : addViewToWindow");
		if (!isViewAdded()) {
			mLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			FloatingWindowManager.getInstance(mThemeContext).addView(mLayout, mHandleParams, "Toolkit Handle");
			setViewAdded(true);
		}
	}

	public synchronized boolean isViewAdded() {
		return mIsViewAdded;
	}

	public synchronized void setViewAdded(boolean bool) {
		mIsViewAdded = bool;
	}

	/**
	 * The flag is cleared even if removal throws, so a later addViewToWindow will try to attach
	 * again.
	 */
	public synchronized void removeViewFromWindow() {
		try {
			if (isViewAdded()) {
				FloatingWindowManager.getInstance(mThemeContext).removeView(mLayout);
				setViewAdded(false);
			}
			TLog.d("ToolkitHandle : removeViewFromWindow");
		} catch (Exception e) {
			setViewAdded(false);
			TLog.d("ToolkitHandle : removeViewFromWindow exception");
		}
	}

	/**
	 * Pushes the current mHandleParams to the attached window; failures are only printed.
	 */
	public void updateView() {
		try {
			FloatingWindowManager.getInstance(mThemeContext).updateViewLayout(mLayout, mHandleParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void enableTouchListener() {
		mLayout.setOnTouchListener(this);
	}

	public void disableTouchListener() {
		mLayout.setOnTouchListener(null);
	}

	/**
	 * Returns false for every event; all exceptions are caught and printed.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		try {
			switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					mIgnoreTouch = false;

					if (view.equals(mLayout)) {
						if (mTouchPosition == null) {
							mTouchPosition = new Point((int) event.getRawX(), (int) event.getRawY());
						} else {
							mTouchPosition.set((int) event.getRawX(), (int) event.getRawY());
						}

						mMoveSoFarFromTouchPoint = false;
						if (mIsViewAdded && getVisibility() == View.VISIBLE) {

							// While held, any pending idle fade and running view animation are
							// cancelled, and full scale and opacity are restored at once.
							GTHandler.removeCallbacks(0, mHandleAutoTransparencyChange);
							mView.animate()
									.cancel();
							setHandleScale(1f, 0);
							
							if(mHandleEventListener != null){
								mHandleEventListener.onTouchDownHandle();
							}
							
							// On the first touch the point is only created; on later touches the
							// motion filter is also reset to this point.
							if (mMovingPosition == null) {
								mMovingPosition = new Point((int) event.getRawX(), (int) event.getRawY());
							} else {
								mMovingPosition.set((int) event.getRawX(), (int) event.getRawY());
								mMotionFilter.reset(event.getRawX(), event.getRawY());
							}
						}
					}

					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mIgnoreTouch = false;

					if (view.equals(mLayout)) {

						if (mView != null) {
							if (mIsViewAdded && getVisibility() == View.VISIBLE) {

								// Makes sure a release that had no prior move still has a point to
								// feed to the filter.
								if (mMovingPosition == null) {
									mMovingPosition = new Point((int) event.getRawX(), (int) event.getRawY());
								}
								
								if(mHandleEventListener != null){
									mHandleEventListener.onTouchUpHandle();
								}

								// With the top menu open, a short tap closes it and counts as a
								// click; after a drag, the menu section under the handle decides
								// the outcome.
								if (mTopMenu.isShowing()) {
									if (!mMoveSoFarFromTouchPoint) {
										mTopMenu.hide(true);

										if (mHandleEventListener != null) {
											mHandleEventListener.onClickHandle();
										}

										break;
									}

									switch (mTopMenu.getCurrencSection()) {

										// The listener is told first, then the handle flies into
										// the menu's destination and is removed when that
										// animation ends.
										case REMOVE:
											if(mHandleEventListener != null){
												mHandleEventListener.onRemoveHandleByUser();
											}											
											hideHandleTo(mTopMenu.getHideDestination());
											break;
										// Same throw sequence as a plain drag release; see the
										// comment further below.
										case OUT:
											mToolsMoveCnt++;
											saveHandlePosition(mHandleParams.x, mHandleParams.y);
											checkSideChange(mHandleParams.x, mHandleParams.y);
											mMotionFilter.putPoint(mMovingPosition.x, mMovingPosition.y);
											startHandlePositionReporting();
											mMotionFilter.setAnimatorListener(mHandleThrowAnimationListener);
											setHandleScale(1f, 0);
											mMotionFilter.startValueAnimation(getHandleDestination());														
											break;
										default:
											break;
									}

									mTopMenu.hide(true);
									break;
								}

								// Without the menu, a release within CLICK_CRITERION of the press
								// point is a click and nothing moves.
								if (!mMoveSoFarFromTouchPoint) {

									if (mHandleEventListener != null) {
										mHandleEventListener.onClickHandle();
									}

									break;
								}

								// Order matters here. Saving sets the ratio and checkSideChange
								// may flip the side; getHandleDestination reads both. The reporter
								// and the listener must be in place before the filter animation
								// starts, so the window follows it and touch is disabled during
								// the throw.
								mToolsMoveCnt++;
								saveHandlePosition(mHandleParams.x, mHandleParams.y);
								checkSideChange(mHandleParams.x, mHandleParams.y);
								mMotionFilter.putPoint(mMovingPosition.x, mMovingPosition.y);
								startHandlePositionReporting();
								mMotionFilter.setAnimatorListener(mHandleThrowAnimationListener);
								setHandleScale(1f, 0);
								mMotionFilter.startValueAnimation(getHandleDestination());
							}
						}
					}
					break;

				case MotionEvent.ACTION_POINTER_UP:
					// Event codes are matched from getAction without masking out the pointer
					// index.
					mIgnoreTouch = true;
					break;

				case MotionEvent.ACTION_MOVE:

					// Raw coordinates are screen-absolute, so the status bar height is taken off
					// when the controller says the bar is on. For example, a finger at (500, 800)
					// with a 72 px half size and a 72 px bar puts the window at (428, 656). The
					// point is not clamped, so the handle can follow the finger past the docking
					// bounds.
					if (!mIgnoreTouch && view.equals(mLayout)) {
						if (mMovingPosition == null) {
							mMovingPosition = new Point((int) event.getRawX(), (int) event.getRawY());
						} else {
							mMovingPosition.set((int) event.getRawX(), (int) event.getRawY());
						}
						
						int offset = 0;
						
						if(mController.isStatusBarOn()){
							offset = mController.getStatusBarHeight();
						}
						
						setPosition(mMovingPosition.x - HANDLE_HEIGHT_HALF, mMovingPosition.y - HANDLE_HEIGHT_HALF - offset, false);

						// The menu gets the new position on every move.
						if (mTopMenu != null) {
							mTopMenu.reportHandlePosition(this);
						}

						if (!mMoveSoFarFromTouchPoint && CommonUiUtil.getDistanceBetweenPoint(mTouchPosition, mMovingPosition) > CLICK_CRITERION) {
							mMoveSoFarFromTouchPoint = true;
						}
					}
					break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Posts the reporter on GTHandler channel 0; it keeps running until
	 * stopHandlePositionReporting removes it.
	 */
	void startHandlePositionReporting() {
		try {
			GTHandler.post(0, mHandlePositionReporter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void stopHandlePositionReporting() {
		try {
			GTHandler.removeCallbacks(0, mHandlePositionReporter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each run reads the filter's current point, places the window there with clamping, notifies
	 * the menu and reposts itself after 10 ms. If mController is null it neither moves nor
	 * reposts.
	 */
	Runnable mHandlePositionReporter = new Runnable() {

		@Override
		public void run() {
			if (mController != null) {

				int offset = 0;

				Point point = mMotionFilter.getPoint();

				if (mController.isStatusBarOn()) {
					offset = mController.getStatusBarHeight();
				}

				setPosition(point.x - HANDLE_HEIGHT_HALF, point.y - HANDLE_HEIGHT_HALF - offset, true);
				if (mTopMenu != null) {
					mTopMenu.reportHandlePosition(ToolkitHandle.this);
				}
				try {
					GTHandler.postDelayed(0, this, 10L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Touch stays off while the handle flies. On end or cancel the reporter stops and showHandle
	 * snaps the handle to its saved spot, turns touch back on and schedules the idle fade after
	 * 167 ms.
	 */
	Animator.AnimatorListener mHandleThrowAnimationListener = new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animation) {
			disableTouchListener();
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			stopHandlePositionReporting();
			showHandle(SHOW_IMMEDIATE_ANIM);
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			stopHandlePositionReporting();
			showHandle(SHOW_IMMEDIATE_ANIM);
		}
	};

	/**
	 * Every scale is multiplied by scaleOffset, so a scale of 1 gives about 0.833 and 0.8 gives
	 * about 0.667. The pivot sits on the screen-edge side (x 0 on the left, HANDLE_HEIGHT on the
	 * right) so shrinking keeps the handle against its edge. A scale of exactly 1 means full
	 * opacity; anything else means idle opacity. A duration of 0 applies the values at once;
	 * otherwise a ViewPropertyAnimator runs.
	 */
	void setHandleScale(float scale, int duration) {
		float scaleOffset = 0.8333333f;
		if (mView != null) {
			if (mFloatingSide == 2) {
				mView.setPivotX(0);
				mView.setPivotY(HANDLE_HEIGHT_HALF);
			} else {
				mView.setPivotX(HANDLE_HEIGHT);
				mView.setPivotY(HANDLE_HEIGHT_HALF);

			}
			if (duration != 0) {
				if (scale == 1f) {
					mView.animate()
							.scaleX(scale * scaleOffset)
							.scaleY(scale * scaleOffset)
							.alpha(1f)
							.setInterpolator(new AccelerateDecelerateInterpolator())
							.setDuration(duration);
				} else {
					mView.animate()
							.scaleX(scale * scaleOffset)
							.scaleY(scale * scaleOffset)
							.alpha(HANDLE_IDLE_OPACITY)
							.setInterpolator(new AccelerateDecelerateInterpolator())
							.setDuration(duration);
				}
			} else {
				if (scale == 1f) {
					mView.animate().cancel();
					mView.setScaleX(1f * scaleOffset);
					mView.setScaleY(1f * scaleOffset);
					mView.setAlpha(1f);
				} else {
					mView.animate().cancel();
					mView.setScaleX(scale * scaleOffset);
					mView.setScaleY(scale * scaleOffset);
					mView.setAlpha(HANDLE_IDLE_OPACITY);
				}
			}
		}
	}

	/**
	 * x*2 + H < width means the handle centre is left of the screen middle. For example, with
	 * width 1080 and H 144, x = 400 gives 944 < 1080, so a right-docked handle becomes
	 * left-docked. On a change, the side is saved and the listener is told; returns whether the
	 * side changed.
	 */
	boolean checkSideChange(int handleParamX, int handleParamY) {
		if (mFloatingSide == 1) {
			if (handleParamX * 2 + HANDLE_HEIGHT < mResolution.x) {
				mFloatingSide = 2;

				saveHandlePosition(handleParamX, handleParamY);
				if (mHandleEventListener != null) {
					mHandleEventListener.onChangeSide(mFloatingSide);
				}
				return true;
			}
		} else {
			if (handleParamX * 2 + HANDLE_HEIGHT > mResolution.x) {
				mFloatingSide = 1;

				saveHandlePosition(handleParamX, handleParamY);
				if (mHandleEventListener != null) {
					mHandleEventListener.onChangeSide(mFloatingSide);
				}
				return true;
			}
		}

		return false;
	}

	/**
	 * After delay ms the handle shrinks to 0.8 scale and idle opacity; the runnable passes NO_ANIM
	 * as the duration argument of setHandleScale.
	 */
	public void autoTransparencyChange(int delay) {
		try {
			GTHandler.postDelayed(0, mHandleAutoTransparencyChange, delay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopAutoTransparencyChange() {
		try {
			GTHandler.removeCallbacks(0, mHandleAutoTransparencyChange);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Runnable mHandleAutoTransparencyChange = new Runnable() {
		@Override
		public void run() {
			setHandleScale(0.8f, NO_ANIM);
		}
	};

	public void hideMenu() {
		if (mTopMenu != null) {
			mTopMenu.removeViewFromWindow();
		}
	}

	/**
	 * y is clamped before the ratio is taken. For example, y 2000 on 1920 with H 144 clamps to
	 * 1776, giving about 0.925. Ratio and side are stored under the controller's current package
	 * name.
	 */
	private void saveHandlePosition(int x, int y) {
		mHandlePosition = (float) (refinePosition(x, y).y) / (float) mResolution.y;
		SettingData.setToolkitHandlePosition(mThemeContext, mController.getCurrentPackageName(), mHandlePosition);
		SettingData.setToolkitHandleSide(mThemeContext, mController.getCurrentPackageName(), mFloatingSide);
	}

	/**
	 * Centre of the docked spot in raw screen coordinates, adding back the status bar height that
	 * drag positioning subtracts. For example, a right line of 975 plus a 72 px half size gives x
	 * 1047.
	 */
	PointF getHandleDestination() {

		int offset = 0;
		if (mController.isStatusBarOn()) {
			offset = mController.getStatusBarHeight();
		}

		Point handlePosition = getHandlePosition();
		return new PointF(handlePosition.x + HANDLE_HEIGHT_HALF, (int) (mHandlePosition * mResolution.y) + HANDLE_HEIGHT_HALF + offset);
	}

	/**
	 * Detaches and re-attaches the layout, then reuses one animator with its old listeners cleared
	 * so earlier callbacks cannot fire. Over 246 ms it moves the centre linearly to dest, scales
	 * 0.833 to 0.37485 and fades to 0. At the end the window is removed and a toast is posted. The
	 * start is delayed 10 ms.
	 */
	public void hideHandleTo(Point dest) {
		TLog.d(TAG, "HideHandleTo ");

		removeViewFromWindow();
		try {
			addViewToWindow();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (mValueAnimator != null) {
			mValueAnimator.cancel();
		} else {
			mValueAnimator = new ValueAnimator();
		}

		mValueAnimator.removeAllListeners();
		mValueAnimator.removeAllUpdateListeners();
		mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				try {
					// These names must match the PropertyValuesHolder names set below, or the cast
					// reads a null value and throws.
					int x = (Integer) animation.getAnimatedValue("x");
					int y = (Integer) animation.getAnimatedValue("y");
					float scale = (Float) animation.getAnimatedValue("scale");
					float alpha = (Float) animation.getAnimatedValue("alpha");

					if (mView != null) {
						mView.setAlpha(alpha);
						mView.setScaleX(scale);
						mView.setScaleY(scale);
						setCenterPosition(x, y);
					}


				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});

		mValueAnimator.setInterpolator(new LinearInterpolator());
		mValueAnimator.setDuration(246);

		PropertyValuesHolder phX = PropertyValuesHolder.ofInt("x", getCenterPosition().x, dest.x);
		PropertyValuesHolder phY = PropertyValuesHolder.ofInt("y", getCenterPosition().y, dest.y);
		PropertyValuesHolder phScale = PropertyValuesHolder.ofFloat("scale", 0.833f, 0.37485f);
		PropertyValuesHolder phAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
		mValueAnimator.setValues(phX, phY, phScale, phAlpha);

		mValueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				TLog.d(TAG, "HideHandleTo onAnimationStart");

				// Centres the pivot so shrinking happens about the moving centre, not the docked
				// edge.
				if (mView != null) {
					mView.setPivotX(mView.getWidth() * 0.5f);
					mView.setPivotY(mView.getHeight() * 0.5f);
				}
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				TLog.d(TAG, "HideHandleTo onAnimationEnd");
				removeViewFromWindow();

				try {
					GTHandler.post(0, new Runnable() {

						@Override
						public void run() {
							Toast.makeText(mThemeContext, R.string.MIDS_GH_TPOP_DRAG_QUICK_PANEL_DOWN_TO_SHOW_FLOATING_BUTTON_AGAIN, Toast.LENGTH_LONG).show();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		try {
			GTHandler.postDelayed(0, new Runnable() {
				@Override
				public void run() {
					mValueAnimator.start();
				}
			}, 10L);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Recomputes the docked column from the side and y from the stored ratio, then clamps.
	 */
	void setHandlePosition() {
		TLog.d(TAG, "setHandlePosition");

		mHandleLine = getHandleLine(mFloatingSide);
		setPosition(mHandleLine, (int) (mHandlePosition * mResolution.y), true);
	}

	Point getHandlePosition() {
		mHandleLine = getHandleLine(mFloatingSide);
		return new Point(mHandleLine, (int) (mHandlePosition * mResolution.y));
	}

	/**
	 * Side 1 docks right at width minus HANDLE_WIDTH_OFFSET; any other value docks left at -dp13.
	 */
	int getHandleLine(int side) {
		int result = side == 1 ? mResolution.x - HANDLE_WIDTH_OFFSET : 0 - (int) (dp13);
		return result;
	}

	/**
	 * Does nothing unless the controller reports isOnResume, and reloads the per-package ratio and
	 * side each time. While the intro has not been shown it only schedules the intro after 1 s and
	 * returns false. Otherwise every mode attaches the window, enables touch and positions the
	 * handle, then shows bubble guides; any exception makes it return false.
	 */
	public boolean showHandle(int animation) {

		if (mController.isOnResume) {
			TLog.d(TAG, "ShowHandle : " + animation);

			mHandlePosition = SettingData.getToolkitHandlePosition(mThemeContext, mController.getCurrentPackageName());
			mFloatingSide = SettingData.getToolkitHandleSide(mThemeContext, mController.getCurrentPackageName());
			mController.setResolution();

			if (!mIsIntroShown) {
				try {
					GTHandler.postDelayed(0, new Runnable() {
						@Override
						public void run() {
							if (mHandleEventListener != null) {
								mHandleEventListener.onShowIntro();
							}

							mIsIntroShown = true;
							SettingData.setShownDalroVelIntro(mThemeContext, true);
						}
					}, 1000L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				try {
					if (mHandleEventListener != null) {
						mHandleEventListener.onChangeSide(mFloatingSide);
					}

				} catch (Exception e) {
					e.printStackTrace();
					TLog.e(TAG, "mDrawer is null");
				}

				try {
					if (animation == SHOW_FIRST_ANIM) {
						TLog.d(TAG, "ShowHandle : SHOW_FIRST_ANIM");
						stopAutoTransparencyChange();
						setVisibility(View.VISIBLE);
						addViewToWindow();
						setHandleScale(1f, 0);
						enableTouchListener();
						setHandlePosition();
						autoTransparencyChange(1000);

					} else if (animation == SHOW_IMMEDIATE_ANIM) {
						TLog.d(TAG, "ShowHandle : SHOW_IMMEDIATE_ANIM");
						stopAutoTransparencyChange();
						setVisibility(View.VISIBLE);
						addViewToWindow();
						setHandleScale(1f, 0);
						enableTouchListener();
						setHandlePosition();
						autoTransparencyChange(167);

					} else {
						TLog.d(TAG, "ShowHandle : NO_ANIM");
						stopAutoTransparencyChange();
						setVisibility(View.VISIBLE);
						addViewToWindow();
						// NO_ANIM shrinks at once, then repeats the shrink through a 1 ms
						// animation after positioning.
						setHandleScale(0.8f, 0);
						enableTouchListener();
						setHandlePosition();
						mView.setAlpha(HANDLE_IDLE_OPACITY);
						setHandleScale(0.8f, 1);
					}

					boolean isClose1stBubble = CommonUtil.isClose1stBubble(mThemeContext);
					boolean isClose2ndBubble = CommonUtil.isClose2ndBubble(mThemeContext);
					TLog.i("dslr - showHandle: " + isClose1stBubble + ", " + isClose2ndBubble + ", " + CommonUtil.isMove1stHandle(mThemeContext));
					// The guide shows if the first bubble is still open, or if the second is still
					// open and the first handle move has been done.
					if (!isClose1stBubble) {
						mController.showBubbleGuideDelayed(1000L);
					} else if (!isClose2ndBubble) {
						if (CommonUtil.isMove1stHandle(mThemeContext)) {
							mController.showBubbleGuideDelayed(1000L);
						}
					}

					return true;
				} catch (Exception e) {
				}
			}
		}

		return false;
	}

	/**
	 * With remove the window is detached and the flag cleared; otherwise the layout stays attached
	 * but is made invisible.
	 */
	public void hideHandle(boolean remove) {
		TLog.d(TAG, "HideHandle " + remove);

		if (remove) {
			removeViewFromWindow();
		} else {
			setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Falls back to computing 48dp when the stored height is 0.
	 */
	public int getHandleHeight() {
		return HANDLE_HEIGHT == 0 ? CommonUiUtil.getDpToPix(mThemeContext, 48) : HANDLE_HEIGHT;
	}

	public synchronized int getFloatingSide() {
		return mFloatingSide;
	}

	public synchronized void setFloatingSide(int side) {
		this.mFloatingSide = side;
	}
}
