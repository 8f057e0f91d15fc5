/*
 * Reads and toggles the default refresh-rate setting. `OnStart` publishes the current enabled flag
 * together with the highest refresh rate the display supports.
 */
package com.samsung.android.game.dalrovel.domain

import androidx.lifecycle.ViewModel

import app.device.DeviceEnvironments
import data.SemGameManager

import intent.SettingIntent

import app.log2.AppLog

import setting.DisableDefaultFrameRate
import setting.OnStart
import setting.RefreshRateState
import setting.SettingInitial

import state.MutableObservableState

class SettingDefaultRefreshRateViewModel(
    val semGameManager: SemGameManager,
    val deviceEnv: DeviceEnvironments,
) : ViewModel() {
    private val state = MutableObservableState(SettingInitial, 0)
    /**
     * This is the same object as `state`, not a read-only view, so callers can update it too.
     */
    val uiState = state

    fun processIntent(intent: SettingIntent) {
        if (intent is OnStart) {
            AppLog.info("SettingDefaultRefreshRateViewModel", "SettingIntent.OnStart:")
            // `maxOrNull` picks the top supported rate, for example [60, 120] gives 120, and an
            // empty list gives null.
            val refreshRateState = RefreshRateState(
                semGameManager.isDefaultRefreshRateEnabled(),
                deviceEnv.displayInfo.supportedRefreshRates().maxOrNull() as Int?,
            )
            state.update(refreshRateState)
        } else if (intent is DisableDefaultFrameRate) {
            val disabled = intent.disabled
            AppLog.info("SettingDefaultRefreshRateViewModel", "SettingIntent.DisableDefaultFrameRate: $disabled")
            // The meaning is inverted: `disabled` = true turns the default refresh rate off.
            semGameManager.setDefaultRefreshRateEnabled(!disabled)
        }
    }
}
