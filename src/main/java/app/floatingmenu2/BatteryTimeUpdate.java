/*
 * Immutable FeatureEvent that carries a battery level together with a preformatted time string and
 * date string. equals and hashCode use all three fields, so two updates with the same readings
 * compare equal and hash alike.
 */
package app.floatingmenu2;

public final class BatteryTimeUpdate extends FeatureEvent {
   public final int batteryLevel;
   public final String formattedTime;
   public final String formattedDate;

   public BatteryTimeUpdate(String formattedTime, int batteryLevel, String formattedDate) {
      this.batteryLevel = batteryLevel;
      this.formattedTime = formattedTime;
      this.formattedDate = formattedDate;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BatteryTimeUpdate)) {
         return false;
      } else {
         BatteryTimeUpdate that = (BatteryTimeUpdate) other;
         if (this.batteryLevel != that.batteryLevel) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.formattedTime, that.formattedTime)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.formattedDate, that.formattedDate)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      // Folds the fields in the order level, time, date, using multiplier 31. For level 85 the
      // start is 85, then 85*31 plus the time string's hash, then that sum times 31 plus the date
      // hash. Both strings are dereferenced directly, so they must be non-null here.
      int result = Integer.hashCode(this.batteryLevel);
      result = result * 31 + this.formattedTime.hashCode();
      return result * 31 + this.formattedDate.hashCode();
   }

   public String toString() {
      return "UpdateTouchProtectionDescription(batteryLevel=" + this.batteryLevel + ", formattedTime=" + this.formattedTime + ", formattedDate=" + this.formattedDate + ")";
   }
}
