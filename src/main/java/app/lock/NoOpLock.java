/*
 * SimpleLock whose lock and unlock do nothing, so code guarded by it gets no mutual exclusion; the
 * two static fields hold distinct objects.
 */
package app.lock;

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;

public final class NoOpLock implements SimpleLock {

    public static final NoOpLock instance = new NoOpLock();

    public static final NoOpLock sharedInstance = new NoOpLock();

    @SuppressWarnings("EmptyMethod")
    @Override
    public void lock() { }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void unlock() { }
}
