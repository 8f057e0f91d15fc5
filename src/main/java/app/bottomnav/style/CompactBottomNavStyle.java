/*
 * Compact variant of TypedBottomNavStyle with fixed ids for padding, item sizes, active height,
 * minimum height and fallback, and reports full width. Because the inherited applyPadding,
 * applyMinHeight and getHeightPx still switch on styleId, these ids feed that inherited logic.
 */
package app.bottomnav.style;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class CompactBottomNavStyle extends TypedBottomNavStyle {

    public CompactBottomNavStyle(int type) {
        super(type);
    }

    @Override
    public int getPaddingResId() {
        return 2131166481;
    }

    @Override
    public int getItemDimension(Resources resources, int position) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Position 1 and 2 each have their own id; every other position, including 0, uses the
        // third. There is no -1 check, so each id must exist.
        return resources.getDimensionPixelSize(
                position != 1
                        ? position != 2
                        ? 2131166480
                        : 2131166479
                        : 2131166478
        );
    }

    @Override
    public int getHeightResId() {
        // Returning -1 means getHeightPx yields 0 when unselected, even for styleId 0.
        return -1;
    }

    @Override
    public int getActiveHeightResId() {
        return 2131166201;
    }

    @Override
    public int getMinHeightResId() {
        return 2131166195;
    }

    @Override
    public int getFallbackResId() {
        return 2131166196;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }
}
