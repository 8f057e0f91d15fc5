/*
 * Holds an app identity whose equality and hash use only packageName and userId, so two instances
 * that differ only in label are equal and print the same.
 */
package app.state3;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
   public volatile String packageName = "";
   public volatile int userId = 0;
   public String label;

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AppInfo)) {
         return false;
      } else {
         AppInfo that = (AppInfo)other;
         if(!Intrinsics.areEqual(this.packageName, that.packageName)) {
            return false;
         } else {
            return this.userId == that.userId;
         }
      }
   }

   public int hashCode() {
      // Multiplies the packageName hash by 31 and adds the userId hash; a null packageName throws
      // here, while equals tolerates it.
      return this.packageName.hashCode() * 31 + Integer.hashCode(this.userId);
   }

   public String toString() {
      return "AppInfo(packageName=" + this.packageName + ", userId=" + this.userId + ")";
   }
}
