/*
 * Immutable FloatingIntent that asks to update the performance monitor position for an int
 * orientation. Equality and hash both reduce to that int, so orientation 1 hashes to 1.
 */
package app.floatingmenu2;


public final class UpdatePerformanceMonitorPosition extends FloatingIntent {
   public final int orientation;

   public UpdatePerformanceMonitorPosition(int orientation) {
      this.orientation = orientation;
   }

   public boolean equals(Object other) {
      // Identity short-circuits to true. Otherwise only an event of the same type with the same
      // int matches.
      if (this != other) {
         if (other instanceof UpdatePerformanceMonitorPosition) {
            UpdatePerformanceMonitorPosition that = (UpdatePerformanceMonitorPosition) other;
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
      return Integer.hashCode(this.orientation);
   }

   public String toString() {
      return "UpdatePerformanceMonitorPosition(orientation=" + this.orientation + ")";
   }
}
