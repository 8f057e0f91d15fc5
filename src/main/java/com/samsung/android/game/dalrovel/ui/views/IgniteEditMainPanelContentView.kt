/*
 * A ConstraintLayout that re-lays out its children whenever the display rotation it reads differs
 * from the last one it applied. Both onAttachedToWindow and onConfigurationChanged read the
 * rotation with currentRotation and pass it to applyOrientation. applyOrientation reinstalls the
 * insets listener on backgroundLayout and resizes a few child views. It then applies one of four
 * lazily built ConstraintSets, chosen by rotation, by whether the navigation bar is hidden and by
 * whether the display is built in. The orientation field is the only state kept between calls, and
 * it suppresses repeated work for the same rotation.
 */
package com.samsung.android.game.dalrovel.ui.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Display
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.floating.ConstraintSetFactory
import app.floating.WindowInsetsHandler
import app.log.GameLog
import app.ui.style.isBuiltInDisplay
import app.ui.style.isNavigationBarHidden
import app.util.ContextUtils.dpToPx
import com.samsung.android.game.dalrovel.R

/**
 * Custom view that manages layout constraints based on display rotation and system bar visibility.
 * Responsible for applying correct ConstraintSets and window insets handling
 * across portrait, landscape, and large built-in displays.
 */
class IgniteEditMainPanelContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    // Factory to generate ConstraintSet based on different layout conditions
    private val portraitConstraintSet by lazy(ConstraintSetFactory(this, context, 0) as () -> ConstraintSet)

    /**
     * Applied only for rotation 90 or 270 when the navigation bar is shown; like the other three
     * sets, it is created on first use.
     */
    private val landscapeConstraintSet by lazy(ConstraintSetFactory(this, context, 1) as () -> ConstraintSet)

    /**
     * Applied only for rotation 0 or 180 when the navigation bar is hidden.
     */
    private val largeScreenPortConstraint by lazy(ConstraintSetFactory(this, context, 2) as () -> ConstraintSet)

    /**
     * Applied only for rotation 90 or 270 when the navigation bar is hidden.
     */
    private val largeScreenLandConstraint by lazy(ConstraintSetFactory(this, context, 3) as () -> ConstraintSet)

    /**
     * When non-null, it receives a new WindowInsetsHandler on every rotation change. If it is
     * assigned after attach, it gets no listener until the rotation next changes.
     */
    var backgroundLayout: FrameLayout? = null

    /**
     * The last rotation passed through applyOrientation. It starts at -1, so a null rotation
     * (mapped to -1) is skipped until a real rotation has been applied once.
     */
    private var orientation: Int = -1

    /**
     * Applies layout changes based on the specified display rotation.
     * Also updates view sizes, margins, and minimum widths conditionally for large screens
     * or when the navigation bar is hidden.
     */
    private fun applyOrientation(orientation: Int) {
        // The early return also skips the insets listener, so an unchanged rotation never rebinds
        // backgroundLayout.
        if (this.orientation == orientation) {
            GameLog.debugWithTag(TAG, "Orientation unchanged, skipping layout update")
            return
        }
        // The handler is built with the new rotation and this view, so the listener is replaced
        // instead of reused.
        backgroundLayout?.let { layout ->
            ViewCompat.setOnApplyWindowInsetsListener(layout, WindowInsetsHandler(orientation, this))
        }
        // Cached before the when, so an unrecognised rotation that reaches the else branch is
        // remembered too.
        this.orientation = orientation
        when (orientation) {
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                GameLog.debugWithTag(TAG, "Applying Landscape constraints")
                //Modify the min width
                val editButton = findViewById<AppCompatButton>(R.id.ignite_edit_button)
                // Both landscape branches use a 100 dp minimum width for the edit button.
                editButton.minWidth = dpToPx(editButton.context, 100)
                // A hidden navigation bar selects the large-screen set; the built-in check only
                // changes the sizes used.
                if(isNavigationBarHidden(context)){
                    if(isBuiltInDisplay(context)){
                        //Modify the main width and height
                        val containerLayout = findViewById<ConstraintLayout>(R.id.container_layout)
                        containerLayout.apply {
                            val params = layoutParams
                            // On the built-in display the container is fixed at 310 x 362 dp in
                            // both rotations.
                            params.width = dpToPx(context, 310)
                            params.height = dpToPx(context, 362)
                            layoutParams = params
                        }
                        //Offset for the paddings
                        val settingOffset = findViewById<View>(R.id.ignite_setting_offset)
                        settingOffset.apply {
                            val params = layoutParams as ViewGroup.MarginLayoutParams
                            // The receiver is qualified because a bare context inside apply would
                            // resolve to the offset view's own context. Landscape uses 40 dp here
                            // and portrait uses 50 dp.
                            params.marginEnd = dpToPx(this@IgniteEditMainPanelContentView.context, 40)
                            layoutParams = params
                        }
                    }else{
                        val containerLayout = findViewById<ConstraintLayout>(R.id.container_layout)
                        containerLayout.apply {
                            val params = layoutParams
                            params.width = dpToPx(context, 370)
                            params.height = dpToPx(context, 429)
                            layoutParams = params
                        }
                        val detailsLayout = findViewById<ConstraintLayout>(R.id.ignite_details_layout)
                        detailsLayout.apply {
                            // Landscape allows a 541 dp details width, while the same case in
                            // portrait allows 355 dp.
                            maxWidth = dpToPx(context, 541)
                        }
                    }
                    // The size changes above are made first, and then the constraint set is
                    // applied.
                    largeScreenLandConstraint.applyTo(this)
                }else{
                    val containerLayout = findViewById<ConstraintLayout>(R.id.container_layout)
                    containerLayout.apply {
                        val params = layoutParams
                        params.width = dpToPx(context, 320)
                        // A size of 0 is match-constraints in ConstraintLayout, so the height
                        // comes from the landscape constraints while the width is fixed at 320 dp.
                        params.height = dpToPx(context, 0)
                        layoutParams = params
                    }
                    landscapeConstraintSet.applyTo(this)
                }
            }
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                GameLog.debugWithTag(TAG, "Applying Portrait constraints")
                if(isNavigationBarHidden(context)){
                    if(isBuiltInDisplay(context)){
                        //Modify the main width and height
                        val containerLayout = findViewById<ConstraintLayout>(R.id.container_layout)
                        containerLayout.apply {
                            val params = layoutParams
                            params.width = dpToPx(context, 310)
                            params.height = dpToPx(context, 362)
                            layoutParams = params
                        }
                        //Offset for the paddings
                        val settingOffset = findViewById<View>(R.id.ignite_setting_offset)
                        settingOffset.apply {
                            val params = layoutParams as ViewGroup.MarginLayoutParams
                            params.marginEnd = dpToPx(this@IgniteEditMainPanelContentView.context, 50)
                            layoutParams = params
                        }
                    }else{
                        val containerLayout = findViewById<ConstraintLayout>(R.id.container_layout)
                        containerLayout.apply {
                            val params = layoutParams
                            params.width = dpToPx(context, 370)
                            params.height = dpToPx(context, 429)
                            layoutParams = params
                        }
                        val detailsLayout = findViewById<ConstraintLayout>(R.id.ignite_details_layout)
                        detailsLayout.apply {
                            maxWidth = dpToPx(context, 355)
                        }
                    }
                    //Modify the min width
                    val editButton = findViewById<AppCompatButton>(R.id.ignite_edit_button)
                    // Portrait with a hidden bar keeps the 100 dp button width; the default
                    // portrait case below narrows it to 84 dp.
                    editButton.minWidth = dpToPx(editButton.context, 100)
                    largeScreenPortConstraint.applyTo(this)
                }else{
                    val containerLayout = findViewById<ConstraintLayout>(R.id.container_layout)
                    containerLayout.apply {
                        val params = layoutParams
                        // This mirrors landscape: width is match-constraints, and height is fixed
                        // at 287 dp.
                        params.width = dpToPx(context, 0)
                        params.height = dpToPx(context, 287)
                        layoutParams = params
                    }
                    //Modify the min width
                    val editButton = findViewById<AppCompatButton>(R.id.ignite_edit_button)
                    editButton.minWidth = dpToPx(editButton.context, 84)
                    portraitConstraintSet.applyTo(this)
                }
            }
            else -> {
                // This branch is reached for any value other than the four Surface constants, for
                // example -1 from a null rotation after a real rotation was applied. It does not
                // reset the button width or the offset margin, so values left by the previous
                // branch stay in place.
                GameLog.warnWithTag(TAG, "Orientation UNDEFINED - defaulting to Portrait")
                val containerLayout = findViewById<ConstraintLayout>(R.id.container_layout)
                containerLayout.apply {
                    val params = layoutParams
                    params.width = dpToPx(context, 0)
                    params.height = dpToPx(context, 287)
                    layoutParams = params
                }
                portraitConstraintSet.applyTo(this)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Applying on attach gives the first layout constraints that match the current display.
        applyOrientation(currentRotation(context.display) ?: -1)
    }

    /**
     * Responds to configuration changes and re-applies orientation-based constraints.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Rotation is read from the display instead of newConfig. A configuration change without a
        // rotation change therefore stops at the early return in applyOrientation.
        val orientation = currentRotation(context.display) ?: -1
        GameLog.debugWithTag(TAG, "onConfigurationChanged: $orientation")
        applyOrientation(orientation)
    }

    companion object {
        const val TAG = "IgniteEditMainPanelContentView"

        /**
         * Returns the actual display rotation using reflection for hidden API support.
         * Falls back to `Display.getRotation()` if reflection fails.
         */
        private fun currentRotation(display: Display): Int?  {
            return try {
                // The method is looked up by name. Any exception, from lookup, access, invoke or
                // the cast, is logged, and the public rotation is returned instead.
                val getRotation = Display::class.java.getMethod("getRealRotation")
                getRotation.isAccessible = true
                // A null result passes through, and both callers turn it into -1.
                getRotation.invoke(display) as Int?
            } catch (e: Exception) {
                GameLog.errorWithThrowable(TAG, e);
                display.rotation
            }
        }
    }
}
