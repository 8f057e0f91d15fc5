package constant.values;

import A8.E_2;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EnumValue extends ConstantValue {
   public final kotlin.reflect.jvm.internal.impl.name.ClassId enumClassId;
   public final kotlin.reflect.jvm.internal.impl.name.Name enumEntryName;

   public EnumValue(kotlin.reflect.jvm.internal.impl.name.ClassId enumClassId, kotlin.reflect.jvm.internal.impl.name.Name enumEntryName) {
      // The value is the pair of class id and entry name, so the inherited equals and hash cover
      // both.
      super(new Pair(enumClassId, enumEntryName));
      this.enumClassId = enumClassId;
      this.enumEntryName = enumEntryName;
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.types.KotlinType resolveType(ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      kotlin.reflect.jvm.internal.impl.name.ClassId classId = this.enumClassId;
      // Falls back to an error type when the class is not found, is not an enum class, or gives no
      // type.
      kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor descriptor = kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt.d(module, classId);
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

      return kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind.ERROR_ENUM_TYPE, classId.toString(), this.enumEntryName.k);
   }

   @Override
   public final String toString() {
      return this.enumClassId.f() + "." + this.enumEntryName;
   }
}
