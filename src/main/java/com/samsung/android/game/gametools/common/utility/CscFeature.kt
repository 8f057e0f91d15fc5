/*
 * Reads two CSC feature values once, when the object first loads, through one SemCscFeature
 * instance.
 */
package com.samsung.android.game.gametools.common.utility

import com.samsung.android.feature.SemCscFeature

object CscFeature {
    private val instance by lazy {
        SemCscFeature.getInstance()
    }

    val DISABLE_BIXBY = instance.getBoolean("CscFeature_Common_DisableBixby", false)

    /**
     * True when any ';'-separated policy entry contains the gesture token, so an empty default
     * yields false.
     */
    val SAMSUNG_GESTURE_AS_DEFAULT = instance
        .getString("CscFeature_SystemUI_ConfigNavigationBarPolicy", "")
        .split(";").any {
            it.contains("DefaultBottomGesture")
        }
}
