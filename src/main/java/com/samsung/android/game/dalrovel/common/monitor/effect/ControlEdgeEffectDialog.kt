/*
 * Shows a full-screen transparent dialog in which a Lottie animation plays along a thin strip at
 * one screen edge, sized to the display and turned to match its rotation. show prepares the window
 * background, then super.show runs onCreate, which inflates the views and applies edge-to-edge
 * window attributes. After that, show registers a local cancel receiver, subscribes to the shared
 * event manager and posts runShow, which places the strip through updateAnimationView and starts
 * playback. dismiss undoes the subscription and the receiver, guarded by two flags that change
 * only under the dialog's own lock, and failures in these steps are logged and close the dialog.
 */
package com.samsung.android.game.dalrovel.common.monitor.effect

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.boost.EventPublisher
import app.boost.EventSubscriber
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import app.ui.style.isNavigationBarHidden
import app.dialog.AnimationEndListener
import app.dialog.DismissReceiver
import app.dialog.LayoutListener
import app.altanor.AltaNorContext
import app.log.GameLog
import app.log.LogUtil
import sem.WindowManagerLayoutParamsSem
import app.util.ContextUtils
import kotlin.math.ceil

/**
 * Implements EventSubscriber so that, once addSubscriber has run, the shared event manager can
 * deliver events to subscribe.
 */
class ControlEdgeEffectDialog(context: Context) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen), EventSubscriber {

    companion object {
        private const val TAG = "ControlEdgeEffectDialog"
        /**
         * JvmStatic with the renamed getter lets Java code read the action as a static
         * getCancelControlEdgeAction(); the string is built lazily on first read.
         */
        @JvmStatic
        @get:JvmName("getCancelControlEdgeAction")
        val ACTION_REQUEST_CANCEL_CONTROL_EDGE: String by lazy {
            "com.samsung.android.game.dalrovel.request.CANCEL_CONTROL_EDGE"
        }

        /** The posted start of the animation, once show() has attached the views. */
        @JvmStatic
        fun runShow(dialog: ControlEdgeEffectDialog) {
            // Rotation is read when the posted task runs rather than when it is posted, so the
            // strip matches the display at that moment. Any failure, including the !! in
            // getRotation when no AltaNorContext instance exists, is logged and closes the dialog
            // instead of leaving an empty overlay on screen.
            try {
                dialog.updateAnimationView(dialog.getRotation())
                dialog.startAnimation()
            } catch (exception: Exception) {
                GameLog.errorWithThrowable("ControlEdgeEffectDialog", exception)
                dialog.dismiss()
            }
        }
    }

    /**
     * Both views are set in onCreate, which runs inside the first super.show(), and stay null
     * before then, so code that uses them either checks for null or runs after show.
     */
    private var container: FrameLayout? = null
    private var lottieView: LottieAnimationView? = null
    /**
     * Desired animation length in milliseconds; startAnimation turns it into a playback speed
     * relative to 5000, so the default plays at speed 1.0.
     */
    private var requestedDuration = 5000L
    /**
     * Last value passed to updateRotation; updateAnimationViewParams treats 1 and 3 as the two
     * rotated cases and handles every other value like 0.
     */
    private var rotation = 0

    /**
     * These flags are read and written only inside synchronized methods, so repeated show or
     * dismiss calls register and unregister at most once each.
     */
    private var isReceiverRegistered = false
    private var isSubscriberAdded = false

    /**
     * The same receiver instance is used for every register and unregister pair, so
     * unregisterReceiver removes exactly the object that registerReceiver added.
     */
    private val cancelLocalReceiver = DismissReceiver(this)

    @Synchronized
    private fun addSubscriber() {
        // If the event manager call throws, the flag stays false and the dialog closes; the
        // dismiss that follows then finds nothing to remove.
        try {
            if (!this.isSubscriberAdded) {
                AltaNorContext.instance!!.getEventMgr().addSubscriber(this)
                this.isSubscriberAdded = true
            }
        } catch (exception: Exception) {
            GameLog.errorWithThrowable(TAG, exception)
            dismiss()
        }
    }

