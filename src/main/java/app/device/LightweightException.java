/*
 * Throwable tagged with an integer type that fillInStackTrace checks. The no-argument form uses
 * type 2 with a fixed message about a null requestWithJson() result.
 */
package app.device;

public final class LightweightException extends Throwable {
   public final int type;

   public LightweightException() {
      super("requestWithJson() return null");
      this.type = 2;
   }

   public LightweightException(String message, int type) {
      super(message);
      this.type = type;
   }

   // Type 4 skips capturing the stack trace.
   @Override
   public Throwable fillInStackTrace() {
      switch (this.type) {
      case 4:
         return this;
      default:
         return super.fillInStackTrace();
      }
   }
}
