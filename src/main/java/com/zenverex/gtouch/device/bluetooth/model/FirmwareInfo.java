/*
 * Describes one firmware part by type, version and an OTA-support flag. equals and hashCode use
 * only the type, so two entries with the same type but different versions count as equal.
 * DeviceStatusInfo relies on this to keep one entry per type.
 */
package com.zenverex.gtouch.device.bluetooth.model;

import java.util.Objects;

/**
 * @Description: 双边设备的固件信息
 */
public class FirmwareInfo {
    private String type;
    private String ver;
    private boolean supportOta;
    /**
     * With this constructor supportOta stays false.
     */
    public FirmwareInfo(String type, String ver) {
        this.type = type;
        this.ver = ver;
    }

    public FirmwareInfo(String type, String ver, boolean supportOta) {
        this.type = type;
        this.ver = ver;
        this.supportOta = supportOta;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirmwareInfo)) {
            return false;
        }
        FirmwareInfo firmwareInfo = (FirmwareInfo) o;
        // ver and supportOta are ignored, and two entries whose types are both null compare equal.
        return Objects.equals(getType(), firmwareInfo.getType());
    }

    public String getType() {
        return type;
    }

    public String getVer() {
        return ver;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getType());
    }

    public boolean isSupportOta() {
        return supportOta;
    }

    public void setSupportOta(boolean supportOta) {
        this.supportOta = supportOta;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
