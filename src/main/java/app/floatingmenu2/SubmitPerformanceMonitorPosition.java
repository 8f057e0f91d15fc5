/*
 * Immutable FloatingIntent that reports a PointF position for the performance monitor under an int
 * orientation. Two events are equal when the orientation ints match and the points are equal.
 */
package app.floatingmenu2;

import android.graphics.PointF;


public final class SubmitPerformanceMonitorPosition extends FloatingIntent {
   public final int orientation;
   public final PointF pos;

   public SubmitPerformanceMonitorPosition(int orientation, PointF pos) {
      this.orientation = orientation;
      this.pos = pos;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SubmitPerformanceMonitorPosition) {
            SubmitPerformanceMonitorPosition that = (SubmitPerformanceMonitorPosition) other;
            // The int is tested first, so pos.equals runs only on a match. pos.equals is called
            // directly, so this branch needs a non-null pos.
            if (this.orientation == that.orientation && this.pos.equals(that.pos)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.orientation) * 31 + this.pos.hashCode();
   }

   public String toString() {
      return "SubmitPerformanceMonitorPosition(orientation=" + this.orientation + ", pos=" + this.pos + ")";
   }
}
