/*
 * Shares an enter and an exit cubic Bézier easing; the exit curve begins flatter, with its first
 * control point at (0.1, 0.12).
 */
package app.fade;

public abstract class ExpandEasing {
    public static final androidx.compose.animation.core.CubicBezierEasing expandEnterEasing = new androidx.compose.animation.core.CubicBezierEasing(0.5f, 0.82f, 0.0f, 1.0f);
    public static final androidx.compose.animation.core.CubicBezierEasing expandExitEasing = new androidx.compose.animation.core.CubicBezierEasing(0.1f, 0.12f, 0.0f, 1.0f);
}
