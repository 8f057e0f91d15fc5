/*
 * Concrete lock screen used as a lazy singleton; it names its layer, takes its alpha from settings
 * and applies the FPS cap only when a preference allows.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.manager

import core.GameSettings
import core.PreferenceHelper

import provider.DreamToolsProvider

open class LockScreenManager : BaseLockScreenManager() {
    companion object {
        val instance by lazy {
            LockScreenManager()
        }
    }

    override val layerTitle: CharSequence = "SolteZo Lock Screen"

    override fun doBeforeUnlock() {
        super.doBeforeUnlock()
        DreamToolsProvider.getAltaNor().preferenceManager
    }

    /**
     * The stored setting is a percentage, so 60 gives alpha 0.6.
     */
    override val lockScreenAlpha: Float
        get() = GameSettings.getLockScreenAlphaInt(context) / 100f

    override fun lockFPS() {
        // The preference defaults to true, so the cap applies unless turned off.
        if (PreferenceHelper.getBoolean(context, "pref_fps_control_enable2", true)) {
            super.lockFPS()
        }
    }
}
