package ui.switches;


import kotlin.Unit;

import app.motion.SwitchColors;

/**
 * Restart callback that always re-enters painterTrack. It holds no modifier because painterTrack
 * takes none, and bit 0 is ORed into the stored flags before updateChangedFlags.
 */
public final class CheckedSwitchLambda implements kotlin.jvm.functions.Function2 {
    public final SwitchTrack track;
    public final float fraction;
    public final SwitchColors colors;
    public final boolean enabled;
    public final int changedFlags;

    public CheckedSwitchLambda(SwitchTrack track, float fraction, SwitchColors colors, boolean enabled, int changedFlags) {
        this.track = track;
        this.fraction = fraction;
        this.colors = colors;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) $composer;
        ((Integer) $changed).getClass();
        int c = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        this.track.painterTrack(this.fraction, this.colors, this.enabled, composer, c);
        return kotlin.Unit.INSTANCE;
    }
}
