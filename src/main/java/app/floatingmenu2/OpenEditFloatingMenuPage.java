/*
 * Immutable FloatingIntent that asks for the edit page of the floating menu under a given
 * Orientation.
 */
package app.floatingmenu2;


public final class OpenEditFloatingMenuPage extends FloatingIntent {
   public final Orientation orientation;

   public OpenEditFloatingMenuPage(Orientation orientation) {
      this.orientation = orientation;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OpenEditFloatingMenuPage)) {
         return false;
      } else {
         OpenEditFloatingMenuPage that = (OpenEditFloatingMenuPage) other;
         // Compares by reference with ==, so two distinct Orientation objects never match here,
         // even if they would be equal under equals.
         return this.orientation == that.orientation;
      }
   }

   public int hashCode() {
      return this.orientation.hashCode();
   }

   public String toString() {
      return "OpenEditFloatingMenuPage(orientation=" + this.orientation + ")";
   }
}
