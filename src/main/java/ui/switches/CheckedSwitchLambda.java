package ui.switches;

import Q.o_2;

import kotlin.Unit;

import app.motion.SwitchColors;

/**
 * Restart callback that always re-enters painterTrack. It holds no modifier because painterTrack
 * takes none, and bit 0 is ORed into the stored flags before Q.b_2.q.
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
    public final Object i(Object $composer, Object $changed) {
        o_2 composer = (o_2) $composer;
        ((Integer) $changed).getClass();
        int c = Q.b_2.q(this.changedFlags | 1);
        this.track.painterTrack(this.fraction, this.colors, this.enabled, composer, c);
        return q_2.a;
    }
}
