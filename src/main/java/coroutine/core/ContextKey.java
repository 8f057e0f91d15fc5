/*
 * Stateless key type exposed as one shared INSTANCE.
 */
package coroutine.core;

public final class ContextKey implements Key {
   public static final ContextKey INSTANCE = new ContextKey();
}
