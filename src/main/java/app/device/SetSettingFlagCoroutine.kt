package app.device

/**
 * Only emits the flag; nothing here writes a system setting.
 */
suspend fun DeviceEnvironments.setNavigationBarGestureHidden(isHidden: Boolean) {
    _navigationBarGestureHidden.emit(isHidden)
}

suspend fun DeviceEnvironments.setGestureEnabled(isEnabled: Boolean) {
    _gestureEnabledState.emit(isEnabled)
}
