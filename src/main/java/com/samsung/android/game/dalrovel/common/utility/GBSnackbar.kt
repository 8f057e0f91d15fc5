/*
 * Shows a Material Snackbar in its own floating windows instead of an activity layout. show or
 * showAtOffset adds an empty FrameLayout window through FloatingWindowManager. Once that window is
 * attached, attachOverlay adds a second, panel-type window tied to the first one's token. Once
 * that second window is attached, showSnackbarIn builds and shows the Snackbar inside it. On
 * dismissal both windows are removed and the snackbar field is cleared.
 */
package com.samsung.android.game.dalrovel.common.utility

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import app.boost.FloatingWindowManager
import app.log2.AppLog

/**
 * Factory.create only forwards to the constructor; text and duration go to Snackbar.make
 * unchanged, so duration takes the Snackbar LENGTH_ constants or a time in milliseconds.
 */
class GBSnackbar(private val context: Context, private var text: CharSequence, private var duration: Int) {
    private class SnackbarAction(val text: CharSequence, val listener: View.OnClickListener)
    companion object Factory {
        fun create(context: Context, text: CharSequence, duration: Int): GBSnackbar {
            return GBSnackbar(context, text, duration)
        }
    }

    /**
     * Set just before the Snackbar is shown and reset to null when it is dismissed or when the
     * panel is tapped, so it holds only a Snackbar that has not been dismissed yet.
     */
    private var snackbar: Snackbar? = null
    private var action: SnackbarAction? = null
    /**
     * Receives onShown and onDismissed after this class has done its own handling; while null,
     * those events are not passed on.
     */
    private var callback: Snackbar.Callback? = null

    /**
     * This one params object is used by the container window on every show call, and the panel
     * starts from a copy of it, so any field changed on it carries over to later windows.
     */
    private val layoutParams: WindowManager.LayoutParams by lazy {
        WindowLayoutParams.Builder()
            .title("SolteZo Snack Bar")
            .flags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            .type(Int.MIN_VALUE)
            .gravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .build()
    }

    /**
     * Only adds the bottom-centred container window; the rest runs from onAttachedToWindow,
     * because the panel window needs this window's token, which exists only after the view is
     * attached.
     */
    fun show() {
        AppLog.debug("GBSnackbar", "show")
        val overlayContainer = object : FrameLayout(context) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                attachOverlay(this@GBSnackbar, this)
            }
        }

        // Add FrameLayout for snack bar into WindowManager
        FloatingWindowManager.addView(overlayContainer, layoutParams)
    }

    /**
     * For value 120, y becomes -120 and the vertical part of the gravity is dropped; because
     * layoutParams is shared, later show calls keep this y and gravity.
     */
    fun showAtOffset(value: Int) {
        AppLog.debug("GBSnackbar", "show value = $value")
        layoutParams.y = -value
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        val overlayContainer = object : FrameLayout(context) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                attachOverlay(this@GBSnackbar, this)
            }
        }
        // Add FrameLayout for snack bar into WindowManager
        FloatingWindowManager.addView(overlayContainer, layoutParams)
    }

    /**
     * Runs after the container is attached, so overlayContainer.windowToken is valid; using that
     * token with TYPE_APPLICATION_PANEL makes the panel a sub-window of the container.
     */
    private fun attachOverlay(gbSnackbar: GBSnackbar, overlayContainer: FrameLayout) {
        AppLog.debug("GBSnackbar", "onRootViewAvailable")
        val rootView =  object: FrameLayout(context) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                showSnackbarIn(gbSnackbar, overlayContainer, this)
            }
        }
        // A tap anywhere on the panel dismisses the current Snackbar early; the dismissal callback
        // then removes both windows.
        rootView.setOnClickListener { v ->
            snackbar?.let {
                it.dismiss()
                snackbar = null
            }
        }
        // The copy keeps the panel type and token out of the shared layoutParams, which the next
        // show call passes again for a new container window.
        val panelParams = WindowManager.LayoutParams().also { it.copyFrom(layoutParams) }
        panelParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        panelParams.token = overlayContainer.windowToken

        FloatingWindowManager.addView(rootView, panelParams)
    }

    /**
     * Called when the panel view is attached; it builds the Snackbar inside that view, attaches
     * the clean-up callback and any stored action, then stores and shows it.
     */
    private fun showSnackbarIn(gbSnackbar: GBSnackbar, overlayContainer: FrameLayout, rootView: FrameLayout) {
        AppLog.debug("GBSnackbar", "onSnackbarContainerAttached")
        val container = Snackbar.make(rootView, text, duration).apply {
            addCallback(object: Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    AppLog.debug("GBSnackbar", "onDismissed")
                    super.onDismissed(transientBottomBar, event)
                    // Removes the windows only while both are still attached, so a later dismissal
                    // event finds them gone and skips the removal.
                    if (rootView.parent != null && overlayContainer.parent != null) {
                        FloatingWindowManager.INSTANCE.removeView(rootView)
                        FloatingWindowManager.INSTANCE.removeView(overlayContainer)
                    }
                    callback?.onDismissed(transientBottomBar, event)
                    gbSnackbar.snackbar = null
                }

                override fun onShown(transientBottomBar: Snackbar?) {
                    AppLog.debug("GBSnackbar", "onShown")
                    super.onShown(transientBottomBar)
                    callback?.onShown(transientBottomBar)
                }
            })
            // The action from setAction is applied only here, so it must be set before the panel
            // attaches to reach this Snackbar.
            action?.let {
                setAction(it.text, it.listener)
            }
        }
        snackbar = container
        container.show()
    }

    /**
     * Returns this for chaining, e.g. create(context, text, duration).setAction(label,
     * listener).show().
     */
    fun setAction(text: CharSequence, listener: View.OnClickListener): GBSnackbar {
        action = SnackbarAction(text, listener)
        return this
    }

}
