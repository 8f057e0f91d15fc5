/*
 * Pairs a constraint-layout root with its settings image button; the caller finds both and passes
 * them in.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout brida_vio_main (built in app.events.MultiTask kind 15). */
public final class BridaVioMainBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageButton settingsButton;

    public BridaVioMainBinding(ConstraintLayout rootView, AppCompatImageButton settingsButton) {
        this.rootView = rootView;
        this.settingsButton = settingsButton;
    }

    /**
     * Returns the root the constructor stored, unchanged.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
