/*
 * Kotlin Function0 that, for a fixed kind, calls one EventImpl factory or helper with the stored
 * EventImpl and returns its result. The call is thereby delayed until invoke runs. Kinds 0 to 3
 * create the feature, navigation, navigation-lock manager and screen-recorder receiver objects.
 */
package app.soltezo.feature;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.EventImpl;

import kotlin.jvm.functions.Function0;

public final class EventImplSupplier implements Function0 {

    public final int kind;
    public final EventImpl eventImpl;

    public EventImplSupplier(EventImpl eventImpl, int kind) {
        this.kind = kind;
        this.eventImpl = eventImpl;
    }

    @Override
    public final Object invoke() {
        Object result;
        int kind = this.kind;
        EventImpl eventImpl = this.eventImpl;
        switch (kind) {
            case 0:
                result = EventImpl.createFeature(eventImpl);
                break;
            case 1:
                result = EventImpl.createNavigation(eventImpl);
                break;
            case 2:
                result = EventImpl.createNavigationLockManager(eventImpl);
                break;
            case 3:
                result = EventImpl.createScreenRecorderReceiver(eventImpl);
                break;
            // Any other kind runs runLockScreenEnd and returns its result.
            default:
                result = EventImpl.runLockScreenEnd(eventImpl);
                break;
        }
        return result;
    }
}
