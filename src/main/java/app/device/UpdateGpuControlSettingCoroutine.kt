package app.device

import app.log.GameLog
import app.performance.settings.CpuClockLimit
import app.performance.settings.GpuClockLimit
import app.performance.settings.MultiSamplingCount
import app.performance.settings.PackageAPSetting
import app.performance.settings.PerformanceSettings
import app.performance.settings.PreTransform
import app.performance.settings.TextureSamplingFilterMode
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.domain.responses.GpuControlSettingResponse
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse

suspend fun RemoteRepository.updateGpuControlSetting(
    packageName: String,
    performanceState: PerformanceModeResponse,
    packageState: PackageDataResponse,
    gpuControlState: GpuControlSettingResponse
) {
    // Copies the current map so other packages keep their settings; put on an existing key
    // replaces that entry but keeps its original position.
    val settings = LinkedHashMap(performanceSettingsState.value.packageSettings).apply {
        put(
            packageName,
            PackageAPSetting(
                cpuClockLimit = CpuClockLimit(
                    level = packageState.cpuMaxLevel,
                    levelRange = performanceState.cpuMaxLevelRange,
                    isAvailable = performanceState.isApClockAvailable
                ),
                gpuClockLimit = GpuClockLimit(
                    level = packageState.gpuMaxLevel,
                    levelRange = performanceState.gpuMaxLevelRange,
                    isAvailable = performanceState.isApClockAvailable
                ),
                preTransform = PreTransform(
                    index = gpuControlState.preTransform.index,
                    value = gpuControlState.preTransform.value
                ),
                texturePreFilter = TextureSamplingFilterMode(
                    index = gpuControlState.textureSamplingFilterMode.index,
                    value = gpuControlState.textureSamplingFilterMode.value
                ),
                multiSampling = MultiSamplingCount(
                    layerIndex = gpuControlState.multiSamplingCount.layerIndex,
                    layerEntries = gpuControlState.multiSamplingCount.layerEntries,
                    layerValues = try {
                        // A leading 0 is always prepended, e.g. "2,4" gives [0, 2, 4]. Entries are
                        // not trimmed, so "2, 4" fails to parse.
                        listOf(0) + gpuControlState.multiSamplingCount.layerValues.split(",").map {
                            Integer.parseInt(
                                it
                            )
                        }
                    } catch (e: Exception) {
                        // An empty string splits to [""], which also fails to parse and lands
                        // here.
                        GameLog.errorWithThrowable("RemoteRepository", e)
                        // Any bad entry discards the whole list, leaving only the prepended 0.
                        listOf(0)
                    }
                )
            )
        )
    }

    GameLog.debugWithTag(
        "RemoteRepository",
        "updateGPUControlSetting: available? ${performanceState.isApClockAvailable}: $packageName: cpu: ${packageState.cpuMaxLevel}: range: ${performanceState.cpuMaxLevelRange}: gpu: ${packageState.gpuMaxLevel}: range: ${performanceState.gpuMaxLevelRange}: preTransform: ${gpuControlState.preTransform.index}: ${gpuControlState.preTransform.value}: textureSampling: ${gpuControlState.textureSamplingFilterMode.value}: ${gpuControlState.textureSamplingFilterMode.index}: multiSampling: ${gpuControlState.multiSamplingCount.layerIndex}: ${gpuControlState.multiSamplingCount.layerEntries}: ${gpuControlState.multiSamplingCount.layerValues}"
    )

    // Publishes a new PerformanceSettings built on the copy rather than changing the current
    // state's map.
    performanceSettingsState.emit(PerformanceSettings(settings))
}
