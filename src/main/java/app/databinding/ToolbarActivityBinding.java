/*
 * Holds typed references to the ten views of the shared toolbar layout, from the root and app bar
 * to the content frame and the floating and navigation bars. Nothing here inflates the layout or
 * looks up views. Whoever calls the constructor supplies every reference, and the fields never
 * change after that.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;

/** View binding of the shared toolbar layout of ToolbarActivity (built in app.events.MultiTask kind 3). */
public final class ToolbarActivityBinding {
    public final LinearLayout root;
    public final AppBarLayout appBarLayout;
    public final BottomNavigationView bottomNavigation;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinatorLayout;
    public final DividerButtonLayout dividerButtonLayout;
    public final FloatingBottomLayout floatingBottomLayout;
    public final FloatingToolbarLayout floatingToolbarLayout;
    public final Toolbar toolbar;

    /**
     * Each argument is stored as given, in parameter order, and none is checked, so a null passed
     * here stays null in the matching final field.
     */
    public ToolbarActivityBinding(LinearLayout root, AppBarLayout appBarLayout, BottomNavigationView bottomNavigation,
            CollapsingToolbarLayout collapsingToolbarLayout, FrameLayout contentFrame, CoordinatorLayout coordinatorLayout,
            DividerButtonLayout dividerButtonLayout, FloatingBottomLayout floatingBottomLayout,
            FloatingToolbarLayout floatingToolbarLayout, Toolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.bottomNavigation = bottomNavigation;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.contentFrame = contentFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.dividerButtonLayout = dividerButtonLayout;
        this.floatingBottomLayout = floatingBottomLayout;
        this.floatingToolbarLayout = floatingToolbarLayout;
        this.toolbar = toolbar;
    }

    /**
     * This always returns the root passed to the constructor. The field is final, so the same view
     * comes back on every call.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
