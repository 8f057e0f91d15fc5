/*
 * Keeps a GridLayoutManager's span count in step with the display rotation, asking a span provider
 * for the count to use. setupAutoSpan builds the AutoSpanConfig, records the current rotation and
 * posts updateSpanCount. onAttachedToWindow reads the rotation again and applies the provider's
 * count. Both paths need spanConfig to be set and the layout manager to be a GridLayoutManager,
 * and they share the stored orientation.
 */
package com.samsung.android.game.dalrovel.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Display
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.android.game.dalrovel.common.view.NonScrollRecyclerView
import app.floating.AutoSpanConfig
import app.floating.GridSpanProvider
import app.log.GameLog

class AutoSpanGridRecyclerView(context: Context, attrs: AttributeSet) : NonScrollRecyclerView(context, attrs) {
    companion object {
        private const val TAG = "AutoSpanGridRecyclerView"
    }

    /**
     * Stays null until setupAutoSpan runs, and while it is null both span methods do nothing.
     */
    var spanConfig: AutoSpanConfig? = null
    /**
     * -1 means no rotation is known; it is also used when the rotation lookup yields null.
     */
    private var orientation = -1

    fun setupAutoSpan(
        widthDp: Int,
        sm: Int,
        md: Int,
        expanded: Int,
        extraLarge: Int
    ) {
        // The values reach GridSpanProvider in the order expanded, extraLarge, sm, md, widthDp,
        // which differs from this method's parameter order.
        spanConfig = AutoSpanConfig(
            "AutoSpanGrid",
            GridSpanProvider(this, expanded, extraLarge, sm, md, widthDp)
        )
        itemAnimator = null
        @Suppress("DEPRECATION")
        orientation = getDisplayRotation(context.display) ?: -1
        // Posting defers the update to a later pass of the UI message loop, so a layout manager
        // assigned after this call is still found.
        post(::updateSpanCount)
    }

    // Prefers the hidden real rotation and falls back to the public rotation.
    @Suppress("DEPRECATION")
    private fun getDisplayRotation(display: Display): Int? {
        return try {
            // getMethod finds only public methods; any failure, including a missing method, ends
            // in the catch below.
            val m = Display::class.java.getMethod("getRealRotation")
            m.isAccessible = true
            m.invoke(display) as Int?
        } catch (e: Exception) {
            GameLog.errorWithThrowable(TAG, e)
            display.rotation
        }
    }

    fun updateSpanCount() {
        val config = spanConfig ?: return
        val newSpanCount = config.orientationSpanProvider
            .spanCountFor(orientation)
            .coerceIn(1, Int.MAX_VALUE)
        val lm = layoutManager as? GridLayoutManager
        if (lm != null) {
            val spanCount = lm.spanCount
            if (spanCount != newSpanCount) {
                lm.spanCount = newSpanCount
                GameLog.debugWithTag(TAG, "${config.tag}: spanCount set by OrientationSpanProvider from $spanCount to $newSpanCount (orientation: $orientation)")
            }
            // Relayout is requested here even when the count did not change.
            requestLayout()
        } else {
            GameLog.warnWithTag(TAG, "${config.tag}: LayoutManager is not GridLayoutManager")
        }
    }

    private fun applyLayoutForOrientation() {
        @Suppress("DEPRECATION")
        val rotation = getDisplayRotation(context.display) ?: -1
        val provider = spanConfig?.orientationSpanProvider
        val lm = layoutManager as? GridLayoutManager
        if (provider == null || lm == null) {
            GameLog.debugWithTag(TAG, "applyLayoutForOrientation: orientation=$rotation (no OrientationSpanProvider)")
            return
        }
        // The stored orientation changes only when a provider and a grid manager both exist.
        orientation = rotation
        val newSpanCount = provider.spanCountFor(rotation).coerceIn(1, Int.MAX_VALUE)
        if (lm.spanCount != newSpanCount) {
            lm.spanCount = newSpanCount
            GameLog.debugWithTag(TAG, "${spanConfig!!.tag}: spanCount set in applyLayoutForOrientation to $newSpanCount (orientation: $orientation)")
            // Unlike updateSpanCount, this method requests layout only when the count actually
            // changed.
            requestLayout()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyLayoutForOrientation()
    }
}
