package app.floatingmenu2;

import app.result.ResultUtils;

public final class UpdateFloatingMenuPosition extends ResultUtils {
   public final String pkgName;
   public final Orientation orientation;

   public UpdateFloatingMenuPosition(String pkgName, Orientation orientation) {
      super();
      this.pkgName = pkgName;
      this.orientation = orientation;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UpdateFloatingMenuPosition)) {
         return false;
      } else {
         UpdateFloatingMenuPosition that = (UpdateFloatingMenuPosition) other;
         if (!v7.i_2.a(this.pkgName, that.pkgName)) {
            return false;
         } else {
            return this.orientation == that.orientation;
         }
      }
   }

   public int hashCode() {
      // Example: 31 * pkgName.hashCode() + orientation.hashCode(). Both must be non-null, and
      // orientation matches only by == in equals.
      return 31 * this.pkgName.hashCode() + this.orientation.hashCode();
   }

   public String toString() {
      return "UpdateFloatingMenuPosition(pkgName=" + this.pkgName + ", orientation=" + this.orientation + ")";
   }
}
