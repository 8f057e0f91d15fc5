/*
 * Wraps a Float and hands it back unchanged from getValue, null included.
 */
package app.result;

import app.compose.controls.CustomGestureDetector;

public final class ValueResult extends CustomGestureDetector {
   public final Float value;

   public ValueResult(Float value, int verificationMode, ResultLogger logger) {
      super();
      this.value = value;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }
}
