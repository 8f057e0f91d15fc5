package app.performance.status

/** Texture sampling filter mode of one game's GPU settings. */
data class TextureSamplingStatus(@JvmField val value: Int, @JvmField val available: Boolean)
