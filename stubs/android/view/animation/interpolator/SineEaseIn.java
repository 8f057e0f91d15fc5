/* Stand-in for the maker's framework interpolator SineEaseIn (not in the tree; the tree holds the Back and Elastic ones).
 * Sine easing in: slow start. */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class SineEaseIn implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return (float) (1 - Math.cos(t * Math.PI / 2));
    }
}
