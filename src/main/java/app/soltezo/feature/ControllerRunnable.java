/*
 * Runnable whose kind decides what run does. Kinds 0 and 1 hand a Runnable to AltaNorEventHandler
 * for UI or background scheduling. Any other kind dispatches an event and payload through an
 * EventOwner's dispatcher. The EventOwner constructor always fixes kind 2; the other constructor
 * lets the caller pick the kind.
 */
package app.soltezo.feature;

import app.dispatch.EventOwner;

public final class ControllerRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final int event;

    public ControllerRunnable(EventOwner eventOwner, int event, Object payload) {
        this.kind = 2;
        this.target = eventOwner;
        this.payload = payload;
        this.event = event;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int event = this.event;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                AltaNorEventHandler.scheduleUiEvent((AltaNorEventHandler) target, (Runnable) payload, event);
                return;
            case 1:
                AltaNorEventHandler.scheduleBackgroundEvent((AltaNorEventHandler) target, (Runnable) payload, event);
                return;
            default:
                // Kinds other than 0 and 1 end here, so target must be an EventOwner or the cast
                // throws ClassCastException.
                EventOwner owner = (EventOwner) target;
                owner.dispatcher.dispatch(event, payload);
                return;
        }
    }

    public ControllerRunnable(AltaNorEventHandler altaNorEventHandler, Runnable runnable, int event, int kind) {
        this.kind = kind;
        this.target = altaNorEventHandler;
        this.payload = runnable;
        this.event = event;
    }
}
