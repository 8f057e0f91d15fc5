/*
 * Constant naming one entry of an enum class. The stored value is the Pair of class id and entry
 * name, so two EnumValues are equal only when both parts match.
 */
package constant.values;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EnumValue extends ConstantValue {
   public final kotlin.reflect.jvm.internal.impl.name.ClassId enumClassId;
   public final kotlin.reflect.jvm.internal.impl.name.Name enumEntryName;

   public EnumValue(kotlin.reflect.jvm.internal.impl.name.ClassId enumClassId, kotlin.reflect.jvm.internal.impl.name.Name enumEntryName) {
      super(new Pair(enumClassId, enumEntryName));
      this.enumClassId = enumClassId;
      this.enumEntryName = enumEntryName;
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.types.KotlinType resolveType(ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      kotlin.reflect.jvm.internal.impl.name.ClassId classId = this.enumClassId;
      // The class is searched across the module and its dependencies; a found class that is not an
      // enum is treated as not found.
      kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor descriptor = kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt.findClassAcrossModuleDependencies(module, classId);
      if(descriptor != null) {
         if(!DescriptorUtils.isEnumClass(descriptor)) {
            descriptor = null;
         }

         if(descriptor != null) {
            SimpleType type = descriptor.getDefaultType();
            if(type != null) {
               return type;
            }
         }
      }

      // Fallback when lookup fails or yields no default type: an ERROR_ENUM_TYPE error type
      // carrying the class id and entry name.
      return kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind.ERROR_ENUM_TYPE, classId.toString(), this.enumEntryName.asString());
   }

   @Override
   public final String toString() {
      // Only the short class name is used, so entry LEFT of a.b.Direction prints as
      // Direction.LEFT.
      return this.enumClassId.getShortClassName() + "." + this.enumEntryName;
   }
}
