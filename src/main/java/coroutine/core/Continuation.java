/*
 * Resumption callback that exposes its coroutine context and accepts a result through resumeWith.
 */
package coroutine.core;

public interface Continuation {
   CoroutineContext getContext();

   void resumeWith(Object result);
}
