/*
 * Back-style ease-in-out: doubles t, applies a scaled cubic to each half and halves it, so t=0.5
 * maps to 0.5 and t=1 maps to 1.
 */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class BackEaseInOut implements Interpolator {
	private float s;
	public BackEaseInOut() {
	}
	public BackEaseInOut(float s) {
		this.s = s;
	}
	@Override
	public float getInterpolation(float t) {
		return inout(t, s);
	}
	private float inout(float t, float s) {
		if (s == 0) {
			s = 1.70158f;
		}
		t *= 2;
		float result = 0;
		if (t < 1) {
			// Scales only the local copy of s, so the field never compounds across calls.
			s *= 1.525;
			result = (t) * t * ((s + 1) * t - s) * .5f;
		} else {
			t -= 2;
			s *= 1.525;
			result = ((t) * t * ((s + 1) * t + s) + 2) * .5f;
		}
		return result;
	}
}
