/*
 * Collects float property animations for one target object and plays them together. Each set call
 * builds an ObjectAnimator on the target and appends it to a list; nothing runs until start, which
 * hands the whole list to one AnimatorSet through playTogether and starts it. All animators
 * therefore share one start moment, while each keeps its own duration and interpolator, so the set
 * finishes when the longest one does. The start delay applies to the set as a whole, and
 * getAnimatorSet exposes that set, for example to add listeners before start.
 */
package com.sec.game.gamecast.common.utility;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

import java.util.ArrayList;

// Helper class to make AnimatorSet easily.
public class AnimMaker {
    /**
     * Created only in the public constructor; the private no-argument constructor leaves this and
     * the list null.
     */
    AnimatorSet mAnimatorSet;
    ArrayList<Animator> mAnimList;
    /**
     * Mirrors the value passed to the set's own start delay; the delay takes effect through
     * mAnimatorSet.
     */
    int mStartDelay;

    private AnimMaker() {

    }

    /**
     * Target of every animator; ObjectAnimator finds setters by property name, such as setScaleX
     * for "scaleX".
     */
    private Object mAnimWidget;

    public AnimMaker(Object animWidget) {
        mAnimWidget = animWidget;
        mAnimatorSet = new AnimatorSet();
        mAnimList = new ArrayList<Animator>();

    }

    /**
     * Generic form: values are keyframes, so one value animates from the property's current value
     * to it, and two or more run through each in turn.
     */
    public void setObjectAnimator(String viewProperty, int duration, TimeInterpolator interpolator, float... values) {
        Animator anim = ObjectAnimator.ofFloat(mAnimWidget, viewProperty, values);
        anim.setDuration(duration).setInterpolator(interpolator);
        mAnimList.add(anim);
    }

    /**
     * Duration is an int in milliseconds; from and to are both explicit, so the start value does
     * not depend on the view's current scale.
     */
    public void setXScaleAnim(float fromValue, float toValue, int duration, TimeInterpolator interpolator) {
        Animator animX = ObjectAnimator.ofFloat(mAnimWidget, "scaleX", new float[] { fromValue, toValue });
        animX.setDuration(duration).setInterpolator(interpolator);
        mAnimList.add(animX);
    }

    /**
     * Adds a pivot animator with no duration or interpolator set, so it uses the animator
     * defaults; with a single value it moves the pivot from its current value to pivotX while the
     * set plays.
     */
    public void setPivotX(int pivotX) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(mAnimWidget, "pivotX", pivotX);
        mAnimList.add(animX);
    }

    public void setPivotY(int pivotY) {
        ObjectAnimator animY = ObjectAnimator.ofFloat(mAnimWidget, "pivotY", pivotY);
        mAnimList.add(animY);
    }

    public void setYScaleAnim(float fromValue, float toValue, int duration, TimeInterpolator interpolator) {
        Animator animY = ObjectAnimator.ofFloat(mAnimWidget, "scaleY", new float[] { fromValue, toValue });
        animY.setDuration(duration).setInterpolator(interpolator);
        mAnimList.add(animY);
    }

    /**
     * Adds two animators, so one call scales both axes in step, e.g. 0.8 to 1.0 over 200 ms on X
     * and on Y.
     */
    public void setScaleAnim(float fromValue, float toValue, int duration, TimeInterpolator interpolator) {
        setXScaleAnim(fromValue, toValue, duration, interpolator);
        setYScaleAnim(fromValue, toValue, duration, interpolator);
    }

    public void setAlphaAnim(float fromValue, float toValue, int duration, TimeInterpolator interpolator) {
        Animator animAlpha = ObjectAnimator.ofFloat(mAnimWidget, "alpha", new float[] { fromValue, toValue });
        animAlpha.setDuration(duration).setInterpolator(interpolator);
        mAnimList.add(animAlpha);
    }

    /**
     * "x" and "y" are absolute positions within the parent, left plus translation, while the
     * translation methods below animate offsets from the laid-out position.
     */
    public void setMoveXAnim(float fromValue, float toValue, int duration, TimeInterpolator interpolator) {
        Animator animX = ObjectAnimator.ofFloat(mAnimWidget, "x", new float[] { fromValue, toValue });
        animX.setDuration(duration).setInterpolator(interpolator);
        mAnimList.add(animX);
    }

    public void setMoveYAnim(float fromValue, float toValue, int duration, TimeInterpolator interpolator) {
        Animator animY = ObjectAnimator.ofFloat(mAnimWidget, "y", new float[] { fromValue, toValue });
        animY.setDuration(duration).setInterpolator(interpolator);
        mAnimList.add(animY);
    }

    public void setTransXAnim(float fromValue, float toValue, int duration, TimeInterpolator interpolator) {
        Animator animX = ObjectAnimator.ofFloat(mAnimWidget, "translationX", new float[] { fromValue, toValue });
        animX.setDuration(duration).setInterpolator(interpolator);
        mAnimList.add(animX);
    }

    public void setTransYAnim(float fromValue, float toValue, int duration, TimeInterpolator interpolator) {
        Animator animY = ObjectAnimator.ofFloat(mAnimWidget, "translationY", new float[] { fromValue, toValue });
        animY.setDuration(duration).setInterpolator(interpolator);
        mAnimList.add(animY);
    }

    /**
     * Takes effect only if called before start, since the set reads its delay when it starts.
     */
    public void setStartDelay(int delay) {
        mStartDelay = delay;
        mAnimatorSet.setStartDelay(delay);
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    /**
     * An empty list starts nothing, so calling start before adding any animator does nothing.
     */
    public void start() {
        if (mAnimList != null && mAnimList.size() > 0) {
            mAnimatorSet.playTogether(mAnimList);
            mAnimatorSet.start();
        }
    }
}
