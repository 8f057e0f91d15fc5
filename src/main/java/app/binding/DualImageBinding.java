package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of one icon row with an arrow, as ResourceIconAdapter finds them when it inflates the row. */
public final class DualImageBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatImageView arrow;

    public DualImageBinding(ConstraintLayout root, AppCompatImageView icon, AppCompatImageView arrow) {
        this.root = root;
        this.icon = icon;
        this.arrow = arrow;
    }
}
