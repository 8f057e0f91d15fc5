package app.ignite.panel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.binding.ScreenResolutionViewHolder;

/**
 * type 0 expects a ScreenResolutionViewHolder as target. Any other type expects a
 * CarouselLayoutManager; a target of the wrong class fails the cast.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public LayoutChangeListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.type) {
            case 0:
                ((ScreenResolutionViewHolder) this.target).overlayView.invalidate();
                return;
            default:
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
}
