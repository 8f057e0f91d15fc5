package app.performance.status

/** Performance mode of one game: the mode value, whether it may be changed, and whether the game's own value is used. */
data class PerformanceStatus(@JvmField val value: Int, @JvmField val available: Boolean, @JvmField val enabled: Boolean)
