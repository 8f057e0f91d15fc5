/*
 * Runs a BLE firmware upgrade on top of the Jieli BluetoothOTAManager. Connect, disconnect, write
 * and GATT lookups go through a BleManager, and BLE connection, notification and MTU events are
 * fed back into the SDK. startOTA runs on the calling thread and blocks on a ConditionVariable
 * while callbacks scan, pick a device with a DeviceFilter, connect and report the firmware
 * version; those callbacks call open() to let it continue. The shared otaState field tells the
 * callbacks which step is waiting. Upgrade events pass through an internal wrapper that handles
 * reconnects before forwarding them to the caller's callback.
 */
package com.zenverex.jieliota;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.ConditionVariable;
import android.util.Log;

import androidx.activity.result.d_2;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.zenverex.gwlibrary.log.LogUtil;
import com.zenverex.jieliota.otasdk.tool.ota.ble.BleManager;
import com.zenverex.jieliota.otasdk.tool.ota.ble.interfaces.BleEventCallback;
import com.zenverex.jieliota.otasdk.tool.ota.ble.model.BleScanInfo;

import callbacks.BluetoothEventCallback;
import callbacks.UpgradeCallback;

import errors.OtaError;

import java.util.UUID;

@SuppressLint("MissingPermission")
public class OtaManager extends BluetoothOTAManager {

    private static final String TAG = "OtaManager.this";

    /**
     * Values of otaState. Each callback acts only in the states it tests: discovery connects only
     * in TO_CONNECT or TO_RECONNECT, and a BLE connection change releases the wait only in
     * CHECK_FAILED_TO_DISCONNECT.
     */
    private static final int OTA_STATE_STOP = 0;
    private static final int OTA_STATE_TO_CONNECT = 1;
    private static final int OTA_STATE_CHECK_DEVICE = 2;
    private static final int OTA_STATE_CHECK_FAILED_TO_DISCONNECT = 3;
    private static final int OTA_STATE_CONNECTING = 4;
    private static final int OTA_STATE_TO_RECONNECT = 5;
    private static final int OTA_STATE_UPGRADING = 6;
    /**
     * Scan length in milliseconds. startOTA waits three times this (30000 ms) for a connection and
     * half of it (5000 ms) for a disconnect.
     */
    private static final long SCAN_PERIOD = 10 * 1000;

    /**
     * Shared between startOTA and the callbacks, which read it to decide whether to connect, open
     * the gate or resume the upgrade.
     */
    private int otaState = OTA_STATE_STOP;

    private final BleManager mBleManager;
    /**
     * One gate shared by startOTA and the callbacks: block() closes it and waits, and open()
     * releases the waiting thread.
     */
    private final ConditionVariable pLock = new ConditionVariable();

    /**
     * While null, startOTA cancels at once, checkDevice rejects every device and the version check
     * passes.
     */
    private DeviceFilter deviceFilter;

    /**
     *  阻塞直到受调用 {@link #open()}
     */
    public void block() {
        // Closing first discards any open() that came before this call, so only an open() issued
        // after it ends the wait.
        this.pLock.close();
        this.pLock.block();
    }

    /**
     * 阻塞直到被调用者 {@link #open()}
     * 或超时
     */
    public void block(long timeout) {
        // The timeout is in milliseconds. The result of block(timeout) is ignored, so the caller
        // cannot tell a timeout from an open() and must recheck its condition.
        this.pLock.close();
        this.pLock.block(timeout);
    }

    /**
     * Registers the BLE event, device info and SDK connection callbacks; release() unregisters the
     * same three.
     */
    public OtaManager(Context context) {
        super(context);
        mBleManager = new BleManager(context);
        mBleManager.registerBleEventCallback(bleEventCallback);
        mBleManager.setDeviceInfoCallback(deviceInfoCallback);
        registerBluetoothCallback(btEventCallback);
    }

    // BLE 连接状态转换为 OTA 库的连接状态：连接中 -> 3，已连接 -> 1，其它 -> 0
    private static int changeConnectStatus(int status) {
        int changeStatus = 0;
        switch (status) {
            case 1:
                changeStatus = 3;
                break;
            case 2:
                changeStatus = 1;
                break;
        }
        return changeStatus;
    }

