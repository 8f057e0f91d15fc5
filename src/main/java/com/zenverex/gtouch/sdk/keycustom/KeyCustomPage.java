package com.zenverex.gtouch.sdk.keycustom;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zenverex.gtouch.device.bluetooth.model.AxisEvent;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;

/** One page of a controller's key-setting screen: its view, the input and lifecycle the screen passes to the page it
 * shows, and the reset and save steps the screen chains over all pages. */
public interface KeyCustomPage {
    View getContentView();

    void onPageShow();

    void onPageHide();

    void onPageRefresh();

    void pause();

    void resume();

    void destroy();

    /** Clears the page's unsaved changes. */
    void reset();

    void resetConfig(DEResponse<Boolean, Exception> response);

    void saveConfig(DEResponse<Boolean, Exception> response);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean handleMotionEvent(MotionEvent event);

    void onGamesirMouseData(int btns, int x, int y, int wheel, int wheelbtnAction);

    void onGamesir3D(int id, AxisEvent event);

    void onGamesirTouchPad(int btns, int x, int y, int action);

    void onGamesirKeyDown(int gamepadId, KeyEvent keyEvent);

    void onGamesirKeyUp(int gamepadId, KeyEvent keyEvent);
}
