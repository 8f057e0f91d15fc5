/*
 * Immutable event that carries the key of the available tools pill that was clicked. equals
 * compares key through Intrinsics.areEqual, which accepts null.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class OnClickAvailableToolsPill extends ContextUtils {
   public final String key;

   public OnClickAvailableToolsPill(String key) {
      this.key = key;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnClickAvailableToolsPill)) {
         return false;
      } else {
         OnClickAvailableToolsPill that = (OnClickAvailableToolsPill) other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.key, that.key);
      }
   }

   public int hashCode() {
      // hashCode dereferences key directly, so it requires a non-null key.
      return this.key.hashCode();
   }

   public String toString() {
      return "OnClickAvailableToolsPill(key=" + this.key + ")";
   }
}
