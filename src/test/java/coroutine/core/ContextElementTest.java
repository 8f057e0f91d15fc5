/*
 * Plain JVM test of context composition: elements added with plus are kept one per key, and
 * minusKey takes one out.
 */
package coroutine.core;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ContextElementTest {

    /** Adding contexts keeps one element per key, the one added last winning. */
    @Test
    public void plusCombinesElementsByKey() {
        // Anonymous Key subclasses are distinct objects, so first and second are two different
        // keys.
        Key first = new Key() {};
        Key second = new Key() {};
        ContextElement a = new ContextElement(first) {};
        ContextElement b = new ContextElement(second) {};
        ContextElement a2 = new ContextElement(first) {};
        // a, then b, then a2, which has a's key: a2 replaces a, and the context holds a2 and b.
        CoroutineContext context = a.plus(b).plus(a2);
        assertSame(a2, context.get(first));
        assertSame(b, context.get(second));
        // Removing first leaves only b, and that single element itself is returned as the context.
        assertSame(b, context.minusKey(first));
    }
}
