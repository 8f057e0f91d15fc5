package constant.values;

import K7.A_2;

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
   public final A8.z_2 resolveType(A_2 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      A8.z_2 type = (A8.z_2)this.typeResolver.invoke(module);
      // Every path returns the resolver's type unchanged.
      if(!H7.i_2.z(type)) {
         K7.h_2 descriptor = type.E0().o();
         if(descriptor != null && H7.i_2.s(descriptor) != null) {
            return type;
         }

         if(!H7.i_2.C(type, H7.o_2.W.a) && !H7.i_2.C(type, H7.o_2.X.a) && !H7.i_2.C(type, H7.o_2.Y.a)) {
            H7.i_2.C(type, H7.o_2.Z.a);
         }
      }

      return type;
   }
}
