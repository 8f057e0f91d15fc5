package app.ui.display;

import app.melnevo.PanelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Modes 0 and 1 come from the `PanelState` constructor. Mode 2 (the `StateHolder` constructor) is in
 * SelectionActionLibraryCases.
 */
public final class SelectionAction implements Function1 {
    public final int mode;
    public final Object state;
    public final Object onIntensity4K;
    public final int index;

    public SelectionAction(PanelState panelState, Function1 function1, int index, int mode) {
        this.mode = mode;
        this.state = panelState;
        this.onIntensity4K = function1;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            case 0: {
                PanelState panelState = (PanelState) this.state;
                Function1 callback = (Function1) this.onIntensity4K;
                boolean checked = (Boolean) arg;
                // A locked panel ignores the change. Otherwise checking passes `index` and
                // unchecking passes -1.
                // "locked" is the panel's loading-or-submitting state (the rows are disabled then, as in DisplayRows).
                if (!(panelState.isLoading || panelState.isSubmitting)) {
                    if (checked) {
                        callback.invoke(this.index);
                    } else {
                        callback.invoke(-1);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PanelState panelState = (PanelState) this.state;
                Function1 callback = (Function1) this.onIntensity4K;
                boolean checked = (Boolean) arg;
                if (!(panelState.isLoading || panelState.isSubmitting)) {
                    if (checked) {
                        callback.invoke(this.index);
                    } else {
                        callback.invoke(-1);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // The library-copy case (mode 2, the Compose runtime's scope cleanup) lives in
                // SelectionActionLibraryCases.
                return Unit.INSTANCE;
        }
    }
}
