/*
 * Toggles the labs max-boost switch, which mirrors the secure setting allow_more_heat_value.
 * Binding reads that setting with 0 as the default, so a missing value shows the switch off. A
 * change flips the switch itself. Turning it off writes 0 to the setting, and turning it on binds
 * through GosQueryUtil with a GppStateTask handed a main-looper Handler. Failures in the change
 * path are logged, and the change is still reported as handled.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import app.game.setting.GppStateTask
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import java.io.Serializable
import log.Logger
import app.boost.BindResult

class LabsMaxBoostPreferenceController(
    context: Context,
    lifecycle: Lifecycle
) : PreferenceController<CSwitchPreferenceCompat>(context, lifecycle), Preference.OnPreferenceChangeListener {

    val summary: String = context.getString(R.string.SS_LABS_MAX_BOOST)

    override fun initPreference(preference: Preference) {
        (preference as CSwitchPreferenceCompat).let {
            it.onPreferenceChangeListener = this
            val ctx = it.context
            // Any nonzero value counts as on; for example, 1 checks the switch, while 0 or an
            // absent setting leaves it unchecked.
            it.isChecked =
                Settings.Secure.getInt(ctx.contentResolver, "allow_more_heat_value", 0) != 0
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        try {
            (this.preference as CSwitchPreferenceCompat).let { switchPreferenceCompat ->
                val ctx = switchPreferenceCompat.context
                // This flips the shown state rather than reading newValue, so the branches below
                // act on the state after the flip.
                switchPreferenceCompat.isChecked = !switchPreferenceCompat.isChecked
                // Binding happens only when the toggle ends up on. Turning it off clears the
                // stored heat value.
                if (!switchPreferenceCompat.isChecked) {
                    // Writing to Settings.Secure needs a permission granted to the app; if it is
                    // refused, the thrown SecurityException lands in the catch below.
                    Settings.Secure.putInt(ctx.contentResolver, "allow_more_heat_value", 0)
                }
                if (switchPreferenceCompat.isChecked) {
                    val bindWithEndAction = GosQueryUtil.bindWithEndAction(
                        ctx,
                        Handler(Looper.getMainLooper()),
                        GppStateTask(GosQueryUtil, 0)
                    )
                    // Only a FAILED result is logged; other BindResult values pass silently.
                    if (bindWithEndAction == BindResult.FAILED) {
                        Logger.error("bindWithEndAction: RESPONSE fail")
                    }
                }
                Logger.info(tag, "checked changed: ${switchPreferenceCompat.isChecked}")
            }
        } catch (e: Throwable) {
            Logger.exception(e)
        }
        return true
    }

    override fun getPreferenceKey(): String {
        return summary
    }
}
