/*
 * Keeps one draggable floating handle in an overlay window, docked on the left or right screen
 * edge, with its height saved per package as a fraction of the screen height. showHandle reloads
 * the saved side and fraction, adds the layout to the window through FloatingWindowHelper, places
 * it and schedules a fade to a smaller, half-transparent idle look. onTouch moves the window while
 * the finger drags. A release close to the down point posts event 6010. Any other release saves
 * the position, may switch sides, and starts a SmoothMotionFilter animation;
 * handlePositionReporter copies that animation's point into the window every 10 ms until the
 * animation listener stops it and shows the handle again. All of this state lives in one
 * singleton's mutable fields, and several members are synchronized on it.
 */
package com.samsung.android.game.gametools.solradex.altanor.floating

import android.animation.Animator
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.dpToPx
import com.samsung.android.game.gametools.common.extenstions.getLayoutInflater
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.FloatingWindowHelper
import com.samsung.android.game.gametools.common.utility.Publisher
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.Subscriber
import com.samsung.android.game.gametools.common.utility.ToastUtil
import com.samsung.android.game.gametools.common.utility.UIHandler
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.altanor.IDalroVel
import com.samsung.android.game.gametools.solradex.altanor.manager.IEventManager
import com.samsung.android.game.gametools.solradex.altanor.util.SmoothMotionFilter
import kotlin.math.roundToInt
import kotlin.math.sqrt

object ToolkitHandle : View.OnTouchListener, Subscriber {
    private const val TAG = "ToolkitHandle"

    internal val altaNor: IDalroVel by lazy { AltaNor.get() }
    /**
     * Stays (0,0) until setResolution is called. With a zero height, refinePosition's y range is
     * empty and coerceIn throws, which setPosition catches and logs, so the handle does not move.
     */
    private var resolution = Point(0, 0)
    internal val context: Context by lazy {
        altaNor.themeContext()
    }
    private val eventMgr: IEventManager by lazy {
        altaNor.eventMgr()
    }
    private val layout: LinearLayout by lazy {
        LinearLayout(context)
    }
    /**
     * Inflated once with no parent and placed inside layout by inflate. Scale and alpha animations
     * target this view, while layout is what the window holds and what receives touches.
     */
    val view: View by lazy {
        val v = inflater.inflate(R.layout.layout_handle, null)
        v.semSetHoverPopupType(1)
        v
    }
    internal val inflater: LayoutInflater by lazy {
        getLayoutInflater(context)
    }
    /**
     * The window is a HANDLE_HEIGHT square anchored top-left, so params.x and params.y are pixel
     * offsets of the handle's top-left corner from the screen's top-left.
     */
    private val params: WindowManager.LayoutParams by lazy {
        WindowLayoutParams.Builder()
            .defaultFlag()
            .width(HANDLE_HEIGHT)
            .height(HANDLE_HEIGHT)
            .gravity(Gravity.TOP or Gravity.LEFT)
            .title("Toolkit Handle")
            .build()
    }

    /**
     * Read once when the object is created; showHandle flips it after showing the drag hint toast,
     * so the hint appears at most once per process.
     */
    var isShownFirst = SettingData.getToolkitHandleIsShownFirst(context)
    /**
     * Set by setResolution; refinePosition subtracts it from the lowest allowed y.
     */
    private var statusBarOffset = 0

    private const val HANDLE_RIGHT_SIDE = 1
    private const val HANDLE_LEFT_SIDE = 0
    /**
     * 0 means left and 1 means right. It picks the docking x line, the scale pivot, and the
     * direction a drag must cross the middle of the screen to switch sides.
     */
    @get:Synchronized
    @set:Synchronized
    var floatingSide = 0

    private val dp13 = dpToPx(context, 13)
    private val HANDLE_HEIGHT = dpToPx(context, 48)
    private val HANDLE_HEIGHT_HALF = dpToPx(context, 24)
    private val HANDLE_WIDTH_OFFSET = dpToPx(context, 35)
    private val HANDLE_Y_MARGIN = dpToPx(context, 8)
    private var handleLine = 0
    /**
     * Recomputed by every setPosition, including unclamped drag positions. onDisplayChanged
     * multiplies it by the new height, e.g. y 540 on a height of 1080 gives 0.5, which becomes y
     * 1200 on a height of 2400.
     */
    private var positionHeightRatio = 0f

