/*
 * Immutable event that carries the key of the selected tools pill that was clicked. equals
 * compares key through Intrinsics.areEqual, which accepts null.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class OnClickSelectedToolsPill extends ContextUtils {
   public final String key;

   public OnClickSelectedToolsPill(String key) {
      this.key = key;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnClickSelectedToolsPill)) {
         return false;
      } else {
         OnClickSelectedToolsPill that = (OnClickSelectedToolsPill) other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.key, that.key);
      }
   }

   public int hashCode() {
      // hashCode dereferences key directly, so it requires a non-null key.
      return this.key.hashCode();
   }

   public String toString() {
      return "OnClickSelectedToolsPill(key=" + this.key + ")";
   }
}
