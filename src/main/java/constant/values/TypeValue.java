package constant.values;

import K7.A_2;

import kotlin.jvm.internal.Intrinsics;

public final class TypeValue extends ConstantValue {
   public TypeValue(L7.b_2 value) {
      Intrinsics.checkNotNullParameter(value, "value");
      super(value);
   }

   /**
    * The type comes from the wrapped value; module is only checked for null.
    */
   @Override
   public final A8.z_2 resolveType(A_2 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      return ((L7.b_2)this.value).b();
   }

   /**
    * This constructor skips the null check on value.
    */
   public TypeValue(Object value) {
      super(value);
   }
}
