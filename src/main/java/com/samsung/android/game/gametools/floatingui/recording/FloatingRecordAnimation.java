/*
 * Shows the floating record button as an overlay window and drives its start animation, its
 * drag-and-fling movement, its live timer and its end-of-recording check-mark exit animation. The
 * manager calls init() once, then startAnimation() with 2001 to pop the button in or 2002 to run
 * the end sequence, and clearAll() to tear everything down. The button's place is kept as
 * WindowManager offsets from the screen centre and mirrored as a size-independent ratio that is
 * saved per game package and restored on the next start or after a screen-size change. The ball
 * animator, the layout listener and repositioning share mRecordButtonParams under mLock, and every
 * ViewPropertyAnimator started here is kept in a list so clearAll() can cancel it.
 */
package com.samsung.android.game.gametools.floatingui.recording;

import sem.ViewSem;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.AppInfo;
import com.samsung.android.game.gametools.common.model.PointQueue;
import com.samsung.android.game.gametools.common.recorder.RecordSetting;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.common.utility.GoodAnimatorListener;
import com.samsung.android.game.gametools.common.utility.SharedPreferencesUtil;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.common.view.CommonRoundIcon;
import com.samsung.android.game.gametools.common.view.RevealCircleDrawable;
import com.samsung.android.game.gametools.common.view.RoundedImageDrawable;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.view.customview.CircleCameraTextureView;
import com.samsung.android.game.gametools.floatingui.view.customview.EndArcAnimView;
import com.samsung.android.game.gametools.floatingui.view.customview.RecordTimerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 레코딩 시작버튼 애니메이션
 */

