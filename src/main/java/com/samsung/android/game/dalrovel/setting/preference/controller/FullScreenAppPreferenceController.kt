/*
 * Shows a settings entry that opens the system full-screen apps settings. The entry is visible
 * only when full-screen switching is supported, those settings are reachable, and calledFromXCloud
 * has not been called. Visibility is computed in initPreference and again on every resume, so
 * calledFromXCloud takes effect at the next of those. A click opens the settings and reports an
 * event through SAToolsUtil.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.gametools.common.utility.AspectRatioUtil
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference

/**
 * Display preferences to go to the full-screen app switch screen.
 */
class FullScreenAppPreferenceController constructor(
    context: Context,
    lifecycle: Lifecycle
) : PreferenceController<CPreference>(context, lifecycle),
    Preference.OnPreferenceClickListener {

    private val key = context.getString(R.string.setting_key_full_screen_app)
    /**
     * Once calledFromXCloud sets this, nothing clears it, so the entry stays hidden for this
     * controller's lifetime.
     */
    private var isXCloud: Boolean = false

    override fun getPreferenceKey(): String {
        return key
    }

    private fun isAvailable(): Boolean {
        return AspectRatioUtil.isFullScreenSwitchingSupported() &&
                AspectRatioUtil.isFullScreenAppsSettingsAvailable(context) &&
                !isXCloud
    }

    override fun initPreference(preference: Preference) {
        (preference as CPreference).run {
            onPreferenceClickListener = this@FullScreenAppPreferenceController
            setPreferenceVisible(isAvailable())
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        AspectRatioUtil.goToFullScreenAppsSettings(context)
        SAToolsUtil.sendEventToSA(
            "905",
            "9020"
        )
        // Returning true marks the click as handled.
        return true
    }

    /**
     * Re-evaluates availability on each resume, so changes made while the screen was paused show
     * up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        setPreferenceVisible(isAvailable())
    }

    fun calledFromXCloud() {
        isXCloud = true
    }
}
