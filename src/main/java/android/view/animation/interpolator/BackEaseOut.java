/*
 * Back-style ease-out: shifts t down by one and evaluates t*t*((s+1)*t + s) + 1, giving 0 at t=0
 * and rising above 1 before ending at 1.
 */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class BackEaseOut implements Interpolator {
	private float s;
	public BackEaseOut() {
	}
	public BackEaseOut(float s) {
		this.s = s;
	}
	@Override
	public float getInterpolation(float t) {
		return out(t, s);
	}
	private float out(float t, float s) {
		if (s == 0) {
			s = 1.70158f;
		}
		t -= 1;
		return ((t) * t * ((s + 1) * t + s) + 1);
	}
}