public class FloatingRecordAnimation implements RecordingAnimation, View.OnTouchListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Guards writes to mRecordButtonParams that come from the ball animator's updates, from
     * repositioning after a layout change and from stopping the ball animator.
     */
    private Object mLock = new Object();
    /**
     * Chooses the red reveal circle over the black curtain once the start scale-up ends; only its
     * initializer sets it here.
     */
    private boolean isSupportEnhancedVI = true;

    private Context mContext;
    private RecordingAnimationManager mManager;
    private AppInfo mRecordAppInfo;
    /**
     * Where the button's face comes from: 0 adds a live camera circle, 1 shows the user's profile
     * image, and other values show neither.
     */
    private int mProfileSource;

    private ViewGroup mProfileContainer;
    private CircleCameraTextureView mCameraTextureView = null;
    /**
     * Holds every ViewPropertyAnimator started here so clearAll() can cancel them even partway
     * through a chained sequence.
     */
    private List<ViewPropertyAnimator> mViewPropertyAnimatorList;
    private ViewGroup mCameraPreview;
    private CommonRoundIcon mProfileView;
    private RecordTimerView mRecordTimerView;
    private ViewGroup mStartAnimationContainer;
    private ViewGroup mEndAnimationContainer;
    private ViewGroup mSavedCheckView;

    //============== Touch
    private View mWindowSizeHelperView;
    private View mRecordButton;
    private WindowManager.LayoutParams mRecordButtonParams;
    /**
     * Records the last few button positions of a drag so a fling speed can be read from them on
     * release.
     */
    private PointQueue mPointTracker; // 이동속도 추적하기 위해...


    //============== vars
    private float mRecordButtonScale = 100;
    /**
     * Button diameter in pixels, the default dimension scaled by mRecordButtonScale read as a
     * percentage; 0 until init() runs.
     */
    private int mRecordButtonSize = 0;
    private int mRecordButtonSizeDefault;
    private int mRecordButtonHalfSize = 0;
    /**
     * Button position as a fraction of the travel range, about -0.5 to 0.5 on each axis;
     * DEFAULT_POSITION_RATIO means nothing has been computed yet, so saving is skipped.
     */
    private PointF mRecButtonPositionRatio;

    private Point mWindowSize;
    private Point mWindowHalfSize;
    /**
     * Largest per-event jump in pixels that a drag accepts; starts at 350 and becomes 20% of the
     * longer screen side once the size helper reports a layout.
     */
    private float mButtonMovementRestriction = 350; // 이상한 포인트값이면 무시하는 로직
    /**
     * Counts completed drags, each ACTION_UP or ACTION_CANCEL that follows a recorded ACTION_DOWN;
     * init() resets it.
     */
    private int mFloatingMoveCnt = 0;

    //============= Animation
    private Interpolator mAccelerateDecelerateInterpolator;
    private Interpolator mDecelerateInterpolator;
    private Interpolator mAccelerateInterpolator;
    private ValueAnimator mBallAnimator;
    private ObjectAnimator mCheckAnimator;
    private ClipDrawable mCheckAnimDrawable;
    private EndArcAnimView mArcAnimView;

    //============== LastPoint <= 이거 먼저 저장해놓고 onTouchMove 처리
    private PointF mLastRawPoint; // Drag 할때 필요함..
    /**
     * Sentinel for mLastRawPoint meaning no ACTION_DOWN has been recorded; it is far outside any
     * real screen coordinate.
     */
    private static final int DEFAULT_POSITION = -30000;

    // Ball Animation
    private static final int BALL_DURATION_MS = 600;
    /**
     * Multiplies the tracked velocity into a fling distance; for example a velocity of 15 on x
     * throws the button 300 px further before clamping.
     */
    private static final int BALL_VELOCITY_CONSTANT = 20;
    private static final int POINT_QUEUE_SIZE = 3;
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";

    private static final String REC_BUTTON_PREFIX = "REC_";
    /**
     * String list read from and written back to preferences, holding the x ratio at index 0 and
     * the y ratio at index 1.
     */
    private ArrayList<String> mPositionData;
    private static final int REC_BUTTON_X = 0;
    private static final int REC_BUTTON_Y = 1;
    private static final float DEFAULT_POSITION_RATIO = -99;

    /**
     * Only stores the collaborators and builds the interpolators; sizes, views and windows wait
     * for init(), which must run before any other call.
     */
    public FloatingRecordAnimation(Context context, RecordingAnimationManager manager, AppInfo appInfo, int profileSource) {
        mContext = context;
        mManager = manager;
        mRecordAppInfo = appInfo;
        mProfileSource = profileSource;
        mViewPropertyAnimatorList = new ArrayList<>();

        mAccelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        mDecelerateInterpolator = new DecelerateInterpolator();
        mAccelerateInterpolator = new AccelerateInterpolator();
        mLastRawPoint = new PointF(DEFAULT_POSITION, DEFAULT_POSITION);
    }

    /**
     * 최초 초기화해주는 부분입니다.
     */
    @Override
    public void init() throws Exception {
        // Derives the button size from the user's scale, for example a 150 px default at scale 120
        // gives 180 px and a 90 px half, then reads the real display size including system bars.
        // It inflates the button, gives it a centre-gravity wrap-content overlay window, hides
        // each container, tints the check drawable and adds the size-helper window before the
        // still-hidden button window.
        mFloatingMoveCnt = 0;
        mRecordButtonScale = RecordSetting.getUserProfileSize(mContext);
        mRecordButtonSizeDefault = mContext.getResources().getDimensionPixelSize(R.dimen.recording_profile_default_size);
        mRecordButtonSize = Math.round(mRecordButtonSizeDefault * mRecordButtonScale * 0.01f);// 비율로
        mRecordButtonHalfSize = Math.round(mRecordButtonSize * 0.5f);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        mWindowSize = new Point(dm.widthPixels, dm.heightPixels);
        mWindowHalfSize = new Point((int) (dm.widthPixels * 0.5f), (int) (dm.heightPixels * 0.5f));
        // Marks the ratio as unset so clearAll() does not save a position before one has been
        // computed.
        mRecButtonPositionRatio = new PointF(DEFAULT_POSITION_RATIO, DEFAULT_POSITION_RATIO);
        TLog.u(TAG, "profileSource:" + mProfileSource);
        TLog.u(TAG, "buttonScale:" + mRecordButtonScale);
        TLog.u(TAG, "default window Size :" + mWindowSize);

        //===== Layout 초기화
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        mRecordButton = layoutInflater.inflate(R.layout.view_rec_start_item_floating, null);
        if (mRecordButton != null) {
            ViewSem.semSetHoverPopupType(mRecordButton, 1);
            if (ViewSem.semGetHoverPopup(mRecordButton, true) != null)
                ViewSem.semGetHoverPopup(mRecordButton, true).setContent(mContext.getResources().getString(R.string.DREAM_GH_BODY_RECORD));
            mRecordButtonParams = new WindowLayoutParams.Builder()
                    .addFlag(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    .height(WindowManager.LayoutParams.WRAP_CONTENT)
                    .width(WindowManager.LayoutParams.WRAP_CONTENT)
                    .gravity(Gravity.CENTER)
                    .build();

            mRecordButtonParams.setTitle("GTP");

            //===========
            mProfileContainer = mRecordButton.findViewById(R.id.rec_profile_container);
            if (mProfileContainer != null) {
                mCameraPreview = mProfileContainer.findViewById(R.id.rec_camera_surface_view);
                mProfileView = mProfileContainer.findViewById(R.id.cri_profile);
                mRecordTimerView = mProfileContainer.findViewById(R.id.timerview);
                mProfileContainer.setVisibility(View.INVISIBLE);
            }

            //===========
            mStartAnimationContainer = mRecordButton.findViewById(R.id.rec_start_anim_container);
            if (mStartAnimationContainer != null) {
                mStartAnimationContainer.setVisibility(View.INVISIBLE);
            }

            //===========
            mEndAnimationContainer = mRecordButton.findViewById(R.id.rec_end_anim_container);
            if (mEndAnimationContainer != null) {
                //============== check drawable
                mSavedCheckView = mEndAnimationContainer.findViewById(R.id.rec_end_anim_save_check);
                mSavedCheckView.setBackgroundResource(R.drawable.clip_drawable_check);
                mCheckAnimDrawable = (ClipDrawable) mSavedCheckView.getBackground();
                // MULTIPLY keeps the check drawable's shape and alpha while tinting it with the
                // given orange-red colour.
                mCheckAnimDrawable.setColorFilter(Color.rgb(255, 78, 0), PorterDuff.Mode.MULTIPLY);
                mEndAnimationContainer.setVisibility(View.INVISIBLE);
            }

            //============= touch init
            mBallAnimator = new ValueAnimator();
            // The button window is added right away but stays GONE until the start animation shows
            // it.
            mRecordButton.setVisibility(View.GONE);
            addWindowSizeHelperViewToWindow();
            addRecordButtonToWindow();
        }
    }

    /**
     * Type 2001 places the button at its saved position, or at the default corner when nothing
     * usable is stored, and plays the start animation; 2002 plays the end sequence; any other
     * value does nothing.
     */
    @Override
    public void startAnimation(int type) throws Exception {
        switch (type) {
            case 2001:
                //=== RECORD_START
                PointF recButtonPosition = loadRecButtonPositionFromPref();
                if (recButtonPosition == null) {
                    recButtonPosition = getDefaultRecButtonPosition();
                }
                startFloatingRecordAnimation(recButtonPosition);
                break;
            case 2002:
                //=== RECORD_END
                startFloatingRecordEndAnimation();
                break;
        }
    }

    /**
     * Starts the on-button timer once the recording's muxer has started, so the timer counts from
     * when recording output actually begins.
     */
    @Override
    public void onMuxerStarted() {
        // Timer 시작과 Muxer 시작이 critial section으로 동작 하도록 수정해야함.
        startRecordingTimerView();
    }

    /**
     * Resets the timer as soon as a stop is requested, ahead of the end animation.
     */
    @Override
    public void onRequestStop() {
        stopRecordingTimerView();
    }

    /**
     * Saves the position first, while the ratio still reflects the button, then removes the size
     * helper and cancels every tracked property animator, the ball animator and the check
     * animator. The button window is removed last, and later calls find mRecordButton null.
     */
    @Override
    public void clearAll() {
        TLog.u(TAG, "clearAll");
        saveRecButtonPositionOnPref();
        removeWindowSizeHelperViewFromWindow();
        for (ViewPropertyAnimator vpAnimator : mViewPropertyAnimatorList) {
            vpAnimator.cancel();
        }
        mViewPropertyAnimatorList.clear();
        clearBallAnimator();
        mBallAnimator = null;

        if (mCheckAnimator != null) {
            mCheckAnimator.cancel();
            mCheckAnimator = null;
        }
        removeRecordButtonFromWindow();
    }

    /**
     * Reports how many drags have finished since init(), for the manager to read.
     */
    @Override
    public int getFloatingMoveCount() {
        return mFloatingMoveCnt;
    }


    //=== BallAnimation

    private void startBallAnimation(PointF startPoint, PointF endPoint) {
        // Clamps the end point so the whole button stays on screen. Offsets run from minus to plus
        // (half window minus half button); on a 1080 px wide screen with a 200 px button, x lies
        // between -440 and 440. It then runs a 600 ms decelerating int animation from start to end
        // on both axes.
        TLog.u(TAG, "startBallAnimation");
        TLog.d(TAG, startPoint + ", " + endPoint);
        // Clearing first also strips the update listener, so it must be re-added below before
        // start, or the animation would run without moving the button.
        clearBallAnimator();

        if (endPoint.x < (-mWindowHalfSize.x + mRecordButtonHalfSize)) {
            endPoint.x = -mWindowHalfSize.x + mRecordButtonHalfSize;
        }
        if (endPoint.x > (mWindowHalfSize.x - mRecordButtonHalfSize)) {
            endPoint.x = mWindowHalfSize.x - mRecordButtonHalfSize;
        }
        if (endPoint.y < (-mWindowHalfSize.y + mRecordButtonHalfSize)) {
            endPoint.y = -mWindowHalfSize.y + mRecordButtonHalfSize;
        }
        if (endPoint.y > (mWindowHalfSize.y - mRecordButtonHalfSize)) {
            endPoint.y = mWindowHalfSize.y - mRecordButtonHalfSize;
        }
        mBallAnimator.addUpdateListener(mBallUpdateListener);
        mBallAnimator.setInterpolator(mDecelerateInterpolator);
        mBallAnimator.setDuration(BALL_DURATION_MS);
        // setValues replaces the x and y holders of the one shared animator, so the object is
        // reused for every fling.
        mBallAnimator.setValues(
                PropertyValuesHolder.ofInt(KEY_X, (int) startPoint.x, (int) endPoint.x),
                PropertyValuesHolder.ofInt(KEY_Y, (int) startPoint.y, (int) endPoint.y));
        mBallAnimator.start();
    }

    /**
     * Copies the animated x and y into the window params under the lock and pushes them to the
     * window only while the animator is still running.
     */
    private ValueAnimator.AnimatorUpdateListener mBallUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            synchronized (mLock) {
                mRecordButtonParams.x = (Integer) animation.getAnimatedValue(KEY_X);
                mRecordButtonParams.y = (Integer) animation.getAnimatedValue(KEY_Y);
                if (animation.isRunning()) {
                    updateRecordButton();
                }
            }
        }
    };

    /**
     * The start is posted to the timer view's queue, so it runs on the view's thread after any
     * layout already queued.
     */
    private void startRecordingTimerView() {
        if (mRecordTimerView != null) {
            // 애니메이션 코드 떄문에 view에 추가된 상태임을 보장해주어야 함.
            mRecordTimerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecordTimerView.startTimer();
                }
            });
        }
    }

    private void stopRecordingTimerView() {
        if (mRecordTimerView != null) {
            mRecordTimerView.resetTimer();
        }
    }

    /**
     * Places the button one full button size in from the left edge and the bottom edge of the
     * centre-based offset space. With a 1080 px width and a 200 px button that is x = -340, a
     * ratio of -340/880, about -0.386. It goes through the ratio so the stored ratio and the
     * returned point agree.
     */
    private PointF getDefaultRecButtonPosition() {
        int init_x = -mWindowHalfSize.x + mRecordButtonSize;
        int init_y = mWindowHalfSize.y - mRecordButtonSize;
        mRecButtonPositionRatio = getButtonPositionToRatio(init_x, init_y, mRecordButtonHalfSize, mWindowHalfSize);
        return getRecButtonRatioToPosition(mRecButtonPositionRatio, mRecordButtonHalfSize, mWindowHalfSize);
    }

    /**
     * Called after every window update, so the stored ratio always follows the button's latest
     * offsets.
     */
    private void updateRecButtonPositionRatio() {
        mRecButtonPositionRatio = getRecButtonParamToRatio(mRecordButtonParams, mRecordButtonHalfSize, mWindowHalfSize);
    }

    /**
     * Writes the x and y ratios for this game's package into the list read by
     * loadRecButtonPositionFromPref() and stores it under REC_ prefix plus package name. The list
     * is cleared afterwards so the next save starts from an empty list. Nothing is written when no
     * load has created the list or the ratio is still unset. Any exception is logged rather than
     * thrown, since this runs during teardown.
     */
    private void saveRecButtonPositionOnPref() {
        try {
            if (mRecButtonPositionRatio != null && mRecButtonPositionRatio.x != DEFAULT_POSITION_RATIO) {
                if (mPositionData != null) {
                    mPositionData.add(REC_BUTTON_X, String.valueOf(mRecButtonPositionRatio.x));
                    mPositionData.add(REC_BUTTON_Y, String.valueOf(mRecButtonPositionRatio.y));
                    SharedPreferencesUtil.INSTANCE.putStringArray(mContext, REC_BUTTON_PREFIX + mRecordAppInfo.packageName, mPositionData);
                    TLog.u(TAG, "saveRecButtonPositionOnPref : " + mRecButtonPositionRatio);
                    mPositionData.clear();
                }
            } else {
                TLog.e(TAG, "ignore saveRecButtonPositionOnPref. not initialized");
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Returns null, so the caller falls back to the default corner, when the stored list is empty
     * or a value fails to parse. Otherwise each ratio is limited to -0.5..0.5, which keeps a
     * position saved on another screen size on screen; 0.7 becomes 0.5, the far right edge.
     */
    private PointF loadRecButtonPositionFromPref() {
        PointF pos = null;

        try {
            mPositionData = SharedPreferencesUtil.INSTANCE.getStringArray(mContext, REC_BUTTON_PREFIX + mRecordAppInfo.packageName);

            if (!mPositionData.isEmpty()) {
                float ratio_x = Float.parseFloat(mPositionData.get(REC_BUTTON_X));
                float ratio_y = Float.parseFloat(mPositionData.get(REC_BUTTON_Y));

                // 비율은 -0.5 ~ 0.5 범위로 제한
                if (ratio_x > 0.5f) {
                    ratio_x = 0.5f;
                } else if (ratio_x < -0.5f) {
                    ratio_x = -0.5f;
                }

                if (ratio_y > 0.5f) {
                    ratio_y = 0.5f;
                } else if (ratio_y < -0.5f) {
                    ratio_y = -0.5f;
                }

                mRecButtonPositionRatio.set(ratio_x, ratio_y);
                TLog.u(TAG, "loadRecButtonPositionFromPref : " + mRecButtonPositionRatio);
                pos = getRecButtonRatioToPosition(mRecButtonPositionRatio, mRecordButtonHalfSize, mWindowHalfSize);
            }
        } catch (NumberFormatException e) {
            TLog.e(TAG, e);
        }

        return pos;

    }


    /**
     * Turns the stored ratio back into offsets for the current window size, so the button keeps
     * its relative place after a change in screen size. A ratio of -0.5 gives -440 on a 1080 px
     * width but -1100 on a 2400 px width, the left edge in both cases. It runs only while the
     * manager reports a state from 2 up to but not including 4.
     */
    private void repositionRecButton() {
        // onGlobalLayout() -> recording button 이 visible 상태일 때만 recording button 의
        // position sync 를 맞춰줌.
        if (mManager != null && mManager.getState() >= 2
                && mManager.getState() < 4 && mRecordButton != null) {
            TLog.u(TAG, "repositionRecButton");
            synchronized (mLock) {
                PointF pos = getRecButtonRatioToPosition(mRecButtonPositionRatio, mRecordButtonHalfSize, mWindowHalfSize);
                mRecordButtonParams.x = Math.round(pos.x);
                mRecordButtonParams.y = Math.round(pos.y);
                updateRecordButton();
            }
        }
    }


    /**
     * Turns the current window offsets into a ratio over the symmetric window range of plus and
     * minus half the window.
     */
    private PointF getRecButtonParamToRatio(WindowManager.LayoutParams params, int buttonHalfSize, Point windowHalfSize) {
        return getPositionToRatio(params.x, params.y, buttonHalfSize, -windowHalfSize.x, -windowHalfSize.y, windowHalfSize.x, windowHalfSize.y);
    }

    private PointF getButtonPositionToRatio(int x, int y, int buttonHalfSize, Point windowHalfSize) {
        return getPositionToRatio(x, y, buttonHalfSize, -windowHalfSize.x, -windowHalfSize.y, windowHalfSize.x, windowHalfSize.y);
    }

    private PointF getRecButtonRatioToPosition(PointF ratio, int buttonHalfSize, Point windowHalfSize) {
        return getRatioToPosition(ratio.x, ratio.y, buttonHalfSize, -windowHalfSize.x, -windowHalfSize.y, windowHalfSize.x, windowHalfSize.y);
    }



    /**
     * Divides each offset by the travel range, the window extent minus one button size on each
     * side, so the two edges map to -0.5 and 0.5. For a 1080 px width and a 100 px half size the
     * range is 880, so x = 440 gives 0.5. A range of zero, a button as large as the window, would
     * divide by zero.
     */
    private PointF getPositionToRatio(int x, int y, int radius, float limit_l, float limit_t, float limit_r, float limit_b) {
        return new PointF(x / (limit_r - radius - limit_l - radius), y / (limit_b - radius - limit_t - radius));
    }

    /**
     * Inverse of getPositionToRatio: multiplies the ratio by the same range, for example 0.25 ×
     * 880 = 220, plus 0.5 so the callers' Math.round lands on the nearest pixel.
     */
    private PointF getRatioToPosition(float rx, float ry, int radius, float limit_l, float limit_t, float limit_r, float limit_b) {
        return new PointF((limit_r - radius - limit_l - radius) * rx + 0.5f, (limit_b - radius - limit_t - radius) * ry + 0.5f);
    }

    //==========================
    //==========================
    // Touch관련 함수들
    //==========================
    //==========================
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Ignores multi-touch, drags on MOVE, and flings on UP or CANCEL; every event is consumed,
        // and exceptions are logged rather than thrown. A MOVE before any recorded DOWN is treated
        // as a DOWN first so the drag still has a base point. An UP in that state is only logged,
        // so it neither counts as a drag nor flings.
        try {
            if (event.getPointerCount() > 1) {
                TLog.e(TAG, "ignore multiTouch");
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onTouchActionDown(event);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (mLastRawPoint.x == DEFAULT_POSITION || mLastRawPoint.y == DEFAULT_POSITION) {
                            TLog.e(TAG, "missing touch event ACTION_DOWN before ACTION_MOVE");
                            onTouchActionDown(event);
                        }
                        onTouchMoveRecordButton(event);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mLastRawPoint.x == DEFAULT_POSITION || mLastRawPoint.y == DEFAULT_POSITION) {
                            TLog.e(TAG, "missing touch event ACTION_DOWN before ACTION_UP");
                        } else {
                            mFloatingMoveCnt++;
                            TLog.i(TAG, "mFloatingMoveCnt : " + mFloatingMoveCnt);
                            onTouchCheckBallAnimation();
                        }
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return true;
    }

    //=========== onTouch 구현 함수들
    private void onTouchActionDown(MotionEvent event) {
        // Stops any running fling so the finger takes over from the ball animation, and starts the
        // tracker with the button's current offsets.
        clearBallAnimator();
        initBallPointTracker();
        mLastRawPoint.set(event.getRawX(), event.getRawY());
        mPointTracker.offer(new PointF(mRecordButtonParams.x, mRecordButtonParams.y));
    }

    private void onTouchMoveRecordButton(MotionEvent event) {
        // Moves the window by how far the finger moved since the last accepted event. A jump
        // larger than mButtonMovementRestriction on either axis is dropped without updating the
        // base point, so the next normal event is measured from the last good one.
        int deltaX = (int) (event.getRawX() - mLastRawPoint.x);
        int deltaY = (int) (event.getRawY() - mLastRawPoint.y);

        // event 값이 오류가 오면서 이상한 값으로 들어오는 경우를 대비함
        if (Math.abs(deltaX) > mButtonMovementRestriction || Math.abs(deltaY) > mButtonMovementRestriction) {
            TLog.e(TAG, "unexpected movement");
        } else {
            mRecordButtonParams.x += deltaX;
            mRecordButtonParams.y += deltaY;
            mLastRawPoint.set(event.getRawX(), event.getRawY());
            mPointTracker.offer(new PointF(mRecordButtonParams.x, mRecordButtonParams.y));
            updateRecordButton();
        }
    }


    //==========================
    private void onTouchCheckBallAnimation() {
        // Throws the button from its last tracked position by the tracker's velocity times
        // BALL_VELOCITY_CONSTANT; when the tracker gives no velocity, the button stays where the
        // finger left it.
        if (mPointTracker != null) {
            PointF velocity = mPointTracker.getVelocity();
            if (velocity != null) {
                TLog.d(TAG, "velocity : " + velocity);
                float endX = ((PointF) mPointTracker.getLast()).x + velocity.x * BALL_VELOCITY_CONSTANT;
                float endY = ((PointF) mPointTracker.getLast()).y + velocity.y * BALL_VELOCITY_CONSTANT;
                PointF endPoint = new PointF(endX, endY);
                startBallAnimation(mPointTracker.getLast(), endPoint);
            }
        }
    }


    // start Floating 애니메이션
    private void setCameraOrProfileOnRecordingButton() {
        // Sizes the timer margin, hides the profile image, then fills the button with either the
        // camera circle or the profile image according to mProfileSource.
        adjustTimerViewBottomMargin();

        if (mProfileView != null) {
            mProfileView.setVisibility(View.INVISIBLE);
        }

        if (mProfileSource == 0) { // camera
            addCameraTextureView(); // camera
        } else if (mProfileSource == 1) {
            initProfileView();
        }
    }


    /**
     * Scales the timer's bottom margin by the same percentage as the button, for example a 12 px
     * default at scale 120 gives 14 px after truncation.
     */
    private void adjustTimerViewBottomMargin() {
        if (mRecordTimerView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecordTimerView.getLayoutParams();
            int defaultMargin = mContext.getResources().getDimensionPixelSize(R.dimen.recording_profile_default_timer_margin_bottom);
            params.bottomMargin = (int) ((mRecordButtonScale / 100) * defaultMargin);
            TLog.i(TAG, "timerBottomMargin : " + params.bottomMargin);
            mRecordTimerView.setLayoutParams(params);
        }
    }

    //=== End Animation
    private void startRecordExitAnimationAndExit() {
        // Shrinks the whole button to nothing over 300 ms about the centre of the small check
        // circle, then hides it, drops the check background and asks the manager to clear
        // everything, which leads back into clearAll().
        try {
            if (mRecordButton != null) {
                // Exit animation
                int radius = (int) (mContext.getResources().getDimensionPixelSize(R.dimen.recording_end_checkbox_diameter) * 0.5f);
                int viewWidth = mRecordButton.getWidth();

                TLog.u(TAG, "startRecordExitAnimationAndExit");
                mRecordButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(1);
                // The pivot matches where the end animation left the circle: with width w and
                // radius r the centre is w - r across and w/4 + r/2 down, for example 170 and 65
                // for w = 200 and r = 30, provided the button is as wide as the profile container.
                mRecordButton.setPivotX(viewWidth - radius);
                mRecordButton.setPivotY((viewWidth * 0.5f - radius) * 0.5f + radius);
                ViewPropertyAnimator vpAnimator = mRecordButton.animate().scaleX(0.0f).scaleY(0.0f).setDuration(300)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                TLog.u(TAG, "Recording End animation ended");
                                if (mRecordButton != null) {
                                    mRecordButton.setVisibility(View.INVISIBLE);
                                }
                                mSavedCheckView.setBackground(null);
                                if (mManager != null) {
                                    mManager.clearAll();
                                }
                            }
                        });

                mViewPropertyAnimatorList.add(vpAnimator);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }


    //===============================================
    //===============================================
    // 애니메이션 동작을 위해서 필요한 화면 크기를 미리 갖추어줍니다..
    //===============================================
    //===============================================

    private void adjustContainersWithRecordingButtonSize() {
        // Gives the start, profile and end containers the button's computed size, so a scale other
        // than 100 changes all of them together.
        TLog.u(TAG, "adjustContainersWithRecordingButtonSize");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (mStartAnimationContainer.getLayoutParams());
        params.width = mRecordButtonSize;
        params.height = mRecordButtonSize;
        mStartAnimationContainer.setLayoutParams(params);
        mProfileContainer.setLayoutParams(params);
        mEndAnimationContainer.setLayoutParams(params);
    }


    //===============================================
    //===============================================
    //START Animation
    //===============================================
    //===============================================
    private void startFloatingRecordAnimation(@NonNull PointF recButtonPosition) throws Exception {
        // Touch is turned off until the start animation finishes, so the button cannot be dragged
        // while it pops in. The window is moved to the chosen position before it is shown, so it
        // never appears at the old spot.
        if (mRecordButton != null && mRecordButtonParams != null && mStartAnimationContainer != null) {
            TLog.u(TAG, "startFloatingRecordAnimation : " + recButtonPosition);
            //=== Initailize layout parameters
            mRecordButton.setOnTouchListener(null);
            mRecordButtonParams.x = Math.round(recButtonPosition.x);
            mRecordButtonParams.y = Math.round(recButtonPosition.y);

            adjustContainersWithRecordingButtonSize();
            updateRecordButton(); // 여기서 위치변경이 진행됨

            // start animation
            mEndAnimationContainer.setVisibility(View.INVISIBLE);
            mProfileContainer.setVisibility(View.INVISIBLE);

            mRecordButton.setVisibility(View.VISIBLE);
            mStartAnimationContainer.setVisibility(View.VISIBLE);
            // The start container begins at 0.1 rather than 0. A 1 ms animation first, then a 700
            // ms accelerate-decelerate grow to full size; when that ends the camera or profile is
            // set up and one of the two reveal effects runs.
            mStartAnimationContainer.setScaleX(0.1f);
            mStartAnimationContainer.setScaleY(0.1f);
            mProfileContainer.setScaleX(1.0f);
            mProfileContainer.setScaleY(1.0f);

            //===Animation 시작
            ViewPropertyAnimator vpAnimator = mStartAnimationContainer.animate().scaleX(0.1f).scaleY(0.1f).setDuration(1)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            ViewPropertyAnimator vpAnimator = mStartAnimationContainer.animate().scaleX(1.0f).scaleY(1.0f)
                                    .setDuration(700)
                                    .setInterpolator(mAccelerateDecelerateInterpolator)
                                    .withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            setCameraOrProfileOnRecordingButton();
                                            if (isSupportEnhancedVI) {
                                                animateRedCircleVI();
                                            } else {
                                                animateBlackCurtainVI();
                                            }
                                        }
                                    });
                            mViewPropertyAnimatorList.add(vpAnimator);
                        }
                    });
            mViewPropertyAnimatorList.add(vpAnimator);
        }
    }

    /**
     * Drops the black frame and puts the black camera background on the start container, shows the
     * profile, tells the manager the start animation ended, then fades the container out over 600
     * ms before hiding it and re-enabling dragging.
     */
    private void animateBlackCurtainVI() {
        mRecordButton.findViewById(R.id.fl_profile_black_frame).setVisibility(View.GONE);
        mStartAnimationContainer.setBackground(mContext.getDrawable(R.drawable.rec_camera_black));
        if (mProfileContainer != null) {
            mProfileContainer.setVisibility(View.VISIBLE);
        }
        if (mManager != null) { // recording start interrupt command
            mManager.onRecordingStartAnimEnd();
        }

        ViewPropertyAnimator vpAnimator = mStartAnimationContainer.animate().setDuration(600).alpha(0)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mStartAnimationContainer.setVisibility(View.INVISIBLE);
                        mRecordButton.setOnTouchListener(FloatingRecordAnimation.this);
                    }
                });
        mViewPropertyAnimatorList.add(vpAnimator);
    }

    /**
     * Draws the red reveal circle on the start container, shows the profile and tells the manager
     * the start animation ended. After a 600 ms delay it runs a 1 ms animation whose end hides the
     * container and re-enables dragging.
     */
    private void animateRedCircleVI() {
        mStartAnimationContainer.setBackground(new RevealCircleDrawable(mContext.getColor(R.color.recording_start_red),
                mContext.getResources().getDimensionPixelSize(R.dimen.recording_start_black_stroke_width), 500));
        if (mProfileContainer != null) {
            mProfileContainer.setVisibility(View.VISIBLE);
        }
        if (mManager != null) { // recording start interrupt command
            mManager.onRecordingStartAnimEnd();
        }
        ViewPropertyAnimator vpAnimator = mStartAnimationContainer.animate().setStartDelay(600).setDuration(1).alpha(1.0f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mStartAnimationContainer.setVisibility(View.INVISIBLE);
                        mRecordButton.setOnTouchListener(FloatingRecordAnimation.this);
                    }
                });
        mViewPropertyAnimatorList.add(vpAnimator);
    }

    // Camera 관련

    private void addCameraTextureView() {
        // Builds a new camera circle each time it runs, so the end sequence's
        // removeCameraTextureView() is what keeps only one in the preview.
        if (mCameraPreview != null) {
            mCameraTextureView = new CircleCameraTextureView(mContext);
            mCameraTextureView.setOpaque(false);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17);
            mCameraPreview.addView(mCameraTextureView, params);
        }
    }

    /**
     * Only detaches what addCameraTextureView() added, and forgets it so a second call does
     * nothing.
     */
    private void removeCameraTextureView() {
        if (mCameraTextureView != null) {
            mCameraPreview.removeView(mCameraTextureView);
            mCameraTextureView = null;
        }
    }



    //===============================================
    //===============================================
    //END Animation
    // 애니메이션 조절을 위해서 layoutparam 값을 수정해서 애니메이션의 변화를 주고,
    // 이후에 필요한 애니매이션 요청을 위해 뷰를 추가함
    //===============================================
    //===============================================
    private void startFloatingRecordEndAnimation() throws Exception {
        // Disables dragging, then shrinks the profile circle toward a checkbox-sized circle while
        // moving it right and up, and grows the end container from 0.1 to half that size along the
        // same path. The end container then grows to the full checkbox size, and when that ends
        // the face is removed and the arc and check views are set up.
        TLog.u(TAG, "startFloatingRecordEndAnimation");
        mRecordButton.setOnTouchListener(null);

        int checkBoxDiameter = mContext.getResources().getDimensionPixelSize(R.dimen.recording_end_checkbox_diameter);
        // Relies on the container having been laid out by the start animation; a width of 0 would
        // make the scale and offsets meaningless.
        int viewWidth = mProfileContainer.getWidth();
        int viewWidthHalf = (int) (viewWidth * 0.5f);
        // With a 60 px checkbox and a 200 px container: scale 0.3, move 70 px right and 35 px up,
        // half of transX as the existing comment notes.
        float scaleCustom = ((float) checkBoxDiameter) / viewWidth;

        float transX = viewWidth * 0.5f - checkBoxDiameter * 0.5f;
        float transY = transX * 0.5f; // isometric bottom y = 0.5x

        TLog.d(TAG, "Scale Animation  :" + checkBoxDiameter + " , " + viewWidth + " = " + scaleCustom);
        TLog.d(TAG, "Trans  :" + transX + " , " + transY);

        // The end container starts exactly over the profile circle so both move along the same
        // path.
        mEndAnimationContainer.setX(mProfileContainer.getX());
        mEndAnimationContainer.setY(mProfileContainer.getY());

        mEndAnimationContainer.setPivotX(viewWidthHalf);
        mEndAnimationContainer.setPivotY(viewWidthHalf);

        ViewPropertyAnimator animator = mProfileContainer.animate().setDuration(350)
                .scaleX(scaleCustom).scaleY(scaleCustom).xBy(transX).yBy(-transY)
                .setInterpolator(mAccelerateInterpolator);
        mViewPropertyAnimatorList.add(animator);

        mEndAnimationContainer.setScaleX(0.1f); // layout설정에서 0 값으로 해두면 부동소수형 오류가 발생해서, 기본값을 0.1로 함.
        mEndAnimationContainer.setScaleY(0.1f);
        mEndAnimationContainer.setVisibility(View.VISIBLE);
        // Both 350 ms moves use the same offsets and interpolator, so the end container travels
        // with the shrinking profile and lands on the same point.
        animator = mEndAnimationContainer.animate().setDuration(350)
                .scaleX(0.5f * scaleCustom).scaleY(0.5f * scaleCustom).xBy(transX).yBy(-transY)
                .setInterpolator(mAccelerateInterpolator)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        ViewPropertyAnimator animator = mEndAnimationContainer.animate().setDuration(400)
                                .scaleX(scaleCustom).scaleY(scaleCustom).setInterpolator(mDecelerateInterpolator)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() { // 끝났다!!!!
                                        try {
                                            // The face shown at start decides the cleanup: the
                                            // camera view is removed for source 0, and the profile
                                            // image is hidden for any other source.
                                            if (mProfileSource == 0) {
                                                removeCameraTextureView();
                                            } else {
                                                mProfileView.setVisibility(View.INVISIBLE);
                                            }

                                            // Check View
                                            addArcAnimViewAndStart(scaleCustom);
                                            adjustCheckViewMargin(scaleCustom);
                                        } catch (Exception e) {
                                            TLog.e(TAG, e);
                                        }
                                    }
                                });
                        mViewPropertyAnimatorList.add(animator);
                    }
                });
        mViewPropertyAnimatorList.add(animator);
    }


    /**
     * Fills the end container with a new arc view, passes it 600 and the inverse of the
     * container's scale, and starts it; when it finishes, mArcAnimListener draws the check mark.
     */
    private void addArcAnimViewAndStart(float viewScale) {
        if (mEndAnimationContainer != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
            );
            mArcAnimView = new EndArcAnimView(mContext, 600, 1.0f / viewScale);
            mEndAnimationContainer.addView(mArcAnimView, params);
            mArcAnimView.setListener(mArcAnimListener);
            mArcAnimView.startAnim();
        }
    }

    /**
     * Divides the spacing dimension by the container's scale, because the container is shown
     * scaled down; at a 0.3 scale a 6 px spacing becomes 20 px in layout.
     */
    private void adjustCheckViewMargin(float viewScale) {
        if (mSavedCheckView != null) {
            FrameLayout.LayoutParams checkViewParam = (FrameLayout.LayoutParams) mSavedCheckView.getLayoutParams();
            int margin = (int) (mContext.getResources().getDimensionPixelSize(R.dimen.recording_end_space_between_arc_and_check) / viewScale);
            checkViewParam.setMargins(margin, margin, margin, margin);
        }
    }

    /**
     * Runs when the arc finishes: reveals the check by raising the clip drawable's level from 0 to
     * its full 10000 over 400 ms. Half a second after the check completes it starts the exit
     * shrink on the main thread.
     */
    private Animator.AnimatorListener mArcAnimListener = new GoodAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mCheckAnimDrawable.setLevel(0);
            // The level is set to 0 before the animator is built, so the check starts fully hidden
            // even if it was shown before.
            mCheckAnimator = ObjectAnimator.ofInt(mCheckAnimDrawable, "level", 0, 10000);
            mCheckAnimator.setDuration(400);
            mCheckAnimator.setInterpolator(mDecelerateInterpolator);
            mCheckAnimator.removeAllListeners();
            mCheckAnimator.addListener(new GoodAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    TLog.u(TAG, "Check animation ended");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startRecordExitAnimationAndExit();
                        }
                    }, 500);
                }
            });
            mCheckAnimator.start();
        }
    };

    /**
     * Removes the update listeners before cancelling, so a cancelled fling writes no further
     * positions into the params. Safe to call after clearAll() has nulled the animator.
     */
    private void clearBallAnimator() {
        synchronized (mLock) {
            if (mBallAnimator != null) {
                mBallAnimator.removeAllUpdateListeners();
                mBallAnimator.cancel();
            }
        }
    }

    /**
     * The tracker keeps the last POINT_QUEUE_SIZE positions and is reused across drags, emptied at
     * each new touch.
     */
    private void initBallPointTracker() {
        if (mPointTracker == null) {
            mPointTracker = new PointQueue(POINT_QUEUE_SIZE);
        } else {
            mPointTracker.clear();
        }
    }

    /**
     * Called from the size helper's layout pass; the half sizes feed every ratio and clamp
     * calculation, and the drag jump limit becomes 20% of the longer side, for example 480 px on a
     * 2400 px screen.
     */
    private void setWindowSize(int width, int height) {
        mWindowSize.set(width, height);
        mWindowHalfSize.set((int) (width * 0.5f), (int) (height * 0.5f));
        mButtonMovementRestriction = Math.max(width, height) * 0.2f;
        TLog.d(TAG, "setWindowSize : " + mWindowSize);
    }

    //==========Floating Helper
    private void updateRecordButton() {
        // Every window move goes through here so the saved ratio is refreshed after each change,
        // whether from dragging, flinging or repositioning.
        FloatingWindowHelper.getInstance(mContext).updateViewLayout(mRecordButton, mRecordButtonParams);
        updateRecButtonPositionRatio();
    }

    /**
     * Registered with true while the size helper uses false; init() adds this window after the
     * helper.
     */
    private void addRecordButtonToWindow() {
        FloatingWindowHelper.getInstance(mContext).addView(mRecordButton, mRecordButtonParams, "RecordButton", true);
    }

    /**
     * Hides the view before removing its window, then nulls it, so later calls to this method and
     * to repositionRecButton() do nothing.
     */
    private void removeRecordButtonFromWindow() {
        if (mRecordButton != null) {
            mRecordButton.setVisibility(View.GONE);
            FloatingWindowHelper.getInstance(mContext).removeView(mRecordButton);
            mRecordButton = null;
        }
    }

    /**
     * Adds an invisible system-overlay view whose layout passes report the current full window
     * size, through mGlobalLayoutListener.
     */
    private void addWindowSizeHelperViewToWindow() {
        TLog.u(TAG, "addWindowSizeHelperViewToWindow");
        WindowManager.LayoutParams params = new WindowLayoutParams.Builder()
                .type(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY)
                .defaultFlag()
                .addSamsungFlag(131072)
                .build();
        mWindowSizeHelperView = new View(mContext);
        mWindowSizeHelperView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        FloatingWindowHelper.getInstance(mContext).addView(mWindowSizeHelperView, params, "Recording Window Size Helper", false);
    }

    /**
     * The listener is removed before the view leaves the window, so no layout callback arrives
     * after teardown starts.
     */
    private void removeWindowSizeHelperViewFromWindow() {
        if (mWindowSizeHelperView != null) {
            mWindowSizeHelperView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            FloatingWindowHelper.getInstance(mContext).removeView(mWindowSizeHelperView);
            mWindowSizeHelperView = null;
        }
    }

    /**
     * On each layout of the size helper: adopts its size, stops any fling whose target was
     * computed for the old size, and places the button again from its stored ratio.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mWindowSizeHelperView != null) {
                TLog.i(TAG, "onGlobalLayout");

                setWindowSize(mWindowSizeHelperView.getWidth(), mWindowSizeHelperView.getHeight());
                if (mBallAnimator != null && mBallAnimator.isRunning()) {
                    clearBallAnimator();
                }
                // 화면 크기를 바꾸고, 저장된 비율에 맞게 Recording Button 위치를 다시 맞춥니다.
                repositionRecButton();
            }
        }
    };



    /**
     * Shows the user's chosen image, wrapped in a RoundedImageDrawable, when the setting is on and
     * the file loads; otherwise it shows the default drawable.
     */
    private void initProfileView() {
        // 나타날때만 그려주면 됨
        if (mProfileView != null) {
            Drawable recordDrawable;
            if (RecordSetting.getUserProfileImageEnable(mContext)) {
                String imageFilePath = RecordSetting.getUserProfileImage(mContext);
                Drawable localDrawable = Drawable.createFromPath(imageFilePath);
                // A file that no longer loads also switches the setting off and clears the stored
                // path, so later starts go straight to the default image.
                if (localDrawable == null) {
                    TLog.e(TAG, "localDrawable is null - reset recordingProfileImage");
                    RecordSetting.setUserProfileImage(mContext, null);
                    RecordSetting.setUserProfileImageEnable(mContext, false);
                    recordDrawable = mContext.getResources().getDrawable(R.drawable.dalrovel_recording_default_59x59, null);
                } else {
                    recordDrawable = new RoundedImageDrawable(mContext.getResources(), (BitmapDrawable) localDrawable);
                }
            } else {
                recordDrawable = mContext.getResources().getDrawable(R.drawable.dalrovel_recording_default_59x59, null);
            }
            mProfileView.setImageDrawable(recordDrawable);
            mProfileView.setVisibility(View.VISIBLE);
        }
    }


}
