/*
 * Switch shape and size constants fixed at class initialization; thumbPadding and thumbSize are
 * copied from FloatConstants at that time.
 */
package app.motion;

import app.constants.FloatConstants;

public abstract class SwitchDefaults {
    public static final androidx.compose.foundation.shape.RoundedCornerShape cornerShape;
    public static final float strokeWidth;
    public static final float thumbPadding;
    public static final float thumbSize;
    public static final androidx.compose.foundation.shape.RoundedCornerShape trackCornerShape;

    static {
        // cornerShape and trackCornerShape refer to the same circle shape object.
        androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape();
        cornerShape = shape;
        thumbPadding = FloatConstants.thumbPadding;
        // Stroke width 2, independent of FloatConstants.
        strokeWidth = 2;
        thumbSize = FloatConstants.thumbSize;
        trackCornerShape = shape;
    }
}
