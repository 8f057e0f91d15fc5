package app.performance.status

/** Pre-transform of one game's GPU settings. */
data class PreTransformStatus(@JvmField val available: Boolean, @JvmField val value: Boolean)
