package app.ui.display;

import app.melnevo.PanelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/** The content of infoRows' card: DisplayRows.infoRowsContent with the card's state and callbacks. */
public final class InfoRowsLambda implements Function2 {
    public final PanelState info;
    public final Function1 onToggle;
    public final Function1 onSubmit;
    public final Function1 onCancel;

    public InfoRowsLambda(PanelState info, Function1 onToggle, Function1 onSubmit, Function1 onCancel) {
        this.info = info;
        this.onToggle = onToggle;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the force bit is passed on: the content compares its own arguments to skip.
        DisplayRows.infoRowsContent(info, onToggle, onSubmit, onCancel, (Composer) composerArg, ((Integer) changedArg) & 1);
        return Unit.INSTANCE;
    }
}
