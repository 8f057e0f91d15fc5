package app.ignite.panel;

import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.ScreenResolutionViewHolder;
import app.boost.AppInfoProvider;
import app.boost.FloatingLayoutParams;
import app.boost.WindowParamsBuilder;
import app.bridavio.event.BridaVioEventManager;
import app.device.DalroVelContext;
import app.device.DeviceEnvironments;
import app.device.GuiFeatures;
import app.floatingmenu2.IgnitePresenter;
import app.log.GameLog;
import app.navigationbar.FloatingWindowHelper;
import app.presenter.BasePresenter;

import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Presenter of the in-game main panel: it inflates the panel, holds its adapters and sub-menus, and
 * shows or hides its window through the FloatingWindowHelper. The steps themselves run in
 * MainPanelVisibilityJob: kinds 0 to 4 collect the model's flows, 5 hides the panel, 6 shows it.
 */
public final class IgniteMainPanelPresenter extends BasePresenter {
    public final DalroVelContext context;
    public final GuiFeatures status;
    public final DeviceEnvironments devEnv;
    public final BridaVioEventManager eventMgr;
    public final FloatingWindowHelper floatingWindowHelper;
    public final IgnitePresenter presenterModel;
    public final AppInfoProvider resourceProvider;
    public final LifecycleOwner lifecycleOwner;

    public final PresenterHolder menuCallback = new PresenterHolder(this);
    public final Lazy routinesAdapter = LazyKt.lazy(new PresenterProvider(this, 0));
    public final Lazy routineAdapter = LazyKt.lazy(new PresenterProvider(this, 1));
    public final Lazy modeAdapter = LazyKt.lazy(new PresenterProvider(this, 2));
    public final Lazy gameAdapter = LazyKt.lazy(new PresenterProvider(this, 3));
    public final Lazy iconAdapter = LazyKt.lazy(new PresenterProvider(this, 4));

    /** True while the panel's window is shown. */
    public final MutableStateFlow<Boolean> state = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** True while a sub-menu is open over the panel. */
    public final MutableStateFlow<Boolean> expandedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** The sub-menus by feature key; at most one is open, named by currentSubMenu. */
    public final LinkedHashMap<String, SubMenuConfig> subMenus = new LinkedHashMap<>();
    public String currentSubMenu;

    public final ScreenResolutionViewHolder views;
    public final FloatingLayoutParams windowConfig;
    /** A click on the panel's background closes it (MainPanelClickListener's default kind). */
    public final MainPanelClickListener clickHandler = new MainPanelClickListener(this, 5);

    public IgniteMainPanelPresenter(DalroVelContext context, GuiFeatures status, DeviceEnvironments devEnv, BridaVioEventManager eventMgr, FloatingWindowHelper floatingWindowHelper, IgnitePresenter presenterModel, AppInfoProvider resourceProvider, LifecycleOwner lifecycleOwner) {
        super(context, status, eventMgr, floatingWindowHelper);
        this.context = context;
        this.status = status;
        this.devEnv = devEnv;
        this.eventMgr = eventMgr;
        this.floatingWindowHelper = floatingWindowHelper;
        this.presenterModel = presenterModel;
        this.resourceProvider = resourceProvider;
        this.lifecycleOwner = lifecycleOwner;

        GameLog.debugWithTag("IgniteMainPanelPresenter", "init: +");
        WindowParamsBuilder builder = new WindowParamsBuilder();
        builder.title = "SolteZo MainPanel";
        builder.type = 2431;
        builder.flags = 16777472;
        builder.gravity = Gravity.CENTER;
        this.windowConfig = new FloatingLayoutParams(builder);
        this.views = ScreenResolutionViewHolder.inflate(LayoutInflater.from(context.themeWrapper));
        views.ivSettings.setOnClickListener(new MainPanelClickListener(this, 4));
        views.btnEdit.setOnClickListener(new MainPanelClickListener(this, 1));
        views.btnGameModeSubMenuMoreSettings.setOnClickListener(new MainPanelClickListener(this, 2));
        // The back key closes the panel, as the edit floating menu's root does for its menu.
        views.root.setDispatchKeyListener(new BackKeyListener(this, 1));

        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
        for (int kind = 0; kind <= 4; kind++) {
            launchJob(scope, kind);
        }
        GameLog.debugWithTag("IgniteMainPanelPresenter", "init: -");
    }

    /** What the service's component hands out for the main panel, with the service as lifecycle owner. */
    public IgniteMainPanelPresenter(SolraDexService service) {
        this(service.getMainPanelPresenterFactory().bridaVioContext, service.getMainPanelPresenterFactory().hpStatus, service.getMainPanelPresenterFactory().devEnv, service.getMainPanelPresenterFactory().eventManager, service.getMainPanelPresenterFactory().floatingWindowHelper, service.getMainPanelPresenterFactory().igPresenterModel, service.getMainPanelPresenterFactory().appInfoProvider, service);
    }

    private void launchJob(CoroutineScope scope, int kind) {
        MainPanelVisibilityJob job = new MainPanelVisibilityJob(this, kind);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, continuation) -> job.run((kotlin.coroutines.Continuation) continuation));
    }

    /** Hides the panel on the main thread; a panel already hidden stays as it is. */
    public final synchronized void hide() {
        GameLog.debugWithTag("IgniteMainPanelPresenter", "hide:");
        launchJob(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), 5);
    }

    /** Closes the open sub-menu, if any, and collapses the panel. */
    public final void hideCurrentSubMenu() {
        String key = this.currentSubMenu;
        if (key == null) {
            return;
        }
        SubMenuConfig config = this.subMenus.get(key);
        if (config != null) {
            GameLog.infoWithTag("IgniteMainPanelPresenter", "hideSubMenu: " + key);
            config.containerView.setVisibility(View.GONE);
            config.onHide.invoke();
        }
        this.currentSubMenu = null;
        setExpandedState(false);
    }

    public final void setExpandedState(boolean expanded) {
        this.expandedState.setValue(expanded);
    }

    /** A header click: the check box flips and the child container follows it. */
    public final void toggleCheckbox(CheckBox checkBox, ConstraintLayout childContainer, String label) {
        boolean checked = !checkBox.isChecked();
        checkBox.setChecked(checked);
        childContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
        GameLog.debugWithTag("IgniteMainPanelPresenter", "toggleCheckbox: " + label + ": " + checked);
    }

    /** The panel's content is as wide as the display's short side, so it fits in both orientations. */
    public final FrameLayout.LayoutParams buildRootLayoutParams() {
        Point size = DisplayState.getDisplaySize();
        return new FrameLayout.LayoutParams(Math.min(size.x, size.y), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void onConfigurationChanged() {
        hideCurrentSubMenu();
    }
}
