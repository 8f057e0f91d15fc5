/*
 * Back-style ease-in: maps progress t through t*t*((s+1)*t - s), which dips below zero before
 * reaching 1 at t=1.
 */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class BackEaseIn implements Interpolator {
	private float s;
	public BackEaseIn() {
	}
	public BackEaseIn(float s) {
		this.s = s;
	}
	@Override
	public float getInterpolation(float t) {
		return in(t, s);
	}
	private float in(float t, float s) {
		if (s == 0) {
			// A zero s, including the no-argument default, selects this value.
			s = 1.70158f;
		}
		return (t) * t * ((s + 1) * t - s);
	}
}
