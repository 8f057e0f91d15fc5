/*
 * A slot list that always has size zero. Get returns null for any index, set always throws
 * IllegalStateException, and EMPTY is one shared instance.
 */
package app.reflect.meta;

import java.util.Iterator;

public final class EmptySlotList extends SlotList {
    public static final EmptySlotList EMPTY = new EmptySlotList();

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final void set(int index, kotlin.reflect.jvm.internal.impl.types.TypeProjection value) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        return null;
    }

    @Override
    public final Iterator iterator() {
        return new data.bytes.EmptyIterator();
    }
}
