/*
 * Builds and drives a full-screen overlay window that shows the current virtual key set as key
 * views a user can drag and pinch-resize to edit their mappings. The init block creates the
 * sub-screen, key container, menu and tuning views, and initWindowManager then sizes the window
 * and stacks those views inside overlayRoot. showOverlay and hideOverlay add or remove overlayRoot
 * through the WindowManager. Touches on the key container are hit-tested to find a key, and the
 * gesture and scale listeners move or resize its view and write the new centre and size back into
 * the key. LiveData values on the view model drive menu visibility, window touchability and
 * overlay presence, and its key-set callbacks keep the key views and the secondary display's touch
 * keys in step.
 */
package com.samsung.android.game.gametools.gamekeypad.virtualkeysetting

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.samsung.android.game.gametools.gamekeypad.data.GameKeyPadDB
import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySet
import com.samsung.android.game.gametools.gamekeypad.utils.Logger
import com.samsung.android.game.gametools.gamekeypad.utils.SubDisplayPresentation
import com.samsung.android.game.gametools.gamekeypad.virtualkeysetting.mappingkey.AbsMappingKey
import com.samsung.android.game.gametools.gamekeypad.vm.IVirtualKeyBoardChanged
import com.samsung.android.game.gametools.gamekeypad.vm.VirtualKeyBoardVM
import keypad.R
import keytype.KeyTypeUtils
import keyview.KeyViewFactory

/**
 * Registers itself with the view model in init, so the add, delete, reset and change callbacks
 * below arrive here.
 */
