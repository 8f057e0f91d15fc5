package constant.values;

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import A8.P_2;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * m() always throws and o() always returns null. p() returns what supertypesLazy yields, cast to a
 * list.
 */
public final class IntegerLiteralType implements P_2 {
   public final Lazy supertypesLazy;
   public final Set values;

   public IntegerLiteralType(Set values) {
      TypeAttributes.l.getClass();
      TypeAttributes attributes = TypeAttributes.m;
      Intrinsics.checkNotNullParameter(attributes, "attributes");
      kotlin.reflect.jvm.internal.impl.types.error.ErrorScope scope = kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.a(kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind.INTEGER_LITERAL_TYPE_SCOPE, true, "unknown integer literal type");
      A8.c_2.v(attributes, this, EmptyList.INSTANCE, scope, false);
      this.supertypesLazy = kotlin.LazyKt.lazy(new UnreachableSupplier());
      this.values = values;
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns m() {
      throw null;
   }

   @Override
   public final boolean n() {
      return false;
   }

   @Override
   public final K7.h_2 o() {
      return null;
   }

   @Override
   public final Collection p() {
      return (Collection)((List)this.supertypesLazy.getValue());
   }

   @Override
   public final List q() {
      return EmptyList.INSTANCE;
   }

   @Override
   public final String toString() {
      // Lists the values inside brackets, separated by commas, after the "IntegerLiteralType"
      // prefix.
      String joined = "[" + h7.o_2.I0((Iterable)this.values, ",", null, null, TypeToStringMapper.instance, 30) + "]";
      return "IntegerLiteralType" + joined;
   }
}
