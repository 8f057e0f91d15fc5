package coroutine.core;

/**
 * A CoroutineContext entry that knows its own key.
 */
public interface Element extends CoroutineContext {
   Key getKey();
}
