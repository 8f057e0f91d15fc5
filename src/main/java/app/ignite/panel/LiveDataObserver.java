/*
 * Reacts to display-info LiveData changes for one of four presenters, selected by kind. Kinds 1, 2
 * and any other value pass the new DpResDisplayInfo to that presenter's static
 * onDisplayInfoChanged, while kind 0 handles the edit floating menu inline.
 */
package app.ignite.panel;

import app.log.GameLog;
import app.performance.settings.DpResDisplayInfo;
import app.presenter.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements androidx.lifecycle.Observer
{
    public final int kind;
    public final BasePresenter target;

    public LiveDataObserver(BasePresenter basePresenter, int kind)
    {
        this.kind = kind;
        this.target = basePresenter;
    }

    @Override
    public final void onChanged(Object obj)
    {
        // Each branch casts target to its own presenter type, so the kind given to the constructor
        // must match the presenter or onChanged throws ClassCastException.
        switch (kind) {
            case 0:
                EditFloatingMenuPresenter editFloatingMenuPresenter = (EditFloatingMenuPresenter) target;
                DpResDisplayInfo dpResDisplayInfo = (DpResDisplayInfo) obj;
                // A null display info throws here, before the configuration refresh runs.
                Intrinsics.checkNotNullParameter(dpResDisplayInfo, "it");
                GameLog.debugWithTag("EditFloatingMenuPresenter", "displayInfo: observe: displayInfo changed.");
                // The configuration refresh always runs. Only an open menu also gets its
                // container's layout params rebuilt, by launching PresenterStateCoroutine label 4
                // on the presenter's uiUpdateScope.
                editFloatingMenuPresenter.onConfigurationChanged();
                if (((Boolean) editFloatingMenuPresenter.openState.getValue()).booleanValue()) {
                    GameLog.debugWithTag("EditFloatingMenuPresenter", "displayInfo: observe: displayInfo changed. send intent UpdateFloatingMenu:orientation=" + DisplayState.orientation);
                    kotlinx.coroutines.BuildersKt.launch(editFloatingMenuPresenter.uiUpdateScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PresenterStateCoroutine(editFloatingMenuPresenter, null, 4));
                    return;
                }
                return;
            case 1:
                FloatingMenuPresenter.onDisplayInfoChanged((FloatingMenuPresenter) target, (DpResDisplayInfo) obj);
                return;
            case 2:
                NewShortcutBarPresenter.onDisplayInfoChanged((NewShortcutBarPresenter) target, (DpResDisplayInfo) obj);
                return;
            default:
                PerformanceMonitorPresenter.onDisplayInfoChanged((PerformanceMonitorPresenter) target, (DpResDisplayInfo) obj);
                return;
        }
    }
}
