/*
 * Iterator with two modes, set by which constructor runs. Mode 0 pulls from the source iterator of
 * a TransformedSequence and passes each element through its transformer. Mode 1 walks a view
 * hierarchy depth-first in pre-order, returning each view before its descendants, and keeps a
 * stack of suspended parent iterators in state. Neither mode supports remove.
 */
package app.iterate;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransformingIterator implements Iterator, KMappedMarker {
    /**
     * The iterator currently being read; in mode 1 it moves down to a child group's iterator and
     * back up to a saved parent.
     */
    public Iterator current;
    public final int kind;
    /**
     * Holds the TransformedSequence in mode 0, or the ArrayList used as the stack of parent
     * iterators in mode 1.
     */
    public final Object state;

    public TransformingIterator(TransformedSequence sequence) {
        this.kind = 0;
        this.state = sequence;
        // The source iterator is taken once here, so each TransformingIterator makes a single
        // pass.
        this.current = sequence.source.iterator();
    }

    public TransformingIterator(Iterator viewIterator) {
        this.kind = 1;
        this.state = new ArrayList();
        this.current = viewIterator;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // Both modes ask only current; in mode 1 this is correct because next never leaves
                // an exhausted current while the stack still has entries.
                return this.current.hasNext();
            default:
                return this.current.hasNext();
        }
    }

    @Override
    public final Object next() {
        ViewGroup group;
        switch (this.kind) {
            case 0:
                return ((TransformedSequence) this.state).transformer.invoke(this.current.next());
            default:
                // Depth-first walk over the view tree; parent iterators wait on the stack.
                View child = (View) this.current.next();
                ArrayList list = (ArrayList) this.state;
                Iterator iterator = null;
                if (child instanceof ViewGroup) {
                    group = (ViewGroup) child;
                } else {
                    group = null;
                }
                if (group != null) {
                    iterator = ViewGroupKt.iterator(group);
                }
                // A group with no children is treated like a leaf and is not pushed. For example,
                // with root children [A, C] where A holds [B]: next returns A and pushes the root
                // iterator; next returns B, whose iterator is now exhausted, so the root iterator
                // is popped; next returns C.
                if (iterator != null && iterator.hasNext()) {
                    list.add(this.current);
                    this.current = iterator;
                } else {
                    // Pops until an iterator with elements remains or the stack is empty, which
                    // keeps hasNext accurate without any lookahead of its own.
                    while (!this.current.hasNext() && (!list.isEmpty())) {
                        this.current = (Iterator) CollectionsKt.last(list);
                        CollectionsKt.removeLast(list);
                    }
                }
                return child;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
            default:
                // Both modes are read-only, so remove always throws.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
