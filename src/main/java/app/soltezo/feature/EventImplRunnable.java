/*
 * Runnable form of EventImpl's static run helpers. The final kind chosen at construction decides
 * which helper receives the stored EventImpl when run is called, so an instance can be posted to a
 * Handler or executor and always does the same work. There are twenty-nine numbered cases, 0 to
 * 28, plus a default that calls runGamePluginClick for any other kind, negative values included.
 * Nothing is returned and no exception is caught, so whatever a helper throws reaches the thread
 * running this Runnable.
 */
package app.soltezo.feature;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.EventImpl;

public final class EventImplRunnable implements Runnable {

    /**
     * Fixed per instance. Renumbering a case changes what instances already created by callers
     * will run.
     */
    public final int kind;
    public final EventImpl eventImpl;

    public EventImplRunnable(EventImpl eventImpl, int kind) {
        this.kind = kind;
        this.eventImpl = eventImpl;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Passed as it is to the chosen helper; no null check is made here.
        EventImpl eventImpl = this.eventImpl;
        // Example: kind 4 runs runScreenshotFinished and kind 28 runs runScreenshotCompleted, two
        // distinct screenshot helpers, so nearby numbers are not interchangeable.
        switch (kind) {
            case 0:
                EventImpl.runInvalidatePopUpWindowPanelMenu(eventImpl);
                break;
            // Several click helpers have a separate fallback helper, each reached by its own kind:
            // 1 and the default, 6 and 7, 13 and 14, 22 and 23.
            case 1:
                EventImpl.runGamePluginFallback(eventImpl);
                break;
            case 2:
                EventImpl.runAltaNorClick(eventImpl);
                break;
            case 3:
                EventImpl.runPopUpMenuNavigationLockClick(eventImpl);
                break;
            case 4:
                EventImpl.runScreenshotFinished(eventImpl);
                break;
            case 5:
                EventImpl.runScreenshotClick(eventImpl);
                break;
            case 6:
                EventImpl.runSettingIconClick(eventImpl);
                break;
            case 7:
                EventImpl.runSettingIconFallback(eventImpl);
                break;
            case 8:
                EventImpl.runRecordingClick(eventImpl);
                break;
            case 9:
                EventImpl.runSmartViewChanged(eventImpl);
                break;
            case 10:
                EventImpl.runPopUpMenuScreenshotClick(eventImpl);
                break;
            case 11:
                EventImpl.runLongPressShortcut(eventImpl);
                break;
            case 12:
                EventImpl.runBixbyAttached(eventImpl);
                break;
            case 13:
                EventImpl.runGameOptimizationClick(eventImpl);
                break;
            case 14:
                EventImpl.runGameOptimizationFallback(eventImpl);
                break;
            case 15:
                EventImpl.runPopUpMenuPopUpWindowPanelClick(eventImpl);
                break;
            case 16:
                EventImpl.runRecordingStopClick(eventImpl);
                break;
            case 17:
                EventImpl.runPopUpMenuNoneClick(eventImpl);
                break;
            case 18:
                EventImpl.runPopUpMenuRecordClick(eventImpl);
                break;
            case 19:
                EventImpl.runRecordingStart(eventImpl);
                break;
            case 20:
                EventImpl.runNavigationLockClick(eventImpl);
                break;
            case 21:
                EventImpl.runBixbyDetached(eventImpl);
                break;
            case 22:
                EventImpl.runPopUpWindowPanelMoreClick(eventImpl);
                break;
            case 23:
                EventImpl.runPopUpWindowPanelMoreFallback(eventImpl);
                break;
            case 24:
                EventImpl.runDiscordClick(eventImpl);
                break;
            case 25:
                EventImpl.runDensityChange(eventImpl);
                break;
            case 26:
                EventImpl.runLanguageChange(eventImpl);
                break;
            case 27:
                EventImpl.runShowMainMenuCompleted(eventImpl);
                break;
            case 28:
                EventImpl.runScreenshotCompleted(eventImpl);
                break;
            // Default branch: kind 29, 100 or -1 all call runGamePluginClick, so an out-of-range
            // kind still does work rather than failing.
            default:
                EventImpl.runGamePluginClick(eventImpl);
                break;
        }
    }
}
