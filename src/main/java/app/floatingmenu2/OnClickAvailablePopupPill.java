/*
 * Immutable event that names the package of the available popup pill that was clicked. equals
 * compares packageName through Intrinsics.areEqual, which accepts null on either side.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class OnClickAvailablePopupPill extends ContextUtils {
   public final String packageName;

   public OnClickAvailablePopupPill(String packageName) {
      this.packageName = packageName;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnClickAvailablePopupPill)) {
         return false;
      } else {
         OnClickAvailablePopupPill that = (OnClickAvailablePopupPill) other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, that.packageName);
      }
   }

   public int hashCode() {
      // Uses the String hash of packageName. It dereferences packageName directly, so hashing
      // requires a non-null name.
      return this.packageName.hashCode();
   }

   public String toString() {
      return "OnClickAvailablePopupPill(packageName=" + this.packageName + ")";
   }
}
