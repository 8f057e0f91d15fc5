/*
 * Drives the panel for editing the floating menu. It keeps three lists (available tools, installed
 * popup apps and the user's selected entries) and feeds each to its own RecyclerView ListAdapter.
 * initList rebuilds all three from the repository's saved state and the launcher activities
 * reported by the PackageManager. addSelectedItem then appends an entry, marks its source item
 * selected so it drops out of the source adapter, and persists the selection through
 * saveFloatingMenuList as EditFloatingMenuItemInfo records, using type 0 for tools and 1 for popup
 * apps, the codes initList reads back. createRootLayoutParams sizes and pins the panel, and close
 * hides it and sends an event.
 */
package app.ignite.panel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringJoiner;

import app.list2.ImageTextAdapter;
import app.list2.ResourceIconAdapter;
import app.list2.TextAdapter;
import app.common.ItemIcon;
import app.device.DeviceEnvironments;
import app.device.DeviceInfo;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.bridavio.event.BridaVioEventManager;
import app.items.DrawableIcon;
import app.items.PopupAppsItem;
import app.items.IconItem;
import app.items.ResourceIcon;
import app.items.ToolsItem;
import kotlin.jvm.internal.Intrinsics;

import app.livedata.DefaultValueLiveData;
import app.log.GameLog;
import app.log2.ExtraLogger;
import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.MainPanelToolsFeature;
import app.floatingmenu2.Orientation;
import app.floatingmenu2.SaveFloatingMenuList;
import app.model.EditFloatingMenuItemInfo;
import app.model.PopupAppsItemInfo;
import app.lock.LockTimerOptions;
import app.presenter.BasePresenter;
import app.border.DeferredTask;
import app.ui.style.DeviceUtilsKt;
import app.util.ContextUtils;
import app.navigationbar.FloatingWindowHelper;

public final class EditFloatingMenuPresenter extends BasePresenter {
    public final DalroVelContext dalroVelContext;
    public final DeviceEnvironments deviceEnvironments;
    public final BridaVioEventManager eventManager;
    public final FloatingWindowHelper windowHelper;
    public final FloatingPresenterModel repository;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Runs on the Default dispatcher under a SupervisorJob, so a failing child coroutine in this
     * scope does not cancel its siblings.
     */
    public final kotlinx.coroutines.CoroutineScope backgroundScope;
    public final ArrayList entries;
    /**
     * Main-dispatcher scope carrying a CoroutineName for debugging; the constructor launches one
     * state coroutine in it.
     */
    public final kotlinx.coroutines.CoroutineScope uiUpdateScope;
    public final ContextThemeWrapper context;
    public final DefaultValueLiveData openState;
    /**
     * The binding and the three adapters are built on first getValue by PanelBindingFactory, whose
     * kind 0 to 3 picks the object, so none of them is created during construction.
     */
    public final kotlin.Lazy bindingLazy;
    public final kotlin.Lazy windowParamsLazy;
    /**
     * The chosen entries in menu order, each IconItem holding the index it got when added.
     * initList replaces this list and addSelectedItem appends to it; the selected adapter is only
     * ever given copies.
     */
    public ArrayList selectedList;
    public final kotlin.Lazy selectedAdapterLazy;
    /**
     * Every unlocked tool, selected or not; the tools adapter receives only those whose selected
     * flag is false.
     */
    public ArrayList toolsList;
    public final kotlin.Lazy toolsAdapterLazy;
    /**
     * Saved popup apps that still resolve to a launcher activity; as with toolsList, only the
     * unselected ones reach the adapter.
     */
    public ArrayList popupAppsList;
    public final kotlin.Lazy popupAppsAdapterLazy;
    public final LiveDataObserver layoutListener;
    public final BackKeyListener backKeyListener;
    /**
     * Side that createRootLayoutParams pins the panel to: start when this equals the start value,
     * end for any other value.
     */
    public int gravity;
    public final OverlayClickListener stateListener;
    public final PresenterListener updateListener;

