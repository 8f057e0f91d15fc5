/*
 * Drives the onboarding performance-setting dialog: `OnStart` asks the remote repository for
 * global data, and `ApplyPerformanceSetting` first changes the default refresh-rate setting and
 * then sends the chosen performance mode. `HideOnBoardingPerformanceSetting` stores a local flag.
 * The performance mode is sent remotely as a JSON payload and is also stored as a local integer
 * preference.
 */
package com.samsung.android.game.dalrovel.domain

import androidx.lifecycle.ViewModel

import callback.ViewModelCallback

import config.GamePerformanceMode

import customize.GlobalDataCallback

import app.device.DeviceEnvironments
import app.device.LocalRepository
import app.device.RemoteRepository
import data.SemGameManager

import intent.SettingIntent

import app.log2.AppLog

import org.json.JSONObject

import setting.ApplyPerformanceSetting
import setting.HideOnBoardingPerformanceSetting
import setting.OnStart
import setting.SettingInitial

import state.MutableObservableState

class OnBoardingPerformanceSettingViewModel(
    val deviceEnv: DeviceEnvironments,
    val localRepository: LocalRepository,
    val remoteRepository: RemoteRepository,
    val semGameManager: SemGameManager,
) : ViewModel() {

    init {
        AppLog.debug("OnBoardingPerformanceSettingViewModel", "init: +")
    }

    /**
     * Starts at `SettingInitial`; no code in this class updates it afterwards.
     */
    val onBoardingPerformanceSettingState = MutableObservableState(SettingInitial, 0)

    fun processIntent(intent: SettingIntent) {
        AppLog.info(
            "OnBoardingPerformanceSettingViewModel",
            "process: EachGameModeIntent." + intent.javaClass.simpleName,
        )
        if (intent is OnStart) {
            AppLog.debug("OnBoardingPerformanceSettingViewModel", "handle SettingIntent.OnStart:")
            // The request carries no payload (null) and passes two callbacks.
            remoteRepository.request("get_global_data", null, ViewModelCallback(6, this), GlobalDataCallback(6))
        } else if (intent is ApplyPerformanceSetting) {
            // The refresh-rate change is applied before the performance-mode request is built and
            // sent.
            handleDisableDefaultFrameRate(intent.disableDefaultFrameRate)
            handleSetGamePerformanceMode(intent)
        } else if (intent is HideOnBoardingPerformanceSetting) {
            AppLog.info("OnBoardingPerformanceSettingViewModel", "handleHideOnBoardingPerformanceSetting")
            // Only ever written as true here; nothing in this class clears it.
            localRepository.putBoolean("pref_hide_dialog_on_boarding_performance_setting", true)
        }
    }

    /**
     * Builds a payload like {"performance_mode": m, "siop_mode": s, "allow_more_heat_value": h,
     * "feature_flags": {"siop_mode": {"enabled_by_user": true}, "allow_more_heat":
     * {"enabled_by_user": true}}}, where both flags are marked true whatever mode is chosen.
     */
    private fun handleSetGamePerformanceMode(intent: ApplyPerformanceSetting) {
        val gamePerformanceMode = GamePerformanceMode.fromValue(intent.performanceMode)
        AppLog.info(
            "OnBoardingPerformanceSettingViewModel",
            "handleSetGamePerformanceMode: " + gamePerformanceMode.performanceMode,
        )
        val container = JSONObject()
        val performanceMode = gamePerformanceMode.performanceMode
        container.put("performance_mode", performanceMode)
        container.put("siop_mode", gamePerformanceMode.siopMode)
        container.put("allow_more_heat_value", gamePerformanceMode.allowMoreHeatValue)
        val featureFlags = JSONObject()
        val siopModeFlag = JSONObject()
        siopModeFlag.put("enabled_by_user", true)
        featureFlags.put("siop_mode", siopModeFlag)

        val allowMoreHeatFlag = JSONObject()
        allowMoreHeatFlag.put("enabled_by_user", true)
        featureFlags.put("allow_more_heat", allowMoreHeatFlag)
        container.put("feature_flags", featureFlags)

        remoteRepository.request("set_global_data", container, GlobalDataCallback(4), GlobalDataCallback(5))
        // The local preference is written in the same call, right after `request` returns, and
        // does not depend on either callback passed to it.
        localRepository.putInt("pref_setting_performance", performanceMode)
    }

    private fun handleDisableDefaultFrameRate(disable: Boolean) {
        AppLog.info("OnBoardingPerformanceSettingViewModel", "handleDisableDefaultFrameRate: $disable")
        // The meaning is inverted: `disable` = true calls `setDefaultRefreshRateEnabled(false)`.
        semGameManager.setDefaultRefreshRateEnabled(!disable)
    }
}
