package app.binding;

import android.widget.LinearLayout;

import app.database.DataHolder;
import app.database.MultiTypeHolder;

/**
 * View binding of the about dialog layout (R.layout.about_dialog): the root and the open-source and licence
 * sections that AboutViewFactory finds in it.
 */
public final class AboutDialogBinding {
    public final LinearLayout rootView;
    public final LinearLayout content;
    public final DataHolder openSource;
    public final MultiTypeHolder license;

    public AboutDialogBinding(LinearLayout rootView, LinearLayout content, DataHolder openSource, MultiTypeHolder license) {
        this.rootView = rootView;
        this.content = content;
        this.openSource = openSource;
        this.license = license;
    }
}
