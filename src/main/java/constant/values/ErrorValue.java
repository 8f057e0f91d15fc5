package constant.values;

import K7.A_2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorValue extends ConstantValue {
   public final String message;

   public ErrorValue(String message) {
      super(Unit.INSTANCE);
      this.message = message;
   }

   @Override
   public final A8.z_2 resolveType(A_2 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      return C8.l_2.c(C8.k_2.ERROR_CONSTANT_VALUE, this.message);
   }

   /**
    * Always throws, so hashCode, and equals against any other object, throw for this class.
    * toString is overridden to print the message.
    */
   @Override
   public final Object getValue() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final String toString() {
      return this.message;
   }
}
