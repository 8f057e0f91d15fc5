package app.list2;

import app.binding.TextButtonBinding;

import T1.x0_2;

/**
 * Keeps the creating ToggleRowAdapter beside its binding, so bind code reaches both.
 */
public final class ImageRowViewHolder extends x0_2 {

    public final ToggleRowAdapter adapter;

    public final TextButtonBinding binding;

    public ImageRowViewHolder(ToggleRowAdapter toggleRowAdapter, TextButtonBinding binding) {
        super(binding.a);
        this.adapter = toggleRowAdapter;
        this.binding = binding;
    }
}
