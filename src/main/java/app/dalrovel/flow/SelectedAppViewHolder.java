/*
 * Holds the icon, remove button and root views of one selected-app slot for PopupAppsAdapter,
 * taken from an inflated ButtonImageBinding.
 */
package app.dalrovel.flow;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ButtonImageBinding;

public final class SelectedAppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final ImageButton removeButton;
    public final ConstraintLayout root;

    public SelectedAppViewHolder(ButtonImageBinding binding) {
        super(binding.rootView);
        this.icon = binding.image;
        this.removeButton = binding.button;
        this.root = binding.rootView;

        // The button starts invisible, which keeps its layout space; loadIcon hides it the same
        // way when a slot is reset.
        this.removeButton.setVisibility(View.INVISIBLE);
    }
}