    private var touchPosition: Point? = null
    private var movingPosition: Point? = null
    /**
     * Set when a second pointer lifts so that later moves are dropped until the next down, up or
     * cancel.
     */
    private var ignoreTouch = false

    @get:Synchronized
    @set:Synchronized
    var isViewAdded = false
    var visibility: Int
        get() = layout.visibility
        set(visible) {
            layout.visibility = visible
        }
    /**
     * Becomes true once the finger travels more than CLICK_CRITERION from the down point and stays
     * true until the next down; on release it chooses between click and throw.
     */
    private var moveSoFarFromTouchPoint = false

    private val motionFilter = SmoothMotionFilter()
    /**
     * Saved height as a fraction of resolution.y, loaded from settings or written by
     * saveHandlePosition.
     */
    private var handlePositionBackingField = 0F

    /**
     * Reading this also refreshes handleLine as a side effect.
     */
    private val handlePosition: Point
        get() {
            handleLine = getHandleLine(floatingSide)
            return Point(handleLine, (handlePositionBackingField * resolution.y).toInt())
        }
    /**
     * Centre of the saved handle position in raw screen coordinates: half the handle size and the
     * status bar height are added, the reverse of the conversion used by handlePositionReporter
     * and ACTION_MOVE.
     */
    private val handleDestination: PointF
        get() {
            val statusBar = HeightWindowHelper.getStatusBarHeight()
            val handleStart = handlePosition
            return PointF((handleStart.x + HANDLE_HEIGHT_HALF).toFloat(), (handleStart.y + HANDLE_HEIGHT_HALF + statusBar).toFloat())
        }

    /**
     * Turns the filter's centre point back into a window top-left and reposts itself every 10 ms;
     * only stopHandlePositionReporting, called from the throw animation listener, ends the loop.
     */
    private val handlePositionReporter = object : Runnable {
        override fun run() {
            val yOffset = HeightWindowHelper.getStatusBarHeight()
            val point = motionFilter.point
            setPosition(point.x - HANDLE_HEIGHT_HALF, point.y - HANDLE_HEIGHT_HALF - yOffset, true)
            try {
                UIHandler.postDelayed(this, 10)
            } catch (ex: Throwable) {
                TLog.e(ex)
            }
        }
    }

    const val SHOW_FIRST_ANIM = 1
    const val SHOW_IMMEDIATE_ANIM = 2
    const val NO_ANIM = 3

    private const val HANDLE_IDLE_OPACITY = 0.6f

    /**
     * Distance in pixels from the down point; a release within it counts as a click.
     */
    private const val CLICK_CRITERION = 50

