/*
 * Holds one snapshot of a Bluetooth device's reported state: its mode, hardware and firmware
 * strings, main and slave battery levels, bilateral-device flags, an extra battery array and a
 * list of per-part firmware entries. Callers fill it through setters and read it through getters.
 * The String battery getters format the raw numbers for display and return "" when a number is out
 * of range. The firmware list is created lazily by setFirmwareDataBean, which keeps one entry per
 * firmware type because FirmwareInfo compares by type alone.
 */
package com.zenverex.gtouch.device.bluetooth.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 设备信息
 */
public class DeviceStatusInfo {
    /**
     * Starts at -1 rather than 0 and stays -1 until setMode is called.
     */
    private int mode = -1; //模式
    private String hardware = "";//硬件型号
    private String bleVer = "";//蓝牙版本
    private String firmware = "";//固件
    private int battery;//电量
    private int slaveBattery;//电量
    private boolean bilateralDeviceState;
    private boolean bilateralDeviceStateChanged;
    /**
     * Stays null until setFirmwareInfo or setFirmwareDataBean assigns it, so callers of
     * getFirmwareInfo must handle null.
     */
    private List<FirmwareInfo> firmwareInfo;
    private int[] additionalBatteryLevelArray = new int[0];

    public int[] getAdditionalBatteryLevelArray() {
        return additionalBatteryLevelArray;
    }

    public int getBattery() {
        return battery;
    }

    /**
     * Gives "85%" for 85, and "" for 0, for negatives and for anything above 100.
     */
    public String getBattery2() {
        return battery > 0 && battery <= 100 ? battery + "%" : "";
    }

    public String getBleVer() {
        return bleVer;
    }

    public String getFirmware() {
        return firmware;
    }

    public List<FirmwareInfo> getFirmwareInfo() {
        return firmwareInfo;
    }

    public String getHardware() {
        return hardware;
    }

    public int getMode() {
        return mode;
    }

    public int getSlaveBattery() {
        return slaveBattery;
    }

    /**
     * Unlike getBattery2 this has no upper bound, so 150 gives "150%", while 0 or below gives "".
     */
    public String getSlaveBatteryStr() {
        return slaveBattery > 0 ? slaveBattery + "%" : "";
    }

    public boolean isBilateralDeviceState() {
        return bilateralDeviceState;
    }

    public boolean isBilateralDeviceStateChanged() {
        return bilateralDeviceStateChanged;
    }

    /**
     * Does nothing while the list is still null. Removal matches through FirmwareInfo.equals, so
     * the entry with the same type is dropped whatever its version.
     */
    public void removeFirmwareDataBean(FirmwareInfo firmwareDataBean) {
        if (firmwareInfo == null) {
            return;
        }
        firmwareInfo.remove(firmwareDataBean);
    }

    public void setAdditionalBatteryLevelArray(int[] additionalBatteryLevelArray) {
        this.additionalBatteryLevelArray = additionalBatteryLevelArray;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setBilateralDeviceState(boolean bilateralDeviceState) {
        this.bilateralDeviceState = bilateralDeviceState;
    }

    public void setBilateralDeviceStateChanged(boolean bilateralDeviceStateChanged) {
        this.bilateralDeviceStateChanged = bilateralDeviceStateChanged;
    }

    public void setBleVer(String bleVer) {
        this.bleVer = bleVer;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    /**
     * Upserts by type: if an entry with type "A" and ver "1.0" exists, passing type "A" with ver
     * "2.0" replaces it in the same position instead of adding a second "A".
     */
    public void setFirmwareDataBean(FirmwareInfo firmwareDataBean) {
        if (firmwareInfo == null) {
            firmwareInfo = new ArrayList<>();
        }
        if (firmwareInfo.contains(firmwareDataBean)) {
            // set is needed because contains matched the old object by type only, and the
            // replacement carries the new ver and supportOta that equals ignores.
            firmwareInfo.set(firmwareInfo.indexOf(firmwareDataBean), firmwareDataBean);
        } else {
            firmwareInfo.add(firmwareDataBean);
        }
    }

    public void setFirmwareInfo(List<FirmwareInfo> firmwareInfo) {
        this.firmwareInfo = firmwareInfo;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSlaveBattery(int slaveBattery) {
        this.slaveBattery = slaveBattery;
    }

    @Override
    public String toString() {
        return "DeviceStatusInfo{" +
                "mode=" + mode +
                ", hardware='" + hardware + '\'' +
                ", bleVer='" + bleVer + '\'' +
                ", firmware='" + firmware + '\'' +
                ", battery=" + battery +
                ", slaveBattery=" + slaveBattery +
                ", bilateralDeviceState=" + bilateralDeviceState +
                ", bilateralDeviceStateChanged=" + bilateralDeviceStateChanged +
                ", firmwareInfo=" + firmwareInfo +
                '}';
    }
}
