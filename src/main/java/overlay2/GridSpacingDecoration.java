/*
 * Adds gaps between the items of a two-column RecyclerView grid. Each item gets a quarter of
 * `spacing` on the sides that face another item, so two neighbours together leave half of
 * `spacing` between them, and edges on the outside of the grid get none.
 */
package overlay2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Views without a holder, or whose holder reports no position, return before any offsets
        // are set here.
        int position = holder != null ? holder.getPosition() : -1;
        if (position == -1) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        // Two columns: inner edges get a quarter of the spacing, outer edges none.
        int row = position / 2;
        // Rows round up: 5 items give 3 rows, so item 4 sits in row 2, the last row, and gets no
        // bottom gap. With integer division, a spacing of 10 gives gaps of 2.
        int rowCount = itemCount == 0 ? 0 : (itemCount + 1) / 2;
        int spacing = this.spacing;
        outRect.top = row == 0 ? 0 : spacing / 4;
        outRect.bottom = row == rowCount - 1 ? 0 : spacing / 4;
        if (position % 2 == 0) {
            outRect.left = 0;
            outRect.right = spacing / 4;
        } else {
            outRect.left = spacing / 4;
            outRect.right = 0;
        }
    }
}
