/*
 * Immutable event that carries the requested on or off value of the FB setting in turnOn. Two
 * events are equal exactly when their turnOn values match.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class OnChangedFBValue extends ContextUtils {
   public final boolean turnOn;

   public OnChangedFBValue(boolean turnOn) {
      this.turnOn = turnOn;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnChangedFBValue)) {
         return false;
      } else {
         OnChangedFBValue that = (OnChangedFBValue) other;
         return this.turnOn == that.turnOn;
      }
   }

   public int hashCode() {
      // Boolean.hashCode yields 1231 or 1237, which keeps the hash consistent with equals.
      return Boolean.hashCode(this.turnOn);
   }

   public String toString() {
      return "OnChangedFBValue(turnOn=" + this.turnOn + ")";
   }
}
