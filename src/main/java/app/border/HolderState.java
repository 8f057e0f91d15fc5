package app.border;

import java.util.concurrent.atomic.AtomicReference;

public final class HolderState {
    /**
     * holder starts empty. listeners is created once per instance.
     */
    public final AtomicReference holder = new AtomicReference<>(null);
    public final Y8.c_2 listeners = new Y8.c_2();
}
