/*
 * Holds a shared atomic reference that starts as null, plus an unlocked coroutine mutex.
 */
package app.border;

import java.util.concurrent.atomic.AtomicReference;

public final class HolderState {
    public final AtomicReference holder = new AtomicReference<>(null);
    public final kotlinx.coroutines.sync.Mutex listeners = kotlinx.coroutines.sync.MutexKt.Mutex(false);
}
