/*
 * Holds a ConstraintLayout root, a divider view and a recycler view, assigned straight from the
 * constructor; there is no inflate method, so callers build it from views they already hold.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
    public final ConstraintLayout rootView;

    public final View viewDivider;

    public final RecyclerView recyclerViewList;

    public RecyclerListBinding(ConstraintLayout rootView, View viewDivider,
                               RecyclerView recyclerViewList, NestedScrollView v) {
        this.rootView = rootView;
        this.viewDivider = viewDivider;
        this.recyclerViewList = recyclerViewList;
    }

}
