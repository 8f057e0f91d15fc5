/*
 * Constant for a Boolean, Double or Float value. The constructor overload chosen records which of
 * the three it is in kind. resolveType and toString switch on kind to pick the built-in type and
 * the printed form.
 */
package constant.values;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class PrimitiveValue extends ConstantValue {
   // 0 = boolean, 1 = double, 2 = float
   public final int kind;

   public PrimitiveValue(Object value) {
      super(value);
      this.kind = 0;
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.types.KotlinType resolveType(ModuleDescriptor module) {
      // Any kind other than 0 or 1 falls to default, so a float value resolves to the built-in
      // Float type.
      switch(this.kind) {
      case 0: {
         Intrinsics.checkNotNullParameter(module, "module");
         kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns builtIns = module.getBuiltIns();
         builtIns.getClass();
         return builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.BOOLEAN);
      }
      case 1: {
         Intrinsics.checkNotNullParameter(module, "module");
         kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns builtIns = module.getBuiltIns();
         builtIns.getClass();
         return builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.DOUBLE);
      }
      default: {
         Intrinsics.checkNotNullParameter(module, "module");
         kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns builtIns = module.getBuiltIns();
         builtIns.getClass();
         return builtIns.getPrimitiveKotlinType(kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType.FLOAT);
      }
      }
   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 1:
         StringBuilder doubleBuilder = new StringBuilder();
         doubleBuilder.append(((Number)this.value).doubleValue());
         doubleBuilder.append(".toDouble()");
         return doubleBuilder.toString();
      case 2:
         StringBuilder floatBuilder = new StringBuilder();
         floatBuilder.append(((Number)this.value).floatValue());
         floatBuilder.append(".toFloat()");
         return floatBuilder.toString();
      default:
         return super.toString();
      }
   }

   public PrimitiveValue(double value) {
      // The double is boxed to a Double before reaching ConstantValue, so equality with another
      // PrimitiveValue compares Double values.
      super(value);
      this.kind = 1;
   }

   public PrimitiveValue(float value) {
      super(value);
      this.kind = 2;
   }
}
