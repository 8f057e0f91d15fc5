/*
 * Immutable event that carries the int index of the chosen game optimization option. Two events
 * are equal when their indices match.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class OnClickGameOptimization extends ContextUtils {
   public final int index;

   public OnClickGameOptimization(int index) {
      this.index = index;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnClickGameOptimization)) {
         return false;
      } else {
         OnClickGameOptimization that = (OnClickGameOptimization) other;
         return this.index == that.index;
      }
   }

   public int hashCode() {
      // Integer.hashCode returns the index itself, so index 2 hashes to 2.
      return Integer.hashCode(this.index);
   }

   public String toString() {
      return "OnClickGameOptimization(index=" + this.index + ")";
   }
}
