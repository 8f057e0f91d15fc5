/*
 * Base view for mapping keys that dims to alpha 0.34 when idle and shows full alpha while touched
 * or in setting mode; subclasses draw the key and may extend onDown and onUp.
 */
package com.samsung.android.game.gametools.gamekeypad.virtualkeysetting.mappingkey

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class AbsMappingKey @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var isSettingMode = false

    fun setIsSettingMode(mode: Boolean) {
        isSettingMode = mode
        if (mode) highLight() else reset()
    }

    abstract fun onMove(dx: Float, dy: Float)

    open fun onDown() {
        highLight()
    }

    open fun onUp() {
        reset()
    }

    /**
     * In setting mode, alpha stays at 1.0 after onUp.
     */
    fun reset() {
        if (!isSettingMode) {
            alpha = 0.34f
        }
    }

    fun highLight() {
        alpha = 1.0f
    }
}
