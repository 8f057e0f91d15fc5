/*
 * Shows live gamepad input on a test screen: button labels highlight while held, d-pad arrows
 * appear, trigger bars and numbers track L2 and R2, and two thumb views move inside their stick
 * backgrounds. Input arrives from two sources. One is the system's own key and generic motion
 * events. The other is SppDataHelper callbacks, which are wrapped in Messages and replayed on the
 * main looper through the same onKeyDown, onKeyUp and rocker methods. Stick geometry is measured
 * from the laid-out views on first use and cached in fields. Listeners registered in onCreate are
 * removed in onDestroy, and the screen closes when the USB device reports no connection.
 */
package com.zenverex.gtouch.sdk.gamepadtest;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenverex.gtouch.device.DeviceLifecycle;
import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;
import com.zenverex.gtouch.device.bluetooth.model.AxisEvent;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.bluetooth.util.SppDataHelper;
import com.zenverex.gtouch.device.usb.USBDeviceManager;
import com.zenverex.gtouch.sdk.BaseActivity;
import com.zenverex.gtouch.sdk.GTouchDeviceManager;
import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gwlibrary.log.LogUtil;

public class USBGamePadTestActivity extends BaseActivity implements SppDataHelper.SppDataListener {

    private static final String TAG = "USBGamePadTestActivity";

    /**
     * Each rocker pair is a background view, which sets the range of travel, and a thumb view,
     * which is repositioned by layout() on every axis update.
     */
    private View leftRockerBackground;
    private View leftRocker;

    private View rightRockerBackground;
    private View rightRocker;

    /**
     * The four d-pad arrows are shown or hidden by both the hat axes in onGenericMotionEvent and
     * the DPAD key codes in onKeyDown and onKeyUp.
     */
    private View steeringWheelUp;
    private View steeringWheelDown;
    private View steeringWheelLeft;
    private View steeringWheelRight;

    /**
     * Each trigger has a progress bar fed value*100 and a text fed value*255, so a trigger value
     * of 0.5 shows progress 50 and text 127, because the int cast truncates 127.5.
     */
    private ProgressBar progressL2;
    private TextView textL2;
    private ProgressBar progressR2;
    private TextView textR2;
    /**
     * These labels are marked selected while their button is held, through showKeyState. The C and
     * Z labels show SELECT and START, not buttons named C or Z.
     */
    public TextView aText;
    public TextView bText;
    public TextView xText;
    public TextView yText;
    public TextView cText;
    public TextView zText;
    public TextView l1Text;
    public TextView l3Text;
    public TextView r1Text;
    public TextView r3Text;

    /**
     * These are the cached geometry of the left stick: half the thumb size and the centre of the
     * background, in pixels. leftRockerReady is set once they have been read.
     */
    private int leftThumbHalfWidth;
    private int leftThumbHalfHeight;
    private int leftCenterX;
    private int leftCenterY;
    private boolean leftRockerReady;

    /**
     * This is the same cached geometry for the right stick, filled by moveRightRocker.
     */
    private int rightThumbHalfWidth;
    private int rightThumbHalfHeight;
    private int rightCenterX;
    private int rightCenterY;
    private boolean rightRockerReady;

