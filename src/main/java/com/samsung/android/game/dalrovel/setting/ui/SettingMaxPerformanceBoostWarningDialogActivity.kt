/*
 * Shows a warning dialog as soon as the activity is created. Confirming calls
 * GameSettingsUtil.setMaxPerformanceBoostEnabled with true and stores "BOOST" as a preference
 * string, while cancelling passes no handler of its own.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.os.Bundle
import com.samsung.android.game.dalrovel.R
import app.boost.GameSettingsUtil
import com.samsung.android.game.dalrovel.common.utility.PreferenceStore
import com.samsung.android.game.dalrovel.solradex.activity.AbstractDialogActivity
import app.log2.AppLog

/**
 * MaxPerformanceBoost Warning Dialog.
 */
class SettingMaxPerformanceBoostWarningDialogActivity: AbstractDialogActivity() {

    companion object {
        private const val TAG = "SettingMaxPerformanceBoostWarningDialogActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        show()
    }

    override fun show() {
        AppLog.debug(TAG, "show")
        // If the inherited builder is null, show returns here and no dialog appears.
        val dialogBuilder = dialogBuilder ?: return
        dialogBuilder.setTitle(getString(R.string.TEMP_MAX_BOOST_DIALOG_TITLE))
        dialogBuilder.setMessage(getString(R.string.TEMP_MAX_BOOST_DIALOG_BODY))
        // This class changes settings only in this handler, so nothing is written until the user
        // confirms.
        dialogBuilder.setPositiveButton(getString(R.string.DREAM_GH_BUTTON_OK_8)) { _, _ ->
            AppLog.info(TAG, "MaxPerformanceBoost: OK button clicked.")
            val context = dialogBuilder.context
            GameSettingsUtil.setMaxPerformanceBoostEnabled(context, true)
            // Runs after the boost flag call and records the mode as the fixed string "BOOST"
            // under this key.
            PreferenceStore.putString(context, "pref_performance_mode_value_for_sa", "BOOST")
        }
        // A null listener means this class writes nothing on cancel.
        dialogBuilder.setNegativeButton(getString(R.string.DREAM_GH_BUTTON_CANCEL_22), null)
        dialogBuilder.createDialogAndShow()
        AppLog.info(TAG, "createDialogAndShow")
    }
}
