package app.performance.status

/** The feature status of the game [packageName]. */
data class FeatureStatusWrapper(@JvmField val packageName: String, @JvmField val statusSet: FeatureStatusSet) : GameFeatureState() {
    companion object {
        /**
         * The status set of [wrapper] with the given fields replaced: three per feature
         * (available, enabled, value) in the order performance, dfs, resolution, gfi. A set bit i
         * of [mask] keeps the current value of the i-th field instead.
         */
        @JvmStatic
        fun copyStatusSet(
            wrapper: FeatureStatusWrapper,
            perfAvailable: Boolean, perfEnabled: Boolean, perfValue: Int,
            dfsAvailable: Boolean, dfsEnabled: Boolean, dfsValue: Int,
            resAvailable: Boolean, resEnabled: Boolean, resValue: Int,
            gfiAvailable: Boolean, gfiEnabled: Boolean, gfiValue: Boolean,
            mask: Int
        ): FeatureStatusSet {
            val s = wrapper.statusSet
            fun <T> pick(bit: Int, current: T, given: T) = if (mask and (1 shl bit) != 0) current else given
            return FeatureStatusSet(
                PerformanceStatus(pick(2, s.performance.value, perfValue), pick(0, s.performance.available, perfAvailable), pick(1, s.performance.enabled, perfEnabled)),
                ResolutionStatus(pick(8, s.resolution.value, resValue), pick(6, s.resolution.available, resAvailable), pick(7, s.resolution.enabled, resEnabled)),
                DfsStatus(pick(5, s.dfs.value, dfsValue), pick(3, s.dfs.available, dfsAvailable), pick(4, s.dfs.enabled, dfsEnabled)),
                FrameBoosterStatus(pick(9, s.gfi.available, gfiAvailable), pick(10, s.gfi.enabled, gfiEnabled), pick(11, s.gfi.value, gfiValue))
            )
        }
    }
}
