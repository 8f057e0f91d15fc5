package app.ignite.panel;

import android.view.ViewTreeObserver;

import app.binding.ScreenResolutionViewHolder;
import scroll.ScrollTracker;

/**
 * kind 0 expects a ScreenResolutionViewHolder and redraws its overlay on scroll. Any other kind
 * expects a ScrollTracker.
 */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final Object target;

    public ScrollChangedListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onScrollChanged() {
        switch (this.kind) {
            case 0:
                ((ScreenResolutionViewHolder) this.target).overlayView.invalidate();
                return;
            default:
                ((ScrollTracker) this.target).handleScrollChanged();
                return;
        }
    }
}
