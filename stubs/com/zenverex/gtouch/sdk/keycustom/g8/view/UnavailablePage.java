/* Stand-in for the controller maker's SDK pages of the G8 key-setting screen (key, joystick and trigger pages; their
 * code is not in the tree). Each page behaves as a controller without that setting: an empty view, no input taken,
 * and every reset or save reports that the setting is not available. */
package com.zenverex.gtouch.sdk.keycustom.g8.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zenverex.gtouch.device.bluetooth.model.AxisEvent;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;
import com.zenverex.gtouch.sdk.keycustom.KeyCustomPage;

class UnavailablePage implements KeyCustomPage {
    private final View contentView;

    UnavailablePage(Context context) {
        contentView = new FrameLayout(context);
    }

    public View getContentView() {
        return contentView;
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    public void onPageRefresh() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void reset() {
    }

    public void resetConfig(DEResponse<Boolean, Exception> response) {
        response.onFailed(new Exception("setting not available"));
    }

    public void saveConfig(DEResponse<Boolean, Exception> response) {
        response.onFailed(new Exception("setting not available"));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean handleMotionEvent(MotionEvent event) {
        return false;
    }

    public void onGamesirMouseData(int btns, int x, int y, int wheel, int wheelbtnAction) {
    }

    public void onGamesir3D(int id, AxisEvent event) {
    }

    public void onGamesirTouchPad(int btns, int x, int y, int action) {
    }

    public void onGamesirKeyDown(int gamepadId, KeyEvent keyEvent) {
    }

    public void onGamesirKeyUp(int gamepadId, KeyEvent keyEvent) {
    }
}
