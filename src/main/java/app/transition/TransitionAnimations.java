/*
 * Provides shared interpolators and helpers for x-axis property animations. createKeyframeAnimator
 * makes one untargeted ObjectAnimator, and playAnimators groups several of them into an
 * AnimatorSet. Instances record a view and the device screen width.
 */
package app.transition;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.BaseInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.util.EnumMap;

public final class TransitionAnimations {
    /**
     * The two path curves share the end control point (0, 1) and differ only in the first control
     * point's y value, 0.25 versus 0.5.
     */
    public static final PathInterpolator fastOutSlowIn = new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f);
    public static final PathInterpolator linearOutSlowIn = new PathInterpolator(0.22f, 0.5f, 0.0f, 1.0f);
    public static final LinearInterpolator linear = new LinearInterpolator();
    /**
     * Wraps the indices 0 to 3, not the resource ids held by TransitionType; it is filled once in
     * the static block below.
     */
    public static final EnumMap<TransitionType, AnimationResource> specsByType = new EnumMap<>(TransitionType.class);
    public final int screenWidth;
    public View view;

    static {
        specsByType.put(TransitionType.CLOSE_EXIT, new AnimationResource(0));
        specsByType.put(TransitionType.CLOSE_ENTER, new AnimationResource(1));
        specsByType.put(TransitionType.OPEN_ENTER, new AnimationResource(2));
        specsByType.put(TransitionType.OPEN_EXIT, new AnimationResource(3));
    }

    public TransitionAnimations(View view) {
        this.view = view;
        view.getContext();
        // Read from the system display metrics rather than from the view's context, so it is the
        // full display width.
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * No animators yields an empty set, one is played alone, and two or more start together.
     */
    public static AnimatorSet playAnimators(ObjectAnimator... objectAnimatorArr) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (objectAnimatorArr.length == 0) {
            return animatorSet;
        }
        if (objectAnimatorArr.length == 1) {
            animatorSet.play(objectAnimatorArr[0]);
        } else {
            animatorSet.playTogether(objectAnimatorArr);
        }
        return animatorSet;
    }

    /**
     * Animates the "x" property from fromX to toX over durationMs milliseconds. No target is set
     * here, so the caller must call setTarget before starting it.
     */
    public static ObjectAnimator createKeyframeAnimator(BaseInterpolator baseInterpolator, int durationMs, float fromX, float toX) {
        PropertyValuesHolder[] propertyValuesHolderArr = {PropertyValuesHolder.ofKeyframe("x", Keyframe.ofFloat(0.0f, fromX), Keyframe.ofFloat(1.0f, toX))};
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setInterpolator(baseInterpolator);
        objectAnimator.setValues(propertyValuesHolderArr);
        objectAnimator.setDuration(durationMs);
        return objectAnimator;
    }
}
