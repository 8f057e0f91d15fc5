/*
 * Builds the state for a utility settings screen from device environment flags and stored
 * preferences. While doing so it corrects and re-saves a stored touch lock mode that the device
 * cannot use right now. It also builds the list of lock modes offered in the UI. The second init
 * block reads isGameModeState, so that property must stay declared above it. Two coroutines are
 * launched on their own Dispatchers.Default scopes, and their Jobs are kept in jobs so that
 * onCleared can cancel them.
 */
package com.samsung.android.game.dalrovel.domain

import app.device.DeviceEnvironments
import app.device.LocalRepository
import data.PlatformStatusManager

import tasks.UtilityCollectBlock
import tasks.UtilityObserveBlock

import app.navigationbar.ScreenRecordingHelper

import setting.Idle
import setting.TipCardVisibility

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Job

import livedata.ValueLiveData

import log.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

class SettingUtilityViewModel(
    val deviceEnvironments: DeviceEnvironments,
    val platformStatusManager: PlatformStatusManager,
    val localRepository: LocalRepository,
    screenRecordingHelper: ScreenRecordingHelper
) : ViewModel() {

    /**
     * Holds the Jobs launched at the end of init. They are cancelled and removed in onCleared.
     */
    val jobs: ArrayList<Job> = ArrayList()

    init {
        Logger.debug("SettingUtilityViewModel", "init: +")
    }

    /**
     * Each of these three holders takes the current value of its environment flow once, at
     * construction.
     */
    val isGameModeState = ValueLiveData(deviceEnvironments.isGameMode.value, 0)
    val isScreenRecordingState = ValueLiveData(deviceEnvironments.isScreenRecording.value, 0)
    val isGameLauncherState = ValueLiveData(deviceEnvironments.isGameLauncher.value, 0)

    /**
     * The lambda given to addSource runs with the new game mode flag on each change of
     * isGameModeState, but only while this mediator has an active observer.
     */
    val gameModeDisabledState = MediatorLiveData<Boolean>().apply {
        l(!isGameModeState.d())
        addSource(isGameModeState) { isGameMode ->
            l(!isGameMode)
        }
    }

    val isScreenRecordingSupported: Boolean
    val screenshotFormat: Int

    val isScreenRecordingAvailable: Boolean
    val autoScreenTouchLockTime: Int
    val screenLockOptions: ValueLiveData<ArrayList<Int>>
    val screenTouchLockMode: Int
    val screenshotResolution: Int
    var fpsControlEnabled: Boolean

    val gestureModeOption: ValueLiveData<Int>
    val barModeOption: ValueLiveData<Int>

    init {
        val hideSettingsTipCardForGameModeState = ValueLiveData<Any>(Idle, 0)

        MediatorLiveData<Boolean>().apply {
            l(!platformStatusManager.isRestricted() && isScreenRecordingState.d())
            addSource(isScreenRecordingState) { isScreenRecording ->
                l(!platformStatusManager.isRestricted() && isScreenRecording)
            }
        }

        isScreenRecordingSupported = deviceEnvironments.isScreenRecordingSupported.value
        // screenshotFormatOptions lives in the companion object, so removing element 1 changes it
        // for every instance for the rest of the process. Removing it again later does nothing.
        // The stored format is forced to 0 at the same time.
        if (!isScreenRecordingSupported) {
            screenshotFormatOptions.remove(1)
            localRepository.putSharedPrefsInt("setting_screen_shot_format", 0)
        }
        // Read after the possible reset above, so on a device without screen recording this yields
        // 0.
        screenshotFormat = localRepository.getSharedPrefsInt("setting_screen_shot_format", 0)
        isScreenRecordingAvailable = screenRecordingHelper.isRecordingAvailable()
        // The default of 180 is one of the values in autoLockTimeOptions.
        autoScreenTouchLockTime = localRepository.getSharedPrefsInt(
            "pref_setting_auto_screen_touch_lock_time",
            180
        )

        // A stored mode that can't be used now is replaced and the replacement is saved
        screenTouchLockMode = run {
            var actualMode = localRepository.getPreferenceStore().touchLockMode.value
            // Mode 2 needs fixing when recording is unavailable. Mode 4 needs fixing when the
            // environment says screen recording is off. No other mode sets needFix.
            val needFix =
                if (actualMode != 2) {
                    actualMode == 4 && !deviceEnvironments.isScreenRecording.value
                } else {
                    !screenRecordingHelper.isRecordingAvailable()
                }

            // Each correction saves its replacement so the stored mode stays in step. Example:
            // stored mode 3, touch lock restricted, and isGameModeState true gives 1, which is
            // saved and used. Stored mode 0 while in game mode also becomes 1. Every other mode is
            // kept as it is.
            if (needFix) {
                val fixedMode = if (isGameModeState.d()) 1 else 0
                localRepository.setScreenTouchLockMode(fixedMode)
                actualMode = fixedMode
            } else if (actualMode == 3 && deviceEnvironments.isTouchLockModeRestricted.value) {
                val fixedMode = if (isGameModeState.d()) 1 else 0
                localRepository.setScreenTouchLockMode(fixedMode)
                actualMode = fixedMode
            } else if (actualMode == 0 && isGameModeState.d()) {
                localRepository.setScreenTouchLockMode(1)
                actualMode = 1
            }
            actualMode
        }

        // The default of 100 is the first entry of screenshotResolutionOptions.
        screenshotResolution = localRepository.getSharedPrefsInt(
            "pref_setting_screen_shot_resolution",
            100
        )
        localRepository.getSharedPrefsBoolean(
            "pref_setting_popup_window_panel_on",
            true
        )
        fpsControlEnabled = localRepository.getSharedPrefsBoolean(
            "pref_fps_control_enable2",
            true
        )

        gestureModeOption = ValueLiveData(localRepository.getSharedPrefsInt("pref_access_game_panel_in_gesture_mode_option", 0), 0)
        barModeOption = ValueLiveData(localRepository.getSharedPrefsInt("pref_access_game_panel_in_bar_mode_option", 1), 0)

        ValueLiveData(localRepository.getSharedPrefsBoolean("pref_shortcut_bar_is_enabled", false), 0)

        // Follows the same rules as the correction above: 0 is left out in game mode and 3 is left
        // out when touch lock is restricted. Example: game mode on and restricted gives [1, 2, 9],
        // while neither gives [0, 3, 1, 2, 9].
        screenLockOptions = ValueLiveData(
            ArrayList<Int>().apply {
                if (!isGameModeState.d()) {
                    add(0)
                }
                if (!deviceEnvironments.isTouchLockModeRestricted.value) {
                    add(3)
                }
                add(1)
                add(2)
                add(9)
            },
            0
        )

        val shouldHideSettingsTip = localRepository.getSharedPrefsBoolean(
            "pref_hide_settings_tip_card_for_game_mode",
            false
        )
        Logger.debug(
            "SettingUtilityViewModel",
            "KEY_HIDE_SETTINGS_TIP_CARD_FOR_GAME_MODE: hide=$shouldHideSettingsTip"
        )
        ValueLiveData(shouldHideSettingsTip, 0)

        hideSettingsTipCardForGameModeState.i(TipCardVisibility(shouldHideSettingsTip))

        val dispatcher = Dispatchers.Default

        // Both blocks get this ViewModel while init is still running. Neither job is tied to
        // viewModelScope, so each is cancelled only through jobs.
        jobs.add(
            CoroutineScope(dispatcher).launch(block = UtilityCollectBlock(this, null))
        )

        jobs.add(
            CoroutineScope(dispatcher).launch(block = UtilityObserveBlock(this, null))
        )

    }

    /**
     * Cancels the Jobs kept in jobs before the base cleanup, then empties the list so no Job stays
     * referenced.
     */
    override fun onCleared() {
        jobs.forEach { it.cancel() }
        jobs.clear()
        super.onCleared()
    }

    /**
     * These option arrays are shared by every instance. screenshotFormatOptions is mutable and is
     * changed in init.
     */
    companion object {
        val autoLockTimeOptions = intArrayOf(15, 30, 60, 120, 180, 300, 600, -100)
        val screenshotResolutionOptions = intArrayOf(100, 50, 25)
        val screenshotFormatOptions = arrayListOf(0, 1)
    }
}
