/*
 * Keeps one registry of attached and connected controller devices, picks one of them as the
 * current device, and drives its connection over USB or Bluetooth. Attach, detach, connect and
 * disconnect notices arrive through the public on* methods. They update mDeviceList under
 * mHidDevicesLock, then adjust currentDevice and report numbered state events to the registered
 * listener. Connecting either reuses the attached current device or scans, first among
 * already-connected Bluetooth devices and then by BLE, with mConnectionState letting one attempt
 * run at a time. Status, device info and firmware checks go through the handler matching the
 * current device's connection type.
 */
package com.zenverex.gtouch.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenverex.gtouch.device.bluetooth.ble.BleScanner;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.bluetooth.model.FirmwareInfo;
import com.zenverex.gtouch.device.bluetooth.util.BluetoothDeviceScanner;
import com.zenverex.gtouch.device.usb.USBDeviceManager;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;
import com.zenverex.gtouch.sdk.entity.BluetoothConnectData;
import com.zenverex.gtouch.sdk.entity.ConnectData;
import com.zenverex.gtouch.sdk.entity.ConnectDataFactory;
import com.zenverex.gtouch.device.bluetooth.model.DeviceInfo;
import com.zenverex.gtouch.sdk.entity.FirmwareUpdateInfo;
import com.zenverex.gtouch.sdk.entity.GTouchDevice;
import com.zenverex.gtouch.sdk.entity.UsbConnectData;
import com.zenverex.gtouch.sdk.handler.device.BluetoothDeviceHandler;
import com.zenverex.gtouch.sdk.handler.device.UsbDeviceHandler;
import com.zenverex.gtouch.sdk.ota.OtaRequest;
import com.zenverex.gtouch.sdk.ota.entity.GameSirersionsState;
import com.zenverex.gtouch.sdk.ota.utils.VersionUtil;
import com.zenverex.gwlibrary.log.LogUtil;

import dialog.ToggleGTouchDialog;
import handler.DeviceHandlerCallback;
import handler.IDeviceHandler;
import util.BluetoothUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@SuppressLint("MissingPermission")
public class GTouchDeviceManager implements IGTouchDeviceManager {

    private static final String TAG = "GTouchDeviceManager";

    private static GTouchDeviceManager instance;

    /**
     * Progress of the current connect attempt; connectingGCM treats every value except
     * NOT_YET_CONNECTED as busy, and onGCMConnectionFinish sets it back there.
     */
    private static final int CONNECTION_STATE_DISCONNECTED = -1;
    private static final int CONNECTION_STATE_NOT_YET_CONNECTED = 0;
    private static final int CONNECTION_STATE_SCANNING = 1;
    private static final int CONNECTION_STATE_CONNECTING = 2;
    private static final int CONNECTION_STATE_CONNECTED = 3;

    /**
     * Result codes handed to onGCMConnectionFinish; they are only written to the log.
     */
    private static final int CONNECTION_SUCCESS = 0;
    private static final int CONNECTION_TIMEOUT = 1;
    private static final int CONNECTION_ERROR = 2;
    private static final int CONNECTION_FAILURE_SCANNING_ERROR = 3;
    private static final int CONNECTION_FAILURE_NO_DEVICES_SCANNED = 4;
    private static final int CONNECTION_ABORT = 5;
    private static final int CONNECTION_FAILURE = 0x101;

    /**
     * Known devices, looked up with indexOf and remove through GTouchDevice.equals; an entry is
     * removed on detach, and on disconnect unless it is still attached.
     */
    private final List<GTouchDevice> mDeviceList = new ArrayList<>();
    /**
     * Guards edits of mDeviceList only; currentDevice and mConnectionState are changed outside it.
     */
    private final Object mHidDevicesLock = new Object();
    private int mConnectionState = CONNECTION_STATE_NOT_YET_CONNECTED;
    private IGameSirEventListener iGameSirEventListener;
    private GTouchDevice currentDevice;

