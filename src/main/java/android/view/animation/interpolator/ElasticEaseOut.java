/*
 * Elastic ease-out: after returning 0 at exactly 0, it jumps toward 1 and oscillates around it,
 * with the swing shrinking as 2^(-10*t), and returns exactly 1 at or past 1.
 */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class ElasticEaseOut implements Interpolator {
	private float amplitude;
	private float period;
	public ElasticEaseOut() {

	}
	public ElasticEaseOut(float amplitude, float period) {
		this.amplitude = amplitude;
		this.period = period;
	}
	@Override
	public float getInterpolation(float p) {
		return out(p, amplitude, period);
	}
	private float out(float time, float a, float p) {
		float result = 0;
		if (time == 0) {
			return result;
		}
		if (time >= 1) {
			return 1;
		}
		if (p == 0) {
			p = .3f;
		}
		float s = 0;
		if (a == 0 || a < 1) {
			a = 1;
			s = p / 4;
		} else {
			s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
		}
		// Uses time without decrementing it; for example, t=0.5 with defaults gives 1 +
		// 0.03125*sin(2.618), about 1.016.
		double power = Math.pow(2, -10 * time);
		double angle = (time - s) * (2 * Math.PI) / p;
		result = (float) (a * power * Math.sin(angle) + 1);
		return result;
	}

}
