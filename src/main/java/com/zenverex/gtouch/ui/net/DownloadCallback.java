package com.zenverex.gtouch.ui.net;

/** Progress and outcome of one file download. */
public interface DownloadCallback {
    /** Percent done, 0 to 100; only reported when the server gives the length. */
    void onProgress(int progress);

    void onError(Exception exception);

    void onSuccess();
}
