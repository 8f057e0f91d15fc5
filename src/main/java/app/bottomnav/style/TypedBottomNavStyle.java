/*
 * Chooses bottom navigation dimensions by a variant number fixed at construction. Id getters
 * switch on styleId, and for variant 0 the height, padding and minimum-height steps have their own
 * logic while other variants fall back to BottomNavStyle. Each switch calls the id getters
 * virtually, so subclasses that override those getters change the ids used inside these branches
 * without touching the branching. applyMinHeight for variant 0 calls this class's applyPadding,
 * which may pick the wide padding depending on the visible item count.
 */
package app.bottomnav.style;

import com.google.android.material.navigation.NavigationBarMenuView;

import sem.NavigationBarMenuViewSem;

import android.content.res.Resources;

import androidx.appcompat.view.menu.MenuView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public class TypedBottomNavStyle extends BottomNavStyle {

    // Style variant: 0 and 1 have dedicated values, any other value uses the defaults.
    public final int styleId;

    public TypedBottomNavStyle(int type) {
        styleId = type;
    }

    @Override
    public int getPaddingResId() {
        // Subclasses override this whole switch, so styleId no longer affects their padding id.
        switch (styleId) {
            case 0:
                return 2131166496;
            case 1:
                return 2131166481;
            default:
                return 2131166508;
        }
    }

    @Override
    public int getHeightPx(Resources resources, boolean selected) {
        switch (styleId) {
            case 0:
                Intrinsics.checkNotNullParameter(resources, "resources");
                // Both getters are virtual, so a subclass returning -1 from either makes that
                // state resolve to 0 pixels.
                return BottomNavStyle.resolveDimension(resources, selected ? getSelectedHeightResId() : getHeightResId());
            default:
                // Other variants go through the base, which ignores selected and uses
                // getHeightResId.
                return super.getHeightPx(resources, selected);
        }
    }

    @Override
    public int getHeightResId() {
        switch (styleId) {
            case 0:
                return 2131166206;
            default:
                // Non-zero variants get -1 from the base, so their getHeightPx resolves to 0.
                return super.getHeightResId();
        }
    }

    public int getWidePaddingResId() {
        // Consulted only by the variant 0 padding path when every item slot is visible.
        return 2131166495;
    }

    public int getSelectedHeightResId() {
        // Read only by getHeightPx for variant 0 when selected is true.
        return 2131166205;
    }

    @Override
    public int getMinHeightResId() {
        // Each variant has its own minimum height; any value other than 0 or 1 shares the default
        // id.
        switch (styleId) {
            case 0:
                return 2131166204;
            case 1:
                return 2131166210;
            default:
                return 2131166223;
        }
    }

    @Override
    public void applyPadding(BottomNavigationView bottomNav) {
        switch (styleId) {
            case 0:
                MenuView menuView = bottomNav.getMenuView();
                NavigationBarMenuView navigationMenuView = null;
                if (menuView instanceof NavigationBarMenuView) {
                    navigationMenuView = (NavigationBarMenuView) menuView;
                }
                int itemCount = 0;
                if (navigationMenuView != null) {
                    // The count comes from NavigationBarMenuViewSem and is compared with the
                    // view's maximum just below.
                    itemCount = NavigationBarMenuViewSem.getVisibleItemCount(navigationMenuView);
                }
                Resources resources = bottomNav.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // Wide padding applies only when the visible item count equals the view's maximum.
                // A menu view that is not an NavigationBarMenuView counts as 0 items and gets normal padding.
                // Example: with a maximum of 5, 5 visible items get wide padding and 4 get normal
                // padding.
                int paddingRes = itemCount == bottomNav.getMaxItemCount()
                        ? getWidePaddingResId() : getPaddingResId();
                int padding = BottomNavStyle.resolveDimension(resources, paddingRes);
                bottomNav.setPadding(padding, bottomNav.getPaddingTop(), padding,
                        bottomNav.getPaddingBottom());
                // Returning here keeps the base padding logic from running after the variant 0
                // padding.
                return;
            default:
                super.applyPadding(bottomNav);
        }
    }

    @Override
    public void applyMinHeight(BottomNavigationView bottomNav) {
        switch (styleId) {
            case 0:
                MenuView menuView = bottomNav.getMenuView();
                NavigationBarMenuView navigationMenuView = null;
                if (menuView instanceof NavigationBarMenuView) {
                    navigationMenuView = (NavigationBarMenuView) menuView;
                }
                // If the menu view is not an NavigationBarMenuView, neither the minimum height nor the padding is
                // touched.
                if (navigationMenuView != null) {
                    Resources resources = navigationMenuView.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "resources");
                    int minHeightPx = BottomNavStyle.resolveDimension(resources, getMinHeightResId());
                    navigationMenuView.setMinimumHeight(minHeightPx);
                    // Resolves to the variant 0 applyPadding above, so the wide-or-normal choice
                    // happens before the navigation view's minimum height is set.
                    applyPadding(bottomNav);
                    bottomNav.setMinimumHeight(minHeightPx);
                    return;
                }
                return;
            default:
                // The base implementation calls applyPadding back on this object, which lands in
                // its default branch for these variants.
                super.applyMinHeight(bottomNav);
        }
    }
}
