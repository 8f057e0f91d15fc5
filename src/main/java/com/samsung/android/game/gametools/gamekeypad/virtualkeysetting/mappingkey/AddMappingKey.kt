/*
 * Shows a key-mapping icon that fills the view inside 10px padding and gains a selection
 * background while pressed.
 */
package com.samsung.android.game.gametools.gamekeypad.virtualkeysetting.mappingkey

import com.samsung.android.game.gametools.R.drawable as GameMuteToast

import android.content.Context
import android.widget.ImageView

import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet

class AddMappingKey(
    context: Context,
    val key: VirtualKeySet.Key
) :
    AbsMappingKey(context) {
    private val imageView: ImageView = ImageView(context)

    init {
        imageView.isFocusable = false
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setCropToPadding(false)
        val type = key.type
        val id = key.id
        var drawableId = GameMuteToast.cnf_key_mapping_icon_1
        // Only type 4 picks its icon by id, through reflection on the drawable class: id 3 looks
        // up cnf_key_mapping_icon_3. Any failure, such as a missing field, prints the stack trace
        // and falls back to icon 1.
        if (type == 4) {
            drawableId = try {
                val field = GameMuteToast::class.java.getField("cnf_key_mapping_icon_$id")
                field.getInt(null)
            } catch (e: Exception) {
                e.printStackTrace()
                GameMuteToast.cnf_key_mapping_icon_1
            }
        }
        imageView.setImageResource(drawableId)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setPadding(10, 10, 10, 10)
    }

    override fun onDown() {
        super.onDown()
        setBackgroundResource(GameMuteToast.cnf_key_mapping_add_select_bg)
    }

    override fun onMove(dx: Float, dy: Float) {}

    override fun onUp() {
        super.onUp()
        // Once super has dimmed the key, resource 0 removes the selection background.
        setBackgroundResource(0)
    }
}
