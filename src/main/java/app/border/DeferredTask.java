/*
 * Runs a deferred zero-argument action, chosen by switchCase, on a receiver and argument captured
 * at construction. Case 0 builds the border outline for BorderModifierNode.draw. Cases 4 and 5
 * find a matching tool or popup app in the floating-menu editor, mark it selected and add it to
 * the selected list, within a cap on that list's size. Case 6 fills in and sends a manual-routine
 * toggle event. Case 7 turns an animated offset into a fraction.
 */
package app.border;


import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.bridavio.event.BridaVioEventManager;

import app.floatingmenu2.MainPanelToolsFeature;

import app.model.ManualRoutinesItemInfo;
import app.model.PopupAppsItemInfo;

import app.ignite.panel.EditFloatingMenuPresenter;
import app.ignite.panel.IgniteMainPanelPresenter;

import app.motion.OffsetConverter;

import app.items.PopupAppsItem;
import app.items.DrawableIcon;
import app.items.ResourceIcon;
import app.items.ToolsItem;

import java.util.Iterator;
import java.util.Map;

public final class DeferredTask implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the branch of invoke. Values with no case, including 1 to 3, return Unit.
     */
    public final int switchCase;
    public final Object receiver;
    public final Object argument;

    public DeferredTask(Object receiver, int switchCase, Object argument) {
        this.switchCase = switchCase;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.switchCase) {
            case 0:
                BorderModifierNode borderNode = (BorderModifierNode) this.receiver;
                androidx.compose.ui.graphics.drawscope.ContentDrawScope drawScope = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) this.argument;
                // BorderModifierNode.draw reads pendingPainter right after passing this task to
                // observeReads, then sets it back to null.
                borderNode.pendingPainter = DrawBridges.createOutline(borderNode.fillStyle, drawScope);
                return kotlin.Unit.INSTANCE;
            case 4:
                EditFloatingMenuPresenter editFloatingMenuPresenter = (EditFloatingMenuPresenter) this.receiver;
                MainPanelToolsFeature mainPanelToolsFeature = (MainPanelToolsFeature) this.argument;
                Iterator it = editFloatingMenuPresenter.toolsList.iterator();
                Object toolMatch;
                // Linear search for the first tool whose key equals the feature key. toolMatch
                // stays null when nothing matches. Intrinsics.areEqual treats two nulls as equal.
                do {
                    if (!it.hasNext()) {
                        toolMatch = null;
                        break;
                    }
                    toolMatch = it.next();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(((ToolsItem) toolMatch).key, mainPanelToolsFeature.featureKey));
                ToolsItem toolsItem = (ToolsItem) toolMatch;
                // Adds only while the selected list holds fewer than four entries. At three, one
                // more is added; at four, nothing changes and the tool is not marked selected. A
                // missing tool is skipped silently.
                if (toolsItem != null && editFloatingMenuPresenter.selectedList.size() < 4) {
                    toolsItem.selected = true;
                    String toolKey = toolsItem.key;
                    // The icon is built from the tool's resource ids, with the key doubling as the
                    // item's id.
                    editFloatingMenuPresenter.addSelectedItem(toolKey, new ResourceIcon(toolKey, toolsItem.iconResId, toolsItem.nameResId));
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                EditFloatingMenuPresenter editFloatingMenuPresenter2 = (EditFloatingMenuPresenter) this.receiver;
                PopupAppsItemInfo popupAppsItemInfo = (PopupAppsItemInfo) this.argument;
                Iterator it2 = editFloatingMenuPresenter2.popupAppsList.iterator();
                Object popupMatch;
                do {
                    if (!it2.hasNext()) {
                        popupMatch = null;
                        break;
                    }
                    popupMatch = it2.next();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(((PopupAppsItem) popupMatch).packageName, popupAppsItemInfo.packageName));
                PopupAppsItem popupAppsItem = (PopupAppsItem) popupMatch;
                if (popupAppsItem != null && editFloatingMenuPresenter2.selectedList.size() < 4) {
                    popupAppsItem.selected = true;
                    String packageName = popupAppsItem.packageName;
                    editFloatingMenuPresenter2.addSelectedItem(packageName, new DrawableIcon(popupAppsItem.icon, packageName, popupAppsItem.label));
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                IgniteMainPanelPresenter igniteMainPanelPresenter = (IgniteMainPanelPresenter) this.receiver;
                ManualRoutinesItemInfo manualRoutinesItemInfo = (ManualRoutinesItemInfo) this.argument;
                BridaVioEventManager eventTracker = igniteMainPanelPresenter.eventMgr;
                // The event object comes from EventIds and its params map is written in place.
                // These three keys therefore overwrite values left by an earlier send on the same
                // object.
                AppEvent appEvent = EventIds.MANUAL_ROUTINE_TOGGLE;
                appEvent.params.put("manual_routine_uuid", String.valueOf(manualRoutinesItemInfo.uuid));
                Map map = appEvent.params;
                // The enable flag is the opposite of the current state: a running routine reports
                // "false", because the toggle will stop it.
                map.put("manual_routine_enable", String.valueOf(!manualRoutinesItemInfo.isRunning));
                map.put("manual_routine_is_oneoff", String.valueOf(manualRoutinesItemInfo.isOneOff));
                eventTracker.sendEvent(appEvent);
                return kotlin.Unit.INSTANCE;
            case 7:
                // Reads the Animatable held in the state and converts its current value, not its
                // target, to a fraction.
                return ((OffsetConverter) this.receiver).offsetToFraction(((Number) ((androidx.compose.animation.core.Animatable) ((androidx.compose.runtime.MutableState) this.argument).getValue()).getValue()).floatValue());
            default:
                // The library-copy cases live in DeferredTaskLibraryCases; any other case returns Unit.
                return kotlin.Unit.INSTANCE;
        }
    }
}
