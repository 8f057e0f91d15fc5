/*
 * Android foreground service that owns one USB HID connection and queries the device over it.
 * connectToUsb starts an asynchronous open. On success it marks the shared USBDeviceManager device
 * as connected and sends a mode-switch report to matching products. It then runs
 * refreshDeviceInfo, which queries mode and versions by request and response and publishes a
 * DeviceStatusInfo through USBDeviceManager.updateStatus. The read and write helpers check
 * isConnected. The query helpers retry three times with a 500 ms timeout and fall back to "0.0" or
 * -1. usbHidDevice and connectionState are the shared state, and disconnect and reset clear both.
 */
package com.zenverex.gtouch.device.usb;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.bluetooth.model.FirmwareInfo;
import com.zenverex.gtouch.device.bluetooth.util.BluetoothByteUtil;
import com.zenverex.gwlibrary.log.LogUtil;

import java.util.ArrayList;

public class USBService extends Service {

    private static final String TAG = USBService.class.getSimpleName();

    /**
     * connectionState goes to CONNECTING in connectToUsb, to CONNECTED in the open callback, and
     * back to DISCONNECTED through disconnect or reset.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    /**
     * Command bytes; a reply is recognised when it echoes the command that was sent.
     */
    public static final int CMD_GET_FIRMWARE_VERSION = 0x8f;
    public static final int CMD_GET_DEVICE_VERSION = 0x90;
    public static final int CMD_GET_EXTRA_VERSION = 0x92;
    public static final int CMD_GET_MODE = 0x93;
    public static final int CMD_GET_BLE_VERSION = 0x9E;
    public static final int CMD_GET_DFU_VERSION = 0x9F;

    private final IBinder binder = new ServiceBinder();

    /**
     * Binder clients get the service instance itself from this binder, which works only for
     * callers in the same process.
     */
    public class ServiceBinder extends Binder {
        public USBService getService() {
            return USBService.this;
        }
    }

    private UsbHidDevice usbHidDevice;

    private int connectionState = STATE_DISCONNECTED;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs during creation, so the service stays in the foreground for its whole life;
        // onDestroy removes the notification.
        startForeground(1, createForegroundNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopForeground(true);
    }

    /**
     * Returns true once opening has begun, not when it succeeds; the outcome arrives through the
     * callback. A second call is refused only after a connection has completed, so a call made
     * while CONNECTING replaces the target device.
     */
    public boolean connectToUsb(UsbHidDevice device, ConnectCallback callback) {
        if (device == null) return false;

        Log.i(TAG, "connectToUSB device vid:" + device.getUsbDevice().getVendorId() + ",pid:" + device.getUsbDevice().getProductId() + ",mConnectionState:" + connectionState);
        if (connectionState == STATE_CONNECTED) {
            Log.i(TAG, "connectToUSB false mConnectionState:" + connectionState);
            return false;
        }

        connectionState = STATE_CONNECTING;
        usbHidDevice = device;

        // Wraps the caller's callback so the service's own setup runs before the caller hears of
        // the result.
        usbHidDevice.open(this, new ConnectCallback() {
            @Override
            public void onConnected(UsbHidDevice device) {
                LogUtil.i(TAG, "onUsbHidDeviceConnected");
                // State must become CONNECTED before switchToHidMode and refreshDeviceInfo,
                // because their writes and reads go through isConnected. The caller's callback
                // fires only after the device info has been queried and published.
                connectionState = STATE_CONNECTED;

                USBDeviceManager.setUsbConnected(device,true);
                switchToHidMode();
                refreshDeviceInfo();
                if (callback != null) {
                    callback.onConnected(device);
                }
                LogUtil.i(TAG, "USB Connect success!");
            }

            @Override
            public void onConnectFailed(UsbHidDevice device) {
                LogUtil.w(TAG, "onUsbHidDeviceConnectFailed");
                // Failure clears the manager flag and notifies the caller. reset then closes the
                // device and returns to DISCONNECTED, so a new attempt is accepted.
                USBDeviceManager.setUsbConnected(device,false);

                if (callback != null) {
                    callback.onConnectFailed(device);
                }
                reset();
                LogUtil.i(TAG, "USB Connect Failed!");
            }
        });

        return true;
    }

    public boolean connect(UsbHidDevice device) {
        return connectToUsb(device, null);
    }

    /**
     * With no open, connected device this returns a zero-filled buffer of the requested length
     * instead of null, so callers must judge the content rather than check for null.
     */
    public byte[] readData(int len) {
        if (usbHidDevice == null) {
            LogUtil.w(TAG, "Read data fail mUsbHidDevice is null");
            return new byte[len];
        } else if (!isConnected()) {
            LogUtil.w(TAG, "Read data fail is not connected");
            return new byte[len];
        }

        return usbHidDevice.read(len);
    }

