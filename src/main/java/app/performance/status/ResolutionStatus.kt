package app.performance.status

/** Resolution (DSS) of one game: the value, whether it may be changed, and whether the game's own value is used. */
data class ResolutionStatus(@JvmField val value: Int, @JvmField val available: Boolean, @JvmField val enabled: Boolean)
