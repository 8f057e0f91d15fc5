package app.fade;

public abstract class FeedbackDefaults {
    public static final animation.FloatPair linearEasing;
    public static final animation.FloatPair standardEasing;
    public static final FeedbackAlpha defaultFeedbackAlpha;

    static {
        animation.FloatPair linear = new animation.FloatPair(0.0f, 0.0f, 1.0f, 1.0f);
        linearEasing = linear;
        animation.FloatPair standard = new animation.FloatPair(0.17f, 0.17f, 0.67f, 1.0f);
        standardEasing = standard;
        // In constructor order: dragged 1.0, focused 0.8, hovered 0.6, pressed 1.0.
        FeedbackAlpha seslFeedbackAlpha = new FeedbackAlpha(1.0f, 0.8f, 0.6f, 1.0f);
        defaultFeedbackAlpha = seslFeedbackAlpha;
    }

    public static long defaultRippleColor(androidx.compose.runtime.Composer composer) {
        // Every startGroup needs its matching endGroup before returning, or composer group nesting
        // breaks.
        composer.startGroup(970554861);
        long color = theme.ColorSchemes.colorFor(tokens.ColorToken.Ripple, composer);
        composer.endGroup(false);
        return color;
    }
}
