package app.device

import packages.PackageUtil

/**
 * Emits run in order.
 */
suspend fun DeviceEnvironments.checkInstalledApps() {
    _gestureEnabledState.emit(deviceConditions.isScreenReaderEnabled())
    // VOC counts as installed only if it has a launch intent, unlike the BridaVio check below.
    _vocInstalledState.emit(
        deviceConditions.context.packageManager.getLaunchIntentForPackage("com.samsung.android.voc") != null
    )
    _bridaVioInstalledState.emit(
        PackageUtil.isPackageInstalled(deviceConditions.context.packageManager, "com.samsung.android.game.honeyplayplus")
    )
}

suspend fun DeviceEnvironments.collectRefreshRate() {
    refreshStates()
}

suspend fun DeviceEnvironments.updateDisplayInfo() {
    _displayInfoState.emit(getDisplayInfo())
}

suspend fun DeviceEnvironments.collectRefreshRateOnResume() {
    refreshStates()
}

suspend fun DeviceEnvironments.collectRefreshRateDefault() {
    refreshStates()
}
