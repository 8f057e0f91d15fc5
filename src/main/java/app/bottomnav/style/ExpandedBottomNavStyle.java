/*
 * Expanded variant of TypedBottomNavStyle with its own ids for padding, wide padding, item sizes,
 * minimum height and fallback, and reports full width. It differs from the compact variant mainly
 * in making the active height depend on the selected state and in disabling the selected height.
 */
package app.bottomnav.style;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandedBottomNavStyle extends TypedBottomNavStyle {

    public ExpandedBottomNavStyle(int styleId) {
        super(styleId);
    }

    @Override
    public int getPaddingResId() {
        return 2131166485;
    }

    @Override
    public int getWidePaddingResId() {
        // Read only by the inherited styleId 0 padding path, when the visible item count equals
        // the maximum.
        return 2131166486;
    }

    @Override
    public int getItemDimension(Resources resources, int position) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Positions 1 and 2 map to their own ids and any other position to the third.
        return resources.getDimensionPixelSize(
                position != 1
                        ? position != 2
                        ? 2131166484
                        : 2131166483
                        : 2131166482
        );
    }

    @Override
    public int getHeightResId() {
        return -1;
    }

    @Override
    public int getActiveHeightResId() {
        return 2131166201;
    }

    @Override
    public int getActiveHeightPx(Resources resources, boolean selected) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Unlike the base, selected picks between two ids; the unselected id matches
        // getActiveHeightResId.
        return BottomNavStyle.resolveDimension(
                resources,
                selected ? 2131166202
                        : 2131166201
        );
    }

    @Override
    public int getSelectedHeightResId() {
        // With both this and getHeightResId at -1, getHeightPx returns 0 for styleId 0 whether or
        // not the item is selected.
        return -1;
    }

    @Override
    public int getMinHeightResId() {
        return 2131166195;
    }

    @Override
    public int getFallbackResId() {
        return 2131166198;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }
}
