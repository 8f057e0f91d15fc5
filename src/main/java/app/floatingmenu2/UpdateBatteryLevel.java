/*
 * Immutable FloatingIntent that carries a battery level as an int. It equals another exactly when
 * the levels match.
 */
package app.floatingmenu2;


public final class UpdateBatteryLevel extends FloatingIntent {
   public final int batteryLevel;

   public UpdateBatteryLevel(int batteryLevel) {
      this.batteryLevel = batteryLevel;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UpdateBatteryLevel)) {
         return false;
      } else {
         UpdateBatteryLevel that = (UpdateBatteryLevel) other;
         return this.batteryLevel == that.batteryLevel;
      }
   }

   public int hashCode() {
      // Integer.hashCode returns the value, so level 42 hashes to 42.
      return Integer.hashCode(this.batteryLevel);
   }

   public String toString() {
      return "UpdateBatteryLevel(batteryLevel=" + this.batteryLevel + ")";
   }
}
