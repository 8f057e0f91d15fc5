package app.reflect.meta;

import kotlin.collections.AbstractIterator;

/**
 * Walks the filled slots of a MutableSlotList in index order, skipping the empty ones.
 */
final class MutableSlotIterator extends AbstractIterator {
    private final MutableSlotList list;
    private int index = -1;

    MutableSlotIterator(MutableSlotList list) {
        this.list = list;
    }

    @Override
    protected void computeNext() {
        Object[] elements = this.list.elements;
        do {
            this.index++;
        } while (this.index < elements.length && elements[this.index] == null);
        if (this.index >= elements.length) {
            done();
        } else {
            setNext(elements[this.index]);
        }
    }
}
