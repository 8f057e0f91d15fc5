/*
 * Reduce step that writes one captured level into the draft ApSetting of the current panel state
 * and then recomputes isDirty from the updated state. Every case makes the same three copies and
 * differs only in the ApSetting mask, which picks the single field to replace.
 */
package app.melnevo;

import kotlin.jvm.functions.Function1;

// Sets one draft level: 0 cpu clock, 1 gpu clock, 2 multi-sampling count, other texture filter mode.
public final class SettingReducer implements Function1 {
    public final int kind;
    /**
     * The level or mode stored into the chosen draft field; it is not range-checked here.
     */
    public final int value;
    public final ControlPanelViewModel2 viewModel;

    public SettingReducer(int value, ControlPanelViewModel2 viewModel, int kind) {
        this.kind = kind;
        this.value = value;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int level = this.value;
        ControlPanelViewModel2 viewModel = this.viewModel;
        switch (this.kind) {
            case 0: {
                org.orbitmvi.orbit.syntax.IntentContext scope = (org.orbitmvi.orbit.syntax.IntentContext) obj;
                // Mask 23 is 1+2+4+16, which leaves bit 8 clear, so only cpuClockLevel takes the
                // new level and the mask discards the other int arguments.
                ApSetting draft = ApSetting.copy(((PanelState) scope.getState()).draft, false, 0, 0, level, 0, 23);
                // Mask 49151 clears only bit 16384, so this panel copy replaces just draft.
                PanelState updated = PanelState.copy((PanelState) scope.getState(), false, false, false, null, null, false, false, false, null, false, 0, false, 0, null, draft, null, 49151);
                // Mask 65531 changes only isDirty. It must be computed after draft is updated so
                // that calculateIsDirty sees the new draft.
                return PanelState.copy(updated, false, false, ControlPanelViewModel2.calculateIsDirty(viewModel, updated), null, null, false, false, false, null, false, 0, false, 0, null, null, null, 65531);
            }
            case 1: {
                org.orbitmvi.orbit.syntax.IntentContext scope = (org.orbitmvi.orbit.syntax.IntentContext) obj;
                // Mask 15 is 1+2+4+8, which leaves bit 16 clear, so only gpuClockLevel is
                // replaced.
                ApSetting draft = ApSetting.copy(((PanelState) scope.getState()).draft, false, 0, 0, 0, level, 15);
                PanelState updated = PanelState.copy((PanelState) scope.getState(), false, false, false, null, null, false, false, false, null, false, 0, false, 0, null, draft, null, 49151);
                return PanelState.copy(updated, false, false, ControlPanelViewModel2.calculateIsDirty(viewModel, updated), null, null, false, false, false, null, false, 0, false, 0, null, null, null, 65531);
            }
            case 2: {
                org.orbitmvi.orbit.syntax.IntentContext scope = (org.orbitmvi.orbit.syntax.IntentContext) obj;
                // Mask 27 is 1+2+8+16, which leaves bit 4 clear, so only multiSamplingCount is
                // replaced.
                ApSetting draft = ApSetting.copy(((PanelState) scope.getState()).draft, false, 0, level, 0, 0, 27);
                PanelState updated = PanelState.copy((PanelState) scope.getState(), false, false, false, null, null, false, false, false, null, false, 0, false, 0, null, draft, null, 49151);
                return PanelState.copy(updated, false, false, ControlPanelViewModel2.calculateIsDirty(viewModel, updated), null, null, false, false, false, null, false, 0, false, 0, null, null, null, 65531);
            }
            default: {
                org.orbitmvi.orbit.syntax.IntentContext scope = (org.orbitmvi.orbit.syntax.IntentContext) obj;
                // Mask 29 is 1+4+8+16, which leaves bit 2 clear, so only textureSamplingFilterMode
                // is replaced.
                ApSetting draft = ApSetting.copy(((PanelState) scope.getState()).draft, false, level, 0, 0, 0, 29);
                PanelState updated = PanelState.copy((PanelState) scope.getState(), false, false, false, null, null, false, false, false, null, false, 0, false, 0, null, draft, null, 49151);
                return PanelState.copy(updated, false, false, ControlPanelViewModel2.calculateIsDirty(viewModel, updated), null, null, false, false, false, null, false, 0, false, 0, null, null, null, 65531);
            }
        }
    }
}
