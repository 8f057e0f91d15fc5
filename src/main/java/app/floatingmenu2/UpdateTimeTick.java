/*
 * Immutable FloatingIntent that carries preformatted date and time strings, compared date first
 * through Intrinsics.areEqual. The constructor takes the date before the time, the reverse of the
 * order BatteryTimeUpdate uses, so argument order matters when building one.
 */
package app.floatingmenu2;


public final class UpdateTimeTick extends FloatingIntent {
   public final String formattedDate;
   public final String formattedTime;

   public UpdateTimeTick(String formattedDate, String formattedTime) {
      this.formattedDate = formattedDate;
      this.formattedTime = formattedTime;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UpdateTimeTick)) {
         return false;
      } else {
         UpdateTimeTick that = (UpdateTimeTick) other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.formattedDate, that.formattedDate)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.formattedTime, that.formattedTime);
         }
      }
   }

   public int hashCode() {
      // The hash is 31 * date hash + time hash. Both strings are dereferenced, so both must be
      // non-null.
      return 31 * this.formattedDate.hashCode() + this.formattedTime.hashCode();
   }

   public String toString() {
      return "UpdateTimeTick(formattedDate=" + this.formattedDate + ", formattedTime=" + this.formattedTime + ")";
   }
}
