package constant.values;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ArrayValue extends ConstantValue {
   public final Function1 typeResolver;

   /**
    * The element type is not fixed here. typeResolver computes it for each module on request.
    */
   public ArrayValue(List values, Function1 typeResolver) {
      super(values);
      this.typeResolver = typeResolver;
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.types.KotlinType resolveType(ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      kotlin.reflect.jvm.internal.impl.types.KotlinType type = (kotlin.reflect.jvm.internal.impl.types.KotlinType)this.typeResolver.invoke(module);
      // Every path returns the resolver's type unchanged.
      if(!kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.z(type)) {
         K7.h_2 descriptor = type.E0().o();
         if(descriptor != null && kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.s(descriptor) != null) {
            return type;
         }

         if(!kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.C(type, kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames.W.a) && !kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.C(type, kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames.X.a) && !kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.C(type, kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames.Y.a)) {
            kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.C(type, kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames.Z.a);
         }
      }

      return type;
   }
}
