/*
 * Constant standing for a value that could not be produced. It carries a message that serves as
 * its toString and as the text of its ERROR_CONSTANT_VALUE error type.
 */
package constant.values;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorValue extends ConstantValue {
   public final String message;

   public ErrorValue(String message) {
      super(Unit.INSTANCE);
      this.message = message;
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.types.KotlinType resolveType(ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      return kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind.ERROR_CONSTANT_VALUE, this.message);
   }

   @Override
   public final Object getValue() {
      // Because getValue throws, the inherited equals and hashCode throw too, except for equals on
      // the same instance.
      throw new UnsupportedOperationException();
   }

   @Override
   public final String toString() {
      return this.message;
   }
}
