/*
 * Shows two floating windows, one per screen side, each holding an icon built from a RemoteViews.
 * The setters store the RemoteViews and, while isVisible is true, post a SwipeIconRunnable to the
 * main thread. updateLeftContainer and updateRightContainer swap the tagged icon in their
 * container and make it visible or invisible depending on the result. addViewsToWindow places both
 * containers using one shared WindowParamsBuilder and picks their corners from the rotation. Event
 * 5010 removes and re-adds both windows so the corners are recomputed. hide, the setters,
 * subscribe and both updates lock on the object.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.floating

import android.content.Context
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import binding.ContainerBinding
import com.samsung.android.game.dalrovel.R
import app.log.GameLog
import app.boost.EventPublisher
import app.boost.EventSubscriber
import app.boost.FloatingLayoutParams
import app.boost.FloatingWindowManager
import app.boost.WindowParamsBuilder
import android.view.LayoutInflater
import app.altanor.AltaNorContext
import app.support.CommonUtils
import app.ui.style.isNavigationBarMovable
import dalrovel.floating.callbacks.SwipeIconRunnable

object SwipeFloatingIcon : EventSubscriber {

    /**
     * Reads lock on the object, and only code inside this object can write it.
     */
    @get:Synchronized
    var isVisible: Boolean = false
        private set

    /**
     * Latest RemoteViews for the left side. While it is null, the left update leaves its container
     * invisible.
     */
    private var leftRemoteView: RemoteViews? = null

    private var rightRemoteView: RemoteViews? = null

    /**
     * Window titles that tell the two windows apart.
     */
    private val LAYER_TITLE_LEFT: CharSequence = "SolteZo SwipeFloating LEFT"
    private val LAYER_TITLE_RIGHT: CharSequence = "SolteZo SwipeFloating RIGHT"

    /**
     * Cubic Bézier easing curves from (0,0) to (1,1) with the given control points, built on first
     * access.
     */
    @get:JvmName("lazyIpSineIn33")
    private val ipSineIn33 by lazy { createIpSineIn33() }

    @get:JvmName("lazyIpStandard")
    private val ipStandard by lazy { createIpStandard() }

    private val ipLinear: LinearInterpolator = LinearInterpolator()

    private val context by lazy { createContext() }

    /**
     * Each side inflates its own ContainerBinding, because a view can be attached to only one
     * window.
     */
    private val leftContainer by lazy { createLeftContainer() }

    private val rightContainer by lazy { createRightContainer() }

    @Synchronized
    override fun subscribe(publisher: EventPublisher, eventObject: Any) {
        // On event 5010 a visible pair is re-placed. When hidden, the subscriber removes itself so
        // later events stop arriving.
        if (eventObject == 5010) {
            if (isVisible) {
                onDisplayChanged()
            } else {
                publisher.removeSubscriber(this)
            }
        }
    }

    @JvmStatic
    @JvmName("obtainRightContainer")
    fun createRightContainer(): ContainerBinding =
        ContainerBinding.inflate(LayoutInflater.from(context))

    @JvmStatic
    @JvmName("obtainLeftContainer")
    fun createLeftContainer(): ContainerBinding =
        ContainerBinding.inflate(LayoutInflater.from(context))

    /**
     * One builder is shared by both windows; addViewsToWindow changes its gravity and title
     * between them.
     */
    private val windowParamBuilder: WindowParamsBuilder =
        WindowParamsBuilder().apply {
            addDefaultFlags()
            type = 2430

            // Clears FLAG_LAYOUT_NO_LIMITS from the default flags, so the windows may not extend
            // beyond the screen.
            flags = flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS.inv()
            cutoutMode = 2
            fitInsetsTypes =
                WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars()
        }

    @JvmStatic
    @JvmName("obtainContext")
    fun createContext(): Context = AltaNorContext.instance!!.themeContext

    @JvmStatic
    @JvmName("getIpSineIn33")
    fun createIpSineIn33(): PathInterpolator = PathInterpolator(0.33f, 0f, 0.84f, 0.84f)

    @JvmStatic
    @JvmName("getIpStandard")
    fun createIpStandard(): PathInterpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)

    private fun addViewsToWindow() {
        // Rotation is read once so both windows are placed from the same value.
        val rotation = rotation
        windowParamBuilder.run {
            // Each window's gravity and title are set just before its FloatingLayoutParams is
            // built from the builder.
            gravity = getLeftGravity(rotation)
            title = LAYER_TITLE_LEFT
            val leftLayoutParams = FloatingLayoutParams(this)
            FloatingWindowManager.addView(leftContainer.root, leftLayoutParams)
            gravity = getRightGravity(rotation)
            title = LAYER_TITLE_RIGHT
            val rightLayoutParams = FloatingLayoutParams(this)
            FloatingWindowManager.addView(rightContainer.root, rightLayoutParams)
        }
    }

    /**
     * At 90° left goes to bottom|right and right to top|right. At 270° left goes to top|left and
     * right to bottom|left, so both icons share one screen edge. Any other rotation puts them in
     * the two bottom corners.
     */
    private fun getLeftGravity(rotation: Int): Int = when (rotation) {
        Surface.ROTATION_90 -> Gravity.BOTTOM or Gravity.RIGHT
        Surface.ROTATION_270 -> Gravity.TOP or Gravity.LEFT
        else -> Gravity.BOTTOM or Gravity.LEFT
    }

    private fun getRightGravity(rotation: Int): Int = when (rotation) {
        Surface.ROTATION_90 -> Gravity.TOP or Gravity.RIGHT
        Surface.ROTATION_270 -> Gravity.BOTTOM or Gravity.LEFT
        else -> Gravity.BOTTOM or Gravity.RIGHT
    }

    /**
     * When the navigation bar can move, rotation is treated as 0, so the icons stay in the bottom
     * corners; otherwise the display's rotation is used.
     */
    private val rotation: Int
        get() = if (isNavigationBarMovable(context)) Surface.ROTATION_0 else AltaNorContext.instance!!.getDisplayInfo().rotation

    @Synchronized
    private fun updateLeftContainer() {
        // The previous icon is found by its "icon" tag and removed, so repeated updates don't
        // stack icons.
        leftContainer.root.removeIconInViewGroup()
        // Applied with no parent. A null RemoteViews, a non-ImageView result or a null content
        // description all fall through to the INVISIBLE line at the end.
        leftRemoteView?.apply(context, null.also { })?.let {
            if (it is ImageView) {
                val iv = it
                val contentDescription = iv.getContentDescription()
                if (contentDescription == null) {
                    GameLog.infoWithTagDirect("SwipeFloatingIcon", "left::empty")
                } else {
                    iv.setPadding(0, 0, 0, 0)
                    // This tag is what removeIconInViewGroup looks for on the next update.
                    iv.tag = "icon"
                    iv.setColorFilter(context.getColor(R.color.default_floating_icon_color))
                    // The icon is a square, default_swipe_icon_size pixels on each side, centered
                    // in the container.
                    val size = context.resources.getDimensionPixelSize(R.dimen.default_swipe_icon_size)
                    leftContainer.root.addView(
                        iv, FrameLayout.LayoutParams(size, size).apply {
                            gravity = Gravity.CENTER
                        }
                    )
                    leftContainer.root.visibility = View.VISIBLE
                    GameLog.infoWithTagDirect(
                        "SwipeFloatingIcon",
                        "left::" + iv.getContentDescription()
                    )
                    return
                }
            }
        }
        // INVISIBLE rather than GONE keeps the container's space in its window.
        leftContainer.root.visibility = View.INVISIBLE
    }

    /**
     * Removes the first child tagged "icon" without requesting a layout pass itself.
     */
    private fun ViewGroup.removeIconInViewGroup() {
        findViewWithTag<ImageView>("icon")?.let {
            removeViewInLayout(it)
        }
    }

    @Synchronized
    private fun updateRightContainer() {
        rightContainer.root.removeIconInViewGroup()
        rightRemoteView?.apply(context, null.also { })?.let {
            if (it is ImageView) {
                val iv = it
                val contentDescription = iv.getContentDescription()
                // Unlike the left side, a blank description also counts as empty. A description of
                // " " leaves the right container invisible, while the left side would still show
                // the icon.
                if (contentDescription == null || contentDescription.isBlank()) {
                    GameLog.infoWithTagDirect("SwipeFloatingIcon", "right::empty")
                } else {
                    iv.setPadding(0, 0, 0, 0)
                    iv.tag = "icon"
                    iv.setColorFilter(context.getColor(R.color.default_floating_icon_color))
                    val size = context.resources.getDimensionPixelSize(R.dimen.default_swipe_icon_size)
                    rightContainer.root.addView(
                        iv, FrameLayout.LayoutParams(size, size).apply {
                            gravity = Gravity.CENTER
                        }
                    )
                    rightContainer.root.visibility = View.VISIBLE
                    GameLog.infoWithTagDirect(
                        "SwipeFloatingIcon",
                        "right::" + iv.getContentDescription()
                    )
                    return
                }
            }
        }
        rightContainer.root.visibility = View.INVISIBLE
    }

    private fun removeViewsFromWindow(isFinishing: Boolean) {
        // Set to GONE only when finishing; on a display change the current visibility is kept for
        // when the windows are re-added.
        if (isFinishing) {
            leftContainer.root.visibility = View.GONE
            rightContainer.root.visibility = View.GONE
        }
        FloatingWindowManager.INSTANCE.removeView(leftContainer.root)
        FloatingWindowManager.INSTANCE.removeView(rightContainer.root)
    }

    /** Takes both windows away and hides their containers. */
    @Synchronized
    fun hide() {
        if (!isVisible) return
        // Cleared before removal, so later setter calls store their RemoteViews without posting an
        // update.
        isVisible = false
        removeViewsFromWindow(true)
    }

    /**
     * Static entry points that take the instance and run its locked update.
     */
    @JvmStatic
    fun refreshLeftContainer(icon: SwipeFloatingIcon) = icon.updateLeftContainer()

    @JvmStatic
    fun refreshRightContainer(icon: SwipeFloatingIcon) = icon.updateRightContainer()

    @Synchronized
    private fun onDisplayChanged() {
        // Removing then adding gives both windows gravity for the current rotation.
        removeViewsFromWindow(false)
        addViewsToWindow()
    }

    @Synchronized
    fun setLeftRemoteView(leftRemoteView: RemoteViews?) {
        SwipeFloatingIcon.leftRemoteView = leftRemoteView
        // While hidden only the stored RemoteViews changes; a SwipeIconRunnable is posted to the
        // main thread only when visible.
        if (isVisible) {
            CommonUtils.runOnMainThread(SwipeIconRunnable(this, 0))
        }
    }

    @Synchronized
    fun setRightRemoteView(rightRemoteView: RemoteViews?) {
        SwipeFloatingIcon.rightRemoteView = rightRemoteView
        if (isVisible) {
            CommonUtils.runOnMainThread(SwipeIconRunnable(this, 1))
        }
    }

}
