/*
 * Lazy Kotlin Sequence that applies transformer to each element of source as it is read. Each
 * iterator() call starts a new TransformingIterator over a fresh iterator of source, so nothing is
 * computed until iteration begins.
 */
package app.iterate;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class TransformedSequence implements Sequence {
    public final Sequence source;
    public final Function1 transformer;

    public TransformedSequence(Sequence source, Function1 transformer) {
        // Only the transformer is null-checked; a null source fails later, when an iterator is
        // first requested.
        Intrinsics.checkNotNull(transformer, "transformer");
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public final Iterator iterator() {
        return new TransformingIterator(this);
    }
}
