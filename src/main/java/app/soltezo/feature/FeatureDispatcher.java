/*
 * Function1 that receives an Integer event code and routes it by kind. Kinds 0 to 2 post a
 * FeatureRunnable through the AltaNorEventHandler: app-info load on the background thread, resume
 * or pause on the UI thread. Kinds 3 to 6 and the default forward the code to a listener method on
 * its EventImpl. It always returns Unit, so callers get no result back.
 */
package app.soltezo.feature;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeatureDispatcher implements Function1 {

    public final int kind;
    public final AltaNorEventHandler eventHandler;

    public FeatureDispatcher(AltaNorEventHandler eventHandler, int kind) {
        this.kind = kind;
        this.eventHandler = eventHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int event = ((Integer) obj).intValue();
        AltaNorEventHandler eventHandler = this.eventHandler;
        switch (kind) {
            case 0:
                // The FeatureRunnable kind differs from this kind: kind 0 here posts
                // FeatureRunnable kind 2, kind 1 posts 0, and kind 2 posts 1.
                eventHandler.postOnBackground(event, new FeatureRunnable(eventHandler, 2));
                break;
            case 1:
                eventHandler.postOnUI(event, new FeatureRunnable(eventHandler, 0));
                break;
            case 2:
                eventHandler.postOnUI(event, new FeatureRunnable(eventHandler, 1));
                break;
            case 3:
                eventHandler.getEventImpl().onOrientationChangeEvent(event);
                break;
            case 4:
                eventHandler.getEventImpl().onLanguageChangeEvent(event);
                break;
            case 5:
                eventHandler.getEventImpl().onDensityChangeEvent(event);
                break;
            case 6:
                eventHandler.getEventImpl().onNightModeChangeEvent(event);
                break;
            default:
                eventHandler.getEventImpl().onStateReceiveActionCloseSystemDialogs(event);
                break;
        }
        return Unit.INSTANCE;
    }
}