    // arg1: 0 = key down, 1 = key up, 2 = axis event
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        // This runs on the main thread, so the view updates below are made on the UI thread even
        // when the callback came from another thread.
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {
                KeyEvent event = (KeyEvent) msg.obj;
                // Key messages are routed into the activity's own key handlers, so gamepad keys
                // from the listener and system keys update the screen in the same way.
                onKeyDown(event.getKeyCode(), event);
            } else if(msg.arg1 == 1){
                KeyEvent event = (KeyEvent) msg.obj;
                onKeyUp(event.getKeyCode(), event);
            }else if(msg.arg1 == 2){
                AxisEvent event = (AxisEvent) msg.obj;
                // The right stick is read from the 3DZ and 3DRZ values, matching how AXIS_Z and
                // AXIS_RZ drive it in onGenericMotionEvent. This path carries no hat values, so
                // the d-pad arrows change here only through key messages.
                float leftDX = event.getLeft3DX();
                float leftDY = event.getLeft3DY();
                float rightDX = event.getRight3DZ();
                float rightDY = event.getRight3DRZ();
                float valueL2 = event.getL2();
                float valueR2 = event.getR2();

                progressL2.setProgress((int) (valueL2 * 100));
                textL2.setText(String.valueOf((int) (valueL2 * 255)));
                progressR2.setProgress((int) (valueR2 * 100));
                textR2.setText(String.valueOf((int) (valueR2 * 255)));
                moveLeftRocker(leftDX, leftDY);
                moveRightRocker(rightDX, rightDY);
            }
        }
    };

    @Override
    public void onGamesirKeyDown(int gamepadIndex, KeyEvent keyEvent) {
        // obtainMessage reuses a pooled Message bound to this handler. The event object is kept in
        // obj and cast back by type in handleMessage.
        Message message = messageHandler.obtainMessage();
        message.arg1 = 0;
        message.obj = keyEvent;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onGamesirKeyUp(int gamepadIndex, KeyEvent keyEvent) {
        Message message = messageHandler.obtainMessage();
        message.arg1 = 1;
        message.obj = keyEvent;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onGamesir3D(int gamepadIndex, AxisEvent axisEvent) {
        Message message = messageHandler.obtainMessage();
        message.arg1 = 2;
        message.obj = axisEvent;
        messageHandler.sendMessage(message);
    }

    /**
     * Touch pad and mouse callbacks from the listener are ignored on this screen.
     */
    @Override
    public void onGamesirTouchPad(int gamepadIndex, int x, int y, int type) {

    }

    @Override
    public void onGamesirMouseData(int gamepadIndex, int x, int y, int mouseMode, int leftRight) {

    }

    @Override
    public void onMouseModeChange(int mode) {

    }

    @Override
    public void onMouseData(int gamepadIndex, int left, int width, int height) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.gtouch_activity_gamepad_test);
        bindViews();
        // The same activity instance is passed to removeListener in onDestroy, which detaches it
        // from SppDataHelper.
        SppDataHelper.addListener(this);
        // The listener is registered under the name "USBGamePadTestActivity", and onDestroy
        // removes it by that exact string, so the two must stay equal.
        USBDeviceManager.addListener(new USBDeviceManager.DeviceListener("USBGamePadTestActivity") {
            @Override
            public void onStatusChanged(DeviceStatusInfo info) {

            }

            @Override
            public void onDeviceChanged(USBDeviceManager.DeviceWrap info) {
                // leave the test screen once the USB gamepad is unplugged
                if (info.connectType == USBDeviceManager.ConnectType.NOT) {
                    // The callback may arrive off the UI thread, so finish is posted to it.
                    runOnUiThread(() -> finish());
                }
            }
        });
        ConfigUtil.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceLifecycle.get(this).resume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both listeners are detached before DeviceLifecycle is paused and the activity is torn
        // down, so no callback reaches destroyed views.
        SppDataHelper.removeListener(this);
        USBDeviceManager.removeListenerByName("USBGamePadTestActivity");
        DeviceLifecycle.get(this).pause();
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @SuppressLint("SetTextI18n")
    private void bindViews() {
        findViewById(AppResources.id.iv_back).setOnClickListener(v -> goBack(v));
        leftRockerBackground = findViewById(AppResources.id.iv_left_rocker_background);
        leftRocker = findViewById(AppResources.id.iv_left_rocker);
        rightRockerBackground = findViewById(AppResources.id.iv_right_rocker_background);
        rightRocker = findViewById(AppResources.id.iv_right_rocker);

        steeringWheelUp = findViewById(AppResources.id.iv_steering_wheel_up);
        steeringWheelDown = findViewById(AppResources.id.iv_steering_wheel_down);
        steeringWheelLeft = findViewById(AppResources.id.iv_steering_wheel_left);
        steeringWheelRight = findViewById(AppResources.id.iv_steering_wheel_right);

        progressL2 = findViewById(AppResources.id.progressBarL2thumb);
        textL2 = findViewById(AppResources.id.tvL2thumb);
        progressR2 = findViewById(AppResources.id.progressBarR2thumb);
        textR2 = findViewById(AppResources.id.tvR2thumb);

        aText = findViewById(AppResources.id.tv_A);
        bText = findViewById(AppResources.id.tv_B);
        xText = findViewById(AppResources.id.tv_X);
        yText = findViewById(AppResources.id.tv_Y);
        cText = findViewById(AppResources.id.tv_C);
        zText = findViewById(AppResources.id.tv_Z);
        l1Text = findViewById(AppResources.id.tv_L1);
        l3Text = findViewById(AppResources.id.tv_L3);
        r1Text = findViewById(AppResources.id.tv_R1);
        r3Text = findViewById(AppResources.id.tv_R3);

        // Some controllers label their buttons differently, so for the two names matched
        // case-insensitively the stick-click labels become LS and RS. For one of them, SELECT and
        // START become G and S.
        String deviceName = GTouchDeviceManager.getInstance().getConnectedDeviceName();
        if (deviceName.equalsIgnoreCase("GameSir-G8")) {
            LogUtil.d(TAG, "initView: 修改L3、R3为LS、RS");
            l3Text.setText("LS");
            r3Text.setText("RS");
        } else if (deviceName.equalsIgnoreCase("Nubia Gamepad")) {
            l3Text.setText("LS");
            r3Text.setText("RS");
            cText.setText("G");
            zText.setText("S");
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onGenericMotionEvent(MotionEvent event) {
        // getAction is compared whole, without masking, against the hover and scroll actions.
        int action = event.getAction();
        // hover and scroll events carry no gamepad axes
        if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE
                || action == MotionEvent.ACTION_HOVER_EXIT || action == MotionEvent.ACTION_SCROLL) {
            return false;
        }
        // The hat axes report the d-pad as -1, 0 or 1 on each axis, with negative Y meaning up.
        float hatX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float hatY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        float leftDX = event.getAxisValue(MotionEvent.AXIS_X);
        float leftDY = event.getAxisValue(MotionEvent.AXIS_Y);
        float rightDX = event.getAxisValue(MotionEvent.AXIS_Z);
        float rightDY = event.getAxisValue(MotionEvent.AXIS_RZ);
        // triggers are reported on different axes depending on the gamepad
        float valueL2 = event.getAxisValue(MotionEvent.AXIS_BRAKE);
        // A value of exactly 0 on the first axis is taken as unused, and the next axis is read. As
        // a result, a released trigger also falls through to the last fallback axis.
        if (valueL2 == 0) {
            valueL2 = event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
        }
        float valueR2 = event.getAxisValue(MotionEvent.AXIS_GAS);
        if (valueR2 == 0) {
            valueR2 = event.getAxisValue(MotionEvent.AXIS_THROTTLE);
        }
        if (valueR2 == 0) {
            valueR2 = event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
        }
        progressL2.setProgress((int) (valueL2 * 100));
        textL2.setText(String.valueOf((int) (valueL2 * 255)));
        progressR2.setProgress((int) (valueR2 * 100));
        textR2.setText(String.valueOf((int) (valueR2 * 255)));
        // Only pure directions show an arrow. A diagonal such as hatX 1 and hatY -1 hides all four
        // arrows.
        steeringWheelUp.setVisibility(hatY == -1 && hatX == 0 ? View.VISIBLE : View.GONE);
        steeringWheelDown.setVisibility(hatY == 1 && hatX == 0 ? View.VISIBLE : View.GONE);
        steeringWheelLeft.setVisibility(hatX == -1 && hatY == 0 ? View.VISIBLE : View.GONE);
        steeringWheelRight.setVisibility(hatX == 1 && hatY == 0 ? View.VISIBLE : View.GONE);
        moveLeftRocker(leftDX, leftDY);
        moveRightRocker(rightDX, rightDY);
        // Returning true consumes every non-hover, non-scroll motion event, so it is not passed
        // on.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int code = event.getKeyCode();
        switch (code) {
            case KeyEvent.KEYCODE_BUTTON_A:
                showKeyState(aText, true, code, "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                showKeyState(bText, true, code, "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                showKeyState(xText, true, code, "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                showKeyState(yText, true, code, "down");
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                steeringWheelUp.setVisibility(View.VISIBLE);
                LogUtil.e("key", code + "down");
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                steeringWheelDown.setVisibility(View.VISIBLE);
                LogUtil.e("key", code + "down");
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                steeringWheelLeft.setVisibility(View.VISIBLE);
                LogUtil.e("key", code + "down");
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                steeringWheelRight.setVisibility(View.VISIBLE);
                LogUtil.e("key", code + "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                showKeyState(l1Text, true, code, "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                showKeyState(r1Text, true, code, "down");
                break;
            // Trigger key codes are only logged; the trigger bars are driven by axis values
            // instead.
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_R2:
                LogUtil.e("key", code + "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                showKeyState(l3Text, true, code, "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                showKeyState(r3Text, true, code, "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                showKeyState(zText, true, code, "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                showKeyState(cText, true, code, "down");
                break;
            default:
                break;
        }
        // The back key closes the screen after the switch has run. Because the method always
        // returns true, no key reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        int code = event.getKeyCode();
        switch (code) {
            case KeyEvent.KEYCODE_BUTTON_A:
                showKeyState(aText, false, code, "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                showKeyState(bText, false, code, "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                showKeyState(xText, false, code, "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                showKeyState(yText, false, code, "up");
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                steeringWheelUp.setVisibility(View.GONE);
                LogUtil.e("key", code + "up");
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                steeringWheelDown.setVisibility(View.GONE);
                LogUtil.e("key", code + "up");
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                steeringWheelLeft.setVisibility(View.GONE);
                LogUtil.e("key", code + "up");
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                steeringWheelRight.setVisibility(View.GONE);
                LogUtil.e("key", code + "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                showKeyState(l1Text, false, code, "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                showKeyState(r1Text, false, code, "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_R2:
                LogUtil.e("key", code + "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                showKeyState(l3Text, false, code, "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                showKeyState(r3Text, false, code, "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                showKeyState(zText, false, code, "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                showKeyState(cText, false, code, "up");
                break;
            default:
                break;
        }
        return true;
    }

    // highlights the button label while it is held and logs the key state
    private static void showKeyState(TextView view, boolean pressed, int keyCode, String state) {
        view.setSelected(pressed);
        LogUtil.e("key", keyCode + state);
    }

    /**
     * The parameters are boxed Floats; float values passed in are autoboxed at the call.
     */
    public void moveLeftRocker(Float dx, Float dy) {
        LogUtil.d(TAG, "摇杆x值为：" + dx + "摇杆y值为: " + dy + " rl_rocker_width is " + leftCenterX
                + " rl_rocker_height is " + leftCenterY);
        // Sizes are re-read while leftCenterX is still 0, because views report a width of 0 before
        // their first layout. Early calls therefore keep retrying until the background has been
        // measured.
        if (!leftRockerReady || leftCenterX == 0) {
            leftCenterX = leftRockerBackground.getWidth() / 2;
            leftCenterY = leftRockerBackground.getHeight() / 2;
            leftThumbHalfWidth = leftRocker.getWidth() / 2;
            leftThumbHalfHeight = leftRocker.getHeight() / 2;
            leftRockerReady = true;
        }

        // The thumb centre is centre + d*(centre - half thumb). A value of d in -1..1 keeps the
        // thumb inside the background. For example, a 200 px background gives a centre of 100, a
        // 40 px thumb travels 80 px each way, so dx 0.5 gives left 120 and right 160.
        int left = leftCenterX - leftThumbHalfWidth + Math.round(dx * (leftCenterX - leftThumbHalfWidth));
        int top = leftCenterY - leftThumbHalfHeight + Math.round(dy * (leftCenterY - leftThumbHalfHeight));
        // The right and bottom edges are left + 2*half and top + 2*half, so an odd thumb width
        // loses one pixel to the integer division above.
        leftRocker.layout(left, top, left + leftThumbHalfWidth * 2, top + leftThumbHalfHeight * 2);
    }

    public void moveRightRocker(Float dx, Float dy) {
        // Like the left stick, the sizes are re-read until the background reports a non-zero
        // width.
        if (!rightRockerReady || rightCenterX == 0) {
            rightCenterX = rightRockerBackground.getWidth() / 2;
            rightCenterY = rightRockerBackground.getHeight() / 2;
            rightThumbHalfWidth = rightRocker.getWidth() / 2;
            rightThumbHalfHeight = rightRocker.getHeight() / 2;
            rightRockerReady = true;
        }

        // This uses the same formula as the left stick. For example, with a 300 px tall background
        // (centre 150) and a 60 px thumb (half 30), dy -1 gives top 150-30-120 = 0, and dy 1 gives
        // top 240 with the bottom at 300. The thumb spans the full background height.
        int left = rightCenterX - rightThumbHalfWidth + Math.round(dx * (rightCenterX - rightThumbHalfWidth));
        int top = rightCenterY - rightThumbHalfHeight + Math.round(dy * (rightCenterY - rightThumbHalfHeight));
        // layout() places the thumb directly in the parent's coordinates, without changing its
        // layout parameters.
        rightRocker.layout(left, top, left + rightThumbHalfWidth * 2, top + rightThumbHalfHeight * 2);
    }
}
