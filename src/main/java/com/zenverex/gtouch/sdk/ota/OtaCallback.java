package com.zenverex.gtouch.sdk.ota;

/** Progress and outcome of one firmware update of a Bluetooth controller. */
public interface OtaCallback {
    void onMessage(String message);

    void onDownloadProgress(float progress);

    void onUpgradeProgress(float progress);

    void onUpgradeFailed(int errorCode);

    void onUpgradeSuccess(boolean successful);

    void onStateChanged(int stateCode);
}
