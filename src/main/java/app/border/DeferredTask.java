package app.border;

import Q.t0_2;
import Q.w0_2;
import Q.x0_2;
import Q.z0_2;

import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import W4.EventTracker;

import app.floatingmenu2.MainPanelToolsFeature;

import app.model.ManualRoutinesItemInfo;
import app.model.PopupAppsItemInfo;

import app.ignite.panel.EditFloatingMenuPresenter;
import app.ignite.panel.IgniteMainPanelPresenter;

import app.motion.OffsetConverter;

import app.items.PopupAppsItem;
import p5.SelectedPopupAppItem;
import p5.SelectedToolItem;
import app.items.ToolsItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Zero-argument callback whose body is picked by switchCase. Receiver and argument are cast per
 * case and must match it.
 */
public final class DeferredTask implements kotlin.jvm.functions.Function0 {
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
                // BorderModifierNode.H reads pendingPainter right after passing this task to
                // y0.i_2.p, then sets it back to null.
                borderNode.pendingPainter = DrawBridges.createOutline(borderNode.fillStyle, drawScope);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((kotlin.jvm.internal.Ref.ObjectRef) this.receiver).k = androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf((C_2) this.argument, w0.s_2.a);
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.collection.MutableScatterSet valueSet = (androidx.collection.MutableScatterSet) this.receiver;
                Q.u_2 consumer = (Q.u_2) this.argument;
                // Visit every occupied slot of the hash set.
                Object[] elements = valueSet.b;
                long[] metadata = valueSet.a;
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        long word = metadata[index];
                        if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Eight slots per word and seven in the last one; the element index is
                            // the word index times eight plus the slot.
                            int slotCount = 8 - ((~(index - lastIndex)) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                if ((255 & word) < 128) {
                                    consumer.v(elements[(index << 3) + slot]);
                                }
                                word >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer = ((b0.c_2) this.receiver).k;
                x0_2 slotTable = composer.c;
                boolean collecting = composer.B;
                Iterable result = kotlin.collections.EmptyList.INSTANCE;
                // Without collecting, result stays kotlin.collections.EmptyList.INSTANCE and no reader is opened.
                if (collecting) {
                    w0_2 reader = slotTable.f();
                    b0.h_2 location = null;
                    try {
                        // Find the first group whose node, or one of whose slots, holds the target.
                        search:
                        for (int group = 0; group < slotTable.l; group++) {
                            Object target = this.argument;
                            // A group's node is checked before its slots. A t0_2 matches when
                            // either it or its a field is the target.
                            if (reader.j(group)) {
                                Object groupNode = reader.l(group);
                                t0_2 nodeWrapper = groupNode instanceof t0_2 ? (t0_2) groupNode : null;
                                if (groupNode == target || (nodeWrapper != null ? nodeWrapper.a : null) == target) {
                                    location = new b0.h_2(group, null);
                                    break;
                                }
                            }
                            int[] groups = reader.b;
                            int slotStart = z0_2.c(groups, group);
                            int nextGroup = group + 1;
                            // The slot count is the next group's slot start (stride 5, field 4)
                            // minus this group's start, and the last group uses reader.e instead.
                            // E.g. start 10 and next start 14 give 4 slots.
                            int groupSlotCount = (nextGroup < reader.c ? groups[nextGroup * 5 + 4] : reader.e) - slotStart;
                            for (int groupSlot = 0; groupSlot < groupSlotCount; groupSlot++) {
                                Object slotValue = reader.g(group, groupSlot);
                                t0_2 slotWrapper = slotValue instanceof t0_2 ? (t0_2) slotValue : null;
                                if (slotValue == target || (slotWrapper != null ? slotWrapper.a : null) == target) {
                                    location = new b0.h_2(group, groupSlot);
                                    break search;
                                }
                            }
                        }
                    } finally {
                        // The reader is closed even if the search throws.
                        reader.c();
                    }
                    if (location != null) {
                        int groupIndex = location.a;
                        // data is the slot index for a slot match and null for a node match.
                        Object data = location.b;
                        Object path;
                        if (!composer.B) {
                            path = result;
                        } else {
                            w0_2 pathReader = slotTable.f();
                            try {
                                b0.a_2 pathBuilder = new b0.i_2(pathReader);
                                int parent = pathReader.o(groupIndex);
                                Q.a_2 anchor = pathReader.a(groupIndex);
                                // Walk from the found group up to the root.
                                while (groupIndex >= 0) {
                                    // Each step adds data, then moves to the parent with data set
                                    // to the anchor of the group just left. E.g. group 7 under
                                    // root group 2 adds 7's data, then 7's anchor; group 2's own
                                    // anchor is never added.
                                    pathReader.a.k(groupIndex);
                                    pathBuilder.c(null, data);
                                    if (parent >= 0) {
                                        Q.a_2 parentAnchor = pathReader.a(parent);
                                        int grandParent = pathReader.o(parent);
                                        Q.a_2 previousAnchor = anchor;
                                        anchor = parentAnchor;
                                        groupIndex = parent;
                                        parent = grandParent;
                                        data = previousAnchor;
                                        continue;
                                    }
                                    groupIndex = parent;
                                    data = anchor;
                                }
                                path = pathBuilder.k;
                            } finally {
                                // pathReader is closed even if the walk throws.
                                pathReader.c();
                            }
                        }
                        result = kotlin.collections.CollectionsKt.plus((Collection) path, result);
                    }
                    return result;
                }
                return result;
            case 4:
                EditFloatingMenuPresenter editFloatingMenuPresenter = (EditFloatingMenuPresenter) this.receiver;
                MainPanelToolsFeature mainPanelToolsFeature = (MainPanelToolsFeature) this.argument;
                Iterator it = editFloatingMenuPresenter.toolFeatureItems.iterator();
                Object toolMatch;
                do {
                    if (!it.hasNext()) {
                        toolMatch = null;
                        break;
                    }
                    toolMatch = it.next();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(((ToolsItem) toolMatch).key, mainPanelToolsFeature.featureKey));
                ToolsItem toolsItem = (ToolsItem) toolMatch;
                // Only the first item with a matching key is used. Nothing is added when none
                // matches or when four entries are already selected.
                if (toolsItem != null && editFloatingMenuPresenter.selectedList.size() < 4) {
                    // The item is marked selected before its entry is added.
                    toolsItem.selected = true;
                    String toolKey = toolsItem.key;
                    editFloatingMenuPresenter.addSelectedItem(toolKey, new SelectedToolItem(toolKey, toolsItem.title, toolsItem.icon));
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                EditFloatingMenuPresenter editFloatingMenuPresenter2 = (EditFloatingMenuPresenter) this.receiver;
                PopupAppsItemInfo popupAppsItemInfo = (PopupAppsItemInfo) this.argument;
                Iterator it2 = editFloatingMenuPresenter2.popupAppItems.iterator();
                Object popupMatch;
                do {
                    if (!it2.hasNext()) {
                        popupMatch = null;
                        break;
                    }
                    popupMatch = it2.next();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(((PopupAppsItem) popupMatch).packageName, popupAppsItemInfo.packageName));
                PopupAppsItem popupAppsItem = (PopupAppsItem) popupMatch;
                // Same limit of four selected entries as for tools, matched by package name.
                if (popupAppsItem != null && editFloatingMenuPresenter2.selectedList.size() < 4) {
                    popupAppsItem.selected = true;
                    String packageName = popupAppsItem.packageName;
                    editFloatingMenuPresenter2.addSelectedItem(packageName, new SelectedPopupAppItem(popupAppsItem.title, packageName, popupAppsItem.icon));
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                IgniteMainPanelPresenter igniteMainPanelPresenter = (IgniteMainPanelPresenter) this.receiver;
                ManualRoutinesItemInfo manualRoutinesItemInfo = (ManualRoutinesItemInfo) this.argument;
                EventTracker eventTracker = igniteMainPanelPresenter.eventMgr;
                AppEvent appEvent = EventIds.MANUAL_ROUTINE_TOGGLE;
                // The params map of the shared event constant is written in place. All three keys
                // are rewritten on each call, so none of them keeps an earlier value.
                appEvent.params.put("manual_routine_uuid", String.valueOf(manualRoutinesItemInfo.uuid));
                Map map = appEvent.params;
                // The logged value is the negation of isRunning, so a running routine logs
                // "false".
                map.put("manual_routine_enable", String.valueOf(!manualRoutinesItemInfo.isRunning));
                map.put("manual_routine_is_oneoff", String.valueOf(manualRoutinesItemInfo.isOneOff));
                eventTracker.sendEvent(appEvent);
                return kotlin.Unit.INSTANCE;
            case 7:
                return ((OffsetConverter) this.receiver).offsetToFraction(((Number) ((androidx.compose.animation.core.Animatable) ((androidx.compose.runtime.MutableState) this.argument).getValue()).c()).floatValue());
            default:
                ((Q8.l_2) this.receiver).m(this.argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
