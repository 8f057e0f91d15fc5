/*
 * Builds one of two objects for the reorder tools activity on each invoke. Type 0 gives a new
 * ReorderToolsAdapter backed by the activity's view model. Any other type gives the screen's
 * inflated view binding, with its RecyclerView set up to use the activity's adapter holder, a
 * layout manager shared with a scroll tracker and divider, and an ItemTouchHelper driven by the
 * activity's gestureCallback. If a required child view is missing, that branch ends with a
 * NullPointerException naming the absent resource.
 */
package app.dalrovel.flow;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerListBinding;
import app.cache.ListScrollTracker;
import app.list.ReorderToolsAdapter;
import app.settings.ReorderToolsViewModel;
import app.ui.style.ViewTreeStyler;
import ui.decoration.ListDividerDecoration;

import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity;

public final class ReorderToolsProvider implements kotlin.jvm.functions.Function0 {
    /**
     * 0 selects the adapter branch; any other value selects the binding branch.
     */
    public final int type;
    public final SettingReorderToolsActivity activity;

    public ReorderToolsProvider(SettingReorderToolsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        SettingReorderToolsActivity activity = this.activity;

        switch(type) {
            case 0: {
                int defaultFlag = SettingReorderToolsActivity.defaultFlag;
                // A new adapter is made on every call, so any reuse is up to the caller.
                return new ReorderToolsAdapter(activity, activity.viewModel.getValue());
            }
            default: {
                int defaultFlag = SettingReorderToolsActivity.defaultFlag;
                LayoutInflater inflater = activity.getLayoutInflater();
                // Inflated with no parent and without attaching, so the root comes back detached.
                View root = inflater.inflate(2131558502, null, false);
                // missingViewId always holds the ID of the lookup about to run, so when a lookup
                // returns null, the exception below names that view.
                int missingViewId = 2131362731;
                View childView = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362731);
                if (childView != null) {
                    missingViewId = 2131362750;
                    // Each lookup runs only after the previous one succeeded. If the first child
                    // is present but this RecyclerView is not, the message names the second ID.
                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362750);
                    if (recyclerView != null) {
                        missingViewId = 2131362764;
                        NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362764);
                        if (scrollView != null) {
                            RecyclerListBinding binding = new RecyclerListBinding((ConstraintLayout) root, childView, recyclerView, scrollView);
                            // The dimension is rounded to whole pixels and used for both scrollbar
                            // paddings.
                            int padding = kotlin.math.MathKt.roundToInt(activity.getResources().getDimension(2131165205));
                            sem.NestedScrollViewSem.seslSetScrollbarVerticalPadding(scrollView, padding, padding);
                            ViewTreeStyler.applyRoundedCorners(recyclerView, activity, 15);
                            // The adapter comes from the activity's getAdapterHolder, the same
                            // object that ReorderTask kind 0 submits lists to.
                            recyclerView.setAdapter(activity.getAdapterHolder());
                            // The layout manager is created before the scroll tracker and the
                            // divider, which take it and its orientation. It is attached to the
                            // view only after the divider is added.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
                            // Repeats the orientation given in the constructor; this is the value
                            // the divider reads back below.
                            layoutManager.setOrientation(1);
                            ListScrollTracker scrollTracker = new ListScrollTracker(activity, recyclerView, layoutManager);
                            int orientation = layoutManager.getOrientation();
                            // The divider takes the orientation from the manager itself, so the
                            // two cannot disagree.
                            ListDividerDecoration decoration = new ListDividerDecoration(scrollTracker, activity, orientation);
                            recyclerView.addItemDecoration(decoration);
                            recyclerView.setLayoutManager(layoutManager);
                            // Attaching the ItemTouchHelper lets the activity's gestureCallback
                            // handle touch gestures on the rows.
                            androidx.recyclerview.widget.ItemTouchHelper touchHelper = new androidx.recyclerview.widget.ItemTouchHelper(activity.gestureCallback);
                            touchHelper.attachToRecyclerView(recyclerView);
                            return binding;
                        }
                    }
                }

                // Reached only when one of the three lookups fails; getResourceName turns the ID
                // into its resource name for the message.
                String missingId = root.getResources().getResourceName(missingViewId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }
}
