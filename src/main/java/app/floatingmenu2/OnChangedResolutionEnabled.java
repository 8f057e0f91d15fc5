/*
 * Immutable event that carries whether the resolution setting is enabled. equals and hashCode
 * depend only on isEnabled, so any two events with the same flag are interchangeable.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class OnChangedResolutionEnabled extends ContextUtils {
   public final boolean isEnabled;

   public OnChangedResolutionEnabled(boolean isEnabled) {
      this.isEnabled = isEnabled;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnChangedResolutionEnabled)) {
         return false;
      } else {
         OnChangedResolutionEnabled that = (OnChangedResolutionEnabled) other;
         return this.isEnabled == that.isEnabled;
      }
   }

   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false.
      return Boolean.hashCode(this.isEnabled);
   }

   public String toString() {
      return "OnChangedResolutionEnabled(isEnabled=" + this.isEnabled + ")";
   }
}