    public byte[] readDataWithTimeout(int len, int timeout) {
        if (usbHidDevice == null) {
            LogUtil.w(TAG, "Read data fail mUsbHidDevice is null");
            return new byte[len];
        } else if (!isConnected()) {
            LogUtil.w(TAG, "Read data fail is not connected");
            return new byte[len];
        }

        return usbHidDevice.read(len, timeout);
    }

    /**
     * Returns false without writing when there is no connected device; otherwise returns the HID
     * write result.
     */
    public boolean writeData(byte[] data) {
        if (usbHidDevice == null) {
            LogUtil.w(TAG, "Write data fail mUsbHidDevice is null");
            return false;
        } else if (!isConnected()) {
            LogUtil.w(TAG, "Write data fail is not connected");
            return false;
        }

        return usbHidDevice.write(data);
    }

    /**
     * The channel is registered before the builder uses the same channel id; Android keeps an
     * existing channel with that id, so repeated creation adds none.
     */
    private Notification createForegroundNotification() {
        NotificationChannel channel = new NotificationChannel(
                "Gamesir-USB-Service", "Kestrel USB Service", NotificationManager.IMPORTANCE_DEFAULT
        );

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Gamesir-USB-Service");
        builder.setOngoing(true);
        builder.setSmallIcon(android.R.mipmap.sym_def_app_icon);
        builder.setCategory("service");

        return builder.build();
    }

