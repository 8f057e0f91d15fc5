package app.device

import app.log.GameLog

class RefreshRateEmitter(private val refreshRateValue: String?, private val settings: DeviceConditionManager) {

    suspend fun refreshRateMode() {
        GameLog.infoWithTagDirect("DeviceConditionManager", "refreshRateMode changed: $refreshRateValue")
        settings.let { set ->
            set.refreshRateModeState.emit(
                refreshRateValue?.let {
                    // Any string other than "0" counts as enabled, and null counts as disabled.
                    it != "0"
                } ?: false
            )
            // A null value gives index 0. Text that is not a number makes toInt throw
            // NumberFormatException.
            set.refreshRateModeIndexState.emit(refreshRateValue?.toInt() ?: 0)
        }
    }

    suspend fun refreshRateModeCover() {
        GameLog.infoWithTagDirect("DeviceConditionManager", "refreshRateModeCover changed: $refreshRateValue")
        settings.coverRefreshRateModeState.emit(
            refreshRateValue?.let {
                it != "0"
            } ?: false
        )
    }
}
