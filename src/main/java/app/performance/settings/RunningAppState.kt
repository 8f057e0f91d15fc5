package app.performance.settings

/** The app in front: its package, user id and label (empty, -1 and empty when there is none). */
data class RunningAppState(@JvmField val packageName: String, @JvmField val userId: Int, @JvmField val label: String)
