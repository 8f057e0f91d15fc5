/*
 * Shared drawable cache that weighs entries by pixel area, up to 33554432 in total.
 */
package app.boost;

public abstract class OverlayDefaults {
    public static final DrawableSizeWeigher DEFAULT_SIZER = new DrawableSizeWeigher(33554432, 0);
}
