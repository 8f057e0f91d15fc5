package app.database

import app.device.LocalRepository
import app.device.RemoteRepository
import app.log.GameLog

// The feature-settings set-up that the Application builds with the local and remote repositories: at start,
// once the user is unlocked, each stored switch of a game feature is written to its secure setting, as the features
// write it when they are toggled.
class InitializationUseCaseImpl(val localRepository: LocalRepository, val remoteRepository: RemoteRepository) {

    fun initializeFeatureSettings() {
        for ((prefKey, settingKey) in FEATURE_SETTINGS) {
            val enabled = localRepository.getSharedPrefsBoolean(prefKey, false)
            GameLog.debugWithTag("InitializationUseCaseImpl", "initializeFeatureSettings: $settingKey: $enabled")
            remoteRepository.putSecureString(settingKey, if (enabled) "1" else "0")
        }
    }

    companion object {
        private val FEATURE_SETTINGS = listOf(
            "pref_setting_auto_brightness_lock_on" to "game_autobrightness_lock",
            "pref_setting_bixby_block_on" to "game_bixby_block",
            "pref_touch_fast_response" to "game_touch_fast_response",
            "pref_setting_edge_touch_lock_on" to "game_edgescreen_touch_lock",
        )
    }
}
