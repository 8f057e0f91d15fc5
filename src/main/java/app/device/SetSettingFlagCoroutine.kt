/*
 * Each function emits its boolean argument unchanged into one flow of DeviceEnvironments.
 */
package app.device

suspend fun DeviceEnvironments.setNavigationBarGestureHidden(isHidden: Boolean) {
    navigationBarGestureHidden.emit(isHidden)
}

suspend fun DeviceEnvironments.setGestureEnabled(isEnabled: Boolean) {
    gestureEnabledState.emit(isEnabled)
}
