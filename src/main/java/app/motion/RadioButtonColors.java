/*
 * Immutable bundle of the four radio button colors, one for each combination of selected and
 * enabled. Each color is stored as the packed long form of a Compose Color. equals compares the
 * raw longs and hashCode mixes them.
 */
package app.motion;



/**
 * Four colors held as packed longs. Two instances are equal only when androidx.compose.ui.graphics.Color.c matches all four
 * fields pairwise.
 */
public final class RadioButtonColors {
   /**
    * Packed Color bits; comparing these longs with == matches two colors exactly, bit for bit.
    */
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
         // Fields are checked in declaration order, and the first unequal pair returns false.
         if(!(this.selectedColor == colors.selectedColor)) {
            return false;
         } else if(!(this.unselectedColor == colors.unselectedColor)) {
            return false;
         } else if(!(this.disabledSelectedColor == colors.disabledSelectedColor)) {
            return false;
         } else {
            return (this.disabledUnselectedColor == colors.disabledUnselectedColor);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The last field is written first, but the sum equals ((h(selected) * 31 + h(unselected)) *
      // 31 + h(disabledSelected)) * 31 + h(disabledUnselected), where h is Long.hashCode, the high
      // 32 bits XORed with the low 32; int overflow wraps.
      return Long.hashCode(this.disabledUnselectedColor) + ((((Long.hashCode(this.selectedColor) * 31) + Long.hashCode(this.unselectedColor)) * 31) + Long.hashCode(this.disabledSelectedColor)) * 31;
   }

   @Override
   public final String toString() {
      String selected = app.compose.ComposeValues.colorString(this.selectedColor);
      String unselected = app.compose.ComposeValues.colorString(this.unselectedColor);
      String disabledSelected = app.compose.ComposeValues.colorString(this.disabledSelectedColor);
      String disabledUnselected = app.compose.ComposeValues.colorString(this.disabledUnselectedColor);
      // Each color is formatted through androidx.compose.ui.graphics.Color.i, not printed as its raw long.
      StringBuilder builder = new StringBuilder("SeslRadioButtonColors(selectedColor=").append(selected).append(", unselectedColor=").append(unselected).append(", disabledSelectedColor=");
      builder.append(disabledSelected);
      builder.append(", disabledUnselectedColor=");
      builder.append(disabledUnselected);
      builder.append(")");
      return builder.toString();
   }
}
