/*
 * Turns an EventImpl and a small integer into a Kotlin one-argument callback, so code that can
 * only call a Function1 with an event code still reaches one specific AltaNorEventMgr action. Both
 * fields are final and set once, so an instance always runs the same action against the same
 * EventImpl. The only input that changes from call to call is the Integer passed to invoke.
 */
package app.soltezo.feature;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventMgr;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.EventImpl;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes the boxed event code and eventImpl to one AltaNorEventMgr action chosen
 * by kind, returning its result unchanged. The kind number is the only link between a caller and
 * its action, so renumbering cases changes what existing instances run.
 */
public final class AltaNorEventFunction implements Function1 {

    /**
     * Selects the action. Values 0 to 28 each have their own case, and any other value, negative
     * ones included, takes the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument of whichever action runs; no null check is made here.
     */
    public final EventImpl eventImpl;

    /**
     * Arguments arrive as eventImpl first and kind second, the reverse of the field declarations.
     */
    public AltaNorEventFunction(EventImpl eventImpl, int kind) {
        this.kind = kind;
        this.eventImpl = eventImpl;
    }

    /**
     * Takes no lock and reads only final fields plus its argument, so the action chosen cannot
     * vary between calls on one instance.
     */
    @Override
    public final Object invoke(Object state) {
        Object result;
        int kind = this.kind;
        // The argument must be a boxed Integer. Any other type raises ClassCastException, and null
        // raises NullPointerException while unboxing, before any action runs.
        int event = ((Integer) state).intValue();
        EventImpl eventImpl = this.eventImpl;
        // Example: kind 9 calls the smart-view click action with the unboxed event. Kind 29 or -1
        // matches no case and goes to the default.
        switch (kind) {
            case 0:
                result = AltaNorEventMgr.clickScreenshotAction(eventImpl, event);
                break;
            case 1:
                result = AltaNorEventMgr.clickAltaNorAction(eventImpl, event);
                break;
            case 2:
                result = AltaNorEventMgr.clickRecordingAltAction(eventImpl, event);
                break;
            case 3:
                result = AltaNorEventMgr.longPressShortcutAction(eventImpl, event);
                break;
            case 4:
                result = AltaNorEventMgr.popUpMenuScreenshotAction(eventImpl, event);
                break;
            case 5:
                result = AltaNorEventMgr.popUpMenuRecordAction(eventImpl, event);
                break;
            case 6:
                result = AltaNorEventMgr.popUpMenuNavigationLockAction(eventImpl, event);
                break;
            case 7:
                result = AltaNorEventMgr.clickPopUpMenuNoneAction(eventImpl, event);
                break;
            case 8:
                result = AltaNorEventMgr.popUpMenuPopUpWindowPanelAction(eventImpl, event);
                break;
            case 9:
                result = AltaNorEventMgr.clickSmartViewAction(eventImpl, event);
                break;
            case 10:
                result = AltaNorEventMgr.recordingMuxerStartStateAction(eventImpl, event);
                break;
            case 11:
                result = AltaNorEventMgr.clickRecordingRetryAction(eventImpl, event);
                break;
            case 12:
                result = AltaNorEventMgr.stateRecordingStopAction(eventImpl, event);
                break;
            case 13:
                result = AltaNorEventMgr.recordingDestroyEndTrueAction(eventImpl, event);
                break;
            case 14:
                result = AltaNorEventMgr.clickSettingIconAction(eventImpl, event);
                break;
            case 15:
                result = AltaNorEventMgr.recordingDestroyEndFalseAction(eventImpl, event);
                break;
            case 16:
                result = AltaNorEventMgr.screenshotCompletedStateAction(eventImpl, event);
                break;
            case 17:
                result = AltaNorEventMgr.bixbyAttachedAction(eventImpl, event);
                break;
            case 18:
                result = AltaNorEventMgr.bixbyDetachedAction(eventImpl, event);
                break;
            case 19:
                result = AltaNorEventMgr.showMainMenuCompletedAction(eventImpl, event);
                break;
            case 20:
                result = AltaNorEventMgr.invalidatePopUpWindowPanelMenuAction(eventImpl, event);
                break;
            case 21:
                result = AltaNorEventMgr.smartViewChangedStateAction(eventImpl, event);
                break;
            case 22:
                result = AltaNorEventMgr.clickNavigationLockAction(eventImpl, event);
                break;
            case 23:
                result = AltaNorEventMgr.clickGamePluginAction(eventImpl, event);
                break;
            case 24:
                result = AltaNorEventMgr.clickNavigationLockAltAction(eventImpl, event);
                break;
            case 25:
                result = AltaNorEventMgr.clickPopUpWindowPanelMoreAction(eventImpl, event);
                break;
            case 26:
                result = AltaNorEventMgr.clickDiscordAction(eventImpl, event);
                break;
            case 27:
                result = AltaNorEventMgr.clickGameOptimizationAction(eventImpl, event);
                break;
            case 28:
                result = AltaNorEventMgr.clickRecordingStopAction(eventImpl, event);
                break;
            // Catch-all branch: an out-of-range kind runs this screenshot-alt action rather than
            // throwing.
            default:
                result = AltaNorEventMgr.clickScreenshotAltAction(eventImpl, event);
                break;
        }
        return result;
    }
}
