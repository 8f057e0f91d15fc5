/*
 * Holds the arguments for one deferred composable call and replays it when invoked with a
 * composer. The int that invoke receives is read and dropped, and the change flags always come
 * from changedFlags with bit 0x1 added through updateChangedFlags.
 */
package app.motion;

import app.compose.switches.SwitchKt;
import app.fade.RecoilIndicationFactory;
import app.ui.selection.SelectionControls;

/**
 * kind 0 (first constructor) calls SwitchKt.SeslSwitch, kind 1 (second) calls
 * SelectionControls.renderCheckmarkToggle; me, you and flags are Objects cast back per kind, so they must match
 * the constructor that set kind.
 */
public final class ToggleLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onCheckedChange;
    /**
     * Holds a Modifier, passed fifth to SeslSwitch and sixth to renderCheckmarkToggle.
     */
    public final androidx.compose.ui.Modifier interactionSource;
    public final boolean checked;
    /**
     * Holds SwitchColors for kind 0 and a RecoilIndicationFactory for kind 1.
     */
    public final Object flags;
    public final Object me;
    public final Object you;
    /**
     * The MutableInteractionSource handed to both targets, just before the composer.
     */
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactions;
    /**
     * Change flags captured at construction; invoke ORs 0x1 into them before updateChangedFlags,
     * so 0x6 becomes 0x7.
     */
    public final int changedFlags;
    public final int kind;

    /**
     * Parameter order follows SeslSwitch's leading parameters; kind is fixed at 0 here, which
     * selects the first branch of invoke.
     */
    public ToggleLambda(androidx.compose.runtime.internal.ComposableLambda me, androidx.compose.runtime.internal.ComposableLambda you, boolean enabled, kotlin.jvm.functions.Function1 onCheckedChange, androidx.compose.ui.Modifier interactionSource,
            boolean checked, SwitchColors flags, androidx.compose.foundation.interaction.MutableInteractionSource interactions, int changedFlags) {
        this.kind = 0;
        this.me = me;
        this.you = you;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.interactionSource = interactionSource;
        this.checked = checked;
        this.flags = flags;
        this.interactions = interactions;
        this.changedFlags = changedFlags;
    }

    /**
     * Parameter order differs from the first constructor: flags comes before the Modifier,
     * matching renderCheckmarkToggle's order, and kind is fixed at 1.
     */
    public ToggleLambda(androidx.compose.ui.graphics.ColorProducer me, androidx.compose.ui.graphics.ColorProducer you, boolean enabled, kotlin.jvm.functions.Function1 onCheckedChange,
            RecoilIndicationFactory flags, androidx.compose.ui.Modifier interactionSource, boolean checked, androidx.compose.foundation.interaction.MutableInteractionSource interactions,
            int changedFlags) {
        this.kind = 1;
        float thumbSize = SliderDefaults.DefaultThumbSize;
        this.me = me;
        this.you = you;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.flags = flags;
        this.interactionSource = interactionSource;
        this.checked = checked;
        this.interactions = interactions;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0: {
                androidx.compose.runtime.internal.ComposableLambda startThumb = (androidx.compose.runtime.internal.ComposableLambda) this.me;
                androidx.compose.runtime.internal.ComposableLambda endThumb = (androidx.compose.runtime.internal.ComposableLambda) this.you;
                SwitchColors switchColors = (SwitchColors) this.flags;
                // The composer is the first invoke argument; the second is the caller's change
                // int, which is discarded.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Arguments go out in the order the first constructor received them, with the
                // composer and the rebuilt flags last.
                SwitchKt.SeslSwitch(startThumb, endThumb, enabled, onCheckedChange, interactionSource, checked,
                        switchColors, interactions, composer, changed);
                return unit;
            }
            default: {
                androidx.compose.ui.graphics.ColorProducer first = (androidx.compose.ui.graphics.ColorProducer) this.me;
                androidx.compose.ui.graphics.ColorProducer second = (androidx.compose.ui.graphics.ColorProducer) this.you;
                float thumbSize = SliderDefaults.DefaultThumbSize;
                RecoilIndicationFactory indicationFactory = (RecoilIndicationFactory) this.flags;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Any kind other than 0 lands here, though only the second constructor sets a
                // different kind, namely 1.
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SelectionControls.renderCheckmarkToggle(first, second, enabled, onCheckedChange, indicationFactory,
                        interactionSource, checked, interactions, composer2, changed2);
                return unit;
            }
        }
    }
}
