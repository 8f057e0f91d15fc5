/*
 * Receives pill state updates from a flow and applies each one to the edit panel on the main
 * thread. caseId 0 treats every value as a ToolsPillState and runs an ActionContinuation; any
 * other caseId treats it as a PopupPillState and runs a PopupUpdateTask. Both paths log the
 * selected and selectable counts first.
 */
package app.ignite.panel;

import app.floatingmenu2.PopupPillState;
import app.floatingmenu2.ToolsPillState;
import app.dalrovel.flow.ActionContinuation;
import app.log.LogUtil;

import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class PillStateCollector implements FlowCollector {
    /**
     * Fixes which state type this collector accepts; a value of the other type fails the cast with
     * ClassCastException.
     */
    public final int caseId;
    public final EditIgniteMainPanelPresenter presenter;

    public PillStateCollector(EditIgniteMainPanelPresenter presenter, int caseId) {
        this.caseId = caseId;
        this.presenter = presenter;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object noOpSelectAction = Unit.INSTANCE;
        EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = this.presenter;
        switch (this.caseId) {
            case 0:
                ToolsPillState toolsPillState = (ToolsPillState) obj;
                LogUtil.logInts("toolsPillState: selected=", toolsPillState.selected.size(), ", selectable=", toolsPillState.selectable.size(), "EditIgniteMainPanelPresenter");
                kotlinx.coroutines.CoroutineDispatcher scheduler = Dispatchers.getDefault();
                ActionContinuation actionContinuation = new ActionContinuation(editIgniteMainPanelPresenter, toolsPillState, null, 15);
                // withContext suspends emit until the update has run on the main dispatcher, so
                // the flow does not deliver the next state before this one is applied.
                Object toolsResult = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), actionContinuation, continuation);
                // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends. Any
                // other result means the work finished at once, and emit returns Unit.
                if (toolsResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return noOpSelectAction;
                }
                return toolsResult;
            default:
                PopupPillState popupPillState = (PopupPillState) obj;
                LogUtil.logInts("popupPillState: selected=", popupPillState.selected.size(), ", selectable=", popupPillState.selectable.size(), "EditIgniteMainPanelPresenter");
                kotlinx.coroutines.CoroutineDispatcher scheduler2 = Dispatchers.getDefault();
                PopupUpdateTask popupUpdateTask = new PopupUpdateTask(editIgniteMainPanelPresenter, popupPillState, null);
                Object popupResult = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), popupUpdateTask, continuation);
                // Same rule as the tools branch: the suspension marker goes back unchanged, and
                // anything else becomes Unit.
                if (popupResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return noOpSelectAction;
                }
                return popupResult;
        }
    }
}
