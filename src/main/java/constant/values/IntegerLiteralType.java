package constant.values;

import A8.L_2;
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
      L_2.l.getClass();
      L_2 attributes = L_2.m;
      Intrinsics.checkNotNullParameter(attributes, "attributes");
      C8.g_2 scope = C8.l_2.a(C8.h_2.INTEGER_LITERAL_TYPE_SCOPE, true, "unknown integer literal type");
      A8.c_2.v(attributes, this, EmptyList.INSTANCE, scope, false);
      this.supertypesLazy = kotlin.LazyKt.lazy(new UnreachableSupplier());
      this.values = values;
   }

   @Override
   public final H7.i_2 m() {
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
