/*
 * A mutable holder filled through setters. Of its fields, only version, upgradeMessage and the
 * component list can be read back here. findDataBean searches that component list by type.
 */
package com.zenverex.gtouch.sdk.ota;

import com.zenverex.gtouch.device.bluetooth.model.FirmwareInfo;
import com.zenverex.gtouch.sdk.ota.entity.GameSirersionsState;

import java.util.List;

/** One firmware package offered to a USB controller: type 0 comes from the version server and is downloaded to
 * localPath from remotePath, type 1 is a file the user picked. */
public class FirmwarePackage {
    /**
     * Stays 0 until setType is called, so a package built without it counts as a server package.
     */
    private int type;
    private String localPath;
    private String remotePath;
    private String md5File;
    private String version;
    private String firmwareKey;
    private String deviceName;
    private String upgradeMessage;
    /**
     * Components of the package that findDataBean searches; it may stay null if never set.
     */
    private List<GameSirersionsState.FirmwareDataBean> targetDataBeans;
    private List<FirmwareInfo> firmwareInfoList;
    private int leftDecode;
    private int rightDecode;

    public void setType(int type) {
        this.type = type;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setMd5File(String md5File) {
        this.md5File = md5File;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFirmwareKey(String firmwareKey) {
        this.firmwareKey = firmwareKey;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUpgradeMessage() {
        return upgradeMessage;
    }

    public void setUpgradeMessage(String upgradeMessage) {
        this.upgradeMessage = upgradeMessage;
    }

    public List<GameSirersionsState.FirmwareDataBean> getTargetDataBeans() {
        return targetDataBeans;
    }

    public void setTargetDataBeans(List<GameSirersionsState.FirmwareDataBean> targetDataBeans) {
        this.targetDataBeans = targetDataBeans;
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

    /** The package's component of the given type, or null when it holds none (or no component list). */
    public GameSirersionsState.FirmwareDataBean findDataBean(String type) {
        // A null list, an empty list and a list with no match all give null.
        if (targetDataBeans != null) {
            for (GameSirersionsState.FirmwareDataBean dataBean : targetDataBeans) {
                // Entries whose own type is null are skipped, and a null argument matches nothing
                // because equals(null) is false. The first match wins. For example, with types
                // "a", null and "b", findDataBean("b") skips the null entry and returns the third
                // element.
                if (dataBean.getType() != null && dataBean.getType().equals(type)) {
                    return dataBean;
                }
            }
        }
        return null;
    }
}
