/*
 * Holds references to the host screen's views: a linear root, an app bar with a collapsing toolbar
 * and toolbar, two plain views, and the floating bottom and toolbar layouts. Every field is final
 * and is set only by the constructor. The constructor takes each view ready-made and looks nothing
 * up, so the caller must inflate the layout and find the views itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;

/** View binding of the ActivityHost layout (built in app.events.MultiTask kind 11): the views the host keeps. */
public final class ActivityHostBinding {
    public final LinearLayout rootView;
    public final AppBarLayout appBarLayout;
    public final View topView;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final FloatingBottomLayout floatingBottomLayout;
    public final FloatingToolbarLayout floatingToolbarLayout;
    public final Toolbar toolbar;
    public final View bottomView;

    /**
     * Stores the arguments as given, without checks; a null argument leaves that field null for
     * the life of the binding.
     */
    public ActivityHostBinding(LinearLayout rootView, AppBarLayout appBarLayout, View topView, CollapsingToolbarLayout collapsingToolbarLayout,
            FloatingBottomLayout floatingBottomLayout, FloatingToolbarLayout floatingToolbarLayout, Toolbar toolbar, View bottomView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.topView = topView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.floatingBottomLayout = floatingBottomLayout;
        this.floatingToolbarLayout = floatingToolbarLayout;
        this.toolbar = toolbar;
        this.bottomView = bottomView;
    }
}
