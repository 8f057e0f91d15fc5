/*
 * Constant wrapping an annotation descriptor. Its type is read directly from the descriptor, and
 * the module is used only for a not-null check.
 */
package constant.values;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.jvm.internal.Intrinsics;

public final class TypeValue extends ConstantValue {
   public TypeValue(kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor value) {
      super(value);
      Intrinsics.checkNotNullParameter(value, "value");
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.types.KotlinType resolveType(ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      return ((kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor)this.value).getType();
   }

   public TypeValue(Object value) {
      // This overload skips the not-null check, but resolveType still casts value to
      // AnnotationDescriptor, so any other object fails there.
      super(value);
   }
}
