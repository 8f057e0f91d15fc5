/*
 * Extends ConnectData with the UsbDevice it refers to, parcelling the name first through the
 * parent and the device after it. Its own CREATOR lets a parcel written for this class come back
 * as UsbConnectData rather than a plain ConnectData. Equality and hash use only the UsbDevice. Two
 * records with different names but the same device are therefore equal, and so are GTouchDevice
 * wrappers around them.
 */
package com.zenverex.gtouch.sdk.entity;

import android.hardware.usb.UsbDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class UsbConnectData extends ConnectData {

    private UsbDevice usbDevice;

    public UsbConnectData(String name) {
        super(name);
    }

    public UsbConnectData(Parcel in) {
        super(in);
        // The device must be read after super(in) has consumed the name, matching the write order
        // in writeToParcel.
        usbDevice = in.readParcelable(UsbDevice.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(usbDevice, 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UsbConnectData> CREATOR = new Parcelable.Creator<UsbConnectData>() {
        @Override
        public UsbConnectData createFromParcel(Parcel in) {
            return new UsbConnectData(in);
        }

        @Override
        public UsbConnectData[] newArray(int size) {
            return new UsbConnectData[size];
        }
    };

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public void setUsbDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsbConnectData)) {
            return false;
        }
        UsbConnectData usbConnectData = (UsbConnectData) obj;

        return Objects.equals(this.getUsbDevice(), usbConnectData.getUsbDevice());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getUsbDevice());
    }

    @Override
    public String toString() {
        return "UsbConnectData{" +
                "name='" + name + '\'' +
                ", usbDevice=" + usbDevice +
                '}';
    }
}
