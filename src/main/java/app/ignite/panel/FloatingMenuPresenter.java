/*
 * Keeps a floating menu window on screen and maps clicks on its slots to feature events. The
 * constructor prepares the window parameters, inflates and checks the layout, attaches listeners
 * to its areas and starts two coroutines on the owner's lifecycle scope. applyPosition picks a y
 * and an edge gravity, then updateStickyBoundary sets x at that edge and clamps y inside the
 * display, both measured from offsetRect. addOrUpdateMainView then pushes layoutParams to the
 * window. menuItems and the lazily built holder list are matched by index twice: when
 * initFloatingMenuUI fills up to four slots, and when executeMenuItem turns a clicked slot back
 * into its item.
 */
package app.ignite.panel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.FloatingMenuViews;
import app.binding.ToolViewHolder;
import app.boost.FloatingLayoutParams;
import app.boost.WindowParamsBuilder;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.IgnitePresenter;
import app.floatingmenu2.UiState;
import app.floatingmenu2.UpdateFloatingMenuPosition;
import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.bridavio.event.BridaVioEventManager;
import app.livedata.DefaultValueLiveData;
import app.log.GameLog;
import app.log.LogUtil;
import app.items.ItemBase;
import app.model.FloatingMenuItemInfo;
import app.model.PopupAppEntry;
import app.model.ToolsItem;
import app.navigationbar.FloatingWindowHelper;
import app.performance.settings.DpResDisplayInfo;
import app.presenter.BasePresenter;
import app.lock.LockTimerOptions;
import kotlin.NoWhenBranchMatchedException;
import app.util.ContextUtils;
import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;
import dalrovel.floating.callbacks.FloatingTouchListener;
import kotlin.Lazy;
import overlay.ViewLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Presents the floating menu overlay window with shortcuts to tool features and popup apps.
 */
public final class FloatingMenuPresenter extends BasePresenter {
    public final DalroVelContext dalroVelContext;
    public final GuiFeatures interactor;
    /**
     * Receives every event sent by executeMenuItem.
     */
    public final BridaVioEventManager eventLogger;
    public final FloatingWindowHelper windowHelper;
    /**
     * Target of UpdateFloatingMenuPosition intents; its layoutState supplies the package name
     * those intents carry.
     */
    public final FloatingPresenterModel intentSender;
    public final IgnitePresenter menuController;
    public final LifecycleOwner lifecycleOwner;

    public final Lazy selectedView;

    public final Lazy availableView;
    public final Lazy popupView;

    /**
     * Wrapped by a FloatingTouchListener on each of the three touch areas set up in the
     * constructor.
     */
    public final ViewLambda touchHandler;
    /**
     * Runs on the main dispatcher, named for debugging. show and hide launch their work here
     * rather than on the lifecycle scope, so it touches views on the UI thread.
     */
    public final CoroutineScope uiScope;
    public final ContextThemeWrapper themedContext;

    /**
     * Both flags start false, and onDisplayInfoChanged sends a position update only once both read
     * true.
     */
    public final DefaultValueLiveData hasDisplayInfo;
    public final DefaultValueLiveData hasOrientation;

    /**
     * Margins the menu is kept inside. left and right give the x offset at each edge, and top and
     * bottom bound y in updateStickyBoundary. It starts as an empty Rect, all zero.
     */
    public Rect offsetRect;
    /**
     * A WindowManager.LayoutParams subtype. applyPosition and updateStickyBoundary edit its x, y
     * and gravity in place, and addOrUpdateMainView hands this same object to the window helper.
     */
    public final FloatingLayoutParams layoutParams;
    /**
     * Lazy list of ToolViewHolders from ViewSupplier case 1. Holder i is drawn into slot i, so it
     * must hold an entry for every index initFloatingMenuUI reaches, up to four, or get throws.
     */
    public final Lazy menuItemPresenters;
    /**
     * Starts empty, and only its first four entries are shown. executeMenuItem reads it at the
     * holder's index, so reordering it between filling the slots and a click maps that click to a
     * different item.
     */
    public ArrayList menuItems;
    public final LiveDataObserver stateListener;

