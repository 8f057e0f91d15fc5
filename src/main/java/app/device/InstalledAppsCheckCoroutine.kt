package app.device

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
