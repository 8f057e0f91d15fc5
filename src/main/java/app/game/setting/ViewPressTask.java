package app.game.setting;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewPressTask implements Runnable {

    public final int kind;
    public final View view;

    public ViewPressTask(BasePreferenceController basePreferenceController, View view) {
        // Always kind 0, the delayed flash posted by onBind; the controller argument is not
        // stored.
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
                // flashHotspot posts this kind four seconds after setting the pressed state.
                this.view.setPressed(false);
                break;
            default:
                View view2 = this.view;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                view2.getContext().getSystemService(InputMethodManager.class).showSoftInput(view2, 1);
                break;
        }
    }

    public ViewPressTask(View view, int i3) {
        this.kind = i3;
        this.view = view;
    }
}
