/*
 * Restart callback for SwitchTrack: it keeps the arguments of one track call and replays that call
 * when Compose restarts its scope.
 */
package ui.switches;


import kotlin.Unit;

import app.motion.SwitchColors;

public final class SwitchLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Kind 0 means track and any other value means plainTrack; SwitchTrack passes 0 and 1.
     */
    public final int kind;
    public final SwitchTrack track;
    public final float fraction;
    public final SwitchColors colors;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    /**
     * The flags the original call received, not the ones it computed.
     */
    public final int changedFlags;

    public SwitchLambda(SwitchTrack track, float fraction, SwitchColors colors, androidx.compose.ui.Modifier modifier, boolean enabled, int changedFlags, int kind) {
        this.kind = kind;
        this.track = track;
        this.fraction = fraction;
        this.colors = colors;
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
                // The cast above throws unless the second argument is an Integer. Bit 0 is ORed
                // into the stored flags before updateChangedFlags.
                int c = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Replays track with the stored modifier, which is Modifier.Companion unless the
                // original call skipped its body.
                this.track.track(this.fraction, this.colors, this.modifier, this.enabled, composer, c);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) $composer;
                ((Integer) $changed).getClass();
                int c = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The same restored flags go to plainTrack together with its stored modifier.
                this.track.plainTrack(this.fraction, this.colors, this.modifier, this.enabled, composer, c);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