    /**
     * Called from onCreate after the content view is set. It makes the window fill the display and
     * draw edge to edge, with transparent status and navigation bars, contrast enforcement off,
     * decor not fitted to system windows and no window animation; the numeric type, flags, cutout
     * mode and extension flags are passed as given.
     */
    private fun applyWindowAttribute(window: Window) {
        val attr: WindowManager.LayoutParams
        window.setType(2228)
        window.setLayout(-1, -1)
        window.addFlags(-2130706408)
        window.setStatusBarColor(0)
        window.setNavigationBarColor(0)
        window.setNavigationBarContrastEnforced(false)
        attr = window.getAttributes()
        window.setDecorFitsSystemWindows(false)
        attr.windowAnimations = 0
        attr.layoutInDisplayCutoutMode = 3
        WindowManagerLayoutParamsSem.semAddExtensionFlags(attr, -2147352576)
        attr.setTitle("ControlEdgeEffectDialog")
    }

    /**
     * Multiplied back by strokeWidth in the callers, this makes the strip thickness length / 140
     * whatever the resource dimension is. Example: screenWidth 1080 and strokeWidth 12 give 1080 /
     * 1680 ≈ 0.643, and ceil(0.643 × 12) = ceil(7.71) = 8 px.
     */
    private fun getProperStrokeWidthScale(screenWidth: Int, strokeWidth: Int): Float {
        return (screenWidth.toFloat()) / (140.toFloat() * (strokeWidth.toFloat()))
    }

    /**
     * Reads the rotation from the shared AltaNorContext display info and throws if that instance
     * is not set.
     */
    fun getRotation(): Int {
        return AltaNorContext.instance!!.getDisplayInfo().rotation
    }

    /**
     * Registers for ACTION_REQUEST_CANCEL_CONTROL_EDGE through the ContextUtils local receiver
     * helper; the flag makes a second call a no-op.
     */
    @Synchronized
    private fun registerReceiver() {
        if (!this.isReceiverRegistered) {
            ContextUtils.registerLocalReceiverForAction(
                getContext(),
                this.cancelLocalReceiver,
                ACTION_REQUEST_CANCEL_CONTROL_EDGE
            )
            this.isReceiverRegistered = true
            GameLog.infoWithTagDirect("ControlEdgeEffectDialog", "registerReceiver")
        }
    }

    /**
     * Counterpart of addSubscriber, called first in dismiss; it does nothing if the subscription
     * was never added.
     */
    @Synchronized
    private fun removeSubscriber() {
        try {
            if (this.isSubscriberAdded) {
                AltaNorContext.instance!!.getEventMgr().removeSubscriber(this)
                this.isSubscriberAdded = false
            }
        } catch (exception: Exception) {
            GameLog.errorWithThrowable("ControlEdgeEffectDialog", exception)
            dismiss()
        }
    }

    /**
     * Runs from runShow after the strip has been sized. It loads the bundled asset, sets speed =
     * 5000 / requestedDuration (setDuration(2500) gives 2.0, twice as fast, and 10000 gives 0.5),
     * starts playback and then attaches an AnimationEndListener built with this dialog. It does
     * nothing if onCreate never stored the view.
     */
    private fun startAnimation() {
        val animationView = this.lottieView
        if (animationView != null) {
            animationView.setAnimation("booster_splash_01.json")
            animationView.setSpeed(5000.toFloat() / this.requestedDuration.toFloat())
            GameLog.infoWithTagDirect("ControlEdgeEffectDialog", "startAnimation " + animationView.getSpeed())
            animationView.playAnimation()
            animationView.addAnimatorListener(AnimationEndListener(this, 0))
        }
    }

    /**
     * Runs last in dismiss, after the window has closed; the flag keeps a second dismiss from
     * unregistering twice.
     */
    @Synchronized
    private fun unregisterReceiver() {
        if (this.isReceiverRegistered) {
            ContextUtils.unregisterLocalReceiver(getContext(), this.cancelLocalReceiver)
            this.isReceiverRegistered = false
            GameLog.infoWithTagDirect("ControlEdgeEffectDialog", "unregisterReceiver")
        }
    }

