/*
 * Base for a coroutine context element that is its own one-entry context under a fixed, non-null
 * key. For an equal key, get returns this and minusKey returns the empty context; for any other
 * key they return null and this. fold invokes the operation once with this element.
 */
package coroutine.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContextElement implements Element {
   public final Key key;

   public ContextElement(Key key) {
      Intrinsics.checkNotNullParameter(key, "key");
      this.key = key;
   }

   public CoroutineContext minusKey(Key key) {
      return Intrinsics.areEqual(this.key, key) ? EmptyContext.INSTANCE : this;
   }

   public final Object fold(Object initial, Function2 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public final Key getKey() {
      return this.key;
   }

   public final CoroutineContext plus(CoroutineContext context) {
      return Element.super.plus(context);
   }

   public Element get(Key key) {
      return Intrinsics.areEqual(this.key, key) ? this : null;
   }
}