    /**
     * Scale is multiplied by 0.83333333333, so a scale of 1 is drawn at about 0.833 and 0.8 at
     * about 0.667. Only a scale of exactly 1f gets full alpha; any other value gets 0.6. A
     * duration of 0 cancels a running animation and sets the values directly.
     */
    internal fun setHandleScale(scale: Float, duration: Int, reportToListener: Boolean) {

        val handler = AccelerateDecelerateInterpolator()

        // The pivot sits on the docked edge at mid height, so shrinking pulls the handle toward
        // the edge of the screen.
        if (floatingSide == HANDLE_LEFT_SIDE) {
            view.pivotX = 0f
            view.pivotY = HANDLE_HEIGHT_HALF.toFloat()
        } else {
            view.pivotX = HANDLE_HEIGHT.toFloat()
            view.pivotY = HANDLE_HEIGHT_HALF.toFloat()
        }

        if (duration != 0) {
            if (reportToListener) {
                if (scale == 1f) {
                    view.animate()
                        .scaleX(0.83333333333.toFloat() * scale)
                        .scaleY(0.83333333333.toFloat() * scale)
                        .alpha(1f)
                        .setInterpolator(handler)
                        .setDuration(duration.toLong())
                } else {
                    view.animate()
                        .scaleX(0.83333333333.toFloat() * scale)
                        .scaleY(0.83333333333.toFloat() * scale)
                        .alpha(0.6f)
                        .setInterpolator(handler)
                        .setDuration(duration.toLong())
                }
            } else {
                if (scale == 1f) {
                    view.animate()
                        .scaleX(0.83333333333.toFloat() * scale)
                        .scaleY(0.83333333333.toFloat() * scale)
                        .alpha(1f)
                        .setInterpolator(handler)
                        .setDuration(duration.toLong())
                } else {
                    view.animate()
                        .scaleX(0.83333333333.toFloat() * scale)
                        .scaleY(0.83333333333.toFloat() * scale)
                        .alpha(0.6f)
                        .setInterpolator(handler)
                        .setDuration(duration.toLong())
                }
            }
        } else {
            // set scale instantly.
            if (scale == 1f) {
                view.animate().cancel()
                view.scaleX = 0.83333333333f * scale
                view.scaleY = 0.83333333333f * scale
                view.alpha = 1f
            } else {
                view.animate().cancel()
                view.scaleX = 0.83333333333f * scale
                view.scaleY = 0.83333333333f * scale
                view.alpha = 0.6f
            }
        }
    }

    /**
     * Runs while the object is built, in declaration order, so removeViewFromWindow sees
     * isViewAdded still false and inflate attaches view to layout once.
     */
    init {
        initialize()
    }

    /**
     * Places the handle on the saved side's line at the saved height fraction, clamped by
     * refinePosition.
     */
    fun setHandlePosition() {
        TLog.d(TAG, "setHandlePosition - mFloatingSide: $floatingSide")

        handleLine = getHandleLine(floatingSide)
        setPosition(handleLine, (handlePositionBackingField * resolution.y).toInt(), true)
    }

    /**
     * Right side: x is the width minus 35dp, leaving 35dp of the 48dp handle on screen. Left side:
     * x is -13dp, so 13dp hangs off the left edge. For example, at 3 px per dp on a width of 1080,
     * the right line is 1080 - 105 = 975.
     */
    private fun getHandleLine(side: Int): Int {
        return if (side == HANDLE_RIGHT_SIDE) {
            resolution.x - HANDLE_WIDTH_OFFSET
        } else {
            0 - dp13
        }
    }

    /**
     * Side and height are stored separately for each package of the app reported by appInfo.
     */
    private fun initScreenInfo(tools: IDalroVel) {
        val pkgName = tools.appInfo().packageName

        handlePositionBackingField = SettingData.getToolkitHandlePosition(context, pkgName)
        floatingSide = SettingData.getToolkitHandleSide(context, pkgName)
    }

    fun setResolution(resolution: Point, offset: Int) {
        TLog.d(TAG, "setResolution resolution: $resolution offset: $offset")
        this.resolution = resolution
        this.statusBarOffset = offset
    }

    fun initialize() {
        removeViewFromWindow()
        inflate()
    }

