package views;

import android.view.View;

/**
 * View binding of the cloud-game icon layouts checked by ResourceProvider kinds 23 and 25: the
 * inflated root; kind says which layout it is (16 the icon grid, 15 the battery panel).
 */
public final class ViewBindingHolder {
    public final int kind;
    public final View root;

    public ViewBindingHolder(int kind, View root) {
        this.kind = kind;
        this.root = root;
    }
}
