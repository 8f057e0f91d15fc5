/*
 * Immutable FloatingIntent that names the package and Orientation whose shortcut bar position is
 * to be updated. Unlike SubmitShortcutBarPosition, it carries no point, and equality needs an
 * equal name and the same Orientation reference.
 */
package app.floatingmenu2;


public final class UpdateShortcutBarPosition extends FloatingIntent {
   public final String pkgName;
   public final Orientation orientation;

   public UpdateShortcutBarPosition(String pkgName, Orientation orientation) {
      this.pkgName = pkgName;
      this.orientation = orientation;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UpdateShortcutBarPosition)) {
         return false;
      } else {
         UpdateShortcutBarPosition that = (UpdateShortcutBarPosition) other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pkgName, that.pkgName)) {
            return false;
         } else {
            return this.orientation == that.orientation;
         }
      }
   }

   public int hashCode() {
      // Combines as 31 * name hash + orientation hash. A name hash of 3 and an orientation hash of
      // 4 give 97.
      return 31 * this.pkgName.hashCode() + this.orientation.hashCode();
   }

   public String toString() {
      return "UpdateShortcutBarPosition(pkgName=" + this.pkgName + ", orientation=" + this.orientation + ")";
   }
}
