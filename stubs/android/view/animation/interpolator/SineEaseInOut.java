/* Stand-in for the maker's framework interpolator SineEaseInOut (not in the tree; the tree holds the Back and Elastic ones).
 * Sine easing in and out: slow start and end. */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class SineEaseInOut implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
    }
}
