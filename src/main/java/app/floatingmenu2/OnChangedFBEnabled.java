/*
 * Immutable event that carries one flag for whether the FB setting is enabled. It is compared and
 * hashed by that flag alone, so all events with the same flag are interchangeable.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class OnChangedFBEnabled extends ContextUtils {
   public final boolean isEnabled;

   public OnChangedFBEnabled(boolean isEnabled) {
      this.isEnabled = isEnabled;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnChangedFBEnabled)) {
         return false;
      } else {
         OnChangedFBEnabled that = (OnChangedFBEnabled) other;
         return this.isEnabled == that.isEnabled;
      }
   }

   public int hashCode() {
      // Only two hash values can occur: 1231 for true and 1237 for false.
      return Boolean.hashCode(this.isEnabled);
   }

   public String toString() {
      return "OnChangedFBEnabled(isEnabled=" + this.isEnabled + ")";
   }
}
