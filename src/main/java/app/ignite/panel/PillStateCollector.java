package app.ignite.panel;

import app.floatingmenu2.PopupPillState;
import app.floatingmenu2.ToolsPillState;
import app.dalrovel.flow.ActionContinuation;
import app.logging.LogUtil;
import coroutine.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import coroutine.core.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import coroutine.internal.DefaultDispatchers;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutine.scheduling.DefaultScheduler;
import kotlin.Unit;

/**
 * Receives pill state emissions. caseId 0 expects ToolsPillState, and any other value expects
 * PopupPillState. A wrong type fails the cast.
 */
public final class PillStateCollector implements FlowCollector {
    public final int caseId;
    public final EditIgniteMainPanelPresenter presenter;

    public PillStateCollector(EditIgniteMainPanelPresenter presenter, int i4) {
        this.caseId = i4;
        this.presenter = presenter;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i4 = this.caseId;
        Object noOpSelectAction = Unit.INSTANCE;
        EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = this.presenter;
        switch (i4) {
            case 0:
                ToolsPillState toolsPillState = (ToolsPillState) obj;
                LogUtil.logInts("toolsPillState: selected=", toolsPillState.selected.size(), ", selectable=", toolsPillState.selectable.size(), "EditIgniteMainPanelPresenter");
                DefaultScheduler scheduler = Dispatchers.defaultDispatcher;
                ActionContinuation actionContinuation = new ActionContinuation(editIgniteMainPanelPresenter, toolsPillState, null, 15);
                Object toolsResult = CoroutineLauncher.withContext(DefaultDispatchers.mainDispatcher, actionContinuation, continuation);
                // If the main-thread work suspended, COROUTINE_SUSPENDED is passed up so the
                // collector resumes later. Otherwise emit completes with Unit.
                if (toolsResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return noOpSelectAction;
                }
                return toolsResult;
            default:
                PopupPillState popupPillState = (PopupPillState) obj;
                LogUtil.logInts("popupPillState: selected=", popupPillState.selected.size(), ", selectable=", popupPillState.selectable.size(), "EditIgniteMainPanelPresenter");
                DefaultScheduler scheduler2 = Dispatchers.defaultDispatcher;
                PopupUpdateTask popupUpdateTask = new PopupUpdateTask(editIgniteMainPanelPresenter, popupPillState, null);
                Object popupResult = CoroutineLauncher.withContext(DefaultDispatchers.mainDispatcher, popupUpdateTask, continuation);
                if (popupResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return noOpSelectAction;
                }
                return popupResult;
        }
    }
}
