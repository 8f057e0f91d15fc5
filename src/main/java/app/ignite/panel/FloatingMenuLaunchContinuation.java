/*
 * Runs one of four short coroutine bodies against a FloatingMenuPresenter, chosen by id: id 0
 * subscribes StateConsumer 0 to menu position events, id 1 subscribes StateConsumer 1 to
 * touch-lock feature events, id 2 removes the floating window and any other id adds it. invoke
 * clones the instance through create and then runs invokeSuspend, which has no suspension point
 * and returns Unit. The hide and show bodies share the presenter's hasDisplayInfo flag, which
 * gates the window add and remove as well as the StateConsumer handlers. They also pair the
 * sizeState observer: show registers stateListener and hide removes it.
 */
package app.ignite.panel;

import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.ShowFloatingMenu;
import app.floatingmenu2.UiState;
import app.dalrovel.flow.ObserverWrapper;
import app.livedata.DefaultValueLiveData;
import app.log.GameLog;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Extends SuspendLambda with arity 2, the Kotlin runtime's form for a suspend lambda taking a
 * receiver and a continuation; one class serves all four bodies.
 */
public final class FloatingMenuLaunchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body in invoke, create and invokeSuspend; every value other than 0, 1 or 2 runs
     * the show body.
     */
    public final int id;
    public final FloatingMenuPresenter presenter;

    public FloatingMenuLaunchContinuation(FloatingMenuPresenter floatingMenuPresenter, Continuation continuation, int id) {
        super(2, continuation);
        this.id = id;
        this.presenter = floatingMenuPresenter;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each branch does the same thing: a fresh instance bound to the completion runs the body
        // with Unit as its resumed value, so this instance's own state is not reused across
        // launches.
        switch (this.id) {
            case 0:
                return ((FloatingMenuLaunchContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((FloatingMenuLaunchContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((FloatingMenuLaunchContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FloatingMenuLaunchContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only presenter and id carry over. Ids other than 0 to 2
        // normalize to 3, so a template with id 7 clones to id 3 and still shows the window.
        switch (this.id) {
            case 0:
                return new FloatingMenuLaunchContinuation(this.presenter, continuation, 0);
            case 1:
                return new FloatingMenuLaunchContinuation(this.presenter, continuation, 1);
            case 2:
                return new FloatingMenuLaunchContinuation(this.presenter, continuation, 2);
            default:
                return new FloatingMenuLaunchContinuation(this.presenter, continuation, 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        FloatingMenuPresenter floatingMenuPresenter = this.presenter;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when resumed with a failed Result; the Unit passed by invoke goes
                // straight through.
                kotlin.ResultKt.throwOnFailure(obj);
                GameLog.infoWithTagDirect("FloatingMenuPresenter", "lifecycleScope: launch: init: stateFloatingMenu");
                // Subscribes with the presenter's lifecycle owner; each position event goes to
                // StateConsumer 0, which ignores it while the window is not shown.
                floatingMenuPresenter.intentSender.menuPositionState.observe(floatingMenuPresenter.lifecycleOwner, new ObserverWrapper(new StateConsumer(floatingMenuPresenter, 0), 5));
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                GameLog.infoWithTagDirect("FloatingMenuPresenter", "lifecycleScope: launch: init: stateFeature");
                floatingMenuPresenter.intentSender.touchLockState.observe(floatingMenuPresenter.lifecycleOwner, new ObserverWrapper(new StateConsumer(floatingMenuPresenter, 1), 5));
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                DefaultValueLiveData defaultValueLiveData = floatingMenuPresenter.hasDisplayInfo;
                // Removes the root view only while hasDisplayInfo is true, so a second hide leaves
                // the window manager alone.
                if (((Boolean) defaultValueLiveData.getValue()).booleanValue()) {
                    GameLog.infoWithTag("FloatingMenuPresenter", "hide: +");
                    SystemGestureExcludedFrameLayout systemGestureExcludedFrameLayout = floatingMenuPresenter.viewHolder.root;
                    floatingMenuPresenter.windowHelper.removeView(systemGestureExcludedFrameLayout);
                }
                // The flags are cleared even when nothing was shown; hasOrientation stays false
                // until the next InitFloatingMenuEvent sets it.
                Boolean bool = Boolean.FALSE;
                defaultValueLiveData.setValue(bool);
                floatingMenuPresenter.hasOrientation.setValue(bool);
                floatingMenuPresenter.dalroVelContext.sizeState.removeObserver(floatingMenuPresenter.stateListener);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                FloatingPresenterModel floatingPresenterModel = floatingMenuPresenter.intentSender;
                DefaultValueLiveData defaultValueLiveData2 = floatingMenuPresenter.hasDisplayInfo;
                // Show does nothing while already displayed. The view is added before sizeState is
                // observed and before hasDisplayInfo turns true, so StateConsumer handles events
                // only once the window exists.
                if (!((Boolean) defaultValueLiveData2.getValue()).booleanValue()) {
                    GameLog.infoWithTag("FloatingMenuPresenter", "show: +");
                    SystemGestureExcludedFrameLayout systemGestureExcludedFrameLayout2 = floatingMenuPresenter.viewHolder.root;
                    app.navigationbar.FloatingWindowHelper.addView(floatingMenuPresenter.windowHelper, systemGestureExcludedFrameLayout2, floatingMenuPresenter.layoutParams);
                    floatingMenuPresenter.dalroVelContext.sizeState.observe(floatingMenuPresenter.lifecycleOwner, floatingMenuPresenter.stateListener);
                    defaultValueLiveData2.setValue(Boolean.TRUE);
                    // With a null package name the window is still shown but no ShowFloatingMenu
                    // intent is sent; DisplayState.orientation is read at this moment.
                    String pkgName = floatingPresenterModel.layoutState.getValue().pkgName;
                    if (pkgName != null) {
                        floatingPresenterModel.handleIntent(new ShowFloatingMenu(pkgName, DisplayState.orientation));
                    }
                }
                return unit;
        }
    }
}
