/* Stand-in for the gamepad SDK's key dispatcher (which hands key events to the mapping engine that the tree lacks):
 * no engine listens, so a dispatched event goes nowhere. */
package com.zenverex.gtouch.ui.util;

import android.view.KeyEvent;

public class KeyDispatcher {
    private static final KeyDispatcher INSTANCE = new KeyDispatcher();

    public static KeyDispatcher getInstance() { return INSTANCE; }

    public void dispatch(KeyEvent event) { }
}
