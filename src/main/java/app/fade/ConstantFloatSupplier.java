/*
 * Function0 that returns the constructor's float, boxed as a Float, on every invoke.
 */
package app.fade;

public final class ConstantFloatSupplier implements kotlin.jvm.functions.Function0 {
   public final float value;

   public ConstantFloatSupplier(float value) {
      this.value = value;
   }

   @Override
   public final Object invoke() {
      return this.value;
   }
}
