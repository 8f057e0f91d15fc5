/*
 * Holds one summary row built from a SummaryBinding, exposing the binding along with its image as
 * thumbnail, its title and its detail text for the adapter to fill in.
 */
package app.list.holder;

import app.binding.SummaryBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class SummaryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final SummaryBinding binding;
    public final AppCompatImageView thumbnail;
    public final TextView title;
    public final TextView detail;

    public SummaryViewHolder(SummaryBinding binding) {
        super(binding.root);
        this.binding = binding;
        this.thumbnail = binding.image;
        this.title = binding.title;
        this.detail = binding.detail;
        // The detail text starts hidden and takes no layout space.
        this.detail.setVisibility(View.GONE);
    }
}
