/*
 * Pairs a TextButtonBinding with the ToggleRowAdapter that built it, handing the binding's field a
 * to the RecyclerView.ViewHolder constructor.
 */
package app.list2;

import app.binding.TextButtonBinding;

public final class ImageRowViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ToggleRowAdapter adapter;

    public final TextButtonBinding binding;

    public ImageRowViewHolder(ToggleRowAdapter toggleRowAdapter, TextButtonBinding binding) {
        super(binding.a);
        this.adapter = toggleRowAdapter;
        this.binding = binding;
    }
}
