/*
 * create builds a new g_2 from a fresh t1.d_2, the initializer and one shared static d0_2.
 */
package app.state4;

import androidx.lifecycle.d0_2;

import g1.g_2;

public abstract class StateFactory {
    public static final d0_2 cache = new d0_2(15);

    public static g_2 create(int maxSize, ValueProvider initializer) {
        t1.d_2 holder = new t1.d_2(maxSize);
        return new g_2(holder, initializer, cache);
    }
}
