/*
 * Handles two kinds of callback for the edit floating menu presenter, and kind picks which one
 * runs. Kind 0 takes a key name and removes the first matching item from the presenter's selected
 * list. It renumbers what is left, resubmits and saves that list, then clears the selected flag on
 * the matching tool or popup app and resubmits only unselected entries to that adapter. Any other
 * kind takes a MenuEvent: an init event fills the lists, stores gravity and adds the panel window,
 * and a reset event does nothing here. All state lives in the presenter; the handler keeps only
 * the presenter reference and the kind.
 */
package app.ignite.panel;

import android.view.WindowManager;

import com.samsung.android.game.dalrovel.common.view.KeyDispatchConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;

import app.list2.ImageTextAdapter;
import app.list2.ResourceIconAdapter;
import app.list2.TextAdapter;
import app.binding.PanelBinding;
import app.common.ItemIcon;
import kotlin.NoWhenBranchMatchedException;
import app.log2.ExtraLogger;
import app.floatingmenu2.InitEditFloatingMenuEvent;
import app.floatingmenu2.MenuEvent;
import app.floatingmenu2.ResetEditFloatingMenuEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.items.PopupAppsItem;
import app.items.DrawableIcon;
import app.items.IconItem;
import app.items.ResourceIcon;
import app.items.ToolsItem;
import kotlin.Lazy;
import kotlin.Unit;
import app.log.GameLog;
import androidx.recyclerview.widget.ListAdapter;
import app.navigationbar.FloatingWindowHelper;

/**
 * Implements Function1 so it can be passed where a one-argument Kotlin lambda is expected.
 * PanelBindingFactory hands a kind-0 instance to the selected-items adapter.
 */
public final class EditFloatingMenuHandler implements Function1 {
    /**
     * 0 means removal by key, and every other value means menu-event handling.
     */
    public final int kind;
    public final EditFloatingMenuPresenter presenter;

    public EditFloatingMenuHandler(EditFloatingMenuPresenter editFloatingMenuPresenter, int kind) {
        this.kind = kind;
        this.presenter = editFloatingMenuPresenter;
    }

