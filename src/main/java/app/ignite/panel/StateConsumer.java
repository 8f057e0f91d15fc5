/*
 * Handles the two event streams a FloatingMenuPresenter subscribes to, chosen by id: id 0 takes
 * FloatingMenuEvent and any other id takes FeatureEvent. Both act only while the presenter's
 * hasDisplayInfo is true. On initialization, menu events rebuild the sorted item list and the menu
 * view, or call hide when scrnlckAlias or menuAlias is set; on updates they reposition the menu.
 * Feature events copy enabled flags onto matching tool items and then recolor the views of the
 * first four items.
 */
package app.ignite.panel;

import app.boost.FloatingLayoutParams;
import app.binding.ToolViewHolder;
import app.device.GuiFeatures;
import app.floatingmenu2.FeatureEvent;
import app.floatingmenu2.FeatureStatus;
import app.floatingmenu2.FloatingMenuEvent;
import app.floatingmenu2.InitFloatingMenuEvent;
import app.floatingmenu2.ReadyFloatingMenuState;
import app.floatingmenu2.UpdatePositionEvent;
import app.livedata.DefaultValueLiveData;
import app.log.GameLog;
import app.model.FloatingMenuItemInfo;
import app.items.ItemBase;
import app.model.ToolsItem;
import kotlin.NoWhenBranchMatchedException;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateConsumer implements Function1 {
    public final int id;
    public final FloatingMenuPresenter presenter;

    public StateConsumer(FloatingMenuPresenter floatingMenuPresenter, int i) {
        this.id = i;
        this.presenter = floatingMenuPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                FloatingMenuEvent stateFloatingMenu = (FloatingMenuEvent) obj;
                FloatingMenuPresenter floatingMenuPresenter = this.presenter;
                DefaultValueLiveData defaultValueLiveData = floatingMenuPresenter.hasDisplayInfo;
                FloatingLayoutParams floatingLayoutParams = floatingMenuPresenter.layoutParams;
                // While the window is not shown every menu event is dropped, including ones that
                // would otherwise throw below.
                if (((Boolean) defaultValueLiveData.getValue()).booleanValue()) {
                    if (stateFloatingMenu instanceof InitFloatingMenuEvent) {
                        GameLog.infoWithTagDirect("FloatingMenuPresenter", "stateFloatingMenu: InitFloatingMenu");
                        GuiFeatures guiFeatures = floatingMenuPresenter.interactor;
                        // Either alias being true hides the menu instead of rebuilding it.
                        if (!((Boolean) guiFeatures.scrnlckAlias.getValue()).booleanValue() && !((Boolean) guiFeatures.menuAlias.getValue()).booleanValue()) {
                            // clear() empties the old list object, which any other holder of that
                            // reference also sees, before the field is replaced.
                            floatingMenuPresenter.menuItems.clear();
                            InitFloatingMenuEvent initFloatingMenuEvent = (InitFloatingMenuEvent) stateFloatingMenu;
                            // toMutableList yields an ArrayList, which the cast relies on. The
                            // sort is stable, so items indexed 3, 1, 1, 2 come out as 1, 1, 2, 3
                            // with the two 1s in event order.
                            floatingMenuPresenter.menuItems = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) kotlin.collections.CollectionsKt.sortedWith(initFloatingMenuEvent.menuList, new MenuItemComparator()));
                            FloatingMenuPresenter.initFloatingMenuUI(floatingMenuPresenter, floatingMenuPresenter.viewHolder);
                            // Both the init and update branches recompute offsetRect from the
                            // current layout params before applying the event's position.
                            floatingMenuPresenter.offsetRect = floatingMenuPresenter.computeOffsetRect(floatingLayoutParams, true);
                            FloatingMenuPresenter.applyPosition(floatingMenuPresenter, initFloatingMenuEvent.pos, initFloatingMenuEvent.horizontalGravity);
                            // hasOrientation is set only here, after the items, UI and position
                            // are ready; the hide coroutine resets it.
                            floatingMenuPresenter.hasOrientation.setValue(Boolean.TRUE);
                            FloatingMenuPresenter.addOrUpdateMainView(floatingMenuPresenter);
                        } else {
                            floatingMenuPresenter.hide();
                        }
                    } else if (stateFloatingMenu instanceof UpdatePositionEvent) {
                        GameLog.infoWithTagDirect("FloatingMenuPresenter", "stateFloatingMenu: UpdatePosition");
                        floatingMenuPresenter.offsetRect = floatingMenuPresenter.computeOffsetRect(floatingLayoutParams, true);
                        UpdatePositionEvent updatePositionEvent = (UpdatePositionEvent) stateFloatingMenu;
                        FloatingMenuPresenter.applyPosition(floatingMenuPresenter, updatePositionEvent.pos, updatePositionEvent.horizontalGravity);
                        FloatingMenuPresenter.addOrUpdateMainView(floatingMenuPresenter);
                    } else if (!(stateFloatingMenu instanceof ReadyFloatingMenuState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
            default:
                FeatureEvent stateFeature = (FeatureEvent) obj;
                boolean z = stateFeature instanceof FeatureStatus;
                FloatingMenuPresenter floatingMenuPresenter2 = this.presenter;
                // Other FeatureEvent types, and any event while the window is hidden, are ignored.
                if (z && ((Boolean) floatingMenuPresenter2.hasDisplayInfo.getValue()).booleanValue()) {
                    GameLog.infoWithTagDirect("FloatingMenuPresenter", "stateFeature: FeatureStatus: UpdateToolsStatus");
                    // Each pair holds a feature key and its enabled flag. Pairs are applied in
                    // order, so with duplicate keys the last one wins; a key matching no tool item
                    // is skipped.
                    Iterator it = ((Iterable) ((FeatureStatus) stateFeature).features).iterator();
                    while (it.hasNext()) {
                        Pair featurePair = (Pair) it.next();
                        Object found = null;
                        Iterator it2 = floatingMenuPresenter2.menuItems.iterator();
                        while (it2.hasNext()) {
                            Object next = it2.next();
                            ItemBase itemBase = ((FloatingMenuItemInfo) next).item;
                            // Finds the first menu item that is a ToolsItem with an equal
                            // featureKey; areEqual also matches two nulls.
                            if (itemBase instanceof ToolsItem && Intrinsics.areEqual(((ToolsItem) itemBase).featureKey, featurePair.getFirst())) {
                                found = next;
                                break;
                            }
                        }
                        // A null second value in the pair would throw on unboxing.
                        FloatingMenuItemInfo floatingMenuItemInfo = (FloatingMenuItemInfo) found;
                        if (floatingMenuItemInfo != null) {
                            ItemBase itemBase2 = floatingMenuItemInfo.item;
                            if (itemBase2 instanceof ToolsItem) {
                                ((ToolsItem) itemBase2).enabled = ((Boolean) featurePair.getSecond()).booleanValue();
                            }
                        }
                    }
                    int i = 0;
                    // Only the first four items are recolored; with six items, indices 0 to 3 are
                    // redrawn while items 4 and 5 keep their new flags without a redraw here.
                    for (Object obj2 : kotlin.collections.CollectionsKt.take(floatingMenuPresenter2.menuItems, 4)) {
                        int i2 = i + 1;
                        if (i < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        FloatingMenuItemInfo floatingMenuItemInfo2 = (FloatingMenuItemInfo) obj2;
                        // Pairs the i-th item with the i-th view holder; menuItemPresenters must
                        // hold at least as many entries as the items taken, or get throws
                        // IndexOutOfBoundsException.
                        ToolViewHolder toolViewHolder = (ToolViewHolder) ((List) floatingMenuPresenter2.menuItemPresenters.getValue()).get(i);
                        ItemBase itemBase3 = floatingMenuItemInfo2.item;
                        // Non-tool items leave their holder's color unchanged.
                        if (itemBase3 instanceof ToolsItem) {
                            GameLog.debugWithTag("FloatingMenuPresenter", "updateUIToolsStatusChanged: menuItem=" + itemBase3);
                            FloatingMenuPresenter.updateMenuStatusColor(toolViewHolder, ((ToolsItem) floatingMenuItemInfo2.item).enabled);
                        }
                        i = i2;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
