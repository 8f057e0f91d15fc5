/*
 * Gives subclasses a shared screen frame with a collapsing app bar, toolbar and content area, and
 * redirects their content into that frame. onCreate builds the frame's binding through a Lazy and
 * copies its views into fields. It then installs the root with the superclass setContentView and
 * reads the orientation, embedding state and side margin. The content setters, title helpers and
 * margin helpers read those fields and do nothing on views that are still null. Status bar
 * visibility is recomputed on create and on every configuration change.
 */
package app.dalrovel.flow;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.window.embedding.ActivityEmbeddingController;

import app.databinding.ToolbarActivityBinding;
import app.events.MultiTask;
import app.ui.style.ViewTreeStyler;
import app.util.ContextUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import ui.animation.WindowInsetsHandler;
import sem.ViewSem;

public abstract class ToolbarActivity extends AppCompatActivity {
    /**
     * Created on the first getValue; getBinding casts the value to ToolbarActivityBinding, and
     * onCreate is the first caller in this class.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new MultiTask(3, this));

    /**
     * True when ActivityEmbeddingController reports this activity as embedded; recomputed in
     * onCreate and onConfigurationChanged.
     */
    public boolean useSplitLayout;

    public final ToolbarActivityBinding getBinding() {
        return (ToolbarActivityBinding) bindingLazy.getValue();
    }

    public DividerButtonLayout dividerButtonLayout;
    public FloatingBottomLayout floatingBottomLayout;
    public CollapsingToolbarLayout collapsingToolbarLayout;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public FrameLayout contentFrame;
    public ActionBar actionBar;
    /**
     * Pixels from ContextUtils.getListViewSideMargin, truncated to int once in onCreate and not
     * refreshed on configuration change; 0 until onCreate runs.
     */
    public int sideMargin;
    public int orientation;

    public ToolbarActivity() {
    }

    public final void applyTitleRes(int res) {
        applyTitle(getString(res));
    }

