/*
 * Shared Function1 that renders each KotlinType with its toString; IntegerLiteralType uses it when
 * joining its values, and a null item fails the not-null check.
 */
package constant.values;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TypeToStringMapper implements Function1 {
   public static final TypeToStringMapper instance = new TypeToStringMapper();

   @Override
   public final Object invoke(Object item) {
      kotlin.reflect.jvm.internal.impl.types.KotlinType type = (kotlin.reflect.jvm.internal.impl.types.KotlinType)item;
      Intrinsics.checkNotNullParameter(type, "it");
      return type.toString();
   }
}