    /**
     * Picks the filter by state: the normal name and address filter on the first connect, the
     * OTA-mode filter on reconnect; any other state rejects.
     */
    private boolean checkDevice(BluetoothDevice device) {
        if (deviceFilter == null) {
            LogUtil.w(TAG, "checkDevice abort deviceFilter == null");
            return false;
        }
        if (otaState == OTA_STATE_TO_CONNECT) {
            return deviceFilter.filterDevice(device);
        } else if (otaState == OTA_STATE_TO_RECONNECT) {
            return deviceFilter.filterOtaDevice(device);
        } else {
            return false;
        }
    }

    /**
     * Passes when no expected version is set (no filter, or 0) or when no version arrives;
     * otherwise it requires an exact match. With an expected 5, a reply of 5 passes, 4 fails, and
     * no reply reads 0 and passes.
     */
    private boolean checkDeviceVer() {
        if (deviceFilter == null) {
            LogUtil.i(TAG, "checkFirmware return true mDeviceFirmwareVer == 0");
            return true;
        }
        final int mDeviceFirmwareVer = deviceFilter.getDeviceFirmwareVer();
        if (mDeviceFirmwareVer == 0) {
            LogUtil.i(TAG, "checkFirmware return true mDeviceFirmwareVer == 0");
            return true;
        }
        //尝试获取设备固件版本号
        int currentFirmwareVersion = readFirmwareVersion();
        LogUtil.i(TAG, "checkFirmware mDeviceFirmwareVer:" + mDeviceFirmwareVer + ",currentFirmwareVersion:" + currentFirmwareVersion);
        if (currentFirmwareVersion != 0) {
            return mDeviceFirmwareVer == currentFirmwareVersion;
        }
        return true;
    }

    private int readFirmwareVersion() {
        // Reset before the request so a value from an earlier read cannot count as the reply;
        // onFirmware writes the new value and opens the gate.
        mCurrentDeviceFirmwareVer = 0;
        if (mBleManager.readFirmwareVersion()) {
            // Waits at most 1000 ms and only if the request was issued; when the request fails, 0
            // is returned at once.
            block(1000);
        }
        return mCurrentDeviceFirmwareVer;
    }

    private void setDeviceMac(String address) {
        if (deviceFilter != null) {
            deviceFilter.setDeviceMac(address);
        }
    }

    private void startLeScan(long scanPeriod) {
        mBleManager.startLeScan(scanPeriod);
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        mBleManager.connectBleDevice(device);
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        mBleManager.disconnectBleDevice(device);
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        // Also used by onBleDataBlockChanged to hand the SDK the GATT of the connected device.
        return mBleManager.getConnectedBtGatt(getConnectedDevice());
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return mBleManager.getConnectedBtDevice();
    }

    public boolean isConnected() {
        return mBleManager.getConnectedBtDevice() != null;
    }

    /**
     * 开启当前cond中阻塞的线程
     */
    public void open() {
        this.pLock.open();
    }

    @Override
    public void release() {
        // The wrapper null-checks mIUpgradeCallback, so clearing it first keeps events raised
        // during teardown from reaching the caller. STOP makes onDiscoveryBle ignore scan results.
        mIUpgradeCallback = null;
        otaState = OTA_STATE_STOP;
        deviceFilter = null;
        super.release();
        unregisterBluetoothCallback(btEventCallback);
        mBleManager.unregisterBleEventCallback(bleEventCallback);
        mBleManager.setDeviceInfoCallback(null);
        mBleManager.destroy();
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // Queues the write on the BLE write characteristic and returns true at once; the write
        // result goes to an empty callback and is not passed back.
        mBleManager.writeDataByBleAsync(device, BleManager.BLE_UUID_SERVICE, BleManager.BLE_UUID_WRITE, data,
                (writeDevice, serviceUUID, characteristicUUID, result, writeData) -> {
                });
        return true;
    }

    public void setDeviceFilter(DeviceFilter deviceFilter) {
        this.deviceFilter = deviceFilter;
    }

    private int mCurrentDeviceFirmwareVer;
    private UpgradeCallback mIUpgradeCallback;

