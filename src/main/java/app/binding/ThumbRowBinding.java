package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of one popup-pill thumbnail row, as ThumbAdapter finds them when it inflates the row. */
public final class ThumbRowBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final ImageButton button;
    public final TextView title;

    public ThumbRowBinding(ConstraintLayout root, ImageView image, ImageButton button, TextView title) {
        this.root = root;
        this.image = image;
        this.button = button;
        this.title = title;
    }
}
