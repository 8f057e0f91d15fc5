package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** View binding of the labs screen (built in app.events.MultiTask): the root and the container its fragment goes in. */
public final class SettingLabsBinding {
    public final LinearLayout rootView;
    public final RelativeLayout container;

    public SettingLabsBinding(LinearLayout rootView, RelativeLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
