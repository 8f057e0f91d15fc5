package coroutine.core;

import kotlin.jvm.functions.Function2;

/**
 * Contexts are looked up and removed by key. get may return null.
 */
public interface CoroutineContext {
   CoroutineContext minusKey(Key key);

   Object fold(Object initial, Function2 operation);

   CoroutineContext plus(CoroutineContext context);

   Element get(Key key);
}
