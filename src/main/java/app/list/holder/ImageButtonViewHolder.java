/*
 * Holds one list item built from a ButtonImageBinding and hands its rootView to the base class. It
 * exposes the binding, its image and its button as fields.
 */
package app.list.holder;

import app.binding.ButtonImageBinding;

import android.widget.ImageButton;
import android.widget.ImageView;

public final class ImageButtonViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ButtonImageBinding binding;
    public final ImageButton button;
    public final ImageView image;

    public ImageButtonViewHolder(ButtonImageBinding binding) {
        super(binding.rootView);
        this.binding = binding;
        this.image = binding.image;
        this.button = binding.button;
    }
}
