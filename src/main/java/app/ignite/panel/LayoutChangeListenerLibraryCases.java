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
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
        // Compares the new bounds (i..i4) with the old ones (i5..i8) and posts only when
        // an edge moved. A pass with unchanged bounds does nothing.
        if (i != i5 || i2 != i6 || i3 != i7 || i4 != i8) {
            view.post(new androidx.lifecycle.H_2(17, carouselLayoutManager));
            return;
        }
        return;
    }
}
