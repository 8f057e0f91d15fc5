package app.fade;

public final class ConstantFloatSupplier implements u7.a_2 {
   public final float value;

   /**
    * Returns the same value on every call; equality is by identity.
    */
   public ConstantFloatSupplier(float value) {
      this.value = value;
   }

   @Override
   public final Object a() {
      return this.value;
   }
}
