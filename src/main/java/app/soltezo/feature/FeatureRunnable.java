/*
 * Runnable that calls one of three AltaNorEventHandler methods when run: kind 0 calls
 * handleResumeEvent, 1 calls handlePauseEvent, and any other kind calls loadAppInfoEvent.
 * FeatureDispatcher posts these to the UI or background thread, so the method runs on whichever
 * thread receives the post.
 */
package app.soltezo.feature;

public final class FeatureRunnable implements Runnable {

    public final int kind;
    public final AltaNorEventHandler eventHandler;

    public FeatureRunnable(AltaNorEventHandler eventHandler, int kind) {
        this.kind = kind;
        this.eventHandler = eventHandler;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AltaNorEventHandler eventHandler = this.eventHandler;
        switch (kind) {
            case 0:
                eventHandler.handleResumeEvent();
                return;
            case 1:
                eventHandler.handlePauseEvent();
                return;
            default:
                eventHandler.loadAppInfoEvent();
                return;
        }
    }
}
