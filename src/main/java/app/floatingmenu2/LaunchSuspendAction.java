/*
 * Packs two unrelated coroutine bodies into one class, chosen by caseId. Case 0 holds a content
 * id, an Orientation and a FloatingPresenterModel; it looks up the saved shortcut-bar position for
 * that pair, picks a gravity and may post an InitPositionEvent. Any other caseId holds an
 * IgnitePresenter and two lists; it starts a MultiTaskCoroutine over the first list on the local
 * repository's IO dispatcher and saves the second as the app list. Each launch runs invoke, then
 * create to copy the captured values onto a new completion, then invokeSuspend.
 */
package app.floatingmenu2;

import android.graphics.PointF;

import app.device.LocalRepository;
import app.dalrovel.task.MultiTaskCoroutine;
import app.log.GameLog;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class LaunchSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the shortcut-bar body and any other value selects the repository body; create
     * normalises the latter to 1.
     */
    public final int caseId;
    public final Object receiver;
    public final Serializable payload;
    public final Object target;

    /**
     * caseId must agree with the argument types. create and invokeSuspend cast receiver, payload
     * and target to the types of the chosen case and throw ClassCastException otherwise.
     */
    public LaunchSuspendAction(Object receiver, Serializable payload, Object target, Continuation $completion, int caseId) {
        super(2, $completion);
        this.caseId = caseId;
        this.receiver = receiver;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final Object invoke(Object $this$launch, Object $completion) {
        // Both branches do the same thing. Neither body suspends, so the value from invokeSuspend
        // is dropped and Unit returned.
        switch (this.caseId) {
            case 0: {
                LaunchSuspendAction action = (LaunchSuspendAction) this.create((CoroutineScope) $this$launch, (Continuation) $completion);
                action.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                LaunchSuspendAction action = (LaunchSuspendAction) this.create((CoroutineScope) $this$launch, (Continuation) $completion);
                action.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Object $this$launch, Continuation $completion) {
        switch (this.caseId) {
            case 0: {
                return new LaunchSuspendAction((String) this.receiver, (Orientation) this.payload, (FloatingPresenterModel) this.target, $completion, 0);
            }
            default: {
                return new LaunchSuspendAction((IgnitePresenter) this.receiver, (ArrayList) this.payload, (ArrayList) this.target, $completion, 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int id = this.caseId;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Serializable payload = this.payload;
        Object receiver = this.receiver;
        switch (id) {
            case 0: {
                kotlin.ResultKt.throwOnFailure($result);
                String contentId = (String)receiver;
                Orientation orientation = (Orientation)payload;
                // Logged before the lookup, so every run of case 0 leaves a trace even when
                // nothing is posted.
                GameLog.debugWithTag("FloatingPresenterModel", "launch job: ShortcutBarInfo: " + contentId + ", " + orientation);
                FloatingPresenterModel floatingPresenterModel = (FloatingPresenterModel)target;
                // The map is the model's own state; this body reads it but does not change it.
                HashMap map = floatingPresenterModel.shortcutBarPositions;
                PointF savedPos = (PointF)map.get(FloatingPresenterModel.positionKey(contentId, orientation));
                // 8388611 is Gravity.START, used when no position was saved
                int gravity = savedPos == null ? 8388611 : FloatingPresenterModel.gravityForPosition(savedPos);
                // An InitPositionEvent is posted only when the preference reads false; when it
                // reads true nothing is sent. The position may be null if none was saved. (The
                // preference read is the floating-menu switch: with the floating menu on,
                // the shortcut bar is not placed.)
                if (!(Boolean)((kotlinx.coroutines.flow.MutableStateFlow)floatingPresenterModel.preferences.getRefreshRateFlow()).getValue()) {
                    floatingPresenterModel.shortcutBarState.postValue(new InitPositionEvent(gravity, (PointF)map.get(FloatingPresenterModel.positionKey(contentId, orientation))));
                    return unit;
                }
                return unit;
            }
            default: 
        }
        // Reached for every caseId other than 0.
        kotlin.ResultKt.throwOnFailure($result);
        IgnitePresenter ignitePresenter = (IgnitePresenter)receiver;
        LocalRepository localRepository = ignitePresenter.getSource();
        ArrayList arrayList = (ArrayList)payload;
        // The task starts on a new scope built from the repository's IO dispatcher. launch returns
        // without waiting, so saveAppList below may run before, during or after that task.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(localRepository.getIoDispatcher()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MultiTaskCoroutine(localRepository, arrayList, null, 2));
        // target is saved as the app list, separate from the payload list handed to the task.
        localRepository.saveAppList((ArrayList)target);
        return unit;
    }
}
