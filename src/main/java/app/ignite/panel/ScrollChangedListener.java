package app.ignite.panel;

import android.view.ViewTreeObserver;

import app.binding.ScreenResolutionViewHolder;

/**
 * kind 0 expects a ScreenResolutionViewHolder and redraws its overlay on scroll. The other kind (a
 * library's ScrollTracker) is in ScrollChangedListenerLibraryCases.
 */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final Object target;

    public ScrollChangedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        switch (this.kind) {
            case 0:
            default:
                ((ScreenResolutionViewHolder) this.target).overlayView.invalidate();
                return;
        }
    }
}
