package app.binding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of a pill row (PillAdapter): a = root, b = action button, c = title. */
public final class TextButtonBinding {
    public final ConstraintLayout a;
    public final ImageButton b;
    public final TextView c;

    public TextButtonBinding(ConstraintLayout root, ImageButton button, TextView title) {
        this.a = root;
        this.b = button;
        this.c = title;
    }
}
