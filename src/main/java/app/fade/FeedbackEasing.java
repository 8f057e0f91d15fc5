/*
 * Shares one cubic Bézier easing for enter animations.
 */
package app.fade;

public abstract class FeedbackEasing {
    public static final androidx.compose.animation.core.CubicBezierEasing enterEasing = new androidx.compose.animation.core.CubicBezierEasing(0.22f, 0.25f, 0.0f, 1.0f);
}