    /**
     * Disables touch for the whole throw so a new drag cannot fight the animation. On end or
     * cancel it stops the reporter and re-shows the handle, which re-enables touch and snaps it to
     * the docked line of the possibly new side.
     */
    private val handleThrowAnimationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            disableTouchListener()
        }

        override fun onAnimationEnd(animation: Animator) {
            stopHandlePositionReporting()
            showHandle(SHOW_IMMEDIATE_ANIM)
        }

        override fun onAnimationCancel(animation: Animator) {
            stopHandlePositionReporting()
            showHandle(SHOW_IMMEDIATE_ANIM)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * A view that already has a parent makes addView throw; that exception is caught and logged
     * here.
     */
    fun inflate() {
        try {
            layout.addView(view, FrameLayout.LayoutParams(HANDLE_HEIGHT, HANDLE_HEIGHT))
        } catch (ex: Throwable) {
            TLog.e(ex)
        }
    }

    /**
     * Drags pass needRefine false so the handle follows the finger freely; clamping is applied
     * when placing, reporting and restoring.
     */
    fun setPosition(x: Int, y: Int, needRefine: Boolean) {
        try {
            if (needRefine) {
                val point = refinePosition(x, y)
                params.x = point.x
                params.y = point.y
            } else {
                params.x = x
                params.y = y
            }
            TLog.d(TAG, "setPosition x:" + params.x + " y:" + params.y)
            positionHeightRatio = params.y.toFloat() / resolution.y.toFloat()
            updateView()
        } catch (ex: Throwable) {
            TLog.e(ex)
        }
    }

    /**
     * x is kept between -(48dp - 35dp), which is the left line, and the right line. y is kept
     * between 8dp and the height minus the handle, statusBarOffset and 8dp. For example, at 3 px
     * per dp with a height of 2400 and an offset of 0, y falls in [24, 2232].
     */
    private fun refinePosition(x: Int, y: Int): Point {
        val intX = x.coerceIn(-HANDLE_HEIGHT + HANDLE_WIDTH_OFFSET, resolution.x - HANDLE_WIDTH_OFFSET)
        val intY = y.coerceIn(HANDLE_Y_MARGIN, resolution.y - HANDLE_HEIGHT - statusBarOffset - HANDLE_Y_MARGIN)
        val point = Point(intX, intY)
        TLog.d(TAG, "refinePosition: $point")
        return point
    }

    /**
     * The isViewAdded check stops a second add. Exceptions from FloatingWindowHelper propagate to
     * the caller, where showHandle's runCatching turns them into a false result.
     */
    @Throws(Exception::class)
    @Synchronized
    fun addViewToWindow() {
        TLog.d(TAG, "addViewToWindow isViewAdded: $isViewAdded")
        if (!isViewAdded) {
            layout.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            FloatingWindowHelper.addView(layout, params)
            isViewAdded = true
        }
    }

    /**
     * isViewAdded is cleared even when removal throws, so a later addViewToWindow will try again.
     */
    @Synchronized
    fun removeViewFromWindow() {
        TLog.d("ToolkitHandle : removeViewFromWindow")
        try {
            if (isViewAdded) {
                FloatingWindowHelper.removeView(layout)
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }
        isViewAdded = false
    }

    private fun updateView() {
        try {
            FloatingWindowHelper.updateViewLayout(layout, params)
        } catch (ex: Throwable) {
            TLog.e(ex)
        }
    }

    fun enableTouchListener() {
        layout.setOnTouchListener(this)
    }

    fun disableTouchListener() {
        layout.setOnTouchListener(null)
    }

    /**
     * For example, (0,0) and (30,40) are 50 apart, which is not more than CLICK_CRITERION, so that
     * movement still counts as a click.
     */
    private fun getDistanceBetweenPoint(p1: Point, p2: Point): Int {
        return sqrt(((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y).toDouble() * (p1.y - p2.y))).toInt()
    }

    /**
     * Only event 5010 is handled; any other event object is ignored.
     */
    override fun subscribe(publisher: Publisher, eventObject: Any) {
        when (eventObject) {
            // display changed event
            5010 -> {
                synchronized(this) {
                    onDisplayChanged()
                }
            }
        }
    }

    @Synchronized
    fun onDisplayChanged() {
        // Refreshes HeightWindowHelper first, then keeps the same side and the last relative
        // height on the new resolution.
        HeightWindowHelper.setResolution()
        setPosition(getHandleLine(floatingSide), (positionHeightRatio * resolution.y).toInt(), true)
    }

    /**
     * Returns false on every path, so the event also reaches the view's own handling.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        TLog.u(TAG, "onTouch: ")

        try {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    ignoreTouch = false

                    if (view === layout) {
                        setTouchPosition(event)
                        moveSoFarFromTouchPoint = false

                        // Only while shown: cancels the pending fade and restores full size and
                        // opacity at once.
                        if (isViewAdded && visibility == View.VISIBLE) {
                            UIHandler.removeCallbacks(handleAutoTransparencyChange)
                            view.animate().cancel()
                            setHandleScale(1f, 0, false)

                            movingPosition?.run {
                                x = event.rawX.roundToInt()
                                y = event.rawY.roundToInt()
                                motionFilter.reset(event.rawX, event.rawY)
                            } ?: run {
                                movingPosition = Point(event.rawX.roundToInt(), event.rawY.roundToInt())
                            }
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (ignoreTouch) return false
                    if (view === layout) {
                        val currentPoint = movingPosition?.apply {
                            x = event.rawX.roundToInt()
                            y = event.rawY.roundToInt()
                        } ?: Point(event.rawX.roundToInt(), event.rawY.roundToInt())

                        val yOffset = HeightWindowHelper.getStatusBarHeight()
                        // The raw finger point becomes the window's top-left: subtracting half the
                        // handle centres it under the finger, and subtracting the status bar
                        // height converts to window y.
                        setPosition(currentPoint.x - HANDLE_HEIGHT_HALF, currentPoint.y - HANDLE_HEIGHT_HALF - yOffset, false)

                        // Once the threshold is passed it is not checked again for this gesture.
                        if (!moveSoFarFromTouchPoint) {
                            touchPosition?.let {
                                if (getDistanceBetweenPoint(it, currentPoint) > CLICK_CRITERION) {
                                    moveSoFarFromTouchPoint = true
                                }
                            }
                        }
                        movingPosition = currentPoint
                    }
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    ignoreTouch = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    ignoreTouch = false
                    if (view === layout) {
                        if (isViewAdded && visibility == View.VISIBLE) {
                            // Covers an up with no earlier down or move, so the throw code has a
                            // point to feed the filter.
                            if (movingPosition == null) movingPosition = Point(event.rawX.roundToInt(), event.rawY.roundToInt())

                            TLog.d(TAG, "MotionEvent.ACTION_UP: add AltaNorEvent.EVENT_FLOATING_HANDLE_TOUCH_UP event.")

                            if (!moveSoFarFromTouchPoint) {
                                // floating handle touch up event
                                eventMgr.addEvent(6010)
                            } else {
                                // The position is saved with the old side first; checkSideChange
                                // saves again after a switch, so the stored side matches the new
                                // one.
                                saveHandlePosition(params.x, params.y)
                                checkSideChange(params.x, params.y)

                                // The reporter starts before the animation so every frame of the
                                // throw reaches the window; the destination is computed after any
                                // side change.
                                movingPosition?.let { motionFilter.putPoint(it.x, it.y) }
                                startHandlePositionReporting()
                                motionFilter.setAnimatorListener(handleThrowAnimationListener)
                                setHandleScale(1f, 0, false)
                                motionFilter.startValueAnimation(handleDestination)
                            }
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            TLog.e(ex)
        }

        return false
    }

    private fun startHandlePositionReporting() {
        try {
            UIHandler.post(handlePositionReporter)
        } catch (ex: Throwable) {
            TLog.e(ex)
        }
    }

    private fun stopHandlePositionReporting() {
        try {
            UIHandler.removeCallbacks(handlePositionReporter)
        } catch (ex: Throwable) {
            TLog.e(ex)
        }
    }

    /**
     * Compares the handle's centre with the middle of the screen via x*2 + 48dp against the width.
     * For example, at a width of 1080 with 48dp = 144, a right-side handle switches left when x <
     * 468. It returns whether the side changed.
     */
    private fun checkSideChange(handleParamX: Int, handleParamY: Int): Boolean {

        if (floatingSide == HANDLE_RIGHT_SIDE) {
            if (handleParamX * 2 + HANDLE_HEIGHT < resolution.x) {
                floatingSide = HANDLE_LEFT_SIDE
                saveHandlePosition(handleParamX, handleParamY)
                HeightWindowHelper.setResolution()

                return true
            }
        } else {
            if (handleParamX * 2 + HANDLE_HEIGHT > resolution.x) {
                floatingSide = HANDLE_RIGHT_SIDE
                saveHandlePosition(handleParamX, handleParamY)
                HeightWindowHelper.setResolution()

                return true
            }
        }

        return false
    }

    private fun autoTransparencyChange(delay: Long) {
        try {
            UIHandler.postDelayed(handleAutoTransparencyChange, delay)
        } catch (ex: Throwable) {
            TLog.e(ex)
        }
    }

    private fun stopAutoTransparencyChange() {
        try {
            UIHandler.removeCallbacks(handleAutoTransparencyChange)
        } catch (ex: Throwable) {
            TLog.e(ex)
        }
    }

    /**
     * Shrinks to an effective scale of about 0.667 and alpha 0.6 over 333 ms.
     */
    private val handleAutoTransparencyChange = Runnable { setHandleScale(0.8f, 333, true) }

    /**
     * Stores the clamped y as a fraction of the height, e.g. 1200 on 2400 gives 0.5, together with
     * the current side for the current package.
     */
    private fun saveHandlePosition(x: Int, y: Int) {
        handlePositionBackingField = refinePosition(x, y).y.toFloat() / resolution.y.toFloat()

        SettingData.setToolkitHandlePosition(context, altaNor.appInfo().packageName, handlePositionBackingField)
        SettingData.setToolkitHandleSide(context, altaNor.appInfo().packageName, this.floatingSide)
    }

    /**
     * Returns false without doing anything unless the app status is resumed; otherwise it returns
     * true unless a step inside runCatching throws.
     */
    fun showHandle(animation: Int): Boolean {
        if (!altaNor.status().isOnResume) {
            return false
        }

        TLog.d(TAG, "ShowHandle : $animation")

        if (!isShownFirst) {
            ToastUtil.toast(context, context.getString(R.string.DREAM_GH_TPOP_YOU_CAN_DRAG_THE_GAME_BOOSTER_ICON_ANYWHERE_ON_THE_LEFT_OR_RIGHT_SIDE_OF_THE_SCREEN))
            SettingData.setToolkitHandleIsShownFirst(context)
            isShownFirst = isShownFirst.not()
        }

        // Settings and resolution are reloaded on every show, and the object subscribes again for
        // display changes.
        initScreenInfo(altaNor)
        HeightWindowHelper.setResolution()
        eventMgr.addSubscriber(this)

        return runCatching {
            when (animation) {
                // The first two modes differ only in how long the full-size handle stays before
                // the fade starts: 1000 ms here and 167 ms for SHOW_IMMEDIATE_ANIM.
                SHOW_FIRST_ANIM -> {
                    TLog.d(TAG, "ShowHandle : SHOW_FIRST_ANIM")
                    stopAutoTransparencyChange()
                    visibility = View.VISIBLE
                    addViewToWindow()
                    setHandleScale(1f, 0, false)
                    enableTouchListener()
                    setHandlePosition()
                    autoTransparencyChange(1000L)
                }
                SHOW_IMMEDIATE_ANIM -> {
                    TLog.d(TAG, "ShowHandle : SHOW_IMMEDIATE_ANIM")
                    stopAutoTransparencyChange()
                    visibility = View.VISIBLE
                    addViewToWindow()
                    setHandleScale(1f, 0, false)
                    enableTouchListener()
                    setHandlePosition()
                    autoTransparencyChange(167L)
                }
                else -> {
                    TLog.d(TAG, "ShowHandle : NO_ANIM")
                    stopAutoTransparencyChange()
                    visibility = View.VISIBLE
                    addViewToWindow()
                    setHandleScale(0.8f, 0, false)
                    enableTouchListener()
                    setHandlePosition()
                    this.view.alpha = HANDLE_IDLE_OPACITY
                    setHandleScale(0.8f, 1, true)
                }
            }
        }.isSuccess
    }

    /**
     * Unsubscribing stops display change events from moving a handle that is no longer shown.
     */
    fun hideHandle() {
        TLog.d(TAG, "HideHandle")
        removeViewFromWindow()
        eventMgr.removeSubscriber(this)
    }

    /**
     * Reuses the existing Point when there is one; coordinates are truncated to int rather than
     * rounded.
     */
    private fun setTouchPosition(event: MotionEvent) {
        touchPosition?.apply { set(event.rawX.toInt(), event.rawY.toInt()) } ?: run { touchPosition = Point(event.rawX.toInt(), event.rawY.toInt()) }
    }
}
