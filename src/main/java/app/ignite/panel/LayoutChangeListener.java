/*
 * Redraws the overlay view of a ScreenResolutionViewHolder whenever the view it listens on changes
 * layout, ignoring the old and new bounds.
 */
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

    public LayoutChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Every type value reaches the same branch, so target must be a ScreenResolutionViewHolder
        // or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
            default:
                ((ScreenResolutionViewHolder) this.target).overlayView.invalidate();
                return;
        }
    }
}
