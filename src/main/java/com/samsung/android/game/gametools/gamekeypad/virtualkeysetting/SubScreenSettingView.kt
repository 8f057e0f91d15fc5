/*
 * Runs an editor in which the user moves and resizes two rectangles, one for key type 2 and one
 * for key type 3, each kept inside its half of a band as wide as the real width of display 1. On
 * the first run it shows a guide instead. Otherwise the rectangles are read from the view model's
 * current key set into lbRect and rbRect, mirrored into two image views and into a
 * SubScreenOverlay, and written back to the keys on save. Gesture detectors on the root view drag
 * and pinch whichever rectangle the gesture starts on, while eight handle dots on a selection
 * frame resize the selected one. show relies on the bounds and x offset that setupListeners
 * computes.
 */
package com.samsung.android.game.gametools.gamekeypad.virtualkeysetting

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageDecoder
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AnimatedImageDrawable
import android.hardware.display.DisplayManager
import android.util.ArrayMap
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView

import com.samsung.android.game.gametools.gamekeypad.vm.VirtualKeyBoardVM

import res.color
import res.dimen
import res.drawable
import res.id
import res.string
import res.style

import databinding.SubScreenBinding

class SubScreenSettingView(mContext: Context, mVirtualKeyBoardVM: VirtualKeyBoardVM) {
    /**
     * Rectangles in root-view pixels, with x including screenOffsetX; null when the key set has no
     * key of that type. moveRect changes them on every drag step, but pinch and handle resizing
     * write them only when the gesture ends, so during those gestures they still hold the starting
     * geometry.
     */
    private var lbRect: RectF? = null
    private var rbRect: RectF? = null
    private val context: Context = mContext
    private val vm: VirtualKeyBoardVM = mVirtualKeyBoardVM

    private val binding: SubScreenBinding = SubScreenBinding.inflate(LayoutInflater.from(mContext), null, false)

    /**
     * Areas the two rectangles must stay inside, filled in by setupListeners as the left and right
     * halves of the centred band.
     */
    private val lbBounds = Rect()
    private val rbBounds = Rect()

    /**
     * The codes equal the key types edited; touchListener treats any value other than 2 as rbView.
     */
    private var selectedView: Int = 0 // 0: none, 2: lbView, 3: rbView

    /**
     * Reused for every placement of the selection frame.
     */
    private val selectionParams = FrameLayout.LayoutParams(0, 0)
    /**
     * Distance by which the selection frame extends beyond the selected view on each side.
     */
    private val selectionPadding: Int = mContext.resources.getDimensionPixelOffset(dimen.cnf_keyboard_key_tuning_controller_dot_offset)

    /**
     * Smallest width and height in pixels accepted by pinch and handle resizing; dragging keeps
     * the size and does not check it.
     */
    private val minSize = 400

    // Per handle, 2 bits each from high to low: width factor + 1, height factor + 1,
    // left shift factor, top shift factor
    private val dotDirections : ArrayMap<Int, Int> = ArrayMap()
    /**
     * touchListener turns a width or height field of 0, 1 or 2 into a factor of -1, 0 or +1 on the
     * finger movement. A shift field of 1 moves the left or top edge by the size change so the
     * opposite edge stays fixed. dot_left_top is 0,0,1,1, so moving the finger right and down
     * shrinks the box while its left and top edges follow the finger.
     */
    init {
        dotDirections[id.dot_left_top] = (0b00 shl 6) or
                (0b00 shl 4) or
                (0b01 shl 2) or
                (0b01 shl 0)

        dotDirections[id.dot_left] = (0b00 shl 6) or
                (0b01 shl 4) or
                (0b01 shl 2) or
                (0b00 shl 0)

        dotDirections[id.dot_left_bottom] = (0b00 shl 6) or
                (0b10 shl 4) or
                (0b01 shl 2) or
                (0b00 shl 0)

        dotDirections[id.dot_top] = (0b01 shl 6) or
                (0b00 shl 4) or
                (0b00 shl 2) or
                (0b01 shl 0)

        dotDirections[id.dot_bottom] = (0b01 shl 6) or
                (0b10 shl 4) or
                (0b00 shl 2) or
                (0b00 shl 0)

        dotDirections[id.dot_right_top] = (0b10 shl 6) or
                (0b00 shl 4) or
                (0b00 shl 2) or
                (0b01 shl 0)

        // The top shift is 1 here, but the height factor is 0, so h - height is 0 and the top edge
        // does not move.
        dotDirections[id.dot_right] = (0b10 shl 6) or
                (0b01 shl 4) or
                (0b00 shl 2) or
                (0b01 shl 0)

        dotDirections[id.dot_right_bottom] = (0b10 shl 6) or
                (0b10 shl 4) or
                (0b00 shl 2) or
                (0b00 shl 0)
    }

