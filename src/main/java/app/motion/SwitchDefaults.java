package app.motion;

import app.constants.FloatConstants;

public abstract class SwitchDefaults {
    public static final I.d_2 cornerShape;
    public static final float strokeWidth;
    public static final float thumbPadding;
    public static final float thumbSize;
    public static final I.d_2 trackCornerShape;

    static {
        // Both corner shapes are the same instance; strokeWidth is a literal, padding and thumb
        // size come from FloatConstants.
        I.d_2 shape = I.e.a;
        cornerShape = shape;
        thumbPadding = FloatConstants.thumbPadding;
        strokeWidth = 2;
        thumbSize = FloatConstants.thumbSize;
        trackCornerShape = shape;
    }
}
