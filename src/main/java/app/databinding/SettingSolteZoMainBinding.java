package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the main settings screen (built in app.events.MultiTask kind 6). */
public final class SettingSolteZoMainBinding {
    public final ConstraintLayout rootView;

    public SettingSolteZoMainBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
