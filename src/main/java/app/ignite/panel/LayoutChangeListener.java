package app.ignite.panel;

import android.view.View;


import app.binding.ScreenResolutionViewHolder;

/**
 * type 0 expects a ScreenResolutionViewHolder as target. The other type (material's
 * CarouselLayoutManager) is in LayoutChangeListenerLibraryCases.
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
            default:
                ((ScreenResolutionViewHolder) this.target).overlayView.invalidate();
                return;
        }
    }
}
