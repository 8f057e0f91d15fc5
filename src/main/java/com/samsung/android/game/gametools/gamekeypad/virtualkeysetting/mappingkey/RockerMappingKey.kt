/*
 * Draws a joystick key: a ring background with a stick image centered in a full-size
 * ConstraintLayout. onDown swaps in the selected stick, onMove shifts the stick by the finger
 * offset clamped to a circle, and onUp restores the central icon and recenters it. Type 0 uses the
 * left drawables, and any other type uses the right ones.
 */
package com.samsung.android.game.gametools.gamekeypad.virtualkeysetting.mappingkey

import app.log2.AppLog

import com.samsung.android.game.gametools.R.drawable as GameMuteToast

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet

import kotlin.math.sqrt

class RockerMappingKey(
    context: Context,
    val key: VirtualKeySet.Key
) : AbsMappingKey(context) {

    private val imageView: ImageView = ImageView(context)
    private val container: ConstraintLayout

    init {
        imageView.isFocusable = false
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setCropToPadding(false)
        if (key.type == 0) {
            imageView.setImageResource(GameMuteToast.cnf_op_left_rocker_central_icon)
        } else {
            imageView.setImageResource(GameMuteToast.cnf_op_right_rocker_central_icon)
        }
        container = ConstraintLayout(context)
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Constraints to the parent on all sides, with percent sizes, center the stick at 65.72%
        // of the container. Since (1 − 0.6572) / 2 = 0.1714, which is the move limit in onMove, at
        // full tilt the stick edge meets the key edge vertically.
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        );
        lp.startToStart = 0
        lp.topToTop = 0
        lp.endToEnd = 0
        lp.bottomToBottom = 0

        lp.matchConstraintPercentHeight = 0.6572f
        lp.matchConstraintPercentWidth = 0.6572f

        container.addView(imageView, lp)
        setClipChildren(false)

        if (key.type == 0) {
            setBackgroundResource(GameMuteToast.cnf_op_left_rocker_bg)
        } else {
            setBackgroundResource(GameMuteToast.cnf_op_right_rocker_bg)
        }
    }


    override fun onDown() {
        super.onDown()
        if (key.type == 0) {
            imageView.setImageResource(GameMuteToast.cnf_op_left_rocker_selected_stick)
        } else {
            imageView.setImageResource(GameMuteToast.cnf_op_right_rocker_selected_stick)
        }

    }

    /**
     * Example with mappingH 200, where the limit is 34.28: dx 10, dy 0 is applied as is. dx 30, dy
     * 40 (d 50) scales by 0.6856 to 20.57, 27.42, keeping the direction at the limit length.
     */
    override fun onMove(dx: Float, dy: Float) {
        AppLog.print("onMove dx:$dx dy:$dy")
        val d =
            sqrt(((dy * dy + dx * dx).toDouble())).toFloat()
        // The stick may move at most 17.14% of the key height from the center.
        if (d < key.mappingH * 0.1714f) {
            imageView.translationX = dx
            imageView.translationY = dy
        } else {
            val ratio = key.mappingH * 0.1714f / d
            val ttx = dx * ratio
            val tty = dy * ratio
            imageView.translationX = ttx
            imageView.translationY = tty
        }
    }


    override fun onUp() {
        super.onUp()
        if (key.type == 0) {
            imageView.setImageResource(GameMuteToast.cnf_op_left_rocker_central_icon)
        } else {
            imageView.setImageResource(GameMuteToast.cnf_op_right_rocker_central_icon)
        }
        imageView.translationX = 0f
        imageView.translationY = 0f
    }
}
