/*
 * Eight packed colour values for a switch's thumb and track in on, off and disabled states, with
 * one composable lookup that wraps a chosen colour in remembered state.
 */
package app.motion;

public final class SwitchColors {
    public final long thumbOnColor;
    public final long thumbOffColor;
    public final long thumbOnDisabledColor;
    public final long thumbOffDisabledColor;
    public final long trackOnColor;
    public final long trackOffColor;
    public final long trackOnDisabledColor;
    public final long trackOffDisabledColor;

    public SwitchColors(long thumbOnColor, long thumbOffColor, long thumbOnDisabledColor, long thumbOffDisabledColor,
            long trackOnColor, long trackOffColor, long trackOnDisabledColor, long trackOffDisabledColor) {
        this.thumbOnColor = thumbOnColor;
        this.thumbOffColor = thumbOffColor;
        this.thumbOnDisabledColor = thumbOnDisabledColor;
        this.thumbOffDisabledColor = thumbOffDisabledColor;
        this.trackOnColor = trackOnColor;
        this.trackOffColor = trackOffColor;
        this.trackOnDisabledColor = trackOnDisabledColor;
        this.trackOffDisabledColor = trackOffDisabledColor;
    }

    /**
     * Picks only among the four disabled fields: isThumb chooses thumb over track and checked
     * chooses on over off, so (false, true) gives trackOnDisabledColor.
     */
    public androidx.compose.runtime.MutableState trackColor(boolean isThumb, boolean checked, androidx.compose.runtime.Composer composer) {
        androidx.compose.ui.graphics.Color color;
        // Each startReplaceGroup must be matched by endReplaceGroup before returning, which the
        // single path here does.
        composer.startReplaceGroup(-1710071365);
        long value = isThumb ? checked ? this.thumbOnDisabledColor : this.thumbOffDisabledColor : checked ? this.trackOnDisabledColor : this.trackOffDisabledColor;
        color = (androidx.compose.ui.graphics.Color) app.compose.ComposeValues.boxColor(value);
        // rememberUpdatedState returns the same state object across recompositions and writes the
        // newly chosen colour into it on each call.
        androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(color, composer, 0);
        composer.endReplaceGroup();
        return state;
    }
}
