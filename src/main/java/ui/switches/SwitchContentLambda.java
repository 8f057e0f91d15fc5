/*
 * Restart callback for SwitchBox: it holds the arguments of one thumb call and repeats that call
 * with them when Compose invokes it with a composer and flags.
 */
package ui.switches;


import kotlin.Unit;

import app.motion.SwitchColors;

public final class SwitchContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Kind 0 re-enters thumb and any other value re-enters plainThumb; SwitchBox passes 0 and 1.
     */
    public final int kind;
    public final SwitchBox owner;
    public final float fraction;
    public final SwitchColors colors;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    /**
     * The flags the original call received, before that call added its own comparison results.
     */
    public final int changedFlags;

    public SwitchContentLambda(SwitchBox owner, float fraction, SwitchColors colors, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, androidx.compose.ui.Modifier modifier, boolean enabled, int changedFlags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.fraction = fraction;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) $composer;
                ((Integer) $changed).getClass();
                // The cast above throws unless the second argument is an Integer, and its value is
                // otherwise ignored. Bit 0 is ORed into the stored flags before updateChangedFlags.
                int c = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // thumb opens its own restart group again and may register a fresh callback.
                this.owner.thumb(this.fraction, this.colors, this.interactionSource, this.modifier, this.enabled, composer, c);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) $composer;
                ((Integer) $changed).getClass();
                // Flags are handled the same way as in kind 0, here for plainThumb.
                int c = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.owner.plainThumb(this.fraction, this.colors, this.interactionSource, this.modifier, this.enabled, composer, c);
                break;
            }
        }
        // Returns Unit in both branches, as a Function2 passed to updateScope must.
        return kotlin.Unit.INSTANCE;
    }
}
