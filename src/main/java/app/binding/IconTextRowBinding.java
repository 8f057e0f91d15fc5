package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of one routine row (icon, label and the running indicator), as RoutinesTabListAdapter finds them. */
public final class IconTextRowBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final TextView label;
    public final View divider;

    public IconTextRowBinding(ConstraintLayout root, AppCompatImageView icon, TextView label, View divider) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.divider = divider;
    }
}
