/*
 * Draws a theme list divider under each laid-out list row, shifted by the row's vertical
 * translation so that dividers move with a dragged row. A drag callback passes drag state in
 * through setDragInfo and then invalidates item decorations. The next onDraw reads those four
 * fields and, while two neighbouring rows are swapping, leaves out the divider between them. The
 * last row's divider is drawn in a separate pass that ignores the drag state.
 */
package app.dalrovel.flow;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.log.GameLog;

public final class DragAwareDividerDecoration extends RecyclerView.ItemDecoration {
    public final AppCompatActivity activity;

    public boolean dragging;

    public int draggedPos;

    public int targetPos;

    public boolean exchanging;

    public DragAwareDividerDecoration(AppCompatActivity eventBus) {
        this.activity = eventBus;
        // -1 means no dragged or target row until setDragInfo supplies one.
        this.draggedPos = -1;
        this.targetPos = -1;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "c");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        canvas.save();
        int paddingLeft = 0;
        int width = parent.getWidth();
        // When the list clips to its padding, the canvas is clipped to the padded area and
        // dividers span only between the left and right padding; otherwise they run from 0 to the
        // full width.
        if (parent.getClipToPadding()) {
            int paddingTop = parent.getPaddingLeft();
            width = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(paddingTop, parent.getPaddingTop(), width, parent.getHeight() - parent.getPaddingBottom());
            paddingLeft = paddingTop;
        }
        int itemCount = state.getItemCount();
        int[] attrs = {android.R.attr.listDivider};
        // The divider drawable is read from the activity theme's listDivider attribute on every
        // draw, and the TypedArray is recycled as soon as the drawable is taken.
        TypedArray typedArrayObtainStyledAttributes = this.activity.obtainStyledAttributes(attrs);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        Drawable drawable = typedArrayObtainStyledAttributes.getDrawable(0);
        typedArrayObtainStyledAttributes.recycle();
        // With no themed divider nothing is drawn, but the canvas is still restored to balance the
        // save above.
        if (drawable == null) {
            canvas.restore();
            return;
        }
        Rect rect = new Rect();
        int lastPosition = itemCount - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Only positions 0 to itemCount - 2 are handled here, and the last row gets its divider
        // after the loop; with zero or one item this loop does nothing.
        for (int position = 0; position < lastPosition; position++) {
            if (this.dragging && this.draggedPos != -1 && this.exchanging) {
                // The divider to hide sits under the upper of the two rows. For example,
                // draggedPos 4 and targetPos 3 give min 3, so the divider below row 3, between
                // rows 3 and 4, is skipped.
                int min = Math.min(this.draggedPos, this.targetPos);
                int max = Math.max(this.draggedPos, this.targetPos);
                // No divider between the two items being exchanged
                if (position == min) {
                    int target = this.targetPos;
                    int dragged = this.draggedPos;
                    if (target > dragged) {
                        GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "DragAwareItemDecoration: hiding divider - item at position " + dragged + " moving down, item at position " + target + " moving up");
                    } else if (target < dragged) {
                        GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "DragAwareItemDecoration: hiding divider - item at position " + dragged + " moving up, item at position " + target + " moving down");
                    }
                    GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "DragAwareItemDecoration: skipping divider at position " + position + " (exchanging items boundary)");
                    continue;
                }
            }
            // Rows that are not laid out return no view and get no divider; the same happens when
            // the list has no layout manager.
            View childAt = layoutManager != null ? layoutManager.findViewByPosition(position) : null;
            if (childAt != null) {
                parent.getDecoratedBoundsWithMargins(childAt, rect);
                // Adding the rounded translationY keeps the divider under a row that is being
                // animated or dragged. For example, rect.bottom 200 and translationY 12.4 put the
                // divider's bottom at 212 and its top at 212 minus the drawable's intrinsic
                // height.
                int bottom = Math.round(childAt.getTranslationY()) + rect.bottom;
                drawable.setBounds(paddingLeft, bottom - drawable.getIntrinsicHeight(), width, bottom);
                drawable.draw(canvas);
            }
        }
        // The last row's divider is drawn whatever the drag state, so the list keeps its bottom
        // line during a swap.
        if (state.getItemCount() > 0) {
            View childAt2 = layoutManager != null ? layoutManager.findViewByPosition(state.getItemCount() - 1) : null;
            if (childAt2 != null) {
                parent.getDecoratedBoundsWithMargins(childAt2, rect);
                int bottom2 = Math.round(childAt2.getTranslationY()) + rect.bottom;
                drawable.setBounds(paddingLeft, bottom2 - drawable.getIntrinsicHeight(), width, bottom2);
                drawable.draw(canvas);
                GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "DragAwareItemDecoration: drawing bottom divider for last item (always visible)");
            }
        }
        canvas.restore();
    }

    /**
     * Stores the drag state for the next onDraw only; it triggers no redraw itself, so callers
     * follow it with invalidateItemDecorations.
     */
    public final void setDragInfo(int draggedPos, int targetPos, boolean dragging, boolean exchanging) {
        this.dragging = dragging;
        this.draggedPos = draggedPos;
        this.targetPos = targetPos;
        this.exchanging = exchanging;
        GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "DragAwareItemDecoration: setDragInfo dragging=" + dragging + ", draggedPos=" + draggedPos + ", targetPos=" + targetPos + ", exchanging=" + exchanging);
    }
}
