/*
 * A checkbox preference drawn with a radio-button widget. A click can only check it, because
 * onClick ignores taps once it is checked, so unchecking has to be done in code.
 */
package com.samsung.android.game.dalrovel.setting.preference.common

import com.samsung.android.game.dalrovel.R

import android.content.Context
import android.util.AttributeSet

import androidx.preference.CheckBoxPreference

class CRadioButtonPreference(context: Context, attrs: AttributeSet) : CheckBoxPreference(context, attrs) {
    init {
        widgetLayoutResource = R.layout.radio_button_preference
    }

    override fun onClick() {
        if (!isChecked) {
            super.onClick()
        }
    }
}
