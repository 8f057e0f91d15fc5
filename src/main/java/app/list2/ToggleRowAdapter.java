/*
 * Binds a list of SelectedToolPill items to rows inflated from toggle_row_view. Each row shows the
 * item's label and, when the item is enabled, an image button. onCreateViewHolder inflates the
 * row, checks that its three child views exist and wraps them in a TextButtonBinding held by an
 * ImageRowViewHolder. onBindViewHolder reads that binding and the item at the given position. Old
 * and new lists are compared by the shared TOGGLE_CALLBACK passed to ListAdapter.
 */
package app.list2;

import app.binding.TextButtonBinding;
import app.border.ActionHandler;
import app.dalrovel.flow.ActionClickListener;
import app.items.SelectedToolPill;

import com.samsung.android.game.dalrovel.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Iterator;

public final class ToggleRowAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * One static callback instance is shared by every ToggleRowAdapter and handed to ListAdapter
     * to compare old and new lists.
     */
    public static final ItemDiffCallback TOGGLE_CALLBACK = new ItemDiffCallback(9);
    public final ActionHandler handler;

    public ToggleRowAdapter(ActionHandler actionHandler) {
        super(TOGGLE_CALLBACK);
        this.handler = actionHandler;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        // The adapter is taken from the holder rather than from this; it is the adapter that
        // created the holder in onCreateViewHolder.
        ToggleRowAdapter toggleRowAdapter = ((ImageRowViewHolder) viewHolder).adapter;
        Object item = getItem(i);
        SelectedToolPill selectedToolPill = (SelectedToolPill) item;
        TextButtonBinding toggleRowBinding = ((ImageRowViewHolder) viewHolder).binding;
        TextView textView = toggleRowBinding.c;
        ImageButton imageButton = toggleRowBinding.b;
        textView.setText(selectedToolPill.label);
        ConstraintLayout constraintLayout = toggleRowBinding.a;
        boolean enabled = selectedToolPill.enabled;
        // The root layout of a disabled item's row stops taking clicks, and an enabled item's row
        // takes them, so the flag is set again on every bind of a reused row.
        constraintLayout.setClickable(enabled);
        if (!enabled) {
            // INVISIBLE keeps the button's space, so the title does not shift
            // between enabled and disabled rows.
            imageButton.setVisibility(View.INVISIBLE);
            return;
        }
        imageButton.setVisibility(View.VISIBLE);
        // The root and the button each get their own ActionClickListener built from the adapter
        // and this item, so tapping either one leads to the same handling for the same item.
        Iterator it = kotlin.collections.CollectionsKt.listOf(new View[]{constraintLayout, imageButton}).iterator();
        while (it.hasNext()) {
            ((View) it.next()).setOnClickListener(new ActionClickListener(toggleRowAdapter, 15, selectedToolPill));
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.toggle_row_view, viewGroup, false);
        // missingId always holds the ID about to be looked up, so the exception below names the
        // first child that was not found. For example, a layout without item_title fails with that
        // resource name.
        int missingId = R.id.battery_toggle_item_root;
        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.battery_toggle_item_root)) != null) {
            missingId = R.id.disabled_row_x;
            ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.disabled_row_x);
            if (imageButton != null) {
                missingId = R.id.item_title;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.item_title);
                if (textView != null) {
                    return new ImageRowViewHolder(this, new TextButtonBinding((ConstraintLayout) view, imageButton, textView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
