package app.performance.status

/** The four customisable features of one game. */
data class FeatureStatusSet(
    @JvmField val performance: PerformanceStatus,
    @JvmField val resolution: ResolutionStatus,
    @JvmField val dfs: DfsStatus,
    @JvmField val gfi: FrameBoosterStatus
)
