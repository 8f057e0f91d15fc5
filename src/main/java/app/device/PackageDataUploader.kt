/*
 * Sends one set of per-package settings to the remote service and then reloads that package's
 * data. Each nullable argument is passed through as is, and the apply-policy flag is set when any
 * of hotKeyId, hotKeyEnabled, touchLockTime, screenTouchLock or performanceMonitor is non-null;
 * coverEnabled and refreshRateMode on their own leave it false.
 */
package app.device

import app.log.GameLog
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse

class PackageDataUploader(
    private val hotKeyId: Int?,
    private val hotKeyEnabled: Boolean?,
    private val touchLockTime: Int?,
    private val screenTouchLock: Boolean?,
    private val performanceMonitor: Boolean?,
    private val repository: RemoteRepository,
    private val packageName: String,
    private val coverEnabled: Boolean?,
    private val refreshRateMode: Int?,
) {

    suspend fun upload() {
        val hasHotKeyId = hotKeyId != null
        // For example, if touchLockTime is 5 and everything else is null, hasTouchLock is true, so
        // setCmdApplyPolicy becomes true.
        val hasTouchLock = hotKeyEnabled != null || touchLockTime != null
        val hasPerformance = screenTouchLock != null || performanceMonitor != null

        val response: PackageDataResponse = repository
            .gosQuery
            .setPackageData(
                packageName = packageName,
                performanceMode = hotKeyId,
                oldDfsEnabled = hotKeyEnabled,
                dfsValue = touchLockTime,
                oldGfiEnabled = screenTouchLock,
                gfiEnabled = performanceMonitor,
                dssEnabled = coverEnabled,
                dssValue = refreshRateMode,
                setCmdApplyPolicy = if (hasHotKeyId || hasPerformance || hasTouchLock) true else false,
            )

        GameLog.debugWithTag("RemoteRepository", "all request completed.")
        // Runs only after setPackageData returns, so the reload starts after the request has
        // completed.
        repository.loadPackageData(packageName)
    }
}
