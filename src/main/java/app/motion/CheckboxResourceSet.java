/*
 * Holds the four Painter images a checkbox draws for its selected, unselected, disabled-on and
 * disabled-off states, as an immutable value. equals, hashCode and toString treat the four
 * painters as the whole identity of the set, so two sets built from equal painters compare equal
 * and hash alike.
 */
package app.motion;

import kotlin.jvm.internal.Intrinsics;

public final class CheckboxResourceSet {
   public final androidx.compose.ui.graphics.painter.Painter checkboxSelected;
   public final androidx.compose.ui.graphics.painter.Painter checkboxUnselected;
   public final androidx.compose.ui.graphics.painter.Painter checkboxDisabledOn;
   public final androidx.compose.ui.graphics.painter.Painter checkboxDisabledOff;

   public CheckboxResourceSet(androidx.compose.ui.graphics.painter.Painter checkboxSelected, androidx.compose.ui.graphics.painter.Painter checkboxUnselected, androidx.compose.ui.graphics.painter.Painter checkboxDisabledOn, androidx.compose.ui.graphics.painter.Painter checkboxDisabledOff) {
      this.checkboxSelected = checkboxSelected;
      this.checkboxUnselected = checkboxUnselected;
      this.checkboxDisabledOn = checkboxDisabledOn;
      this.checkboxDisabledOff = checkboxDisabledOff;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CheckboxResourceSet)) {
         return false;
      } else {
         CheckboxResourceSet set = (CheckboxResourceSet)other;
         // Painters are compared in field order with Intrinsics.areEqual, which also treats two
         // nulls as equal; the first mismatch ends the check.
         if(!Intrinsics.areEqual(this.checkboxSelected, set.checkboxSelected)) {
            return false;
         } else if(!Intrinsics.areEqual(this.checkboxUnselected, set.checkboxUnselected)) {
            return false;
         } else if(!Intrinsics.areEqual(this.checkboxDisabledOn, set.checkboxDisabledOn)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.checkboxDisabledOff, set.checkboxDisabledOff);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier fold over the four fields in declaration order, wrapping on int
      // overflow; unlike equals, it calls hashCode on each painter directly, so every field must
      // be non-null here.
      return ((this.checkboxSelected.hashCode() * 31 + this.checkboxUnselected.hashCode()) * 31 + this.checkboxDisabledOn.hashCode()) * 31 + this.checkboxDisabledOff.hashCode();
   }

   @Override
   public final String toString() {
      return "SeslOpenCheckboxResourceSet(checkboxSelected=" + this.checkboxSelected + ", checkboxUnselected=" + this.checkboxUnselected + ", checkboxDisabledOn=" + this.checkboxDisabledOn + ", checkboxDisabledOff=" + this.checkboxDisabledOff + ")";
   }
}
