package ui.switches;

import androidx.compose.ui.graphics.painter.Painter;

/**
 * The switch's drawable art as painters, in the order SwitchIconsKt loads them. A drawable the
 * theme does not have is EmptyPainter.INSTANCE, and the switch then draws its plain shapes.
 */
public final class SwitchIcons {
    public final Painter trackUncheckedDisabled;
    public final Painter trackCheckedDisabled;
    public final Painter trackUnchecked;
    public final Painter trackChecked;
    public final Painter thumbUncheckedDisabled;
    public final Painter thumbCheckedDisabled;
    public final Painter thumbUnchecked;
    public final Painter thumbChecked;
    public final Painter thumbBase;

    // The order follows the resource ids SwitchIconsKt passes (track ones 0x7f0802bd-c0,
    // thumb ones 0x7f0802b3-b6, base 0x7f0802c4), named as the tracks and thumbs read them
    public SwitchIcons(Painter trackUncheckedDisabled, Painter trackCheckedDisabled, Painter trackUnchecked, Painter trackChecked,
            Painter thumbUncheckedDisabled, Painter thumbCheckedDisabled, Painter thumbUnchecked, Painter thumbChecked, Painter thumbBase) {
        this.trackUncheckedDisabled = trackUncheckedDisabled;
        this.trackCheckedDisabled = trackCheckedDisabled;
        this.trackUnchecked = trackUnchecked;
        this.trackChecked = trackChecked;
        this.thumbUncheckedDisabled = thumbUncheckedDisabled;
        this.thumbCheckedDisabled = thumbCheckedDisabled;
        this.thumbUnchecked = thumbUnchecked;
        this.thumbChecked = thumbChecked;
        this.thumbBase = thumbBase;
    }
}
