/*
 * An overlay that lets the user move a key view, pinch-scale it, or drag corner and edge handles
 * to resize it, drawing the handles and a frame on itself. onTouchEvent feeds touches to
 * onHostTouchEvent with the proxy itself as the edited view, so the proxy's own position and
 * layout size change. A bound ResizeHost hears of each change through onHostGeometryChanged.
 * bindingKeyView places the proxy around a KeyOperationView and binds a callback that mirrors the
 * geometry onto that key. Handle positions are recomputed in onHostSizeChanged on every size
 * change, then read when drawing and checked with d_2.b on ACTION_DOWN.
 */
package com.samsung.android.game.gametools.gamekeypad.actionkey.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.d_2
import com.samsung.android.game.gametools.gamekeypad.actionkey.view.KeyOperationView
import kotlin.math.min

class ResizeProxyView(context: Context) : View(context, null, 0) {
    /**
     * Holds the handle coordinates, touch-down anchors and pending geometry shared by the touch,
     * size and draw handlers.
     */
    private val gestureState = ResizeGestureState()

    /**
     * Base sizes are taken only when the host is itself a View, so a lambda host such as the one
     * from bindingKeyView leaves them unchanged.
     */
    fun bindHost(hostView: ResizeHost?) {
        with(gestureState) {
            host = hostView
            if (hostView is View) {
                baseWidth = hostView.width.toFloat()
                baseHeight = hostView.height.toFloat()
            }
            // Clearing the detector forces the next ACTION_POINTER_DOWN to build a new one, since
            // its callback captures the view passed on the pointer-down that created it.
            scaleDetector = null
        }
    }

    fun bindingKeyView(
        hostView: KeyOperationView,
        hostNewX: Float, hostNewY: Float,
        hostNewW: Int, hostNewH: Int,
        viewGeometryChanged: ((KeyOperationView, Int, Int, Int, Int) -> Unit)? = null
    ) {
        // Edge handles and free (non-square) corner resizing are enabled only for keys whose
        // keyCategory is 1003.
        enableResizeEdgePoint(hostView.keyCategory == 1003)
        // Update ui
        // Proxy view starts 50 before the host view on each axis
        this.x = hostNewX - 50f
        this.y = hostNewY - 50f
        // Size of proxy view is 100 larger than host view in each dimension
        val viewLayout = layoutParams
        // layoutParams is read and written directly, so the proxy must already have layout params,
        // for instance from being added to its parent.
        viewLayout.width = hostNewW + 100
        viewLayout.height = hostNewH + 100
        layoutParams = viewLayout
        visibility = VISIBLE
        // Binding host view
        bindHost { type, x, y, width, height, oldX, oldY, oldWidth, oldHeight ->
            hostView.onGeometryChanged(x, y, width, height, oldX, oldY, oldWidth, oldHeight)
            // Type 1 comes from the release/other-action branch of onHostTouchEvent and type 2
            // from ACTION_MOVE; only type 1 makes the key relayout.
            if (type == 1) {
                hostView.requestLayout()
            }
            if (viewGeometryChanged != null) {
                // The third and fourth numbers are how far the right and bottom edges moved. With
                // old x 100 and width 200, new x 80 and width 220, dx is -20 and the third value
                // is 220 - 200 - 20 = 0, so a top-left drag leaves the right edge in place.
                val dx = x - oldX
                val dy = y - oldY
                viewGeometryChanged(
                    hostView,
                    dx.toInt(),
                    dy.toInt(),
                    (width - oldWidth + dx).toInt(),
                    (height - oldHeight + dy).toInt()
                )
            }
        }
    }

    fun unbindHost() {
        // Only the callback is dropped; the proxy still moves and resizes itself on touch.
        gestureState.host = null
    }

