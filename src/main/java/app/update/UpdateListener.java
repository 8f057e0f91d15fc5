package app.update;

/**
 * Callbacks for one update check; only onUpdateCheckFail and onCancelled carry no UpdateInfo.
 */
public interface UpdateListener {
    void onUpdateCheckFail();
    void onUpdateFound(UpdateInfo updateInfo);
    void onNoUpdate(UpdateInfo updateInfo);
    void onError(UpdateInfo updateInfo);
    void onCancelled();
    void onDownloadComplete(UpdateInfo updateInfo);
}
