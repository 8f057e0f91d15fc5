/*
 * Row view holder that keeps its binding and caches the icon and arrow views at construction;
 * label starts as an empty, non-null string until a caller sets it.
 */
package app.holder;

import app.binding.DualImageBinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualImageHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final DualImageBinding binding;
   public final AppCompatImageView iconView;
   public final AppCompatImageView arrowView;
   public String label;

   public DualImageHolder(DualImageBinding binding) {
      super(binding.root);
      this.binding = binding;
      AppCompatImageView icon = binding.icon;
      this.iconView = icon;
      AppCompatImageView arrow = binding.arrow;
      this.arrowView = arrow;
      this.label = "";
   }
}
