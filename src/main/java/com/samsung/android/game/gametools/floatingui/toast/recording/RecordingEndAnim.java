/*
 * Singleton enum that plays the end-of-recording animation: an arc animation, then a check mark
 * that is revealed by clipping, then a fade-out of the whole view. getView inflates the view and
 * must be called before startAnim, which otherwise logs an error and returns. startAnim reports
 * START, builds a new arc view for the given duration and starts it. The end of each stage starts
 * the next, and the fade reports END. A cancel sets isCanceled, so the end callback that follows
 * skips the next stage; a cancelled check animation also reports CANCEL.
 */
package com.samsung.android.game.gametools.floatingui.toast.recording;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.GoodAnimatorListener;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.view.customview.EndArcAnimView;

public enum RecordingEndAnim {

    INSTANCE;

    private static final String TAG = RecordingEndAnim.class.getSimpleName();

    /**
     * State codes passed to AnimListener.onAnimChanged.
     */
    public static final int START = 0;
    public static final int END = 1;
    public static final int CANCEL = 2;

    private ViewGroup mRecAnimView;
    private ViewGroup mRecAnimBlackView;
    private ViewGroup mSavedCheckView;
    private ClipDrawable mCheckAnimDrawable;
    private ObjectAnimator mCheckAnimator;
    private EndArcAnimView mArcAnimView;

    /**
     * True from startAnim until the fade ends or cancelAnim runs; a new startAnim while this is
     * true cancels the running animation first.
     */
    private boolean isAnimating = false;
    /**
     * Set by a cancel callback, then read and cleared by the end callback that follows it, so a
     * cancelled stage does not start the next one.
     */
    private boolean isCanceled = false;

    private View mMainView = null;
    private AnimListener mListener = null;

    private long mDuration = 0;

    public interface AnimListener {
        /**
         * Callers receive START, END or CANCEL; the returned boolean is never read here.
         */
        boolean onAnimChanged(int state);
    }

    private Animator.AnimatorListener mArcAnimViewListener = new GoodAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if(!isCanceled) {
                mCheckAnimDrawable.setLevel(0);
                // A ClipDrawable shows nothing at level 0 and all of itself at 10000, so animating
                // the level reveals the check mark over 400 ms.
                mCheckAnimator = ObjectAnimator.ofInt(mCheckAnimDrawable, "level",
                        0, 10000);
                mCheckAnimator.setDuration(400);
                mCheckAnimator.setInterpolator(new DecelerateInterpolator());

                mCheckAnimator.removeAllListeners();
                mCheckAnimator.addListener(mCheckAnimatorListener);
                mCheckAnimator.start();
            }
            isCanceled = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isCanceled = true;
        }
    };

    private Animator.AnimatorListener mCheckAnimatorListener = new GoodAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if(!isCanceled) {
                // After a 200 ms delay the whole view fades out over 400 ms. Only then is
                // isAnimating cleared and END reported.
                mMainView.animate().alpha(0f).setStartDelay(200l).setDuration(400).setInterpolator(new LinearInterpolator()).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        isAnimating = false;
                        if (mListener != null) {
                            mListener.onAnimChanged(END);
                        }
                    }
                });
            }
            isCanceled = false;
        }
        @Override
        public void onAnimationCancel(Animator animation) {
            isCanceled = true;
            if (mListener != null) {
                mListener.onAnimChanged(CANCEL);
            }
        }
    };

    /**
     * Inflates a new view on every call and replaces the stored view references, so startAnim
     * animates whichever view was returned last.
     */
    public View getView(@NonNull Context context) {

        inflateView(context);

        return mMainView;
    }

    /**
     * The duration and listener are stored before the null check, so they are kept even when
     * startAnim returns early.
     */
    public synchronized void  startAnim(@NonNull Context context, long duration, AnimListener listener) {

        TLog.u(TAG, "startAnim");

        mDuration = duration;
        mListener = listener;

        if(mMainView == null) {
            TLog.e(TAG, "startAnim : getView First");
            return;
        }

        if(isAnimating) {
            cancelAnim();
        }

        isAnimating = true;
        if(mListener != null) {
            mListener.onAnimChanged(START);
        }

        initView(context);

        mArcAnimView.setListener(mArcAnimViewListener);
        mArcAnimView.startAnim();
    }

    /**
     * Each stage is stopped only if it has been created; the fields stay null until getView and
     * startAnim have run.
     */
    private void cancelAnim() {

        if(mMainView != null) {
            mMainView.animate().cancel();
        }

        if(mRecAnimBlackView != null) {
            mRecAnimBlackView.animate().cancel();
        }

        if(mArcAnimView != null) {
            mArcAnimView.cancelAnim();
        }

        if(mCheckAnimDrawable != null && mCheckAnimator != null) {
            mCheckAnimator.cancel();
        }

        isAnimating = false;
    }

    // Lifecycles
    private void inflateView(@NonNull Context context) {
        mMainView = LayoutInflater.from(context).inflate(R.layout.layout_record_end_anim, null);
        // A hardware layer lets the alpha fade run without redrawing the child views each frame.
        mMainView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mRecAnimView = mMainView.findViewById(R.id.rec_record_anim_view);
        mRecAnimBlackView = mMainView.findViewById(R.id.rec_record_anim_black);
        mSavedCheckView = mMainView.findViewById(R.id.rec_record_save_check);
        mSavedCheckView.setBackgroundResource(R.drawable.clip_drawable_check);
        // The cast only works because clip_drawable_check is a clip drawable; its level is what
        // the check animation moves.
        mCheckAnimDrawable = (ClipDrawable) mSavedCheckView.getBackground();
        mCheckAnimDrawable.setColorFilter(Color.rgb(0xFF, 0x4e, 0x00), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Resets what a previous run changed (full alpha, hidden check) and replaces the old arc view
     * with a new square one that uses the current mDuration.
     */
    private void initView(@NonNull Context context) {
        mRecAnimBlackView.removeAllViewsInLayout();
        mMainView.setAlpha(1);
        mCheckAnimDrawable.setLevel(0);

        Resources res = context.getResources();
        int size = res.getDimensionPixelSize(R.dimen.recording_none_button_size);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        mArcAnimView = new EndArcAnimView(context, mDuration);
        mRecAnimBlackView.addView(mArcAnimView, params);
        mRecAnimView.setVisibility(View.VISIBLE);
        mRecAnimBlackView.setVisibility(View.VISIBLE);
    }

}
