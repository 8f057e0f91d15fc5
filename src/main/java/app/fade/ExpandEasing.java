package app.fade;

public abstract class ExpandEasing {
    /**
     * Same values as PulseEasing, but a separate object; changing one does not change the other.
     */
    public static final animation.FloatPair expandEnterEasing = new animation.FloatPair(0.5f, 0.82f, 0.0f, 1.0f);
    public static final animation.FloatPair expandExitEasing = new animation.FloatPair(0.1f, 0.12f, 0.0f, 1.0f);
}