    fun enableResizeEdgePoint(resizeViaEdge: Boolean) {
        // This also switches corner dragging between free width/height and square sizing (see the
        // corner cases in onHostTouchEvent).
        gestureState.resizeViaEdge = resizeViaEdge
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Update resize point position
        onHostSizeChanged(this, w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onHostDraw(this, canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Requires the proxy to sit in a ViewGroup. The boolean from onHostTouchEvent is not used;
        // the return value comes from View.onTouchEvent.
        val parent = parent as ViewGroup
        onHostTouchEvent(parent, this, event)
        return super.onTouchEvent(event)
    }

    // Handle host view touch event
    fun onHostTouchEvent(parentView: ViewGroup, hostView: View, event: MotionEvent?): Boolean {
        // Returns true only for ACTION_MOVE; every other action returns false, including a null
        // event, which lands in the final else branch.
        with(gestureState) {
            when (event?.actionMasked) {
                // A second finger switches to pinch scaling. The detector is created lazily once
                // and reused until bindHost clears it.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    isScaling = true
                    baseWidth = hostView.width.toFloat()
                    baseHeight = hostView.height.toFloat()
                    if (scaleDetector == null) {
                        scaleDetector = KeyScaleGestureDetector(
                            hostView.context
                        ) { scaleFactor, _, focusY ->
                            val newHostWidth = hostView.width * scaleFactor
                            val newHostHeight = hostView.height * scaleFactor
                            // Either branch shifts x by half the width change so the horizontal
                            // centre stays put: layout width 200 and factor 1.1 give width 220 and
                            // x moved left by 10.
                            val newHostX = if (newHostWidth > hostView.layoutParams.width) {
                                hostView.x - hostView.layoutParams.width * 0.5f * (scaleFactor - 1)
                            } else {
                                hostView.x + hostView.layoutParams.width * 0.5f * (1 - scaleFactor)
                            }
                            // Applies the same centring on the vertical axis.
                            val newHostY = hostView.y - hostView.layoutParams.height * 0.5f * (scaleFactor - 1)
                            // These are only pending values; they are applied by the size check at
                            // the end of ACTION_MOVE.
                            newWidth = newHostWidth.toInt()
                            newHeight = newHostHeight.toInt()
                            newX = newHostX
                            newY = newHostY
                        }
                    }
                    scaleDetector?.onTouchEvent(event)
                }

                MotionEvent.ACTION_DOWN -> {
                    // Get touch point raw coordinate
                    downRawX = event.rawX
                    downRawY = event.rawY
                    // Keep original size when down
                    downWidth = hostView.width.toFloat()
                    downHeight = hostView.height.toFloat()
                    // Keep original position when down
                    downX = hostView.x
                    downY = hostView.y
                    // Resetting the pending geometry means a touch with no accepted move reports
                    // the unchanged size and position.
                    newWidth = downWidth.toInt()
                    newHeight = downHeight.toInt()
                    // Keep original view geometry for callback
                    newX = downX
                    newY = downY
                    // Move or resize?
                    isScaling = false
                    val x = event.x
                    val y = event.y
                    // 0: move only, 1..4: corner points, 11..14: edge points
                    var de = 0
                    // 1. Detect whether the pointer down is in corner zone
                    for (i in 0 until 4) {
                        // Corners are tested before edges and the first index for which d_2.b
                        // returns true wins. Per onHostSizeChanged, corner indices 0 to 3 are
                        // top-left, top-right, bottom-right and bottom-left, giving codes 1 to 4
                        // in that order.
                        if (d_2.b(cornerPoints[i], x, y)) {
                            de = i + 1
                            break
                        }
                    }
                    // 2. Check edge zone if no corner was hit
                    if (de == 0 && resizeViaEdge) {
                        for (i in 0 until 4) {
                            // Edge codes 11 to 14 map to the top, right, bottom and left middle
                            // handles, following edgePoints in onHostSizeChanged.
                            if (d_2.b(edgePoints[i], x, y)) {
                                de = i + 11
                                break
                            }
                        }
                    }
                    touchedPoint = de
                    // 3. Only move
                    if (touchedPoint == 0) {
                        // With no handle touched, the down event goes to
                        // dispatchEditingTouchEvent, as do the later move and release events of
                        // the same drag.
                        dispatchEditingTouchEvent(parentView, hostView, true, event, null)
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    // isScaling stays true after this, so later single-finger moves keep taking
                    // the scaling path until the next ACTION_DOWN.
                    scaleDetector?.onTouchEvent(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Scaling path: the detector is fed only when d_2.B returns true for the
                    // pending geometry offset by one pixel, and its onScale callback then
                    // refreshes the pending values.
                    if (isScaling || event.pointerCount > 1) {
                        isScaling = true
                        if (d_2.B(
                                hostView,
                                newX - 1f,
                                newY - 1f,
                                newWidth + 1,
                                newHeight + 1
                            )
                        ) {
                            scaleDetector?.onTouchEvent(event)
                        }
                    } else {
                        isScaling = false
                        // Offsets are measured from the touch-down raw position, so each move
                        // recomputes from the anchors instead of adding up increments.
                        offsetX = event.rawX - downRawX // offset X
                        offsetY = event.rawY - downRawY // offset Y
                        when (touchedPoint) {
                            // The top-left handle keeps the bottom-right corner fixed. In free
                            // mode, a 200x100 start with offsets (-20, 10) gives 220x90, x = downX
                            // - 20 and y = downY + 10. In square mode, min(220, 90) = 90 is used
                            // for both sides.
                            1 -> {
                                if (resizeViaEdge) {
                                    newWidth = (downWidth - offsetX).toInt()
                                    newHeight = (downHeight - offsetY).toInt()
                                } else {
                                    newWidth = min(downWidth - offsetX, downHeight - offsetY).toInt()
                                    newHeight = newWidth
                                }
                                newX = downX - newWidth + downWidth
                                newY = downY - newHeight + downHeight
                            }

                            // The top-right handle keeps the left side at the current x and the
                            // bottom edge fixed through y = downY - newHeight + downHeight.
                            2 -> {
                                if (resizeViaEdge) {
                                    newWidth = (downWidth + offsetX).toInt()
                                    newHeight = (downHeight - offsetY).toInt()
                                } else {
                                    newWidth = min(downWidth + offsetX, downHeight - offsetY).toInt()
                                    newHeight = newWidth
                                }
                                newX = hostView.x
                                newY = downY - newHeight + downHeight
                            }

                            // The bottom-right handle leaves the position unchanged; only the size
                            // follows the offsets.
                            3 -> {
                                if (resizeViaEdge) {
                                    newWidth = (downWidth + offsetX).toInt()
                                    newHeight = (downHeight + offsetY).toInt()
                                } else {
                                    newWidth = min(downWidth + offsetX, downHeight + offsetY).toInt()
                                    newHeight = newWidth
                                }
                                newX = hostView.x
                                newY = hostView.y
                            }

                            // The bottom-left handle moves x so the right edge stays fixed, and y
                            // stays unchanged.
                            4 -> {
                                if (resizeViaEdge) {
                                    newWidth = (downWidth - offsetX).toInt()
                                    newHeight = (downHeight + offsetY).toInt()
                                } else {
                                    newWidth = min(downWidth - offsetX, downHeight + offsetY).toInt()
                                    newHeight = newWidth
                                }
                                newX = downX - newWidth + downWidth
                                newY = hostView.y
                            }

                            // The top edge keeps the width; the height shrinks as the finger moves
                            // down while y follows the finger, so the bottom edge stays fixed.
                            11 -> {
                                newWidth = hostView.layoutParams.width
                                newHeight = (downHeight - offsetY).toInt()
                                newX = hostView.x
                                newY = downY + offsetY
                            }

                            // The right edge changes only the width.
                            12 -> {
                                newWidth = (downWidth + offsetX).toInt()
                                newHeight = hostView.layoutParams.height
                                newX = hostView.x
                                newY = hostView.y
                            }

                            // The bottom edge changes only the height.
                            13 -> {
                                newWidth = hostView.layoutParams.width
                                newHeight = (downHeight + offsetY).toInt()
                                newX = hostView.x
                                newY = hostView.y
                            }

                            // The left edge shrinks the width as x follows the finger, keeping the
                            // right edge fixed.
                            14 -> {
                                newWidth = (downWidth - offsetX).toInt()
                                newHeight = hostView.layoutParams.height
                                newX = downX + offsetX
                                newY = hostView.y
                            }

                            else -> {
                                // Plain move: the position before dispatch is saved, so the host
                                // gets type 2 with the post-dispatch position as new and this one
                                // as old, size unchanged.
                                prevX = hostView.x
                                prevY = hostView.y
                                dispatchEditingTouchEvent(parentView, hostView, true, event, null)
                                host?.onHostGeometryChanged(
                                    2,
                                    hostView.x, hostView.y, hostView.layoutParams.width, hostView.layoutParams.height,
                                    prevX, prevY, hostView.layoutParams.width, hostView.layoutParams.height)
                            }
                        }
                    }
                    // Quick check whether new size is valid
                    if ((touchedPoint != 0 || isScaling)
                        && newWidth >= minSize && newHeight >= minSize) {
                        // Check whether new geometry is acceptable
                        if (d_2.B(hostView, newX, newY, newWidth, newHeight)) {
                            // Check if binding host view
                            host?.onHostGeometryChanged(
                                2,
                                newX, newY, newWidth, newHeight,
                                hostView.x, hostView.y, hostView.layoutParams.width, hostView.layoutParams.height
                            )
                            // Reached only while resizing or scaling, with both sides at least
                            // minSize and d_2.B returning true. The host is notified first, so its
                            // old values still come from hostView before the new x, y and layout
                            // size are written.
                            hostView.x = newX
                            hostView.y = newY
                            val hostViewLayout = hostView.layoutParams
                            hostViewLayout.width = newWidth
                            hostViewLayout.height = newHeight
                            hostView.layoutParams = hostViewLayout
                        } else {
                            // On rejection the anchors are moved to the current geometry, so later
                            // offsets count from here and the handle resumes from the last
                            // accepted size without jumping.
                            downRawX = event.rawX
                            downRawY = event.rawY
                            downWidth = hostView.width.toFloat()
                            downHeight = hostView.height.toFloat()
                            downX = hostView.x
                            downY = hostView.y
                        }
                    }
                    return true // skip system handler
                }

                else -> {
                    // For release, cancel and other actions on a plain move, the event is
                    // dispatched and the host gets type 1 with identical old and new geometry,
                    // which makes the bound key relayout.
                    if (touchedPoint == 0) {
                        dispatchEditingTouchEvent(parentView, hostView, true, event, null)
                        host?.onHostGeometryChanged(
                            1,
                            hostView.x, hostView.y, hostView.layoutParams.width, hostView.layoutParams.height,
                            hostView.x, hostView.y, hostView.layoutParams.width, hostView.layoutParams.height)
                    }
                }
            }
        } // with

        return false
    }

    // Host view change resize point position according to its size
    fun onHostSizeChanged(hostView: View, w: Int, h: Int, oldW: Int, oldH: Int) {
        // Handles sit radius + 32 inside each border. With w 300, h 200 and radius 10, corners sit
        // at x 42 or 258 and y 42 or 158, and edge handles at (150, 42), (258, 100), (150, 158)
        // and (42, 100).
        val ofs = gestureState.pointRadius + 32f
        val ofsLess = w - gestureState.pointRadius - 32f
        val ofsMore = h - gestureState.pointRadius - 32f
        with(gestureState) {
            // Update corner point coordinate
            cornerPoints[0].x = ofs
            cornerPoints[0].y = ofs
            cornerPoints[1].x = ofsLess
            cornerPoints[1].y = ofs
            cornerPoints[2].x = ofsLess
            cornerPoints[2].y = ofsMore
            cornerPoints[3].x = ofs
            cornerPoints[3].y = ofsMore
            // Update edge point coordinate
            with(edgePoints) {
                this[0].x = (w / 2).toFloat()
                this[0].y = ofs
                this[1].x = ofsLess
                this[1].y = (h / 2).toFloat()
                this[2].x = this[0].x
                this[2].y = ofsMore
                this[3].x = ofs
                this[3].y = this[1].y
            }
        } // with
    }

    // Host view draw resize point according to its size
    fun onHostDraw(hostView: View, canvas: Canvas?) {
        with(gestureState) {
            if (canvas != null) {
                for (i in 0 until 4) {
                    val px = cornerPoints[i].x
                    val py = cornerPoints[i].y
                    // Corner handles are always drawn, edge handles only when resizeViaEdge is
                    // set.
                    canvas.drawCircle(px, py, pointRadius, pointPaint.value)
                    if (resizeViaEdge) {
                        canvas.drawCircle(edgePoints[i].x, edgePoints[i].y, pointRadius, pointPaint.value)
                    }
                }
                // The frame joins the top-left and bottom-right handle centres, so it is inset
                // from the view border by the same amount as the handles.
                canvas.drawRect(
                    cornerPoints[0].x,
                    cornerPoints[0].y,
                    cornerPoints[2].x,
                    cornerPoints[2].y,
                    rectPaint.value
                )
            }
        } // with
    }

} // ResizeProxyView