    /**
     * Stores the rotation first because updateAnimationViewParams reads the field instead of
     * taking a parameter; it locks on the dialog, as show and dismiss do.
     */
    @Synchronized
    fun updateAnimationView(rotation: Int) {
        updateRotation(rotation)
        updateAnimationViewParams()
    }

    /**
     * Sizes and turns the container so the strip lies along one edge. Its length is the decor
     * view's width, or its height in the two rotated cases, and its thickness is ceil(length /
     * 140) via getProperStrokeWidthScale. A missing window or decor leaves the length at 0, which
     * gives a zero-size strip, and any exception is logged and closes the dialog.
     */
    private fun updateAnimationViewParams() {
        try {
            var screenHeight = 0
            var screenWidth = 0
            val resources: Resources = getContext().resources
            val strokeWidth: Int = resources.getDimensionPixelSize(2131165234)
            // Starts with the resource thickness; every branch that runs overwrites both width and
            // height, and with a null container no branch runs and these values only reach the
            // log.
            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(-1, strokeWidth)
            // This is checked before rotation, so a hidden navigation bar always gives the
            // unrotated bottom strip.
            if (isNavigationBarHidden(getContext())) {
                if (this.container != null) {
                    val window: Window? = getWindow()
                    if (window != null) {
                        val decorView: View? = window.getDecorView()
                        if (decorView != null)  {
                            screenWidth = decorView.getWidth()
                        }
                    }
                    params.width = screenWidth
                    params.height = ceil(getProperStrokeWidthScale(screenWidth, strokeWidth) * strokeWidth).toInt()
                    params.addRule(12)
                    this.container!!.layoutParams = params
                    this.container!!.setRotation(0.toFloat())
                }
            } else if (this.rotation != 1) {
                if (this.rotation != 3) {
                    if (this.container != null) {
                        val window: Window? = getWindow()
                        if (window != null) {
                            val decorView: View? = window.getDecorView()
                            if (decorView != null)  {
                                screenWidth = decorView.getWidth()
                            }
                        }
                        params.width = screenWidth
                        params.height = ceil(getProperStrokeWidthScale(screenWidth, strokeWidth) * strokeWidth).toInt()
                        params.addRule(12)
                        this.container!!.layoutParams = params
                        this.container!!.setRotation(0.toFloat())
                    }
                } else if (this.container != null) {
                    val window: Window? = getWindow()
                    if (window != null) {
                        val decorView: View? = window.getDecorView()
                        if (decorView != null)  {
                            screenHeight = decorView.getHeight()
                        }
                    }
                    params.width = screenHeight
                    val sideSize: Int = ceil(getProperStrokeWidthScale(screenHeight, strokeWidth) * strokeWidth).toInt()
                    val pivot: Float = sideSize.toFloat() / 2
                    params.height = sideSize
                    params.addRule(12)
                    params.addRule(9)
                    this.container!!.layoutParams = params
                    this.container!!.setPivotX(pivot)
                    this.container!!.setPivotY(pivot)
                    this.container!!.setRotation((-90).toFloat())
                }
            } else if (this.container != null) {
                val window: Window? = getWindow()
                if (window != null) {
                    val decorView: View? = window.getDecorView()
                    if (decorView != null)  {
                        screenHeight = decorView.getHeight()
                    }
                }
                params.width = screenHeight
                val sideSize: Int = ceil(getProperStrokeWidthScale(screenHeight, strokeWidth) * strokeWidth).toInt()
                val pivot: Float = sideSize.toFloat() / 2
                params.height = sideSize
                params.addRule(12)
                params.addRule(11)
                this.container!!.layoutParams = params
                this.container!!.setPivotX(((params.width.toFloat()) - pivot))
                this.container!!.setPivotY(pivot)
                this.container!!.setRotation(90.toFloat())
            }
            val width: Int = params.width
            val height: Int = params.height
            // The rotation logged here comes from lottieView, not from the container turned above.
            val rotationGet: Float? = lottieView?.rotation
            GameLog.infoWithTagDirect("ControlEdgeEffectDialog", "updateAnimationViewParams : ${width}, ${height}, ${rotationGet}")
        } catch (exception: Exception) {
            GameLog.errorWithThrowable("ControlEdgeEffectDialog", exception)
            dismiss()
        }
    }

