/*
 * Kotlin function object of arity one that takes a Sequence and returns its iterator. It carries
 * reflection metadata that names Sequence.iterator, and the shared INSTANCE can be reused wherever
 * such a function is needed.
 */
package app.iterate;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class IteratorFunction extends FunctionReferenceImpl implements Function1 {

    public static final IteratorFunction INSTANCE = new IteratorFunction(1, Sequence.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

    public IteratorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        Sequence sequence = (Sequence) p0;
        // A null argument passes the cast but throws NullPointerException naming p0 here, before
        // iterator() is reached.
        Intrinsics.checkNotNull(sequence, "p0");
        return sequence.iterator();
    }
}
