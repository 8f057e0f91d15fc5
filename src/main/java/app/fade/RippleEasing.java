/*
 * One cubic Bézier easing whose second control y of 1.215 lets the curve pass above 1 before
 * settling there.
 */
package app.fade;

public abstract class RippleEasing {
    public static final androidx.compose.animation.core.CubicBezierEasing rippleEasing = new androidx.compose.animation.core.CubicBezierEasing(0.365f, 0.0f, 0.483f, 1.215f);
}
