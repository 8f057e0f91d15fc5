/*
 * Runnable posted to a view that does one of three things by kind. Kind 0 flashes its pressed
 * hotspot, kind 1 clears the pressed state, and any other kind asks the input method to show the
 * soft keyboard for the view.
 */
package app.game.setting;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewPressTask implements Runnable {

    public final int kind;
    public final View view;

    public ViewPressTask(BasePreferenceController basePreferenceController, View view) {
        // This constructor always sets kind 0; onBind uses it for the delayed highlight.
        this.kind = 0;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                View view = this.view;
                BasePreferenceController.flashHotspot(view);
                break;
            case 1:
                this.view.setPressed(false);
                break;
            default:
                // SHOW_IMPLICIT marks the request as one the user did not make explicitly.
                this.view.getContext().getSystemService(InputMethodManager.class).showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }

    public ViewPressTask(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
