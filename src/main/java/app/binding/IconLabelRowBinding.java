package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of one app row in the edit list (an image, the app icon and its label), as EditAppsAdapter finds them. */
public final class IconLabelRowBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final AppCompatImageView icon;
    public final TextView label;

    public IconLabelRowBinding(ConstraintLayout root, AppCompatImageView image, AppCompatImageView icon, TextView label) {
        this.root = root;
        this.image = image;
        this.icon = icon;
        this.label = label;
    }
}
