/*
 * Singleton context with no elements: get yields null, minusKey and fold return this and the
 * initial value, and plus returns the added context unchanged, so it acts as the identity when
 * merging. Its hash is 0, and the key and context arguments must not be null.
 */
package coroutine.core;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements CoroutineContext, Serializable {
   public static final EmptyContext INSTANCE = new EmptyContext();

   public CoroutineContext minusKey(Key key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this;
   }

   public Object fold(Object initial, Function2 operation) {
      return initial;
   }

   public int hashCode() {
      return 0;
   }

   public String toString() {
      return "EmptyCoroutineContext";
   }

   public CoroutineContext plus(CoroutineContext context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }

   public Element get(Key key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return null;
   }
}
