/*
 * Keeps direct references to the check box, label, thumbnail and root views of one inflated popup
 * app row, so binding code reads fields instead of searching the view tree.
 */
package app.dalrovel.flow;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.list.holder.PopupAppItemBinding;

public final class PopupAppViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;
    public final TextView label;
    public final AppCompatImageView icon;
    public final ConstraintLayout root;

    public PopupAppViewHolder(PopupAppItemBinding binding) {
        super(binding.root);
        this.checkBox = binding.checkBox;
        this.label = binding.label;
        // The binding's thumbnail view is exposed under the name icon.
        this.icon = binding.thumbnail;
        this.root = binding.root;

        // Each new holder starts unchecked, so any checked state has to be applied when a row is
        // bound.
        this.checkBox.setChecked(false);
    }
}
