/*
 * Describes a type as a class id nested inside arrayDepth levels of kotlin/Array, compared and
 * hashed by both parts.
 */
package constant.values;

import kotlin.jvm.internal.Intrinsics;

public final class ArrayTypeInfo {
   public final kotlin.reflect.jvm.internal.impl.name.ClassId classId;
   public final int arrayDepth;

   public ArrayTypeInfo(kotlin.reflect.jvm.internal.impl.name.ClassId classId, int arrayDepth) {
      this.classId = classId;
      this.arrayDepth = arrayDepth;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ArrayTypeInfo)) {
         return false;
      } else {
         ArrayTypeInfo info = (ArrayTypeInfo)other;
         if(!Intrinsics.areEqual(this.classId, info.classId)) {
            return false;
         } else {
            return this.arrayDepth == info.arrayDepth;
         }
      }
   }

   @Override
   public final int hashCode() {
      // classId must be non-null here, since its hashCode is called directly.
      return this.classId.hashCode() * 31 + Integer.hashCode(this.arrayDepth);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();

      int closing;
      // The opening and closing loops each run arrayDepth times, so the brackets balance: depth 2
      // around a class id X prints kotlin/Array<kotlin/Array<X>>, and depth 0 prints X alone.
      for(int opening = 0; opening < this.arrayDepth; ++opening) {
         builder.append("kotlin/Array<");
      }

      builder.append((Object)this.classId);

      for(closing = 0; closing < this.arrayDepth; ++closing) {
         builder.append(">");
      }

      return builder.toString();
   }
}
