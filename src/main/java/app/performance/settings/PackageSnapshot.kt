package app.performance.settings

/** The stored performance mode of every game, by package name. */
data class PackageSnapshot(@JvmField val modes: Map<String, PerformanceModeData>)
