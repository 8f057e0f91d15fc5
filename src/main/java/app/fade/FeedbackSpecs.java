package app.fade;

public abstract class FeedbackSpecs {
    /**
     * Refers to the shared default spec rather than building a new one.
     */
    public static final app.device.EnvironmentCallback alphaSpec = animation.AnimationSpecs.defaultSpec;
}
