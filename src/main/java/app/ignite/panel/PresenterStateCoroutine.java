/*
 * Runs one of five fixed actions on the edit floating menu presenter, selected by label, as a
 * coroutine body. Callers launch an instance; invoke and create clone it with the same label and
 * presenter, and invokeSuspend runs the body to completion without suspending. Label 0 registers
 * the presenter's lifecycle observer and label 1 starts observing the repository's page state.
 * Label 2 hides the menu and label 3 shows it, both keyed on openState. Label 4 rebuilds the
 * container's layout params.
 */
package app.ignite.panel;

import app.binding.PanelBinding;
import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.floatingmenu2.OpenEditFloatingMenuPage;
import kotlin.jvm.functions.Function2;
import app.game.setting.DelegatingCallback;
import app.livedata.DefaultValueLiveData;
import app.log.GameLog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PresenterStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Chooses the body run by invokeSuspend: 0 observer registration, 1 page-state observation, 2
     * hide, 3 show, any other value layout refresh.
     */
    public final int label;
    public final EditFloatingMenuPresenter presenter;

    public PresenterStateCoroutine(EditFloatingMenuPresenter editFloatingMenuPresenter, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.presenter = editFloatingMenuPresenter;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.label) {
            case 0: {
                PresenterStateCoroutine coroutine = (PresenterStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                PresenterStateCoroutine coroutine = (PresenterStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                PresenterStateCoroutine coroutine = (PresenterStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                PresenterStateCoroutine coroutine = (PresenterStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                PresenterStateCoroutine coroutine = (PresenterStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.label) {
            case 0:
                return new PresenterStateCoroutine(this.presenter, continuation, 0);
            case 1:
                return new PresenterStateCoroutine(this.presenter, continuation, 1);
            case 2:
                return new PresenterStateCoroutine(this.presenter, continuation, 2);
            case 3:
                return new PresenterStateCoroutine(this.presenter, continuation, 3);
            default:
                return new PresenterStateCoroutine(this.presenter, continuation, 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0: {
                // This marker is never returned; no body suspends, and each returns Unit after
                // doing its work synchronously.
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the coroutine is resumed with a failure result, its exception is rethrown
                // here before any presenter state is touched.
                kotlin.ResultKt.throwOnFailure(obj);
                this.presenter.lifecycleOwner.getLifecycle().addObserver(this.presenter.updateListener);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                EditFloatingMenuPresenter editFloatingMenuPresenter = this.presenter;
                GameLog.debugWithTag("EditFloatingMenuPresenter", "stateEditFloatingMenu: launch:");
                // Page-state changes go to an EditFloatingMenuHandler wrapped in a
                // DelegatingCallback, scoped to the presenter's lifecycle owner, so observation
                // stops with that lifecycle.
                androidx.lifecycle.LiveData liveData = editFloatingMenuPresenter.repository.pageState;
                androidx.lifecycle.LifecycleOwner lifecycleOwner = editFloatingMenuPresenter.lifecycleOwner;
                EditFloatingMenuHandler handler = new EditFloatingMenuHandler(editFloatingMenuPresenter, 1);
                liveData.observe(lifecycleOwner, new DelegatingCallback(handler, 12));
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                DefaultValueLiveData visibleState = this.presenter.openState;
                // The open check must come before openState is set to false below; reversed, the
                // root view would never be removed from the window.
                if (((Boolean) visibleState.getValue()).booleanValue()) {
                    GameLog.infoWithTag("EditFloatingMenuPresenter", "hide: +");
                    EditFloatingMenuPresenter editFloatingMenuPresenter2 = this.presenter;
                    editFloatingMenuPresenter2.windowHelper.removeView(((PanelBinding) editFloatingMenuPresenter2.bindingLazy.getValue()).root);
                }
                // openState is cleared and the size observer removed even when the menu was
                // already closed, so repeated hides leave the same state.
                visibleState.setValue(Boolean.FALSE);
                this.presenter.dalroVelContext.sizeState.removeObserver(this.presenter.layoutListener);
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Lazy bindingLazy = this.presenter.bindingLazy;
                DefaultValueLiveData visibleState = this.presenter.openState;
                // Nothing happens when the menu is already open, so a repeated show adds no second
                // size observer and sends no second intent.
                if (!((Boolean) visibleState.getValue()).booleanValue()) {
                    this.presenter.windowHelper.removeView(((PanelBinding) bindingLazy.getValue()).root);
                    // While open, size changes go to layoutListener; label 2 removes this observer
                    // again.
                    this.presenter.dalroVelContext.sizeState.observe(this.presenter.lifecycleOwner, this.presenter.layoutListener);
                    visibleState.setValue(Boolean.TRUE);
                    // The page-open intent carries the orientation read from DisplayState at this
                    // moment.
                    this.presenter.repository.handleIntent(new OpenEditFloatingMenuPage(DisplayState.orientation));
                    ((PanelBinding) bindingLazy.getValue()).root.setOnClickListener(this.presenter.stateListener);
                }
                return Unit.INSTANCE;
            }
            // Recomputes the container's layout params from createRootLayoutParams; launched when
            // display info changes while the menu is open.
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ((PanelBinding) this.presenter.bindingLazy.getValue()).container.setLayoutParams(this.presenter.createRootLayoutParams());
                return Unit.INSTANCE;
            }
        }
    }
}
