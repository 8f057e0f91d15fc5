/*
 * Immutable holder for one int id, fixed when constructed.
 */
package app.transition;

public final class AnimationResource {
    public final int resId;

    public AnimationResource(int resId) {
        this.resId = resId;
    }
}
