/*
 * Holds one size constant, set to 32 when the class initializes.
 */
package app.motion;

public abstract class SizeDefaults {
    public static final float defaultSize;

    static {
        defaultSize = 32;
    }
}
