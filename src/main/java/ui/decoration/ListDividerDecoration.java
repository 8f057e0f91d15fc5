package ui.decoration;

import app.log.GameLog;

import app.cache.ListScrollTracker;


import androidx.recyclerview.widget.RecyclerView;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import android.content.Context;

/**
 * Draws a divider under each item except the last; the drawable is read from the host theme on
 * every draw.
 */
public final class ListDividerDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public final ListScrollTracker holder;

    public ListDividerDecoration(ListScrollTracker hostHolder, Context host, int orientation) {
        // The divider drawable is read from the theme; only orientation 0 or 1 is accepted.
        super(host, orientation);
        this.holder = hostHolder;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "c");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // The save here is paired with the restore at the end, which undoes the padding clip.
        canvas.save();
        int left;
        int right;
        // With clipToPadding, dividers are confined to the padded area; otherwise they span the
        // full width.
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            right = recyclerView.getWidth();
            left = 0;
        }
        Context host = (Context) this.holder.host;
        // android.R.attr.listDivider
        int[] attrs = {16843284};
        TypedArray typedArray = host.obtainStyledAttributes(attrs);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        // If the theme has no divider nothing is drawn, but the canvas is still restored.
        if (drawable != null) {
            Rect rect = new Rect();
            // Subtracting one leaves out the divider below the last item, so an empty or one-item
            // list draws none.
            int itemCount = state.getItemCount() - 1;
            for (int i = 0; i < itemCount; i++) {
                try {
                    View childAt = recyclerView.getChildAt(i);
                    recyclerView.getDecoratedBoundsWithMargins(childAt, rect);
                    // Translation is added so the divider follows moving items. For example, a
                    // bottom of 200 and a translation of 12.4 round to 212, so a 2px drawable
                    // spans 210 to 212.
                    int bottom = rect.bottom + Math.round(childAt.getTranslationY());
                    drawable.setBounds(left, bottom - drawable.getIntrinsicHeight(), right, bottom);
                    drawable.draw(canvas);
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
            }
        }
        canvas.restore();
    }
}
