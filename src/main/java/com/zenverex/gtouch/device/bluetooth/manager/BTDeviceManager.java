/*
 * Holds the connected controller as one static DeviceWrap and pushes its changes to registered
 * watchers. setConnectDevice and setConnectDeviceName replace or patch that wrap and then post a
 * connect-changed notification, while updateStatus and setFirmware attach a DeviceStatusInfo to it
 * and post that info. Posts run on one single-thread executor, so they reach watchers in order and
 * off the caller's thread, but addWatcher and refreshWatchers call watchers directly. Watchers
 * live in a synchronized list keyed by tag, and every dispatch holds that list's lock while
 * calling them.
 */
package com.zenverex.gtouch.device.bluetooth.manager;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gwlibrary.log.LogUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class BTDeviceManager {
    private static final String TAG = "BTDeviceManager";

    public enum ConnectType {
        BLE,
        HID,
        /**
         * DOUBT marks a wrap known only by name through setConnectDeviceName, and NOT means
         * nothing is connected.
         */
        NOT, DOUBT
    }

    public enum Clazz3rd {
        default_,
        xbox,
        ps,
        switch_
    }

    private static String firmware = "";//手柄固件版本号，例如110
    private static int firmwareRevision = -1;//手柄固件版本号对100取余，例如110是10
    /**
     * A single worker thread, so posted connect and info updates never overlap and keep the order
     * they were posted in.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static class DeviceWrap {
        public BluetoothDevice device;
        public ConnectType type = ConnectType.NOT;
        public int pid = -1;
        public int vid = -1;
        public Clazz3rd clazz = Clazz3rd.default_;
        String name = "";
        public DeviceStatusInfo statusInfo;

        public String getAddress() {
            if (device != null) return device.getAddress();
            return "";
        }

        public void setStatusInfo(DeviceStatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }

        public DeviceWrap() {
        }

        public DeviceWrap(BluetoothDevice device, ConnectType type) {
            this.device = device;
            this.type = type;
        }

        public DeviceStatusInfo getStatusInfo() {
            return statusInfo;
        }

        /**
         * Maps several alias names to one canonical name, matching them case-insensitively either
         * exactly or as substrings, so a name that contains one of the two substrings still maps
         * even with extra text around it.
         */
        public String getNormalizedName() {
            String deviceName = getDeviceName();
            String lower_deviceName = deviceName.toLowerCase();
            if (deviceName.equalsIgnoreCase("GameSir-X4A for Xbox") ||
                    deviceName.equalsIgnoreCase("GameSir-X4A_M_OTA") ||
                    lower_deviceName.contains("GameSir-X4 Ryan".toLowerCase()) ||
                    lower_deviceName.contains("GameSir-X4 Lila".toLowerCase())
            ) {
                deviceName = "GameSir-X4A for Xbox";
            }
            return deviceName;
        }

        /**
         * The device's own name is read only when name is exactly empty. A null name, which
         * setConnectDevice can leave, is not replaced by the device's name and yields an empty
         * string.
         */
        public String getDeviceName() {
            String o;
            if (device != null && "".equals(name)) {
                o = device.getName();
            } else {
                o = name;
            }
            if (o == null) {
                o = "";
            }
            return o;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DeviceWrap that = (DeviceWrap) o;
            if (!Objects.equals(device, that.device)) return false;
            if (type != that.type)
                return false;
            // When name is non-null, both name and clazz must match. When it is null, the other
            // name must also be null and clazz is not compared. pid, vid and statusInfo never take
            // part.
            return (name != null ? !name.equals(that.name) || that.clazz != clazz : that.name != null) ? false : true;
        }

        @Override
        public int hashCode() {
            // Hashes only device and type, which equal wraps always share, so it stays consistent
            // with equals.
            int result = device != null ? device.hashCode() : 0;
            result = 31 * result + (type != null ? type.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "BTDeviceWrap{" +
                    "rawDevice=" + (
                    device != null ? (getDeviceName() + " " + device.getAddress()) : name) +
                    ", type=" + type +
                    ",pid|vid=" + pid + "|" + vid +
                    ",clazz=" + clazz +
                    '}';
        }
    }

    static DeviceWrap connectDevice = new DeviceWrap();
    private static final List<DeviceWatcher> watchers = Collections.synchronizedList(new LinkedList<>());

    public static void setConnectDevice(BluetoothDevice device, ConnectType type) {
        DeviceWrap newWrap = new DeviceWrap(device, type);
        // This comparison runs before the name is filled from the device, so newWrap still has an
        // empty name here.
        if (connectDevice.equals(newWrap)) {
            LogUtil.i(TAG, "setConnectDevice abort deviceWrap equals connectDevice,\n" +
                    "deviceWrap:" + newWrap);
            return;
        }
        // Resetting when nothing is connected posts no notification.
        if (connectDevice.type == ConnectType.NOT && type == ConnectType.NOT) {
            LogUtil.i(TAG, "setConnectDevice abort " +
                    "connectDevice.type == ConnectType.NOT " +
                    "&& type == ConnectType.NOT");
            return;
        }
        String deviceName = null;
        // A BLE wrap that follows a name-only DOUBT wrap takes over that name if the device
        // reports none. After any other transition, an unnamed device ends up with a null name.
        if (connectDevice.type == ConnectType.DOUBT && type == ConnectType.BLE) deviceName = connectDevice.name;
        connectDevice = newWrap;
        if (device != null) newWrap.name = newWrap.device.getName();
        if (connectDevice.name == null || connectDevice.name.isEmpty()) connectDevice.name = deviceName;
        postConnectChanged();
    }

    public static DeviceWrap getConnectDevice() {
        return connectDevice;
    }

    public static void updateStatus(DeviceStatusInfo deviceStatusInfo) {
        connectDevice.setStatusInfo(deviceStatusInfo);
        postDeviceInfo(deviceStatusInfo);
    }

    public static void notifyDeviceInfo(DeviceStatusInfo deviceStatusInfo) {
        dispatchDeviceInfo(deviceStatusInfo);
    }

    /**
     * With a BLE wrap it keeps the device and fills in the name only when neither the device nor
     * the wrap has one; any other type is replaced by a device-less DOUBT wrap. A BLE wrap is
     * expected to carry a device.
     */
    public static void setConnectDeviceName(String name) {
        DeviceWrap newWrap = new DeviceWrap(null, ConnectType.DOUBT);
        newWrap.name = name;
        if (connectDevice.equals(newWrap)) return;
        if (connectDevice.type == ConnectType.BLE) {
            if (connectDevice.device.getName() == null &&
                    (connectDevice.name == null || connectDevice.name.equals(""))) {
                connectDevice.name = name;
                postConnectChanged();
            }
        } else {
            connectDevice = newWrap;
            postConnectChanged();
        }
    }

    /**
     * Returns the stored string only if Float.valueOf accepts it: 110 comes back unchanged, while
     * a null or non-numeric value gives 0.0.
     */
    public static String getFirmwareVersion() {
        DeviceStatusInfo info = getStatusInfo();
        try {
            Float.valueOf(info.getFirmware());
        } catch (Exception e) {
            return "0.0";
        }
        return info.getFirmware();
    }

    /**
     * The fresh object is not stored on connectDevice, so a caller that changes it must pass it to
     * updateStatus, as setFirmware does.
     */
    public static DeviceStatusInfo getStatusInfo() {
        DeviceStatusInfo deviceStatusInfo = connectDevice.getStatusInfo();
        if (deviceStatusInfo == null) {
            deviceStatusInfo = new DeviceStatusInfo();
        }
        return deviceStatusInfo;
    }

    public static void setFirmware(String firmware) {
        BTDeviceManager.firmware = firmware;
        DeviceStatusInfo deviceStatusInfo = getStatusInfo();
        deviceStatusInfo.setFirmware(BTDeviceManager.firmware);
        BTDeviceManager.updateStatus(deviceStatusInfo);
        try {
            // Example: 205 gives 5. A value that is not an integer keeps the previous revision,
            // which starts at -1, although the string was already stored and posted.
            firmwareRevision = Integer.parseInt(firmware) % 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postDeviceInfo(DeviceStatusInfo deviceStatusInfo) {
        executor.execute(() -> notifyDeviceInfo(deviceStatusInfo));
    }

    public static void resetConnectDevice() {
        BTDeviceManager.setConnectDevice(null, ConnectType.NOT);
    }

    private static void dispatchDeviceInfo(DeviceStatusInfo deviceStatusInfo) {
        // Watchers run while the list lock is held, so a slow watcher delays addWatcher and
        // removeWatcher on other threads, and a callback must not add or remove watchers while the
        // list is being iterated.
        synchronized (watchers) {
            for (DeviceWatcher watcher : watchers) {
                watcher.watchDeviceInfor(deviceStatusInfo);
            }
        }
    }

    public static abstract class DeviceWatcher {
        private String TAG;

        public DeviceWatcher(String TAG) {
            this.TAG = TAG;
        }

        public abstract void watch(DeviceWrap connectDevice);

        public abstract void watchDeviceInfor(DeviceStatusInfo deviceStatusInfo);

        /**
         * Equality uses TAG alone and ignores the subclass, which lets removeWatcher find a
         * registered watcher by using a throwaway TagWatcher.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null) return false;
            DeviceWatcher that = (DeviceWatcher) o;
            return TAG != null ? TAG.equals(that.TAG) : that.TAG == null;
        }

        @Override
        public int hashCode() {
            return TAG != null ? TAG.hashCode() : 0;
        }
    }

    /**
     * Its callbacks do nothing, and removeWatcher uses it only as a tag key.
     */
    public static class TagWatcher extends DeviceWatcher {
        public TagWatcher(String TAG) {
            super(TAG);
        }

        @Override
        public void watch(DeviceWrap connectDevice) {

        }

        @Override
        public void watchDeviceInfor(DeviceStatusInfo deviceStatusInfo) {

        }
    }

    /**
     * Removing first keeps one watcher per tag, so a newer watcher replaces an older one with the
     * same tag. The new watcher receives the current wrap at once on the caller's thread.
     */
    public static void addWatcher(DeviceWatcher watcher) {
        synchronized (watchers) {
            watchers.remove(watcher);
            watchers.add(watcher);
            watcher.watch(connectDevice);
        }
    }

    public static void removeWatcher(String TAG) {
        synchronized (watchers) {
            watchers.remove(new TagWatcher(TAG));
        }
    }

    /**
     * Stops both services by explicit component name within this app's package; stopping a service
     * that is not running has no effect.
     */
    public static void stopBluetoothServices(Context context) {
        // 清理有可能开启的BluetoothLeService, GamesirService服务
        Intent ble = new Intent();
        ble.setComponent(new ComponentName(context.getPackageName(), "com.zenverex.sdk.bluetooth.ble.BluetoothLeService"));
        context.stopService(ble);
        Intent bs = new Intent();
        bs.setComponent(new ComponentName(context.getPackageName(), "com.zenverex.gtouch.device.bluetooth.GamesirService"));
        context.stopService(bs);
    }

    private static boolean matchesPattern(String pattern, String str) {
        return Pattern.matches(pattern, str);
    }

    public static int getFirmwareRevision() {
        return firmwareRevision;
    }

    private static void notifyWatchers() {
        synchronized (watchers) {
            for (DeviceWatcher watcher : watchers) {
                watcher.watch(connectDevice);
            }
        }
    }

    public static void postConnectChanged() {
        // The lambda reads connectDevice when it runs, not when it is posted, so two quick changes
        // can both deliver the later wrap.
        executor.execute(() -> refreshWatchers());
    }

    /**
     * Runs on the caller's thread, unlike postConnectChanged.
     */
    public static void refreshWatchers() {
        notifyWatchers();
    }
}
