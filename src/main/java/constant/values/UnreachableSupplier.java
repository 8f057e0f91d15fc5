/*
 * Function0 whose invoke always throws NullPointerException and never returns a value.
 */
package constant.values;

import kotlin.jvm.functions.Function0;

public final class UnreachableSupplier implements Function0 {
   @Override
   public final Object invoke() {
      throw null;
   }
}
