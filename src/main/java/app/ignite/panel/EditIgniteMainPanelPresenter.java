/*
 * Builds and wires the edit panel view. The constructor stores its collaborators, creates a
 * main-thread scope for view work and a background scope for data work, and registers lazies for
 * the adapters, the window parts and the view binding. It then forces the binding, marks the panel
 * hidden, attaches click listeners, gives each of the four lists its adapter and layout, and
 * starts two background jobs. PanelVisibilityTask later reads the same lazies and button tag, and
 * hidePanel queues its hide step on the main scope.
 */
package app.ignite.panel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import app.state4.ValueProvider;
import kotlin.Lazy;
import app.binding.EditPanelViews;
import app.boost.AppInfoProvider;
import app.device.DalroVelContext;
import app.floatingmenu2.IgnitePresenter;
import app.bridavio.event.BridaVioEventManager;
import app.list2.ButtonRowAdapter;
import app.list2.PillAdapter;
import app.list2.ThumbAdapter;
import app.list2.ToggleRowAdapter;
import app.navigationbar.FloatingWindowHelper;
import com.samsung.android.game.dalrovel.ui.views.AutoSpanGridRecyclerView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EditIgniteMainPanelPresenter {

    public final DalroVelContext binding;
    public final BridaVioEventManager store;
    public final FloatingWindowHelper frameController;
    public final IgnitePresenter dispatcher;
    public final AppInfoProvider iconProvider;
    /**
     * No Job is supplied here, so the CoroutineScope factory adds one; window changes launched in
     * this scope run on the main thread.
     */
    public final CoroutineScope uiScope;
    /**
     * Default-dispatcher scope with its own Job; the two setup jobs started at the end of the
     * constructor run here concurrently, and the constructor does not wait for them.
     */
    public CoroutineScope dataScope;
    /**
     * Each lazy is built on its first getValue and then cached. The casts in this document show
     * what they hold: ToggleRowAdapter, ButtonRowAdapter, PillAdapter and ThumbAdapter for the
     * four adapters, a FrameLayout for frameContainer, FloatingLayoutParams for settingsState and
     * EditPanelViews for viewBinding.
     */
    public final Lazy primaryAdapter;
    public final Lazy secondaryAdapter;
    public final Lazy gridAdapter;
    public final Lazy tertiaryAdapter;
    public final Lazy frameContainer;
    public final Lazy settingsState;
    public final Lazy viewBinding;

    public EditIgniteMainPanelPresenter(DalroVelContext binding, BridaVioEventManager bridaVioEventManager, FloatingWindowHelper frameController, IgnitePresenter ignitePresenter, AppInfoProvider appInfoProvider) {
        this.binding = binding;
        this.store = bridaVioEventManager;
        this.frameController = frameController;
        this.dispatcher = ignitePresenter;
        this.iconProvider = appInfoProvider;
        kotlinx.coroutines.CoroutineDispatcher valueProvider = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        CoroutineName coroutineNameTag = new CoroutineName("EditIgniteMainPanelPresenter:UI");
        mainDispatcher.getClass();
        this.uiScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((mainDispatcher).plus(coroutineNameTag));
        kotlinx.coroutines.CoroutineDispatcher valueProvider2 = Dispatchers.getDefault();
        kotlinx.coroutines.CompletableJob jobHandleCreateJob = kotlinx.coroutines.JobKt.Job(null);
        valueProvider2.getClass();
        this.dataScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((valueProvider2).plus(jobHandleCreateJob).plus(new CoroutineName("EditIgniteMainPanelPresenter:Data")));
        this.primaryAdapter = kotlin.LazyKt.lazy(new ContentViewFactory(this, 0));
        this.secondaryAdapter = kotlin.LazyKt.lazy(new ContentViewFactory(this, 1));
        this.gridAdapter = kotlin.LazyKt.lazy(new ContentViewFactory(this, 2));
        this.tertiaryAdapter = kotlin.LazyKt.lazy(new ContentViewFactory(this, 3));
        this.frameContainer = kotlin.LazyKt.lazy(new ContentViewFactory(this, 4));
        this.settingsState = kotlin.LazyKt.lazy(new MultiSupplier(2));
        // This must be assigned before the getBinding call below, which reads this field.
        this.viewBinding = kotlin.LazyKt.lazy(new ContentViewFactory(this, 5));
        final EditPanelViews editPanelBindingBind = getBinding();
        // Tag 2 means not shown: hide sends a reload only when the tag is 0, which show sets, so a
        // hide before any show skips the reload.
        Object objValueOf = Integer.valueOf(2);
        editPanelBindingBind.primaryButton.setTag(objValueOf);
        editPanelBindingBind.secondaryButton.setOnClickListener(new EditPanelClickListener(this, 0));
        editPanelBindingBind.primaryButton.setOnClickListener(new EditPanelClickListener(this, 1));
        // A two-span grid held through its LinearLayoutManager supertype; orientation 1 is
        // vertical, so toggle rows fill two columns downward.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(editPanelBindingBind.toggleRecycler.getContext(), 2);
        RecyclerView recyclerView = editPanelBindingBind.toggleRecycler;
        recyclerView.setAdapter((ToggleRowAdapter) this.primaryAdapter.getValue());
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(editPanelBindingBind.buttonRecycler.getContext());
        RecyclerView recyclerView2 = editPanelBindingBind.buttonRecycler;
        recyclerView2.setAdapter((ButtonRowAdapter) this.secondaryAdapter.getValue());
        // Orientation 0 is horizontal, so the buttons sit in one row that scrolls sideways.
        linearLayoutManager2.setOrientation(0);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        AutoSpanGridRecyclerView autoSpanGridRecyclerView = editPanelBindingBind.pillRecycler;
        autoSpanGridRecyclerView.setAdapter((PillAdapter) this.gridAdapter.getValue());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(editPanelBindingBind.pillRecycler.getContext(), 2);
        gridLayoutManager.setOrientation(1);
        autoSpanGridRecyclerView.setLayoutManager(gridLayoutManager);
        // The first argument matches the starting span count of 2, just as the thumb grid's call
        // below starts with its 4.
        autoSpanGridRecyclerView.setupAutoSpan(2, 2, 2, 3, 3);
        AutoSpanGridRecyclerView autoSpanGridRecyclerView2 = editPanelBindingBind.thumbRecycler;
        autoSpanGridRecyclerView2.setAdapter((ThumbAdapter) this.tertiaryAdapter.getValue());
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(editPanelBindingBind.thumbRecycler.getContext(), 4);
        gridLayoutManager2.setOrientation(1);
        autoSpanGridRecyclerView2.setLayoutManager(gridLayoutManager2);
        autoSpanGridRecyclerView2.setupAutoSpan(4, 5, 4, 5, 6);
        CoroutineScope coroutineContextHolder = this.dataScope;
        // Each lambda ignores its scope argument and builds a fresh ShortcutPopupSetupJob of kind
        // 0 or 1 when it starts.
        kotlinx.coroutines.BuildersKt.launch(coroutineContextHolder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new ShortcutPopupSetupJob(this, 0).invoke((kotlin.coroutines.Continuation) continuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineContextHolder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new ShortcutPopupSetupJob(this, 1).invoke((kotlin.coroutines.Continuation) continuation));
    }

    /**
     * Forces the viewBinding lazy, so the first call builds the views and later calls return the
     * same EditPanelViews.
     */
    public final EditPanelViews getBinding() {
        return (EditPanelViews) this.viewBinding.getValue();
    }

    public final void hidePanel() {
        // Returns at once; the hide runs as task kind 0 when the main dispatcher reaches it.
        kotlinx.coroutines.BuildersKt.launch(this.uiScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PanelVisibilityTask(this, null, 0));
    }
}
