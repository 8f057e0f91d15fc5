/*
 * Shares an enter and an exit cubic Bézier easing, with the same control points as the pair in
 * ExpandEasing.
 */
package app.fade;

public abstract class PulseEasing {
    public static final androidx.compose.animation.core.CubicBezierEasing pulseEnterEasing = new androidx.compose.animation.core.CubicBezierEasing(0.5f, 0.82f, 0.0f, 1.0f);
    public static final androidx.compose.animation.core.CubicBezierEasing pulseExitEasing = new androidx.compose.animation.core.CubicBezierEasing(0.1f, 0.12f, 0.0f, 1.0f);
}
