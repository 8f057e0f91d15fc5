package constant.values;

import K7.A_2;

import kotlin.jvm.internal.Intrinsics;

public final class IntValue extends IntegerValue {
   public IntValue(int value) {
      super(value);
   }

   @Override
   public final A8.z_2 resolveType(A_2 module) {
      // Resolves to the built-in INT type; module must be non-null.
      Intrinsics.checkNotNullParameter(module, "module");
      H7.i_2 builtIns = module.m();
      builtIns.getClass();
      return builtIns.t(H7.k_2.INT);
   }
}
