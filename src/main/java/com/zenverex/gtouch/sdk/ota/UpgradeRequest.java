/*
 * A mutable holder for one Bluetooth firmware update, filled through setters. Only targetVersion,
 * upgradeMessage and the component list can be read back here. findFirmwareData looks up a
 * component in that list by its type string.
 */
package com.zenverex.gtouch.sdk.ota;

import com.zenverex.gtouch.device.bluetooth.model.FirmwareInfo;
import com.zenverex.gtouch.sdk.ota.entity.GameSirersionsState;

import java.util.List;

/** One firmware update of a Bluetooth controller: source type 0 is a server package downloaded from downloadUrl to
 * localPath, type 1 a file the user picked. */
public class UpgradeRequest {
    /**
     * Stays 0 until setSourceType is called, so a request built without it counts as a server
     * download.
     */
    private int sourceType;
    private String localPath;
    private String downloadUrl;
    private String md5;
    private String targetVersion;
    /**
     * Set alongside targetVersion, but it has no getter in this class.
     */
    private String currentVersion;
    private String deviceName;
    private String deviceAddress;
    private String upgradeMessage;
    /**
     * Components of the update that findFirmwareData searches; it may stay null if never set.
     */
    private List<GameSirersionsState.FirmwareDataBean> firmwareDataList;
    private List<FirmwareInfo> firmwareInfoList;
    private int leftDecode;
    private int rightDecode;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getUpgradeMessage() {
        return upgradeMessage;
    }

    public void setUpgradeMessage(String upgradeMessage) {
        this.upgradeMessage = upgradeMessage;
    }

    public List<GameSirersionsState.FirmwareDataBean> getFirmwareDataList() {
        return firmwareDataList;
    }

    public void setFirmwareDataList(List<GameSirersionsState.FirmwareDataBean> firmwareDataList) {
        this.firmwareDataList = firmwareDataList;
    }

    public void setFirmwareInfoList(List<FirmwareInfo> firmwareInfoList) {
        this.firmwareInfoList = firmwareInfoList;
    }

    public void setLeftDecode(int leftDecode) {
        this.leftDecode = leftDecode;
    }

    public void setRightDecode(int rightDecode) {
        this.rightDecode = rightDecode;
    }

    /** The request's component of the given type, or null when it holds none (or no component list). */
    public GameSirersionsState.FirmwareDataBean findFirmwareData(String type) {
        // A null list, an empty list and a list with no match all give null.
        if (firmwareDataList != null) {
            for (GameSirersionsState.FirmwareDataBean dataBean : firmwareDataList) {
                // The null check is on the argument, so a null type returns null without touching
                // any entry. An entry whose own type is null never matches, because equals(null)
                // is false. The first match wins. For example, with types null and "x",
                // findFirmwareData("x") returns the second element.
                if (type != null && type.equals(dataBean.getType())) {
                    return dataBean;
                }
            }
        }
        return null;
    }
}
