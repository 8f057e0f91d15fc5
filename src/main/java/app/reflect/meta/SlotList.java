/*
 * Abstract, iterable store indexed by int, where set takes a type projection, get returns an
 * Object and size reports the element count.
 */
package app.reflect.meta;

import java.util.Iterator;

public abstract class SlotList implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public abstract Object get(int i);

    @Override
    public abstract Iterator iterator();

    public abstract void set(int i, kotlin.reflect.jvm.internal.impl.types.TypeProjection data);

    public abstract int size();
}
