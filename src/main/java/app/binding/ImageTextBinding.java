package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of an icon-and-label row (ImageTextAdapter, TextAdapter): the root, the icon and the label. */
public final class ImageTextBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    public ImageTextBinding(ConstraintLayout root, AppCompatImageView icon, AppCompatTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
}
