/*
 * Holds three coroutine bodies in one suspend-lambda class, and index chooses which body runs
 * against the shared SolraDexService. invoke casts its arguments to a scope and a continuation,
 * asks create for a fresh copy with the same index and service, and runs that copy's invokeSuspend
 * with Unit. Body 0 shows an edge-effect dialog with a 5000 ms duration. Body 1 registers an
 * observer on the context's sizeState with the service as owner. Body 2 empties the label and icon
 * caches of the edit panel presenter's icon provider. No body suspends, so each returns Unit at
 * once.
 */
package app.solradex;

import app.boost.AppInfoProvider;

import app.game.setting.DelegatingCallback;

import app.bridavio.event.CallbackDispatcher;

import app.ignite.panel.EditIgniteMainPanelPresenter;

import app.log.GameLog;

import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog;
import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class EdgeEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which coroutine body runs
    public final int index;
    /**
     * Passed unchanged to every copy made by create, so all copies act on the same service.
     */
    public final SolraDexService service;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // All three branches do the same work, so index matters only later, in create and
        // invokeSuspend.
        switch (i) {
            case 0:
                return ((EdgeEffectCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((EdgeEffectCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((EdgeEffectCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public EdgeEffectCoroutine(SolraDexService solraDexService, Continuation continuation, int i) {
        // Arity 2 matches the two arguments of invoke: the scope and the continuation.
        super(2, continuation);
        this.index = i;
        this.service = solraDexService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the body choice. Any index other than 0 or 1 becomes 2, so an index of 5
        // yields a copy with index 2, which still takes the default branch.
        switch (this.index) {
            case 0:
                return new EdgeEffectCoroutine(this.service, continuation, 0);
            case 1:
                return new EdgeEffectCoroutine(this.service, continuation, 1);
            default:
                return new EdgeEffectCoroutine(this.service, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        SolraDexService solraDexService = this.service;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if obj carries a failed Result, before any side effect happens.
                ResultKt.throwOnFailure(obj);
                new ControlEdgeEffectDialog(solraDexService).setDuration(5000L).show();
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The observer is registered with the service as its owner, so it is tied to the
                // service rather than to this coroutine.
                solraDexService.getBridaVioContext().sizeState.observe(solraDexService, new DelegatingCallback(new CallbackDispatcher(22, solraDexService), 15));
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = solraDexService.igniteEditMainPanelPresenter;
                // If the presenter field is still null, the method throws
                // UninitializedPropertyAccessException naming the property, and the following
                // throw is never reached.
                if (editIgniteMainPanelPresenter != null) {
                    GameLog.debugWithTag("EditIgniteMainPanelPresenter", "onCreate:");
                    AppInfoProvider appInfoProvider = editIgniteMainPanelPresenter.iconProvider;
                    appInfoProvider.packageLabelCache.clear();
                    appInfoProvider.iconCache.clear();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("igniteEditMainPanelPresenter");
                throw null;
        }
    }
}
