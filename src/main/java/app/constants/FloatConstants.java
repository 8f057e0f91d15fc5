/*
 * Holds shared float constants for zero and one, set in a static block.
 */
package app.constants;

public abstract class FloatConstants {
   public static final float ONE;
   public static final float ZERO;

   static {
      ZERO = 0.0F;
      ONE = 1.0F;
   }
}
