/*
 * View holder built on a DataHolder: its primary item is cast to the ConstraintLayout root and its
 * secondary to the icon view, so any other type throws ClassCastException.
 */
package app.holder;

import app.database.DataHolder;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final DataHolder binding;
   public final AppCompatImageView iconView;

   public IconHolder(DataHolder binding) {
      super((ConstraintLayout)binding.getPrimary());
      this.binding = binding;
      AppCompatImageView icon = (AppCompatImageView)binding.getSecondary();
      this.iconView = icon;
   }
}
