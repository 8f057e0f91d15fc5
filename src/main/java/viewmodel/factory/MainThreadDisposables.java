/*
 * Holds a set of disposables and asserts that the set is empty, allowing the check only on the
 * main thread.
 */
package viewmodel.factory;

import android.os.Looper;

import com.bumptech.glide.c_2;

import errors.ErrorFactory;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadDisposables {
    public final HashSet disposables = new HashSet();

    public final void checkEmptyOnMainThread() {
        // The main thread is looked up once and cached.
        if (c_2.b == null) {
            c_2.b = Looper.getMainLooper().getThread();
        }
        // A call from any other thread fails before the set is read.
        if (Thread.currentThread() != c_2.b) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = this.disposables.iterator();
        // Any remaining entry makes the check throw an error built from the iterator, while an
        // empty set lets it return normally.
        if (iterator.hasNext()) {
            throw ErrorFactory.fromIterator(iterator);
        }
    }
}
