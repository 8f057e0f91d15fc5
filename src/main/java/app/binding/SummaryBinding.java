/*
 * Groups one app row's root with its icon, title, detail and divider views, so an adapter can fill
 * them without repeated lookups.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of an app row with icon, title, detail text and divider (AppsAdapter). */
public final class SummaryBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final TextView title;
    public final TextView detail;
    public final View divider;

    /**
     * Each argument is stored as given with nothing checked, so a null argument leaves that field
     * null.
     */
    public SummaryBinding(ConstraintLayout root, AppCompatImageView image, TextView title, TextView detail, View divider) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.detail = detail;
        this.divider = divider;
    }
}
