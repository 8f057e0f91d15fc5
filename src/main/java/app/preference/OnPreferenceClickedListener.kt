package app.preference

import androidx.preference.Preference

/** A settings controller that handles taps on its preference (CPreference.clickListener). */
interface OnPreferenceClickedListener {
    fun onPreferenceClick(pref: Preference)
}
