/*
 * View holder whose root is the holder's store cast to ConstraintLayout and whose only kept view
 * is the owner cast to ToolsPillButton; the binding itself is not retained.
 */
package app.holder;

import app.database.ViewAdapterHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.ui.views.ToolsPillButton;

public final class PillButtonHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public final ToolsPillButton pillButton;

   public PillButtonHolder(ViewAdapterHolder binding) {
      super((ConstraintLayout)binding.store);
      ToolsPillButton button = (ToolsPillButton)binding.owner;
      this.pillButton = button;
   }
}
