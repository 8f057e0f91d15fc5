/*
 * Immutable FloatingIntent that carries the package name to start with. Equality is by pkgName and
 * tolerates null through Intrinsics.areEqual, and the text form prints as OnStart(pkgName=...).
 */
package app.floatingmenu2;


public final class OnStartEvent extends FloatingIntent {
   public final String pkgName;

   public OnStartEvent(String pkgName) {
      this.pkgName = pkgName;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnStartEvent)) {
         return false;
      } else {
         OnStartEvent that = (OnStartEvent) other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.pkgName, that.pkgName);
      }
   }

   public int hashCode() {
      // Dereferences pkgName directly, so hashing needs a non-null pkgName.
      return this.pkgName.hashCode();
   }

   public String toString() {
      return "OnStart(pkgName=" + this.pkgName + ")";
   }
}
