package app.preference

import androidx.preference.Preference

/**
 * A settings controller that handles a switch being toggled (CSwitchPreferenceCompat.changeListener);
 * it sets the new checked state itself.
 */
interface OnPreferenceChangedListener {
    fun onPreferenceChange(pref: Preference, newValue: Any?)
}
