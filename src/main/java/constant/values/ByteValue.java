package constant.values;

import K7.A_2;

import kotlin.jvm.internal.Intrinsics;

public final class ByteValue extends IntegerValue {
   public ByteValue(byte value) {
      super(value);
   }

   @Override
   public final A8.z_2 resolveType(A_2 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      H7.i_2 builtIns = module.m();
      builtIns.getClass();
      return builtIns.t(H7.k_2.BYTE);
   }

   @Override
   public final String toString() {
      // Printed through intValue, so a byte of -1 shows as "-1.toByte()".
      return ((Number)this.value).intValue() + ".toByte()";
   }
}
