/*
 * Elastic ease-in-out: doubles t and pairs a growing oscillation in the first half with a decaying
 * one in the second, returning exactly 0 and 1 at the ends.
 */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class ElasticEaseInOut implements Interpolator {
	private float amplitude;
	private float period;
	public ElasticEaseInOut() {
	}

	public ElasticEaseInOut(float amplitude, float period) {
		this.amplitude = amplitude;
		this.period = period;
	}

	@Override
	public float getInterpolation(float p) {
		return inout(p, amplitude, period);
	}

	private float inout(float time, float a1, float p) {
		float result = 0;
		if (time == 0) {
			return result;
		}
		if (time >= 1) {
			return 1;
		}
		if (p == 0) {
			p = 0.45000002f;
		}
		float s = 0;
		// Amplitudes below 1, including the default 0, are clamped to 1 with phase s = p/4.
		if (a1 == 0 || a1 < 1) {
			a1 = 1;
			s = p / 4;
		} else {
			s = (float) (p / (2 * Math.PI) * Math.asin(1 / a1));
		}
		time *= 2;
		if (time < 1) {
			double power = Math.pow(2, 10 * (--time));
			double angle = (time - s) * (2 * Math.PI) / p;
			result = (float) (-.5 * (a1 * power * Math.sin(angle)));
		} else {
			// Worked case: t=0.5 doubles to 1 and then drops to 0 here, so power is 1 and the
			// default phase gives angle -pi/2, for a result of 0.5.
			double power = Math.pow(2, -10 * (--time));
			double angle = (time - s) * (2 * Math.PI) / p;
			result = (float) (a1 * power * Math.sin(angle) * .5 + 1);
		}
		return result;
	}
}
