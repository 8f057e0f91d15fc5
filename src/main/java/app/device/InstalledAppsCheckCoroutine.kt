package app.device

import kotlinx.coroutines.CoroutineScope
import packages.PackageUtil

/**
 * Emits run in order.
 */
suspend fun DeviceEnvironments.checkInstalledApps() {
    gestureEnabledState.emit(deviceConditions.isScreenReaderEnabled())
    // VOC counts as installed only if it has a launch intent, unlike the BridaVio check below.
    vocInstalledState.emit(
        deviceConditions.context.packageManager.getLaunchIntentForPackage("com.samsung.android.voc") != null
    )
    bridaVioInstalledState.emit(
        PackageUtil.isPackageInstalled(deviceConditions.context.packageManager, "com.samsung.android.game.honeyplayplus")
    )
}

/** Display added or removed: the private-display flag is read again. */
suspend fun DeviceEnvironments.refreshStates() {
    multiDisplayState.emit(deviceConditions.hasPrivateDisplay())
}

suspend fun DeviceEnvironments.collectRefreshRate() {
    refreshStates()
}

suspend fun DeviceEnvironments.updateDisplayInfo() {
    displayInfoState.emit(getDisplayInfo())
}

suspend fun DeviceEnvironments.collectRefreshRateOnResume() {
    refreshStates()
}

suspend fun DeviceEnvironments.collectRefreshRateDefault() {
    refreshStates()
}

/**
 * The launched task of DeviceEnvironments' handlers: kind 0 after package events, 1 to 4 after
 * display added, changed (2 and 3) and removed events.
 */
class InstalledAppsCheckCoroutine(
    private val environments: DeviceEnvironments,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> environments.checkInstalledApps()
            1 -> environments.collectRefreshRate()
            2 -> environments.updateDisplayInfo()
            3 -> environments.collectRefreshRateOnResume()
            else -> environments.collectRefreshRateDefault()
        }
    }
}
