/*
 * Holds one list row built from a PopupAppItemBinding and keeps direct references to its check
 * box, label and thumbnail.
 */
package app.list.holder;

import app.list.holder.PopupAppItemBinding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckableViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final PopupAppItemBinding binding;
    public final CheckBox checkBox;
    public final TextView label;
    public final AppCompatImageView thumbnail;

    public CheckableViewHolder(PopupAppItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        this.checkBox = binding.checkBox;
        this.label = binding.label;
        this.thumbnail = binding.thumbnail;
        // The row starts unchecked and unselected, but only when the holder is created, so a
        // reused holder keeps its last state.
        this.checkBox.setChecked(false);
        binding.root.setSelected(false);
    }
}