    private val touchSlop = ViewConfiguration.get(mContext).scaledTouchSlop
    /**
     * The real size of display 1 sets the width of the centred band and the height of both bounds.
     */
    private val screenSize : Point = Point()
    init {
        val manager = mContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Display id 1 is looked up by number; getRealSize reports the full size of the display
        // without subtracting system decorations.
        val display = manager.getDisplay(1)
        display.getRealSize(screenSize)
    }
    /**
     * Left edge of the band in root coordinates. It is subtracted when rects go to the overlay or
     * the keys and added when keys are loaded. For example, widthPixels 2400 and a display width
     * of 2000 give 200, so a key with l = 0 starts at root x 200.
     */
    private var screenOffsetX = 0

    /**
     * Kept so isDialogShowing can report on the cancel dialog.
     */
    private var dialog: AlertDialog? = null

    private val overlay = SubScreenOverlay(mContext, mVirtualKeyBoardVM)

    /**
     * Shared by both scale detectors and true from onScaleBegin to onScaleEnd, so the scroll
     * handlers ignore drag steps during a pinch.
     */
    private var isScaling = false

    /**
     * A size passes only if it fits within the bounds' width and height and neither side is below
     * minSize. With bounds 999 wide, a width of 1000 fails, 399 fails and 400 passes.
     */
    private fun isValidSize(params: FrameLayout.LayoutParams, width: Float, height: Float, rect: Rect): Boolean {
        if (height > rect.height() || width > rect.width())
            return false
        if (height < minSize || width < minSize)
            return false
        return true
    }

