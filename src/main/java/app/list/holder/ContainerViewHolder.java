/*
 * Holds one list row built from an IconLabelRowBinding and exposes its root layout, icon and label
 * as fields. The binding's root is the row view handed to the base class.
 */
package app.list.holder;

import app.binding.IconLabelRowBinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final TextView label;

    public ContainerViewHolder(IconLabelRowBinding binding) {
        super(binding.root);
        this.root = binding.root;
        this.icon = binding.icon;
        this.label = binding.label;
    }
}
