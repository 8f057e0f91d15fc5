/*
 * Shows a fixed area image filling the whole view, with no padding and no background.
 */
package com.samsung.android.game.gametools.gamekeypad.virtualkeysetting.mappingkey

import com.samsung.android.game.gametools.R

import android.content.Context
import android.widget.ImageView

import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet

class AreaMappingKey(
    context: Context,
    val key: VirtualKeySet.Key
) :
    AbsMappingKey(context) {
    init {
        val imageView = ImageView(context)
        imageView.isFocusable = false
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setCropToPadding(false)
        imageView.setImageResource(R.drawable.cnf_keyboard_button_area_normal)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * These empty overrides skip the base calls, so touches never change alpha; only
     * setIsSettingMode highlights or dims this key.
     */
    override fun onDown() {}
    override fun onMove(dx: Float, dy: Float) {}
    override fun onUp() {}
}
