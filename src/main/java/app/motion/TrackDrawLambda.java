/*
 * Restart lambda for a checkbox-style control: when Compose re-runs the scope, invoke calls
 * ControlRenderers.renderSliderHandle with the toggle state, painter set, click callback,
 * indication, modifier, enabled flag and interaction source captured at creation.
 */
package app.motion;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import app.fade.RecoilIndicationFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.ui.controls.ControlRenderers;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class TrackDrawLambda implements Function2 {
    public final ToggleableState state;
    public final CheckboxResourceSet resources;
    public final Function0 onClick;
    public final RecoilIndicationFactory indication;
    public final Modifier modifier;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final int changed;

    public TrackDrawLambda(ToggleableState toggleState, CheckboxResourceSet checkboxResourceSet, Function0 supplier, RecoilIndicationFactory recoilIndicationFactory, Modifier modifier, boolean z, MutableInteractionSource interactionSource, int i) {
        this.state = toggleState;
        this.resources = checkboxResourceSet;
        this.onClick = supplier;
        this.indication = recoilIndicationFactory;
        this.modifier = modifier;
        this.enabled = z;
        this.interactionSource = interactionSource;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // OR-ing 1 sets the force bit, so the re-run control recomposes instead of skipping on
        // unchanged arguments.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ControlRenderers.renderSliderHandle(this.state, this.resources, this.onClick, this.indication, this.modifier, this.enabled, this.interactionSource, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
