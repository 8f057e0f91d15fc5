/*
 * Growable list of objects with helpers that append a single item or spread an array, collection,
 * iterable or iterator into it. It also has a lookup that treats the stored entries as
 * ClassMapping records linking a source class to a target class.
 */
package app.transform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class ObjectListBuilder {
    public final ArrayList list;

    public ObjectListBuilder(int kind, boolean flag) {
        switch (kind) {
            case 1:
                list = new ArrayList<>();
                return;
            default:
                list = new ArrayList<>();
                return;
        }
    }

    public ObjectListBuilder(int expectedElements) {
        list = new ArrayList<>(expectedElements);
    }

    public void add(Object data) {
        list.add(data);
    }

    /**
     * Null is ignored. Primitive arrays such as int[] are not Object[], so they reach the
     * exception. Collection is tested before Iterable so that bulk addAll is used. A plain
     * Iterator is drained and left exhausted for the caller.
     */
    public void spread(Object array) {
        if (array == null) return;
        if (array instanceof Object[]) {
            Object[] items = (Object[]) array;
            if (items.length > 0) {
                // Capacity is raised once before the bulk add, so each array grows the list at
                // most one time.
                list.ensureCapacity(list.size() + items.length);
                Collections.addAll(list, items);
            }
            return;
        }
        if (array instanceof Collection) {
            list.addAll((Collection) array);
            return;
        }
        if (array instanceof Iterable) {
            for (Object item : (Iterable) array) {
                list.add(item);
            }
            return;
        }
        if (array instanceof Iterator) {
            Iterator iterator = (Iterator) array;
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
            return;
        }
        throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(array.getClass()));
    }

    // Returns the target itself when directly assignable, otherwise every registered target reachable from source.
    public synchronized ArrayList getTargetClasses(Class source, Class target) {
        ArrayList result = new ArrayList<>();
        if (target.isAssignableFrom(source)) {
            result.add(target);
            return result;
        }
        // Every entry is cast to ClassMapping, so any other object added through add or spread
        // makes this loop throw. For example, source String, target Number and a String-to-Integer
        // mapping give [Integer], and a duplicate mapping is skipped by the contains check.
        for (ClassMapping mapping : (ArrayList<ClassMapping>) list) {
            if (mapping.fromClass.isAssignableFrom(source) && target.isAssignableFrom(mapping.toClass)
                    && !result.contains(mapping.toClass)) {
                result.add(mapping.toClass);
            }
        }
        return result;
    }
}
