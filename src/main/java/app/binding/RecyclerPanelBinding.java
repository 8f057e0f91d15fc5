/*
 * Holds a ConstraintLayout root, a header layout, a divider and a recycler view, set directly from
 * constructor arguments; nothing here inflates or looks up views.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout headerLayout;
    public final View viewDivider;
    public final RecyclerView recyclerViewList;

    /**
     * headerLayout comes from the third argument, layoutHeader, not the second, so arguments must
     * be passed in exact positional order.
     */
    public RecyclerPanelBinding(ConstraintLayout rootView,
                                ConstraintLayout contentLayout,
                                ConstraintLayout layoutHeader,
                                View viewDivider,
                                RecyclerView recyclerViewList,
                                NestedScrollView scrollView) {
        this.rootView = rootView;
        this.headerLayout = layoutHeader;
        this.viewDivider = viewDivider;
        this.recyclerViewList = recyclerViewList;
    }

}
