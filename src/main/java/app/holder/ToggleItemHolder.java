/*
 * View holder that keeps its ImageTextBinding and caches the icon and label views at construction;
 * it matches ToggleRowHolder field for field, over the same binding type.
 */
package app.holder;

import app.binding.ImageTextBinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ToggleItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final ImageTextBinding binding;
   public final AppCompatImageView iconView;
   public final AppCompatTextView labelView;

   public ToggleItemHolder(ImageTextBinding binding) {
      super(binding.root);
      this.binding = binding;
      AppCompatImageView icon = binding.icon;
      this.iconView = icon;
      AppCompatTextView label = binding.label;
      this.labelView = label;
   }
}
