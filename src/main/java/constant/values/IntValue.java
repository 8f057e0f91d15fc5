/*
 * Int constant whose type is the module's built-in Int; printing and equality come from
 * ConstantValue, so IntValue(5) prints as 5.
 */
package constant.values;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class IntValue extends IntegerValue {
   public IntValue(int value) {
      super(value);
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.types.KotlinType resolveType(ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns builtIns = module.getBuiltIns();
      // getClass here only forces a NullPointerException if the module returns no built-ins.
      builtIns.getClass();
      return builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.INT);
   }
}
