/*
 * Constant array whose element list is the stored value and whose Kotlin type comes from a
 * resolver function, evaluated against a module on demand.
 */
package constant.values;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ArrayValue extends ConstantValue {
   /**
    * Called with the ModuleDescriptor and expected to return a KotlinType; the cast fails
    * otherwise.
    */
   public final Function1 typeResolver;

   public ArrayValue(List values, Function1 typeResolver) {
      super(values);
      this.typeResolver = typeResolver;
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.types.KotlinType resolveType(ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      kotlin.reflect.jvm.internal.impl.types.KotlinType type = (kotlin.reflect.jvm.internal.impl.types.KotlinType)this.typeResolver.invoke(module);
      // Every path through the array-kind checks returns the resolver's type unchanged, so the
      // result is always what typeResolver produced.
      if(!kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.isArray(type)) {
         kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
         if(descriptor != null && kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.getPrimitiveArrayType(descriptor) != null) {
            return type;
         }

         kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.isUnsignedArrayType(type);
      }

      return type;
   }
}
