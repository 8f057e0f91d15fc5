package com.zenverex.gtouch.sdk.keycustom.common.view;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zenverex.gtouch.device.bluetooth.model.AxisEvent;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;

/**
 * One page of the controller setting screen. The screen shows one page per tab (the view the page
 * creates), passes it the controller's input while it is current, and asks each page in turn to write its settings to the
 * controller (the response reports success or the error).
 */
public abstract class SettingView {

    public abstract View createView();

    public abstract void activate();

    public abstract void deactivate();

    public abstract void show();

    public abstract void resume();

    public abstract void pause();

    public abstract void release();

    public abstract void clearSettings();

    public abstract boolean handleGenericMotion(MotionEvent event);

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract boolean onKeyUp(int keyCode, KeyEvent event);

    public abstract void handleGamesir3D(int deviceId, AxisEvent axisEvent);

    public abstract void handleGamesirKeyDown(int deviceId, KeyEvent keyEvent);

    public abstract void handleGamesirKeyUp(int deviceId, KeyEvent keyEvent);

    public abstract void handleGamesirMouseData(int deviceId, int x, int y, int wheel, int wheelbtnAction);

    public abstract void handleTouchPad(int deviceId, int touchId, int action, int touchbtnAction);

    /** Writes this page's settings to the controller. */
    public abstract void applySetup(DEResponse<Boolean, Exception> response);

    /** Writes this page's settings to the controller, as one step of saving without leaving. */
    public abstract void runSetup(DEResponse<Boolean, Exception> response);
}
