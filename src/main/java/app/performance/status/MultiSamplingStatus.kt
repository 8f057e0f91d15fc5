package app.performance.status

/** Multi-sampling count of one game's GPU settings, with the counts the device offers. */
data class MultiSamplingStatus(@JvmField val available: Boolean, @JvmField val value: Int, @JvmField val availableList: List<*>)
