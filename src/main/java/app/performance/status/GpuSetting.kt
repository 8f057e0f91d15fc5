package app.performance.status

/** The GPU settings of the game [packageName]. */
data class GpuSetting(@JvmField val packageName: String, @JvmField val values: GpuSettingValues) : GameFeatureState() {
    companion object {
        /**
         * The values of [setting] with the pre-transform, texture sampling and multi-sampling
         * values replaced; a set bit 0, 1 or 2 of [mask] keeps the current one instead.
         */
        @JvmStatic
        fun copySettingValues(setting: GpuSetting, preTransform: Boolean, textureSampling: Int, multiSampling: Int, mask: Int): GpuSettingValues {
            val v = setting.values
            return GpuSettingValues(
                if (mask and 1 != 0) v.preTransform else v.preTransform.copy(value = preTransform),
                if (mask and 2 != 0) v.textureSampling else v.textureSampling.copy(value = textureSampling),
                if (mask and 4 != 0) v.multiSampling else v.multiSampling.copy(value = multiSampling)
            )
        }
    }
}
