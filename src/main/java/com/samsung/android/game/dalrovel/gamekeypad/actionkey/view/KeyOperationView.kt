package com.samsung.android.game.dalrovel.gamekeypad.actionkey.view

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.dalrovel.gamekeypad.actionkey.common.CentralWidgetLocator
import com.samsung.android.game.dalrovel.gamekeypad.actionkey.common.DefaultEditingDelegate
import com.samsung.android.game.dalrovel.gamekeypad.actionkey.common.EditingDelegate
import com.samsung.android.game.dalrovel.gamekeypad.actionkey.common.ViewDelegate
import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet
import app.log2.AppLog

/**
 * A custom frame wrapper for an action key.
 *
 * The view's responsibility is to provide the functionality that's common to all action key
 * widgets which include dragging and resizing with editing mode.
 *
 * Key specific behaviour is implemented by a ViewDelegate.
 */
@SuppressLint("ViewConstructor")
class KeyOperationView private constructor(
    parentView: ViewGroup,
    private var viewDelegate: ViewDelegate,
    private val editingDelegate: EditingDelegate
) : ConstraintLayout(parentView.context, null, 0),
    EditingDelegate by editingDelegate, DelegateTouchEventListener {
    private lateinit var centralWidget: View
    private val centralWidgetLocation: IntArray = IntArray(2)

    private var touchOriginX: Float = 0f
    private var touchOriginY: Float = 0f
    private var touchOriginW: Int = 0
    private var touchOriginH: Int = 0

    /**
     * Geometry counts as changed when position or size differs from the values recorded at the
     * last non-editing ACTION_DOWN. All four origins start at zero, so before any such touch a
     * view not at the origin reads as changed.
     */
    private val isViewGeometryChanged: Boolean
        get() = x != touchOriginX || y != touchOriginY ||
            width != touchOriginW || height != touchOriginH

    private var geometryChangedListener: (() -> Unit)? = null

    private fun notifyGeometryChanged() {
        // Fires only when something actually differs, so a move or up event that leaves the frame
        // in place reports nothing.
        if (isViewGeometryChanged) geometryChangedListener?.invoke()
    }

    private var touchEventInterceptor: TouchEventCallback? = null
    private var editStartListener: EditStartListener? = null
    private var touchEventListener: TouchEventCallback? = null
    private var editChangeInterceptor: ((Boolean) -> Unit)? = null
    private var editChangedCallback: ((Boolean) -> Unit)? = null
    var hasTouchDelegateAttached: Boolean = false

    /**
     * Listener for layout changes of the view it is attached to.
     *
     * Stores the view's position on screen and its size in the key config.
     */
    private var layoutChangedListener: OnLayoutChangeListener =
        OnLayoutChangeListener { view, left, top, right, bottom,
                                 oldLeft, oldTop, oldRight, oldBottom ->
            view.getLocationOnScreen(centralWidgetLocation)
            val key = viewDelegate.key
            AppLog.debug(viewDelegate.logTag(), "notifyContentUpdatedGeometry |enter| $key")
            // Left and top are screen coordinates, while width and height come from the layout
            // bounds. For example, left 10 and right 130 store w = 120.
            key.l = centralWidgetLocation[0]
            key.t = centralWidgetLocation[1]
            key.w = right - left
            key.h = bottom - top
            AppLog.debug(viewDelegate.logTag(), "notifyContentUpdatedGeometry |exit| $key")
        }

    /**
     * Constructor with a default EditingDelegate
     */
    constructor(parentView: ViewGroup, viewDelegate: ViewDelegate)
            : this(parentView, viewDelegate, DefaultEditingDelegate(false)
    ) {
        // The primary constructor is private, so every instance passes through here and gets init.
        init(parentView.context, parentView)
    }

    /**
     * Initialization function.
     * Sets up the layout transition, focus and click handling and the central widget.
     */
    private fun init(context: Context, parentView: ViewGroup) {
        // ViewGroups skip onDraw by default. Clearing this flag lets onDraw run, which draws the
        // delegate overlay.
        setWillNotDraw(false)
        // Any exception during setup is logged and swallowed. If initCentralWidget is the step
        // that fails, centralWidget stays unassigned and any later read of it throws.
        runCatching {
            layoutTransition = LayoutTransition().apply {
                enableTransitionType(LayoutTransition.CHANGE_APPEARING)
            }
            isFocusable = true
            isClickable = true
            initCentralWidget(parentView)
        }.onFailure {
            AppLog.error(logTag, "unknown error ${it.message}")
        }
    }

    /**
     * Creates the central widget through the view delegate and passes the
     * parent's position on screen to the delegate's locator.
     */
    private fun initCentralWidget(parentView: ViewGroup)  {
        centralWidget = viewDelegate.createCentralWidget(this)
        // The listener goes on this frame, so the key geometry follows the frame's bounds.
        // replaceViewDelegate removes it from the same view to keep add and remove paired.
        addCentralWidgetLayoutChangeListener(this)


        CentralWidgetLocator(viewDelegate = viewDelegate, dontCareView = this).also {
            val locations = IntArray(2)
            // The locator receives the parent's on-screen origin.
            parentView.getLocationOnScreen(locations)
            it(locations[0], locations[1])
        }
    }

    /**
     * In editing mode, passes touch events to the editing delegate and reports them
     * without offset. Otherwise reports them with their offset from the pivot.
     */
    @SuppressLint("ClickableViewAccessibility")
    public override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEditing()) {
            // The view must be attached to a ViewGroup parent; otherwise this cast throws.
            val parent = parent as ViewGroup
            dispatchEditingTouchEvent(parent, this, false, event) {
                notifyRectClicked()
            }

            // While editing, all deltas are reported as zero and ACTION_CANCEL is not forwarded.
            when (event?.actionMasked) {
                ACTION_DOWN -> notifyTouchEvent(ACTION_DOWN, deltaX = 0f, deltaY = 0f)
                ACTION_MOVE -> {
                    notifyTouchEvent(ACTION_MOVE, deltaX = 0f, deltaY = 0f)
                    notifyGeometryChanged()
                }
                ACTION_UP -> {
                    notifyTouchEvent(ACTION_UP, deltaX = 0f, deltaY = 0f)
                    notifyGeometryChanged()
                }
            }
            return super.onTouchEvent(event)
        }
        when (event?.actionMasked) {
            ACTION_DOWN -> {
                // Deltas are measured from the pivot, which is the view centre unless changed. For
                // example, a 200-wide view touched at x = 150 gives deltaX = 50.
                notifyTouchEvent(ACTION_DOWN, event!!.x - pivotX, event.y - pivotY)
                // The origin is captured after listeners are notified. It is later compared by
                // isViewGeometryChanged.
                touchOriginX = x
                touchOriginY = y
                touchOriginW = width
                touchOriginH = height
            }
            ACTION_MOVE -> notifyTouchEvent(ACTION_MOVE, event!!.x - pivotX, event.y - pivotY)
            ACTION_CANCEL -> notifyTouchEvent(ACTION_CANCEL, event!!.x - pivotX, event.y - pivotY)
            ACTION_UP -> notifyTouchEvent(ACTION_UP, event!!.x - pivotX, event.y - pivotY)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Notify delegate event listener
     */
    private fun notifyTouchEvent(actionType: Int, deltaX: Float, deltaY: Float) {
        // The interceptor always runs before the listener, and both receive identical values.
        touchEventInterceptor?.invoke(
            category = viewDelegate.key.category,
            keyId = viewDelegate.key.id,
            actionType = actionType,
            deltaX = deltaX,
            deltaY = deltaY
        )
        touchEventListener?.invoke(
            category = viewDelegate.key.category,
            keyId = viewDelegate.key.id,
            actionType = actionType,
            deltaX = deltaX,
            deltaY = deltaY
        )
    }

    /**
     * Moves the view back inside the parent's bounds if it lies partly outside of them.
     */
    private fun resizeIfOutOfParentBounds(parentView: ViewGroup) {
        this.getLocationOnScreen(centralWidgetLocation)

        // check if out of bounds
        if (x < 0) {
            x = 0f
        }
        // Shifts x left so the right edge lands on the parent width. For example, x = 900, width
        // 200 and parent 1000 gives x = 800.
        if (x + layoutParams.width > parentView.layoutParams.width) {
            x -= x + layoutParams.width - parentView.layoutParams.width
        }
        if (y < 0) {
            y = 0f
        }
        if (y + layoutParams.height > parentView.layoutParams.height) {
            y -= y + layoutParams.height - parentView.layoutParams.height
        }
        layoutParams.apply {
            width = layoutParams.width
            height = layoutParams.height
        }
        layoutParams = layoutParams
    }

    /**
     * Notifies the edit start listener of this view's bounds and the bounds of the
     * central widget, which are relative to this view.
     */
    fun notifyRectClicked() {
        // When the delegate uses this view as its central widget, the inner rect is the whole view
        // at origin (0, 0).
        if (centralWidget == this)
            editStartListener?.onEditStart(
                this@KeyOperationView, isEditing(), x, y, width, height,
                0f, 0f, width, height
            )
        else
            editStartListener?.onEditStart(
                this@KeyOperationView, isEditing(), x, y, width, height,
                centralWidget.x, centralWidget.y, centralWidget.width, centralWidget.height
            )
    }

    /**
     * Passes the new and old geometry of the view to the view delegate.
     */
    fun onGeometryChanged(
        newX: Float,
        newY: Float,
        newW: Int,
        newH: Int,
        oldX: Float,
        oldY: Float,
        oldW: Int,
        oldH: Int
    ) {
        viewDelegate.onGeometryChanged(this, centralWidget,
            newX, newY, newW, newH, oldX, oldY, oldW, oldH)
    }

    /**
     * Draws the view delegate's overlay on top of the view.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewDelegate.drawOverlay(this, canvas)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewDelegate.onSizeChanged(this)
    }

    override fun isEditing(): Boolean {
        return editingDelegate.isEditing()
    }

    override fun enableEditing(isEditing: Boolean) {
        // The editing state is stored first, so isEditing() already returns the new value when the
        // delegate, interceptor and callback run, in that order.
        editingDelegate.enableEditing(isEditing)
        viewDelegate.onEditingChanged(isEditing)
        editChangeInterceptor?.invoke(isEditing)
        editChangedCallback?.invoke(isEditing)
    }

    override fun dispatchEditingTouchEvent(
        parentView: ViewGroup,
        host: View,
        isResizeHostView: Boolean,
        event: MotionEvent?,
        clicked: (() -> Unit)?
    ) {
        editingDelegate.dispatchEditingTouchEvent(
            parentView,
            host,
            isResizeHostView,
            event,
            clicked
        )
    }

    override fun onDelegateTouchEvent(actionType: Int, deltaX: Float, deltaY: Float) {
        notifyTouchEvent(actionType, deltaX, deltaY)
    }

    fun replaceViewDelegate(newViewDelegate: ViewDelegate) {
        // Order matters here. The listener is detached while the old delegate is still set, the
        // old delegate's owner is cleared, and then the widget is rebuilt from the new delegate.
        removeCentralWidgetLayoutChangeListener(this)
        viewDelegate.owner = null
        viewDelegate = newViewDelegate
        // A central widget that is this view itself is not a child and must not be removed.
        if (centralWidget != this)
            removeView(centralWidget)
        // The view must be attached to a ViewGroup parent; otherwise this cast throws.
        val parent = parent as ViewGroup
        initCentralWidget(parent)
        // Bounds are adjusted only after the new widget is created, since it can change the
        // frame's size.
        resizeIfOutOfParentBounds(parent)
        AppLog.debug(logTag, "replaceViewDelegate >> after $keyConfig")
    }

    fun updateFromMappingArea(
        parent: ViewGroup,
        key: VirtualKeySet.Key,
        leftDelta: Int,
        topDelta: Int,
        rightDelta: Int,
        bottomDelta: Int
    ) {
        viewDelegate.updateFromMappingArea(parent, this, key, leftDelta, topDelta, rightDelta, bottomDelta)
    }

    val keyCategory get() = viewDelegate.key.category
    val keyId get() = viewDelegate.key.id
    val logTag get() = viewDelegate.logTag()
    val keyConfig get() = viewDelegate.key

    /**
     * Registers a listener to track changes in size of the central widget.
     *
     * Best used on creation of widget, or whenever a new view replaces that.
     *
     * @param centralWidget The central contents of the custom action key.
     */
    fun addCentralWidgetLayoutChangeListener(centralWidget: View?) {
        // A null widget is ignored.
        centralWidget?.addOnLayoutChangeListener(layoutChangedListener)
    }

    /**
     * Removes the previously attached listener to track changes in the size of
     * the central widget in the KeyOperationView.
     *
     * Best used before a new widget is added / created.
     *
     * @param centralWidget The central contents of the custom action key.
     */
    fun removeCentralWidgetLayoutChangeListener(centralWidget: View?) {
        centralWidget?.removeOnLayoutChangeListener(layoutChangedListener)
    }

    /**
     * Callback to register listener for touch events
     */
    fun setViewTouchEventListener(touchEventListener: TouchEventCallback?) {
        this.touchEventListener = touchEventListener
    }

    fun setViewTouchEventInterceptor(interceptor: TouchEventCallback?) {
        touchEventInterceptor = interceptor
    }

    fun setViewClickListener(listener: EditStartListener?) {
        editStartListener = listener
    }

    fun setViewGeometryChangedListener(listener: (() -> Unit)?) {
        geometryChangedListener = listener
    }

    fun setEditStateChangedListener(editChangedListener: ((Boolean) -> Unit)?) {
        editChangedCallback = editChangedListener
    }

    fun setEditStateChangeInterceptor(interceptor: ((Boolean) -> Unit)?) {
        editChangeInterceptor = interceptor
    }

    fun removeEditStateChangeInterceptor() {
        editChangeInterceptor = null
    }

    fun removeViewTouchEventInterceptor() {
        touchEventInterceptor = null
    }
}
