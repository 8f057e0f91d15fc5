/*
 * Immutable FloatingIntent that carries whether touch protection should be visible. equals falls
 * through to false unless the other object is the same type with the same flag.
 */
package app.floatingmenu2;


public final class TouchProtectionVisibilityIntent extends FloatingIntent {
   public final boolean isVisible;

   public TouchProtectionVisibilityIntent(boolean isVisible) {
      this.isVisible = isVisible;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TouchProtectionVisibilityIntent) {
            TouchProtectionVisibilityIntent that = (TouchProtectionVisibilityIntent) other;
            if (this.isVisible == that.isVisible) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Yields 1231 when visible and 1237 when hidden.
      return Boolean.hashCode(this.isVisible);
   }

   public String toString() {
      return "TouchProtectionVisibilityIntent(isVisible=" + this.isVisible + ")";
   }
}
