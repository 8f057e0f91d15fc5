/*
 * Shows an LB or RB key icon inside 10px padding: type 2 selects the LB icon and selection
 * background, and any other type selects the RB ones.
 */
package com.samsung.android.game.gametools.gamekeypad.virtualkeysetting.mappingkey

import com.samsung.android.game.gametools.R

import android.content.Context
import android.widget.ImageView

import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet

class LBRBMappingKey(
    context: Context,
    val key: VirtualKeySet.Key
) : AbsMappingKey(context) {

    private val imageView: ImageView = ImageView(context)

    init {
        imageView.isFocusable = false
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setCropToPadding(false)
        if (key.type == 2) {
            imageView.setImageResource(R.drawable.cnf_key_mapping_icon_lb_normal)
        } else {
            imageView.setImageResource(R.drawable.cnf_key_mapping_icon_rb_normal)
        }
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setPadding(10, 10, 10, 10)
    }

    /**
     * Pressing adds the matching selection background on top of the base highlight.
     */
    override fun onDown() {
        super.onDown()
        if (key.type == 2) {
            setBackgroundResource(R.drawable.cnf_key_mapping_lb_select_bg)
        } else {
            setBackgroundResource(R.drawable.cnf_key_mapping_rb_select_bg)
        }
    }

    override fun onMove(dx: Float, dy: Float) {
    }


    override fun onUp() {
        // Once super has dimmed the key, resource 0 clears the selection background so the key
        // returns to its resting look.
        super.onUp()
        setBackgroundResource(0)
    }

}
