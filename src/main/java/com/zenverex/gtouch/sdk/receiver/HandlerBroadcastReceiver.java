/*
 * Forwards system broadcasts about Bluetooth links, the Bluetooth adapter and USB devices to a
 * DeviceEventListener, but only for devices whose Bluetooth name or USB product name passes
 * GamesirUtil.checkGTouchDeviceName. Connect, disconnect, attach and adapter on/off events are
 * passed on directly inside onReceive. A USB detach is handled on a new thread that reports the
 * detach, waits, then rescans USB devices and reports an attach again if a matching device is
 * found. The public usbDevice field is shared by onReceive and that thread, and both overwrite it.
 */
package com.zenverex.gtouch.sdk.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import listener.DeviceEventListener;

import com.zenverex.gtouch.device.usb.UsbDeviceScanner;
import com.zenverex.gtouch.device.usb.UsbHidDevice;
import com.zenverex.gtouch.sdk.GamesirUtil;
import com.zenverex.gwlibrary.log.LogUtil;

import java.util.List;

public class HandlerBroadcastReceiver extends BroadcastReceiver {

    private final static String logTag = "HandlerBroadcastReceiver";

    public HandlerBroadcastReceiver(DeviceEventListener listener) {
        this.listener = listener;
    }

    public static String getLogTag() {
        return logTag;
    }

    public DeviceEventListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(logTag, "onReceive action:" + intent.getAction());
        try {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) { //连接
                BluetoothDevice annectedDevices = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A null extra or a name that fails the check drops the event, so the listener
                // only hears about matching devices.
                if (annectedDevices != null && GamesirUtil.checkGTouchDeviceName(annectedDevices.getName())) {
                    listener.onHidConnected(annectedDevices);
                }
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) { //断开
                BluetoothDevice annectedDevices = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (annectedDevices != null && GamesirUtil.checkGTouchDeviceName(annectedDevices.getName())) {
                    listener.onHidDisConnected(annectedDevices);
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {// 手机蓝牙状态改变时
                // A missing extra reads as 0, and only the final STATE_ON and STATE_OFF values
                // reach the listener, so the turning-on and turning-off states are ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothEnableChanged(state == BluetoothAdapter.STATE_ON);
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {// USB插入
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice != null && GamesirUtil.checkGTouchDeviceName(usbDevice.getProductName())) {
                    LogUtil.i(logTag, "Usb device ATTACHED:" + usbDevice.getProductName());
                    listener.onUsbAttached(usbDevice);
                }else{
                    LogUtil.i(logTag, "Usb device ATTACHED device is null");
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {// USB拔出
                // The device goes into the shared field rather than a local so the anonymous
                // thread can read it and later replace it.
                usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // The work runs off the broadcast thread because it sleeps and rescans; an
                // exception here is wrapped in a RuntimeException and thrown on this worker
                // thread, outside the reach of the outer catch in onReceive.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        if (usbDevice != null && GamesirUtil.checkGTouchDeviceName(usbDevice.getProductName())) {
                            LogUtil.i(logTag, "Usb device DETACHED:" + usbDevice.getProductName());
                            try {
                                listener.onUsbDetached(usbDevice);
                                // Waits 100 ms after reporting the detach before the rescan that
                                // double-checks whether the controller is really unplugged.
                                Thread.sleep(100);
                                LogUtil.i(logTag, "二次确认，USB手柄是否拔出");
                                UsbDeviceScanner.scan(context, list -> handleDeviceList(list));
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }

                    private void handleDeviceList(List<UsbHidDevice> deviceList) {
                        // A null or empty scan result leaves the detach already reported as the
                        // final state.
                        if (deviceList == null || deviceList.size() == 0) {
                            return;
                        }
                        // Only the first scanned device is checked; if it passes the name check,
                        // onUsbAttached follows the onUsbDetached already sent, so listeners see
                        // the device come back.
                        usbDevice = deviceList.get(0).getUsbDevice();
                        if (usbDevice != null && GamesirUtil.checkGTouchDeviceName(usbDevice.getProductName())) {
                            listener.onUsbAttached(usbDevice);
                        }
                    }
                };
                thread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UsbDevice usbDevice;

}
