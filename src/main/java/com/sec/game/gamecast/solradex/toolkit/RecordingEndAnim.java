/*
 * Plays the end-of-recording animation. An arc animation appears in the black container, then a
 * one-shot frame animation plays on the check view, then the whole view fades out and END is
 * reported to the listener. The shared instance comes from getInstance(). Callers must call
 * getView() and attach the returned view before startAnim(), which otherwise logs and returns.
 * cancelAnim() stops the arc, the pending delayed fade and any fade in progress, and startAnim()
 * calls it itself when a run is still marked active.
 */
package com.sec.game.gamecast.solradex.toolkit;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.solradex.R;
import com.sec.game.gamecast.solradex.view.EndArcAnimView;

public class RecordingEndAnim {

    private Context mContext = null;

    // Animation Listener
    public static final int START = 0;
    public static final int END = 1;
    /**
     * Passed to each EndArcAnimView created by startAnim().
     */
    private long mDuration = 0;
    /**
     * Set by startAnim() and cleared by cancelAnim(). A new start checks it to cancel the previous
     * run first.
     */
    private boolean isAnimating = false;

    private ViewGroup mRecAnimView;
    private View mMainView = null;

    private static RecordingEndAnim mInstance = null; //singleton
    private final LayoutInflater mInflater;

    private ViewGroup mRecAnimBlackView;
    private AnimListener mListener = null;
    private ViewGroup mSavedCheckView;
    private AnimationDrawable mCheckAnimDrawable;
    private EndArcAnimView mArcAnimView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The view being faded out, kept apart from mMainView so cancelAnim() can stop that fade even
     * after getView() has inflated a new main view.
     */
    private View mFadeView = null;

    // singleton constructor
    public RecordingEndAnim(Context applicationContext) {
        mContext = applicationContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only the context from the first call is kept. Later calls return the same instance and
     * ignore their argument.
     */
    public static RecordingEndAnim getInstance(Context applicationContext) {
        if (mInstance == null) {
            mInstance = new RecordingEndAnim(applicationContext);
        }
        return mInstance;
    }

    /**
     * Inflates a new view on every call, replacing mMainView and all child references. A view
     * returned by an earlier call is no longer driven by startAnim().
     */
    public View getView() {
        inflateView();
        return mMainView;
        // TODO : DESTROY하면 RECAnimation 객체를 destroy , Recusively Recycle
    }

    public interface AnimListener {
        boolean onAnimChanged(int status);
    }

    /**
     * The listener gets START before any view changes and END from the fade's end action. After
     * the arc view reports its end, the check drawable starts; 400 ms later the fade begins, and
     * END fires 400 ms after that.
     */
    public void startAnim(long duration, AnimListener listener) {
        mDuration = duration;
        mListener = listener;

        if (mMainView == null) {
            SLog.e("RecordingEndAnim : startAnim : getView First");
            return;
        }

        if (isAnimating) {
            cancelAnim();
        }

        isAnimating = true;

        if (mListener != null) {
            mListener.onAnimChanged(START);
        }

        initView();

        mRecAnimBlackView.setVisibility(View.VISIBLE);
        // The arc view is 44 dp square, converted to pixels for this display. A new arc view is
        // added to the black container on each start.
        int aniSize = CommonUiUtil.getDpToPix(mContext, 44.0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(aniSize, aniSize);

        mArcAnimView = new EndArcAnimView(mContext, mDuration);
        mRecAnimBlackView.addView(mArcAnimView, params);

        mArcAnimView.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // One-shot, so the check frames play once and stop on the last frame.
                mCheckAnimDrawable.setOneShot(true);
                mCheckAnimDrawable.start();

                final Handler handler = mHandler;
                // Posted on mHandler so that cancelAnim() can drop this step with
                // removeCallbacksAndMessages before it runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFadeView = mMainView;
                        mMainView.animate()
                                .alpha(0f)
                                .setDuration(400)
                                .setInterpolator(new LinearInterpolator())
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mListener != null) {
                                            mListener.onAnimChanged(END);
                                        }
                                    }
                                });
                    }
                }, 400);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        mArcAnimView.startAnim();
    }

    /**
     * Requires getView() to have run first, because mRecAnimBlackView is used before any null
     * check.
     */
    public void cancelAnim() {
        mRecAnimBlackView.animate().cancel();
        if (mArcAnimView != null) {
            mArcAnimView.cancelAnim();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mFadeView != null) {
            mFadeView.animate().cancel();
        }
        isAnimating = false;
    }

    private void inflateView() {
        mMainView = mInflater.inflate(R.layout.layout_record_end_anim, null);
        // A hardware layer lets the alpha fade draw from a cached layer instead of redrawing the
        // view tree each frame.
        mMainView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mRecAnimView = (ViewGroup) mMainView.findViewById(R.id.rec_record_anim_view);
        mRecAnimBlackView = (ViewGroup) mMainView.findViewById(R.id.rec_record_anim_black);
        mSavedCheckView = (ViewGroup) mMainView.findViewById(R.id.rec_record_save_check);
        // The check view's background must be an AnimationDrawable, or this cast throws.
        mCheckAnimDrawable = (AnimationDrawable) mSavedCheckView.getBackground();
    }

    /**
     * Resets what a previous run leaves behind: full alpha after the fade, and the black container
     * hidden until startAnim() shows it.
     */
    private void initView() {
        mMainView.setAlpha(1f);
        mRecAnimView.setVisibility(View.VISIBLE);
        mRecAnimBlackView.setVisibility(View.INVISIBLE);
    }

}
