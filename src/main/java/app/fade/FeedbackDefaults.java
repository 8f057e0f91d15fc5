/*
 * Shared feedback constants: a linear and a standard cubic easing, the fallback alpha set, and a
 * composable lookup of the ripple color.
 */
package app.fade;

public abstract class FeedbackDefaults {
    public static final androidx.compose.animation.core.CubicBezierEasing linearEasing;
    public static final androidx.compose.animation.core.CubicBezierEasing standardEasing;
    public static final FeedbackAlpha defaultFeedbackAlpha;

    static {
        androidx.compose.animation.core.CubicBezierEasing linear = new androidx.compose.animation.core.CubicBezierEasing(0.0f, 0.0f, 1.0f, 1.0f);
        linearEasing = linear;
        androidx.compose.animation.core.CubicBezierEasing standard = new androidx.compose.animation.core.CubicBezierEasing(0.17f, 0.17f, 0.67f, 1.0f);
        standardEasing = standard;
        // The fallback levels are dragged 1.0, focused 0.8, hovered 0.6 and pressed 1.0.
        FeedbackAlpha seslFeedbackAlpha = new FeedbackAlpha(1.0f, 0.8f, 0.6f, 1.0f);
        defaultFeedbackAlpha = seslFeedbackAlpha;
    }

    /**
     * Must run during composition, because it wraps the theme lookup in a replace group with a
     * fixed key.
     */
    public static long defaultRippleColor(androidx.compose.runtime.Composer composer) {
        composer.startReplaceGroup(970554861);
        long color = app.compose.ThemeColors.resolve(app.compose.ColorToken.Ripple, composer);
        composer.endReplaceGroup();
        return color;
    }
}
