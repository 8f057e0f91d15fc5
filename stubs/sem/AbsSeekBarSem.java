// Stand-in for the maker's member AbsSeekBar.semSetFluidEnabled(enabled), the fluid thumb animation of its seek bars.
// Stock Android lacks it: a device without it keeps the plain seek bar.
package sem;

import android.widget.AbsSeekBar;

public final class AbsSeekBarSem {
    private AbsSeekBarSem() {
    }

    public static void semSetFluidEnabled(AbsSeekBar seekBar, boolean enabled) {
    }
}
