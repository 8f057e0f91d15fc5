/*
 * Update listener that passes each animated value, with the fixed offset given at construction, to
 * the owner's applyOffset.
 */
package app.ui;

import android.animation.ValueAnimator;

public final class OffsetAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final MenuItemView owner;
    public final float offset;

    public OffsetAnimatorUpdater(MenuItemView owner, float offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; any other type fails this cast.
        float value = (float) animator.getAnimatedValue();
        owner.applyOffset(value, offset);
    }
}
