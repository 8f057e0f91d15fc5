package app.ignite.panel;

import android.view.KeyEvent;

import app.log.GameLog;
import overlay2.OnDispatchKeyListener;

public final class ShortcutKeyDispatcher implements OnDispatchKeyListener {
    /**
     * Maps 80, 85, 90 and 95 to 4, 3, 2 and 1. Every other value, such as 100 or 82, gives 0.
     */
    public static final int keyCodeToIndex(int i) {
        int i2;
        switch (i) {
            case 80:
                i2 = 4;
                return i2;
            case 85:
                i2 = 3;
                return i2;
            case 90:
                i2 = 2;
                return i2;
            case 95:
                i2 = 1;
                return i2;
            default:
                i2 = 0;
                return i2;
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            GameLog.infoWithTagDirect("ShortcutPopupPresenter", "KEYCODE_BACK: close menu.");
        }
        // Every key event is consumed, Back included; Back is only logged.
        return true;
    }
}
