/*
 * View holder that keeps its IconTextRowBinding and caches the icon, label and divider views once
 * at construction, so binding code can reach them without looking them up again.
 */
package app.holder;

import app.binding.IconTextRowBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final IconTextRowBinding binding;
   public final AppCompatImageView iconView;
   public final TextView labelView;
   public final View dividerView;

   public IconTextHolder(IconTextRowBinding binding) {
      super(binding.root);
      this.binding = binding;
      AppCompatImageView icon = binding.icon;
      this.iconView = icon;
      TextView label = binding.label;
      this.labelView = label;
      View divider = binding.divider;
      this.dividerView = divider;
   }
}
