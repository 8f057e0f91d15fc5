package constant.values;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared mapper that prints each type with toString. Elements must be non-null.
 */
public final class TypeToStringMapper implements Function1 {
   public static final TypeToStringMapper instance = new TypeToStringMapper();

   @Override
   public final Object invoke(Object item) {
      A8.z_2 type = (A8.z_2)item;
      Intrinsics.checkNotNullParameter(type, "it");
      return type.toString();
   }
}
