/*
 * Elastic ease-in: returns 0 at exactly 0 and 1 at or beyond 1, and between them a sine wave of
 * period p whose size grows as 2^(10*(t-1)), so early output stays tiny and swings around zero.
 */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class ElasticEaseIn implements Interpolator {
	private float amplitude;
	private float period;

	public ElasticEaseIn() {
	}

	public ElasticEaseIn(float amplitude, float period) {
		this.amplitude = amplitude;
		this.period = period;
	}

	@Override
	public float getInterpolation(float p) {
		return in(p, amplitude, period);
	}

	private float in(float time, float a1, float p) {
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
		if (a1 == 0 || a1 < 1) {
			a1 = 1;
			s = p / 4;
		} else {
			s = (float) (p / (2 * Math.PI) * Math.asin(1 / a1));
		}
		// The pre-decrement also shifts time for the angle on the next line.
		double power = Math.pow(2, 10 * (--time));
		double angle = (time - s) * (2 * Math.PI) / p;
		result = (float) -(a1 * power * Math.sin(angle));
		return result;
	}
}
