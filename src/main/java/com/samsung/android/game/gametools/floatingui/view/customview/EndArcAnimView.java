/*
 * Animates the inherited arc's sweep linearly from 0 to 360 degrees over a given duration,
 * starting at 12 o'clock. It registers itself as the animator listener, tracks whether it is
 * running, and forwards start, end and cancel to an optional external listener.
 */
package com.samsung.android.game.gametools.floatingui.view.customview;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;

public class EndArcAnimView extends ArcView implements AnimatorListener {
    private long mDuration = 0;
    private ValueAnimator mValueAnimator;
    private boolean isAnimating = false;
    private AnimatorListener mListener = null;
    private long mDelay = 0;

    public EndArcAnimView(Context context, long duration) {
        // -1 disables the background track, so only the orange-red arc is drawn, 2 dp wide.
        super(context, 0f, 0f, -1, Color.rgb(255, 78, 0), 2);
        mDuration = duration;
        mValueAnimator = new ValueAnimator();
    }

    public EndArcAnimView(Context context, long duration, float strurkeWidthScale) {
        // The scaled width is truncated to whole dp; a scale of 1.6 gives 3.2, so 3 dp.
        super(context, 0f, 0f, -1, Color.rgb(255, 78, 0), (int)(2f * strurkeWidthScale));
        mDuration = duration;
        mValueAnimator = new ValueAnimator();
    }

    public void setListener(AnimatorListener listener) {
        mListener = listener;
    }

    public void startAnim() {
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(mDuration);
        if (mDelay > 0) {
            mValueAnimator.setStartDelay(mDelay);
        }
        mValueAnimator.setValues(PropertyValuesHolder.ofInt("degree", 0, 360));
        // Clears animator listeners from an earlier start so this view is registered only once as
        // the listener.
        mValueAnimator.removeAllListeners();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates are applied only after onAnimationStart has set the flag. setStart(0)
                // keeps the arc anchored at the top.
                if (isAnimating) {
                    int degree = (Integer) animation.getAnimatedValue("degree");
                    setStart(0);
                    setAngle(degree);
                }
            }
        });
        mValueAnimator.addListener(this);
        mValueAnimator.start();
    }

    /**
     * Cancelling a running animator calls onAnimationCancel and then onAnimationEnd, so the
     * external listener receives both.
     */
    public void cancelAnim() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isAnimating = true;
        if (mListener != null) {
            mListener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        isAnimating = false;
        if (mListener != null) {
            mListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        isAnimating = false;
        if (mListener != null) {
            mListener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


}
