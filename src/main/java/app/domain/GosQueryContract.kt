/*
 * Declares the suspending reads and writes for global performance data, per-package data, GPU
 * control settings, AP levels, policy application, game health and stopping packages, each
 * returning a typed response.
 */
package app.domain

import com.samsung.android.game.dalrovel.data.models.responses.GamePackageNamesResponse
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.domain.responses.ApplyPolicyResponse
import com.samsung.android.game.dalrovel.domain.responses.GameHealthResponse
import com.samsung.android.game.dalrovel.domain.responses.GpuControlSettingResponse
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse

/**
 * The game optimizing service queries the repositories make; GosQuery answers them over the binding.
 */
interface GosQueryContract {
    suspend fun getGlobalData(): PerformanceModeResponse
    suspend fun getGpuControlSetting(packageName: String): GpuControlSettingResponse
    /**
     * preTransform, textureSamplingFilterMode and multiSamplingCount are each nullable, so a
     * caller may pass any subset of them; packageName is always required.
     */
    suspend fun setGpuControlSetting(packageName: String, preTransform: Boolean?, textureSamplingFilterMode: Int?, multiSamplingCount: Int?): GpuControlSettingResponse
    suspend fun getPackageNames(): GamePackageNamesResponse
    suspend fun getPackageData(packageName: String): PackageDataResponse
    /**
     * Of the settings only setCmdApplyPolicy is non-nullable, so every call must decide it; the
     * seven settings between packageName and it are nullable.
     */
    suspend fun setPackageData(packageName: String, performanceMode: Int?, oldDfsEnabled: Boolean?, dfsValue: Int?, oldGfiEnabled: Boolean?, gfiEnabled: Boolean?, dssEnabled: Boolean?, dssValue: Int?, setCmdApplyPolicy: Boolean): PackageDataResponse
    /**
     * Answers with the same PackageDataResponse type as setPackageData and stopPackages, so
     * callers can handle the three results alike.
     */
    suspend fun setApSettings(packageName: String, cpuMaxLevel: Int?, gpuMaxLevel: Int?): PackageDataResponse
    suspend fun applyPolicy(packageName: String): ApplyPolicyResponse
    suspend fun getGameHealth(): GameHealthResponse
    /**
     * Takes the whole list in one call and returns a single PackageDataResponse, not one per
     * package.
     */
    suspend fun stopPackages(packageNames: List<String>): PackageDataResponse
}
