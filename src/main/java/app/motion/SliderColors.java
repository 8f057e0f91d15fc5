package app.motion;

import lottie.PathUtils;
import app.util.ExtraLogger;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;
import graphics.canvas.Color;

/**
 * Four packed colour values, one for each combination of enabled and checked.
 */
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

    public final MutableFloatState colorFor(boolean enabled, boolean checked, Composer composer) {
        composer.startReplaceableGroup(-1421174961);
        // enabled is tested first. Enabled and checked gives checkedColor; disabled and unchecked
        // gives disabledUncheckedColor.
        long targetColor = enabled ? checked ? this.checkedColor : this.uncheckedColor : checked ? this.disabledCheckedColor : this.disabledUncheckedColor;
        MutableFloatState colorState = ComposerKt.rememberState(new Color(targetColor), composer);
        composer.endReplaceableGroup(false);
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
        // Colours are compared with Color.isSameColor, not with raw long equality.
        if (!Color.isSameColor(this.checkedColor, sliderColors.checkedColor) || !Color.isSameColor(this.uncheckedColor, sliderColors.uncheckedColor) || !Color.isSameColor(this.disabledCheckedColor, sliderColors.disabledCheckedColor) || !Color.isSameColor(this.disabledUncheckedColor, sliderColors.disabledUncheckedColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // forces Color's static initialization
        int seed = Color.hashSeed;
        // Hashes the same four fields that equals compares: checked, unchecked, disabledChecked,
        // then disabledUnchecked.
        int hashCode = Long.hashCode(this.checkedColor);
        return Long.hashCode(this.disabledUncheckedColor) + ExtraLogger.mix(this.disabledCheckedColor, ExtraLogger.mix(this.uncheckedColor, hashCode * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String checked = Color.colorString(this.checkedColor);
        String unchecked = Color.colorString(this.uncheckedColor);
        String disabledChecked = Color.colorString(this.disabledCheckedColor);
        String disabledUnchecked = Color.colorString(this.disabledUncheckedColor);
        // Colours are printed through Color.colorString, not as raw longs.
        StringBuilder sb = PathUtils.joinFields("SeslCheckboxColors(checkedColor=", checked, ", uncheckedColor=", unchecked, ", disabledCheckedColor=");
        sb.append(disabledChecked);
        sb.append(", disabledUncheckedColor=");
        sb.append(disabledUnchecked);
        sb.append(")");
        return sb.toString();
    }
}
