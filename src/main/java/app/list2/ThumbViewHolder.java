/*
 * Holds a row's ThumbRowBinding, whose root becomes the item view, and the ThumbAdapter that each
 * bind passes into the row's click listeners.
 */
package app.list2;

import app.binding.ThumbRowBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ThumbAdapter adapter;

    public final ThumbRowBinding binding;

    public ThumbViewHolder(ThumbAdapter thumbAdapter, ThumbRowBinding binding) {
        super(binding.root);
        this.adapter = thumbAdapter;
        this.binding = binding;
    }
}
