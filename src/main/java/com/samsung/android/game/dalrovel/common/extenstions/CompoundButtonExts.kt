package com.samsung.android.game.dalrovel.common.extenstions

import android.widget.CompoundButton

/**
 * Shows a stored state on a switch without reporting it as a user change: the listener is detached
 * while the state is set, then attached again.
 */
fun setChecked(button: CompoundButton, isChecked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
    button.setOnCheckedChangeListener(null)
    button.isChecked = isChecked
    button.setOnCheckedChangeListener(listener)
}
