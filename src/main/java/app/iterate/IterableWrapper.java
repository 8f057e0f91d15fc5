/*
 * Adapts one of three kinds of source into a Java Iterable. The kind code, fixed at construction,
 * picks the iterator: 0 reads a Kotlin Sequence and 1 reads an object array. Any other value calls
 * a Function0 for an iterator and wraps it so each element comes with its index.
 */
package app.iterate;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class IterableWrapper implements Iterable, KMappedMarker {
    public final int kind;
    public final Object source;

    public IterableWrapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        // The cast of source must match kind, and a mismatch throws ClassCastException only when
        // iterator() is called, not at construction.
        switch (this.kind) {
            case 0:
                return ((Sequence) this.source).iterator();
            case 1:
                return ArrayIteratorKt.iterator((Object[]) this.source);
            default:
                // The supplier is invoked again on every iterator() call, so each pass gets a
                // fresh iterator, and elements come out as IndexedValue pairs numbered from 0.
                return new kotlin.collections.IndexingIterator((Iterator) ((Function0) this.source).invoke());
        }
    }
}