    /**
     * Drags lbView: each scroll step moves lbRect within lbBounds, copies it to the view and the
     * overlay, and enables saving. A confirmed single tap toggles lbView's selection.
     */
    private val lbGesture = GestureDetector(mContext, object: GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (isScaling)
                return true

            val params = binding.lbView.layoutParams as FrameLayout.LayoutParams

            moveRect(distanceX, distanceY, params, lbRect!!, lbBounds)

            binding.lbView.layoutParams = params

            // The overlay takes x relative to the band, so screenOffsetX is removed.
            overlay.updateLbRect(params.leftMargin - screenOffsetX, params.topMargin, params.width, params.height)

            // Keeps the selection frame on the view while it moves.
            updateSelectionFrame()
            binding.saveButton.isEnabled = true

            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Tapping the selected view deselects it; tapping it otherwise selects it, replacing
            // any selection of rbView.
            selectedView = if (selectedView == 2) 0 else 2
            updateSelectionFrame()

            return super.onSingleTapConfirmed(e)
        }
    })
    /**
     * Works like lbGesture, but for rbView, rbRect, rbBounds and selection code 3.
     */
    private val rbGesture = GestureDetector(mContext, object: GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (isScaling)
                return true

            val params = binding.rbView.layoutParams as FrameLayout.LayoutParams

            moveRect(distanceX, distanceY, params, rbRect!!, rbBounds)

            binding.rbView.layoutParams = params

            overlay.updateRbRect(params.leftMargin - screenOffsetX, params.topMargin, params.width, params.height)

            updateSelectionFrame()
            binding.saveButton.isEnabled = true

            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            selectedView = if (selectedView == 3) 0 else 3
            updateSelectionFrame()

            return super.onSingleTapConfirmed(e)
        }
    })

    /**
     * GestureDetector gives distance as previous minus current position, so subtracting it moves
     * the rect with the finger. The new top-left is clamped so the whole rect stays in bounds at
     * an unchanged size. With bounds 0..1000, a rect at left 50 and width 400, and dx 100, selX
     * becomes -50 and is clamped to 0.
     */
    private fun moveRect(
        dx: Float,
        dy: Float,
        params: FrameLayout.LayoutParams,
        target: RectF,
        bounds: Rect
    ) {
        var selX = (target.left - dx)
        var selY = (target.top - dy)

        if (selX < bounds.left)
            selX = bounds.left.toFloat()
        if (selX + target.width() > bounds.right)
            selX = (bounds.right - target.width())
        if (selY < bounds.top)
            selY = bounds.top.toFloat()
        if (selY + target.height() > bounds.bottom)
            selY = (bounds.bottom - target.height())
        // Right and bottom are set first because width() and height() are computed from the
        // current edges; setting left first would change the width read on the next line.
        target.right = selX + target.width()
        target.bottom = selY + target.height()
        target.left = selX
        target.top = selY
        // Margins are truncated to whole pixels, while target keeps the fractional position.
        params.topMargin = selY.toInt()
        params.leftMargin = selX.toInt()
    }

    /**
     * Pinch-resizes lbView around the centre recorded in onScaleBegin. The size is lbRect's size
     * times the detector's scale factor, and lbRect stays unchanged until onScaleEnd.
     */
    private val lbScale = ScaleGestureDetector(mContext, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        // Centre of lbView in root pixels when the pinch began.
        var x = 0
        var y = 0

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val params = binding.lbView.layoutParams as FrameLayout.LayoutParams
            // A rejected size leaves the view as it was after the last accepted step. Returning
            // false tells ScaleGestureDetector the event was not handled, so it keeps accumulating
            // the span change.
            if (!isValidSize(params, lbRect!!.width() * detector.scaleFactor, lbRect!!.height() * detector.scaleFactor, lbBounds))
                return false

            params.width = (lbRect!!.width() * detector.scaleFactor).toInt()
            params.height = (lbRect!!.height() * detector.scaleFactor).toInt()
            val height = params.height
            // Keeps the centre fixed: a centre x of 600 and a new width of 500 give leftMargin
            // 350.
            params.leftMargin = x - params.width / 2
            params.topMargin = y - height / 2

            // isValidSize has already kept the size within the bounds, so moving the margins is
            // enough to bring the view back inside.
            if (params.topMargin < lbBounds.top)
                params.topMargin = lbBounds.top
            if (params.topMargin + params.height > lbBounds.bottom)
                params.topMargin = lbBounds.bottom - params.height
            if (params.leftMargin < lbBounds.left)
                params.leftMargin = lbBounds.left
            if (params.leftMargin + params.width > lbBounds.right)
                params.leftMargin = lbBounds.right - params.width

            binding.lbView.layoutParams = params

            overlay.updateLbRect(params.leftMargin - screenOffsetX, params.topMargin, params.width, params.height)

            updateSelectionFrame()

            return super.onScale(detector)
        }

        // Records the centre, blocks drag steps and refreshes the frame before the first onScale.
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            val params = binding.lbView.layoutParams as FrameLayout.LayoutParams
            x = params.leftMargin + params.width / 2
            y = params.topMargin + params.height / 2

            isScaling = true

            updateSelectionFrame()

            return super.onScaleBegin(detector)
        }

        // Commits the final geometry to lbRect, so the next drag or pinch starts from it, and
        // re-enables dragging.
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            val params = binding.lbView.layoutParams as FrameLayout.LayoutParams
            lbRect!!.right = params.leftMargin + params.width.toFloat()
            lbRect!!.bottom = params.topMargin + params.height.toFloat()
            lbRect!!.left = params.leftMargin.toFloat()
            lbRect!!.top = params.topMargin.toFloat()

            isScaling = false

            binding.saveButton.isEnabled = true
        }
    })
    /**
     * Works like lbScale, but for rbView, rbRect and rbBounds.
     */
    private val rbScale = ScaleGestureDetector(mContext, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        var x = 0
        var y = 0

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val params = binding.rbView.layoutParams as FrameLayout.LayoutParams
            if (!isValidSize(params, rbRect!!.width() * detector.scaleFactor, rbRect!!.height() * detector.scaleFactor, rbBounds))
                return false

            params.width = (rbRect!!.width() * detector.scaleFactor).toInt()
            params.height = (rbRect!!.height() * detector.scaleFactor).toInt()
            val height = params.height
            params.leftMargin = x - params.width / 2
            params.topMargin = y - height / 2

            if (params.topMargin < rbBounds.top)
                params.topMargin = rbBounds.top
            if (params.topMargin + params.height > rbBounds.bottom)
                params.topMargin = rbBounds.bottom - params.height
            if (params.leftMargin < rbBounds.left)
                params.leftMargin = rbBounds.left
            if (params.leftMargin + params.width > rbBounds.right)
                params.leftMargin = rbBounds.right - params.width

            binding.rbView.layoutParams = params

            overlay.updateRbRect(params.leftMargin - screenOffsetX, params.topMargin, params.width, params.height)

            updateSelectionFrame()

            return super.onScale(detector)
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            val params = binding.rbView.layoutParams as FrameLayout.LayoutParams
            x = params.leftMargin + params.width / 2
            y = params.topMargin + params.height / 2

            isScaling = true

            updateSelectionFrame()

            return super.onScaleBegin(detector)
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            val params = binding.rbView.layoutParams as FrameLayout.LayoutParams
            rbRect!!.right = params.leftMargin + params.width.toFloat()
            rbRect!!.bottom = params.topMargin + params.height.toFloat()
            rbRect!!.left = params.leftMargin.toFloat()
            rbRect!!.top = params.topMargin.toFloat()

            isScaling = false

            binding.saveButton.isEnabled = true
        }
    })

    /**
     * Handle-drag resizing shared by all eight dots: v.id picks the dot's entry in dotDirections,
     * and selectedView picks the target view, rect and bounds.
     */
    private val touchListener = object : View.OnTouchListener {
        // Raw finger position at ACTION_DOWN; each move is measured from here, not from the
        // previous move.
        var mLastY: Float = 0f
        var mLastX: Float = 0f
        // Target rect at ACTION_DOWN; every move recomputes the geometry from this snapshot.
        var l: Int = 0
        var t: Int = 0
        var w: Int = 0
        var h: Int = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val targetView: ImageView
            val targetRect: RectF
            val bounds: Rect
            if (selectedView == 2) {
                targetView = binding.lbView
                targetRect = lbRect!!
                bounds = lbBounds
            } else {
                targetView = binding.rbView
                targetRect = rbRect!!
                bounds = rbBounds
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastY = event.rawY
                    mLastX = event.rawX

                    l = targetRect.left.toInt()
                    t = targetRect.top.toInt()
                    w = targetRect.width().toInt()
                    h = targetRect.height().toInt()
                }

                MotionEvent.ACTION_MOVE -> {
                    val moveY = event.rawY - mLastY
                    val moveX = event.rawX - mLastX

                    // Example for dot_left_top with l 100, w 600 and a 50 px move right: width is
                    // 600 + 50 * (0 - 1) = 550 and left is 100 + (600 - 550) * 1 = 150, so the
                    // right edge stays at 700.
                    var width = w + moveX.toInt() * ((dotDirections[v.id]!! shr 6) and 0b11).minus(0b001)
                    var height = h + moveY.toInt() * ((dotDirections[v.id]!! shr 4) and 0b11).minus(0b001)

                    var left = l + (w - width) * ((dotDirections[v.id]!! shr 2) and 0b11)
                    var top = t + (h - height) * ((dotDirections[v.id]!! shr 0) and 0b11)
                    // A move that would go below minSize is ignored, and the view keeps its last
                    // accepted geometry.
                    if (width < minSize || height < minSize)
                        return true

                    // Clamping trims the size instead of moving the rect, so the edge opposite the
                    // handle stays put. A top 30 px above bounds.top lowers the height by 30 and
                    // pins top to the bound.
                    if (top < bounds.top) {
                        height -= bounds.top - top
                        top = bounds.top
                    }
                    if (top + height > bounds.bottom)
                        height = bounds.bottom - top
                    if (left < bounds.left) {
                        width -= bounds.left - left
                        left = bounds.left
                    }
                    if (left + width > bounds.right)
                        width = bounds.right - left

                    val params = targetView.layoutParams as FrameLayout.LayoutParams
                    params.apply {
                        leftMargin = left
                        topMargin = top
                        this.width = width
                        this.height = height
                    }
                    targetView.layoutParams = params

                    // Sends band-relative coordinates to the overlay entry of the edited view.
                    if (selectedView == 2)
                        overlay.updateLbRect(params.leftMargin - screenOffsetX, params.topMargin, params.width, params.height)
                    else
                        overlay.updateRbRect(params.leftMargin - screenOffsetX, params.topMargin, params.width, params.height)

                    updateSelectionFrame()
                }

                // Commits the final geometry to the rect so the next gesture starts from it.
                MotionEvent.ACTION_UP -> {
                    val params = targetView.layoutParams as FrameLayout.LayoutParams
                    targetRect.right = params.leftMargin + params.width.toFloat()
                    targetRect.bottom = params.topMargin + params.height.toFloat()
                    targetRect.left = params.leftMargin.toFloat()
                    targetRect.top = params.topMargin.toFloat()

                    binding.saveButton.isEnabled = true
                }
            }
            // Consuming ACTION_DOWN keeps the move and up events coming to this listener.
            return true
        }
    }

    /**
     * Leaves edit mode without saving. The rects are reloaded from the unchanged keys and pushed
     * to the overlay, so the overlay drops the edited positions.
     */
    private fun cancelSubSetting() {
        selectedView = 0
        vm.enterSubSettingMode.value = false
        binding.apply {
            buttonPanel.visibility = View.GONE
            lbView.visibility = View.GONE
            rbView.visibility = View.GONE
            selectionFrame.root.visibility = View.GONE
            loadRectsFromKeys()
            updateOverlay()
        }
    }

    /**
     * Leaves edit mode keeping the edits: the rects are written into the keys of the current key
     * set, then vm.changeKeySet() is called.
     */
    private fun applySubSetting() {
        selectedView = 0
        vm.enterSubSettingMode.value = false
        binding.apply {
            buttonPanel.visibility = View.GONE
            lbView.visibility = View.GONE
            rbView.visibility = View.GONE
            selectionFrame.root.visibility = View.GONE
            saveRectsToKeys()
            vm.changeKeySet()
        }
    }

    /**
     * Example: widthPixels 2400 and a display width of 2000 give lbBounds x 200..1199 and rbBounds
     * x 1200..2200, both as tall as the display. lbBounds ends one pixel before rbBounds begins.
     */
    fun setupListeners() {
        val displayMetrics = context.resources.displayMetrics

        lbBounds.left = (displayMetrics.widthPixels - screenSize.x) / 2
        lbBounds.top = 0
        lbBounds.bottom = screenSize.y
        lbBounds.right = (displayMetrics.widthPixels / 2) - 1

        rbBounds.left = displayMetrics.widthPixels / 2
        rbBounds.top = 0
        rbBounds.bottom = screenSize.y
        rbBounds.right = displayMetrics.widthPixels - (displayMetrics.widthPixels - screenSize.x) / 2

        screenOffsetX = (displayMetrics.widthPixels - screenSize.x) / 2

        // Listeners for the handles that resize the selected view
        binding.selectionFrame.dotLeftTop.setOnTouchListener(touchListener)
        binding.selectionFrame.dotLeft.setOnTouchListener(touchListener)
        binding.selectionFrame.dotLeftBottom.setOnTouchListener(touchListener)
        binding.selectionFrame.dotTop.setOnTouchListener(touchListener)
        binding.selectionFrame.dotBottom.setOnTouchListener(touchListener)
        binding.selectionFrame.dotRightTop.setOnTouchListener(touchListener)
        binding.selectionFrame.dotRight.setOnTouchListener(touchListener)
        binding.selectionFrame.dotRightBottom.setOnTouchListener(touchListener)

        // An enabled save button means unsaved changes. In that case a dialog offers a neutral
        // button that only closes it, discard, or save. Mapping clicks are disabled while it is
        // open, and the dismiss listener enables them again after any choice.
        binding.cancelButton.setOnClickListener {
            if (binding.saveButton.isEnabled) {
                dialog = AlertDialog.Builder(context, style.CnfSettingsDialogStyle).apply {
                    setTitle(context.getString(string.cnf_gamepad_settings_cancel_dialog_title))
                    setNeutralButton(string.cnf_cancel) { _, _ -> }
                    setNegativeButton(string.cnf_discard) { _, _ ->
                        cancelSubSetting()
                    }
                    setPositiveButton(string.cnf_save) { _, _ ->
                        applySubSetting()
                    }
                    setOnDismissListener {
                        vm.mappingClickable.value = true
                    }
                }.create()
                dialog?.show()
                vm.mappingClickable.value = false
            } else {
                cancelSubSetting()
            }
        }

        binding.saveButton.setOnClickListener {
            applySubSetting()
        }

        // Routes each gesture to the detectors of the rect hit by ACTION_DOWN. flag remembers that
        // choice (0 none, 2 lb, 3 rb), so later events of the gesture go to the same pair even
        // after the finger leaves the rect. A down outside both rects clears the selection.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            var flag = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        if (lbRect?.contains(event.rawX, event.rawY) == true) {
                            flag = 2
                            lbGesture.onTouchEvent(event)
                            lbScale.onTouchEvent(event)
                        } else if (rbRect?.contains(event.rawX, event.rawY) == true) {
                            flag = 3
                            rbGesture.onTouchEvent(event)
                            rbScale.onTouchEvent(event)
                        } else {
                            selectedView = 0
                            updateSelectionFrame()
                        }
                    }
                    // A second finger is passed on only when the event's raw position lies inside
                    // the rect that started the gesture.
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        if (flag == 2) {
                            if (lbRect?.contains(event.rawX, event.rawY) == true) {
                                lbGesture.onTouchEvent(event)
                                lbScale.onTouchEvent(event)
                            }
                        } else if (flag == 3) {
                            if (rbRect?.contains(event.rawX, event.rawY) == true) {
                                rbGesture.onTouchEvent(event)
                                rbScale.onTouchEvent(event)
                            }
                        }
                    }
                    else -> {
                        if (flag == 2) {
                            lbGesture.onTouchEvent(event)
                            lbScale.onTouchEvent(event)
                        } else if (flag == 3) {
                            rbGesture.onTouchEvent(event)
                            rbScale.onTouchEvent(event)
                        }
                    }
                }
                // event.action is compared unmasked, so only the final finger's ACTION_UP clears
                // the routing.
                if (event.action == MotionEvent.ACTION_UP)
                    flag = 0

                return true
            }
        })

        // Records with a synchronous commit that the guide was seen, so the show() below reads
        // true and opens the editor.
        binding.guideButton.setOnClickListener {
            context.getSharedPreferences("game_pad", Context.MODE_PRIVATE).edit()
                .putBoolean("PREF_KEY_HAVE_SHOW_SUB_SCREEN_SETTING_GUIDE", true)
                .commit()
            binding.guideLayout.visibility = View.GONE
            show()
        }
    }

    /**
     * Builds the rects from keys of type 2 and 3, adding screenOffsetX to turn band-relative l
     * into root x. If several keys share a type, the last one wins. Without a key set it returns
     * and leaves the rects unchanged.
     */
    private fun loadRectsFromKeys() {
        val keyList = vm.currentKeySet?.keyList ?: return
        for (key in keyList) {
            if (key.type == 2) {
                lbRect = RectF(
                    key.l.toFloat() + screenOffsetX,
                    key.t.toFloat(),
                    key.l.toFloat() + key.w + screenOffsetX,
                    key.t.toFloat() + key.h
                )
            } else if (key.type == 3) {
                rbRect = RectF(
                    key.l.toFloat() + screenOffsetX,
                    key.t.toFloat(),
                    key.l.toFloat() + key.w + screenOffsetX,
                    key.t.toFloat() + key.h
                )
            }
        }
    }

    /**
     * Writes the rects back into keys of type 2 and 3 as band-relative whole pixels; other keys
     * are left untouched.
     */
    private fun saveRectsToKeys() {
        val keyList = vm.currentKeySet?.keyList ?: return
        for (key in keyList) {
            if (key.type == 2) {
                key.l = lbRect!!.left.toInt() - screenOffsetX
                key.t = lbRect!!.top.toInt()
                key.w = lbRect!!.width().toInt()
                key.h = lbRect!!.height().toInt()
            } else if (key.type == 3) {
                key.l = rbRect!!.left.toInt() - screenOffsetX
                key.t = rbRect!!.top.toInt()
                key.w = rbRect!!.width().toInt()
                key.h = rbRect!!.height().toInt()
            }
        }
    }

    /**
     * Copies each rect into its view's size and margins and shows the view; a null rect hides it.
     */
    private fun updateSubViews() {
        lbRect?.let {
            val params = binding.lbView.layoutParams as FrameLayout.LayoutParams
            params.apply {
                width = it.width().toInt()
                height = it.height().toInt()
                leftMargin = it.left.toInt()
                topMargin = it.top.toInt()
            }
            binding.lbView.layoutParams = params
            binding.lbView.visibility = View.VISIBLE
        } ?: run { binding.lbView.visibility = View.GONE }

        rbRect?.let {
            val params = binding.rbView.layoutParams as FrameLayout.LayoutParams
            params.apply {
                width = it.width().toInt()
                height = it.height().toInt()
                leftMargin = it.left.toInt()
                topMargin = it.top.toInt()
            }
            binding.rbView.layoutParams = params
            binding.rbView.visibility = View.VISIBLE
        } ?: run { binding.rbView.visibility = View.GONE }
    }

    /**
     * With a view selected, hides the button panel and frames the view, grown by selectionPadding
     * per side. A 500x400 view at (300,100) with padding 20 gives a 540x440 frame at (280,80).
     * With nothing selected, it hides the frame and restores the panel unless the guide is
     * showing.
     */
    private fun updateSelectionFrame() {
        val targetParams = when (selectedView) {
            2 -> {
                binding.buttonPanel.visibility = View.GONE
                binding.lbView.layoutParams as FrameLayout.LayoutParams
            }
            3 -> {
                binding.buttonPanel.visibility = View.GONE
                binding.rbView.layoutParams as FrameLayout.LayoutParams
            }
            else -> {
                if (binding.guideLayout.visibility == View.GONE)
                    binding.buttonPanel.visibility = View.VISIBLE
                binding.selectionFrame.root.visibility = View.GONE
                return
            }
        }

        selectionParams.apply {
            leftMargin = targetParams.leftMargin - selectionPadding
            topMargin = targetParams.topMargin - selectionPadding
            width = targetParams.width + selectionPadding * 2
            height = targetParams.height + selectionPadding * 2
        }
        binding.selectionFrame.root.layoutParams = selectionParams
        binding.selectionFrame.root.visibility = View.VISIBLE
    }

    /**
     * Pushes band-relative rects to the overlay; a null rect is skipped, so its overlay entry
     * keeps its previous value.
     */
    private fun updateOverlay() {
        lbRect?.let {
            overlay.updateLbRect(it.left.toInt() - screenOffsetX, it.top.toInt(), it.width().toInt(), it.height().toInt())
        }

        rbRect?.let {
            overlay.updateRbRect(it.left.toInt() - screenOffsetX, it.top.toInt(), it.width().toInt(), it.height().toInt())
        }
    }

    /**
     * Once the guide has been seen, starts a fresh session: saving is disabled and the rects are
     * rebuilt from the keys, dropping earlier unsaved edits. They are then copied to the views and
     * the overlay.
     */
    fun show() {
        binding.root.visibility = View.VISIBLE
        val sharedPref : SharedPreferences = context.getSharedPreferences("game_pad", Context.MODE_PRIVATE)
        if (sharedPref.getBoolean("PREF_KEY_HAVE_SHOW_SUB_SCREEN_SETTING_GUIDE", false)) {
            binding.apply {
                buttonPanel.visibility = View.VISIBLE
                saveButton.isEnabled = false
                // Cleared first so that a key type missing from the set leaves its view hidden.
                lbRect = null
                rbRect = null
                loadRectsFromKeys()
                updateSubViews()
                updateOverlay()

                root.setBackgroundColor(
                    context.getColor(color.cnf_keyboard_sub_screen_setting_bg)
                )
            }
        } else {
            binding.apply {
                guideLayout.visibility = View.VISIBLE
                lbView.visibility = View.GONE
                rbView.visibility = View.GONE
                buttonPanel.visibility = View.GONE
                selectionFrame.root.visibility = View.GONE

                root.setBackgroundResource(0)
            }
            // The guide image is decoded off the main thread and handed to the view through post,
            // because views may only be changed on the main thread. An AnimatedImageDrawable is
            // started once it is set.
            Thread {
                val guideDrawable = ImageDecoder.decodeDrawable(
                    ImageDecoder.createSource(
                        context.resources,
                        drawable.cnf_keboard_setting_sub_screen_guide
                    )
                )
                binding.guideImage.post {
                    binding.guideImage.setImageDrawable(guideDrawable)
                    if (guideDrawable is AnimatedImageDrawable) {
                        guideDrawable.start()
                    }
                }
            }.start()
        }
    }

    /**
     * Only hides the root; the rects, selection and overlay are left as they are.
     */
    fun hide() {
        binding.root.visibility = View.GONE
    }

    fun getOverlay() = overlay
    fun getRootView(): View = binding.root

    /**
     * False when no dialog has been created yet.
     */
    fun isDialogShowing() = dialog?.isShowing ?: false
}
