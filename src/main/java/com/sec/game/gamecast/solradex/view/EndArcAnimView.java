/*
 * Animates an orange arc that grows clockwise from 12 o'clock to a full circle over the given
 * duration, after an optional start delay. Each startAnim call reconfigures the same ValueAnimator
 * so it runs "degree" from 0 to 360, and update callbacks feed that value into setAngle. The
 * redraw loop in ArcView's onDraw then shows each new angle. The view registers itself as the
 * lifecycle listener, keeps the isAnimating flag from those callbacks, and forwards each start,
 * end and cancel to the optional listener given to setListener.
 */
package com.sec.game.gamecast.solradex.view;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;

public class EndArcAnimView extends ArcView implements Animator.AnimatorListener {
    private ValueAnimator mValueAnimator;
    private long mDuration = 0;
    /**
     * Update callbacks are ignored until onAnimationStart sets this flag, which keeps the arc at 0
     * during any start delay; end and cancel clear it again.
     */
    private boolean isAnimating = false;
    private Animator.AnimatorListener mListener = null;

    private long mDelay = 0;
    private EndArcAnimView(Context context, float start, float angle, int backColor, int frameColor, int strokeDP) {
        super(context, start, angle, backColor, frameColor, strokeDP);
    }
    public EndArcAnimView(Context context, long duration) {
        // A backColor of -1 gives no background ring, and the orange arc has a 2dp stroke; start
        // and angle are 0, so nothing is drawn until the animation runs.
        super(context, 0, 0, -1, Color.rgb(255, 78, 0), 2);
        mDuration = duration;
        mValueAnimator = new ValueAnimator();
    }
    public EndArcAnimView(Context context, long duration, long delay) {
        super(context, 0, 0, -1, Color.rgb(255, 78, 0), 2);
        mDuration = duration;
        mDelay = delay;
        mValueAnimator = new ValueAnimator();
    }

    public void setListener(Animator.AnimatorListener listener){
        mListener = listener;
    }


    public void startAnim(){
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(mDuration);
        // A delay of 0 or less leaves the animator's start delay unchanged.
        if(mDelay > 0){
            mValueAnimator.setStartDelay(mDelay);
        }
        mValueAnimator.setValues(PropertyValuesHolder.ofInt("degree", 0, 360));
        // Lifecycle listeners are cleared before this view is re-added, so repeated starts do not
        // forward each callback more than once.
        mValueAnimator.removeAllListeners();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                if (isAnimating)
                {
                    int degree = (Integer) animation.getAnimatedValue("degree");
                    // Resetting the start to 0 keeps the arc anchored at 12 o'clock (-90 canvas
                    // degrees) while only its sweep grows.
                    setStart(0);
                    setAngle(degree);
                }
            }
        });
        mValueAnimator.addListener(this);
        mValueAnimator.start();
    }

    public void cancelAnim(){
        if(mValueAnimator != null){
            // Cancelling a running ValueAnimator fires onAnimationCancel and then onAnimationEnd,
            // so the external listener receives both.
            mValueAnimator.cancel();
        }
    }

    @Override    public void onAnimationStart(Animator animation) {
        isAnimating = true;
        if(mListener != null) {
            mListener.onAnimationStart(animation);
        }
    }
    @Override    public void onAnimationEnd(Animator animation) {
        isAnimating = false;
        if(mListener != null) {
            mListener.onAnimationEnd(animation);
        }
    }
    @Override    public void onAnimationCancel(Animator animation) {
        isAnimating = false;
        if(mListener != null) {
            mListener.onAnimationCancel(animation);
        }
    }
    @Override    public void onAnimationRepeat(Animator animation) {        }
}
