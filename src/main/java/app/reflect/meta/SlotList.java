package app.reflect.meta;

import java.util.Iterator;

/**
 * Index-addressed storage whose slots may be empty, so size() can be less than the highest index
 * plus one.
 */
public abstract class SlotList implements Iterable, w7.a_2 {
    public abstract Object get(int i);

    @Override
    public abstract Iterator iterator();

    public abstract void set(int i, A8.i_2 data);

    public abstract int size();
}