class SettingControllerManager(
    private val activity: AppCompatActivity,
    private val viewModel: VirtualKeyBoardVM,
    private val subDisplay: SubDisplayPresentation,
) : IVirtualKeyBoardChanged {

    companion object {
        private val logTag = SettingControllerManager::class.java.name
        /**
         * Base flag that is OR-ed into overlayParams. It lives in the companion object, so every
         * instance shares it.
         */
        private var overlayFlags = (WindowManager.LayoutParams.FLAG_SPLIT_TOUCH)
    }

    /**
     * members
     */
    private var gestureListener = KeySimpleOnGestureListener()
    /**
     * The single scale listener. Its target is reset on every ACTION_DOWN that lands on a key.
     */
    private var scaleListener = KeySimpleOnScaleGestureDetector()
    private val windowManager: WindowManager
    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
    /**
     * True only while overlayRoot is attached to the WindowManager. It guards adding and removing
     * the view, and it guards updateViewLayout calls, which need an attached view.
     */
    private var overlayShown = false

    /**
     * subviews
     */
    private var menuView: SettingMenuView
    /**
     * Holds one child view per key, each tagged with the key id. Every findViewWithTag lookup in
     * this class depends on that tag.
     */
    private val keyContainer: FrameLayout
    private lateinit var subScreenView: SubScreenSettingView
    private lateinit var tuningView: KeyTuningControllerView
    ///////////////////////////////////////////////////////////////////////////
    // private fun functions
    ///////////////////////////////////////////////////////////////////////////
    private fun attachSubScreenView() {
        // The view is initialised before it is added and sized to fill the overlay. It starts
        // hidden until enterSubSettingMode turns it on.
        subScreenView.initView()
        overlayRoot.addView(subScreenView.rootLayout)
        subScreenView.rootLayout.layoutParams = subScreenView.rootLayout.layoutParams
            .also { param ->
                param.height = MATCH_PARENT
                param.width = MATCH_PARENT
            }
        subScreenView.hideSubScreen()
    }

    /**
     * Turns a one-finger drag into a move of the targeted key, and a tap into selecting that key.
     * setTarget must run before any event is fed to the detector.
     */
    inner class KeySimpleOnGestureListener: GestureDetector.SimpleOnGestureListener() {
        lateinit var view: View
        lateinit var key: VirtualKeySet.Key
        override fun onScroll(
            event1: MotionEvent,
            event2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // distanceX and distanceY are the previous position minus the current one, so they are
            // subtracted. For example, a topMargin of 100 and a distanceY of 10 (finger moved up)
            // gives 90.
            val param = view.layoutParams as FrameLayout.LayoutParams
            // Top-left anchored keys must stay fully inside the overlay. Other keys may hang half
            // outside, so only their centre is kept within bounds. For example, with an overlay
            // width of 1080 and a mappingW of 200, leftMargin is limited to -100..980. This needs
            // overlayParams to hold pixel sizes, which initWindowManager sets.
            if (KeyTypeUtils.isTopLeftAnchored(key.type, key.category)) {
                param.topMargin = (param.topMargin - distanceY.toInt())
                    .coerceIn(0, overlayParams.height - key.mappingH)
                param.leftMargin = (param.leftMargin - distanceX.toInt())
                    .coerceIn(0, overlayParams.width - key.mappingW)
            } else {
                param.topMargin = (param.topMargin - distanceY.toInt())
                    .coerceIn(-key.mappingH/2, overlayParams.height - key.mappingH/2)
                param.leftMargin = (param.leftMargin - distanceX.toInt())
                    .coerceIn(-key.mappingW/2, overlayParams.width - key.mappingW/2)
            }
            // The mapping is always stored as a centre point, whatever the anchoring.
            key.apply {
                mappingX = param.leftMargin + mappingW / 2
                mappingY = param.topMargin + mappingH / 2
            }
            view.layoutParams = param
            tuningView.refreshLayout()
            viewModel.changeKeySet()
            // Hides the settings menu while dragging. The touch listener shows it again on
            // ACTION_UP.
            viewModel.menuViewVisibility.value = false

            return super.onScroll(event1, event2, distanceX, distanceY)
        }

        /**
         * A tap selects the key in the tuning view and opens its menu. That menu must be visible
         * for pinch-resizing to be fed events.
         */
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            tuningView.selectKey(view, key)
            tuningView.refreshLayout()
            tuningView.showMenu()
            return super.onSingleTapUp(event)
        }

        /**
         * Hides the tuning menu when a different key view becomes the target. The isInitialized
         * check skips this on the first call, before any target exists.
         */
        fun setTarget(view: View, key: VirtualKeySet.Key) {
            if (this::key.isInitialized && view != this@KeySimpleOnGestureListener.view) {
                tuningView.hideMenu()
            }
            this@KeySimpleOnGestureListener.view = view
            this@KeySimpleOnGestureListener.key = key
        }
    }

    /**
     * Turns a pinch into a resize of the targeted key around the centre it had when the pinch
     * began.
     */
    inner class KeySimpleOnScaleGestureDetector: ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Snapshot of the key's centre and size, taken in onScaleBegin. Each onScale computes its
         * result from this snapshot, not from the previous frame.
         */
        var mLastMappingX = 0
        var mLastMappingY = 0
        var mLastMappingW = 0
        var mLastMappingH = 0
        lateinit var view: View
        lateinit var key: VirtualKeySet.Key
        /**
         * Returns super's value, which is false. A false result makes ScaleGestureDetector keep
         * accumulating movement, so scaleFactor stays relative to the start of the gesture. For
         * example, W 200 at factor 1.5 gives 300.
         */
        override fun onScale(event: ScaleGestureDetector): Boolean {
            val width = (mLastMappingW * event.scaleFactor).toInt()
            val height = (mLastMappingH * event.scaleFactor).toInt()
            // The new size must lie strictly between minBound and the maximums in both axes.
            // Frames outside that range are ignored, and the view keeps its last accepted size.
            if (width > tuningView.minBound && height > tuningView.minBound &&
                width < tuningView.maxWidth && height < tuningView.maxHeight) {
                val param = view.layoutParams as FrameLayout.LayoutParams
                // Margins are set so the centre stays on the snapshot point. For example, mappingX
                // 500 with width 300 gives a leftMargin of 350.
                param.leftMargin = mLastMappingX - width/2
                param.topMargin = mLastMappingY - height/2
                param.width = width
                param.height = height
                key.apply {
                    mappingW = param.width
                    mappingH = param.height
                    mappingX = param.leftMargin + mappingW/2
                    mappingY = param.topMargin + mappingH/2
                }
                view.layoutParams = param
                tuningView.refreshLayout()
            }

            return super.onScale(event)
        }

        /**
         * Attached only for the length of a pinch. For keys of category 1003, it forwards each
         * edge's movement to the view model.
         */
        private val onLayoutChangedListener = object: View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (key.category == 1003) {
                    viewModel.notifyKeyBoardSizeChanged(
                        key,
                        left - oldLeft,
                        top - oldTop,
                        right - oldRight,
                        bottom - oldBottom
                    )
                }
            }
        }

        /**
         * Takes the snapshot, hides the settings menu and starts listening for layout changes of
         * the key view.
         */
        override fun onScaleBegin(event: ScaleGestureDetector): Boolean {
            mLastMappingX = key.mappingX
            mLastMappingY = key.mappingY
            mLastMappingW = key.mappingW
            mLastMappingH = key.mappingH
            viewModel.menuViewVisibility.value = false
            view.addOnLayoutChangeListener(onLayoutChangedListener)
            return super.onScaleBegin(event)
        }

        /**
         * Detaches the layout listener, so later layouts of this view are not reported.
         */
        override fun onScaleEnd(event: ScaleGestureDetector) {
            super.onScaleEnd(event)
            view.removeOnLayoutChangeListener(onLayoutChangedListener)
        }

        fun setTarget(view: View, key: VirtualKeySet.Key) {
            // Same switching rule as the gesture listener's setTarget.
            if (this::key.isInitialized && view != this@KeySimpleOnScaleGestureDetector.view) {
                tuningView.hideMenu()
            }
            this@KeySimpleOnScaleGestureDetector.view = view
            this@KeySimpleOnScaleGestureDetector.key = key
        }
    }


    /**
     * Adds the key container, routes its touches to the two detectors, builds the key views, and
     * leaves every AbsMappingKey out of setting mode.
     */
    private fun attachKeyContainer() {
        overlayRoot.addView(keyContainer)
        keyContainer.layoutParams = keyContainer.layoutParams.also { param ->
            param.height = MATCH_PARENT
            param.width = MATCH_PARENT
        }
        val gestureDetector = GestureDetector(activity, gestureListener).also {
            // Long-press is disabled because GestureDetector stops reporting scrolls after a
            // long-press fires. Holding a key before dragging it still moves it.
            it.setIsLongpressEnabled(false)
        }
        val scaleGestureDetector = ScaleGestureDetector(activity, scaleListener)
        keyContainer.setOnTouchListener(object : View.OnTouchListener{
            // Hold the target for the whole gesture. They are set on ACTION_DOWN and cleared on
            // ACTION_UP.
            var view: View? = null
            var key: VirtualKeySet.Key? = null
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when(event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        val hitRect = Rect()
                        view = null
                        key = null
                        // The loop does not break, so when key views overlap, the last matching
                        // child wins. That is the one drawn on top.
                        keyContainer.children.forEach { v ->
                            v.getHitRect(hitRect)
                            // event raw x/y
                            if (hitRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                                // The view's tag is the key id. A child with no matching key in
                                // the current set is never targeted.
                                val targetKey = viewModel.getCurrentKeySet()?.keyList
                                    ?.firstOrNull { key ->
                                        key.id == v.tag as Int
                                    }
                                targetKey?.let{
                                    view = v
                                    key = it
                                }
                            }
                        }
                        if (view != null && key != null) {
                            gestureListener.setTarget(view!!, key!!)
                            scaleListener.setTarget(view!!, key!!)
                            gestureDetector.onTouchEvent(event)
                            // The scale detector gets events only while the tuning menu is
                            // visible. Because setTarget hides that menu when a different key is
                            // touched, only an already selected key can be pinched.
                            if (tuningView.isMenuVisible()) {
                                scaleGestureDetector.onTouchEvent(event)
                            }
                            return true
                        } else {
                            // A touch on empty space closes the tuning menu. The method then
                            // returns false, so the rest of that gesture is not delivered here.
                            tuningView.hideMenu()
                        }
                    }
                    else -> {
                        if (view != null && key != null) {
                            gestureDetector.onTouchEvent(event)
                            if (tuningView.isMenuVisible()) {
                                scaleGestureDetector.onTouchEvent(event)
                            }
                        }
                        // Ends the gesture and brings the settings menu back.
                        if (event.action == MotionEvent.ACTION_UP) {
                            view = null
                            key = null
                            viewModel.menuViewVisibility.value = true
                        }
                    }
                }

                // Returning true on ACTION_DOWN is what makes the following move and up events
                // arrive.
                return (view != null) && (key != null)
            }
        })
        rebuildKeyViews()
        for (index in 0 until keyContainer.childCount) {
            val key = keyContainer.getChildAt(index)
            if (key is AbsMappingKey) {
                key.setIsSettingMode(false)
            }
        }
    }

    /**
     * Recreates every key view in key-list order, so child indexes match list indexes. onAddKey
     * and onChangedKeyCategory rely on this when they insert at a list index.
     */
    private fun rebuildKeyViews() {
        keyContainer.removeAllViews()
        viewModel.getCurrentKeySet()?.keyList?.forEach { key ->
            createKeyView(key)
        }
    }

    /**
     * Rebuilds the sub-display controller's keys from the keys whose inDisplayId is 1, using their
     * l, t, w and h rather than the mapping fields. Type 2 keys become touch keys, type 3 keys
     * become multi-touch keys, and other types are skipped.
     */
    private fun updateSubDisplayKeys() {
        subScreenView.subDisplayController.clearKeys()
        viewModel.getCurrentKeySet()?.keyList
            ?.filter {
                it.inDisplayId == 1
            }
            ?.forEach { key ->
                when(key.type) {
                    2 -> subScreenView.subDisplayController.addTouchKey(
                        key.l, key.t, key.w, key.h
                    )
                    3 -> subScreenView.subDisplayController.addMultiTouchKey(
                        key.l, key.t, key.w, key.h
                    )
                }
            }
    }

    /**
     * Create view and add it to container
     */
    private fun createKeyView(
        key: VirtualKeySet.Key,
        index: Int = -1
    ): View {
        // An index of -1 appends the view. The mapping holds a centre, so the margins are that
        // centre minus half the size. For example, mappingX 500 with mappingW 200 gives a
        // leftMargin of 400.
        val view = KeyViewFactory.create(
            activity,
            key,
        )
        view.tag = key.id
        keyContainer.addView(view, index)
        (view.layoutParams as FrameLayout.LayoutParams).let { param ->
            param.width = key.mappingW
            param.height = key.mappingH
            param.leftMargin = key.mappingX - param.width / 2
            param.topMargin = key.mappingY - param.height / 2
            view.layoutParams = param
        }

        return view
    }

    /**
     * Refreshes the menu before showing it. The params are cast to RelativeLayout's type because
     * overlayRoot generated them. The 30 px top margin offsets the menu, and it starts hidden.
     */
    private fun attachMenuView() {
        menuView.refresh()
        overlayRoot.addView(menuView.rootView)
        (menuView.rootView.layoutParams as RelativeLayout.LayoutParams).let{
            it.height = MATCH_PARENT
            it.width = MATCH_PARENT
            it.topMargin = 30
            menuView.rootView.layoutParams = it
        }
        viewModel.menuViewVisibility.value = false
    }

    /**
     * Children added later draw above earlier ones. With initWindowManager's order, the tuning
     * view sits above the keys and the menu sits on top.
     */
    private fun attachTuningView() {
        overlayRoot.addView(
            tuningView.rootLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // to be observed
    ///////////////////////////////////////////////////////////////////////////
    fun observeViewModel() {
        // Wires the view model's LiveData to this manager, scoped to the activity's lifecycle.
        viewModel.menuViewVisibility.observe(activity){ visible ->
            if (visible) {
                menuView.showMenu()
            } else {
                menuView.hideMenu()
            }
        }
        // When clickable, NOT_FOCUSABLE and NOT_TOUCHABLE are cleared and the window is opaque.
        // Otherwise both flags are set and alpha is 0.73, so touches pass through to whatever lies
        // below. This only applies while the overlay is attached.
        viewModel.mappingClickable.observe(activity) {value ->
            if (overlayShown) {
                if (value) {
                    overlayParams.flags =
                        overlayParams.flags and (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv())
                    overlayParams.flags =
                        overlayParams.flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv())
                    overlayParams.alpha = 1f
                    windowManager.updateViewLayout(overlayRoot, overlayParams)
                } else {
                    overlayParams.flags =
                        overlayParams.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    overlayParams.alpha = 0.73f
                    windowManager.updateViewLayout(overlayRoot, overlayParams)
                }
            }
        }
        // Adds or removes the overlay window so that it follows mappingVisibility.
        viewModel.mappingVisibility.observe(activity) {value ->
            if (value) {
                if (!overlayShown) {
                    showOverlay()
                }
            } else {
                if (overlayShown) {
                    hideOverlay()
                }
            }
        }
        // The recommend button is enabled only when a recommended set exists, has id 0 and names a
        // non-empty game package.
        viewModel.recommendKeySet.observe(activity) { keySet ->
            val keySetSubCategory = menuView.rootView.findViewById<Button>(R.id.settings_recommend)
            keySetSubCategory.isEnabled = keySet != null
                    && keySet.id == 0
                    && keySet.gamePackage != ""
        }
    }

    /**
     * True while any dialog of the menu view or the sub-screen view is showing.
     */
    fun isSettingActive() = menuView.isAnyDialogShowing() || subScreenView.isDialogShowing()

    fun isOverlayShown() = overlayShown

    /**
     * These initializers come before the init block in the class body, and Kotlin runs them in
     * text order, so they are ready before init runs.
     */
    private val overlayRoot = RelativeLayout(activity)
    private val keySetDao = GameKeyPadDB.getInstance().virtualKeySetDao
    /**
     * The window starts not touchable and not focusable until mappingClickable turns true. Its
     * MATCH_PARENT size is replaced with pixel sizes in initWindowManager, which the drag and
     * resize clamps use as bounds.
     */
    private val overlayParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_PHONE,
        overlayFlags or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    )



    init {
        // Builds every subview. The menu view receives keyContainer, which it shares with this
        // class.
        subScreenView = SubScreenSettingView(
            activity,
            viewModel
        )
        keyContainer = FrameLayout(activity).apply{
            clipChildren = false
        }
        menuView = SettingMenuView(
            activity,
            viewModel,
            keyContainer
        )
        tuningView = KeyTuningControllerView(
            activity,
            viewModel
        )
        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From here on, key-set changes in the view model call back into the overrides below.
        viewModel.observeVirtualKeyBoardChanged(this)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Interface functions
    ///////////////////////////////////////////////////////////////////////////

    override fun onAddKey(key: VirtualKeySet.Key) {
        // The view is inserted at the key's list position, which keeps child order aligned with
        // the list. If there is no current set, or the key is missing from it, indexOf gives -1
        // and the view is appended.
        val keyIndex = viewModel.getCurrentKeySet()?.keyList?.indexOf(key) ?: -1
        createKeyView(key, keyIndex)
        updateSubDisplayKeys()
        tuningView.hideMenu()
    }

    override fun onChangedKeyBoardSize(
        key: VirtualKeySet.Key,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onChangedKeyBoardSize(key, l, t, r, b)
    }

    /**
     * The old view is replaced because KeyViewFactory builds a view from the key. The new view
     * goes in at the same list index and is selected at once.
     */
    override fun onChangedKeyCategory(key: VirtualKeySet.Key) {
        keyContainer.removeView(keyContainer.findViewWithTag<View>(key.id))
        val keyIndex = viewModel.getCurrentKeySet()?.keyList?.indexOf(key) ?: -1
        val view = createKeyView(key, keyIndex)
        tuningView.selectKey(view, key)
        tuningView.refreshLayout()
    }

    /**
     * l, t, r and b are edge movements. For example, l = -10 and r = 10 widen the view by 20 and
     * shift leftMargin by -10. The key written is the current set's entry with the same id, not
     * the key passed in.
     */
    override fun onChangedKeyMappingSize(
        key: VirtualKeySet.Key,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        val view = keyContainer.findViewWithTag<View>(key.id)
        val target = viewModel.getCurrentKeySet()?.keyList?.firstOrNull { it.id == key.id }
        if (view != null && target != null) {
            val param = view.layoutParams as FrameLayout.LayoutParams
            param.width += -l + r
            param.height += -t + b
            param.leftMargin += l
            param.topMargin += t
            // Unlike onScroll, this clamp always keeps the whole view inside the overlay, whatever
            // the key type.
            param.leftMargin = param.leftMargin.coerceIn(0, overlayParams.width - param.width)
            param.topMargin = param.topMargin.coerceIn(0, overlayParams.height - param.height)
            view.layoutParams = param
            target.apply {
                mappingW = param.width
                mappingH = param.height
                mappingX = param.leftMargin + param.width / 2
                mappingY = param.topMargin + param.height / 2
            }
            tuningView.refreshLayout()
        }
    }

    override fun onChangedKeySet() {
        super.onChangedKeySet()
    }

    /**
     * Removes the key's view, then refreshes the sub-display keys and closes the tuning menu,
     * which may have pointed at the removed key.
     */
    override fun onDeleteKey(key: VirtualKeySet.Key) {
        keyContainer.removeView(keyContainer.findViewWithTag<View>(key.id))
        updateSubDisplayKeys()
        tuningView.hideMenu()
    }

    /**
     * Replays a touch on a key as press feedback on its view. Only AbsMappingKey views react, and
     * actions other than down, up, cancel and move are ignored.
     */
    override fun onKeyTouchEvent(keyId: Int, action: Int, x: Float, y: Float) {
        val view = keyContainer.findViewWithTag<View>(keyId)
        if (view is AbsMappingKey) {
            when(action) {
                MotionEvent.ACTION_DOWN -> {
                    view.onDown()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    view.onUp()
                }
                MotionEvent.ACTION_MOVE -> {
                    view.onMove(x, y)
                }
            }
        }
    }

    override fun beforeSaveKeySet() {
        super.beforeSaveKeySet()
    }

    override fun afterSaveKeySet() {
        super.afterSaveKeySet()
    }

    /**
     * The whole key set may have changed, so every view is rebuilt rather than patched.
     */
    override fun onResetCurrentKeySet() {
        rebuildKeyViews()
        updateSubDisplayKeys()
        tuningView.hideMenu()
    }

    /**
     * Toggles between the sub-screen editor and the key container, hiding whichever one is not in
     * use and moving the menus with it.
     */
    fun observeSubSettingMode() {
        viewModel.enterSubSettingMode.observe(activity) { isOn ->
            if (isOn) {
                subScreenView.showSubScreen()
                keyContainer.visibility = View.GONE
                tuningView.hideMenu()
                viewModel.menuViewVisibility.value = false
            } else {
                subScreenView.hideSubScreen()
                keyContainer.visibility = View.VISIBLE
                viewModel.menuViewVisibility.value = true
            }
        }
    }

    /**
     * Does nothing unless the overlay is attached. Setting mappingClickable to true makes the
     * window touchable through the observer, and each key view enters setting mode.
     */
    fun enterSettingMode() {
        if (overlayShown) {
            viewModel.menuViewVisibility.value = true
            overlayRoot.setBackgroundColor(activity.resources.getColor(R.color.cnf_keyboard_colorSettingControlerBackgound))
            viewModel.mappingClickable.value = true
            for (index in 0 until keyContainer.childCount) {
                val key = keyContainer.getChildAt(index)
                if (key is AbsMappingKey) {
                    key.setIsSettingMode(true)
                }
            }
        }
    }

    /**
     * Reverses enterSettingMode. A background resource of 0 clears the background colour.
     */
    fun exitSettingMode() {
        if (overlayShown) {
            subScreenView.hideSubScreen()
            viewModel.menuViewVisibility.value = false
            overlayRoot.setBackgroundResource(0)
            tuningView.hideMenu()
            viewModel.mappingClickable.value = false
            for (index in 0 until keyContainer.childCount) {
                val key = keyContainer.getChildAt(index)
                if (key is AbsMappingKey) {
                    key.setIsSettingMode(false)
                }
            }
        }
    }

    /**
     * Adds the window only while mappingVisibility is true. An exception from addView leaves
     * overlayShown false, so a later call tries again.
     */
    fun showOverlay() {
        Logger.d(logTag, "showOvewLay")
        if (!overlayShown) {
            if (viewModel.mappingVisibility.value == true) {
                overlayShown = try {
                    windowManager.addView(overlayRoot, overlayParams)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }
    }

    /**
     * Removes the window and clears the flag, so observers stop calling updateViewLayout on it.
     */
    fun hideOverlay() {
        Logger.d(logTag, "hideOverLay")
        if (overlayShown) {
            windowManager.removeView(overlayRoot)
            overlayShown = false
        }
    }

    /**
     * Must run before drags and before the overlay is shown. The attach steps add views to
     * overlayRoot, and Android's addView rejects a child that already has a parent, so this runs
     * once.
     */
    fun initWindowManager() {
        Logger.d(logTag, "initWindowManager")
        val metrics = activity.resources.displayMetrics.also {
            overlayParams.height = it.heightPixels
            overlayParams.y = 0
            overlayParams.x = 0
            overlayParams.width = it.widthPixels
            overlayParams.gravity = Gravity.TOP or Gravity.LEFT
            // Matches the alpha used for the non-clickable state, which is how the window starts.
            overlayParams.alpha = 0.73f
        }

        attachSubScreenView()
        attachKeyContainer()
        registerSubDisplayListener()
        attachTuningView()
        attachMenuView()
    }

    /**
     * On the secondary display's first show, this adds the controller view and fills in its keys.
     * It then clears the listener, so that happens only once.
     */
    private fun registerSubDisplayListener() {
        subDisplay.setOnShowListener {
            subDisplay.addView(subScreenView.subDisplayController.view)
            updateSubDisplayKeys()
            subDisplay.setOnShowListener(null)
        }
    }

    /**
     * Removes the controller view that registerSubDisplayListener added to the secondary display.
     */
    fun removeSubScreenView() {
        subDisplay.removeView(subScreenView.subDisplayController.view)
    }
}
