/*
 * Replaces KeyDispatchFrameLayout's key dispatch; the returned boolean becomes the layout's
 * result.
 */
package overlay2;

import android.view.KeyEvent;

public interface OnDispatchKeyListener {
    boolean onDispatchKeyEvent(KeyEvent keyEvent);
}
