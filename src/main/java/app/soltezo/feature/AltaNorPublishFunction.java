/*
 * Kotlin Function1 adapter that binds an EventImpl to AltaNorEventMgr actions through a fixed
 * kind. Like its sibling, it keeps no state beyond two final fields set at construction, so each
 * instance always reaches the same action.
 */
package app.soltezo.feature;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventMgr;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.EventImpl;

import kotlin.jvm.functions.Function1;

/**
 * Same scheme as AltaNorEventFunction, covering seven more AltaNorEventMgr actions. Kinds
 * above 5, or negative, go to the shortcut-none action.
 */
public final class AltaNorPublishFunction implements Function1 {

    public final int kind;
    public final EventImpl eventImpl;

    /**
     * Takes eventImpl first and kind second, the reverse of the field declarations.
     */
    public AltaNorPublishFunction(EventImpl eventImpl, int kind) {
        this.kind = kind;
        this.eventImpl = eventImpl;
    }

    @Override
    public final Object invoke(Object state) {
        Object result;
        int kind = this.kind;
        // A non-Integer argument throws ClassCastException, and null throws NullPointerException,
        // while unboxing.
        int event = ((Integer) state).intValue();
        EventImpl eventImpl = this.eventImpl;
        // With kind 3 the call becomes clickRecordingAction(eventImpl, event), and its return
        // value goes straight back to the caller.
        switch (kind) {
            case 0:
                result = AltaNorEventMgr.clickPopUpWindowPanelInfoAction(eventImpl, event);
                break;
            case 1:
                result = AltaNorEventMgr.clickRecordingStopAltAction(eventImpl, event);
                break;
            case 2:
                result = AltaNorEventMgr.clickScreenshotRetryAction(eventImpl, event);
                break;
            case 3:
                result = AltaNorEventMgr.clickRecordingAction(eventImpl, event);
                break;
            case 4:
                result = AltaNorEventMgr.clickNavigationLockOtherAction(eventImpl, event);
                break;
            case 5:
                result = AltaNorEventMgr.clickPopUpWindowPanelDefaultAction(eventImpl, event);
                break;
            default:
                result = AltaNorEventMgr.clickShortcutNoneAction(eventImpl, event);
                break;
        }
        return result;
    }
}