    /**
     * The argument type depends on kind, so a String for kind 0 or a MenuEvent otherwise. A wrong
     * type fails at the cast, and every branch that completes returns Unit.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object selectedItemOrNull;
        switch (this.kind) {
            case 0:
                String keyName = (String) obj;
                // A null key fails here, before any list is read or changed.
                Intrinsics.checkNotNullParameter(keyName, "keyName");
                EditFloatingMenuPresenter editFloatingMenuPresenter = this.presenter;
                GameLog.infoWithTagDirect("EditFloatingMenuPresenter", "removeSelectedItem: selectedList size=" + editFloatingMenuPresenter.selectedList.size() + ", Attempting to remove [" + keyName + "]");
                // Linear search that stops at the first equal key. When the key is absent, nothing
                // is removed, renumbered, saved or resubmitted.
                Iterator it = editFloatingMenuPresenter.selectedList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        selectedItemOrNull = it.next();
                        if (Intrinsics.areEqual(((IconItem) selectedItemOrNull).key, keyName)) {
                            break;
                        }
                    } else {
                        selectedItemOrNull = null;
                        break;
                    }
                }
                IconItem selectedItem = (IconItem) selectedItemOrNull;
                if (selectedItem != null) {
                    GameLog.infoWithTagDirect("EditFloatingMenuPresenter", "removeSelectedItem: Found item to remove: [" + selectedItem.index + ":" + selectedItem.key + "]");
                    // remove(Object) drops only the element that was found, even if later items
                    // share the key.
                    editFloatingMenuPresenter.selectedList.remove(selectedItem);
                    // Renumber the remaining items
                    int i = 0;
                    for (Object item : editFloatingMenuPresenter.selectedList) {
                        int nextIndex = i + 1;
                        // i starts at 0 and goes up by one per element, so this guard can only
                        // trip past Integer.MAX_VALUE items. For example, with [A:0, B:1, C:2] and
                        // B removed, A keeps 0 and C becomes 1.
                        if (i < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ((IconItem) item).index = i;
                        i = nextIndex;
                    }
                    ((ResourceIconAdapter) editFloatingMenuPresenter.selectedAdapterLazy.getValue()).submitList(kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) editFloatingMenuPresenter.selectedList));
                    // Runs after renumbering, so whatever it stores sees the new indices.
                    editFloatingMenuPresenter.saveFloatingMenuList();
                    ItemIcon itemKind = selectedItem.icon;
                    // The item returns to the list it came from: tool features for ResourceIcon,
                    // popup apps for DrawableIcon.
                    if (itemKind instanceof ResourceIcon) {
                        Iterator it2 = editFloatingMenuPresenter.toolsList.iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                obj = it2.next();
                                if (Intrinsics.areEqual(((ToolsItem) obj).key, keyName)) {
                                    break;
                                }
                            } else {
                                obj = null;
                                break;
                            }
                        }
                        ToolsItem toolsItem = (ToolsItem) obj;
                        // A tool with no matching key is simply not flagged, but the tools adapter
                        // is still resubmitted below.
                        if (toolsItem != null) {
                            toolsItem.selected = false;
                        }
                        // The tools grid shows only unselected tools, so clearing the flag and
                        // filtering again brings the removed feature back into it. The filter
                        // builds a new list each time.
                        TextAdapter textAdapter = (TextAdapter) editFloatingMenuPresenter.toolsAdapterLazy.getValue();
                        ArrayList arrayList = editFloatingMenuPresenter.toolsList;
                        ArrayList arrayList2 = new ArrayList();
                        Iterator it3 = arrayList.iterator();
                        while (it3.hasNext()) {
                            Object next = it3.next();
                            if (!((ToolsItem) next).selected) {
                                arrayList2.add(next);
                            }
                        }
                        textAdapter.submitList(arrayList2);
                    } else {
                        // Only these two icon types are handled. Any other type throws here, after
                        // the selected list has already been changed and saved.
                        if (!(itemKind instanceof DrawableIcon)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Popup apps are matched on packageName, so a DrawableIcon item's key is
                        // compared with a package name.
                        Iterator it4 = editFloatingMenuPresenter.popupAppsList.iterator();
                        while (true) {
                            if (it4.hasNext()) {
                                obj = it4.next();
                                if (Intrinsics.areEqual(((PopupAppsItem) obj).packageName, keyName)) {
                                    break;
                                }
                            } else {
                                obj = null;
                                break;
                            }
                        }
                        PopupAppsItem popupAppsItem = (PopupAppsItem) obj;
                        if (popupAppsItem != null) {
                            popupAppsItem.selected = false;
                        }
                        // Same filter as for tools: only popup apps whose selected flag is false
                        // are shown.
                        ListAdapter listAdapter = (ImageTextAdapter) editFloatingMenuPresenter.popupAppsAdapterLazy.getValue();
                        ArrayList arrayList3 = editFloatingMenuPresenter.popupAppsList;
                        ArrayList arrayList4 = new ArrayList();
                        Iterator it5 = arrayList3.iterator();
                        while (it5.hasNext()) {
                            Object next2 = it5.next();
                            if (!((PopupAppsItem) next2).selected) {
                                arrayList4.add(next2);
                            }
                        }
                        listAdapter.submitList(arrayList4);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Only an init event acts. A reset event is accepted and returns Unit without
                // changes, and any other MenuEvent throws.
                MenuEvent menuEvent = (MenuEvent) obj;
                if (menuEvent instanceof InitEditFloatingMenuEvent) {
                    InitEditFloatingMenuEvent initEditFloatingMenuEvent = (InitEditFloatingMenuEvent) menuEvent;
                    int gravity = initEditFloatingMenuEvent.horizontalGravity;
                    ExtraLogger.logWithValue("stateEditFloatingMenu: InitEditFloatingMenu: gravity=", gravity, "EditFloatingMenuPresenter");
                    ArrayList arrayList5 = initEditFloatingMenuEvent.selectedList;
                    EditFloatingMenuPresenter editFloatingMenuPresenter2 = this.presenter;
                    EditFloatingMenuPresenter.initList(editFloatingMenuPresenter2, arrayList5);
                    // The first getValue on a Lazy runs its initializer, and later calls return
                    // the same binding.
                    Lazy lazy = editFloatingMenuPresenter2.bindingLazy;
                    // Gravity is stored before the container's params are rebuilt on the next
                    // step, so that rebuild runs with this event's gravity already set in the
                    // presenter.
                    editFloatingMenuPresenter2.gravity = gravity;
                    ((PanelBinding) lazy.getValue()).container.setLayoutParams(editFloatingMenuPresenter2.createRootLayoutParams());
                    FloatingWindowHelper floatingWindowHelper = editFloatingMenuPresenter2.windowHelper;
                    KeyDispatchConstraintLayout root = ((PanelBinding) lazy.getValue()).root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    // The root is added to the window only after its container's layout params are
                    // set, so its first layout uses them.
                    FloatingWindowHelper.addView(floatingWindowHelper, root, (WindowManager.LayoutParams) editFloatingMenuPresenter2.windowParamsLazy.getValue());
                } else if (!(menuEvent instanceof ResetEditFloatingMenuEvent)) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }
    }
}
