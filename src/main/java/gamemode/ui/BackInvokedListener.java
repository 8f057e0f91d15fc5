/*
 * Handles the platform back-invoked callback by finishing the activity it was built with, so a
 * back gesture closes that screen without further checks.
 */
package gamemode.ui;

import android.window.OnBackInvokedCallback;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

public final class BackInvokedListener implements OnBackInvokedCallback {
    public final CustomizeEachGameActivity activity;

    public BackInvokedListener(CustomizeEachGameActivity activity) {
        this.activity = activity;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        this.activity.finish();
    }
}
