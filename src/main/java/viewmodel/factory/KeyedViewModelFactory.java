/*
 * Factory that chooses a creator by class. Classes present in the key map are built by an
 * extras-based factory made from the given bounds, and every other class is passed to the default
 * factory. The one-argument path rejects keyed classes outright, so they must be requested
 * together with extras.
 */
package viewmodel.factory;

import androidx.lifecycle.X_2;
import androidx.lifecycle.a0_2;

import app.appbar.Bounds;

import handlers.IndexedHandler;

import keymaps.ClassKeyMap;

import vmsupport.ExtrasBundle;
import vmsupport.ExtrasFactory;

public final class KeyedViewModelFactory implements a0_2 {
    public static final IndexedHandler pool = new IndexedHandler(10);
    public final ClassKeyMap customClasses;
    public final a0_2 defaultFactory;
    public final ExtrasFactory customFactory;

    public KeyedViewModelFactory(ClassKeyMap customClasses, a0_2 defaultFactory, Bounds bounds) {
        this.customClasses = customClasses;
        this.defaultFactory = defaultFactory;
        this.customFactory = new ExtrasFactory(1, bounds);
    }

    // Keyed classes can only be created with extras.
    @Override
    public final X_2 a(Class cls) {
        if (this.customClasses.containsKey(cls)) {
            // Unkeyed classes still work through this path, because they fall through to the
            // default factory.
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.defaultFactory.a(cls);
    }

    @Override
    public final X_2 b(Class cls, ExtrasBundle extras) {
        // This is the same membership test as in a, but here a keyed class goes to the extras
        // factory along with the supplied extras.
        if (this.customClasses.containsKey(cls)) {
            return this.customFactory.create(cls, extras);
        }
        return this.defaultFactory.b(cls, extras);
    }
}
