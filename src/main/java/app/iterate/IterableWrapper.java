package app.iterate;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import internal.DeviceDefaults;
import markers.Marker;

/**
 * Kind 0 delegates to a Sequence, and kind 1 reads an array. Any other kind calls the supplier
 * again on each iterator() call.
 */
public final class IterableWrapper implements Iterable, Marker {
    public final int kind;
    public final Object source;

    public IterableWrapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Sequence) this.source).iterator();
            case 1:
                return DeviceDefaults.asList((Object[]) this.source);
            default:
                return new NestedIterator((Iterator) ((Function0) this.source).get());
        }
    }
}
