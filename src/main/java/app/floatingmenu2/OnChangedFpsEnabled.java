/*
 * Immutable event that carries whether the fps setting is enabled. Equality and hashing depend
 * only on isEnabled, so every event holding true equals every other event holding true.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class OnChangedFpsEnabled extends ContextUtils {
   public final boolean isEnabled;

   public OnChangedFpsEnabled(boolean isEnabled) {
      this.isEnabled = isEnabled;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnChangedFpsEnabled)) {
         return false;
      } else {
         OnChangedFpsEnabled that = (OnChangedFpsEnabled) other;
         return this.isEnabled == that.isEnabled;
      }
   }

   public int hashCode() {
      // The hash is 1231 for true and 1237 for false.
      return Boolean.hashCode(this.isEnabled);
   }

   public String toString() {
      return "OnChangedFpsEnabled(isEnabled=" + this.isEnabled + ")";
   }
}
