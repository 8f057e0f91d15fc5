/*
 * Builds a rounded horizontal pair of text buttons, Close and Save, separated by a thin divider.
 * Taps are passed to a CloseSaveListener, and Save is forwarded only while the saveEnabled flag is
 * true. Whenever either label changes, and once after construction, updateButtonWidth is posted so
 * both buttons end up the same width. setSaveEnabled changes the Save button's enabled state,
 * alpha and colour together.
 */
package com.samsung.android.game.dalrovel.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.game.dalrovel.R
import app.floating.CloseSaveListener

class CloseSaveButton(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs, 0) {

    private val tvClose: TextView
    private val tvSave: TextView
    private val divider: View
    /**
     * Checked by the Save click handler; it is changed only through setSaveEnabled.
     */
    private var saveEnabled: Boolean = true
    private var closeSaveListener: CloseSaveListener? = null
    /**
     * Remembers the last width this class wrote, so updateButtonWidth can tell its own width from
     * one set elsewhere.
     */
    private var appliedWidth: Int = LayoutParams.WRAP_CONTENT

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        background = context.getDrawable(R.drawable.close_save_button_background)

        tvClose = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            text = context.getString(R.string.sesl_secondary_text_action_close)
            // Sets weight 600, non-italic, on the "sec" family using the three-argument
            // Typeface.create.
            typeface = Typeface.create(Typeface.create("sec", Typeface.NORMAL), 600, false)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(context.getColor(R.color.sesl_secondary_text_action_color))
            gravity = Gravity.CENTER
            maxLines = 1
            isSingleLine = true
            isClickable = true
            isFocusable = true
            // Styling happens before the view is added, and it relies only on this layout's
            // context and display density.
            styleButton(this)
        }

        divider = View(context).apply {
            // The divider is 1dp wide and fills the row's height minus 12dp at the top and the
            // bottom.
            layoutParams = LayoutParams(dpToPx(1), LayoutParams.MATCH_PARENT).apply {
                setMargins(0, dpToPx(12), 0, dpToPx(12))
            }
            setBackgroundColor(Color.parseColor("#A3A3A7"))
        }

        tvSave = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            text = context.getString(R.string.sesl_secondary_text_action_mode_action_default)
            typeface = Typeface.create(Typeface.create("sec", Typeface.NORMAL), 600, false)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(context.getColor(R.color.sesl_secondary_text_action_color))
            gravity = Gravity.CENTER
            maxLines = 1
            isSingleLine = true
            isClickable = true
            isFocusable = true
            styleButton(this)
        }

        addView(tvClose)
        addView(divider)
        addView(tvSave)

        tvClose.setOnClickListener { closeSaveListener?.onCloseClicked() }
        tvSave.setOnClickListener { if (isSaveEnabled()) closeSaveListener?.onSaveClicked() }

        // Deferred to the message queue so that sizing runs after construction has finished.
        post { updateButtonWidth() }
    }

    private fun styleButton(btn: TextView) {
        // Both buttons stay at least 48dp in each direction, whatever their text.
        btn.minimumHeight = dpToPx(48)
        btn.minimumWidth = dpToPx(48)
        val content =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dpToPx(20).toFloat()
                setColor(Color.TRANSPARENT)
            }
        val mask =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dpToPx(20).toFloat()
                setColor(Color.WHITE)
            }
        val ripple =
            ColorStateList.valueOf(context.getColor(android.R.color.white) and 0x00FFFFFF or 0x66000000)
        // The white mask only bounds the ripple to the 20dp rounded rectangle, and the transparent
        // content leaves the button see-through until pressed.
        btn.background = RippleDrawable(ripple, content, mask)
    }

    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Truncates toward zero, so at density 2.625 one dp gives 2.625, which becomes 2px.
        return (dp * density).toInt()
    }

    // Gives both buttons the same width, at least 80dp.
    fun updateButtonWidth() {
        // A spec of 0 is UNSPECIFIED, so each button reports its natural width, and minimumWidth
        // from earlier passes counts toward it, so the result is never below the previous
        // finalWidth.
        tvClose.measure(0, 0)
        tvSave.measure(0, 0)
        val maxWidth = maxOf(tvClose.measuredWidth, tvSave.measuredWidth)
        val minWidth = dpToPx(80)
        // At density 3, text widths of 180px and 216px give a maxWidth of 216; since that is below
        // the 240px minimum, both buttons get 240px.
        val finalWidth = if (maxWidth < minWidth) minWidth else maxWidth
        tvClose.minimumWidth = finalWidth
        tvSave.minimumWidth = finalWidth
        (tvClose.layoutParams as? LayoutParams)?.let {
            // Only a WRAP_CONTENT width or one set here earlier is replaced, so an explicit
            // width set elsewhere is kept.
            if (it.width == LayoutParams.WRAP_CONTENT || it.width == appliedWidth) it.width = finalWidth
        }
        (tvSave.layoutParams as? LayoutParams)?.let {
            if (it.width == LayoutParams.WRAP_CONTENT || it.width == appliedWidth) it.width = finalWidth
        }
        // Must be stored after both checks, because the next call compares against it.
        appliedWidth = finalWidth
        requestLayout()
    }

    fun getCloseText(): String = tvClose.text.toString()

    fun getSaveText(): String = tvSave.text.toString()

    override fun isSaveEnabled(): Boolean = saveEnabled

    fun setCloseText(text: String) {
        tvClose.text = text
        // Posted so the width is measured after the new text is in place.
        post { updateButtonWidth() }
    }

    fun setOnCloseSaveClickListener(listener: CloseSaveListener) {
        this.closeSaveListener = listener
    }

    override fun setSaveEnabled(enabled: Boolean) {
        saveEnabled = enabled
        tvSave.isEnabled = enabled
        // A disabled Save is shown at half opacity in gray and white when enabled, which replaces
        // the colour resource set at construction.
        tvSave.alpha = if (enabled) 1f else 0.5f
        tvSave.setTextColor(if (enabled) context.getColor(android.R.color.white) else context.getColor(android.R.color.darker_gray))
    }

    fun setSaveText(text: String) {
        tvSave.text = text
        post { updateButtonWidth() }
    }
}
