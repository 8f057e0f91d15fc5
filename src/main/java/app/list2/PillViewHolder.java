/*
 * Holds a row's TextButtonBinding, whose field a becomes the item view, and the PillAdapter that
 * click listeners receive on bind.
 */
package app.list2;

import app.binding.TextButtonBinding;

public final class PillViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final PillAdapter adapter;

    public final TextButtonBinding binding;

    public PillViewHolder(PillAdapter pillAdapter, TextButtonBinding binding) {
        super(binding.a);
        this.adapter = pillAdapter;
        this.binding = binding;
    }
}
