/*
 * Type constructor for an integer literal whose possible types are held in values. It is not
 * denotable, has no descriptor or type parameters, and refine returns the same instance.
 * getBuiltIns throws. Asking for supertypes runs UnreachableSupplier, which also throws, so
 * callers must not request either.
 */
package constant.values;

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class IntegerLiteralType implements TypeConstructor {
   public final Lazy supertypesLazy;
   public final Set values;

   public IntegerLiteralType(Set values) {
      TypeAttributes attributes = TypeAttributes.Companion.getEmpty();
      Intrinsics.checkNotNullParameter(attributes, "attributes");
      kotlin.reflect.jvm.internal.impl.types.error.ErrorScope scope = kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorScope(kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind.INTEGER_LITERAL_TYPE_SCOPE, true, "unknown integer literal type");
      // A simple type is built over this constructor with an error member scope of kind
      // INTEGER_LITERAL_TYPE_SCOPE, before values is assigned.
      KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(attributes, this, EmptyList.INSTANCE, false, scope);
      // The supplier is not called until getSupertypes first reads the lazy value.
      this.supertypesLazy = kotlin.LazyKt.lazy(new UnreachableSupplier());
      this.values = values;
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns getBuiltIns() {
      throw null;
   }

   @Override
   public final boolean isDenotable() {
      return false;
   }

   @Override
   public final kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor getDeclarationDescriptor() {
      return null;
   }

   @Override
   public final Collection getSupertypes() {
      return (Collection)((List)this.supertypesLazy.getValue());
   }

   @Override
   public final List getParameters() {
      return EmptyList.INSTANCE;
   }

   @Override
   public final TypeConstructor refine(KotlinTypeRefiner kotlinTypeRefiner) {
      return this;
   }

   @Override
   public final String toString() {
      // Each element is cast to KotlinType by TypeToStringMapper and joined with commas, with no
      // prefix, no postfix and no truncation, giving for example IntegerLiteralType[Int,Long].
      String joined = "[" + CollectionsKt.joinToString((Iterable)this.values, ",", "", "", -1, "...", TypeToStringMapper.instance) + "]";
      return "IntegerLiteralType" + joined;
   }
}
