/*
 * Presents one of several sources as a Kotlin Sequence, with kind choosing how iterator() reads
 * source. Kind 0 runs a suspending generator lambda, 1 hands back one stored Iterator, 2 walks the
 * chars of a CharSequence, 3 an object array, and 4 any Iterable. Any other kind walks the direct
 * child views of a ViewGroup. The one-argument constructor always sets kind 0.
 */
package app.iterate;

import android.view.ViewGroup;

import java.util.Iterator;

import androidx.core.view.ViewGroupKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class MultiIterable implements Sequence {

    public final int kind;
    public final Object source;

    public MultiIterable(Function2 function2) {
        this.kind = 0;
        // Casting to SuspendLambda makes construction fail with ClassCastException for any other
        // kind of Function2.
        this.source = (SuspendLambda) function2;
    }

    public MultiIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return SequencesKt.iterator((Function2) this.source);
            case 1:
                // The same Iterator object is returned on every call, so a second pass continues
                // from wherever the first one stopped.
                return (Iterator) this.source;
            case 4:
                return ((Iterable) this.source).iterator();
            case 2:
                return StringsKt.iterator((CharSequence) this.source);
            case 3:
                return ArrayIteratorKt.iterator((Object[]) this.source);
            default:
                return ViewGroupKt.iterator((ViewGroup) this.source);
        }
    }
}
