/*
 * A growable, sparse slot list backed by an array of 20 starting slots. Set writes by index and
 * grows the array when needed. Count tracks how many slots went from empty to filled, and get
 * returns null for empty or out-of-range slots.
 */
package app.reflect.meta;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class MutableSlotList extends SlotList {
    public Object[] elements = new Object[20];
    public int count = 0;

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final void set(int index, kotlin.reflect.jvm.internal.impl.types.TypeProjection value) {
        int fastJsonDecode = this.elements.length;
        if (fastJsonDecode <= index) {
            // Double the capacity until the index fits.
            int i = fastJsonDecode;
            do {
                i *= 2;
            } while (i <= index);
            Object[] kotlinState = Arrays.copyOf(this.elements, i);
            Intrinsics.checkNotNullExpressionValue(kotlinState, "copyOf(...)");
            this.elements = kotlinState;
        }
        // Only a first write to an empty slot raises count, so overwriting a filled slot leaves
        // size unchanged. A negative index throws ArrayIndexOutOfBoundsException here.
        if (this.elements[index] == null) {
            this.count++;
        }
        this.elements[index] = value;
    }

    @Override
    public final Object get(int index) {
        return kotlin.collections.ArraysKt.getOrNull(this.elements, index);
    }

    @Override
    public final Iterator iterator() {
        return new MutableSlotIterator(this);
    }
}
