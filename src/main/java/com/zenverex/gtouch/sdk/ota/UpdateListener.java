package com.zenverex.gtouch.sdk.ota;

/** Progress and outcome of one firmware update of a USB controller. */
public interface UpdateListener {
    void onEvent(int msg);

    void onFailed(int type);

    /** delay: the controller applies the firmware after a restart. */
    void onFinished(boolean delay);

    void onMessage(String message);

    void onDownloadProgress(float progress);

    void onUpdateProgress(float progress);
}
