/*
 * Growable int array used as a stack, with push and pop for single values and pushes of three or
 * four values at once. Stored triples can be sorted in place by sortRange, which moves whole
 * triples with swapTriples.
 */
package app.ui;

import java.util.Arrays;


public final class IntStack {
    /**
     * Count of used slots; entries at or past size are stale and get overwritten by the next push.
     */
    public int size;
    public int[] data;

    public IntStack() {
        this.data = new int[10];
    }

    public int peekOrDefault(int defaultValue) {
        int index = size - 1;
        if (index >= 0) {
            return data[index];
        }
        return defaultValue;
    }

    /**
     * There is no empty check, so callers must make sure size is above zero.
     */
    public int pop() {
        return data[--size];
    }

    public void push(int value) {
        int[] arr = data;
        if (size >= arr.length) {
            // Capacity doubles when full, so the default 10 slots become 20 on the eleventh push.
            arr = Arrays.copyOf(arr, arr.length * 2);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arr, "copyOf(...)");
            data = arr;
        }
        arr[size++] = value;
    }

    public void pushTriple(int a, int b, int c) {
        int[] arr = data;
        int index = size;

        if (index + 3 >= arr.length) {
            arr = Arrays.copyOf(arr, arr.length * 2);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arr, "copyOf(...)");
            data = arr;
        }

        // The third value is added to the first two, so (2, 5, 3) is stored as 5, 8, 3.
        arr[index] = a + c;
        arr[index + 1] = b + c;
        arr[index + 2] = c;

        size = index + 3;
    }

    public void pushQuad(int a, int b, int c, int d) {
        int[] arr = data;
        int index = size;

        if (index + 4 >= arr.length) {
            arr = Arrays.copyOf(arr, arr.length * 2);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(arr, "copyOf(...)");
            data = arr;
        }

        arr[index] = a;
        arr[index + 1] = b;
        arr[index + 2] = c;
        arr[index + 3] = d;

        size = index + 4;
    }

    // Quicksorts the triples from left to right (the pivot triple), by first value, then second.
    public void sortRange(int left, int right) {
        // left and right index the first value of a triple. The right triple is the pivot, store
        // ends on the last triple not above it, and the pivot moves to store + 3. For firsts 5, 1,
        // 3 at 0, 3, 6, only 1 passes, and swapping 0 with 3 gives 1, 5, 3. The final swap of 3
        // and 6 gives 1, 3, 5, and both recursive ranges are single triples.
        if (left >= right) return;

        int store = left - 3;
        for (int i = left; i < right; i += 3) {
            int a = data[i];
            int b = data[right];

            if (a < b || (a == b && data[i + 1] <= data[right + 1])) {
                store += 3;
                swapTriples(store, i);
            }
        }

        swapTriples(store + 3, right);

        sortRange(left, store);
        sortRange(store + 6, right);
    }

    public void swapTriples(int i, int j) {
        int[] arr = data;

        int tmp = arr[i];
        arr[i] = arr[j];
        arr[j] = tmp;

        int i1 = i + 1;
        int j1 = j + 1;
        tmp = arr[i1];
        arr[i1] = arr[j1];
        arr[j1] = tmp;

        int i2 = i + 2;
        int j2 = j + 2;
        tmp = arr[i2];
        arr[i2] = arr[j2];
        arr[j2] = tmp;
    }

    /**
     * kind only selects a branch; both branches allocate capacity slots and leave size at zero.
     */
    public IntStack(int capacity, int kind) {
        switch (kind) {
            case 2:
                this.data = new int[capacity];
                return;

            default:
                this.size = 0;
                this.data = new int[capacity];
                return;
        }
    }
}