    public boolean isDragging;

    public boolean isMoved;
    public boolean isPressed;
    public final FloatingMenuViews viewHolder;
    public float touchStartX;
    public float touchStartY;
    public float touchOffsetY;

    public FloatingMenuPresenter(DalroVelContext dalroVelContext, GuiFeatures guiFeatures, BridaVioEventManager eventManager,
            FloatingWindowHelper floatingWindowHelper, FloatingPresenterModel floatingMenuIntentSender,
            IgnitePresenter ignitePresenter, LifecycleOwner lifecycleOwner) {
        // The same collaborators also go to BasePresenter, whose toPoint and refreshLayout are
        // used later in this class.
        super(dalroVelContext, guiFeatures, eventManager, floatingWindowHelper);
        this.dalroVelContext = dalroVelContext;
        this.interactor = guiFeatures;
        this.eventLogger = eventManager;
        this.windowHelper = floatingWindowHelper;
        this.intentSender = floatingMenuIntentSender;
        this.menuController = ignitePresenter;
        this.lifecycleOwner = lifecycleOwner;

        this.selectedView = kotlin.LazyKt.lazy(new ViewSupplier(this, 0));

        this.availableView = kotlin.LazyKt.lazy(new MultiSupplier(0));
        this.popupView = kotlin.LazyKt.lazy(new MultiSupplier(1));
        this.touchHandler = new ViewLambda(8, this);

        kotlinx.coroutines.CoroutineDispatcher scheduler = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        CoroutineName coroutineNameTag = new CoroutineName("FloatingMenuPresenter:UIUpdateScope");
        // Only the main dispatcher and the name go into this scope.
        this.uiScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((mainDispatcher).plus(coroutineNameTag));
        this.themedContext = dalroVelContext.themeWrapper;

        this.hasDisplayInfo = new DefaultValueLiveData(Boolean.FALSE);
        this.hasOrientation = new DefaultValueLiveData(Boolean.FALSE);
        this.offsetRect = new Rect();
        this.menuItemPresenters = kotlin.LazyKt.lazy(new ViewSupplier(this, 1));
        this.menuItems = new ArrayList();
        this.stateListener = new LiveDataObserver(this, 1);
        GameLog.debugWithTag("FloatingMenuPresenter", "init: +");
        // The type, flags, extension flag and cutout mode are passed through as they are. A width
        // and height of -2 are the platform's wrap-content size, so the window sizes itself to its
        // content.
        WindowParamsBuilder windowParamsBuilder = new WindowParamsBuilder();
        windowParamsBuilder.title = "SolteZo FloatingMenu";
        windowParamsBuilder.type = 2431;
        windowParamsBuilder.flags = 16778024;
        windowParamsBuilder.addExtensionFlags(131072);
        windowParamsBuilder.cutoutMode = 2;
        // Same value applyPosition uses for one edge; each applyPosition call replaces it with
        // 8388659 or 8388661.
        windowParamsBuilder.gravity = 8388659;
        windowParamsBuilder.width = -2;
        windowParamsBuilder.height = -2;
        this.layoutParams = new FloatingLayoutParams(windowParamsBuilder);
        // Inflated without a parent, because the root is later handed to the window helper rather
        // than to a view group.
        View inflate = android.view.LayoutInflater.from(this.themedContext).inflate(2131558475, null, false);
        // missingId always holds the ID being looked up, so the exception after the chain names the
        // first missing view. Some views are only checked for presence and are not kept.
        int missingId = 2131361999;
        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131361999)) != null) {
            missingId = 2131362022;
            if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362022)) != null) {
                missingId = 2131362061;
                ConstraintLayout mainLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362061);
                if (mainLayout != null) {
                    missingId = 2131362063;
                    ConstraintLayout toolSlot1 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362063);
                    if (toolSlot1 != null) {
                        missingId = 2131362064;
                        ConstraintLayout toolSlot2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362064);
                        if (toolSlot2 != null) {
                            missingId = 2131362065;
                            ConstraintLayout toolSlot3 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362065);
                            if (toolSlot3 != null) {
                                missingId = 2131362066;
                                ConstraintLayout toolSlot4 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362066);
                                if (toolSlot4 != null) {
                                    missingId = 2131362105;
                                    if (((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362105)) != null) {
                                        missingId = 2131362415;
                                        if (((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362415)) != null) {
                                            // The root is cast only after the inner lookups pass;
                                            // a root of any other type throws ClassCastException
                                            // here.
                                            SystemGestureExcludedFrameLayout systemGestureExcludedFrameLayout = (SystemGestureExcludedFrameLayout) inflate;
                                            missingId = 2131363133;
                                            View touchArea = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131363133);
                                            if (touchArea != null) {
                                                missingId = 2131363134;
                                                View expandArea = androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131363134);
                                                if (expandArea != null) {
                                                    // Assigned only on this path, and every other path
                                                    // ends in the throw, so any constructed presenter
                                                    // has a viewHolder.
                                                    this.viewHolder = new FloatingMenuViews(systemGestureExcludedFrameLayout,
                                                            mainLayout,
                                                            toolSlot1,
                                                            toolSlot2,
                                                            toolSlot3,
                                                            toolSlot4,
                                                            touchArea,
                                                            expandArea);

                                                    // mainLayout and expandArea get the case 2 click
                                                    // listener. touchArea gets a touch listener below
                                                    // but no click listener.
                                                    for (View view : kotlin.collections.CollectionsKt.listOf(new View[]{
                                                            this.viewHolder.mainLayout, this.viewHolder.expandArea
                                                    })) {
                                                        view.setOnClickListener(new FloatingMenuClickListener(this, 2));
                                                    }

                                                    for (View view2 : kotlin.collections.CollectionsKt.listOf(new View[]{
                                                            this.viewHolder.mainLayout,
                                                            this.viewHolder.expandArea, this.viewHolder.touchArea
                                                    })) {
                                                        // Each of the three areas gets its own
                                                        // FloatingTouchListener, but all of them wrap the
                                                        // one touchHandler, so touches on any area reach the
                                                        // same handler.
                                                        view2.setOnTouchListener(new FloatingTouchListener(this.touchHandler, 2));
                                                    }

                                                    // Both coroutines run on the lifecycle scope of
                                                    // lifecycleOwner and are cancelled with it. They
                                                    // differ only in the case number given to
                                                    // FloatingMenuLaunchContinuation.
                                                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FloatingMenuLaunchContinuation(this, null, 0));
                                                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FloatingMenuLaunchContinuation(this, null, 1));
                                                    GameLog.debugWithTag("FloatingMenuPresenter", "init: -");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. missingId then holds that view's ID.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Adds the root to the window on first use and afterwards updates it in place with the current
     * layoutParams. isAdded decides which, so calling this again after a position change reuses
     * the existing window.
     */
    public static final void addOrUpdateMainView(FloatingMenuPresenter floatingMenuPresenter) {
        FloatingLayoutParams floatingLayoutParams = floatingMenuPresenter.layoutParams;
        FloatingWindowHelper floatingWindowHelper = floatingMenuPresenter.windowHelper;
        View root = floatingMenuPresenter.viewHolder.root;
        if (floatingWindowHelper.isAdded(root)) {
            GameLog.debugWithTag("FloatingMenuPresenter", "addOrUpdateMainView: updateView");
            floatingWindowHelper.updateView(root, floatingLayoutParams);
        } else {
            GameLog.debugWithTag("FloatingMenuPresenter", "addOrUpdateMainView: addView");
            FloatingWindowHelper.addView(floatingWindowHelper, root, floatingLayoutParams);
        }
    }

    /**
     * Places the menu from a saved ratio or, without one, at half the display height. It then
     * picks one of two edge gravities and lets updateStickyBoundary compute x and clamp y.
     */
    public static final void applyPosition(FloatingMenuPresenter floatingMenuPresenter, PointF ratio, int gravity) {
        Rect rect = floatingMenuPresenter.offsetRect;
        GameLog.debugWithTag("FloatingMenuPresenter", "applyPosition: Ratio:" + ratio + ", Gravity:" + gravity + ", offset:" + rect);
        WindowManager.LayoutParams windowLayoutParams = floatingMenuPresenter.layoutParams;
        if (ratio != null) {
            // Only the y of the converted point is used. x is set to 0 here and then always
            // replaced by updateStickyBoundary, whose non-crossing branch covers both gravities
            // chosen below.
            Point position = BasePresenter.toPoint(ratio, floatingMenuPresenter.offsetRect);
            windowLayoutParams.x = 0;
            int y = windowLayoutParams.y = position.y;
            GameLog.debugWithTag("FloatingMenuPresenter", "applyPosition: Ratio:" + ratio + " Position:(0, " + y + ")");
        } else {
            windowLayoutParams.x = 0;
            // Example: with a display height of 2400 the default y is 1200, before clamping.
            int y = windowLayoutParams.y = DisplayState.getDisplaySize().y / 2;
            LogUtil.logInts("applyPosition: No saved position. default Position x: ", windowLayoutParams.x, " y: ", y,
                    "FloatingMenuPresenter");
        }
        int newGravity;
        // 8388611 maps to 8388659. Every other value, including 0 or any unknown gravity, maps to
        // 8388661.
        if (gravity == 8388611) {
            newGravity = 8388659;
        } else {
            newGravity = 8388661;
        }
        windowLayoutParams.gravity = newGravity;
        // crossedCenter is false, so the gravity just chosen is kept and only x and y are
        // adjusted.
        floatingMenuPresenter.updateStickyBoundary(newGravity, false);
    }

    /**
     * Refreshes the layout through the base class on every display change. It asks the model to
     * re-place the menu only when both flags are true and a package name is known.
     */
    public static void onDisplayInfoChanged(FloatingMenuPresenter floatingMenuPresenter, DpResDisplayInfo dpResDisplayInfo) {
        GameLog.debugWithTag("FloatingMenuPresenter", "displayInfo: observe: displayInfo changed.");
        // Calls the base refresh, not this class's refreshLayout override.
        floatingMenuPresenter.callSuperRefreshLayout();
        FloatingPresenterModel floatingPresenterModel = floatingMenuPresenter.intentSender;
        if (((Boolean) floatingMenuPresenter.hasDisplayInfo.getValue()).booleanValue() && ((Boolean) floatingMenuPresenter.hasOrientation.getValue()).booleanValue()) {
            GameLog.debugWithTag("FloatingMenuPresenter", "displayInfo: observe: displayInfo changed. send intent UpdateFloatingMenu:orientation=" + DisplayState.orientation);
            String str = floatingPresenterModel.layoutState.getValue().pkgName;
            // A null package name sends nothing. The orientation sent is whatever DisplayState
            // holds at this moment.
            if (str != null) {
                floatingPresenterModel.handleIntent(new UpdateFloatingMenuPosition(str, DisplayState.orientation));
            }
        }
    }

    /**
     * Tints the background and the tool icon with one of two color resources each, chosen by
     * isEnabled. initFloatingMenuUI passes false for every popup entry.
     */
    public static void updateMenuStatusColor(ToolViewHolder toolViewHolder, boolean isEnabled) {
        LogUtil.logBoolean("updateMenuStatusColor: set enable:", "FloatingMenuPresenter", isEnabled);
        View view = toolViewHolder.background;
        view.setBackgroundTintList(ColorStateList.valueOf(view.getContext().getColor(isEnabled ? 2131099673 : 2131100064)));
        AppCompatImageView view2 = toolViewHolder.toolIcon;
        view2.setImageTintList(ColorStateList.valueOf(view2.getContext().getColor(isEnabled ? 2131099998 : 2131100002)));
    }

    public final synchronized void hide() {
        GameLog.debugWithTag("FloatingMenuPresenter", "hide:");
        // synchronized covers only the launch. The coroutine body runs later on the main
        // dispatcher through continuation case 2.
        kotlinx.coroutines.BuildersKt.launch(this.uiScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FloatingMenuLaunchContinuation(this, null, 2));
    }

    public final synchronized void show() {
        GameLog.debugWithTag("FloatingMenuPresenter", "show:");
        // Same pattern as hide, with continuation case 3.
        kotlinx.coroutines.BuildersKt.launch(this.uiScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FloatingMenuLaunchContinuation(this, null, 3));
    }

    /**
     * Rebuilds the four slots from the first four menuItems, reusing the holder with the same
     * index for each item.
     */
    public static final void initFloatingMenuUI(FloatingMenuPresenter floatingMenuPresenter, FloatingMenuViews floatingMenuViews) {
        Context context = floatingMenuPresenter.themedContext;
        List slots = kotlin.collections.CollectionsKt.listOf(new ConstraintLayout[]{floatingMenuViews.toolSlot1, floatingMenuViews.toolSlot2, floatingMenuViews.toolSlot3, floatingMenuViews.toolSlot4});
        Iterator it = slots.iterator();
        // Clearing every slot first detaches containers placed by an earlier call, since addView
        // rejects a child that still has a parent.
        while (it.hasNext()) {
            ((ConstraintLayout) it.next()).removeAllViews();
        }
        // take caps the loop at four, one item per slot. With six items the last two are not
        // shown; with two items, slots 3 and 4 stay empty.
        Iterator it2 = kotlin.collections.CollectionsKt.take((Iterable) floatingMenuPresenter.menuItems, 4).iterator();
        int index = 0;
        while (it2.hasNext()) {
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            FloatingMenuItemInfo floatingMenuItemInfo = (FloatingMenuItemInfo) it2.next();
            ToolViewHolder toolViewHolder = (ToolViewHolder) ((List) floatingMenuPresenter.menuItemPresenters.getValue()).get(index);
            ItemBase menuItem = floatingMenuItemInfo.item;
            GameLog.debugWithTag("FloatingMenuPresenter", "initFloatingMenuUI: menuItem=" + menuItem);
            // A ToolsItem hides the app icon, shows the tool icon over the tinted background, and
            // uses its enabled flag for the tint. Its click listener is case 0.
            if (menuItem instanceof ToolsItem) {
                View toolView = toolViewHolder.appIcon;
                View container = toolViewHolder.container;
                AppCompatImageView iconView = toolViewHolder.toolIcon;
                toolView.setVisibility(View.GONE);
                toolViewHolder.background.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
                ToolsItem tool = (ToolsItem) menuItem;
                iconView.setImageResource(tool.iconRscId);
                updateMenuStatusColor(toolViewHolder, tool.enabled);
                container.setContentDescription(context.getString(tool.featureNameRscId));
                container.setOnClickListener(new FloatingMenuClickListener(floatingMenuPresenter, 0));
            } else {
                // Any item that is neither a ToolsItem nor a PopupAppEntry throws
                // NoWhenBranchMatchedException, so menuItems may hold only these two types.
                if (!(menuItem instanceof PopupAppEntry)) {
                    throw new NoWhenBranchMatchedException();
                }
                View popupView = toolViewHolder.background;
                View container2 = toolViewHolder.container;
                AppCompatImageView entryIcon = toolViewHolder.appIcon;
                popupView.setVisibility(View.GONE);
                toolViewHolder.toolIcon.setVisibility(View.GONE);
                entryIcon.setVisibility(View.VISIBLE);
                PackageManager packageManager = context.getPackageManager();
                PopupAppEntry popupEntry = (PopupAppEntry) menuItem;
                // The icon comes from the installed package through PackageManagerSem, and the
                // entry gets click listener case 1.
                Drawable icon = sem.PackageManagerSem.semGetApplicationIconForIconTray(packageManager, popupEntry.packageName, 1);
                entryIcon.setImageDrawable(icon);
                updateMenuStatusColor(toolViewHolder, false);
                container2.setContentDescription(popupEntry.appName);
                container2.setOnClickListener(new FloatingMenuClickListener(floatingMenuPresenter, 1));
            }
            ((ConstraintLayout) slots.get(index)).addView(toolViewHolder.container);
            index = nextIndex;
        }
    }

    /**
     * Maps a clicked container back to its menu item and sends the matching events. A view that is
     * not one of the holder containers does nothing.
     */
    public final void executeMenuItem(View view) {
        BridaVioEventManager eventManager;
        Iterable iterable = (Iterable) this.menuItemPresenters.getValue();
        Iterator it = iterable.iterator();
        Object next;
        // Finds the first holder whose container equals the clicked view; the loop ends with next
        // null when none match.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (Objects.equals(((ToolViewHolder) next).container, view)) {
                break;
            }
        }
        ToolViewHolder toolVh = (ToolViewHolder) next;

        if (toolVh != null) {
            List presenters = (List) this.menuItemPresenters.getValue();
            // The holder's position in the list is its slot index, and menuItems at that index is
            // the item initFloatingMenuUI drew there.
            int index = presenters.indexOf(toolVh);
            ArrayList arrayList = this.menuItems;
            // get throws IndexOutOfBoundsException if menuItems is shorter than the holder's
            // index, for example when it was shortened without refilling the slots.
            FloatingMenuItemInfo finalItem = (FloatingMenuItemInfo) arrayList.get(index);
            ItemBase menuItem = finalItem.item;
            boolean anyEqual = menuItem instanceof ToolsItem;
            AppEvent event = null;
            eventManager = this.eventLogger;
            if (!anyEqual) {
                if (!(menuItem instanceof PopupAppEntry)) {
                    throw new NoWhenBranchMatchedException();
                }
                GameLog.debugWithTag("FloatingMenuPresenter", "executeMenuItem: CLICK_MAIN_PANEL_LAUNCH_APP_POPUP_VIEW=[" + ((PopupAppEntry) menuItem).packageName + "]");
                // Popup example: packageName pkg and className Main send POPUP_APP_LAUNCH with
                // entry_point_type set and popup_app_package_name set to pkg/Main.
                event = EventIds.POPUP_APP_LAUNCH;
                event.params.put("entry_point_type", "entry_point_floating_menu");
                Map extras = event.params;
                PopupAppEntry entry = (PopupAppEntry) menuItem;
                String str = entry.packageName;
                String s3 = str + "/" + entry.className;
                extras.put("popup_app_package_name", s3);
                eventManager.sendEvent(event);
            } else {
                String toolFeature = ((ToolsItem) menuItem).featureKey;
                GameLog.debugWithTag("FloatingMenuPresenter", "executeMenuItem: CLICK_TOOLS_FEATURE=[" + toolFeature + "]");

                List list = LockTimerOptions.values;
                // A null featureKey makes this string switch throw NullPointerException, and any
                // key not listed leaves event null.
                switch (toolFeature) {
                    case "game_feature_auto_touch_protection":
                        event = EventIds.AUTO_TOUCH_PROTECTION;
                        break;
                    case "game_feature_block_auto_brightness":
                        event = EventIds.BLOCK_AUTO_BRIGHTNESS;
                        break;
                    case "game_feature_block_bixby":
                        event = EventIds.BLOCK_BIXBY;
                        break;
                    case "game_feature_block_edge_panel":
                        event = EventIds.BLOCK_EDGE_PANEL;
                        break;
                    case "game_feature_block_navigation_bar":
                        event = EventIds.BLOCK_NAVIGATION_BAR;
                        break;
                    case "game_feature_clear_bg_process":
                        event = EventIds.CLEAR_BG_PROCESS;
                        break;
                    case "game_feature_fast_response":
                        event = EventIds.FAST_RESPONSE;
                        break;
                    case "game_feature_floating_menu":
                        event = EventIds.FLOATING_MENU;
                        break;
                    case "game_feature_performance_monitor":
                        event = EventIds.PERFORMANCE_MONITOR;
                        break;
                    case "game_feature_screen_recording":
                        event = EventIds.SCREEN_RECORDING;
                        break;
                    case "game_feature_screenshot":
                        event = EventIds.SCREENSHOT;
                        break;
                    default:
                        break;
                }
                // Only a recognized feature sends events: first its own event tagged with the
                // entry point, then TOOL_FEATURE_SELECTED carrying the key. For example,
                // game_feature_screenshot sends SCREENSHOT and then TOOL_FEATURE_SELECTED.
                if (event != null) {
                    Map extras = event.params;
                    extras.put("entry_point_type", "entry_point_floating_menu");
                    eventManager.sendEvent(event);
                    event = EventIds.TOOL_FEATURE_SELECTED;
                    event.params.put("floating_menu_tool_feature", toolFeature);
                    eventManager.sendEvent(event);
                }
            }
        }
    }

    @Override
    public final void refreshLayout() {
        throw null;
    }

    /**
     * Pins x to the left or right margin for the given gravity, flipping the gravity when
     * crossedCenter is true. It then clamps y so the whole menu stays between the top and bottom
     * margins.
     */
    public final void updateStickyBoundary(int gravity, boolean crossedCenter) {
        Integer uiOffsetCal = 5;
        // 5 dp converted to pixels. It is added to the edge margin only when the stable bounds on
        // that side are not positive, and it is always added to both vertical limits.
        int uiOffset = ContextUtils.dpToPx(themedContext, uiOffsetCal);

        // Crossing the center flips the gravity: x is computed for the new side, and
        // layoutParams.gravity is set to the other value. Any gravity other than these two leaves
        // x and gravity unchanged.
        if (crossedCenter) {
            GameLog.debugWithTag("FloatingMenuPresenter", "updateHorizontalStickyUIBoundary: Moving is CrossedCenter");
            if (gravity == 8388659) {
                GameLog.debugWithTag("FloatingMenuPresenter", "updateHorizontalStickyUIBoundary: change to GRAVITY_LEFT_TOP");
                layoutParams.x = this.offsetRect.right + (DisplayState.stableBounds.right > 0 ? 0 : uiOffset);
                this.layoutParams.gravity = 8388661;
            } else if (gravity == 8388661) {
                GameLog.debugWithTag("FloatingMenuPresenter", "updateHorizontalStickyUIBoundary: change to GRAVITY_RIGHT_TOP");
                layoutParams.x = this.offsetRect.left + (DisplayState.stableBounds.left > 0 ? 0 : uiOffset);
                this.layoutParams.gravity = 8388659;
            }
        } else if (gravity == 8388659) {
            // Example: offsetRect.left 0, stableBounds.left 0 and uiOffset 15 px give x = 15; with
            // stableBounds.left at 40, x = 0.
            layoutParams.x = this.offsetRect.left + (DisplayState.stableBounds.left > 0 ? 0 : uiOffset);
        } else if (gravity == 8388661) {
            layoutParams.x = this.offsetRect.right + (DisplayState.stableBounds.right > 0 ? 0 : uiOffset);
        }
        View rootView = this.viewHolder.root;
        SystemGestureExcludedFrameLayout rootLayout = this.viewHolder.root;
        // Measure once if the view has not been laid out yet, so its height is known.
        if (rootView.getMeasuredHeight() == 0) {
            // Spec mode 0 is UNSPECIFIED, so the view reports its natural height.
            rootLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        }
        int uiHeight = rootLayout.getMeasuredHeight();
        LogUtil.logInt("updateOutsideBoundary: uiHeight=", uiHeight, "FloatingMenuPresenter");
        // Upper limit for y: display height minus the bottom margin, the menu height and uiOffset.
        // Example: height 2400, bottom 100, menu 500 and uiOffset 15 give 1785.
        int offset = DisplayState.getDisplaySize().y - this.offsetRect.bottom - uiHeight - uiOffset;
        // Lower limit for y: top margin plus uiOffset, so a top of 50 gives 65.
        int maxLimit = uiOffset + this.offsetRect.top;
        WindowManager.LayoutParams params = this.layoutParams;
        // With the limits above, a y of 2000 becomes 1785 and a y of 10 becomes 65. coerceIn
        // throws IllegalArgumentException when the lower limit exceeds the upper one, which
        // happens if the menu is taller than the space between the margins.
        int coerced = kotlin.ranges.RangesKt.coerceIn(params.y, maxLimit, offset);
        params.y = coerced;
        LogUtil.logInts("updateOutsideBoundary: x:y=", params.x, ":", coerced, "FloatingMenuPresenter");
    }

    // Calls the base implementation directly, bypassing this class's override.
    private void callSuperRefreshLayout() {
        super.refreshLayout();
    }
}
