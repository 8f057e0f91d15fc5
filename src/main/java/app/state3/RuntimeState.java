/*
 * Process-wide flags live in static volatile fields, with mode starting at 1; toString reads each
 * field once into one line, which is not an atomic snapshot across the three.
 */
package app.state3;


public final class RuntimeState {
   public static final RuntimeState INSTANCE = new RuntimeState();
   public static volatile boolean activating;
   public static volatile boolean gameStarted = false;
   public static volatile int mode;

   static {
      mode = 1;
   }

   public final String toString() {
      boolean isActivating = activating;
      boolean isGameStarted = gameStarted;
      int currentMode = mode;
      return new StringBuilder("activating:").append(isActivating).append(" isGameStarted:").append(isGameStarted).append(" mode:").append(currentMode).toString();
   }
}
