/*
 * Immutable event that pairs a package name with a flag for whether it runs in a secure folder.
 * equals and hashCode cover both fields, so equal pairs can stand in for each other as map keys.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class InitEvent extends ContextUtils {
   public final String packageName;
   public final boolean isSecureFolder;

   public InitEvent(String packageName, boolean isSecureFolder) {
      this.packageName = packageName;
      this.isSecureFolder = isSecureFolder;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InitEvent)) {
         return false;
      } else {
         InitEvent that = (InitEvent) other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, that.packageName)) {
            return false;
         } else {
            return this.isSecureFolder == that.isSecureFolder;
         }
      }
   }

   public int hashCode() {
      // The hash is the packageName hash times 31 plus Boolean.hashCode, which gives 1231 for true
      // and 1237 for false, so flipping the flag changes the result.
      int result = this.packageName.hashCode() * 31;
      return Boolean.hashCode(this.isSecureFolder) + result;
   }

   public String toString() {
      return "Init(packageName=" + this.packageName + ", isSecureFolder=" + this.isSecureFolder + ")";
   }
}
