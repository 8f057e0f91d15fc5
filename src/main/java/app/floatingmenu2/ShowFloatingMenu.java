/*
 * Immutable FloatingIntent that requests the floating menu for a package under a given
 * Orientation. Equality needs an equal package name and the same Orientation reference.
 */
package app.floatingmenu2;


public final class ShowFloatingMenu extends FloatingIntent {
   public final String pkgName;
   public final Orientation orientation;

   public ShowFloatingMenu(String pkgName, Orientation orientation) {
      this.pkgName = pkgName;
      this.orientation = orientation;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShowFloatingMenu)) {
         return false;
      } else {
         ShowFloatingMenu that = (ShowFloatingMenu) other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pkgName, that.pkgName)) {
            return false;
         } else {
            return this.orientation == that.orientation;
         }
      }
   }

   public int hashCode() {
      // Combines as 31 * name hash + orientation hash. For a name hashing to 2 and an orientation
      // hashing to 5, the result is 31*2+5 = 67.
      return 31 * this.pkgName.hashCode() + this.orientation.hashCode();
   }

   public String toString() {
      return "ShowFloatingMenu(pkgName=" + this.pkgName + ", orientation=" + this.orientation + ")";
   }
}
