package app.binding;

import android.widget.FrameLayout;

/** View binding of the screenshot effect layout: its root frame only. */
public final class PanelHolder {
    public final FrameLayout root;

    public PanelHolder(FrameLayout root) {
        this.root = root;
    }
}
