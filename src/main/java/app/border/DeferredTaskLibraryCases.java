// Library internals R8 merged into DeferredTask (a composition-local read, a snapshot read-set observer,
// the composition-data slot-table walk, a flow collector hook), moved out as they were: no current caller
// constructs these cases (kept excluded).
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

import p5.PopupAppsItem;
import p5.SelectedPopupAppItem;
import p5.SelectedToolItem;
import app.model.ToolsItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class DeferredTaskLibraryCases implements kotlin.jvm.functions.Function0 {
    public final int switchCase;
    public final Object receiver, argument;

    public DeferredTaskLibraryCases(Object receiver, int switchCase, Object argument) {
        this.switchCase = switchCase; this.receiver = receiver; this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.switchCase) {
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
            default:
                ((Q8.l_2) this.receiver).m(this.argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
