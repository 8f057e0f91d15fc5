package com.samsung.android.game.gametools.common.extenstions

import android.widget.CompoundButton
import android.widget.Switch

/**
 * Sets the checked state without notifying a listener, then installs the given listener, which
 * replaces whatever listener was set before.
 */
fun Switch.checkedChangeWithoutListen(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
    setOnCheckedChangeListener(null)
    this.isChecked = checked
    setOnCheckedChangeListener(listener)
}
