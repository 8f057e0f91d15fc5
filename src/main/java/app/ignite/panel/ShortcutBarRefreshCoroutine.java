/*
 * Shows, hides and watches the floating shortcut bar through one SuspendLambda whose body is
 * picked by caseId. invoke makes a fresh copy through create and runs its invokeSuspend once; no
 * body suspends, so each finishes in that call. Body 0 hooks a dispatcher to the view model's
 * shortcut bar LiveData. The default body reads preferences and device flags, then either calls
 * presenter.hide or adds the bar window, registers an insets listener proxy and a size observer,
 * and reports the bar as shown. Body 1 undoes that work. The presenter's isVisibleFlow,
 * insetsListenerProxy and dimEndAction carry state from the show body to the hide body.
 */
package app.ignite.panel;

import app.log.LogUtil;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.EntryType;
import app.floatingmenu2.OnShortcutBarShown;
import app.floatingmenu2.UiState;
import app.holder.BindingHolder;
import app.bridavio.event.CallbackDispatcher;
import app.items.ItemBase;
import app.log.GameLog;
import app.dalrovel.flow.ObserverWrapper;
import app.reflect.ReflectionClassLoader;
import app.reflect.ReflectionHelper;
import app.navigationbar.FloatingWindowHelper;
import app.sync.PanelSync;

import android.view.ViewTreeObserver;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Three coroutine bodies chosen by caseId: 0 observes the shortcut bar state, 1 hides the bar,
 * and any other value checks availability and then shows or hides the bar.
 */
