/*
 * Holds a row's ButtonImageBinding, whose rootView becomes the item view, plus the
 * ButtonRowAdapter that created it, which the bind code passes to click listeners.
 */
package app.list2;

import app.binding.ButtonImageBinding;

public final class ButtonRowViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ButtonRowAdapter adapter;

    public final ButtonImageBinding binding;

    public ButtonRowViewHolder(ButtonRowAdapter buttonRowAdapter, ButtonImageBinding binding) {
        super(binding.rootView);
        this.adapter = buttonRowAdapter;
        this.binding = binding;
    }
}
