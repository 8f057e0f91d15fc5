package app.style.model;

import android.graphics.drawable.ColorDrawable;

/** The unset drawable of a style group (also what a failed drawable load gives). */
public final class DrawableDefaults {
    public static final ColorDrawable TRANSPARENT = new ColorDrawable(0);

    private DrawableDefaults() {
    }
}
