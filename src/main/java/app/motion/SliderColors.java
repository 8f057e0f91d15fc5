/*
 * Immutable set of four packed colors for a two-state control, one per enabled/checked
 * combination. colorFor, called during composition, picks the matching color and returns it as
 * remembered updated state, so callers keep one State object while its value follows the latest
 * inputs. equals, hashCode and toString use all four colors.
 */
package app.motion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;

public final class SliderColors {
    public final long checkedColor;
    public final long disabledCheckedColor;
    public final long disabledUncheckedColor;
    public final long uncheckedColor;

    public SliderColors(long checkedColor, long uncheckedColor, long disabledCheckedColor, long disabledUncheckedColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.disabledCheckedColor = disabledCheckedColor;
        this.disabledUncheckedColor = disabledUncheckedColor;
    }

    public final androidx.compose.runtime.State colorFor(boolean enabled, boolean checked, Composer composer) {
        // The replace group must be closed by endReplaceGroup before returning, or the composer's
        // group stack is left unbalanced.
        composer.startReplaceGroup(-1421174961);
        // enabled chooses the pair first, then checked picks within it; for example enabled false
        // and checked true yields disabledCheckedColor.
        long targetColor = enabled ? checked ? this.checkedColor : this.uncheckedColor : checked ? this.disabledCheckedColor : this.disabledUncheckedColor;
        androidx.compose.runtime.State colorState = androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(app.compose.ComposeValues.boxColor(targetColor), composer, 0);
        composer.endReplaceGroup();
        return colorState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SliderColors)) {
            return false;
        }
        SliderColors sliderColors = (SliderColors) other;
        // Colors are compared as raw packed longs, so two colors are equal only if every bit
        // matches, including the color space bits.
        if (!(this.checkedColor == sliderColors.checkedColor) || !(this.uncheckedColor == sliderColors.uncheckedColor) || !(this.disabledCheckedColor == sliderColors.disabledCheckedColor) || !(this.disabledUncheckedColor == sliderColors.disabledUncheckedColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(this.checkedColor);
        // Folds checked, unchecked, disabledChecked, then disabledUnchecked, the same order equals
        // checks; the field declaration order differs and does not matter.
        return Long.hashCode(this.disabledUncheckedColor) + ((((hashCode * 31) + Long.hashCode(this.uncheckedColor)) * 31) + Long.hashCode(this.disabledCheckedColor)) * 31;
    }

    @Override
    public final String toString() {
        // Each color is formatted through colorString rather than printed as a raw long.
        String checked = app.compose.ComposeValues.colorString(this.checkedColor);
        String unchecked = app.compose.ComposeValues.colorString(this.uncheckedColor);
        String disabledChecked = app.compose.ComposeValues.colorString(this.disabledCheckedColor);
        String disabledUnchecked = app.compose.ComposeValues.colorString(this.disabledUncheckedColor);
        StringBuilder sb = new StringBuilder("SeslCheckboxColors(checkedColor=").append(checked).append(", uncheckedColor=").append(unchecked).append(", disabledCheckedColor=");
        sb.append(disabledChecked);
        sb.append(", disabledUncheckedColor=");
        sb.append(disabledUnchecked);
        sb.append(")");
        return sb.toString();
    }
}
