package app.performance.status

/** The GPU settings of one game. */
data class GpuSettingValues(
    @JvmField val preTransform: PreTransformStatus,
    @JvmField val textureSampling: TextureSamplingStatus,
    @JvmField val multiSampling: MultiSamplingStatus
)
