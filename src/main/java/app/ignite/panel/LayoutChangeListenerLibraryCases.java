package app.ignite.panel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Library-copy case split out of LayoutChangeListener (R8 had merged it into the app's listener as its non-zero type):
 * material's CarouselLayoutManager refreshing its keylines when the recycler's bounds change.
 * Moved unchanged; excluded from the build.
 */
public final class LayoutChangeListenerLibraryCases implements View.OnLayoutChangeListener {
    public final Object target;

    public LayoutChangeListenerLibraryCases(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
        // Compares the new bounds with the old ones and posts only when
        // an edge moved. A pass with unchanged bounds does nothing.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            view.post(new androidx.lifecycle.H_2(17, carouselLayoutManager));
            return;
        }
        return;
    }
}
