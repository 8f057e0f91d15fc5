/*
 * Holds the default thumb size as a plain float, 32.
 */
package app.motion;

public abstract class SliderDefaults {
    public static final float DefaultThumbSize;

    static {
        float dp = 32;
        DefaultThumbSize = dp;
    }
}
