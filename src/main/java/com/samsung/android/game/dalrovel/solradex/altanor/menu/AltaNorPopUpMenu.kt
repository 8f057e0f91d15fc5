/*
 * Shows a pop-up menu in its own overlay window, built from a list of entries that each post a
 * numbered event when tapped. show() inflates the bound views, fills the container with one row
 * per entry, adds the background layout to the window, fades it in, sets the shared popup status
 * and subscribes to events. hide() undoes those steps and runs from the background button, the
 * back key or orientation event 5010. Both methods lock the singleton, and the popup flag in the
 * event manager's status stops a second show or an extra hide from doing anything.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu

import com.samsung.android.game.dalrovel.common.utility.FloatingFeature
import app.altanor.AltaNorContext
import app.boost.EventPublisher
import com.samsung.android.game.dalrovel.common.view.KeyDispatchListener
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams
import com.samsung.android.game.dalrovel.common.extenstions.addToWindow
import com.samsung.android.game.dalrovel.common.extenstions.removeFromWindow
import app.boost.EventSubscriber
import app.databinding.ItemBinding
import app.databinding.PopupMenuBgBinding
import app.databinding.PopupMenuBinding
import app.log2.AppLog
import app.events.EventManager
import app.intent.DeviceUtils
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorPopUpMenuInfo
import com.samsung.android.game.dalrovel.common.extenstions.layoutInflater

import android.content.res.ColorStateList
import android.graphics.Point
import android.view.Gravity
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.view.KeyDispatchLinearLayout

object AltaNorPopUpMenu : KeyDispatchListener, EventSubscriber {

    private val LAYER_TITLE: CharSequence = "SolteZo PopUp Menu"

    /**
     * inflate() sets layout and keyDispatchLayout and hide() clears them to null, but popupMenu
     * keeps pointing at the reused container between shows.
     */
    private var layout: RelativeLayout? = null
    private var keyDispatchLayout: KeyDispatchLinearLayout? = null
    private var popupMenu: LinearLayout? = null

    /**
     * The context comes from the event manager, so the bindings below can only inflate once the
     * manager has one; each binding is inflated once and reused by every show.
     */
    private val eventMgr by lazy {
        EventManager.getInstance()
    }
    private val context by lazy {
        eventMgr.context
    }
    private val popupMenuBinding by lazy {
        PopupMenuBinding.inflate(context.layoutInflater)
    }
    private val popupMenuBgBinding by lazy {
        PopupMenuBgBinding.inflate(context.layoutInflater)
    }

    /**
     * Built on first use and reused, so every show adds the window with the same title, type,
     * flags and insets.
     */
    private val params: WindowManager.LayoutParams by lazy {
        getWindowConfig()
    }

    /**
     * Holds the item rows added during the current show; show() clears it before inflate() fills
     * it, and bindListener() walks it.
     */
    private val itemArrayList by lazy { ArrayList<RelativeLayout>() }
    private var displaySize = Point(0, 0)

    private fun getWindowConfig(): WindowLayoutParams {
        val builder = WindowLayoutParams.Builder()

        builder.title(LAYER_TITLE)
        // 2430 is the window type, as in the main view's window; as flags 2430 would hold
        // FLAG_NOT_TOUCHABLE and the menu could take no tap.
        builder.type(2430)
        builder.addFlag(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
        builder.addFlag(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        builder.insetsTypes(WindowInsets.Type.navigationBars())

        val config = builder.build()
        return config
    }

    /**
     * Inflates one row with a tinted icon and a single-line label, stores the tag that
     * handleClick() dispatches on, and does nothing if inflate() has not set popupMenu yet.
     */
    private fun addItem(drawableID: Int, textID: Int, tag: String) {

        val pm = popupMenu ?: return
        val item = itemArrayList
        val ctx = context

        // A separator goes before every row but the first, so three entries give row, divider,
        // row, divider, row; the divider is 1 px wide and as tall as the dimension resource.
        if (item.isNotEmpty()) {
            val divider = View(ctx)
            val devideLp = ViewGroup.LayoutParams(1, ctx.resources.getDimensionPixelSize(2131166085))
            pm.addView(divider, devideLp)
        }

        val itemBinding = ItemBinding.inflate(ctx.layoutInflater)
        val text = itemBinding.label
        itemBinding.root.tag = tag
        val imageView = itemBinding.icon
        imageView.setBackgroundResource(drawableID)
        imageView.setBackgroundTintList(ColorStateList.valueOf(imageView.context.getColor(2131100465)))

        // Line breaks in the label become spaces so each row stays on one line; if reading the
        // string throws, the error is logged and the raw resource is set unchanged.
        try {
            text.text = ctx.getString(textID).replace("\n", " ")
        } catch (e: Exception) {
            AppLog.logThrowable(e)
            text.setText(textID)
        }


        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ctx.resources.getDimensionPixelSize(2131166079))
        pm.addView(itemBinding.root, lp)
        item.add(itemBinding.root)
    }

    private fun addLayoutToWindow() {

        val parent = keyDispatchLayout
        if (parent != null) {
            val p = params
            parent.addToWindow(p)
        }
    }

    /**
     * Runs after inflate(), so each row in itemArrayList, plus the background layout, gets the
     * same listener.
     */
    private fun bindListener() {
        keyDispatchLayout?.setOnClickListener(onClickListener)
        for (item in itemArrayList) {
            item.setOnClickListener(onClickListener)
        }
    }

    /**
     * The button_bg id closes the menu; any other view is matched by its string tag to one event
     * number, and any throwable along the way is logged instead of rethrown.
     */
    private fun handleClick(view: View?) {
        if (view == null) {
            return
        }
        try {
            val resId = view.id
            AppLog.d("AltaNorPopUpMenu", "onClick : $resId")

            when (resId) {
                R.id.button_bg -> {
                    hide()
                    return
                }
            }

            val tag = view.getTag()

            // Views with no tag, or a tag that is not a String, are ignored.
            val name = tag as? String ?: return
            AppLog.d("AltaNorPopUpMenu", "onClick : $name")

            // An unknown tag posts nothing, and no branch calls hide(), so the menu stays open
            // after an item tap.
            when (name) {
                "popup_tag_screenshot" -> {
                    eventMgr.addEvent(3402)

                }
                "popup_tag_record" -> {
                    eventMgr.addEvent(3403)

                }

                "popup_tag_popup_window_panel" -> {
                    eventMgr.addEvent(3406)

                }
                "popup_tag_navi_lock" -> {
                    eventMgr.addEvent(3404)

                }
                "popup_tag_screen_touch_lock" -> {
                    eventMgr.addEvent(3401)

                }
                "popup_tag_none" -> {
                    eventMgr.addEvent(3405)

                }

            }
        } catch (e: Throwable) {
            AppLog.logThrowable(e)
        }
    }


    private val onClickListener = View.OnClickListener { view: View? ->
        handleClick(view)
    }

    private fun getMenuInfo(): AltaNorPopUpMenuInfo {
        // The menu info's builder has no dark-mode entry: the items are the same in both modes.
        val builder = AltaNorPopUpMenuInfo.Builder().apply {
            // Recording support follows the floating feature flag, while the pop-up window entry
            // is always enabled.
            isSupportRecording = if (FloatingFeature.SUPPORT_SCREEN_RECORDER) {
                true
            } else {
                synchronized(this@AltaNorPopUpMenu) {
                    false
                }
            }
            isSupportPopupWindow = true
        }
        return builder.build()
    }

    private fun inflate() {
        val displayInfo = AltaNorContext.instance.getDisplayInfo()

        val rotation = displayInfo.rotation
        val isTablet = DeviceUtils.isTablet()
        // On tablets the rotation is fixed at ROTATION_0, so the menu always anchors to the bottom
        // right.
        val mDisplayRotation = if (isTablet) Surface.ROTATION_0 else rotation
        val width = displayInfo.width
        val height = displayInfo.height
        displaySize = Point(width, height)

        val bgLayout = popupMenuBgBinding.root
        // The background is forced left-to-right, while the menu container below switches to
        // right-to-left in RTL locales.
        bgLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        keyDispatchLayout = bgLayout

        val view = popupMenuBinding.root
        val mLayout = popupMenuBinding.menuContainer
        mLayout.setBackgroundTintList(ColorStateList.valueOf(mLayout.context.getColor(2131100464)))

        if (mLayout.context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            mLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        }

        // The binding is inflated once and reused, so old rows must be removed here or each show
        // would add the entries again.
        mLayout.removeAllViews()
        popupMenu = mLayout
        layout = view

        val menuInfo = getMenuInfo()

        for (i in 0 until menuInfo.getMenuCnt()) {
            addItem(menuInfo.getMenuDrawableID(i),
                menuInfo.getMenuStringID(i), menuInfo.getMenuTag(i))
        }

        val l = keyDispatchLayout
        if (l != null) {
            if (layout != null) {
                // Anchor the menu to the screen corner that matches the display rotation
                when (mDisplayRotation) {
                    Surface.ROTATION_0 -> {
                        l.gravity = Gravity.BOTTOM or Gravity.RIGHT
                    }
                    Surface.ROTATION_90 -> {
                        l.gravity = Gravity.TOP or Gravity.RIGHT
                    }
                    Surface.ROTATION_180 -> {
                        l.gravity = Gravity.BOTTOM or Gravity.RIGHT
                    }
                    Surface.ROTATION_270 -> {
                        l.gravity = Gravity.BOTTOM or Gravity.LEFT
                    }
                }
            }
            // The menu view may still be attached from an earlier show, and Android throws when a
            // view that already has a parent is added, so it is detached first.
            popupMenuBgBinding.container.removeView(view)
            popupMenuBgBinding.container.addView(layout)
            // Starts fully transparent so show() can fade it to 1.0 after it is added to the
            // window.
            l.alpha = 0.0f
            l.setDispatchKeyListener(this)
        }
    }

    private fun removeLayoutFromWindow() {
        keyDispatchLayout?.removeFromWindow()
    }

    @Synchronized
    fun hide() {
        // Does nothing unless the popup status is set, so repeated calls from a key press and an
        // event are harmless.
        if (eventMgr.status.popup) {
            val dview = keyDispatchLayout
            val viewPropertyAnimator = dview?.animate()
            if (viewPropertyAnimator != null) {
                viewPropertyAnimator.cancel()
            }
            // The key listener is cleared before the window is removed so no key reaches a closing
            // menu, then the references are dropped so the next show() rebuilds them.
            val dview2 = keyDispatchLayout
            dview2?.setDispatchKeyListener(null)
            removeLayoutFromWindow()
            keyDispatchLayout = null
            layout = null

            val status = eventMgr.status
            if (status.popup) {
                status.popup = false
                status.notifyStatusChanged()
            }
            eventMgr.removeSubscriber(this)
            AppLog.d("AltaNorPopUpMenu", "HIDE")
        }
    }

    /**
     * Returns true for every key, so the menu consumes all keys while shown; only the back key
     * closes it.
     */
    override fun onDispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            AppLog.w("AltaNorPopUpMenu", "KEYCODE_BACK : Close Menu")
            hide()
        }
        return true
    }

    @Synchronized
    fun show() {
        // The popup flag in the shared status is the guard, so a second show while open leaves the
        // current menu as it is.
        if (eventMgr.status.popup) {
            return
        }

        itemArrayList.clear()

        // inflate() must run first because it sets keyDispatchLayout, which addLayoutToWindow()
        // and the fade-in read.
        inflate()
        addLayoutToWindow()
        val mDview = keyDispatchLayout
        val viewPropertyAnimator = mDview?.animate()?.alpha(1.0f)
        if (viewPropertyAnimator != null) {
            viewPropertyAnimator.setDuration(200L)
        }
        // Listeners are bound only after inflate() has filled itemArrayList.
        bindListener()
        val status = eventMgr.status
        if (!status.popup) {
            status.popup = true
            status.notifyStatusChanged()
        }
        // Subscribing last lets the orientation event in subscribe() close a menu that is fully
        // shown.
        eventMgr.addSubscriber(this)
        AppLog.d("AltaNorPopUpMenu", "SHOW")
    }

    override fun subscribe(
        publisher: EventPublisher,
        eventObject: Any
    ) {
        // equals compares the boxed object, so only an Int equal to 5010 closes the menu; other
        // types with the same value do not match.
        if (eventObject.equals(5010)) {
            AppLog.w("AltaNorPopUpMenu", "EVENT_PUBLISH_ORIENTATION_CHANGED")
            hide()
        }
    }

}
