/*
 * Records one package's CPU, GPU and graphics-option limits in the repository's GPU snapshot. The
 * current snapshot's map is copied, and the package's entry is added or replaced with values drawn
 * from the three responses. The inputs are then logged and a new snapshot is emitted. Readers of
 * gpuSnapshot see the change only once that emit runs.
 */
package app.device

import app.log.GameLog
import app.performance.settings.CPUClockLimit
import app.performance.settings.GPUClockLimit
import app.performance.settings.MultiSamplingCount
import app.performance.settings.PackageAPSetting
import app.performance.settings.GpuSnapshot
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
    // The copy keeps insertion order, and putting a packageName that is already present replaces
    // its value but leaves it in the same position.
    val settings = LinkedHashMap(gpuSnapshot.value.settings).apply {
        put(
            packageName,
            PackageAPSetting(
                CPUClockLimit(
                    packageState.cpuMaxLevel,
                    performanceState.cpuMaxLevelRange,
                    performanceState.isApClockAvailable
                ),
                GPUClockLimit(
                    packageState.gpuMaxLevel,
                    performanceState.gpuMaxLevelRange,
                    performanceState.isApClockAvailable
                ),
                PreTransform(
                    gpuControlState.preTransform.isAvailable,
                    gpuControlState.preTransform.value
                ),
                TextureSamplingFilterMode(
                    gpuControlState.textureSamplingFilterMode.value,
                    gpuControlState.textureSamplingFilterMode.isAvailable
                ),
                MultiSamplingCount(
                    gpuControlState.multiSamplingCount.isAvailable,
                    gpuControlState.multiSamplingCount.value,
                    try {
                        // The comma-separated option list becomes integers with 0 placed in front,
                        // so "2,4" gives [0, 2, 4]. An entry with spaces, such as "2, 4", makes
                        // parseInt throw.
                        listOf(0) + gpuControlState.multiSamplingCount.availableList.split(",").map {
                            Integer.parseInt(
                                it
                            )
                        }
                    } catch (e: Exception) {
                        // Any parse failure is logged and the list falls back to [0] alone, so one
                        // bad entry drops every offered value.
                        GameLog.errorWithThrowable("RemoteRepository", e)
                        listOf(0)
                    }
                )
            )
        )
    }

    // Logs every input that went into the new entry before it is published.
    GameLog.debugWithTag(
        "RemoteRepository",
        "updateGPUControlSetting: available? ${performanceState.isApClockAvailable}: $packageName: cpu: ${packageState.cpuMaxLevel}: range: ${performanceState.cpuMaxLevelRange}: gpu: ${packageState.gpuMaxLevel}: range: ${performanceState.gpuMaxLevelRange}: preTransform: ${gpuControlState.preTransform.isAvailable}: ${gpuControlState.preTransform.value}: textureSampling: ${gpuControlState.textureSamplingFilterMode.value}: ${gpuControlState.textureSamplingFilterMode.isAvailable}: multiSampling: ${gpuControlState.multiSamplingCount.isAvailable}: ${gpuControlState.multiSamplingCount.value}: ${gpuControlState.multiSamplingCount.availableList}"
    )

    // Publishes a new GpuSnapshot built on the copy rather than changing the current
    // state's map.
    gpuSnapshot.emit(GpuSnapshot(settings))
}
