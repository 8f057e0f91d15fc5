/*
 * Two shared easing curves: LinearCurve's control points (0,0) and (1,1) map each input fraction
 * to itself, while EmphasizedCurve uses its own fixed points.
 */
package app.fade;

public abstract class AnimationCurves {
   public static final androidx.compose.animation.core.CubicBezierEasing LinearCurve = new androidx.compose.animation.core.CubicBezierEasing(0.0F, 0.0F, 1.0F, 1.0F);
   public static final androidx.compose.animation.core.CubicBezierEasing EmphasizedCurve = new androidx.compose.animation.core.CubicBezierEasing(0.22F, 0.22F, 0.0F, 1.0F);
}
