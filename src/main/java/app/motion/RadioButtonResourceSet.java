/*
 * Immutable value holding the four Painter images a radio button draws: selected, unselected,
 * disabled-on and disabled-off. equals and hashCode cover all four painters, so two sets are
 * interchangeable when their painters are equal, and toString lists them under a fixed label.
 */
package app.motion;

import kotlin.jvm.internal.Intrinsics;

public final class RadioButtonResourceSet {
   public final androidx.compose.ui.graphics.painter.Painter radioButtonSelected;
   public final androidx.compose.ui.graphics.painter.Painter radioButtonUnselected;
   public final androidx.compose.ui.graphics.painter.Painter radioButtonDisabledOn;
   public final androidx.compose.ui.graphics.painter.Painter radioButtonDisabledOff;

   public RadioButtonResourceSet(androidx.compose.ui.graphics.painter.Painter radioButtonSelected, androidx.compose.ui.graphics.painter.Painter radioButtonUnselected, androidx.compose.ui.graphics.painter.Painter radioButtonDisabledOn, androidx.compose.ui.graphics.painter.Painter radioButtonDisabledOff) {
      this.radioButtonSelected = radioButtonSelected;
      this.radioButtonUnselected = radioButtonUnselected;
      this.radioButtonDisabledOn = radioButtonDisabledOn;
      this.radioButtonDisabledOff = radioButtonDisabledOff;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RadioButtonResourceSet)) {
         return false;
      } else {
         RadioButtonResourceSet set = (RadioButtonResourceSet)other;
         // Each painter pair goes through Intrinsics.areEqual, so a null field equals a null
         // field; checking stops at the first difference.
         if(!Intrinsics.areEqual(this.radioButtonSelected, set.radioButtonSelected)) {
            return false;
         } else if(!Intrinsics.areEqual(this.radioButtonUnselected, set.radioButtonUnselected)) {
            return false;
         } else if(!Intrinsics.areEqual(this.radioButtonDisabledOn, set.radioButtonDisabledOn)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.radioButtonDisabledOff, set.radioButtonDisabledOff);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the four painter hashes with multiplier 31 in field order; since it calls hashCode
      // on each painter directly, a null field throws NullPointerException here even though equals
      // tolerates it.
      return ((this.radioButtonSelected.hashCode() * 31 + this.radioButtonUnselected.hashCode()) * 31 + this.radioButtonDisabledOn.hashCode()) * 31 + this.radioButtonDisabledOff.hashCode();
   }

   @Override
   public final String toString() {
      return "SeslOpenThemeRadioButtonResourceSet(radioButtonSelected=" + this.radioButtonSelected + ", radioButtonUnselected=" + this.radioButtonUnselected + ", radioButtonDisabledOn=" + this.radioButtonDisabledOn + ", radioButtonDisabledOff=" + this.radioButtonDisabledOff + ")";
   }
}
