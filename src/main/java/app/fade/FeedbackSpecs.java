/*
 * Exposes the Compose linear easing as a shared constant for alpha animation.
 */
package app.fade;

public abstract class FeedbackSpecs {
    public static final androidx.compose.animation.core.Easing alphaSpec = androidx.compose.animation.core.EasingKt.getLinearEasing();
}
