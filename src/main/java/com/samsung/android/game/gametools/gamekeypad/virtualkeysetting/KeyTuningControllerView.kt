/*
 * Shows an edit overlay around one selected virtual key: eight dots resize it, a type button opens
 * a category dialog, and a delete button removes it. A caller picks a key with selectKey, then
 * showMenu and refreshLayout place the overlay over that key's view, and hideMenu clears the pick.
 * Dragging a dot rewrites both the key view's FrameLayout margins and the key's mapping fields,
 * which hold the key's centre and size. On release the view model is asked to apply the key set.
 * Category 1003 keys resize freely and report each edge change to the view model, while other keys
 * are kept square.
 */
package com.samsung.android.game.gametools.gamekeypad.virtualkeysetting

import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet
import com.samsung.android.game.gametools.gamekeypad.utils.GameKeypadLog
import com.samsung.android.game.gametools.gamekeypad.vm.VirtualKeyBoardVM

import databinding.KeyTuningControllerBinding

import keytype.KeyTypeChecker

import kotlin.math.roundToInt

import res.R

class KeyTuningControllerView(
    private val mContext: Context,
    val mVirtualKeyBoardVM: VirtualKeyBoardVM
) {
    /**
     * Set together in selectKey and cleared together in hideMenu; every handler checks both before
     * acting.
     */
    private var selectedView: View? = null
    private var selectedKey: VirtualKeySet.Key? = null

    /**
     * One params object is reused and anchored to the parent's top-start corner, so refreshLayout
     * only has to rewrite its margins.
     */
    private val tuningLayoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    }

    private val dotOffset = mContext.resources.getDimensionPixelOffset(R.dimen.cnf_keyboard_key_tuning_controller_dot_offset)
    /**
     * Resize limits in pixels: with a dotOffset of 20, a key must stay wider and taller than 44,
     * narrower than two thirds of the screen width, and shorter than the screen height minus 80.
     */
    val minBound = dotOffset * 2.2
    val screenWidth = mContext.resources.displayMetrics.widthPixels
    val screenHeight = mContext.resources.displayMetrics.heightPixels
    val maxWidth = screenWidth * 0.66
    val maxHeight = screenHeight - 80

    /**
     * Inflated with no parent; the caller attaches it through rootLayout.
     */
    private val binding = KeyTuningControllerBinding.inflate(LayoutInflater.from(mContext), null, false)

    // bits 7-6: width direction + 1, bits 5-4: height direction + 1,
    // bits 3-2 / 1-0: how far the left / top edge follows the size change
    private val dotFlags = ArrayMap<Int, Int>().apply {
        put(R.id.dot_left_top, 5)
        put(R.id.dot_left, 20)
        put(R.id.dot_left_bottom, 36)
        put(R.id.dot_top, 65)
        put(R.id.dot_bottom, 96)
        put(R.id.dot_right_top, 129)
        put(R.id.dot_right, 145)
        put(R.id.dot_right_bottom, 160)
    }

    /**
     * Reports how far each edge moved between layouts, but only for category 1003 keys and only
     * while a drag is in progress, since it is attached on ACTION_DOWN and removed on ACTION_UP.
     */
    private val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            if (selectedKey != null && selectedKey!!.category == 1003) {
                mVirtualKeyBoardVM.notifyKeyBoardSizeChanged(
                    selectedKey!!,
                    left - oldLeft,
                    top - oldTop,
                    right - oldRight,
                    bottom - oldBottom
                )
            }
        }
    }

    private val dotTouchListener = object : View.OnTouchListener {
        // A snapshot taken on ACTION_DOWN; each MOVE is computed from this snapshot rather than
        // from the previous MOVE, so rounding does not build up.
        var mLastY = 0f
        var mLastX = 0f
        var mLastMappingX = 0
        var mLastMappingY = 0
        var mLastMappingW = 0
        var mLastMappingH = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Returning false leaves the touch unconsumed while no key is selected.
            if (selectedKey == null || selectedView == null) {
                return false
            }
            GameKeypadLog.debug("onTouch")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastY = event.rawY
                    mLastX = event.rawX
                    mLastMappingX = selectedKey!!.mappingX
                    mLastMappingY = selectedKey!!.mappingY
                    mLastMappingW = selectedKey!!.mappingW
                    mLastMappingH = selectedKey!!.mappingH
                    selectedView?.addOnLayoutChangeListener(layoutChangeListener)
                }

                MotionEvent.ACTION_MOVE -> {
                    val offY = event.rawY - mLastY
                    val offX = event.rawX - mLastX
                    val layoutParams = selectedView!!.layoutParams as FrameLayout.LayoutParams

                    // The direction is -1, 0 or +1 per axis. For dot_right (145, 0b10010001), the
                    // width direction is 2-1=+1 and the height direction is 1-1=0, so dragging 30
                    // px right turns a width of 200 into 230 and leaves the height alone.
                    var targetW = mLastMappingW + ((dotFlags[v.id]!! shr 6 and 0x03) - 1) * offX.toInt()
                    var targetH = mLastMappingH + ((dotFlags[v.id]!! shr 4 and 0x03) - 1) * offY.toInt()

                    // keys other than category 1003 stay square
                    if (selectedKey!!.category != 1003) {
                        // Takes the smaller side, so the square never grows beyond either dragged
                        // dimension.
                        targetW = minOf(targetW, targetH)
                        targetH = targetW
                    }

                    // The old left edge is the centre minus half the width, and it moves by the
                    // size change times the follow factor. For dot_left_top (5): X=500 and W=200
                    // give an old left of 400; dragging 50 left makes W=250 and the left 350, so
                    // the right edge stays at 600.
                    val targetLeft = mLastMappingX - mLastMappingW / 2 + (mLastMappingW - targetW) * (dotFlags[v.id]!! shr 2 and 0x03)
                    val targetTop = mLastMappingY - mLastMappingH / 2 + (mLastMappingH - targetH) * (dotFlags[v.id]!! shr 0 and 0x03)

                    /**
                     * limit the resizing key not to be too small or too large resizing range check
                     * if not, return immediately
                     */
                    if (targetW <= minBound || targetH <= minBound
                        || targetW >= maxWidth || targetH >= maxHeight
                    ) {
                        // An out-of-range size still consumes the event, but the key keeps its
                        // last accepted geometry.
                        return true
                    }

                    // keys accepted by the checker must stay fully inside the root layout,
                    // others may stick out by up to half their size
                    var areaChk = true
                    if (KeyTypeChecker.matches(selectedKey!!.type, selectedKey!!.category)) {
                        if (targetLeft < 0
                            || targetLeft > rootLayout.width - targetW
                            || targetTop < 0
                            || targetTop > rootLayout.height - targetH
                        ) {
                            areaChk = false
                        }
                    } else if (targetLeft > (rootLayout.width - targetW / 2) || targetLeft < -targetW / 2
                        || targetTop > (rootLayout.height - targetH / 2) || targetTop < -targetH / 2
                    ) {
                        // For example, a key 200 wide in a 1000-wide root may have a left margin
                        // anywhere from -100 to 900.
                        areaChk = false
                    }

                    if (areaChk) {
                        layoutParams.leftMargin = targetLeft
                        layoutParams.topMargin = targetTop
                        layoutParams.width = targetW
                        layoutParams.height = targetH
                        // The mapping fields store the centre, so X and Y are rebuilt from the new
                        // margin plus half the new size.
                        selectedKey!!.mappingW = layoutParams.width
                        selectedKey!!.mappingH = layoutParams.height
                        selectedKey!!.mappingX = layoutParams.leftMargin + selectedKey!!.mappingW / 2
                        selectedKey!!.mappingY = layoutParams.topMargin + selectedKey!!.mappingH / 2
                        selectedView!!.layoutParams = layoutParams
                        refreshLayout()
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Commits the edited key set once, on release, instead of on every move.
                    mVirtualKeyBoardVM.changeKeySet()
                    selectedView?.removeOnLayoutChangeListener(layoutChangeListener)
                }
            }
            return true
        }
    }

    /**
     * All eight dots share one listener, which tells them apart by view id through dotFlags.
     */
    init {
        binding.dots.dotLeftTop.setOnTouchListener(dotTouchListener)
        binding.dots.dotLeft.setOnTouchListener(dotTouchListener)
        binding.dots.dotLeftBottom.setOnTouchListener(dotTouchListener)
        binding.dots.dotTop.setOnTouchListener(dotTouchListener)
        binding.dots.dotBottom.setOnTouchListener(dotTouchListener)
        binding.dots.dotRightTop.setOnTouchListener(dotTouchListener)
        binding.dots.dotRight.setOnTouchListener(dotTouchListener)
        binding.dots.dotRightBottom.setOnTouchListener(dotTouchListener)
        binding.btnType.setOnClickListener(::showTypeMenu)
        binding.btnDelete.setOnClickListener(::deleteSelectedKey)
    }

    val rootLayout: View
        get() = binding.root

    /**
     * Clearing the selection also makes isMenuVisible false and turns showMenu into a no-op until
     * selectKey runs again.
     */
    fun hideMenu() {
        binding.root.visibility = View.GONE
        selectedKey = null
        selectedView = null
    }

    /**
     * Only records the selection; showMenu and refreshLayout must follow to display and place the
     * overlay. The type button is offered only for type 4 keys.
     */
    fun selectKey(target: View, key: VirtualKeySet.Key) {
        selectedView = target
        selectedKey = key
        if (key.type == 4) {
            binding.btnType.visibility = View.VISIBLE
        } else {
            binding.btnType.visibility = View.GONE
        }
    }

    fun isMenuVisible(): Boolean = selectedView != null && selectedKey != null && binding.root.visibility == View.VISIBLE

    fun showMenu() {
        if (selectedView != null && selectedKey != null) {
            binding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Centres the controller on the key, rounding half sizes up (a width of 141 gives 71), and
     * sizes the dot frame to the key plus dotOffset on every side.
     */
    fun refreshLayout() {
        selectedView?.let {
            it.layoutParams.let { layoutParams ->
                layoutParams as FrameLayout.LayoutParams
                tuningLayoutParams.leftMargin =
                    layoutParams.leftMargin + (layoutParams.width / 2f).roundToInt()
                tuningLayoutParams.topMargin =
                    layoutParams.topMargin + (layoutParams.height / 2f).roundToInt()
                binding.controller.layoutParams = tuningLayoutParams
                binding.dots.root.layoutParams = (binding.dots.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = layoutParams.width + (dotOffset * 2)
                    height = layoutParams.height + (dotOffset * 2)
                }
                // edge dots are only offered for category 1003 keys
                if (selectedKey!!.category == 1003) {
                    binding.dots.dotLeft.visibility = View.VISIBLE
                    binding.dots.dotTop.visibility = View.VISIBLE
                    binding.dots.dotRight.visibility = View.VISIBLE
                    binding.dots.dotBottom.visibility = View.VISIBLE
                } else {
                    binding.dots.dotLeft.visibility = View.GONE
                    binding.dots.dotTop.visibility = View.GONE
                    binding.dots.dotRight.visibility = View.GONE
                    binding.dots.dotBottom.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Opens the dialog titled with the key id and preset to its current category. It hides the
     * menu and blocks keyboard clicks until the listener's onDismiss restores both.
     */
    private fun showTypeMenu(view: View) {
        if (selectedView != null && selectedKey != null) {
            GameKeypadLog.info("onClick buttonType ${selectedKey!!.id}")
            TypeSelectDialog(binding.root, TypeSelectListener(this)).run {
                setTitle(
                    mContext.getString(
                        R.string.cnf_gamepad_key_type_select_title,
                        selectedKey!!.id.toString()
                    )
                )
                setCategory(selectedKey!!.category)
            }
            mVirtualKeyBoardVM.menuViewVisibility.value = false
            mVirtualKeyBoardVM.keyboardClickable.value = false
        }
    }

    /**
     * The view model removes the key first, and then the overlay is hidden and its selection
     * cleared.
     */
    private fun deleteSelectedKey(view: View) {
        if (selectedView != null && selectedKey != null) {
            mVirtualKeyBoardVM.deleteKey(selectedKey!!)
            hideMenu()
        }
    }

    /**
     * Reads and writes the outer controller's private selection directly.
     */
    class TypeSelectListener(private val view: KeyTuningControllerView) :
        TypeSelectDialog.Listener {
        override fun onTypeSelected(type: Int) {
            GameKeypadLog.info("onChangedType $type")
            // Leaving category 1003 resets the key to a 140 square, while entering it gives a 300
            // square.
            if (view.selectedKey!!.category == 1003 && type != 1003) {
                view.selectedKey!!.mappingH = 140
                view.selectedKey!!.mappingW = 140
            }
            if (view.selectedKey!!.category != 1003 && type == 1003) {
                view.selectedKey!!.mappingH = 300
                view.selectedKey!!.mappingW = 300
            }
            // Unless the new type is 1000, the centre is clamped by half the size: W=300 on a
            // 1080-wide screen moves X=1000 to 930.
            if (type != 1000) {
                // keep the whole key inside the screen
                view.selectedKey!!.mappingX = view.selectedKey!!.mappingX.coerceIn(
                    view.selectedKey!!.mappingW / 2,
                    (view.screenWidth - view.selectedKey!!.mappingW / 2)
                )
                view.selectedKey!!.mappingY = view.selectedKey!!.mappingY.coerceIn(
                    view.selectedKey!!.mappingH / 2,
                    (view.screenHeight - view.selectedKey!!.mappingH / 2)
                )
            }
            // The category is stored on the key before the view model is told about the change and
            // asked to apply the key set.
            view.selectedKey!!.category = type
            view.mVirtualKeyBoardVM.changeKeyCategory(view.selectedKey!!)
            view.mVirtualKeyBoardVM.changeKeySet()
        }

        /**
         * Undoes the visibility and click blocking set by showTypeMenu.
         */
        override fun onDismiss() {
            view.mVirtualKeyBoardVM.menuViewVisibility.value = true
            view.mVirtualKeyBoardVM.keyboardClickable.value = true
        }
    }
}
