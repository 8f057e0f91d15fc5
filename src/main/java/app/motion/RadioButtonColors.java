package app.motion;



/**
 * Four colors held as packed longs. Two instances are equal only when j0.l_2.c matches all four
 * fields pairwise.
 */
public final class RadioButtonColors {
   public final long selectedColor;
   public final long unselectedColor;
   public final long disabledSelectedColor;
   public final long disabledUnselectedColor;

   public RadioButtonColors(long selectedColor, long unselectedColor, long disabledSelectedColor, long disabledUnselectedColor) {
      this.selectedColor = selectedColor;
      this.unselectedColor = unselectedColor;
      this.disabledSelectedColor = disabledSelectedColor;
      this.disabledUnselectedColor = disabledUnselectedColor;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RadioButtonColors)) {
         return false;
      } else {
         RadioButtonColors colors = (RadioButtonColors)other;
         if(!j0.l_2.c(this.selectedColor, colors.selectedColor)) {
            return false;
         } else if(!j0.l_2.c(this.unselectedColor, colors.unselectedColor)) {
            return false;
         } else if(!j0.l_2.c(this.disabledSelectedColor, colors.disabledSelectedColor)) {
            return false;
         } else {
            return j0.l_2.c(this.disabledUnselectedColor, colors.disabledUnselectedColor);
         }
      }
   }

   @Override
   public final int hashCode() {
      int ignored = j0.l_2.h;
      // Folds selectedColor in first and disabledUnselectedColor last with a multiplier of 31. It
      // must cover the same four fields that equals compares.
      return Long.hashCode(this.disabledUnselectedColor) + ((this.disabledSelectedColor) + Float.hashCode(((this.unselectedColor) + Float.hashCode(Long.hashCode(this.selectedColor) * 31)) * 31)) * 31;
   }

   @Override
   public final String toString() {
      String selected = j0.l_2.i(this.selectedColor);
      String unselected = j0.l_2.i(this.unselectedColor);
      String disabledSelected = j0.l_2.i(this.disabledSelectedColor);
      String disabledUnselected = j0.l_2.i(this.disabledUnselectedColor);
      // Each color is formatted through j0.l_2.i, not printed as its raw long.
      StringBuilder builder = new StringBuilder("SeslRadioButtonColors(selectedColor=").append(selected).append(", unselectedColor=").append(unselected).append(", disabledSelectedColor=");
      builder.append(disabledSelected);
      builder.append(", disabledUnselectedColor=");
      builder.append(disabledUnselected);
      builder.append(")");
      return builder.toString();
   }
}
