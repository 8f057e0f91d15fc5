/*
 * Immutable value holding four alpha levels, for the dragged, focused, hovered and pressed states,
 * with equality by value. Zero is the all-zero set that FeedbackAction treats as unset.
 */
package app.fade;

public final class FeedbackAlpha {
    public static final FeedbackAlpha Zero;
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    static {
        // Zero is built once and shared, though comparisons against it go through equals rather
        // than identity.
        FeedbackAlpha freeType = new FeedbackAlpha(0.0f, 0.0f, 0.0f, 0.0f);
        Zero = freeType;
    }

    public FeedbackAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackAlpha)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, so a set with a -0.0
        // field is not equal to Zero.
        FeedbackAlpha seslFeedbackAlpha = (FeedbackAlpha) obj;
        if (Float.compare(this.draggedAlpha, seslFeedbackAlpha.draggedAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.focusedAlpha, seslFeedbackAlpha.focusedAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.hoveredAlpha, seslFeedbackAlpha.hoveredAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.pressedAlpha, seslFeedbackAlpha.pressedAlpha) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the four fields with factor 31 in the order dragged, focused, hovered, pressed;
        // Float.hashCode agrees with Float.compare on equality, so equal values hash alike.
        return Float.hashCode(this.pressedAlpha) + ((((((Float.hashCode(this.draggedAlpha) * 31) + Float.hashCode(this.focusedAlpha)) * 31) + Float.hashCode(this.hoveredAlpha)) * 31));
    }

    @Override
    public final String toString() {
        float dragged = this.draggedAlpha;
        float focused = this.focusedAlpha;
        float hovered = this.hoveredAlpha;
        return "SeslFeedbackAlpha(draggedAlpha=" + dragged + ", focusedAlpha=" + focused + ", hoveredAlpha=" + hovered + ", pressedAlpha=" + this.pressedAlpha + ")";
    }
}
