/*
 * Shows the live state of a gamepad on a test screen: buttons are marked through their selected
 * state, D-pad arrows appear while held, triggers fill progress bars and show a 0 to 255 reading,
 * and the two stick thumbs move inside their backgrounds. Input arrives by two routes: standard
 * Android key and motion events, and SppDataHelper callbacks. The callbacks are posted as messages
 * to a main-looper handler, which replays them into onKeyDown, onKeyUp or the stick and trigger
 * updates. The listener and a disconnect watcher are registered in onCreate and removed in
 * onDestroy, and initViews must have found the views before any event is handled.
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
import com.zenverex.gtouch.device.bluetooth.util.SppDataHelper;
import com.zenverex.gtouch.sdk.BaseActivity;
import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gwlibrary.log.LogUtil;

public class BluetoothGamePadTestActivity extends BaseActivity implements SppDataHelper.SppDataListener {
    private static final String TAG = "BluetoothGamePadTestActivity";
    private ProgressBar l2ProgressBar;
    private TextView l2Text;
    private ProgressBar r2ProgressBar;
    private TextView r2Text;
    /**
     * Button views whose selected state shows whether each button is held; tvC and tvZ follow
     * SELECT and START, and tvL3 and tvR3 follow the stick clicks.
     */
    public TextView tvA, tvB, tvX, tvY, tvC, tvZ, tvL1, tvR1, tvL3, tvR3;
    // 方向盘
    private View steeringUp, steeringDown, steeringLeft, steeringRight;

    // 左边摇杆
    private View leftRockerBackground, leftRocker;
    private boolean leftRockerReady;
    /**
     * Cached half sizes in pixels of the stick background and its thumb, filled by the first move
     * call.
     */
    private int leftRockerHalfWidth;
    private int leftRockerHalfHeight;
    private int leftThumbHalfWidth;
    private int leftThumbHalfHeight;

    // 右边摇杆
    private View rightRockerBackground, rightRocker;
    private boolean rightRockerReady;
    private int rightRockerHalfWidth;
    private int rightRockerHalfHeight;
    private int rightThumbHalfWidth;
    private int rightThumbHalfHeight;

    /**
     * Replays SppDataHelper callbacks on the main thread. arg1 selects the kind: 0 is key down, 1
     * is key up and 2 is an axis sample; any other value is ignored.
     */
    private final Handler eventHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 0:
                    KeyEvent downKeyEvent = (KeyEvent) msg.obj;
                    onKeyDown(downKeyEvent.getKeyCode(), downKeyEvent);
                    break;
                case 1:
                    KeyEvent upKeyEvent = (KeyEvent) msg.obj;
                    onKeyUp(upKeyEvent.getKeyCode(), upKeyEvent);
                    break;
                case 2:
                    AxisEvent event = (AxisEvent) msg.obj;
                    float leftDX = event.getLeft3DX();
                    float leftDY = event.getLeft3DY();
                    // The right stick comes from the event's Z and RZ values, the same axes
                    // onGenericMotionEvent uses for it.
                    float rightDX = event.getRight3DZ();
                    float rightDY = event.getRight3DRZ();
                    float l2 = event.getL2();
                    float r2 = event.getR2();
                    // Triggers run from 0 to 1: the bar gets value times 100 and the label value
                    // times 255, both truncated, so 0.5 shows progress 50 and text 127.
                    l2ProgressBar.setProgress((int) (l2 * 100));
                    l2Text.setText(String.valueOf((int) (l2 * 255)));
                    r2ProgressBar.setProgress((int) (r2 * 100));
                    r2Text.setText(String.valueOf((int) (r2 * 255)));

                    // The thumbs are moved on every axis sample after the triggers are updated,
                    // even when the sticks have not changed.
                    BluetoothGamePadTestActivity.this.moveLeftThumb(leftDX, leftDY);
                    BluetoothGamePadTestActivity.this.moveRightThumb(rightDX, rightDY);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static bridge that lets code outside the class reach the private back handler, which behaves
     * like a system back press.
     */
    public static void dispatchBackClick(BluetoothGamePadTestActivity bluetoothGamePadTestActivity, View v) {
        bluetoothGamePadTestActivity.onBackClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtouch_activity_gamepad_test);
        initViews();
        // 注册监听
        SppDataHelper.addListener(this);
        // The watcher is registered under TAG, the same key onDestroy passes to removeWatcher.
        BTDeviceManager.addWatcher(new DisconnectWatcher(this, TAG));
        ConfigUtil.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Both registrations from onCreate are undone before the superclass teardown runs.
        SppDataHelper.removeListener(this);
        BTDeviceManager.removeWatcher(TAG);
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        LogUtil.i(TAG, "onGenericMotionEvent event:" + event);
        // Hover and scroll actions return false, so they go on to the default handling. Every
        // other motion event updates the whole display and returns true.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE
                || event.getAction() == MotionEvent.ACTION_HOVER_EXIT || event.getAction() == MotionEvent.ACTION_SCROLL) {
            return false;
        }
        //方向盘开关
        float xDirection = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float yDirection = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        //滚轮摇杆
        float leftDX = event.getAxisValue(MotionEvent.AXIS_X);
        float leftDY = event.getAxisValue(MotionEvent.AXIS_Y);
        float rightDX = event.getAxisValue(MotionEvent.AXIS_Z);
        float rightDY = event.getAxisValue(MotionEvent.AXIS_RZ);

        // Controllers report triggers on different axes. BRAKE is read first, and LTRIGGER only
        // when BRAKE is exactly 0; R2 likewise tries GAS, then THROTTLE, then RTRIGGER. A pad that
        // fills only LTRIGGER still shows its value.
        float l2 = event.getAxisValue(MotionEvent.AXIS_BRAKE);
        if (l2 == 0) {
            l2 = event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
        }

        float r2 = event.getAxisValue(MotionEvent.AXIS_GAS);
        if (r2 == 0) {
            r2 = event.getAxisValue(MotionEvent.AXIS_THROTTLE);
        }
        if (r2 == 0) {
            r2 = event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
        }
        LogUtil.i(TAG, "onGenericMotionEvent xAxis2:" + leftDX + ",yAxis2:" + leftDY + ",xAxis3:" + rightDX + ",yAxis3:" + rightDY);

        l2ProgressBar.setProgress((int) (l2 * 100));
        l2Text.setText(String.valueOf((int) (l2 * 255)));
        r2ProgressBar.setProgress((int) (r2 * 100));
        r2Text.setText(String.valueOf((int) (r2 * 255)));

        //方向盘
        steeringUp.setVisibility(yDirection == -1.0 ? View.VISIBLE : View.GONE);
        // The hat reports -1, 0 or 1 per axis, and each arrow here is shown only on an exact
        // match. Up (y -1) and down (y 1) are never shown together, and any in-between value hides
        // both.
        steeringDown.setVisibility(yDirection == 1.0 ? View.VISIBLE : View.GONE);
        steeringLeft.setVisibility(xDirection == -1.0 ? View.VISIBLE : View.GONE);
        steeringRight.setVisibility(xDirection == 1.0 ? View.VISIBLE : View.GONE);

        //左右摇杆
        moveLeftThumb(leftDX, leftDY);
        moveRightThumb(rightDX, rightDY);

        // Returning true marks the event as handled, so it is not passed on to the default
        // handling.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceLifecycle.get(this).pause();
    }

    @Override
    public void onResume() {
        DeviceLifecycle.get(this).resume();
        super.onResume();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Places the left thumb inside its background. Axis values span -1..1 and move the thumb centre
     * by up to the background's half size less the thumb's. For example, a half width of 100 and a
     * 40 px thumb with x at 0.5 put the thumb's left edge at 120.
     */
    public void moveLeftThumb(Float leftDX, Float leftDY) {
        LogUtil.d(TAG, new StringBuilder("摇杆x值为：").append(leftDX).append(",摇杆y值为: ").append(leftDY)
                .append(",rl_rocker_width is ").append(leftRockerHalfWidth).append(",rl_rocker_height is ")
                .append(leftRockerHalfHeight).toString());

        // Sizes are measured on the first call, and again while the half width is still 0, because
        // a view reports width 0 until it has been laid out. After that the cached halves are
        // reused for every move.
        if (!leftRockerReady || leftRockerHalfWidth == 0) {
            leftRockerHalfWidth = leftRockerBackground.getWidth() / 2;
            leftRockerHalfHeight = leftRockerBackground.getHeight() / 2;
            leftThumbHalfWidth = leftRocker.getWidth() / 2;
            leftThumbHalfHeight = leftRocker.getHeight() / 2;
            leftRockerReady = true;
        }

        int left = leftRockerHalfWidth - leftThumbHalfWidth + roundToPixels(leftDX * (leftRockerHalfWidth - leftThumbHalfWidth));
        int top = leftRockerHalfHeight - leftThumbHalfHeight + roundToPixels(leftDY * (leftRockerHalfHeight - leftThumbHalfHeight));
        // layout() sets the thumb's bounds directly in its parent's coordinates, keeping its size.
        // With a 200 px background and a 40 px thumb, x = -1 gives left 0, and x = 1 gives left
        // 160 and right 200.
        leftRocker.layout(left, top, left + leftThumbHalfWidth * 2, top + leftThumbHalfHeight * 2);
    }

    /**
     * Same placement as moveLeftThumb, for the right stick with its own cached sizes. For a 200 px
     * tall background and a 40 px thumb, y = -1 gives top 0, and y = 0.25 gives top 80 + 20 = 100.
     */
    public void moveRightThumb(Float rightDX, Float rightDY) {
        if (!rightRockerReady || rightRockerHalfWidth == 0) {
            rightRockerHalfWidth = rightRockerBackground.getWidth() / 2;
            rightRockerHalfHeight = rightRockerBackground.getHeight() / 2;
            rightThumbHalfWidth = rightRocker.getWidth() / 2;
            rightThumbHalfHeight = rightRocker.getHeight() / 2;
            rightRockerReady = true;
        }
        int left = rightRockerHalfWidth - rightThumbHalfWidth + roundToPixels(rightDX * (rightRockerHalfWidth - rightThumbHalfWidth));
        int top = rightRockerHalfHeight - rightThumbHalfHeight + roundToPixels(rightDY * (rightRockerHalfHeight - rightThumbHalfHeight));
        rightRocker.layout(left, top, left + rightThumbHalfWidth * 2, top + rightThumbHalfHeight * 2);
    }

    /**
     * Shows the press through the view's selected state, then logs the key code followed by "up"
     * or "down"; keyCode is used only for the log text.
     */
    private static void showKeyState(TextView view, boolean pressed, int keyCode, String state) {
        view.setSelected(pressed);
        LogUtil.e("key", keyCode + state);
    }

    /**
     * Math.round rounds halves upward, so 39.5 gives 40 and -39.5 gives -39, keeping a stick
     * offset within half a pixel of the exact value.
     */
    private static int roundToPixels(float value) {
        return Math.round(value);
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this, 0));

        // 左边摇杆
        leftRockerBackground = findViewById(R.id.iv_left_rocker_background);
        leftRocker = findViewById(R.id.iv_left_rocker);

        // 右边摇杆
        rightRockerBackground = findViewById(R.id.iv_right_rocker_background);
        rightRocker = findViewById(R.id.iv_right_rocker);

        // 方向盘
        steeringUp = findViewById(R.id.iv_steering_wheel_up);
        steeringDown = findViewById(R.id.iv_steering_wheel_down);
        steeringLeft = findViewById(R.id.iv_steering_wheel_left);
        steeringRight = findViewById(R.id.iv_steering_wheel_right);
        l2ProgressBar = findViewById(R.id.progressBarL2thumb);
        l2Text = findViewById(R.id.tvL2thumb);
        r2ProgressBar = findViewById(R.id.progressBarR2thumb);
        r2Text = findViewById(R.id.tvR2thumb);

        tvA = findViewById(R.id.tv_A);
        tvB = findViewById(R.id.tv_B);
        tvX = findViewById(R.id.tv_X);
        tvY = findViewById(R.id.tv_Y);
        tvC = findViewById(R.id.tv_C);
        tvZ = findViewById(R.id.tv_Z);
        tvL1 = findViewById(R.id.tv_L1);
        tvL3 = findViewById(R.id.tv_L3);
        tvR1 = findViewById(R.id.tv_R1);
        tvR3 = findViewById(R.id.tv_R3);

        // The stick-click labels are set in code to LS and RS, replacing whatever text the layout
        // gives them.
        tvL3.setText("LS");
        tvR3.setText("RS");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The switch reads the event's own key code rather than the keyCode parameter.
        // eventHandler passes that same code, so both input routes behave alike.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_A:
                showKeyState(tvA, false, event.getKeyCode(), "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                showKeyState(tvB, false, event.getKeyCode(), "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                showKeyState(tvX, false, event.getKeyCode(), "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                showKeyState(tvY, false, event.getKeyCode(), "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                showKeyState(tvC, false, event.getKeyCode(), "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                showKeyState(tvZ, false, event.getKeyCode(), "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                showKeyState(tvL1, false, event.getKeyCode(), "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                showKeyState(tvR1, false, event.getKeyCode(), "up");
                break;
            // Trigger keys are only logged; how far they are pulled is shown from the axis values
            // instead.
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_R2:
                LogUtil.e("key", event.getKeyCode() + "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                showKeyState(tvL3, false, event.getKeyCode(), "up");
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                showKeyState(tvR3, false, event.getKeyCode(), "up");
                break;
            // Releasing a D-pad direction hides the arrow that onKeyDown showed.
            case KeyEvent.KEYCODE_DPAD_UP:
                steeringUp.setVisibility(View.GONE);
                LogUtil.e("key", event.getKeyCode() + "up");
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                steeringDown.setVisibility(View.GONE);
                LogUtil.e("key", event.getKeyCode() + "up");
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                steeringLeft.setVisibility(View.GONE);
                LogUtil.e("key", event.getKeyCode() + "up");
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                steeringRight.setVisibility(View.GONE);
                LogUtil.e("key", event.getKeyCode() + "up");
                break;
        }
        // Every key, known or not, is reported as handled.
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_A:
                showKeyState(tvA, true, event.getKeyCode(), "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                showKeyState(tvB, true, event.getKeyCode(), "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                showKeyState(tvX, true, event.getKeyCode(), "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                showKeyState(tvY, true, event.getKeyCode(), "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                showKeyState(tvC, true, event.getKeyCode(), "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                showKeyState(tvZ, true, event.getKeyCode(), "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                showKeyState(tvL1, true, event.getKeyCode(), "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                showKeyState(tvR1, true, event.getKeyCode(), "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_R2:
                LogUtil.e("key", event.getKeyCode() + "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                showKeyState(tvL3, true, event.getKeyCode(), "down");
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                showKeyState(tvR3, true, event.getKeyCode(), "down");
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                steeringUp.setVisibility(View.VISIBLE);
                LogUtil.e("key", event.getKeyCode() + "down");
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                steeringDown.setVisibility(View.VISIBLE);
                LogUtil.e("key", event.getKeyCode() + "down");
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                steeringLeft.setVisibility(View.VISIBLE);
                LogUtil.e("key", event.getKeyCode() + "down");
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                steeringRight.setVisibility(View.VISIBLE);
                LogUtil.e("key", event.getKeyCode() + "down");
                break;
        }
        // This method returns true without calling the superclass, so the default back handling
        // does not run, and Back is handled here by finishing the activity. Unlike the switch
        // above, this check uses the keyCode parameter.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onGamesirKeyDown(int index, KeyEvent event) {
        // Each callback wraps its event in a message for eventHandler, so the view changes run on
        // the main thread whatever thread the helper calls from; arg1 0 means key down.
        Message msg = eventHandler.obtainMessage();
        msg.arg1 = 0;
        msg.obj = event;
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onGamesirKeyUp(int index, KeyEvent event) {
        Message msg = eventHandler.obtainMessage();
        msg.arg1 = 1;
        msg.obj = event;
        eventHandler.sendMessage(msg);
    }

    @Override
    public void onGamesir3D(int index, AxisEvent event) {
        Message msg = eventHandler.obtainMessage();
        // arg1 2 routes the axis sample to the trigger and stick update.
        msg.arg1 = 2;
        msg.obj = event;
        eventHandler.sendMessage(msg);
    }

    /**
     * Mouse and touchpad callbacks from SppDataHelper are accepted but not shown on this screen.
     */
    @Override
    public void onMouseModeChange(int mode) {

    }

    @Override
    public void onMouseData(int gamepadIndex, int left, int width, int height) {

    }

    @Override
    public void onGamesirTouchPad(int gamepadIndex, int x, int y, int type) {

    }

    @Override
    public void onGamesirMouseData(int gamepadIndex, int x, int y, int mouseMode, int leftRight) {

    }
}