    @Override
    public void startOTA(UpgradeCallback callback) {
        // Stored before the checks so the cancel paths below, which go through the wrapper, reach
        // this callback.
        mIUpgradeCallback = callback;
        if (deviceFilter == null) {
            LogUtil.w(TAG, "startOTA cancelOTA deviceFilter == null");
            otaState = OTA_STATE_STOP;
            iUpgradeCallback.onCancelOTA();
            return;
        }
        if (!isConnected()) {
            //转到连接
            otaState = OTA_STATE_TO_CONNECT;
            LogUtil.i(TAG, "startOTA startLeScan");
            startLeScan(SCAN_PERIOD);
            block(SCAN_PERIOD * 3);
        }

        // Checked again because the wait can end on timeout without a connection.
        if (!isConnected()) {
            //等待30秒没连上，取消ota
            LogUtil.w(TAG, "startOTA cancelOTA is not connected");
            otaState = OTA_STATE_STOP;
            iUpgradeCallback.onCancelOTA();
            return;
        }

        //检查版本号
        otaState = OTA_STATE_CHECK_DEVICE;
        if (!checkDeviceVer()) {
            //断开连接，取消ota
            LogUtil.w(TAG, "startOTA cancelOTA checkDeviceVer is false");
            if (isConnected()) {
                otaState = OTA_STATE_CHECK_FAILED_TO_DISCONNECT;
                LogUtil.w(TAG, "startOTA cancelOTA disconnectBluetoothDevice");
                disconnectBluetoothDevice(getConnectedDevice());
                // onBleConnection opens the gate in this state, so the cancel is reported once the
                // link changes or after 5000 ms.
                block(SCAN_PERIOD / 2);
            }
            otaState = OTA_STATE_STOP;
            iUpgradeCallback.onCancelOTA();
            return;
        }
        otaState = OTA_STATE_UPGRADING;
        LogUtil.i(TAG, "startOTA startOTA");
        // Hands the SDK the wrapper rather than the caller's callback, so onNeedReconnect can
        // start the OTA-mode scan before forwarding.
        super.startOTA(iUpgradeCallback);
    }

