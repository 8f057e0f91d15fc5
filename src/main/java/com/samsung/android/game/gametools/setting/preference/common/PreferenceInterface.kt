/*
 * Lets a preference take a callback that receives its onBindViewHolder call, with a view holder
 * that may be null.
 */
package com.samsung.android.game.gametools.setting.preference.common

import androidx.preference.PreferenceViewHolder

interface PreferenceInterface {
    fun setPreferenceInterface(preferenceInterface: Preference?)
    interface Preference {
        fun onBindViewHolder(holder: PreferenceViewHolder?)
    }
}
