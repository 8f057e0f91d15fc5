/*
 * Turns a refresh-rate setting string into emissions on a DeviceConditionManager's state flows,
 * packaged as a suspend function value that takes a CoroutineScope. The kind chosen at
 * construction picks the branch: 0 emits an on/off flag and the numeric index for the main refresh
 * rate mode, and any other kind emits only the cover's on/off flag.
 */
package app.device

import app.log.GameLog
import kotlinx.coroutines.CoroutineScope

class RefreshRateEmitter(private val refreshRateValue: String?, private val settings: DeviceConditionManager) : suspend (CoroutineScope) -> Unit {
    private var kind = 0

    /** The task KeyChangeHandler launches: kind 0 for the refresh rate mode, 1 for the cover's. */
    constructor(refreshRateValue: String?, settings: DeviceConditionManager, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Int) : this(refreshRateValue, settings) {
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope) = if (kind == 0) refreshRateMode() else refreshRateModeCover()

    suspend fun refreshRateMode() {
        GameLog.infoWithTagDirect("DeviceConditionManager", "refreshRateMode changed: $refreshRateValue")
        settings.let { set ->
            set.refreshRateModeState.emit(
                refreshRateValue?.let {
                    // Any non-null value other than "0" counts as on, and null counts as off.
                    it != "0"
                } ?: false
            )
            // For example, "2" emits true and then 2, and null emits false and 0; a non-numeric
            // string makes toInt throw NumberFormatException after the flag was already emitted.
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
