/*
 * Declares two composition-local holders, each given its own IntCallback supplier.
 */
package app.fade;

public abstract class FeedbackLocals {
    public static final runtime.ComposeValueHolder feedbackColorLocal = new runtime.ComposeValueHolder(new provider.IntCallback(16));
    public static final runtime.ComposeValueHolder feedbackAlphaLocal = new runtime.ComposeValueHolder(new provider.IntCallback(17));

    static {
        // The lazy values built here are never stored.
        kotlin.LazyKt.lazy(new app.device.FeatureValueProvider(17));
        // kotlin.lazy runs its initializer only on first read, so these providers are never
        // invoked.
        kotlin.LazyKt.lazy(new app.device.FeatureValueProvider(17));
    }
}
