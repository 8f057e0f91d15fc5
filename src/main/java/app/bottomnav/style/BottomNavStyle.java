/*
 * Turns dimension resource ids into pixel sizes and applies them to a BottomNavigationView's
 * horizontal padding and minimum height. Subclasses supply the padding and minimum-height ids,
 * while the height, active-height and fallback id getters default to -1, which resolveDimension
 * maps to 0 pixels. applyMinHeight sets the menu view's minimum height, then calls applyPadding,
 * then sets the same minimum height on the navigation view, so an overriding applyPadding also
 * changes what applyMinHeight does.
 */
package app.bottomnav.style;

import com.google.android.material.navigation.NavigationBarMenuView;

import android.content.res.Resources;

import androidx.appcompat.view.menu.MenuView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BottomNavStyle {

    /**
     * Resolve dimension res to pixel size, returning 0 when resource is not set.
     */
    public static int resolveDimension(Resources resources, int resId) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // -1 is the "no resource" sentinel; any other id goes straight to getDimensionPixelSize,
        // which throws Resources.NotFoundException for an unknown id.
        return resId == -1 ? 0 : resources.getDimensionPixelSize(resId);
    }

    public abstract int getPaddingResId();

    public abstract int getMinHeightResId();

    /**
     * Does nothing, not even padding, when the menu view is not an NavigationBarMenuView.
     */
    public void applyMinHeight(BottomNavigationView bottomNav) {
        MenuView menuView = bottomNav.getMenuView();
        NavigationBarMenuView navigationMenuView = null;
        if (menuView instanceof NavigationBarMenuView) {
            navigationMenuView = (NavigationBarMenuView) menuView;
        }
        if (navigationMenuView != null) {
            Resources resources = navigationMenuView.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // The id comes from the subclass, so a subclass returning -1 here gets a minimum
            // height of 0.
            int minHeightPx = resolveDimension(resources, getMinHeightResId());
            navigationMenuView.setMinimumHeight(minHeightPx);
            // Padding is applied between the two minimum-height calls and dispatches to any
            // subclass override of applyPadding.
            applyPadding(bottomNav);
            bottomNav.setMinimumHeight(minHeightPx);
        }
    }

    public int getItemDimension(Resources resources, int position) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Every position gets 0 here; subclasses map positions 1, 2 and all others to their own
        // resources.
        return 0;
    }

    public int getHeightResId() {
        return -1;
    }

    public int getHeightPx(Resources resources, boolean selected) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // selected is ignored, so both states resolve to the same height.
        return resolveDimension(resources, getHeightResId());
    }

    public int getActiveHeightResId() {
        return -1;
    }

    public int getActiveHeightPx(Resources resources, boolean selected) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Like getHeightPx, the selected flag has no effect at this level.
        return resolveDimension(resources, getActiveHeightResId());
    }

    public int getFallbackResId() {
        return -1;
    }

    public void applyPadding(BottomNavigationView bottomNav) {
        Resources resources = bottomNav.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        int paddingRes = getPaddingResId();
        int padding = resolveDimension(resources, paddingRes);
        // Both horizontal sides get the same value, while top and bottom keep the view's current
        // padding.
        bottomNav.setPadding(padding, bottomNav.getPaddingTop(), padding,
                bottomNav.getPaddingBottom());
    }

    public boolean isFullWidth() {
        return false;
    }
}
