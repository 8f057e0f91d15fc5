/*
 * Runs three coroutine bodies for PerformanceMonitorPresenter, chosen by kind. Kind 0 binds two
 * presenter observers to the model's performance state and monitor data, kind 1 hides the monitor,
 * and kind 2 shows it. None of the bodies suspends, so each finishes in one invokeSuspend call.
 * The presenter launches kind 0 on its lifecycle scope from the constructor, and kinds 1 and 2 on
 * its main-dispatcher UI scope from hide and show.
 */
package app.ignite.panel;

import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dalrovel.flow.ObserverWrapper;
import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.ShowPerformanceMonitor;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.livedata.DefaultValueLiveData;
import app.log.GameLog;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A suspend lambda of arity two (scope, continuation) whose body is picked by kind.
 */
public final class PerformanceMonitorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final PerformanceMonitorPresenter presenter;

    public PerformanceMonitorCoroutine(PerformanceMonitorPresenter performanceMonitorPresenter, Continuation continuation, int kind) {
        // Arity 2 matches the (CoroutineScope, Continuation) call that coroutine builders make on
        // the lambda.
        super(2, continuation);
        this.kind = kind;
        this.presenter = performanceMonitorPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PerformanceMonitorPresenter presenter = this.presenter;
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the coroutine is resumed with a failure result, that failure is rethrown
                // instead of running the body.
                kotlin.ResultKt.throwOnFailure(obj);
                GameLog.infoWithTagDirect("PerformanceMonitorPresenter", "lifecycleScope: launch: init:");
                FloatingPresenterModel intentDispatcher = presenter.intentDispatcher;
                androidx.lifecycle.LiveData stateLiveData = intentDispatcher.performanceState;
                LifecycleOwner lifecycleOwner = presenter.lifecycleOwner;
                PerformanceStateConsumer stateObserver = new PerformanceStateConsumer(presenter, 0);
                // Both observers are tied to lifecycleOwner. LiveData delivers to them only while
                // the owner is at least started and removes them when it is destroyed.
                stateLiveData.observe(lifecycleOwner, new ObserverWrapper(stateObserver, 7));
                androidx.lifecycle.LiveData uiLiveData = intentDispatcher.monitorData;
                PerformanceStateConsumer uiObserver = new PerformanceStateConsumer(presenter, 1);
                uiLiveData.observe(lifecycleOwner, new ObserverWrapper(uiObserver, 7));
                return unit;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                DefaultValueLiveData isVisibleState = presenter.isVisibleState;
                // The view is removed only while the monitor is marked visible, so a repeated hide
                // does not remove it again.
                if ((Boolean) isVisibleState.getValue()) {
                    GameLog.infoWithTag("PerformanceMonitorPresenter", "hide: +");
                    presenter.windowHelper.removeView(presenter.binding.root);
                }
                // The flag is cleared and the size observer dropped on every hide, whether or not
                // the view was visible.
                isVisibleState.setValue(Boolean.FALSE);
                presenter.controller.sizeState.removeObserver(presenter.displayListener);
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                DefaultValueLiveData isVisibleState = presenter.isVisibleState;
                // Gated on the flag, so repeated show calls do not register displayListener twice
                // or send a second ShowPerformanceMonitor intent.
                if (!(Boolean) isVisibleState.getValue()) {
                    GameLog.infoWithTag("PerformanceMonitorPresenter", "show: +");
                    presenter.windowHelper.removeView(presenter.binding.root);
                    presenter.controller.sizeState.observe(presenter.lifecycleOwner, presenter.displayListener);
                    isVisibleState.setValue(Boolean.TRUE);
                    // Orientation is sent as its enum ordinal, so the receiver depends on the
                    // declaration order of Orientation.
                    presenter.intentDispatcher.handleIntent(new ShowPerformanceMonitor(DisplayState.orientation.ordinal()));
                }
                return unit;
            }
        }
    }

    /**
     * Each call makes a fresh instance through create and runs its body directly, then returns
     * Unit instead of a suspension marker. This relies on no body suspending.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0: {
                PerformanceMonitorCoroutine performanceMonitorCoroutine = (PerformanceMonitorCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                performanceMonitorCoroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                PerformanceMonitorCoroutine performanceMonitorCoroutine2 = (PerformanceMonitorCoroutine) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                performanceMonitorCoroutine2.invokeSuspend(unit2);
                return unit2;
            }
            default: {
                PerformanceMonitorCoroutine performanceMonitorCoroutine3 = (PerformanceMonitorCoroutine) create(coroutineScope, continuation);
                Unit unit3 = Unit.INSTANCE;
                performanceMonitorCoroutine3.invokeSuspend(unit3);
                return unit3;
            }
        }
    }

    /**
     * The scope argument is ignored. Only the kind and presenter are carried into the new
     * instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new PerformanceMonitorCoroutine(this.presenter, continuation, 0);
            case 1:
                return new PerformanceMonitorCoroutine(this.presenter, continuation, 1);
            default:
                return new PerformanceMonitorCoroutine(this.presenter, continuation, 2);
        }
    }
}
