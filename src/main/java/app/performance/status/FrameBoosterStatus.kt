package app.performance.status

/** Frame booster (GFI) of one game: whether it may be changed, whether the game's own value is used, and the user's choice. */
data class FrameBoosterStatus(@JvmField val available: Boolean, @JvmField val enabled: Boolean, @JvmField val value: Boolean)
