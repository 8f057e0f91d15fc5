/*
 * Stateless error value. Every instance equals every other and prints the same fixed message.
 */
package app.floatingmenu2;

import app.util.ContextUtils;

public final class WrongFeatureError extends ContextUtils {
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof WrongFeatureError;
      }
   }

   public int hashCode() {
      // Returns one fixed constant, which keeps hashing consistent with all instances being equal.
      return -1123808581;
   }

   public String toString() {
      return "Error(message=Wrong feature toggled.)";
   }
}
