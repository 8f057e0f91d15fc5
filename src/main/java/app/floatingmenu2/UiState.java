/*
 * Immutable FeatureEvent that captures the floating UI: the package shown, its Orientation, the
 * shortcut bar position and a gravity int. Unlike the intent classes, hashCode tolerates a null
 * pkgName and a null shortcutBarPosition, matching equals, which compares both through
 * Intrinsics.areEqual.
 */
package app.floatingmenu2;

import android.graphics.PointF;

public final class UiState extends FeatureEvent {
   public final String pkgName;
   public final Orientation orientation;
   public final PointF shortcutBarPosition;
   public final int shortcutBarGravity;

   public UiState(String pkgName, Orientation orientation, PointF shortcutBarPosition, int shortcutBarGravity) {
      this.pkgName = pkgName;
      this.orientation = orientation;
      this.shortcutBarPosition = shortcutBarPosition;
      this.shortcutBarGravity = shortcutBarGravity;
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof UiState)) {
         return false;
      } else {
         UiState other = (UiState) obj;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pkgName, other.pkgName)) {
            return false;
         } else if (this.orientation != other.orientation) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.shortcutBarPosition, other.shortcutBarPosition)) {
            return false;
         } else {
            return this.shortcutBarGravity == other.shortcutBarGravity;
         }
      }
   }

   public int hashCode() {
      String name = this.pkgName;
      // A null package name counts as 0 before the multiply by 31.
      int result = (name == null ? 0 : name.hashCode()) * 31;
      int part = this.orientation.hashCode();
      // Orientation is dereferenced without a null check, so it must be non-null.
      result = (result + part) * 31;
      PointF position = this.shortcutBarPosition;
      int positionHash = 0;
      if (position != null) {
         positionHash = position.hashCode();
      }

      part = Integer.hashCode(this.shortcutBarGravity);
      // Final fold. With name hash 2, orientation hash 3, position 0 for null and gravity 17 this
      // gives ((2*31+3)*31+0)*31+17 = 62482.
      return (result + positionHash) * 31 + part;
   }

   public String toString() {
      return "UIState(pkgName=" + this.pkgName + ", orientation=" + this.orientation + ", shortcutBarPosition=" + this.shortcutBarPosition + ", shortcutBarGravity=" + this.shortcutBarGravity + ")";
   }
}
