/*
 * Coroutine body that shows or hides the edit panel's floating window: kind 0 hides and any other
 * kind shows. invoke clones the task through create for the given completion and runs
 * invokeSuspend straight away. Because neither branch suspends, each run finishes in one pass and
 * returns Unit. The primary button's tag records the state: show sets it to 0 and hide sets it to
 * 2.
 */
package app.ignite.panel;

import app.boost.FloatingLayoutParams;
import app.floatingmenu2.ReloadEvent;
import app.log.GameLog;
import app.navigationbar.FloatingWindowHelper;
import kotlinx.coroutines.CoroutineScope;
import android.widget.FrameLayout;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PanelVisibilityTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;
    public final EditIgniteMainPanelPresenter presenter;

    public PanelVisibilityTask(EditIgniteMainPanelPresenter editIgniteMainPanelPresenter, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.presenter = editIgniteMainPanelPresenter;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.kind) {
            case 0:
                return ((PanelVisibilityTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PanelVisibilityTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // create ignores the scope argument and keeps only the presenter; every non-zero
                // kind is rebuilt as 1, which still means show.
                return new PanelVisibilityTask(this.presenter, continuation, 0);
            default:
                return new PanelVisibilityTask(this.presenter, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = this.presenter;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed resume result before any window change is made.
                kotlin.ResultKt.throwOnFailure(obj);
                GameLog.infoWithTag("EditIgniteMainPanelPresenter", "hide:");
                // Tag 0 marks the panel as currently shown
                if (Intrinsics.areEqual(editIgniteMainPanelPresenter.getBinding().primaryButton.getTag(), new Integer(0))) {
                    // The reload is sent only when the panel was shown. areEqual compares with
                    // equals, so this fresh Integer 0 matches the one that show stored, while the
                    // constructor's 2 does not.
                    editIgniteMainPanelPresenter.dispatcher.handleEvent(ReloadEvent.INSTANCE);
                }
                // The tag reset and the view removal run whether or not the panel was shown; only
                // the reload depends on the tag.
                editIgniteMainPanelPresenter.getBinding().primaryButton.setTag(new Integer(2));
                editIgniteMainPanelPresenter.frameController.removeView((FrameLayout) editIgniteMainPanelPresenter.frameContainer.getValue());
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                GameLog.infoWithTag("EditIgniteMainPanelPresenter", "show:");
                editIgniteMainPanelPresenter.getBinding().primaryButton.setTag(new Integer(0));
                // Forces frameContainer and settingsState on the first show, so the window view
                // and its layout params are created once and reused afterwards.
                FloatingWindowHelper.addView(editIgniteMainPanelPresenter.frameController, (FrameLayout) editIgniteMainPanelPresenter.frameContainer.getValue(), (FloatingLayoutParams) editIgniteMainPanelPresenter.settingsState.getValue());
                return unit;
        }
    }
}
