package game

/** A game's performance settings as the optimizing service reports them for its package. */
class GameSettings(
    @JvmField val performanceMode: PerformanceModeSetting,
    @JvmField val cpuFrequency: CpuFrequencySetting,
    @JvmField val gpuFrequency: GpuFrequencySetting,
    @JvmField val frameRateBoost: FrameRateBoostSetting,
) {
    /** True when any setting uses the game's own value (UPV) rather than the global one. */
    fun isEachGameSetting(): Boolean =
        performanceMode.usingPkgValue || cpuFrequency.usingPkgValue || gpuFrequency.usingPkgValue || frameRateBoost.usingPkgValue
}

class PerformanceModeSetting(@JvmField val value: Int, @JvmField val adjustable: Boolean, @JvmField val usingPkgValue: Boolean)

class CpuFrequencySetting(@JvmField val value: Int, @JvmField val adjustable: Boolean, @JvmField val usingPkgValue: Boolean)

class GpuFrequencySetting(@JvmField val value: Int, @JvmField val adjustable: Boolean, @JvmField val usingPkgValue: Boolean)

class FrameRateBoostSetting(@JvmField val adjustable: Boolean, @JvmField val usingPkgValue: Boolean, @JvmField val isOn: Boolean)