    /**
     * Sends CMD_GET_FIRMWARE_VERSION and accepts a reply whose first byte echoes it, joining the
     * next two bytes as major.minor: a reply 8F 01 0C gives "1.12". Makes up to three tries of 500
     * ms each; an exception only counts as a failed try, and "0.0" is returned when none succeed.
     */
    private String readFirmwareVersion() {
        for (int i = 0; i < 3; i++) {
            byte[] reqData = new byte[]{(byte) CMD_GET_FIRMWARE_VERSION};
            try {
                writeData(reqData);
                byte[] data = readDataWithTimeout(64, 500);
                if ((data[0] & 0xff) == CMD_GET_FIRMWARE_VERSION && data.length >= 3) {
                    return (data[1] & 0xff) + "." + (data[2] & 0xff);
                } else {
                    LogUtil.w(TAG, "Failed to get ver code," + "read data:" + BluetoothByteUtil.bytesToString(data, " "));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "0.0";//读不到固件版本
    }

    /**
     * Accepts a reply whose second byte is CMD_GET_DFU_VERSION and joins bytes 2 and 3, so values
     * 2 and 5 give "2.5"; after three failed tries it returns "0.0".
     */
    private String readSlaveVersion() {
        for (int i = 0; i < 3; i++) {
            byte[] reqData = new byte[]{};
            try {
                writeData(reqData);
                byte[] data = readDataWithTimeout(64, 500);
                if ((data[1] & 0xff) == CMD_GET_DFU_VERSION && data.length >= 4) { // 从机
                        return (data[2] & 0xff) + "." + (data[3] & 0xff);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "0.0";
    }

    /**
     * The reply needs the expected tag in byte 0 and a length of exactly 20. The version comes
     * from bytes 11 and 12 with byte 12 as the major part, so 3 and 2 give "2.3".
     */
    private String readDfuVersion() {
        for (int i = 0; i < 3; i++) {
            byte[] reqData = new byte[]{0x01, 0x01};
            byte[] ver = new byte[2];
            try {
                writeData(reqData);
                byte[] data = readDataWithTimeout(64, 500);
                if ((data[0] & 0xff) == 0xC9 && data.length == 20) {
                    ver[0] = data[11];
                    ver[1] = data[12];
                    return (ver[1] & 0xff) + "." + (ver[0] & 0xff);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "0.0";
    }
    /**
     * Needs a reply that echoes the request's first byte, and returns any mode byte other than 1
     * directly. For 1, a product-name test may return 3 after one write; otherwise another write
     * comes before a repeated request whose reply byte is returned. Three failed rounds give -1.
     */
    private int readMode() {
        String TAG = USBService.TAG;
        for (int i = 0; i < 3; i++) {
            byte[] reqData = new byte[]{0x09, 0x00};
            try {
                writeData(reqData);
                byte[] data = readDataWithTimeout(64, 500);
                if ((data[0] & 0xff) == 0x09) {
                    if ((data[1] & 0xff) != 1) {
                        return (data[1] & 0xff);
                    } else {
                        if (usbHidDevice == null
                                || usbHidDevice.getUsbDevice() == null
                                || usbHidDevice.getUsbDevice().getProductName() == null) {
                        } else if (usbHidDevice.getUsbDevice().getProductName().toLowerCase().contains("".toLowerCase())) {
                            LogUtil.d(TAG, "");
                            writeData(new byte[]{});
                            return 0x03;
                        }
                    }
                    writeData(new byte[]{});
                    writeData(reqData);
                    byte[] data1 = readDataWithTimeout(64, 500);
                    if ((data1[0] & 0xff) == 0x09) {
                        return data1[1];
                    }
                } else {
                    LogUtil.w(TAG, "Failed to get mode," + "read data:" + BluetoothByteUtil.bytesToString(data, " "));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
    /**
     * Same exchange and parsing as readSlaveVersion, with a log line after all three tries fail.
     */
    private String readFirmwareVersionFallback() {
        for (int i = 0; i < 3; i++) {
            byte[] reqData = new byte[]{};
            try {
                writeData(reqData);
                byte[] data = readDataWithTimeout(64, 500);
                if ((data[1] & 0xff) == CMD_GET_DFU_VERSION && data.length >= 4) { // 从机
                    return (data[2] & 0xff) + "." + (data[3] & 0xff);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "");
        return "0.0";
    }

    /**
     * Sends one fixed report only to products whose lowercase name passes the test here; a missing
     * UsbDevice or name skips it, and the write result is only logged.
     */
    private void switchToHidMode() {
        if (usbHidDevice == null || usbHidDevice.getUsbDevice() == null) return;
        String name = usbHidDevice.getUsbDevice().getProductName();
        if (name == null) return;
        name = name.toLowerCase();
        if (name.contains("".toLowerCase()) || name.equalsIgnoreCase("Nubia Gamepad")) {
            try {
                boolean ret = writeData(new byte[]{0x02, 0x00, 0x04, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff});
                LogUtil.i(TAG, "switchHIDMode: " + ret);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes and drops the device so that later reads and writes fail their checks; with no device
     * open it only resets the state.
     */
    public void disconnect() {
        if (usbHidDevice != null) {
            usbHidDevice.close();
            usbHidDevice = null;
        }
        connectionState = STATE_DISCONNECTED;
    }

    public void reset() {
        disconnect();
        connectionState = STATE_DISCONNECTED;
    }

    /**
     * Chooses queries by product name. DFU-named devices report only the firmware version, and PD
     * DFU names skip every query and keep the defaults. Other devices read the mode and versions,
     * plus the extra version for the names listed. Every path publishes a status, even one of
     * "0.0" versions and mode -1.
     */
    public void refreshDeviceInfo() {
        if (usbHidDevice == null || usbHidDevice.getUsbDevice() == null) return;
        String name = usbHidDevice.getUsbDevice().getProductName();
        String firmwareVersion = "0.0";
        String slaveVersion =  "0.0";
        String dfuVersion = "0.0";
        int mode = -1;
        if (name != null) {
            boolean isDfUDevice = name.toLowerCase().contains("GAMESIR DFU".toLowerCase())
                    || name.equals("")
                    || name.equals("")
                    || name.equals("Redmagic USB DFU")
                    || name.equals("")
                    || name.equals("")
                    || name.equals("Nubia USB DFU");
            boolean isPDDfuDevice = name.equals("") || name.equals("Redmagic PD DFU");
            if (isDfUDevice) {
                firmwareVersion = readFirmwareVersion();
            } else if (!isPDDfuDevice) {
                // For these devices firmwareVersion comes from readDfuVersion; readFirmwareVersion
                // is used only on the DFU-named path.
                mode = readMode();
                firmwareVersion = readDfuVersion();
                slaveVersion = readSlaveVersion();
                if (name.equalsIgnoreCase("")
                    || name.equalsIgnoreCase("")
                    || name.equalsIgnoreCase("Nubia Gamepad")
                ){
                    dfuVersion = readFirmwareVersionFallback();
                }
            }
        }
        DeviceStatusInfo statusInfo = new DeviceStatusInfo();
        statusInfo.setMode(mode);
        statusInfo.setFirmware(firmwareVersion);
        statusInfo.setBleVer(slaveVersion);
        // Three entries in fixed order: main, slave, then the extra version, each with the same
        // true flag.
        ArrayList<FirmwareInfo> firmwareInfo = new ArrayList<>();
        firmwareInfo.add(new FirmwareInfo("main", firmwareVersion, true)); //主控
        firmwareInfo.add(new FirmwareInfo("slave", slaveVersion, true));
        firmwareInfo.add(new FirmwareInfo("", dfuVersion, true));
        statusInfo.setFirmwareInfo(firmwareInfo);
        // Passes the status to USBDeviceManager, which stores it on the current wrap and queues
        // listener calls.
        USBDeviceManager.updateStatus(statusInfo);
    }

    /**
     * Every read and write check goes through this; connectionState is not consulted.
     */
    public boolean isConnected() {
        return usbHidDevice != null && usbHidDevice.isConnected();
    }
}
