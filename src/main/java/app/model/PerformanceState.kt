package app.model

/** What the performance settings screens show, as their view models publish it. */
abstract class PerformanceState {
    /** Nothing loaded yet. */
    object Idle : PerformanceState()

    /** The default frame rate screen: whether the default frame rate is off, and the refresh rate it would use. */
    class Loaded(@JvmField val disabled: Boolean, @JvmField val refreshRate: Int?) : PerformanceState()

    /** The main screen's frame rate switch: shown, adaptive (main and cover display), disabled, and the highest rate. */
    class Start(
        @JvmField val visible: Boolean,
        @JvmField val adaptiveDefault: Boolean,
        @JvmField val adaptiveSubDisplay: Boolean,
        @JvmField val disabled: Boolean,
        @JvmField val maxScreenRate: Int?
    ) : PerformanceState()

    /** Open the default frame rate screen. */
    object DefaultFrameRate : PerformanceState()
}
