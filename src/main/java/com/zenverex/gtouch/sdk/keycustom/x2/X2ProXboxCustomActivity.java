/*
 * Screen for choosing between an Xbox and a Switch key layout on a USB gamepad. onCreate registers
 * the USB listener, binds the views and then checks the current device. A USB device that is not
 * yet GCM-connected is connected first, a device of type NOT closes the screen with a toast, and
 * any other device goes straight to a query whose result checks the matching radio button. Tapping
 * the setup view disables it and sends status 16 for Xbox or 4 otherwise. KeyReplaceCallback then
 * re-enables the view and re-selects the layout.
 */
package com.zenverex.gtouch.sdk.keycustom.x2;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.zenverex.gtouch.device.usb.ConnectCallback;
import com.zenverex.gtouch.device.usb.USBDeviceManager;
import com.zenverex.gtouch.device.usb.UsbDeviceScanner;
import com.zenverex.gtouch.device.usb.UsbHidDevice;
import com.zenverex.gtouch.sdk.BaseActivity;
import com.zenverex.gtouch.sdk.R;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;
import com.zenverex.gtouch.sdk.ota.utils.ToastUtils;
import com.zenverex.gwlibrary.log.LogUtil;

public class X2ProXboxCustomActivity extends BaseActivity {
    private static final String TAG = "X2ProXboxCustomActivity";
    /**
     * Built with this activity as its target, added in onCreate and removed in onDestroy, so it is
     * dropped when the screen is destroyed.
     */
    USBDeviceManager.DeviceListener usbListener = new UsbConnectionListener(this, "X2ProXboxCustomActivity");

    private RadioButton xboxLayoutRadio;
    private RadioButton switchLayoutRadio;
    private View userView;

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridges for KeyReplaceCallback, a separate class that cannot reach the private
     * userView field or updateLayoutSelection directly.
     */
    public static View getUserView(X2ProXboxCustomActivity activity) {
        return activity.userView;
    }

    public static void selectLayout(X2ProXboxCustomActivity activity, int status) {
        activity.updateLayoutSelection(status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         LogUtil.i(TAG, "X2TypeCKeyCustomActivity onCreate");
         setContentView(R.layout.activity_x2proxbox_key_custom);
         // Registered before initialize, so a device change that arrives during the connection
         // check still reaches the listener.
         registerUsbListener();
         initialize();
    }

    @Override
    public void onDestroy() {
        unregisterUsbListener();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "X2TypeCKeyCustomActivity onResume");
        super.onResume();
    }

    private void registerUsbListener() {
        USBDeviceManager.addListener(usbListener);
    }

    private void unregisterUsbListener() {
        USBDeviceManager.removeListener(usbListener);
    }

    private void initialize() {
        bindViews();
        checkDeviceConnection();
    }

    private void bindViews() {
        xboxLayoutRadio = (RadioButton) findViewById(R.id.cb_xbox_key_layout);
        switchLayoutRadio = (RadioButton) findViewById(R.id.cb_switch_key_layout);
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClick(view));
        userView = findViewById(R.id.tv_user);
        userView.setOnClickListener(view -> onSetupClick(view));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSetupClick(View view) {
        // Blocks repeated taps until KeyReplaceCallback reports success or failure and re-enables
        // the view.
        userView.setEnabled(false);
        applyLayoutSelection();
    }

    private void applyLayoutSelection() {
        // If Xbox is checked this sends 16, otherwise 4, including when neither radio is checked.
        // updateLayoutSelection maps 16 back to Xbox and 4 to Switch, so the chosen radio stays
        // checked after the callback.
        int status = xboxLayoutRadio.isChecked() ? 16 : 4;
        setKeyReplaceStatus(status);
    }

    private void setKeyReplaceStatus(int status) {
        KeyReplaceClient.setKeyReplaceStatus(
                getApplicationContext(),
                status,
                new KeyReplaceCallback(this)
        );
    }

    private void checkDeviceConnection() {
        USBDeviceManager.DeviceWrap device = USBDeviceManager.getCurrentDevice();
        LogUtil.i(TAG, "onCreate be called connect type:" + device.connectType +
                " connect name:" + device.getProductName2());

        // An unconnected USB device must be connected before it can be queried, so here the query
        // runs from onConnected. A failed connect closes the screen without a toast.
        if (device.connectType == USBDeviceManager.ConnectType.USB && !device.isGcmConnected()) {
            connectDevice(USBDeviceManager.getCurrentDevice());
        } else if (USBDeviceManager.getCurrentDevice().connectType == USBDeviceManager.ConnectType.NOT) {
            showDeviceDisconnectedAndFinish();
        } else {
            queryKeyReplaceStatus();
        }
    }

    private void connectDevice(USBDeviceManager.DeviceWrap device) {
        UsbDeviceScanner.getInstance().connectDevice(this, device.device,
                new ConnectCallback() {
                    @Override
                    public void onConnected(UsbHidDevice device) {
                        queryKeyReplaceStatus();
                    }

                    @Override
                    public void onConnectFailed(UsbHidDevice device) {
                        finish();
                    }
                });
    }

    private void showDeviceDisconnectedAndFinish() {
        ToastUtils.show(
                getApplicationContext(),
                getString(R.string.gtouch_str_device_disconnect),
                Toast.LENGTH_SHORT
        );
        finish();
    }

    private void queryKeyReplaceStatus() {
        KeyReplaceClient.queryKeyReplaceStatus(getApplicationContext(), new DEResponse<KeyReplaceStatus, Exception>() {

            @Override
            public void onSuccessful(KeyReplaceStatus keyReplaceStatus) {
                LogUtil.i(TAG, "Query key replace status success,key replace status:"
                        + keyReplaceStatus.getStatus());
                int status = keyReplaceStatus.getStatus();
                // The status is copied to a local variable before the UI-thread hop, so the posted
                // lambda captures the int value alone.
                runOnUiThread(() -> applyKeyReplaceStatus(status));
            }

            @Override
            public void onFailed(Exception exception) {
                // On failure nothing is selected, so the radios keep whatever state the layout
                // gave them.
                LogUtil.i(TAG, "Query key replace status failed,exception:" + exception);
            }

            private void applyKeyReplaceStatus(int status) {
                updateLayoutSelection(status);
            }
        });
    }

    /**
     * 根据从模拟手柄查询到的映射状态去选择自定义按键布局
     */
    private void updateLayoutSelection(int status) {
        // Statuses 2, 8 and 16 all select Xbox and 4 selects Switch, while any other value leaves
        // both radios unchanged. For example, a queried 8 checks Xbox, and pressing setup then
        // sends 16.
        switch (status) {
            case 2:
            case 8:
            case 16:
                xboxLayoutRadio.setChecked(true);
                break;
            case 4:
                switchLayoutRadio.setChecked(true);
                break;
        }
    }
}
