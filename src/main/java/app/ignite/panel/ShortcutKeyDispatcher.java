/*
 * Key listener for the shortcut popup that closes the popup on Back and consumes every key, plus a
 * static value-to-index mapping that the touch-protection observer uses.
 */
package app.ignite.panel;

import android.view.KeyEvent;

import app.log.GameLog;
import overlay2.OnDispatchKeyListener;

public final class ShortcutKeyDispatcher implements OnDispatchKeyListener {
    public final ShortcutPopupPresenter presenter;

    public ShortcutKeyDispatcher(ShortcutPopupPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Maps exactly 80, 85, 90 and 95 to 4, 3, 2 and 1; any other value, such as 100 or 88, gives
     * 0.
     */
    public static final int keyCodeToIndex(int keyCode) {
        switch (keyCode) {
            case 80:
                return 4;
            case 85:
                return 3;
            case 90:
                return 2;
            case 95:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            GameLog.infoWithTagDirect("ShortcutPopupPresenter", "KEYCODE_BACK: close menu.");
            presenter.hidePopup();
        }
        // Every key event is consumed; Back also closes the popup.
        return true;
    }
}