    /**
     * Lazily creates the shared instance on the first call; the constructor is private, so this is
     * the only way to get one.
     */
    public static GTouchDeviceManager getInstance() {
        if (instance == null) {
            instance = new GTouchDeviceManager();
        }
        return instance;
    }

    private GTouchDeviceManager() {

    }

    /**
     * Wraps the state code and connection data in a StateEvent for the listener, which is called
     * without a null check, so setIGameSirEventListener must run before any device event arrives.
     */
    private void notifyEvent(int state, ConnectData connectData) {
        StateEvent event = new StateEvent();
        event.setState(state);
        event.setConnectData(connectData);
        iGameSirEventListener.onGameSirStateEvent(event);
    }

    /**
     * Tells GTouchHandlerInstance about the connection, stores the flag, and sends event 3 whether
     * connectState is true or false; with no current device nothing happens.
     */
    public void setGCMConnectState(Context context, boolean connectState) {
        if (currentDevice != null) {
            GTouchHandlerInstance.getInstance().onConnectGCM(context, currentDevice.getConnectData(), null);
            currentDevice.setConnected(connectState);
            notifyEvent(3, currentDevice.getConnectData());
        }
    }

    /**
     * Promotes the first list entry to current device when none is set: sends event 1, calls
     * USBDeviceManager.connectDevice for USB entries, and starts a connect only if
     * USBDeviceManager.enabled is true. An empty list changes nothing.
     */
    private void updateCurrentDevice(final Context context) {
        if (currentDevice != null) {
            LogUtil.i(TAG,"updateCurrentDevice abort currentDevice != null");
            return;
        }
        if (mDeviceList.size() > 0) {
            currentDevice = mDeviceList.get(0);
            notifyEvent(1, currentDevice.getConnectData());
            if (currentDevice.getConnectData() instanceof UsbConnectData)
            {
                USBDeviceManager.connectDevice(context,((UsbConnectData)currentDevice.getConnectData()).getUsbDevice());
            }

            if(USBDeviceManager.enabled)  {
                mConnectionState = CONNECTION_STATE_CONNECTING;
                connectGCM(context, currentDevice.getConnectData());
            }
        }
    }

    /**
     * True while a scan or connect is in flight; used to reject a second connectGCM call and to
     * decide whether an attach should feed the running attempt.
     */
    private boolean connectingGCM() {
        return mConnectionState != CONNECTION_STATE_NOT_YET_CONNECTED;
    }

    /**
     * Picks the handler by connection type, Bluetooth or USB; any other ConnectData subtype, or
     * null, yields null, which callers treat as failure.
     */
    private IDeviceHandler getIDeviceHandler(ConnectData connectData) {
        if (connectData == null) {
            return null;
        }
        IDeviceHandler iDeviceHandler = null;
        if (connectData instanceof BluetoothConnectData)
            iDeviceHandler = BluetoothDeviceHandler.getInstance();
        else if (connectData instanceof UsbConnectData)
        {
            iDeviceHandler = UsbDeviceHandler.getInstance();
        }
        return iDeviceHandler;
    }

