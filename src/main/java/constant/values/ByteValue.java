/*
 * Byte constant that resolves to the built-in Byte type of the given module and prints itself as
 * Kotlin source.
 */
package constant.values;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class ByteValue extends IntegerValue {
   public ByteValue(byte value) {
      super(value);
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.types.KotlinType resolveType(ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns builtIns = module.getBuiltIns();
      builtIns.getClass();
      return builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.BYTE);
   }

   @Override
   public final String toString() {
      // The byte is widened to int first, so -1 prints as -1.toByte().
      return ((Number)this.value).intValue() + ".toByte()";
   }
}
