/*
 * Sizes for the switch thumb and track, plus a composable that builds SwitchColors from theme
 * tokens once and stores it in the ColorCache read from the composition.
 */
package app.motion;

import app.compose.ColorCache;
import app.compose.ColorToken;
import app.compose.ScreenTokens;
import app.compose.ThemeColors;

public abstract class SwitchColorsDefaults {
    public static final float thumbDiameter = 32;
    public static final float thumbInset = (float)5.5;
    public static final float trackWidth = 20;

    public static SwitchColors rememberSwitchColors(androidx.compose.runtime.Composer composer) {
        composer.startReplaceGroup(-1848188967);
        ColorCache colorCache = (ColorCache) composer.consume(ScreenTokens.LocalColorCache);
        composer.startReplaceGroup(739932881);
        SwitchColors switchColors = colorCache.switchColors;
        // Only the first call for a given ColorCache resolves the four tokens; later calls return
        // the stored object.
        if (switchColors == null) {
            long trackOn = ThemeColors.resolve(ColorToken.TrackOnColor, composer);
            long trackOff = ThemeColors.resolve(ColorToken.TrackOffColor, composer);
            long thumbOn = ThemeColors.resolve(ColorToken.ThumbOnColor, composer);
            long thumbOff = ThemeColors.resolve(ColorToken.ThumbOffColor, composer);
            // Each disabled colour is its enabled colour passed through copyColorAlpha with 0.4.
            switchColors = colorCache.switchColors = new SwitchColors(thumbOn, thumbOff,
                    app.compose.ComposeValues.copyColorAlpha(thumbOn, 0.4f), app.compose.ComposeValues.copyColorAlpha(thumbOff, 0.4f),
                    trackOn, trackOff,
                    app.compose.ComposeValues.copyColorAlpha(trackOn, 0.4f), app.compose.ComposeValues.copyColorAlpha(trackOff, 0.4f));
            // The inner group is ended on both branches, so the outer group's end always matches
            // its start.
            composer.endReplaceGroup();
        } else {
            composer.endReplaceGroup();
        }
        composer.endReplaceGroup();
        return switchColors;
    }
}
