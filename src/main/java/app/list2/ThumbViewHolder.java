package app.list2;

import app.tasks.NotificationBuilder;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the creating adapter beside the binding, so bind code reaches both through one holder.
 */
public final class ThumbViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ThumbAdapter adapter;

    public final NotificationBuilder binding;

    public ThumbViewHolder(ThumbAdapter thumbAdapter, NotificationBuilder binding) {
        super((ConstraintLayout) binding.l);
        this.adapter = thumbAdapter;
        this.binding = binding;
    }
}
