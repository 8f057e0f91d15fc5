/*
 * Immutable FloatingIntent that requests the performance monitor for an orientation held as a
 * plain int, unlike the Orientation type used by the floating menu intents. Equality and hashing
 * use that int alone.
 */
package app.floatingmenu2;


public final class ShowPerformanceMonitor extends FloatingIntent {
   public final int orientation;

   public ShowPerformanceMonitor(int orientation) {
      this.orientation = orientation;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ShowPerformanceMonitor) {
            ShowPerformanceMonitor that = (ShowPerformanceMonitor) other;
            if (this.orientation == that.orientation) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // The hash equals the orientation int itself.
      return Integer.hashCode(this.orientation);
   }

   public String toString() {
      return "ShowPerformanceMonitor(orientation=" + this.orientation + ")";
   }
}
