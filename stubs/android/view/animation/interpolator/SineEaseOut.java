/* Stand-in for the maker's framework interpolator SineEaseOut (not in the tree; the tree holds the Back and Elastic ones).
 * Sine easing out: slow end. */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class SineEaseOut implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return (float) Math.sin(t * Math.PI / 2);
    }
}
