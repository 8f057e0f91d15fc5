package coroutine.core;

/**
 * Identifies an element of a CoroutineContext.
 */
public interface Key {
}
