/*
 * Immutable event that carries a new resolution value as an int. Equality is a plain int
 * comparison, and the constructor stores any int unchanged.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class OnChangedResolutionValue extends ContextUtils {
   public final int resolution;

   public OnChangedResolutionValue(int resolution) {
      this.resolution = resolution;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnChangedResolutionValue)) {
         return false;
      } else {
         OnChangedResolutionValue that = (OnChangedResolutionValue) other;
         return this.resolution == that.resolution;
      }
   }

   public int hashCode() {
      // Integer.hashCode returns the value itself, so a resolution of 720 hashes to 720.
      return Integer.hashCode(this.resolution);
   }

   public String toString() {
      return "OnChangedResolutionValue(resolution=" + this.resolution + ")";
   }
}
