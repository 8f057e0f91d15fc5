/*
 * Tracks a single current USB HID device as a static DeviceWrap and sends device changes and
 * status updates to named listeners on one background thread. connectDevice turns a UsbDevice into
 * a UsbHidDevice and passes it to updateDevice. updateDevice swaps the current wrap only when the
 * new one differs, then queues a notification. USBService feeds state in through setUsbConnected
 * and updateStatus. All state is static and shared. The listener list is locked both for changes
 * and for the whole of each dispatch loop, so registration waits while listeners are being called.
 */
package com.zenverex.gtouch.device.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.sdk.ota.TextUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class USBDeviceManager extends BroadcastReceiver {

    public static boolean enabled = true;

    private static String TAG = USBDeviceManager.class.getSimpleName();

    /**
     * The list locks each single operation, but iteration is not covered by that lock, so every
     * loop and compound change in this class synchronizes on the list itself.
     */
    private static List<DeviceListener> listeners = Collections.synchronizedList(new LinkedList<>());

    private final Context context;

    /**
     * Starts as an empty wrap with ConnectType.NOT, so readers get a non-null device before any
     * hardware is seen; every later assignment also creates a new wrap.
     */
    static DeviceWrap currentDevice = new DeviceWrap();

    /**
     * One worker thread means notifications reach listeners in the order they were queued, away
     * from the caller's thread.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Returns the live shared list, not a copy; a caller that iterates it should hold its lock as
     * the dispatch methods do.
     */
    public static List getListeners() {
        return listeners;
    }

    public static DeviceWrap getCurrentDevice() {
        return currentDevice;
    }

    /**
     * A null conversion result or an exception is dropped, leaving the current device unchanged.
     */
    public static void connectDevice(Context context, UsbDevice usbDevice){
        if (usbDevice == null) return;
        try {
            UsbHidDevice device = UsbHidDevice.toUsbHidDevice(context, usbDevice);
            if (device == null) return;
            updateDevice(device, ConnectType.USB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing first, by name equality, keeps one entry per name and moves a re-added listener to
     * the end. The new listener is told the current device at once, on the calling thread and
     * under the list lock, unlike the queued dispatches.
     */
    public static void addListener(DeviceListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            listeners.add(listener);
            listener.onDeviceChanged(currentDevice);
        }
    }

    /**
     * Skips the update when the new wrap equals the current one (same device, type and stored
     * product name), and when NOT arrives while already NOT, so repeated detach reports cause no
     * notification. The product name is stored only after the equality test. A replacing wrap
     * starts with a fresh empty status, so status has to be pushed again afterwards.
     */
    public static void updateDevice(UsbHidDevice device, ConnectType ct) {
        DeviceWrap newDevice = new DeviceWrap(device, ct);
        if (currentDevice.equals(newDevice))
            return;
        if (currentDevice.connectType == ConnectType.NOT && ct == ConnectType.NOT)
            return;
        if (ct == ConnectType.USB) {
            newDevice.productName = device.getUsbDevice().getProductName();
        }
        currentDevice = newDevice;
        dispatchCurrentDevice();
    }

    /**
     * Writes the status into whichever wrap is current now and queues it for listeners; the new
     * wrap does not carry this status if updateDevice later swaps it out.
     */
    public static void updateStatus(DeviceStatusInfo deviceStatusInfo) {
        currentDevice.setStatus(deviceStatusInfo);
        dispatchStatus(deviceStatusInfo);
    }

    /**
     * Replaces the current device only when it is not already a USB wrap and the flag is true;
     * neither branch notifies listeners.
     */
    public static void setUsbConnected(UsbHidDevice device, boolean connected) {
        if (currentDevice == null || currentDevice.connectType != ConnectType.USB) { // 判断当前设备连接方式是不是USB连接？
            if (connected) {
                currentDevice = new DeviceWrap(device, ConnectType.USB);
            }
        }
        if (currentDevice != null) {
            currentDevice.setGcmConnected(connected);
        }
    }

    /**
     * Works because DeviceListener equality compares names only, so a throwaway NullDeviceListener
     * with the same name matches the registered one and removes it.
     */
    public static void removeListenerByName(String name) {
        synchronized (listeners) {
            listeners.remove(new NullDeviceListener(name));
        }
    }

    public static void removeListener(DeviceListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Each listener is called on the executor thread while the list lock is held, so add and
     * remove calls wait until the loop ends.
     */
    public static void dispatchStatus(DeviceStatusInfo deviceStatusInfo) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (DeviceListener listener : listeners) {
                        listener.onStatusChanged(deviceStatusInfo);
                    }
                }
            }
        });
    }

    public USBDeviceManager(Context context) {
        super();

        this.context = context;
    }

    /**
     * currentDevice is read when the task runs, not when it is queued, so a burst of updates may
     * deliver the newest wrap more than once.
     */
    public static void dispatchCurrentDevice() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (DeviceListener listener : listeners) {
                        listener.onDeviceChanged(currentDevice);
                    }
                }
            }
        });
    }


    /**
     * Subscribes to attach and detach broadcasts on the stored Context; unregister must use the
     * same receiver on that Context.
     */
    public void register() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        context.registerReceiver(this, filter);
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Snapshot of one connection; ids of -1 and ConnectType.NOT mean no device.
     */
    public static class DeviceWrap {

        public ConnectType connectType = ConnectType.NOT;

        public DeviceStatusInfo status = new DeviceStatusInfo();

        private boolean gcmConnected = false;

        public int productId = -1;
        public int vendorId = -1;

        String productName = "";

        public void setGcmConnected(boolean connected) {
            gcmConnected = connected;
        }

        public void setVendorId(int id){
            vendorId = id;
        }

        public void setProductId(int id){
            productId = id;
        }

        public String getDisplayName() {
            return TextUtil.formatName(getProductName2());
        }

        public void setStatus(DeviceStatusInfo status) {
            this.status = status;
        }

        public DeviceStatusInfo getStatus() {
            return status;
        }

        public DeviceWrap() {
        }

        public UsbHidDevice device;

        /**
         * Ids are copied from the UsbDevice when both the device and its UsbDevice exist,
         * otherwise they stay -1; productName stays empty until updateDevice sets it.
         */
        public DeviceWrap(UsbHidDevice device, ConnectType ct) {
            productId = (device != null && device.getUsbDevice() != null) ? device.getUsbDevice().getProductId() : -1;
            vendorId = (device != null && device.getUsbDevice() != null) ? device.getUsbDevice().getVendorId() : -1;
            this.device = device;
            this.connectType = ct;
        }

        /**
         * Prefers the stored name. While it is still empty and a device is attached, the live
         * UsbDevice name is read instead, and a null name becomes an empty string.
         */
        public String getProductName2() {
            String name = (device != null && "".equals(productName)) ? device.getUsbDevice().getProductName() : productName;
            return name != null ? name : "";
        }

        public int getProductId2() {
            return this.productId;
        }
        public int getVendorId2() {
            return this.vendorId;
        }

        /**
         * Two wraps match on device, connection type and stored product name; a null productName
         * never matches.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DeviceWrap that = (DeviceWrap) o;
            if (device != null ? !device.equals(that.device) : that.device != null) return false;
            if (this.connectType != that.connectType) return false;
            return this.productName != null && this.productName.equals(that.productName);
        }

        /**
         * Compares with the mode in the last stored status; a refresh that could not read the mode
         * stores -1, which matches neither this check nor isModeThree.
         */
        public boolean isModeFour() {
            return getStatus().getMode() == 4;
        }

        public boolean isGcmConnected() {
            return gcmConnected;
        }

        public boolean isAvailable() {
            return true;
        }
        /**
         * Leaves productName out, which stays consistent with equals because equal wraps already
         * share device and type.
         */
        @Override
        public int hashCode() {
            int result = device != null ? device.hashCode() : 0;
            result = 31 * result + (connectType != null ? connectType.hashCode() : 0);
            return result;
        }

        public boolean isModeThree() {
            return getStatus().getMode() == 3;
        }

        @Override
        public String toString() {
            return "BTDeviceWrap{" +
                    ", type=" + connectType +
                    ", gcmConnected=" + gcmConnected +
                    productId + "|" + vendorId + '}';
        }
    }

    /**
     * No-op listener; in this class its only use is to carry a name for removeListenerByName.
     */
    public static class NullDeviceListener extends DeviceListener {

        public NullDeviceListener(String name) {
            super(name);
        }

        @Override
        public void onStatusChanged(DeviceStatusInfo deviceStatusInfo) {

        }

        @Override
        public void onDeviceChanged(DeviceWrap device) {

        }
    }

    public static abstract class DeviceListener {

        private String name;

        public DeviceListener(String name) {
            this.name = name;
        }

        public abstract void onStatusChanged(DeviceStatusInfo deviceStatusInfo);

        public abstract void onDeviceChanged(DeviceWrap device);

        /**
         * Equality depends on the name alone, not the subclass, so two different listener types
         * registered under one name replace each other.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null) return false;

            DeviceListener that = (DeviceListener) o;

            return name != null ? name.equals(that.name) : that.name == null;
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }
    }

    /**
     * NOT marks the absence of a connected device.
     */
    public enum ConnectType {

        USB,
        NOT
    }
}
