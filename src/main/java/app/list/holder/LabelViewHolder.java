/*
 * Holds a label row taken from a MultiTypeHolder. Its primary must be a ConstraintLayout and its
 * secondary a TextView, or the casts throw ClassCastException.
 */
package app.list.holder;

import app.database.MultiTypeHolder;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView label;

    public LabelViewHolder(MultiTypeHolder binding) {
        super((ConstraintLayout) binding.primary);
        this.label = (TextView) binding.secondary;
    }
}
