package com.samsung.android.game.dalrovel.setting.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.log.GameLog
import app.settings.LoadPackagesEvent

/**
 * Result callback of the settings screens' launchers; kind picks the screen that target is.
 * Kind 2: the popup-apps order screen, back from the app selection. Result 1000 (selection submitted)
 * reloads the list. Kind 3: the main settings screen, which fetches its data again in onResume, so
 * the result needs nothing more here.
 */
class ActivityResultHandler(private val kind: Int, private val target: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            2 -> {
                val activity = target as SettingEditOrderPopupAppsActivity
                GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "activityResult: ${result.resultCode}")
                if (result.resultCode == 1000) {
                    activity.viewModel.handleIntent(LoadPackagesEvent(false))
                }
            }
            else -> {}
        }
    }
}
