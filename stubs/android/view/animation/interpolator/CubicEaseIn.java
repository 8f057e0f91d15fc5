/* Stand-in for the maker's framework interpolator CubicEaseIn (not in the tree; the tree holds the Back and Elastic ones).
 * Cubic easing in: slow start. */
package android.view.animation.interpolator;

import android.view.animation.Interpolator;

public class CubicEaseIn implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return t * t * t;
    }
}