    private final BleEventCallback bleEventCallback = new BleEventCallback() {
        @Override
        public void onDiscoveryBle(BluetoothDevice device, BleScanInfo scanInfo) {
            String deviceName = device == null ? null : device.getName();
            String deviceAddress = device == null ? null : device.getAddress();
            LogUtil.i(TAG, "onDiscoveryBle device name:" + deviceName
                    + ",device address:" + deviceAddress
                    + ",otaState:" + otaState);
            super.onDiscoveryBle(device, scanInfo);
            // Only the scan steps act on results. Once a match sets CONNECTING, later results from
            // the same scan are ignored, so only the first matching device is connected.
            if (otaState == OTA_STATE_TO_CONNECT || otaState == OTA_STATE_TO_RECONNECT) {
                if (checkDevice(device)) {
                    if (otaState == OTA_STATE_TO_CONNECT) {
                        // Records the found address only on the first connect; getDeviceOtaMac
                        // derives the OTA-mode address from it when no explicit one is set.
                        setDeviceMac(deviceAddress);
                    }
                    otaState = OTA_STATE_CONNECTING;
                    Log.i(TAG, "onDiscoveryBle device name:" + deviceName
                            + ",device address:" + deviceAddress
                            + ",to connectBleDevice");
                    mBleManager.connectBleDevice(device);
                }
            }
        }

        @Override
        public void onDiscoveryBleChange(boolean isStart) {
            LogUtil.i(TAG, "onDiscoveryBleChange start:" + isStart);
            super.onDiscoveryBleChange(isStart);
        }

        @Override
        public void onBleConnection(BluetoothDevice device, int status) {
            LogUtil.i(TAG, "onBleConnection device:" + device.getName() + ",status:" + status);
            super.onBleConnection(device, status);
            // onBtDeviceConnection receives the SDK's code, not the raw BLE status.
            int state = changeConnectStatus(status);
            onBtDeviceConnection(device, state);
            // Any connection change in this state releases startOTA, normally the disconnect
            // requested after a failed version check.
            if (otaState == OTA_STATE_CHECK_FAILED_TO_DISCONNECT) {
                open();
            }
        }

        @Override
        public void onBleDataNotification(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value) {
            super.onBleDataNotification(device, serviceUUID, characteristicUUID, value);
            // Every notification goes to the SDK's receive path, whatever service or
            // characteristic it came from.
            onReceiveDeviceData(device, value);
        }

        @Override
        public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
            d_2.x(new StringBuilder("onBleDataBlockChanged device:").append(device.getName()).append(",block,:")
                    .append(block).append(",status,:"), status, TAG);
            super.onBleDataBlockChanged(device, block, status);
            // Reports the new MTU value (block) to the SDK with the GATT of the current device.
            onMtuChanged(getConnectedBluetoothGatt(), block, status);
        }
    };

    private final BleManager.DeviceInfoCallback deviceInfoCallback = new BleManager.DeviceInfoCallback() {
        @Override
        public void onFirmware(int version) {
            d_2.B(version, "onFirmware version:", TAG);
            // Written before open() so readFirmwareVersion sees it once its wait ends.
            mCurrentDeviceFirmwareVer = version;
            open();
        }
    };

    private final BluetoothEventCallback btEventCallback = new BluetoothEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            LogUtil.i(TAG, "onConnection device:" + device.getName() + ",status:" + status);
            // 1 表示已连接
            if (status == 1) {
                // A connection during an upgrade is a reconnect, so the state goes back to
                // UPGRADING. Otherwise it is the connection startOTA waits for, and the wait is
                // released.
                if (isOTA()) {
                    otaState = OTA_STATE_UPGRADING;
                } else {
                    open();
                }
            }
        }
    };

    private final UpgradeCallback iUpgradeCallback = new UpgradeCallback() {
        @Override
        public void onCancelOTA() {
            if (mIUpgradeCallback != null) {
                mIUpgradeCallback.onCancelOTA();
            }
        }

        @Override
        public void onError(OtaError otaError) {
            if (mIUpgradeCallback != null) {
                mIUpgradeCallback.onError(otaError);
            }
        }

        @Override
        public void onNeedReconnect(String deviceAddress, boolean isOldDeviceNeedReconnect) {
            LogUtil.i(TAG, "onNeedReconnect address: " + deviceAddress + ",isNewReconnectWay:" + isOldDeviceNeedReconnect);
            // For the old-device reconnect, the address forwarded is replaced by the filter's
            // OTA-mode address and a new scan matches with filterOtaDevice. Without a filter the
            // address is kept, but checkDevice then rejects every result.
            if (isOldDeviceNeedReconnect) {
                if (deviceFilter != null) {
                    deviceAddress = deviceFilter.getDeviceOtaMac();
                }
                otaState = OTA_STATE_TO_RECONNECT;
                startLeScan(SCAN_PERIOD);
            }
            if (mIUpgradeCallback != null) {
                mIUpgradeCallback.onNeedReconnect(deviceAddress, isOldDeviceNeedReconnect);
            }
        }

        @Override
        public void onProgress(int progress, float duration) {
            if (mIUpgradeCallback != null) {
                mIUpgradeCallback.onProgress(progress, duration);
            }
        }

        @Override
        public void onStartOTA() {
            if (mIUpgradeCallback != null) {
                mIUpgradeCallback.onStartOTA();
            }
        }

        @Override
        public void onStopOTA() {
            if (mIUpgradeCallback != null) {
                mIUpgradeCallback.onStopOTA();
            }
        }
    };

    /**
     * Identifies the target: a name fragment and optional address in normal mode, a name fragment
     * and an address in OTA mode, and an expected firmware version where 0 means any.
     */
    public static class DeviceFilter {
        private String mDeviceName;
        private String mDeviceMac;
        private String mDeviceOtaName;
        private int mDeviceFirmwareVer;

        private String mDeviceOtaMac;

        private boolean filterDevice(BluetoothDevice device) {
            if (device == null) {
                LogUtil.w(TAG, "checkDevice abort device == null");
                return false;
            }
            //是否包含目标设备名
            String deviceName = device.getName();
            // Case-insensitive substring match: the filter name "band" accepts "MyBAND-01". A
            // device without a name is rejected.
            boolean checkDeviceName = deviceName != null && deviceName.toLowerCase().contains(mDeviceName.toLowerCase());
            if (!checkDeviceName) {
                LogUtil.w(TAG, "checkDevice return false !checkDeviceName ,mDeviceName:" + mDeviceName + ",device name:" + deviceName);
                return false;
            }

            //是否包含目标设备地址
            boolean checkDeviceAddress = true;
            // An exact address is required only when mDeviceMac is a valid address; otherwise a
            // name match alone passes.
            if (BluetoothAdapter.checkBluetoothAddress(mDeviceMac)) {
                checkDeviceAddress =
                        mDeviceMac.equals(device.getAddress());
                LogUtil.i(TAG, "checkDevice mDeviceMac:" + mDeviceMac + ",device address:" + device.getAddress());
            }

            return checkDeviceAddress;
        }

        private boolean filterOtaDevice(BluetoothDevice device) {
            if (device == null) {
                LogUtil.w(TAG, "checkDevice abort device == null");
                return false;
            }
            //scan ota device
            String deviceName = device.getName();
            boolean checkDeviceName = deviceName != null && deviceName.toLowerCase().contains(mDeviceOtaName.toLowerCase());
            String address = device.getAddress();
            // Both the OTA name and the exact OTA address must match. When getDeviceOtaMac returns
            // null, every device is rejected.
            boolean checkDeviceAddress = address != null && address.equals(getDeviceOtaMac());
            return checkDeviceName && checkDeviceAddress;
        }

        public DeviceFilter(String deviceName,
                            String deviceMac,
                            String deviceOtaName,
                            int deviceFirmwareVer) {
            this.mDeviceName = deviceName;
            this.mDeviceMac = deviceMac;
            this.mDeviceOtaName = deviceOtaName;
            this.mDeviceFirmwareVer = deviceFirmwareVer;
        }

        /**
         * Adds one to the fifth byte and keeps the rest, so "AA:BB:CC:DD:EE:0F" becomes
         * "AA:BB:CC:DD:EF:0F". The & 0xFF wraps "FF" to "00" with no carry into the fourth byte.
         * An invalid address gives null.
         */
        public String deviceAddressToDeviceDfuModeAddress(String deviceMac) {
            String deviceOtaMac = null;
            if (BluetoothAdapter.checkBluetoothAddress(deviceMac)) {
                //如果是有效地址，将第五段地址按十六进制加一
                String[] split = deviceMac.split(":");
                split[4] = String.format("%02X",
                        Integer.parseInt(split[4], 16) + 1 & 0xFF).toUpperCase();

                //组合成新的otaMac
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < split.length; i++) {
                    stringBuilder.append(split[i]);
                    if (i < split.length - 1) {
                        stringBuilder.append(":");
                    }
                }
                deviceOtaMac = stringBuilder.toString();
                LogUtil.i(TAG, "getDeviceDfuModeMac deviceMac:" + deviceMac + ",deviceOtaMac:" + deviceOtaMac);
            } else {
                LogUtil.w(TAG, "getDeviceDfuModeMac return null deviceMac:" + deviceMac);
            }
            return deviceOtaMac;
        }

        public int getDeviceFirmwareVer() {
            return mDeviceFirmwareVer;
        }

        public String getDeviceOtaMac() {
            // A valid explicit OTA address wins. Otherwise it is derived from mDeviceMac, which
            // onDiscoveryBle may have set, and the result is null if neither is valid.
            if (BluetoothAdapter.checkBluetoothAddress(mDeviceOtaMac)) {
                return mDeviceOtaMac;
            } else {
                return deviceAddressToDeviceDfuModeAddress(mDeviceMac);
            }
        }

        public void setDeviceFirmwareVer(int deviceFirmwareVer) {
            this.mDeviceFirmwareVer = deviceFirmwareVer;
        }

        public void setDeviceMac(String deviceMac) {
            this.mDeviceMac = deviceMac;
        }

        public void setDeviceName(String deviceName) {
            this.mDeviceName = deviceName;
        }

        public void setDeviceOtaMac(String deviceOtaMac) {
            this.mDeviceOtaMac = deviceOtaMac;
        }

        public void setDeviceOtaName(String deviceOtaName) {
            this.mDeviceOtaName = deviceOtaName;
        }

    }
}
