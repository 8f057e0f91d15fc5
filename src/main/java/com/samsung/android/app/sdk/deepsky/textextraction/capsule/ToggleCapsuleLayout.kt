/*
 * Builds one square, toggle-style capsule from the capsule_toggle layout and switches the
 * background layer of its inner layout's RippleDrawable between an on drawable and an off
 * drawable. Construction sets the size, inflates the child, caches its views, wires a click
 * handler and applies the initial isChecked state through updateCapsule. A click calls offListener
 * when isChecked is true and onListener otherwise, then loads the other background.
 */
package com.samsung.android.app.sdk.deepsky.textextraction.capsule

import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import color.CapsuleColor
import res.DimenRes
import res.DrawableRes
import res.IdRes
import res.LayoutRes
import util.PackageUtils

class ToggleCapsuleLayout(
    context: Context?,
    private val iconUri: Uri,
    val title: String,
    var isChecked: Boolean,
    private var defaultCapsuleColor: CapsuleColor
) : LinearLayout(context) {

    /**
     * These are assigned during inflation in initViews, and reading one before that throws.
     */
    private lateinit var layout: LinearLayout
    private lateinit var textView: TextView
    private lateinit var imageView: ImageView

    /**
     * Both listeners are optional; which one fires depends on isChecked at the moment of the
     * click.
     */
    var onListener: OnClickListener? = null
    var offListener: OnClickListener? = null

    companion object {
        private const val TAG = "ToggleCapsuleLayout"
    }

    init {
        initViews()
    }

    private fun initViews() {
        // Width and height both use the action-view-height dimension, and capsule_spacing adds a
        // right margin between neighbouring capsules.
        layoutParams = LinearLayout.LayoutParams(
            context.resources.getDimensionPixelSize(DimenRes.capsule_extract_text_action_view_height),
            context.resources.getDimensionPixelSize(DimenRes.capsule_extract_text_action_view_height)
        ).apply {
            setMargins(
                0, 0,
                context.resources.getDimensionPixelSize(DimenRes.capsule_spacing), 0
            )
        }

        // Inflating with a null parent ignores the root's own layout params, and addView then
        // attaches the view as this layout's child.
        val view = View.inflate(
            context,
            LayoutRes.capsule_toggle,
            null
        ).apply {
            layout = findViewById<LinearLayout>(IdRes.capture_ai_bottom_action)
            textView = findViewById<TextView>(IdRes.capture_ai_bottom_action_text)
            imageView = findViewById<ImageView>(IdRes.capture_ai_bottom_action_icon)

            // The click listener goes on the inflated child, not on this outer layout.
            setOnClickListener { v: View ->
                onClick(v)
            }
        }

        addView(view)
        // This must run after layout is assigned, because updateCapsule reads layout.background.
        updateCapsule(isChecked)
    }

    /**
     * If the background is null or the drawable fails to load, the background is left as it is.
     */
    private fun onClick(v: View) {
        if (isChecked) {
            offListener?.onClick(v)
            (layout.background as RippleDrawable?)?.let { drawable ->
                PackageUtils.loadDrawable(
                    context,
                    DrawableRes.capsule_icon_background
                )?.let {
                    drawable.setDrawableByLayerId(IdRes.action_capsule_layout_background_item, it)
                }
            }
        } else {
            onListener?.onClick(v)
            (layout.background as RippleDrawable?)?.let { drawable ->
                PackageUtils.loadDrawable(
                    context, DrawableRes.capsule_toggle_on_background
                )?.let {
                    drawable.setDrawableByLayerId(IdRes.action_capsule_layout_background_item, it)
                }
            }
        }
    }

    /**
     * This requires layout's background to be a RippleDrawable; mutate() keeps the loaded
     * drawable's state from being shared with other users of the same resource.
     */
    fun updateCapsule(isChecked: Boolean) {
        if (isChecked) {
            PackageUtils.loadDrawable(
                context, DrawableRes.capsule_toggle_on_background
            )?.mutate()?.let {
                (layout.background as RippleDrawable)
                    .setDrawableByLayerId(IdRes.action_capsule_layout_background_item, it)
            }
        } else {
            PackageUtils.loadDrawable(
                context,
                DrawableRes.capsule_icon_background
            )?.mutate()?.let {
                (layout.background as RippleDrawable)
                    .setDrawableByLayerId(IdRes.action_capsule_layout_background_item, it)
            }
        }
    }
}
