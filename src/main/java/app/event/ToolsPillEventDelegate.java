/*
 * Turns a feature toggle, named by its string key, into one of the EventIds events and sends it
 * through the event manager given at construction. onFeatureToggled logs every call, picks the
 * event with a string switch, tags it with the main-panel entry point and sends it. An unknown key
 * only logs a warning.
 */
package app.event;

import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.bridavio.event.BridaVioEventManager;
import app.ignite.panel.PresenterHolder;
import app.log.GameLog;

import kotlin.jvm.internal.Intrinsics;

public final class ToolsPillEventDelegate {
    public final BridaVioEventManager eventManager;
    public final PresenterHolder featureSettings;

    public ToolsPillEventDelegate(BridaVioEventManager bridaVioEventManager, PresenterHolder presenterHolder) {
        Intrinsics.checkNotNullParameter(bridaVioEventManager, "eventManager");
        this.eventManager = bridaVioEventManager;
        this.featureSettings = presenterHolder;
    }

    /**
     * The boolean z appears only in the debug log; the sent event carries no on/off value, so
     * turning a feature on or off sends the same event.
     */
    public void onFeatureToggled(String str, boolean z) {
        AppEvent appEvent;
        // Rejects null up front; the string switch below would otherwise fail on a null key.
        Intrinsics.checkNotNullParameter(str, "featureKey");
        GameLog.debugWithTag("ToolsPillEventDelegateImpl", "onFeatureToggled: " + str + " -> " + z);
        switch (str) {
            // Both touch-protection keys map to the same event, so the event alone does not tell
            // which key was toggled.
            case "game_feature_auto_touch_protection":
            case "game_feature_touch_protection_switch":
                appEvent = EventIds.TOUCH_PROTECTION;
                break;
            case "game_feature_block_navigation_bar":
                appEvent = EventIds.BLOCK_NAVIGATION_BAR;
                break;
            case "game_feature_do_not_disturb_mode":
                appEvent = EventIds.DO_NOT_DISTURB;
                break;
            case "game_feature_block_auto_brightness":
                appEvent = EventIds.BLOCK_AUTO_BRIGHTNESS;
                break;
            case "game_feature_no_alert":
                appEvent = EventIds.NO_ALERT;
                break;
            case "game_feature_block_edge_panel":
                appEvent = EventIds.BLOCK_EDGE_PANEL;
                break;
            case "game_feature_block_bixby":
                appEvent = EventIds.BLOCK_BIXBY;
                break;
            case "game_feature_fast_response":
                appEvent = EventIds.FAST_RESPONSE;
                break;
            case "game_feature_screen_recording":
                appEvent = EventIds.SCREEN_RECORDING;
                break;
            case "game_feature_screenshot":
                appEvent = EventIds.SCREENSHOT;
                break;
            case "game_feature_manual_routines":
                appEvent = EventIds.MANUAL_ROUTINES;
                break;
            case "game_feature_floating_menu":
                appEvent = EventIds.FLOATING_MENU;
                break;
            case "game_feature_game_mode":
                appEvent = EventIds.GAME_MODE;
                break;
            case "game_feature_performance_monitor":
                appEvent = EventIds.PERFORMANCE_MONITOR;
                break;
            // Unmatched keys leave appEvent null so nothing is sent; matching is case-sensitive,
            // so a key that differs only in case also lands here.
            default:
                GameLog.warnWithTag("ToolsPillEventDelegateImpl", "Unknown feature key for toggle: ".concat(str));
                appEvent = null;
                break;
        }
        if (appEvent != null) {
            // The put goes into the params map of the object held by EventIds itself, so the entry
            // stays on it for later sends; repeating it overwrites the same key with the same
            // value.
            appEvent.params.put("entry_point_type", "entry_point_main_panel");
            this.eventManager.sendEvent(appEvent);
        }
    }
}