public final class ShortcutBarRefreshCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Read by create, invoke and invokeSuspend; 0 and 1 keep their own bodies and any other value
     * runs the default body.
     */
    public final int caseId;
    /**
     * Supplies the window, view holder, view model and flags that every body reads or writes.
     */
    public final NewShortcutBarPresenter presenter;

    /**
     * The arity 2 passed to SuspendLambda matches the two Function2 arguments, the scope and the
     * continuation.
     */
    public ShortcutBarRefreshCoroutine(NewShortcutBarPresenter newShortcutBarPresenter, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        this.presenter = newShortcutBarPresenter;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // The scope argument is ignored. Any caseId other than 0 or 1 is rewritten as 2, so a copy
        // of an instance built with 7 still runs the default body.
        switch (this.caseId) {
            case 0:
                return new ShortcutBarRefreshCoroutine(this.presenter, continuation, 0);
            case 1:
                return new ShortcutBarRefreshCoroutine(this.presenter, continuation, 1);
            default:
                return new ShortcutBarRefreshCoroutine(this.presenter, continuation, 2);
        }
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // The three branches are identical: each builds a copy through create and runs it with
        // Unit as the result, which throwOnFailure lets through.
        switch (this.caseId) {
            case 0:
                ShortcutBarRefreshCoroutine shortcutBarRefreshCoroutine = (ShortcutBarRefreshCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                shortcutBarRefreshCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                ShortcutBarRefreshCoroutine shortcutBarRefreshCoroutine2 = (ShortcutBarRefreshCoroutine) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                shortcutBarRefreshCoroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                ShortcutBarRefreshCoroutine shortcutBarRefreshCoroutine3 = (ShortcutBarRefreshCoroutine) create(coroutineScope, continuation);
                Unit unit3 = Unit.INSTANCE;
                shortcutBarRefreshCoroutine3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.caseId) {
            case 0: {
                // Start observing the shortcut bar state
                ResultKt.throwOnFailure(result);
                GameLog.infoWithTagDirect("NewShortcutBarPresenter", "lifecycleScope: launch: init: stateShortcutBar");
                NewShortcutBarPresenter presenter = this.presenter;
                androidx.lifecycle.LiveData shortcutBarState = presenter.shortcutViewModel.shortcutBarState;
                androidx.lifecycle.LifecycleOwner lifecycleOwner = presenter.lifecycleOwner;
                // The observer is tied to lifecycleOwner, so LiveData sends state changes only
                // while that owner is active and drops the observer when the owner is destroyed.
                CallbackDispatcher action = new CallbackDispatcher(18, presenter);
                shortcutBarState.observe(lifecycleOwner, new ObserverWrapper(action, 13));
                return Unit.INSTANCE;
            }
            case 1: {
                // Hide the shortcut bar and detach the insets listener
                ResultKt.throwOnFailure(result);
                NewShortcutBarPresenter presenter = this.presenter;
                BindingHolder viewHolder = presenter.viewHolder;
                app.livedata.DefaultValueLiveData isShowing = presenter.isVisibleFlow;
                // removeView is called only while the bar is marked shown, so a second hide does
                // not try to remove a view that is no longer attached.
                if ((Boolean) isShowing.getValue()) {
                    GameLog.infoWithTag("NewShortcutBarPresenter", "hide: +");
                    presenter.dataSource.removeView(viewHolder.root);
                }
                // The flag is cleared even when the bar was not shown, which leaves the default
                // body free to add the view again.
                isShowing.setValue(Boolean.FALSE);
                GameLog.debugWithTag("NewShortcutBarPresenter", "removeOnComputeInternalInsetsListener");
                // Any failure in the reflective removal is logged and swallowed, so the observer
                // removal and the launch below still run.
                try {
                    Object listenerProxy = presenter.insetsListenerProxy;
                    // The proxy is the one the show body stored. If show never ran, or the gesture
                    // handler returned null, only an error is logged.
                    if (listenerProxy != null) {
                        // The helper is created lazily and kept in a static field, so this body
                        // and the show body share one instance and its class cache.
                        ReflectionHelper reflectionHelper = ItemBase.viewTreeObserverHelper;
                        if (reflectionHelper == null) {
                            reflectionHelper = new ReflectionHelper(1);
                            ItemBase.viewTreeObserverHelper = reflectionHelper;
                        }
                        ViewTreeObserver viewTreeObserver = viewHolder.root
                                .getViewTreeObserver();
                        HashMap classCache = (HashMap) reflectionHelper.classCache;
                        // The listener interface is looked up by its binary name, first in the
                        // cache and then through the class loader. A class is cached only when it
                        // loads; if it does not load, nothing is removed and nothing is logged.
                        Class listenerClass = (Class) classCache.get("android.view.ViewTreeObserver$OnComputeInternalInsetsListener");
                        if (listenerClass == null) {
                            listenerClass = ReflectionClassLoader.loadClass("android.view.ViewTreeObserver$OnComputeInternalInsetsListener");
                            if (listenerClass != null) {
                                classCache.put("android.view.ViewTreeObserver$OnComputeInternalInsetsListener", listenerClass);
                            }
                        }
                        if (listenerClass != null) {
                            // The parameter type array must name the listener interface so the
                            // reflective lookup finds the method signature that takes it.
                            reflectionHelper.invokeMethod(viewTreeObserver, "removeOnComputeInternalInsetsListener", new Class[]{listenerClass}, listenerProxy);
                            GameLog.debugWithTag("ViewTreeObserverReflection", "removeOnComputeInternalInsetsListener");
                        }
                    } else {
                        GameLog.errorWithTag("NewShortcutBarPresenter",
                                "removeOnComputeInternalInsetsListener reflection failed");
                    }
                } catch (Throwable t) {
                    GameLog.logThrowable(t);
                }
                // The display-info observer (LiveDataObserver 2) is detached with the bar.
                presenter.settings.sizeState.removeObserver(presenter.dimEndAction);
                // Starts LockStateCoroutine with selector 1 on the Default dispatcher. The new
                // scope has no tie to the presenter's lifecycle, so this work is not cancelled
                // with the owner.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (s, continuation) -> new LockStateCoroutine(presenter, 1).run((Continuation) continuation));
                return Unit.INSTANCE;
            }
            default: {
                // Check whether the shortcut bar may be shown and show it if so
                ResultKt.throwOnFailure(result);
                NewShortcutBarPresenter presenter = this.presenter;
                GameLog.debugWithTag("NewShortcutBarPresenter", "checkAvailable()");
                GuiFeatures deviceState = presenter.callbacks;
                FloatingPresenterModel presenterModel = presenter.shortcutViewModel;
                LocalRepository localRepository = presenterModel.preferences;
                // Each navigation mode has its own preference with its own default. On a fresh
                // install, gesture mode reads 0 and selects the bar, while bar mode reads 1 and
                // does not.
                boolean isGestureMode = (Boolean) presenterModel.appConfig.navigationBarGestureHidden.getValue();
                boolean shortcutBarSelected = false;
                if (isGestureMode) {
                    if (localRepository.getSharedPrefsInt("pref_access_game_panel_in_gesture_mode_option", 0) == 0) {
                        shortcutBarSelected = true;
                    }
                } else {
                    if (localRepository.getSharedPrefsInt("pref_access_game_panel_in_bar_mode_option", 1) == 0) {
                        shortcutBarSelected = true;
                    }
                }
                LogUtil.logBooleanValue("isEntryPointShortCutBar: ", "FloatingPresenterModel", shortcutBarSelected);
                // The checks run in a fixed order: resumed, floating menu off, no capture,
                // bixbyattAlias false, screen lock off. The first one that fails logs its reason
                // and hides the bar; only when all pass does the show path run.
                if (shortcutBarSelected) {
                    if (!(Boolean) deviceState.resumeAlias.getValue()) {
                        GameLog.infoWithTagDirect("NewShortcutBarPresenter", "REFRESH FAILED : NOT onResume");
                        GameLog.debugWithTag("NewShortcutBarPresenter", "cancel: checkAvailable false");
                        this.presenter.hide();
                    } else if ((Boolean) deviceState.fmenuFlag.getValue()) {
                        GameLog.infoWithTagDirect("NewShortcutBarPresenter", "REFRESH FAILED : isFloatingMenuOn. hide");
                        GameLog.debugWithTag("NewShortcutBarPresenter", "cancel: checkAvailable false");
                        this.presenter.hide();
                    } else if ((Boolean) deviceState.captureAlias.getValue()) {
                        GameLog.infoWithTagDirect("NewShortcutBarPresenter", "REFRESH FAILED : ScreenShooting. hide");
                        GameLog.debugWithTag("NewShortcutBarPresenter", "cancel: checkAvailable false");
                        this.presenter.hide();
                    } else if ((Boolean) deviceState.bixbyattAlias.getValue()) {
                        GameLog.infoWithTagDirect("NewShortcutBarPresenter", "REFRESH FAILED : Bixby attached. hide");
                        GameLog.debugWithTag("NewShortcutBarPresenter", "cancel: checkAvailable false");
                        this.presenter.hide();
                    } else if (!(Boolean) deviceState.scrnlckAlias.getValue()) {
                        synchronized (PanelSync.lock) {
                        }
                        GameLog.debugWithTag("NewShortcutBarPresenter", "REFRESH SUCCESS : show");
                        // Even after every check passes, a true gestureEnabledState turns the
                        // refresh into a hide.
                        if ((Boolean) this.presenter.shortcutViewModel.appConfig.gestureEnabledState.getValue()) {
                            GameLog.infoWithTagDirect("NewShortcutBarPresenter", "cancel: VoiceAssistant enabled");
                            this.presenter.hide();
                        } else if (!(Boolean) this.presenter.isVisibleFlow.getValue()) {
                            GameLog.infoWithTag("NewShortcutBarPresenter", "show: +");
                            NewShortcutBarPresenter presenter1 = this.presenter;
                            FloatingWindowHelper.addView(presenter1.dataSource, presenter1.viewHolder.root, presenter1.layoutParams);
                            // Marked shown, as the hide body and the display listener read it.
                            presenter1.isVisibleFlow.setValue(Boolean.TRUE);
                            NewShortcutBarPresenter presenter2 = this.presenter;
                            // Paired with the removeObserver call in body 1.
                            presenter2.settings.sizeState.observe(presenter2.lifecycleOwner, presenter2.dimEndAction);
                            NewShortcutBarPresenter presenter3 = this.presenter;
                            GameLog.debugWithTag("NewShortcutBarPresenter", "addOnComputeInternalInsetsListener");
                            try {
                                // The proxy is stored on the presenter before the null check, so
                                // body 1 later sees exactly this instance, or null.
                                Object proxyInstance = presenter3.gestureHandler.getProxyInstance();
                                presenter3.insetsListenerProxy = proxyInstance;
                                if (proxyInstance != null) {
                                    ReflectionHelper reflectionHelper = ItemBase.viewTreeObserverHelper;
                                    if (reflectionHelper == null) {
                                        reflectionHelper = new ReflectionHelper(1);
                                        ItemBase.viewTreeObserverHelper = reflectionHelper;
                                    }
                                    ViewTreeObserver viewTreeObserver = presenter3.viewHolder.root
                                            .getViewTreeObserver();
                                    HashMap classCache = (HashMap) reflectionHelper.classCache;
                                    Class listenerClass = (Class) classCache.get("android.view.ViewTreeObserver$OnComputeInternalInsetsListener");
                                    if (listenerClass == null) {
                                        listenerClass = ReflectionClassLoader.loadClass("android.view.ViewTreeObserver$OnComputeInternalInsetsListener");
                                        if (listenerClass != null) {
                                            classCache.put("android.view.ViewTreeObserver$OnComputeInternalInsetsListener",
                                                    listenerClass);
                                        }
                                    }
                                    if (listenerClass != null) {
                                        // The same proxy object is passed here and to the remove
                                        // call in body 1, so removal matches this registration.
                                        reflectionHelper.invokeMethod(viewTreeObserver, "addOnComputeInternalInsetsListener",
                                                new Class[]{listenerClass}, proxyInstance);
                                        GameLog.debugWithTag("ViewTreeObserverReflection", "addOnComputeInternalInsetsListener");
                                    }
                                } else {
                                    GameLog.errorWithTag("NewShortcutBarPresenter",
                                            "addOnComputeInternalInsetsListener reflection failed");
                                }
                            } catch (Throwable t) {
                                GameLog.logThrowable(t);
                            }
                            // The shown event is sent only when the current layout state has a
                            // package name; onShown runs either way.
                            String packageName = this.presenter.shortcutViewModel.layoutState.getValue().pkgName;
                            if (packageName != null) {
                                this.presenter.shortcutViewModel.handleIntent(new OnShortcutBarShown(packageName, EntryType.SHORTCUT_BAR));
                            }
                            this.presenter.onShown();
                            // Mirrors the launch in body 1, here with selector 2, again in a scope
                            // outside the lifecycle.
                            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (s, continuation) -> new LockStateCoroutine(this.presenter, 2).run((Continuation) continuation));
                        }
                    } else {
                        GameLog.infoWithTagDirect("NewShortcutBarPresenter", "REFRESH FAILED : LockScreen On. hide");
                        GameLog.debugWithTag("NewShortcutBarPresenter", "cancel: checkAvailable false");
                        this.presenter.hide();
                    }
                } else {
                    GameLog.infoWithTagDirect("NewShortcutBarPresenter", "REFRESH FAILED : shortcut bar is not selected");
                    GameLog.debugWithTag("NewShortcutBarPresenter", "cancel: checkAvailable false");
                    this.presenter.hide();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
