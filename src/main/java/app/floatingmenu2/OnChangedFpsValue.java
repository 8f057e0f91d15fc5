/*
 * Immutable event that carries a new fps value as an int and is compared by value. The constructor
 * stores any int unchanged.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class OnChangedFpsValue extends ContextUtils {
   public final int fps;

   public OnChangedFpsValue(int fps) {
      this.fps = fps;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnChangedFpsValue)) {
         return false;
      } else {
         OnChangedFpsValue that = (OnChangedFpsValue) other;
         return this.fps == that.fps;
      }
   }

   public int hashCode() {
      // Integer.hashCode returns the int itself, so an fps of 60 hashes to 60, and events with
      // equal fps share a hash.
      return Integer.hashCode(this.fps);
   }

   public String toString() {
      return "OnChangedFpsValue(fps=" + this.fps + ")";
   }
}
