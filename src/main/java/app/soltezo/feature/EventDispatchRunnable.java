/*
 * Runnable that DreamFeature posts to the UI thread. Kind 0 runs the night-mode notify, 1 the
 * orientation notify, and any other value the close-system-dialogs notify; each publishes only
 * while the feature's status is resumed.
 */
package app.soltezo.feature;

public final class EventDispatchRunnable implements Runnable {

    public final int kind;
    public final DreamFeature feature;

    public EventDispatchRunnable(DreamFeature feature, int kind) {
        this.kind = kind;
        this.feature = feature;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DreamFeature feature = this.feature;
        switch (kind) {
            case 0:
                DreamFeature.notifyNightModeChanged(feature);
                break;
            case 1:
                DreamFeature.notifyOrientationChanged(feature);
                break;
            default:
                DreamFeature.notifyCloseSystemDialogs(feature);
                break;
        }
    }
}
