package constant.values;

import A8.E_2;

import K7.A_2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EnumValue extends ConstantValue {
   public final j8.b_2 enumClassId;
   public final j8.e enumEntryName;

   public EnumValue(j8.b_2 enumClassId, j8.e enumEntryName) {
      // The value is the pair of class id and entry name, so the inherited equals and hash cover
      // both.
      super(new Pair(enumClassId, enumEntryName));
      this.enumClassId = enumClassId;
      this.enumEntryName = enumEntryName;
   }

   @Override
   public final A8.z_2 resolveType(A_2 module) {
      Intrinsics.checkNotNullParameter(module, "module");
      j8.b_2 classId = this.enumClassId;
      // Falls back to an error type when the class is not found, is not an enum class, or gives no
      // type.
      K7.e descriptor = K7.x_2.d(module, classId);
      if(descriptor != null) {
         int ignored = m8.d_2.a;
         if(!m8.d_2.n(descriptor, K7.f_2.ENUM_CLASS)) {
            descriptor = null;
         }

         if(descriptor != null) {
            E_2 type = descriptor.j();
            if(type != null) {
               return type;
            }
         }
      }

      return C8.l_2.c(C8.k_2.ERROR_ENUM_TYPE, classId.toString(), this.enumEntryName.k);
   }

   @Override
   public final String toString() {
      return this.enumClassId.f() + "." + this.enumEntryName;
   }
}
