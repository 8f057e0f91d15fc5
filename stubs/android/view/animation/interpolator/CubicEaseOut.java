/* Stand-in for the maker's framework interpolator CubicEaseOut (not in the tree; the tree holds the Back and Elastic ones).
 * Cubic easing out: slow end. */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class CubicEaseOut implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return (t - 1) * (t - 1) * (t - 1) + 1;
    }
}