    /**
     * Called from show before super.show, so the pixel format, transparent decor background and
     * brightness value are in place when the window first appears.
     */
    private fun updateBackground(window: Window) {
        window.setFormat(-3)
        window.getDecorView()!!.setBackgroundColor(0)
        window.getAttributes().screenBrightness = -1.toFloat()
    }

    private fun updateRotation(rotation: Int) {
        this.rotation = rotation
        LogUtil.logValue("updateRotation : ", rotation, "ControlEdgeEffectDialog")
    }

    /**
     * The event subscription is removed before the window closes and the cancel receiver after it.
     * Because both steps check their flags, calling dismiss again, or on a dialog whose setup
     * failed, only repeats super.dismiss.
     */
    @Synchronized
    override fun dismiss() {
        GameLog.infoWithTagDirect("ControlEdgeEffectDialog", "dismiss")
        removeSubscriber()
        super.dismiss()
        unregisterReceiver()
    }

    /**
     * Runs inside the first super.show(). It inflates the layout without a parent and looks up the
     * container and the animation view by ID; if either is absent it throws a NullPointerException
     * naming the missing resource, which propagates out of show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater: LayoutInflater = getLayoutInflater()
        val view: View = layoutInflater.inflate(2131558432, null as ViewGroup?, false)
        var childView: View? = ViewBindings.findChildViewById(view, 2131362279)
        if (childView != null) {
            val container: FrameLayout = childView as FrameLayout
            childView = ViewBindings.findChildViewById(view, 2131362475)
            if (childView != null) {
                val renderMode: RenderMode = RenderMode.HARDWARE
                val lottieView: LottieAnimationView = childView as LottieAnimationView
                // Neither field is assigned unless both lookups succeed.
                setContentView(view as RelativeLayout)
                this.container = container
                lottieView.setRenderMode(renderMode)
                this.lottieView = lottieView
                val window: Window? = getWindow()
                if (window != null) {
                    applyWindowAttribute(window)
                    return
                }
                return
            }
            val resourceName: String = view.getResources().getResourceName(2131362475)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val resourceName: String = view.getResources().getResourceName(2131362279)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Returns this so it can be chained before show; it only affects playback started afterwards,
     * because startAnimation reads the field when it runs.
     */
    fun setDuration(duration: Long): ControlEdgeEffectDialog {
        this.requestedDuration = duration
        return this
    }

    @Synchronized
    override fun show() {
        GameLog.infoWithTagDirect("ControlEdgeEffectDialog", "show")
        // If there is no window, the dialog is shown and at once closed with super.dismiss,
        // skipping this class's dismiss, and the receiver and subscriber are never set up.
        // Otherwise runShow is posted to the animation view's queue, so sizing and playback run
        // later on the UI thread rather than inside show.
        val sWindow: Window? = getWindow()
        val wsWindow: Window? = if (sWindow != null) {
            updateBackground(sWindow)
            sWindow
        } else {
            null
        }
        super.show()
        if (wsWindow != null) {
            registerReceiver()
            addSubscriber()
            this.lottieView?.post { runShow(this) }
            return
        }
        super.dismiss()
    }

    override fun subscribe(publisher: EventPublisher, eventObject: Any) {
        // Only an event object equal to 5010 is handled. For it, a LayoutListener built with this
        // dialog and its window is added to the decor view's global layout observer, and all other
        // events are ignored.
        if (eventObject.equals(5010)) {
            GameLog.infoWithTagDirect("ControlEdgeEffectDialog", "EVENT_PUBLISH_ORIENTATION_CHANGED")
            val window: Window? = getWindow()
            if (window != null) {
                window.getDecorView()!!
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(LayoutListener(this, window))
            }
        }
    }
}
