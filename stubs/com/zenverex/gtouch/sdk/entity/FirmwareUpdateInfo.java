/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the firmware update answer
 * (current and target version, whether an update is needed). */
package com.zenverex.gtouch.sdk.entity;

public class FirmwareUpdateInfo {
    private boolean needUpdate;
    private String currentVer;
    private String targetVer;

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setCurrentVer(String currentVer) {
        this.currentVer = currentVer;
    }

    public void setTargetVer(String targetVer) {
        this.targetVer = targetVer;
    }
}
