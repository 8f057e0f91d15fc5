/*
 * Color producer whose a() returns the packed color long given at construction, unchanged on every
 * call.
 */
package app.fade;

public final class ConstantColorSupplier extends ColorProducerBridge {
   public final long value;

   public ConstantColorSupplier(long value) {
      this.value = value;
   }

   @Override
   public final long a() {
      return this.value;
   }
}
