/*
 * Curve that returns MotionMath.lerp(0.4f, 1.0f, input) and ignores its second argument; the int
 * only goes to the FractionCurve constructor.
 */
package app.ui;

import app.curve.FractionCurve;
import app.motion.MotionMath;

public final class EaseInterpolator extends FractionCurve {
    @Override
    public final float getInterpolation(float input, float unused) {
        return MotionMath.lerp(0.4f, 1.0f, input);
    }

    public EaseInterpolator(int i) {
        super(i);
    }
}
