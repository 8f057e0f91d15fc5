/*
 * Animator listener base that routes cancel to onAnimationEnd and ignores start and repeat,
 * leaving onAnimationEnd to subclasses.
 */
package app.boost;

import android.animation.Animator;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public final void onAnimationCancel(Animator animator) {
        onAnimationEnd(animator);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
