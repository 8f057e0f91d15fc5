/*
 * Immutable FloatingIntent that wraps a raw ArrayList to be saved. Equality and hashing delegate
 * to the list, so two events match when their lists hold equal elements in the same order.
 */
package app.floatingmenu2;

import java.util.ArrayList;


public final class SaveFloatingMenuList extends FloatingIntent {
   public final ArrayList list;

   public SaveFloatingMenuList(ArrayList list) {
      // The list is stored as given, so later changes to it also change this event's equals and
      // hashCode.
      this.list = list;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SaveFloatingMenuList) {
            SaveFloatingMenuList that = (SaveFloatingMenuList) other;
            if (this.list.equals(that.list)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      return this.list.hashCode();
   }

   public String toString() {
      return "SaveFloatingMenuList(list=" + this.list + ")";
   }
}
