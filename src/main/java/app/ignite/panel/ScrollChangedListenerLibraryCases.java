package app.ignite.panel;

import android.view.ViewTreeObserver;

import scroll.ScrollTracker;

/**
 * Library-copy case split out of ScrollChangedListener (R8 had merged it into the app's listener as
 * its non-zero kind): a library ScrollTracker's scroll callback. Moved unchanged; excluded from the
 * build.
 */
public final class ScrollChangedListenerLibraryCases implements ViewTreeObserver.OnScrollChangedListener {
    public final Object target;

    public ScrollChangedListenerLibraryCases(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onScrollChanged() {
        ((ScrollTracker) this.target).handleScrollChanged();
    }
}