    @Override
    public boolean isGCMConnected() {
        if (currentDevice != null && currentDevice.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isGTouchDeviceAttached() {
        if (currentDevice != null && currentDevice.isAttached()) {
            return true;
        }
        return false;
    }

    /**
     * Only a device whose name equals one fixed string needs explicit bonding; a null name never
     * does.
     */
    private boolean needBond(BluetoothDevice device) {
        if (device.getName() == null)
            return false;
        if (device.getName().equals("GameSir-X4A for Xbox")) {
            return true;
        }
        return false;
    }

    private void bondBluetoothDevice(Context context, BluetoothDevice device) {
        if (needBond(device)) {
            int bondState = device.getBondState();
            boolean hasConnected = new BluetoothDeviceScanner(context).isConnected(device);
            LogUtil.i(TAG, "bondBluetoothDevice bondState:" + bondState + ",connected:" + hasConnected);
            // Bond states are the platform constants 12 (BOND_BONDED) and 10 (BOND_NONE): a bonded
            // device that is not connected, or an unbonded one, gets createBond, while state 11
            // (bonding) is left alone.
            if (((bondState == 12) && (!hasConnected)) || bondState == 10) {
                LogUtil.i(TAG, "bondBluetoothDevice createBond");
                device.createBond();
            }
        }
    }


    /**
     * Acts only in SCANNING state: it moves to CONNECTING, so a second attach during the same
     * attempt is ignored, then stops the BLE scan.
     */
    private void deviceAttachedToConnectGCM(ConnectData connectData, Context context) {
        if (mConnectionState == CONNECTION_STATE_SCANNING) {
            mConnectionState = CONNECTION_STATE_CONNECTING;
            connectGCM(context, connectData);
            BleScanner.getInstance(context).stopScan();
        }

    }

    /**
     * Resetting the state lets the next connectGCM call through; resultCode is only logged.
     */
    private void onGCMConnectionFinish(int resultCode) {
        LogUtil.d(TAG, "onGCMConnectionFinish status:" + resultCode);
        if (connectingGCM()) {
            mConnectionState = CONNECTION_STATE_NOT_YET_CONNECTED;
        }
    }

    /**
     * Records a successful connection: merges the device into the list as connected, then adopts
     * it as current device when none exists, or refreshes its flag and event when it equals the
     * current device.
     */
    public void onDeviceGCMConnected(Context context, ConnectData connectData) {
        if (currentDevice == null)
        {
            LogUtil.d(TAG, "onDeviceGCMConnected: CurDev==null,connectData isUSB="+(connectData instanceof UsbConnectData));
        }
        else
        {
            LogUtil.d(TAG,
                    "onDeviceGCMConnected: CurDev==ConData="+connectData.equals(currentDevice.getConnectData())+", isUSB="+(connectData instanceof UsbConnectData));
        }
        // The fresh entry is stored only if no equal device is listed; otherwise the stored entry
        // is marked connected, so its attached flag is kept.
        GTouchDevice temp = new GTouchDevice(connectData);
        temp.setConnected(true);
        synchronized (mHidDevicesLock) {
            int index = mDeviceList.indexOf(temp);
            if (index != -1) {
                temp = mDeviceList.get(index);
                temp.setConnected(true);
                mDeviceList.set(index, temp);

            } else {
                mDeviceList.add(temp);
            }
        }
        // The device was just added or found, so the second indexOf normally hits; when adopting,
        // event 3 follows the handler notice.
        if (currentDevice == null) {
            int index = mDeviceList.indexOf(temp);
            if (index != -1) {
                currentDevice = mDeviceList.get(index);
                GTouchHandlerInstance.getInstance().onConnectGCM(context, currentDevice.getConnectData(), null);
                notifyEvent(3, currentDevice.getConnectData());
            }
        } else {
            if (currentDevice.equals(temp)) {
                setGCMConnectState(context, true);
            }
        }

    }

    /**
     * Records a lost connection: a still-attached device stays listed with connected cleared, an
     * unattached one is removed.
     */
    public void onDeviceGCMDisConnected(Context context, ConnectData connectData) {
        if (currentDevice == null)
        {
            LogUtil.d(TAG, "onDeviceDisConnected: CurDev==null,connectData isUSB="+(connectData instanceof UsbConnectData));
        }
        else
        {
            LogUtil.d(TAG,
                    "onDeviceDisConnected: CurDev==ConData="+connectData.equals(currentDevice.getConnectData())+", isUSB="+(connectData instanceof UsbConnectData));
        }
        GTouchDevice temp = new GTouchDevice(connectData);
        synchronized (mHidDevicesLock) {
            int index = mDeviceList.indexOf(temp);
            if (index != -1) {
                temp = mDeviceList.get(index);
                if (temp.isAttached()) {
                    temp.setConnected(false);
                    mDeviceList.set(index, temp);
                } else {
                    mDeviceList.remove(temp);
                }
            }
        }
        // Event 4 is sent for the current device in either case, but it is cleared only when it is
        // no longer attached, so a later connectGCM can reuse an attached device directly.
        if (currentDevice != null) {
            if (currentDevice.equals(temp)) {
                currentDevice.setConnected(false);
                notifyEvent(4, currentDevice.getConnectData());
                if (!currentDevice.isAttached()) {
                    currentDevice = null;
                }

            }
        }

    }

    /**
     * Starts one connection through the type's handler; each early exit calls
     * onGCMConnectionFinish so mConnectionState does not stay busy, and on success the device is
     * recorded before the state is reset.
     */
    private void connectGCM(Context context, ConnectData connectData) {
        if (connectData == null) {
            onGCMConnectionFinish(CONNECTION_FAILURE);
            LogUtil.w(TAG, "connectGCM abort connectData == null");
            return;
        }
        IDeviceHandler iDeviceHandler = getIDeviceHandler(connectData);
        if (iDeviceHandler == null) {
            onGCMConnectionFinish(CONNECTION_FAILURE);
            LogUtil.w(TAG, "connectGCM abort iDeviceHandler == null");
            return;
        }
        iDeviceHandler.connect(context, connectData, new DeviceHandlerCallback() {
            @Override
            public void onSuccess(int resultCode, Bundle data) {
                LogUtil.d(TAG, "connectGCM onSuccess " + resultCode);
                onDeviceGCMConnected(context, connectData);
                onGCMConnectionFinish(CONNECTION_SUCCESS);
            }

            public void onTimeout(int resultCode, String msg) {
                onGCMConnectionFinish(CONNECTION_TIMEOUT);
                LogUtil.w(TAG, "connectGCM onTimeout " + resultCode + ": " + msg);
            }

            @Override
            public void onError(int resultCode, String msg) {
                onGCMConnectionFinish(CONNECTION_ERROR);
                LogUtil.w(TAG, "connectGCM onError " + resultCode + ": " + msg);

            }
        });
        // For USB the attempt is closed as soon as connect returns, without waiting for the
        // callback, so a USB connect does not block later attempts; the success callback, if it
        // comes, still records the connection.
        if (connectData instanceof UsbConnectData)
        {
            onGCMConnectionFinish(CONNECTION_SUCCESS);
        }
    }

    /**
     * Does nothing if the current device is connected or an attempt is running. An attached
     * current device is connected directly; otherwise the state becomes SCANNING before the scan,
     * so the attach and scan callbacks recognise the attempt.
     */
    @Override
    public void connectGCM(Context context) {
        LogUtil.i(TAG, "connectGCM isGTouchDeviceAttached=" + isGTouchDeviceAttached() + "/isGCMConnected=" + isGCMConnected());
        if (isGCMConnected()) {
            LogUtil.i(TAG, "connectGCM abort isGCMConnected");
            return;
        }
        if (connectingGCM()) {
            LogUtil.i(TAG, "connectGCM abort connectingGCM");
            return;
        }
        if (isGTouchDeviceAttached()) {
            mConnectionState = CONNECTION_STATE_CONNECTING;
            connectGCM(context, currentDevice.getConnectData());
        } else {
            mConnectionState = CONNECTION_STATE_SCANNING;
            scanAndConnectGCM(context);
        }
    }

    /**
     * Unlike connectGCM it leaves mConnectionState alone, and timeout and error are ignored, so
     * the device keeps its connected flag in those cases.
     */
    private void disconnectGCM(Context context, ConnectData connectData) {
        if (connectData == null) {
            LogUtil.w(TAG, "disconnectGCM abort connectData == null");
            return;
        }
        IDeviceHandler iDeviceHandler = getIDeviceHandler(connectData);
        if (iDeviceHandler == null) {
            LogUtil.w(TAG, "disconnectGCM abort iDeviceHandler == null");
            return;
        }
        iDeviceHandler.disconnect(context, connectData, new DeviceHandlerCallback() {
            @Override
            public void onSuccess(int resultCode, Bundle data) {
                onDeviceGCMDisConnected(context, connectData);
                // onDeviceGCMDisConnected has already sent event 4 for the current device; if that
                // device is still attached, it is marked again here and event 4 goes out a second
                // time.
                if (isGTouchDeviceAttached() && currentDevice.equals(new GTouchDevice(connectData))) {
                    currentDevice.setConnected(false);
                    notifyEvent(4, connectData);
                }
            }

            public void onTimeout(int resultCode, String msg) {
            }

            @Override
            public void onError(int resultCode, String msg) {

            }
        });
    }


    /**
     * Acts only when the current device is both attached and connected.
     */
    @Override
    public void disconnectGCM(Context context) {
        if (isGTouchDeviceAttached() && isGCMConnected()) {
            disconnectGCM(context, currentDevice.getConnectData());
        }
    }

    /**
     * The dialog shows whenever a current device exists, connected or not, because
     * getConnectedDeviceName checks only currentDevice.
     */
    @Override
    public boolean showToggleGTouchDialog(Context context) {
        String name = getConnectedDeviceName();
        if (name != null) {
            ToggleGTouchDialog dialog = new ToggleGTouchDialog(context, name);
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Without BluetoothUtil.canScan the attempt ends at once with CONNECTION_ABORT.
     */
    private void scanAndConnectGCM(Context context) {
        if (!BluetoothUtil.canScan(context)) {
            onGCMConnectionFinish(CONNECTION_ABORT);
            return;
        }
        // Use an already connected GTouch device first, otherwise fall back to a BLE scan
        new BluetoothDeviceScanner(context).queryConnectedDevices(devices -> {
            // Only the first connected device is checked; with no current device set,
            // onDeviceAttached sees SCANNING and passes it to deviceAttachedToConnectGCM, so no
            // BLE scan starts.
            if (devices != null && devices.size() > 0) {
                BluetoothDevice device = (BluetoothDevice) devices.get(0);
                if (GamesirUtil.checkGTouchDeviceName(device.getName())) {
                    onDeviceAttached(context, ConnectDataFactory.factory(device));
                    return;
                }
            }
            BleScanner.getInstance(context).startScan(new BleScanner.ScanListener() {
                @Override
                public void onScanFailed(int errorCode) {
                    // Scan failure and scan end close the attempt only while still SCANNING; once
                    // a match has moved the state to CONNECTING, the connect callbacks close it
                    // instead.
                    if (mConnectionState == CONNECTION_STATE_SCANNING) {
                        onGCMConnectionFinish(CONNECTION_FAILURE_SCANNING_ERROR);
                    }
                }

                @Override
                public void onScanFinish() {
                    if (mConnectionState == CONNECTION_STATE_SCANNING) {
                        onGCMConnectionFinish(CONNECTION_FAILURE_NO_DEVICES_SCANNED);
                    }
                }

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    BluetoothDevice device = result.getDevice();
                    // The first result whose name passes the check starts a connection; later
                    // results are ignored because scanToDeviceToConnectGCM requires SCANNING.
                    if (GamesirUtil.checkGTouchDeviceName(device.getName())) {
                        scanToDeviceToConnectGCM(device, context);
                        BleScanner.getInstance(context).stopScan();
                    }
                }
            });

        });
    }

    /**
     * Bonds the device when needed before connecting; the device enters mDeviceList only once the
     * connect succeeds, through onDeviceGCMConnected.
     */
    private void scanToDeviceToConnectGCM(BluetoothDevice device, Context context) {
        if (mConnectionState == CONNECTION_STATE_SCANNING) {
            mConnectionState = CONNECTION_STATE_CONNECTING;
            ConnectData connectData = ConnectDataFactory.factory(device);
            bondBluetoothDevice(context, device);
            connectGCM(context, connectData);
        }
    }

    /**
     * This getter and getConnectedDeviceInfo return null unless the current device is connected
     * and its type has a handler.
     */
    @Override
    public DeviceStatusInfo getDeviceStatusInfo() {
        if (isGCMConnected()) {
            IDeviceHandler iDeviceHandler = getIDeviceHandler(currentDevice.getConnectData());
            if (iDeviceHandler != null)
                return iDeviceHandler.getDeviceStatusInfo();
        }
        return null;
    }

    @Override
    public DeviceInfo getConnectedDeviceInfo() {
        if (isGCMConnected()) {
            IDeviceHandler iDeviceHandler = getIDeviceHandler(currentDevice.getConnectData());
            if (iDeviceHandler != null)
                return iDeviceHandler.getConnectedDeviceInfo();
        }
        return null;
    }

    /**
     * Depends only on currentDevice, so a known but disconnected device still reports its name.
     */
    @Override
    public String getConnectedDeviceName() {
        return currentDevice == null ? null : currentDevice.getConnectData().getName();
    }

    public GTouchDevice getCurrentDevice() {
        return currentDevice;
    }

    /**
     * Connected state, device info and status info must all be present, and each missing one fails
     * with its own message; then the device type and firmware string go to
     * OtaRequest.checkVersion.
     */
    @Override
    public void getFirmwareUpdateState(Context context, DEResponse<FirmwareUpdateInfo, Exception> deResponse) {
        if (!isGCMConnected()) {
            deResponse.onFailed(new Exception("未连接"));
            return;
        }
        DeviceInfo deviceInfo = getConnectedDeviceInfo();
        if (deviceInfo == null) {
            deResponse.onFailed(new Exception("未获取到设备信息"));
            return;
        }
        String name = deviceInfo.getName();
        String type = deviceInfo.getDeviceType();
        DeviceStatusInfo statusInfo = getDeviceStatusInfo();
        if (statusInfo == null) {
            deResponse.onFailed(new Exception("未获取到设备状态信息"));
            return;
        }
        String firmware = statusInfo.getFirmware();
        List<FirmwareInfo> infoList = statusInfo.getFirmwareInfo();
        OtaRequest.checkVersion(context, type, firmware, false,new DEResponse<GameSirersionsState, Exception>() {
            @Override
            public void onSuccessful(GameSirersionsState gameSirersionsState) {
                FirmwareUpdateInfo info = new FirmwareUpdateInfo();
                // An empty or missing answer counts as success with only the current version
                // filled in; target version and needUpdate are not set.
                if (gameSirersionsState == null
                        || gameSirersionsState.getData() == null
                        || gameSirersionsState.getData().size() <= 0) {
                    info.setCurrentVer(firmware);
                    deResponse.onSuccessful(info);
                    return;
                }
                // Only the first returned entry is used; the device info name fills
                // isNeedUpgrade's dfuName and the device type fills its deviceName.
                GameSirersionsState.DataBean dataBean = gameSirersionsState.getData().get(0);
                info.setNeedUpdate(isNeedUpgrade(dataBean, name, type, firmware, infoList, dataBean.getManifest()));
                info.setCurrentVer(firmware);
                info.setTargetVer(dataBean.getVer());
                deResponse.onSuccessful(info);
            }

            @Override
            public void onFailed(Exception e) {
                deResponse.onFailed(e);
            }
        });
    }


    /**
     * Returns false when there is no server entry or the current version is empty; deviceName must
     * not be null, since a switch on a null String throws NullPointerException.
     */
    private boolean isNeedUpgrade(GameSirersionsState.DataBean dataBean, String dfuName, String deviceName, String version, List<FirmwareInfo> firmwareInfoList, List<GameSirersionsState.FirmwareDataBean> manifest) {
        if (dataBean == null || TextUtils.isEmpty(version)) {
            return false;
        }

        // For the five listed types, a device reporting the matching DFU name always needs an
        // upgrade; otherwise the server version is checked against the current one, by a positive
        // compareVersion result or by isNewVersion. Other types go to VersionUtil.needUpgrade with
        // the firmware list and manifest.
        switch (deviceName) {
            case "GameSir-X2 Pro-Xbox": {
                if (Objects.equals(dfuName, "X2 PRO USB DFU")) {
                    return true;
                } else {
                    return VersionUtil.compareVersion(dataBean.getVer(), version) > 0;
                }
            }
            case "GameSir-X2 Type-C": {
                if (Objects.equals(dfuName, "GAMESIR DFU") || Objects.equals(dfuName, "X2 USB DFU")) {
                    return true;
                } else {
                    return VersionUtil.isNewVersion(deviceName, dataBean.getVer(), version);
                }
            }
            case "GameSir-X3 Type-C": {
                if (Objects.equals(dfuName, "X3 USB DFU")) {
                    return true;
                } else {
                    return VersionUtil.isNewVersion(deviceName, dataBean.getVer(), version);
                }
            }
            case "shadow blade gamepad": {
                if (Objects.equals(dfuName, "Redmagic USB DFU")) {
                    return true;
                } else {
                    return VersionUtil.compareVersion(dataBean.getVer(), version) > 0;
                }
            }
            case "GameSir-G8": {
                if (Objects.equals(dfuName, "G8 USB DFU")) {
                    return true;
                } else {
                    return VersionUtil.compareVersion(dataBean.getVer(), version) > 0;
                }
            }
            default:
                return VersionUtil.needUpgrade(deviceName, version, dataBean.getVer(), false, firmwareInfoList, manifest);
        }
    }

    @Override
    public boolean isGTouchMode() {
        // True only when the status info reports mode 4; without a connected device it is false.
        DeviceStatusInfo statusInfo = getDeviceStatusInfo();
        if (statusInfo != null) {
            return statusInfo.getMode() == 4;
        }
        return false;
    }

    @Override
    public boolean isVTouchMode() {
        // Two fixed names, ignoring case, count as this mode whenever connected, without reading
        // status; other devices need status mode 3.
        if (isGCMConnected()) {
            if (currentDevice.getConnectData().getName().equalsIgnoreCase("GameSir-X4A for Xbox") || currentDevice.getConnectData().getName().equalsIgnoreCase("GameSir-G8+"))
                return true;
        }
        DeviceStatusInfo statusInfo = getDeviceStatusInfo();
        if (statusInfo != null) {
            return statusInfo.getMode() == 3;
        }
        return false;
    }

    public void setIGameSirEventListener(IGameSirEventListener iGameSirEventListener) {
        this.iGameSirEventListener = iGameSirEventListener;
    }

    /**
     * 处理蓝牙的状态变化
     * @param context
     * @param bluetoothState
     */
    public void onBluetoothEnableChanged(Context context,boolean bluetoothState)
    {
        // Only Bluetooth being turned off is handled; turning it on does nothing here.
        if (!bluetoothState)//蓝牙已关闭
        {
            // Every Bluetooth entry is removed through the iterator, which allows removal during
            // the loop; USB entries stay and are the candidates for updateCurrentDevice below.
            synchronized (mHidDevicesLock) {
                Iterator<GTouchDevice> iterator = mDeviceList.iterator();
                while (iterator.hasNext()) {
                    GTouchDevice devel = iterator.next();
                    if (devel.getConnectData() instanceof BluetoothConnectData) {
                        iterator.remove();
                    }
                }
            }


            //当前连接的是否是蓝牙设备
            if (currentDevice !=null && (currentDevice.getConnectData() instanceof BluetoothConnectData)) {
                // The detach notice and the disconnect come before currentDevice is cleared, since
                // disconnectGCM is passed its connect data; event 2 carries the saved old device.
                GTouchHandlerInstance.getInstance().onGTouchDeviceDetached(context);
                //当前手柄刚好是已移除的设备,重置手柄信息
                disconnectGCM(context, currentDevice.getConnectData());
                GTouchDevice old = currentDevice;
                currentDevice = null;
                LogUtil.i(TAG,"onGTouchDeviceDetached currentDevice release");
                notifyEvent(2, old.getConnectData());
                //是否需要重新搜索
                if (!connectingGCM()) {
                    updateCurrentDevice(context);
                }
            }
        }

    }

    /**
     * Records an attach: marks the device attached in the list, then feeds a running attempt,
     * adopts a new current device, or announces a current device that was unattached before.
     */
    public void onDeviceAttached(final Context context, ConnectData connectData) {
        if (currentDevice == null) {
            LogUtil.d(TAG, "onDeviceAttached: CurDev==null,connectData isUSB=" + (connectData instanceof UsbConnectData));
        } else {
            LogUtil.d(TAG,
                    "onDeviceAttached: CurDev==ConData=" + connectData.equals(currentDevice.getConnectData()) + ", isUSB=" + (connectData instanceof UsbConnectData));
        }
        GTouchDevice temp = new GTouchDevice(connectData, true);
        // Read before the list update, because the stored entry may be the same object as
        // currentDevice, and setAttached(true) below would change the answer.
        boolean wasAttached = currentDevice != null && currentDevice.isAttached();
        synchronized (mHidDevicesLock) {
            int index = mDeviceList.indexOf(temp);
            if (index != -1) {
                temp = mDeviceList.get(index);
                temp.setAttached(true);
                mDeviceList.set(index, temp);
            } else {
                mDeviceList.add(temp);
            }
        }
        if (currentDevice == null) {
            //之前没有连接过手柄
            //之前没有连接过手柄抛出连接事件
            if (connectingGCM()) {
                deviceAttachedToConnectGCM(connectData, context);
            } else {
                updateCurrentDevice(context);
            }
        } else {
            if (currentDevice.equals(temp)) {
                // Event 1 and the USB connect happen only on a change from unattached to attached,
                // so repeated attach notices for the same device send nothing.
                if (!wasAttached) {
                    notifyEvent(1, currentDevice.getConnectData());
                    if (currentDevice.getConnectData() instanceof UsbConnectData) {
                        USBDeviceManager.connectDevice(context, ((UsbConnectData) currentDevice.getConnectData()).getUsbDevice());
                    }
                }

            }
        }
    }

    public void onDeviceDetached(Context context, ConnectData connectData) {

        if (currentDevice == null) {
            LogUtil.d(TAG, "onGTouchDeviceDetached: CurDev==null,connectData isUSB=" + (connectData instanceof UsbConnectData));
        } else {
            LogUtil.d(TAG,
                    "onGTouchDeviceDetached: CurDev==ConData=" + connectData.equals(currentDevice.getConnectData()) + ", isUSB=" + (connectData instanceof UsbConnectData));
        }
        // The entry is removed whatever its connected flag.
        GTouchDevice temp = new GTouchDevice(connectData);
        synchronized (mHidDevicesLock) {
            mDeviceList.remove(temp);
        }
        // Any USB detach resets the current device, even when the current one is a Bluetooth
        // device or a different USB device; a Bluetooth detach does so only for the matching
        // device.
        if (currentDevice != null && (currentDevice.equals(temp) || temp.getConnectData() instanceof UsbConnectData)) {
            GTouchHandlerInstance.getInstance().onGTouchDeviceDetached(context);
            if (temp.getConnectData() instanceof UsbConnectData)//USB设备移除刷新通知
            {
                USBDeviceManager.updateDevice(null, USBDeviceManager.ConnectType.NOT);
            }
            //当前手柄刚好是已移除的设备,重置手柄信息
            disconnectGCM(context, currentDevice.getConnectData());
            // The old device is kept for event 2 after currentDevice is cleared; if no attempt is
            // running, the next listed device becomes current.
            GTouchDevice old = currentDevice;
            currentDevice = null;
            LogUtil.i(TAG, "onGTouchDeviceDetached currentDevice release");
            notifyEvent(2, old.getConnectData());
            //是否需要重新搜索
            if (!connectingGCM()) {
                updateCurrentDevice(context);
            }
        }

    }

}
