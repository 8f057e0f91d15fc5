/*
 * Holds one of three small actions, selected by `kind`. Kinds 0 and 1 forward a Boolean to a
 * stored callback unless `flag` is set. Any other kind treats `target` as a ControlPanelViewModel2
 * and turns the current PanelState from an Orbit IntentContext into a new state: its draft setting
 * carries `flag`, and its dirty marker is recomputed.
 */
package app.ui.display;

import app.melnevo.ApSetting;
import app.melnevo.ControlPanelViewModel2;
import app.melnevo.PanelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.orbitmvi.orbit.syntax.IntentContext;

public final class BooleanValueAction implements Function1 {
    public final int kind;
    public final boolean flag;
    /**
     * Either a Function1 callback (kinds 0 and 1) or the view model (other kinds); `invoke` casts
     * it according to `kind`.
     */
    public final Object target;

    public BooleanValueAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.target;
                Boolean value = (Boolean) arg;
                // A true `flag` suppresses the callback, so the value is dropped rather than
                // delivered later.
                if (!this.flag) {
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = (Function1) this.target;
                Boolean value = (Boolean) arg;
                if (!this.flag) {
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
            }
            default: {
                ControlPanelViewModel2 viewModel = (ControlPanelViewModel2) this.target;
                IntentContext wrapper = (IntentContext) arg;
                ApSetting setting = ApSetting.copy(((PanelState) wrapper.getState()).draft, this.flag, 0, 0, 0, 0, 30);
                // The new draft goes in first, because calculateIsDirty is given this updated copy
                // rather than the original state.
                PanelState panelStateCopy = PanelState.copy((PanelState) wrapper.getState(), false, false, false, null, null, false, false, false, null,
                        false, 0, false, 0, null, setting, null, 49151);
                return PanelState.copy(panelStateCopy, false, false, ControlPanelViewModel2.calculateIsDirty(viewModel, panelStateCopy), null, null, false, false, false, null, false, 0,
                        false, 0, null, null, null, 65531);
            }
        }
    }
}