    /**
     * Each view step runs only if its field is set, so before onCreate only the support action bar
     * part can take effect. The actionBar field ends as the support action bar with the up button
     * enabled and the title set, or null if there is none.
     */
    public final void applyTitle(String title) {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
        }
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            // setExpanded(false) collapses the app bar each time a title is applied.
            appBarLayout.setExpanded(false);
            setTitle(title);
        }

        CollapsingToolbarLayout collapsingToolbar = this.collapsingToolbarLayout;
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(title);
        }
        ActionBar compatActionBar = getSupportActionBar();
        if (compatActionBar != null) {
            compatActionBar.setDisplayHomeAsUpEnabled(true);
            compatActionBar.setTitle(title);
        } else {
            compatActionBar = null;
        }
        this.actionBar = compatActionBar;
    }

    /**
     * Passes 0 to semSetRoundedCorners on the content frame, the same call onCreate makes on the
     * root; does nothing before onCreate.
     */
    public final void clearRoundedCorners() {
        FrameLayout frameLayout = this.contentFrame;
        if (frameLayout != null) {
            ViewSem.semSetRoundedCorners(frameLayout, 0);
        }
    }

    public final void resetToolbarInsets() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            int vdimen = ContextUtils.getPixelDimension(this, 2131166753);
            // Only the end title margin is set, and start, top and bottom become 0. requestLayout
            // makes the toolbar measure again with the new margin.
            toolbar.setTitleMargin(0, 0, vdimen, 0);
            toolbar.requestLayout();
        }
    }

    /**
     * Uses setMargins, so left and right get sideMargin while top and bottom are reset to 0. Only
     * LinearLayout, ConstraintLayout and FrameLayout params get margins; with any other params the
     * view is still shown and given rounded corners.
     */
    public final void showWithSideMargins(View view) {
        ViewGroup.MarginLayoutParams margins;
        view.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            margins = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            margins = layoutParams instanceof ConstraintLayout.LayoutParams
                    ? (ViewGroup.MarginLayoutParams) layoutParams : layoutParams instanceof FrameLayout.LayoutParams
                    ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        }
        if (margins != null) {
            margins.setMargins(sideMargin, 0, sideMargin, 0);
            view.setLayoutParams(margins);
        }
        ViewTreeStyler.applyRoundedCorners(view, this, 15);
    }

    public final void applySideMargins(ViewGroup viewGroup) {
        ViewGroup.MarginLayoutParams margins;
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            margins = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            margins = layoutParams instanceof ConstraintLayout.LayoutParams
                    ? (ViewGroup.MarginLayoutParams) layoutParams : layoutParams instanceof FrameLayout.LayoutParams
                    ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        }
        if (margins != null) {
            // Unlike showWithSideMargins, this reads the margin afresh instead of using
            // sideMargin, and it sets only start and end, keeping top and bottom.
            int margin = (int) ContextUtils.getListViewSideMargin(this);
            margins.setMarginStart(margin);
            margins.setMarginEnd(margin);
            viewGroup.setLayoutParams(margins);
        }
    }

    /**
     * Makes the toolbar the action bar with the up button, for screens that set no title through applyTitle.
     */
    public final void setupToolbar() {
        // Set once: setting it again invalidates the menu, whose creation (onCreateOptionsMenu) calls this.
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        // Read back in every case, so actionBar is null when there is no toolbar and no action bar
        // was set.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Gives a content block the side margin that the screen read in onCreate, at start and end only.
     */
    public final void applyContentMargins(View view) {
        // Accepts any MarginLayoutParams, a wider set than showWithSideMargins takes, and leaves
        // top and bottom margins as they were.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams margins) {
            margins.setMarginStart(sideMargin);
            margins.setMarginEnd(sideMargin);
            view.setLayoutParams(margins);
        }
    }

    public final void updateStatusBarVisibility() {
        WindowInsetsController insetsController = getWindow().getInsetsController();
        if (insetsController != null) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. For example, a 360 dp smallest
            // width in landscape outside multi-window hides the bar, while 412 dp, or portrait,
            // shows it.
            int smallestWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
            // Small phones in landscape outside multi-window hide the status bar
            if (smallestWidthDp < 600 && smallestWidthDp <= 411 && !isInMultiWindowMode() && getResources().getConfiguration().orientation == 2) {
                insetsController.hide(WindowInsets.Type.statusBars());
                // Lets a swipe reveal the hidden bar for a short time.
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            } else {
                insetsController.show(WindowInsets.Type.statusBars());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        // Both values come from the current resources rather than newConfig, and they are
        // refreshed before the superclass call.
        orientation = getResources().getConfiguration().orientation;
        useSplitLayout = ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this);
        updateStatusBarVisibility();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window draws behind the system bars, so insets that reach the content frame are
        // handled by the listener set below.
        getWindow().setDecorFitsSystemWindows(false);
        orientation = getResources().getConfiguration().orientation;
        useSplitLayout = ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this);
        sideMargin = (int) ContextUtils.getListViewSideMargin(this);
        ToolbarActivityBinding binding = getBinding();
        // The layout's parts are kept in the fields that applyTitle and setContentView read.
        appBarLayout = binding.appBarLayout;
        collapsingToolbarLayout = binding.collapsingToolbarLayout;
        toolbar = binding.toolbar;
        contentFrame = binding.contentFrame;
        dividerButtonLayout = binding.dividerButtonLayout;
        floatingBottomLayout = binding.floatingBottomLayout;
        ViewSem.semSetRoundedCorners(binding.root, 0);
        LinearLayout rootLayout = binding.root;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
        // The superclass method is used because the overrides below only put views inside
        // contentFrame, which lives inside this root.
        super.setContentView(rootLayout);
        getWindow().setBackgroundDrawableResource(2131231489);
        updateStatusBarVisibility();
        FrameLayout frameLayout = binding.contentFrame;
        WindowInsetsHandler listener = new WindowInsetsHandler(1, this);
        ViewCompat.setOnApplyWindowInsetsListener(frameLayout, listener);
        binding.floatingToolbarLayout.setExpandable(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The home item is the up button that applyTitle and setupToolbar enable. It finishes this
        // activity, and the event still goes to the superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces any earlier content, while the View overloads append to it. Before onCreate,
     * contentFrame is null and the layout is not inflated.
     */
    @Override
    public final void setContentView(int layoutResId) {
        ViewGroup viewGroup = contentFrame;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            getLayoutInflater().inflate(layoutResId, viewGroup);
        }
    }

    @Override
    public void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewGroup viewGroup = this.contentFrame;
        if (viewGroup != null) {
            // Calling this twice leaves both views in the frame.
            viewGroup.addView(view);
        }
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(layoutParams, "params");
        ViewGroup viewGroup = this.contentFrame;
        if (viewGroup != null) {
            viewGroup.addView(view, layoutParams);
        }
    }
}