    /**
     * Rebuilds all three lists from scratch, with savedItems as the persisted selection. A tool or
     * app counts as selected when any saved entry has the same keyName, whatever that entry's
     * type. If addSelectedItem runs before this, its source lookups find nothing and no source
     * item is hidden.
     */
    public static final void initList(EditFloatingMenuPresenter presenter, ArrayList savedItems) {
        FloatingPresenterModel repository = presenter.repository;
        Iterable toolFeatures = (Iterable) repository.featureOrderFlow.getValue();
        // The size is only a capacity hint: the feature list's size when it is a Collection,
        // otherwise 10.
        ArrayList toolsItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(toolFeatures, 10));
        for (MainPanelToolsFeature mainPanelToolsFeature : (Iterable<MainPanelToolsFeature>) toolFeatures) {
            String key = mainPanelToolsFeature.featureKey;
            int index = mainPanelToolsFeature.index;
            int nameResId = mainPanelToolsFeature.featureNameResId;
            int iconResId = mainPanelToolsFeature.featureIconResId;
            boolean selected = false;
            // A linear scan for each tool, so the cost is tools times saved entries; an empty
            // saved list leaves every tool unselected.
            if (!savedItems.isEmpty()) {
                Iterator it2 = savedItems.iterator();
                while (it2.hasNext()) {
                    if (Intrinsics.areEqual(((EditFloatingMenuItemInfo) it2.next()).keyName, mainPanelToolsFeature.featureKey)) {
                        selected = true;
                        break;
                    }
                }
            }
            DeferredTask deferredTask = new DeferredTask(presenter, 4, mainPanelToolsFeature);
            toolsItems.add(new ToolsItem(key, index, nameResId, iconResId, selected, deferredTask));
        }
        ExtraLogger.logSize("initList:toolFeaturesListAdapter: size=", toolsItems.size(), "EditFloatingMenuPresenter");
        if (!presenter.toolsList.isEmpty()) {
            presenter.toolsList.clear();
        }
        // Locked keys are dropped after selection was computed, so a saved locked tool appears
        // neither in the tools adapter nor in the selected list built below, which searches only
        // toolsList.
        ArrayList unlockedTools = new ArrayList<>();
        for (Object obj : toolsItems) {
            if (!LockTimerOptions.lockedToolKeys.contains(((ToolsItem) obj).key)) {
                unlockedTools.add(obj);
            }
        }
        // toMutableList copies the filtered items into a new list, which becomes the field's
        // value.
        presenter.toolsList = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) unlockedTools);
        androidx.recyclerview.widget.ListAdapter toolsAdapter = (TextAdapter) presenter.toolsAdapterLazy.getValue();
        ArrayList unselectedTools = new ArrayList<>();
        for (Object tool : presenter.toolsList) {
            ToolsItem toolsItem = (ToolsItem) tool;
            if (!toolsItem.selected) {
                unselectedTools.add(tool);
            }
        }
        // Chosen tools are left out here because they are shown in the selected list instead.
        toolsAdapter.submitList(unselectedTools);
        PackageManager appPackageManager = presenter.context.getPackageManager();
        // Only activities that match MAIN with the LAUNCHER category count as installed, so a
        // saved app with no launcher entry is dropped.
        List<ResolveInfo> listQueryIntentActivities = appPackageManager.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"), 0);
        ArrayList activityInfos = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(listQueryIntentActivities, 10));
        for (ResolveInfo resolveInfo : listQueryIntentActivities) {
            activityInfos.add(resolveInfo.activityInfo);
        }
        ArrayList popupAppsItems = new ArrayList<>();
        Iterable savedApps = (Iterable) repository.popUpAppList.getValue();
        ArrayList itemInfoArrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(savedApps, 10));
        Iterator it4 = savedApps.iterator();
        while (it4.hasNext()) {
            PopupAppsItem popupAppsItem = null;
            PopupAppsItemInfo popupAppsItemInfo = (PopupAppsItemInfo) it4.next();
            // Takes the first launcher activity with the same package; if a package has several,
            // the first one's label is used.
            Iterator it5 = activityInfos.iterator();
            Object match;
            while (true) {
                if (!it5.hasNext()) {
                    match = null;
                    break;
                }
                match = it5.next();
                if (Intrinsics.areEqual(((ActivityInfo) match).packageName, popupAppsItemInfo.packageName)) {
                    break;
                }
            }
            ActivityInfo activityInfo = (ActivityInfo) match;
            // With no matching activity the saved app gets no PopupAppsItem and never reaches
            // popupAppsList.
            if (activityInfo != null) {
                String packageName = popupAppsItemInfo.packageName;
                int index = popupAppsItemInfo.index;
                String label = activityInfo.loadLabel(appPackageManager).toString();
                // The icon is looked up by package name, not taken from the matched activity.
                Drawable icon = sem.PackageManagerSem.semGetApplicationIconForIconTray(appPackageManager, packageName, 1);
                boolean selected = false;
                if (!savedItems.isEmpty()) {
                    Iterator it6 = savedItems.iterator();
                    while (it6.hasNext()) {
                        if (Intrinsics.areEqual(((EditFloatingMenuItemInfo) it6.next()).keyName, packageName)) {
                            selected = true;
                            break;
                        }
                    }
                }
                DeferredTask deferredTask = new DeferredTask(presenter, 5, popupAppsItemInfo);
                popupAppsItem = new PopupAppsItem(packageName, index, label, icon, selected, deferredTask);
                popupAppsItems.add(popupAppsItem);
            }
            itemInfoArrayList.add(popupAppsItem);
        }
        ExtraLogger.logSize("initList:popupAppsListAdapter: size=", popupAppsItems.size(), "EditFloatingMenuPresenter");
        if (!presenter.popupAppsList.isEmpty()) {
            presenter.popupAppsList.clear();
        }
        presenter.popupAppsList = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) popupAppsItems);
        androidx.recyclerview.widget.ListAdapter popupAppsAdapter = (ImageTextAdapter) presenter.popupAppsAdapterLazy.getValue();
        ArrayList unselectedApps = new ArrayList<>();
        for (Object popupApp : presenter.popupAppsList) {
            PopupAppsItem popupAppsItem = (PopupAppsItem) popupApp;
            if (!popupAppsItem.selected) {
                unselectedApps.add(popupApp);
            }
        }
        popupAppsAdapter.submitList(unselectedApps);
        ArrayList selectedItems = new ArrayList<>();
        // Rebuilds the selection in saved order. Each entry's index is the count of entries kept
        // so far, so gaps from skipped entries close up: saved [toolA, uninstalled app, toolB]
        // gives toolA index 0 and toolB index 1.
        for (EditFloatingMenuItemInfo editFloatingMenuItemInfo : (ArrayList<EditFloatingMenuItemInfo>) savedItems) {
            int size = selectedItems.size();
            // type 0 is a tool feature, type 1 a popup app
            int type = editFloatingMenuItemInfo.type;
            String keyName = editFloatingMenuItemInfo.keyName;
            // Entries with a type other than 0 or 1 are skipped.
            if (type != 0) {
                if (type != 1) {
                    continue;
                }
                // Type 1 looks the package up in popupAppsList, so only apps that resolved to a
                // launcher activity can be selected; the icon and label come from that item.
                Iterator it6 = presenter.popupAppsList.iterator();
                Object match;
                while (true) {
                    if (!it6.hasNext()) {
                        match = null;
                        break;
                    }
                    match = it6.next();
                    if (Intrinsics.areEqual(((PopupAppsItem) match).packageName, keyName)) {
                        break;
                    }
                }
                PopupAppsItem popupAppsItem2 = (PopupAppsItem) match;
                if (popupAppsItem2 != null) {
                    String packageName = popupAppsItem2.packageName;
                    selectedItems.add(new IconItem(packageName, size, new DrawableIcon(popupAppsItem2.icon, packageName, popupAppsItem2.label)));
                }
                continue;
            }
            // Type 0 must match a key in the filtered toolsList, so locked or unknown tool keys
            // are skipped.
            Iterator it7 = presenter.toolsList.iterator();
            Object match;
            while (true) {
                if (!it7.hasNext()) {
                    match = null;
                    break;
                }
                match = it7.next();
                if (Intrinsics.areEqual(((ToolsItem) match).key, keyName)) {
                    break;
                }
            }
            ToolsItem toolsItem2 = (ToolsItem) match;
            if (toolsItem2 != null) {
                String key = toolsItem2.key;
                selectedItems.add(new IconItem(key, size, new ResourceIcon(key, toolsItem2.iconResId, toolsItem2.nameResId)));
            }
        }
        ExtraLogger.logSize("initList:selectedListAdapter: size=", selectedItems.size(), "EditFloatingMenuPresenter");
        if (!presenter.selectedList.isEmpty()) {
            presenter.selectedList.clear();
        }
        presenter.selectedList = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) selectedItems);
        presenter.logSelectedList();
        ((ResourceIconAdapter) presenter.selectedAdapterLazy.getValue()).submitList(kotlin.collections.CollectionsKt.toList(presenter.selectedList));
    }

    /**
     * Stores the collaborators, then launches two state coroutines: kind 0 in the lifecycle
     * owner's lifecycleScope, which is cancelled when that lifecycle is destroyed, and kind 1 in
     * uiUpdateScope. Both are queued on the main dispatcher and do not run inside the constructor.
     */
    public EditFloatingMenuPresenter(DalroVelContext dalroVelContext, GuiFeatures guiFeatures, DeviceEnvironments deviceEnvironments, BridaVioEventManager eventManager, FloatingWindowHelper windowHelper, FloatingPresenterModel repository, LifecycleOwner lifecycleOwner) {
        super(dalroVelContext, guiFeatures, eventManager, windowHelper);
        this.dalroVelContext = dalroVelContext;
        this.deviceEnvironments = deviceEnvironments;
        this.eventManager = eventManager;
        this.windowHelper = windowHelper;
        this.repository = repository;
        this.lifecycleOwner = lifecycleOwner;
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.CompletableJob supervisorJob = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        this.backgroundScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((defaultDispatcher).plus(supervisorJob));
        this.entries = new ArrayList<>();
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        kotlinx.coroutines.CoroutineName scopeName = new kotlinx.coroutines.CoroutineName("EditFloatingMenuPresenter:UIUpdateScope");
        this.uiUpdateScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((mainDispatcher).plus(scopeName));
        // This themed context is used for the package manager, dimension resources and dp
        // conversions.
        this.context = dalroVelContext.themeWrapper;
        // The open state starts as false.
        this.openState = new DefaultValueLiveData(Boolean.FALSE);
        this.bindingLazy = kotlin.LazyKt.lazy(new PanelBindingFactory(this, 0));
        this.windowParamsLazy = kotlin.LazyKt.lazy(new MultiSupplier(29));
        this.selectedList = new ArrayList<>();
        this.selectedAdapterLazy = kotlin.LazyKt.lazy(new PanelBindingFactory(this, 1));
        this.toolsList = new ArrayList<>();
        this.toolsAdapterLazy = kotlin.LazyKt.lazy(new PanelBindingFactory(this, 2));
        this.popupAppsList = new ArrayList<>();
        this.popupAppsAdapterLazy = kotlin.LazyKt.lazy(new PanelBindingFactory(this, 3));
        this.layoutListener = new LiveDataObserver(this, 0);
        this.backKeyListener = new BackKeyListener(this, 0);
        // 8388611 is Gravity.START
        this.gravity = 8388611;
        this.stateListener = new OverlayClickListener(this, 0);
        this.updateListener = new PresenterListener(3, this);
        GameLog.debugWithTag("EditFloatingMenuPresenter", "init: +");
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new PresenterStateCoroutine(this, null, 0));
        kotlinx.coroutines.BuildersKt.launch(this.uiUpdateScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PresenterStateCoroutine(this, null, 1));
        GameLog.debugWithTag("EditFloatingMenuPresenter", "init: -");
    }

    @Override
    public final void onConfigurationChanged() {
        super.onConfigurationChanged();
        GameLog.debugWithTag("EditFloatingMenuPresenter", "onConfigurationChanged: orientation=" + DisplayState.orientation);
    }

    /**
     * Launched in a new scope built from kotlinx.coroutines.Dispatchers.getMain() rather than in uiUpdateScope.
     */
    public final void hide() {
        GameLog.debugWithTag("EditFloatingMenuPresenter", "hide:");
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Returns at once, and the kind-2 state coroutine does the hiding later on the main
        // thread. CoroutineScope gives this launch its own new Job, unconnected to
        // backgroundScope, uiUpdateScope or the lifecycle.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PresenterStateCoroutine(this, null, 2));
    }

    /**
     * key must equal the source item's key (a tool key or a package name). The itemInfo type picks
     * the source list to update: ResourceIcon for tools, DrawableIcon for popup apps.
     */
    public final void addSelectedItem(String key, ItemIcon itemInfo) {
        GameLog.infoWithTagDirect("EditFloatingMenuPresenter",
                "addSelectedItem: selectedList size=" + this.selectedList.size() + ", Attempting to add [" + key + "]");
        // A duplicate key is rejected before anything changes, so adding the same key twice leaves
        // both the list and the saved state untouched.
        Iterator it = this.selectedList.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((IconItem) it.next()).key, key)) {
                GameLog.warnWithTag("EditFloatingMenuPresenter",
                        "addSelectedItem: Item [" + key + "] already exists in selectedItemList");
                return;
            }
        }
        // The new entry goes last, with an index equal to the old size; for example, three entries
        // give the new one index 3.
        int size = this.selectedList.size();
        this.selectedList.add(new IconItem(key, size, itemInfo));
        ((ResourceIconAdapter) this.selectedAdapterLazy.getValue()).submitList(kotlin.collections.CollectionsKt.toList(this.selectedList));
        // The list is saved before the source list is updated.
        saveFloatingMenuList();
        if (itemInfo instanceof ResourceIcon) {
            ToolsItem toolsItem = null;
            Iterator it2 = this.toolsList.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (Intrinsics.areEqual(((ToolsItem) next).key, key)) {
                    toolsItem = (ToolsItem) next;
                    break;
                }
            }
            // If no tool matches, the entry stays selected but the tools adapter shows the same
            // items as before.
            if (toolsItem != null) {
                toolsItem.selected = true;
            }
            androidx.recyclerview.widget.ListAdapter toolsAdapter = (TextAdapter) this.toolsAdapterLazy.getValue();
            ArrayList unselectedTools = new ArrayList<>();
            for (Object tool : this.toolsList) {
                ToolsItem toolsItem3 = (ToolsItem) tool;
                if (!toolsItem3.selected) {
                    unselectedTools.add(tool);
                }
            }
            toolsAdapter.submitList(unselectedTools);
        } else {
            // Any other ItemIcon subtype throws here, after the entry has already been appended
            // and saved.
            if (!(itemInfo instanceof DrawableIcon)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            PopupAppsItem popupAppsItem = null;
            Iterator it3 = this.popupAppsList.iterator();
            while (it3.hasNext()) {
                Object next2 = it3.next();
                if (Intrinsics.areEqual(((PopupAppsItem) next2).packageName, key)) {
                    popupAppsItem = (PopupAppsItem) next2;
                    break;
                }
            }
            if (popupAppsItem != null) {
                popupAppsItem.selected = true;
            }
            androidx.recyclerview.widget.ListAdapter popupAppsAdapter = (ImageTextAdapter) this.popupAppsAdapterLazy.getValue();
            ArrayList unselectedApps = new ArrayList<>();
            for (Object popupApp : this.popupAppsList) {
                PopupAppsItem popupAppsItem2 = (PopupAppsItem) popupApp;
                if (!popupAppsItem2.selected) {
                    unselectedApps.add(popupApp);
                }
            }
            popupAppsAdapter.submitList(unselectedApps);
        }
        GameLog.infoWithTagDirect("EditFloatingMenuPresenter",
                "addSelectedItem: Successfully added [" + size + ":" + key + "]. Final selectedItemList size="
                + this.selectedList.size());
    }

    /**
     * Converts each selected IconItem to an EditFloatingMenuItemInfo, keeping its key and stored
     * index. Type is 0 only for ResourceIcon and 1 for every other icon, the codes initList
     * decodes. The repository receives the whole list each time, not a change.
     */
    public final void saveFloatingMenuList() {
        Iterable iterable = this.selectedList;
        ArrayList itemInfos = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            IconItem selectedListItem = (IconItem) it.next();
            int type = !(selectedListItem.icon instanceof ResourceIcon) ? 1 : 0;
            itemInfos.add(new EditFloatingMenuItemInfo(selectedListItem.key, selectedListItem.index, type));
        }
        GameLog.debugWithTag("EditFloatingMenuPresenter", "saveFloatingMenuListChanged: list size=" + itemInfos.size());
        logSelectedList();
        SaveFloatingMenuList saveFloatingMenuList = new SaveFloatingMenuList(itemInfos);
        this.repository.handleIntent(saveFloatingMenuList);
    }

    /**
     * Builds the panel's ConstraintLayout params from device kind, display size, rotation and
     * gravity. Both branches use the same width resource and add a 10 dp margin on every side;
     * height and horizontal pinning differ.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout.LayoutParams createRootLayoutParams() {
        Integer marginDp = 10;
        DeviceInfo deviceInfo = this.deviceEnvironments.appSettings;
        boolean foldable = deviceInfo.isFoldable;
        ContextThemeWrapper context = this.context;
        boolean isLargeScreenLandscape;
        // Only foldables and tablets can count as large-screen landscape; other devices skip the
        // size check.
        if (foldable || deviceInfo.isTablet) {
            int dpWidth = ContextUtils.pxToDp(context, DisplayState.getDisplaySize().x);
            int dpHeight = ContextUtils.pxToDp(context, DisplayState.getDisplaySize().y);
            GameLog.infoWithTagDirect("EditFloatingMenuPresenter", "isSetLargeScreenLandscape: dpWidth:dpHeight=" + dpWidth + ":" + dpHeight);
            // For widths from 0 to 959 dp, the width must be at least 589 dp and the height above
            // 411 dp; for any other width, only the height test applies. Examples: 800x500 passes,
            // 500x800 fails on width, 1200x400 fails on height.
            if (dpWidth >= 0 && dpWidth < 960 ? 589 <= dpWidth && dpWidth < 960 && dpHeight > 411 : dpHeight > 411) {
                isLargeScreenLandscape = true;
            } else {
                isLargeScreenLandscape = false;
            }
        } else {
            isLargeScreenLandscape = false;
        }
        int rotation = DisplayState.displayRotation;
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams;
        // Rotation values other than 0 and 2 take this branch: the panel is centred vertically and
        // pinned to one side by gravity.
        if (rotation != 0 && rotation != 2) {
            int pixelDimension;
            if (isLargeScreenLandscape) {
                pixelDimension = ContextUtils.getPixelDimension(context, 2131165394);
            } else {
                // Off large screens, if the panel height resource is taller than the display, the
                // height becomes -1, the match-parent size, so the panel fits the parent instead
                // of overflowing. For example, a 1000 px display with a 1200 px panel gives -1.
                int panelHeight = ContextUtils.getPixelDimension(context, 2131165394);
                // 1 when the panel is taller than the display
                int exceedsDisplay;
                if (DisplayState.getDisplaySize().y < panelHeight) {
                    exceedsDisplay = 1;
                } else {
                    exceedsDisplay = 0;
                }
                if (exceedsDisplay == 1) {
                    pixelDimension = -1;
                } else {
                    if (exceedsDisplay != 0) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    pixelDimension = ContextUtils.getPixelDimension(context, 2131165394);
                }
            }
            layoutParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(ContextUtils.getPixelDimension(context, 2131165396), pixelDimension);
            // 0 is ConstraintLayout's parent id, so these constraints attach to the parent's
            // edges.
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            // The panel is pinned to the start only when gravity equals the start value; any other
            // gravity pins it to the end.
            if (this.gravity == 8388611) {
                layoutParams.startToStart = 0;
            } else {
                layoutParams.endToEnd = 0;
            }
            int marginPx = ContextUtils.dpToPx(context, marginDp);
            layoutParams.setMargins(marginPx, marginPx, marginPx, marginPx);
        } else {
            // Rotations 0 and 2 take both width and height from dimension resources.
            layoutParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(ContextUtils.getPixelDimension(context, 2131165396), ContextUtils.getPixelDimension(context, 2131165394));
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            // With the navigation bar hidden, the side follows gravity; otherwise both start and
            // end are constrained, which centres the panel horizontally.
            if (DeviceUtilsKt.isNavigationBarHidden(this.dalroVelContext)) {
                if (this.gravity == 8388611) {
                    layoutParams.startToStart = 0;
                } else {
                    layoutParams.endToEnd = 0;
                }
            } else {
                layoutParams.startToStart = 0;
                layoutParams.endToEnd = 0;
            }
            int marginPx = ContextUtils.dpToPx(context, marginDp);
            layoutParams.setMargins(marginPx, marginPx, marginPx, marginPx);
        }
        Orientation orientation = DisplayState.orientation;
        int displayRotation = DisplayState.displayRotation;
        GameLog.infoWithTagDirect("EditFloatingMenuPresenter",
                "rootLayoutParams: isLargeScreenLandscape: " + isLargeScreenLandscape + ", orientation: " + orientation + ", rotation: " + displayRotation);
        return layoutParams;
    }

    /**
     * Logs the selection as index:key pairs, for example [0:keyA, 1:keyB], or [] when it is empty.
     */
    public final void logSelectedList() {
        StringJoiner stringJoiner = new StringJoiner(", ", "[", "]");
        Iterator it = this.selectedList.iterator();
        while (it.hasNext()) {
            IconItem selectedListItem = (IconItem) it.next();
            stringJoiner.add(selectedListItem.index + ":" + selectedListItem.key);
        }
        GameLog.infoWithTagDirect("EditFloatingMenuPresenter", "selectedListLog: list=" + stringJoiner.toString());
    }

    /**
     * Hides the panel first, then reports the close with the current selectedList size as the
     * saved count. The values are put into the params map of the EventIds object before sending,
     * replacing any earlier values under the same keys.
     */
    public final void close() {
        hide();
        AppEvent event = EventIds.EDIT_FLOATING_MENU;
        event.params.put("edit_floating_menu_open", "false");
        event.params.put("edit_floating_menu_saved_number", String.valueOf(this.selectedList.size()));
        this.eventManager.sendEvent(event);
    }
}
