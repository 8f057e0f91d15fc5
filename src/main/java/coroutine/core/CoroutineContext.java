package coroutine.core;

import kotlin.jvm.functions.Function2;

/**
 * Contexts are looked up and removed by key. get may return null.
 */
public interface CoroutineContext {
   CoroutineContext minusKey(Key key);

   Object fold(Object initial, Function2 operation);

   /**
    * The elements of both, one per key: where both hold a key, the element of the added context stays.
    */
   default CoroutineContext plus(CoroutineContext context) {
      return context == EmptyContext.INSTANCE ? this : (CoroutineContext) context.fold(this, (acc, element) -> {
         CoroutineContext removed = ((CoroutineContext) acc).minusKey(((Element) element).getKey());
         return removed == EmptyContext.INSTANCE ? element : new CombinedContext(removed, (Element) element);
      });
   }

   Element get(Key key);
}
