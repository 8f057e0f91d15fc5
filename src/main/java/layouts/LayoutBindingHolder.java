package layouts;

import android.view.View;

/**
 * View binding of the cloud-game icon layouts checked by ResourceProvider kinds 22 and 24: the
 * inflated root; kind says which layout it is (15 the icon bar, 16 the info row).
 */
public final class LayoutBindingHolder {
    public final int kind;
    public final View root;

    public LayoutBindingHolder(int kind, View root) {
        this.kind = kind;
        this.root = root;
    }
}
