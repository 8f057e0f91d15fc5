/*
 * Holds a public, changeable mutable flag. checkMutable returns quietly when the flag is true and
 * otherwise throws a c_2 carrying the message immutable instance.
 */
package app.reflect.meta;

import l4.c_2;

public abstract class MutabilityBase {
    public boolean mutable;

    public MutabilityBase(boolean mutable) {
        this.mutable = mutable;
    }

    public void checkMutable() {
        if (this.mutable) {
            return;
        }
        throw new c_2(null, "immutable instance");
    }
}
