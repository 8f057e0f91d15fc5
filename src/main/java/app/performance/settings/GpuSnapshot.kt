package app.performance.settings

/** The stored GPU settings of every game, by package name. */
data class GpuSnapshot(@JvmField val settings: Map<String, PackageAPSetting>)
