/*
 * Keeps a stick overlay on top of a host KeyOperationView, draws the stick following the finger
 * within a radius of the center, and reports each touch to a listener. attachTo hides this view
 * and registers layoutChangedListener on the host. On each host layout, the listener moves and
 * resizes this view to extend MARGIN px past every host edge, rescales the stick bitmap into a
 * centered square, and shows the view if it is active. onSizeChanged sets the center and the clamp
 * radius, which onTouchEvent uses to shift stickMatrix by each finger delta and reset it on up or
 * cancel.
 */
package com.samsung.android.game.dalrovel.gamekeypad.actionkey.view

import app.log2.AppLog
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet
import kotlin.math.min
import kotlin.math.sqrt
import com.samsung.android.game.dalrovel.R.drawable as Drawables

@SuppressLint("ViewConstructor")
class RockerTouchDelegate(context: Context, private val keyConfig: VirtualKeySet.Key) :
    View(context, null, 0),
    AttachableKeyDelegate {

    private var centralBitmap: Bitmap? = null

    private var selectedStickBitmap: Bitmap? = null
    /**
     * True only from an ACTION_DOWN that lands inside contains() until the next UP or CANCEL; it
     * picks the bitmap onDraw uses and whether stickMatrix follows the finger.
     */
    private var touchInsideCenterImageView = false

    private var centerX: Float = 0f
    private var centerY: Float = 0f
    /**
     * Last stick position in view coordinates, after clamping; it is back at the center whenever
     * no drag is active.
     */
    private var touchX: Float = 0f
    private var touchY: Float = 0f
    private var preTouchX: Float = 0f
    private var preTouchY: Float = 0f
    /**
     * Set in onSizeChanged to 0.1714 of the smaller side, e.g. 34.28 for a 200x300 view.
     */
    private var touchCircleRadius: Float = 0f
    private var stickMatrixWidth: Float = 0f
    private var stickMatrixHeight: Float = 0f
    private var isActive = true

    private val touchBallPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fencePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val stickMatrix = Matrix()
    private val centralMatrix = Matrix()

    private var delegateTouchEventListener: DelegateTouchEventListener? = null

    /**
     * Runs on every host layout, so this overlay tracks the host's position and size rather than
     * keyConfig's.
     */
    private val layoutChangedListener = OnLayoutChangeListener { v, left, top, right, bottom,
        oldLeft, oldTop, oldRight, oldBottom ->
        x = v.x - MARGIN
        y = v.y - MARGIN

        layoutParams = (
            layoutParams
                ?: ConstraintLayout.LayoutParams(
                    right - left + DOUBLE_MARGIN,
                    bottom - top + DOUBLE_MARGIN
                )
            ).apply {
            width = right - left + DOUBLE_MARGIN
            height = bottom - top + DOUBLE_MARGIN
        }

        // The stick fills 65.5% of the host's shorter side, e.g. a 200x150 host gives 150 * 0.655
        // = 98.25.
        val estimateVirtualKeySize = min(right - left, bottom - top) * 0.655
        stickMatrixWidth = estimateVirtualKeySize.toFloat()
        stickMatrixHeight = estimateVirtualKeySize.toFloat()
        val scaleX = stickMatrixWidth / selectedStickBitmap!!.width.toFloat()
        val scaleY = stickMatrixHeight / selectedStickBitmap!!.height.toFloat()

        // Center the stick inside the host view plus its margin
        val translationX = (right - left + DOUBLE_MARGIN - stickMatrixWidth) / 2
        // For that 200x150 host: x offset (280 - 98.25) / 2 = 90.875, y offset (230 - 98.25) / 2 =
        // 65.875.
        val translationY = (bottom - top + DOUBLE_MARGIN - stickMatrixHeight) / 2
        stickMatrix.reset()
        // Scaling comes before the translation, so the offsets are not scaled.
        stickMatrix.preScale(scaleX, scaleY)
        stickMatrix.postTranslate(translationX, translationY)

        centralMatrix.reset()
        // The central icon keeps this resting transform, while stickMatrix is later shifted by
        // touches.
        centralMatrix.set(stickMatrix)
        // The view stays INVISIBLE from attachTo until a layout happens while it is active.
        if (isActive) {
            postInvalidate()
            visibility = VISIBLE
        }
    }

    init {
        init(context)
    }

    /**
     * Null coordinates count as outside.
     */
    private fun contains(x: Float?, y: Float?): Boolean {
        if (x == null || y == null) {
            return false
        }
        val distance = sqrt(
            (x - centerX) * (x - centerX) +
                (y - centerY) *
                (y - centerY)
        )
        // The hit radius is half of the larger key dimension, using integer division, e.g. w=100,
        // h=61 gives 50.
        return distance < keyConfig.w / 2 || distance < keyConfig.h / 2
    }

    /**
     * The bitmap depends on keyConfig.type: 1 uses the right-hand images, and 0 or any other value
     * uses the left-hand ones. Any exception is logged, and the remaining steps are skipped.
     */
    private fun init(context: Context) {
        setWillNotDraw(false)
        runCatching {
            selectedStickBitmap = BitmapFactory.decodeResource(
                resources,
                when (keyConfig.type) {
                    0 -> Drawables.cnf_op_left_rocker_selected_stick
                    1 -> Drawables.cnf_op_right_rocker_selected_stick
                    else -> Drawables.cnf_op_left_rocker_selected_stick
                }
            )
            centralBitmap = BitmapFactory.decodeResource(
                resources,
                when (keyConfig.type) {
                    0 -> Drawables.cnf_op_left_rocker_central_icon
                    1 -> Drawables.cnf_op_right_rocker_central_icon
                    else -> Drawables.cnf_op_left_rocker_central_icon
                }
            )

            touchBallPaint.color = resources.getColor(android.R.color.holo_red_dark, null)
            touchBallPaint.style = Paint.Style.FILL
            fencePaint.color = resources.getColor(android.R.color.holo_red_dark, null)
            fencePaint.style = Paint.Style.STROKE

            // This is the position and size before the host's first layout. The layout listener
            // later replaces both.
            x = keyConfig.l.toFloat()
            y = keyConfig.t.toFloat()

            layoutParams =
                (
                    layoutParams
                        ?: ConstraintLayout.LayoutParams(
                            keyConfig.w + 2 * MARGIN,
                            keyConfig.h + 2 * MARGIN
                        )
                    ).apply { width = keyConfig.w + 2 * MARGIN; height =
                keyConfig.h + 2 * MARGIN
                }

            isFocusable = true
            isClickable = true
        }.exceptionOrNull()?.let { e ->
            AppLog.e(TAG, "[${keyConfig.id}] unknown error ${e.message}")
        }
    }

    /**
     * Positions are sent relative to the pivot, which is the view center unless set otherwise.
     * They are the raw finger positions, not the clamped stick position.
     */
    private fun notifyDelegateTouchEvent(actionType: Int, event: MotionEvent) {
        val relativeX: Float = event.x - pivotX
        val relativeY: Float = event.y - pivotY

        delegateTouchEventListener?.onDelegateTouchEvent(actionType, relativeX, relativeY)
    }

    /**
     * A listener is kept only when the host implements DelegateTouchEventListener.
     */
    private fun pin(view: View) {
        if (view is DelegateTouchEventListener) {
            delegateTouchEventListener = view
        }
        view.addOnLayoutChangeListener(layoutChangedListener)
    }

    fun attachTo(view: KeyOperationView) {
        visibility = INVISIBLE
        pin(view)
    }

    /**
     * Nothing is drawn while inactive.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isActive) {
            if (touchInsideCenterImageView) {
                canvas.drawBitmap(selectedStickBitmap!!, stickMatrix, touchBallPaint)
            } else {
                canvas.drawBitmap(centralBitmap!!, centralMatrix, touchBallPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Integer division: a width of 201 gives centerX 100.
        centerX = (w / 2).toFloat()
        centerY = (h / 2).toFloat()
        touchX = centerX
        touchY = centerY

        touchCircleRadius = min(w * 0.1714f, h * 0.1714f)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isActive) {
            return super.onTouchEvent(event)
        }
        if (event == null) {
            return super.onTouchEvent(event)
        }

        when (val action = event.actionMasked) {
            ACTION_DOWN -> {
                touchX = event.x
                touchY = event.y
                touchInsideCenterImageView = contains(event.x, event.y)
                if (touchInsideCenterImageView) {
                    // The stick jumps by the finger's offset from the center. This first step is
                    // not clamped to touchCircleRadius.
                    stickMatrix.postTranslate(touchX - centerX, touchY - centerY)
                }
                notifyDelegateTouchEvent(action, event)
            }

            ACTION_MOVE -> {
                val dx = event.x - centerX
                val dy = event.y - centerY
                val distance = sqrt(dx * dx + dy * dy)
                // Keep the stick inside the touch circle
                if (distance < touchCircleRadius) {
                    preTouchX = event.x
                    preTouchY = event.y
                } else {
                    val scale: Float = touchCircleRadius / distance
                    preTouchX = dx * scale + centerX
                    preTouchY = dy * scale + centerY
                }
                if (touchInsideCenterImageView) {
                    // The matrix moves by the change since the last position, so the offsets add
                    // up to the current clamped position.
                    stickMatrix.postTranslate(preTouchX - touchX, preTouchY - touchY)
                }
                touchX = preTouchX
                touchY = preTouchY
                notifyDelegateTouchEvent(action, event)

                postInvalidate(0, 0, width, height)
            }

            ACTION_UP, ACTION_CANCEL -> {
                // The listener is told before the state resets.
                notifyDelegateTouchEvent(action, event)
                if (touchInsideCenterImageView) {
                    // Subtracts the total accumulated offset, returning the stick to its resting
                    // transform.
                    stickMatrix.postTranslate(centerX - touchX, centerY - touchY)
                }
                touchInsideCenterImageView = false
                touchX = centerX
                touchY = centerY
                postInvalidate()
            }
        }
        // Because the view is clickable, the base View consumes the event, so later events of the
        // gesture keep arriving here.
        return super.onTouchEvent(event)
    }

    /**
     * This only stores the flag, with no redraw or visibility change. It takes effect on the next
     * draw, touch or host layout.
     */
    fun setActive(isActive: Boolean) {
        this.isActive = isActive
    }

    companion object {
        const val TAG = "RockerTouchDelegate"

        /**
         * Padding in pixels added on each side of the host.
         */
        const val MARGIN = 40
        const val DOUBLE_MARGIN = MARGIN * 2
    }
}
