/*
 * Holds a Float together with an AppException whose message comes from ratioOutOfRangeMessage for
 * that value. getValue then throws the exception, logs the message, or returns null, depending on
 * the ordinal read from EnumOrdinals.
 */
package app.result;

import app.collections.ArrayUtil;
import app.compose.controls.CustomGestureDetector;
import app.enums.EnumOrdinals;
import app.error.AppException;

import android.util.Log;

import java.util.Collection;

public final class ErrorResult extends CustomGestureDetector {
   public final AppException exception;
   public final Float value;

   public ErrorResult(Float value) {
      super();
      this.value = value;
      String message = CustomGestureDetector.ratioOutOfRangeMessage(value);
      AppException error = new AppException(message);
      StackTraceElement[] stackTrace = error.getStackTrace();
      // Drop the first two stack frames.
      error.setStackTrace((StackTraceElement[])((Collection)ArrayUtil.drop(2, stackTrace)).toArray(new StackTraceElement[0]));
      this.exception = error;
   }

   @Override
   public final Object getValue() {
      // Mode 0 throws the stored exception, 1 logs the message under tag z and returns null, and 2
      // returns null quietly. Any other ordinal throws NoWhenBranchMatchedException.
      int mode = EnumOrdinals.ordinal(1);
      if (mode == 0) {
         throw ErrorResult.<RuntimeException>rethrow(this.exception);
      } else if (mode == 1) {
         String message = CustomGestureDetector.ratioOutOfRangeMessage(this.value);
         Log.d("z", message);
         return null;
      } else if (mode == 2) {
         return null;
      } else {
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   // Throws the given exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as is. The
      // RuntimeException return type lets the caller write throw.
      throw (T) thrown;
   }
}
