package app.fade;

/**
 * Shared immutable curve constants, each created once when the class loads.
 */
public abstract class AnimationCurves {
   public static final z.r_2 LinearCurve = new z.r_2(0.0F, 0.0F, 1.0F, 1.0F);
   public static final z.r_2 EmphasizedCurve = new z.r_2(0.22F, 0.22F, 0.0F, 1.0F);
}
