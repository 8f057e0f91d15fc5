/*
 * Builds and runs a full-screen overlay menu window that slides in from the screen edge where its
 * panel sits, holding a performance-monitor row, a configured list of menu rows, bottom toggle
 * icons and a strip of pinned popup-app shortcuts. show inflates the view tree, or reuses the
 * cached one unless it lacks the container the current event manager type needs, then adds it to
 * the window, animates it in and subscribes to events, the battery broadcast and the performance
 * monitor. hide undoes those steps and finishes teardown either at once or when the slide-out
 * animation ends. A shared lock, the volatile isHiding flag and eventMgr.status.menu keep show,
 * hide and update from overlapping.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.gametools.common.utility.Battery
import com.samsung.android.game.dalrovel.common.utility.BulletSettings
import app.intent.DeviceUtils
import com.samsung.android.game.gametools.common.utility.DiscordUtil
import com.samsung.android.game.gametools.common.utility.GamePlugin
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import app.boost.FreeformHelper
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams
import com.samsung.android.game.dalrovel.common.view.KeyDispatchRelativeLayout
import com.samsung.android.game.dalrovel.common.view.KeyDispatchListener
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SmartTipPopup
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon
import com.samsung.android.game.dalrovel.solradex.altanor.manager.DoubleSwipeManager
import com.samsung.android.game.dalrovel.solradex.altanor.manager.XCloudEventMgr
import app.events.EventManager
import app.ui.style.isBuiltInDisplay
import com.samsung.android.game.gametools.solradex.altanor.manager.PerformanceMonitorManager
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorMainMenuInfo
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorEvent.EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE as PerformanceMonitorData
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorEvent.EVENT_PUBLISH_POPUP_WINDOW_PANEL_STATE_CHANGE as PopupPanelStateEvent
import com.samsung.android.game.dalrovel.R.id as ViewIds
import java.util.ArrayList
import kotlin.math.roundToInt
import com.samsung.android.game.dalrovel.common.utility.DeviceUtil
import com.samsung.android.game.gametools.common.utility.CommonUiUtil
import com.samsung.android.game.gametools.common.utility.NightModeUtil
import com.samsung.android.game.gametools.common.model.SettingData
import com.samsung.android.game.dalrovel.common.extenstions.layoutInflater
import com.samsung.android.game.dalrovel.common.extenstions.addToWindow
import com.samsung.android.game.dalrovel.common.extenstions.removeFromWindow
import com.samsung.android.game.dalrovel.common.extenstions.updateWindowViewLayout
import app.altanor.AltaNorContext
import android.os.Handler
import android.os.Looper
import app.log2.AppLog
import com.samsung.android.game.dalrovel.common.utility.DeviceFeatures
import app.boost.EventPublisher as UtilPublisher

/**
 * Single overlay menu, reached only through getInstance; it is both the key listener for its own
 * root layout and an event subscriber while shown.
 */
class AltaNorMainView private constructor(eventMgr: EventManager)
    : AbstractAltaNorMenu(eventMgr, null, 0), KeyDispatchListener, IMainView {

    companion object {

        private val LAYER_TITLE: CharSequence = "SolteZo Main Menu"

        /**
         * Held as the interface type; set once and never cleared here, so the same object and its
         * cached views live for the whole process.
         */
        private var instance: IMainView? = null

        /**
         * Synchronized so two threads can't each build an instance; after the first call the
         * eventMgr argument is ignored and the existing instance is returned.
         */
        @Synchronized
        fun getInstance(eventMgr: EventManager): IMainView {
            if (instance == null) {
                instance = AltaNorMainView(eventMgr)
            }
            return instance!!
        }

    }

    /**
     * Guards show, hide, update, clearCachedViews, the smart-tip calls and the night-mode refresh;
     * Java monitors are re-entrant, so hide can run hideAnimEndRunnable inline while still holding
     * it.
     */
    private val lock = Any()

    private val inflater = context.layoutInflater

    private val accInterpolator = AccelerateInterpolator()
    private val decInterpolator = DecelerateInterpolator()

    /**
     * Filled by checkMenuFeatures during construction and read by inflateMenuItems, so every row
     * it lists exists only in views inflated after init.
     */
    private val mainMenuInfo = AltaNorMainMenuInfo()

    /**
     * True from the start of hide until the teardown runnable finishes; show, update and the
     * night-mode refresh check it so they don't act on a menu that is going away.
     */
    @Volatile
    private var isHiding = false
    private val mainLayoutParams: WindowManager.LayoutParams
    /**
     * Physical display rotation read at each show; only the tablet and built-in-display width
     * fractions in modifyParamsByRotation read it.
     */
    private var realRotation = 0
    /**
     * Rotation the layout is built for: 0 and 2 place the panel at the bottom, 1 on the right and
     * 3 on the left.
     */
    private var mainRotation = 0

    /**
     * Flattened component names from the last visible popup-panel refresh, index-aligned with
     * popupMenuButton and popupIDs so a click on slot i launches entry i.
     */
    private var popupList: ArrayList<String>? = null
    /**
     * Four shortcut slots filled by inflateIfNotCached in the same order as popupIDs.
     */
    private val popupMenuButton = arrayOfNulls<ImageView>(4)
    private val popupIDs = intArrayOf(R.id.popup1, R.id.popup2, R.id.popup3, R.id.popup4)

    /**
     * Started at the end of show and stopped at the start of hide.
     */
    private val performanceMonitoringManager = PerformanceMonitorManager(eventMgr)

    private var mainLayout: KeyDispatchRelativeLayout? = null
    private var mainMenuLayout: RelativeLayout? = null
    private var subMenuLayout: RelativeLayout? = null
    private var clickBlockLayout: RelativeLayout? = null
    private var nightModeLayout: RelativeLayout? = null
    private var settingsImageView: ImageView? = null
    private var discordImageView: ImageView? = null
    private var gamePluginImageView: ImageView? = null
    private var bottomIconsLayout: LinearLayout? = null
    private var listContentLayout: LinearLayout? = null
    private var naviLockView: RelativeLayout? = null
    private var screenLockView: RelativeLayout? = null
    private var screenShotView: RelativeLayout? = null
    private var recordView: RelativeLayout? = null
    private var popupWindowPanelMenuLayout: LinearLayout? = null
    private var popupMenuMoreButton: ImageView? = null
    private var blockDuringGameLayout: RelativeLayout? = null
    private var performanceMonitorLayout: RelativeLayout? = null
    private var layoutPerformanceMonitor: RelativeLayout? = null
    private var temperatureMemoryContainer: LinearLayout? = null
    private var networkUsageContainer: FrameLayout? = null
    private var learningInfoIcon: ImageView? = null
    private var batteryInfoIcon: ImageView? = null

    /**
     * Last charging state shown; the battery receiver redraws only when a broadcast reports a
     * different value.
     */
    private var isBatteryCharging = false
    /**
     * Most recent monitor event, kept even while the row is hidden so the next show and the
     * learning tip can draw from it; null until the first event arrives.
     */
    private var performanceMonitorDataOnChangeEvent: PerformanceMonitorData? = null

    //<editor-fold defaultstate="collapsed" desc="Listeners">
    private val hideAnimEndRunnable = Runnable {
        // Final teardown: runs at the end of the slide-out animation or directly for an unanimated
        // hide; the view is gone and out of the window before the submenu and monitoring flag are
        // cleared.
        synchronized(lock) {
            try {
                mainLayout?.visibility = View.GONE
                removeLayoutFromWindow()
                if (hasSubMenu()) {
                    removeSubMenuRecursively()
                }
                PerformanceInfo.setMonitoringActive(context, false)
                super.hideMenu()
            } finally {
                // In finally so the menu is marked closed and hiding ends even when a teardown
                // step throws; otherwise show would keep returning early and hide would keep being
                // skipped.
                eventMgr.status.menu = false
                isHiding = false
            }
        }
    }

    /**
     * Runs when the slide-in animation ends: the click blocker is lifted first so touches work
     * before event 4050 is posted.
     */
    private val showCompleteRunnable = Runnable {
        setClickable(true)
        eventMgr.addEvent(4050)
    }

    /**
     * One listener shared by every clickable view; views are matched by identity, and only the
     * popup buttons fall through to the id loop below.
     */
    private val onClickListener = View.OnClickListener { v: View ->
        try {
            val id = v.id
            AppLog.info(TAG, "onClick : $id")
            // Clicks on the click-blocking layer also arrive here; its id matches no popup id, so
            // such taps do nothing, which is how the blocker swallows input.
            if (v === blockDuringGameLayout) {
                addSubMenu(20)
                SAToolsUtil.sendEventToSA("500", "5003")
            } else if (v === mainLayout) {
                hide(true)
            } else if (v === settingsImageView) {
                eventMgr.addEvent(3201)
            } else if (v === discordImageView) {
                eventMgr.addEvent(3203)
            } else if (v === gamePluginImageView) {
                eventMgr.addEvent(3202)
            } else if (v === naviLockView) {
                eventMgr.addEvent(3104)
            } else if (v === screenLockView) {
                eventMgr.addEvent(3101)
            } else if (v === screenShotView) {
                eventMgr.addEvent(3102)
            } else if (v === recordView) {
                eventMgr.addEvent(3103)
            } else if (v === popupMenuMoreButton) {
                eventMgr.addEvent(3105)
            } else if (v === learningInfoIcon) {
                showSmartTip(SmartTipPopup.TYPE.LEARNING_INFO)
            } else if (v === batteryInfoIcon) {
                showSmartTip(SmartTipPopup.TYPE.BATTERY_INFO)
            } else if (v === temperatureMemoryContainer) {
                addSubMenu(10)
                SAToolsUtil.sendEventToSA("500", "500P0")
            } else {
                // Position in popupIDs picks the popupList entry, e.g. a tap on popup3 (index 2)
                // launches popupList[2].
                for (i in popupIDs.indices) {
                    if (id == popupIDs[i]) {
                        // The menu closes without animation before the launch, and stays closed
                        // even if popupList is null or the name fails to parse.
                        hide(false)
                        if (popupList != null) {
                            val compName: ComponentName? =
                                ComponentName.unflattenFromString(popupList!![i])
                            if (compName != null) {
                                FreeformHelper.startFreeformActivity(context, compName)
                                AppLog.debug(
                                    TAG, "Click popup button : "
                                            + compName.packageName
                                )
                            }
                        }
                        break
                    }
                }
            }
        } catch (T: Throwable) {
            AppLog.logThrowable(T)
        }
    }

    /**
     * Registered only while the menu is shown; receives the battery-changed broadcast and compares
     * only the charging flag, so percentage changes alone don't redraw here.
     */
    private val batteryBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLog.debug(TAG, "onReceive ACTION_BATTERY_CHANGED")
            try {
                // Any failure while reading the intent or redrawing is logged so it can't escape
                // onReceive.
                if (isBatteryCharging != Battery.getStateWithBatteryChangedIntent(intent).isCharging) {
                    invalidateBatteryInfo()
                }
            } catch (t: Throwable) {
                AppLog.logThrowable(t)
            }
        }
    }
    //</editor-fold>

    init {
        // Built once; the window fills the screen, is inset from the status and navigation bars,
        // and is anchored top-left so view translations map directly to screen motion.
        mainLayoutParams = WindowLayoutParams.Builder()
                .matchParent()
                .type(2430)
                .title(LAYER_TITLE)
                .flags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
                .gravity(Gravity.TOP or Gravity.LEFT)
                .fitInsetsTypes((WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.statusBars()))
                .build()
        // Must run before the first inflation, since inflateMenuItems creates one row per entry
        // registered here.
        checkMenuFeatures()
    }

    /**
     * Errors are logged rather than thrown, so a failed add does not reach the catch block in
     * show.
     */
    private fun addLayoutToWindow() {
        try {
            mainLayout?.let {
                it.addToWindow(mainLayoutParams)
            }
        } catch (t: Throwable) {
            AppLog.logThrowable(t)
        }
    }

    /**
     * Slides the root from or toward the panel's screen edge while fading it, over 150 ms, and
     * runs endAction when the animation finishes.
     */
    private fun animateLayout(show: Boolean, endAction: Runnable) {
        mainLayout?.run {
            // Posted so the measured size is known; a freshly added view has not been measured
            // yet.
            post {
                if (show) {
                    when (mainRotation) {
                        0, 2 -> {
                            // Starts one full height below its place, e.g. with measuredHeight 600
                            // it begins at translationY 600 and decelerates to 0.
                            translationY = measuredHeight.toFloat()
                            animate().translationY(0f)
                                .alpha(1f).setDuration(150).setInterpolator(decInterpolator)
                                .withEndAction(endAction)
                        }
                        1 -> {
                            // Rotation 1 puts the panel on the right, so it enters from one full
                            // width to the right.
                            translationX = measuredWidth.toFloat()
                            animate().translationX(0f)
                                .alpha(1f).setDuration(150).setInterpolator(decInterpolator)
                                .withEndAction(endAction)
                        }
                        3 -> {
                            // Rotation 3 puts the panel on the left, so it enters from one full
                            // width to the left.
                            translationX = -measuredWidth.toFloat()
                            animate().translationX(0f)
                                .alpha(1f).setDuration(150).setInterpolator(decInterpolator)
                                .withEndAction(endAction)
                        }
                    }
                } else {
                    // Exit mirrors entry: accelerates back toward the same edge and fades to 0
                    // before endAction tears the window down.
                    when (mainRotation) {
                        0, 2 -> {
                            animate().translationY(measuredHeight.toFloat())
                                .alpha(0f).setDuration(150).setInterpolator(accInterpolator)
                                .withEndAction(endAction)
                        }
                        1 -> {
                            animate().translationX(measuredWidth.toFloat())
                                .alpha(0f).setDuration(150).setInterpolator(accInterpolator)
                                .withEndAction(endAction)
                        }
                        3 -> {
                            animate().translationX(-measuredWidth.toFloat())
                                .alpha(0f).setDuration(150).setInterpolator(accInterpolator)
                                .withEndAction(endAction)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called after the window is added; binds the Back-key listener and the shared click listener
     * to the root and the visible controls.
     */
    private fun bindListener() {
        mainLayout?.setDispatchKeyListener(this)
        setOnClickListener(mainLayout)
        setOnClickListener(
                settingsImageView,
                gamePluginImageView,
                discordImageView,
                naviLockView,
                screenLockView,
                screenShotView,
                recordView,
                blockDuringGameLayout
        )
        setOnClickListener(temperatureMemoryContainer)
        // Under the XCloud manager the two info icons are made inert instead of opening tips.
        if (eventMgr is XCloudEventMgr) {
            learningInfoIcon?.setOnClickListener(null)
            learningInfoIcon?.isClickable = false
            batteryInfoIcon?.setOnClickListener(null)
            batteryInfoIcon?.isClickable = false
        } else {
            setOnClickListener(
                    learningInfoIcon,
                    batteryInfoIcon
            )
        }
    }

    /**
     * Bound after each visible popup-panel refresh; null slots in the array are skipped by the
     * vararg overload.
     */
    private fun bindPopupWindowPanelListener() {
        setOnClickListener(*popupMenuButton)
        setOnClickListener(
                popupMenuMoreButton
        )
    }

    /**
     * Registers the single block-during-game row as type 10, which inflateMenuItems turns into the
     * plain title row layout.
     */
    private fun checkMenuFeatures() {
        mainMenuInfo.addMenu(
                "tag_block_during_game",
                R.string.DREAM_GH_TMBODY_BLOCK_DURING_GAME,
                10
        )
        AppLog.warning(TAG, "add TAG_BLOCK_DURING_GAME menu")
    }

    /**
     * Places the popup panel beside the main menu panel (rl_menu), so the root must already
     * contain that child.
     */
    private fun createPopUpWindowPanelParam(root: RelativeLayout, orientation: Int): RelativeLayout.LayoutParams {
        val result = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                context.resources
                        .getDimensionPixelSize(R.dimen.popup_window_panel_height)
        )
        val vMarginEnd = context.resources.getDimensionPixelSize(
                R.dimen.popup_window_panel_vertical_margin_end
        )
        val hMarginEnd = context.resources.getDimensionPixelSize(
                R.dimen.popup_window_panel_horizontal_margin_end
        )
        // The !! makes a layout without rl_menu fail here instead of producing params that anchor
        // nowhere.
        val id = root.findViewById<RelativeLayout>(ViewIds.rl_menu)!!.id
        when (orientation) {
            0, 2 -> {
                result.addRule(RelativeLayout.ABOVE, id)
                // Portrait on tablets and built-in displays lines the strip up with the menu's end
                // edge; other devices pin it to the screen end with a horizontal margin.
                if (DeviceUtils.isTablet() ||
                        isBuiltInDisplay(context)
                ) {
                    result.addRule(RelativeLayout.ALIGN_END, id)
                } else {
                    result.addRule(RelativeLayout.ALIGN_PARENT_END)
                    result.marginEnd = hMarginEnd
                }
                result.bottomMargin = vMarginEnd
            }
            // Rotation 1 has the menu on the right, so the panel goes to its left, along the top.
            1 -> {
                result.addRule(RelativeLayout.LEFT_OF, id)
                result.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                result.topMargin = vMarginEnd
                result.marginEnd = hMarginEnd
            }
            // Rotation 3 mirrors rotation 1: right of the menu, along the top, with a start
            // margin.
            3 -> {
                result.addRule(RelativeLayout.RIGHT_OF, id)
                result.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                result.topMargin = vMarginEnd
                result.marginStart = hMarginEnd
            }
        }
        return result
    }

    /**
     * Stops a running fade so its end action can't toggle visibility later, then removes the strip
     * at once.
     */
    private fun hidePopUpWindowPanel() {
        popupWindowPanelMenuLayout?.apply {
            animate().cancel()
            visibility = View.GONE
        }
    }

    /**
     * Reuses the cached root when one exists, else inflates a new one; both paths then re-read
     * every child reference so the fields point into the current tree.
     */
    private fun inflateIfNotCached() {
        mainLayout?.apply layout@{
            // The badge is cleared on every reused show; it comes back only through
            // setSettingsNewBadge.
            visibility = View.VISIBLE
            findViewById<View>(ViewIds.fl_settings_new_badge).visibility = View.GONE
            // if hidden animation is still running
            alpha = 1f
            translationX = 0f
            translationY = 0f

            // Rotation may have changed since the last show, so panel params are rebuilt on the
            // cached tree too.
            modifyParamsByRotation(this, mainRotation)

            // The popup panel starts hidden and is re-anchored for the current rotation; a later
            // panel-state event makes it visible.
            findViewById<LinearLayout>(ViewIds.popup_menu_layout).apply {
                visibility = View.GONE
                val newParams = createPopUpWindowPanelParam(this@layout, mainRotation)
                layoutParams = newParams
            }

            updateWindowViewLayout(mainLayoutParams) // The window takes the refreshed layout
            requestLayout()
        } ?: let {
            // A new root is not yet in the window; show adds it later.
            mainLayout = inflateMainView(mainRotation)
        }

        // Runs for cached and new roots alike, since a new root invalidates any references taken
        // from an older one.
        mainLayout?.apply {
            mainMenuLayout = findViewById(ViewIds.rl_menu)
            subMenuLayout = findViewById(ViewIds.rl_submenu)
            clickBlockLayout = findViewById(ViewIds.rl_click_block)

            nightModeLayout = findViewById(ViewIds.rl_night_mode)

            settingsImageView = findViewById(ViewIds.iv_settings)
            gamePluginImageView = findViewById(ViewIds.iv_game_plugins)
            discordImageView = findViewById(ViewIds.iv_discord)

            bottomIconsLayout = findViewById(ViewIds.ln_bottom)
            naviLockView = findViewById(ViewIds.rl_navi_lock)
            screenLockView = findViewById(ViewIds.rl_screen_touch_lock)
            screenShotView = findViewById(ViewIds.rl_screenshot)
            recordView = findViewById(ViewIds.rl_record)

            /** Popup window panel */
            findViewById<LinearLayout>(ViewIds.popup_menu_layout)!!.apply {
                popupMenuButton[0] = findViewById(ViewIds.popup1)
                popupMenuButton[1] = findViewById(ViewIds.popup2)
                popupMenuButton[2] = findViewById(ViewIds.popup3)
                popupMenuButton[3] = findViewById(ViewIds.popup4)
                popupMenuMoreButton = findViewById(ViewIds.more_option)
                popupWindowPanelMenuLayout = this
            }

            /** Menu list */
            findViewById<LinearLayout>(ViewIds.ln_list_content)!!.apply {
                // Found by the tag inflateMenuItems gave the row; null if the row was never
                // created.
                blockDuringGameLayout = findViewWithTag("tag_block_during_game")
                listContentLayout = this
            }

            // Null when the layout has no monitor row, and then the temperature, network and
            // info-icon fields below are left as they were.
            performanceMonitorLayout =
                findViewById<RelativeLayout>(R.id.rl_mainitem_performance_monitor)?.apply {
                    temperatureMemoryContainer = findViewById(R.id.ll_temperature_memory_container)

                    networkUsageContainer =
                        (findViewById<FrameLayout>(R.id.fl_network_usage_container))?.apply {
                            // This listener opens usage-access settings;
                            // updatePerformanceMonitorLayout sets an equivalent one again on every
                            // show.
                            findViewById<TextView>(ViewIds.tv_tap_to_show)!!.setOnClickListener {
                                AppLog.debug(TAG, "tapToShow Clicked. startUsageAccessSettingActivity")
                                DeviceUtil.openUsageAccessSettings(context)
                            }
                        }
                    learningInfoIcon = findViewById(R.id.iv_learning_info)
                    batteryInfoIcon = findViewById(R.id.iv_battery_info)
                }
        }
    }

    /**
     * Builds a fresh root for the given rotation: panel sizing first, then the hidden popup strip
     * anchored to the menu, then the rows.
     */
    private fun inflateMainView(rotation: Int): KeyDispatchRelativeLayout {
        // Inflated with no parent, so the window layout params set at show time decide the root's
        // size, not the XML root params.
        val view = inflater.inflate(R.layout.layout_ct_mainview, null) as KeyDispatchRelativeLayout
        modifyParamsByRotation(view, rotation)
        inflatePopUpWindowPanel(view, rotation)
        inflateMenuItems(view)
        return view
    }

    /**
     * Adds the monitor row first, then one row per registered menu entry, so the list order
     * follows registration order.
     */
    private fun inflateMenuItems(layout: RelativeLayout) {
        val listContent =
                layout.findViewById<LinearLayout>(ViewIds.ln_list_content)!!

        // The XCloud manager gets its own monitor layout; show later checks for the container this
        // choice is expected to hold.
        layoutPerformanceMonitor = if (eventMgr is XCloudEventMgr) {
            inflater.inflate(
                    R.layout.layout_dt_mainitem_performance_monitor_xcloud,
                    null
            ) as RelativeLayout
        } else {
            inflater.inflate(
                    R.layout.layout_dt_mainitem_performance_monitor,
                    null
            ) as RelativeLayout
        }
        listContent.addView(
                layoutPerformanceMonitor,
                RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        )

        // Zero entries leaves only the monitor row.
        val size = mainMenuInfo.menuCnt
        if (size > 0) {
            var item: RelativeLayout?
            var tag: String?
            var title: String?
            var switch: Switch?
            var tvTitle: TextView?
            for (i in 0 until size) {
                // Row layout is picked by menu type: 10, 11 and 12 have their own layouts, and any
                // other type falls back to the one used for 11.
                item = when (mainMenuInfo.getMenuType(i)) {
                    10 -> inflater.inflate(
                            R.layout.layout_dt_mainitem_t,
                            null
                    ) as RelativeLayout
                    11 -> inflater.inflate(
                            R.layout.layout_dt_mainitem_ts,
                            null
                    ) as RelativeLayout
                    12 -> inflater.inflate(
                            R.layout.layout_dt_mainitem_tds,
                            null
                    ) as RelativeLayout
                    else -> inflater.inflate(
                            R.layout.layout_dt_mainitem_ts,
                            null
                    ) as RelativeLayout
                }

                // The row is tagged with the menu tag so it can be found later with
                // findViewWithTag.
                tag = mainMenuInfo.getMenuTag(i)
                item.tag = tag

                tvTitle = item.findViewById(R.id.tv_title)
                if (tvTitle != null) {
                    title = mainMenuInfo.getMenuString(tvTitle.context, i)
                    tvTitle.text = title
                    // Child tags extend the row tag, e.g. tag_block_during_game gives
                    // tag_block_during_gametv for the title and tag_block_during_gamesw for a
                    // switch.
                    tvTitle.tag = tag + "tv"
                }

                switch = item.findViewById(R.id.sw_switch)
                if (switch != null) {
                    switch.tag = tag + "sw"
                }
                listContent.addView(
                        item,
                        RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                )
            }
        }
    }

    /**
     * Adds the strip directly to the root with GONE visibility, so it takes no space until a
     * panel-state event shows it.
     */
    private fun inflatePopUpWindowPanel(layout: RelativeLayout, orientation: Int) {
        inflater.inflate(
                R.layout.layout_popup_window_panel_menu, null
            )
            .apply {
                visibility = View.GONE
                layout.addView(
                        this,
                        createPopUpWindowPanelParam(layout, orientation)
                )
            }
    }

    /**
     * Per-show refresh of the current tree: icon visibility, monitor data, tooltips, descriptions
     * and bottom icon states, then clears leftovers from the last show.
     */
    private fun initialize() {
        updateDiscordIcon()
        updateGamePluginIcon()
        updatePerformanceMonitorLayout()

        setHoverText()
        bottomIconsLayout?.let {
            it.translationX = 0f; it.translationY = 0f // The icons start from their laid-out place, as in the echo view
        }
        setBottomIconContentDescription()
        setBottomIconStatus()

        hideSmartTip()
        // Drops submenu views from the previous session and hides the container until a submenu is
        // added again.
        subMenuLayout?.apply {
            removeAllViewsInLayout()
            visibility = View.INVISIBLE
            clipToOutline = true
        }
        // Shows the click blocker; showCompleteRunnable lifts it once the slide-in ends, so taps
        // during the animation are swallowed.
        setClickable(false)
    }

    /**
     * Reads the current battery state instead of a broadcast intent, so it also works from show
     * and from monitor events.
     */
    private fun invalidateBatteryInfo() {
        val battery = Battery.getState(context)
        // Updating the cache here keeps the receiver from redrawing again for a state that is
        // already shown.
        isBatteryCharging = battery.isCharging
        PerformanceInfo.updateBatteryInfo(
                performanceMonitorLayout,
                isBatteryCharging,
                battery.percent
        )
    }

    /**
     * Skips the refresh while the network container is hidden, e.g. when the usage-stats
     * permission has not been granted.
     */
    private fun invalidateNetworkUsageInfo() {
        networkUsageContainer?.run {
            if (visibility == View.VISIBLE) {
                PerformanceInfo.updateNetworkUsageContainer(
                        networkUsageContainer?.findViewById(ViewIds.ll_network_usage_container)
                )
            }
        }
    }

    /**
     * Sizes the background, menu, submenu, click-block and night-mode layers with one params
     * object, so all five stack with the same bounds.
     */
    private fun modifyParamsByRotation(layout: RelativeLayout, rotation: Int) {
        val newParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Rotations 0 and 2 put the panel at the bottom with a fixed portrait height; 1 and 3 use
        // a fixed landscape width and full height.
        when (rotation) {
            0, 2 -> {
                newParams.height = context.resources.getDimensionPixelSize(
                        R.dimen.main_menu_height_port
                )
                // Tablets take a share of display width that depends on the physical rotation,
                // e.g. a 2000 px wide display gives 1200 px at realRotation 0 and 750 px at
                // realRotation 1.
                if (DeviceUtils.isTablet()) {
                    // Other realRotation values set no width here, leaving MATCH_PARENT.
                    when (realRotation) {
                        0 ->
                            newParams.width = (AltaNorContext.instance.getDisplayInfo().width
                                    * 0.6f).roundToInt()
                        1 ->
                            newParams.width = (AltaNorContext.instance.getDisplayInfo().width
                                    * 0.375f).roundToInt()
                        2 ->
                            newParams.width = (AltaNorContext.instance.getDisplayInfo().width
                                    * 0.6f).roundToInt()
                        3 ->
                            newParams.width = (AltaNorContext.instance.getDisplayInfo().width
                                    * 0.375f).roundToInt()
                    }
                    newParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    newParams.bottomMargin = context.resources.getDimensionPixelSize(
                            R.dimen.main_menu_margin_tablet
                    )
                } else if (isBuiltInDisplay(context)) {
                    when (realRotation) {
                        0 ->
                            newParams.width = (AltaNorContext.instance.getDisplayInfo().width
                                    * 0.75f).roundToInt()
                        1 ->
                            newParams.width = (AltaNorContext.instance.getDisplayInfo().width
                                    * 0.6f).roundToInt()
                        2 ->
                            newParams.width = (AltaNorContext.instance.getDisplayInfo().width
                                    * 0.75f).roundToInt()
                        3 ->
                            newParams.width = (AltaNorContext.instance.getDisplayInfo().width
                                    * 0.6f).roundToInt()
                    }
                    newParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    newParams.bottomMargin = context.resources.getDimensionPixelSize(
                            R.dimen.main_menu_margin_foldable_main
                    )
                } else {
                    newParams.bottomMargin = context.resources.getDimensionPixelSize(
                            R.dimen.main_menu_margin
                    )
                }
                // Portrait panels sit at the bottom in all three device cases; only phones keep
                // full width.
                newParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            // Rotation 1 docks the panel to the right edge.
            1 -> {
                newParams.width = context.resources.getDimensionPixelSize(
                        R.dimen.main_menu_width_land
                )
                newParams.rightMargin = context.resources.getDimensionPixelSize(
                        R.dimen.main_menu_margin
                )
                newParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            3 -> {
                newParams.width = context.resources.getDimensionPixelSize(
                        R.dimen.main_menu_width_land
                )
                newParams.leftMargin = context.resources.getDimensionPixelSize(
                        R.dimen.main_menu_margin
                )
                newParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
        }
        // The !! calls make a layout missing any of these five layers throw, which show catches
        // and logs before anything is added to the window.
        layout.findViewById<RelativeLayout>(ViewIds.rl_bg)!!.layoutParams = newParams
        layout.findViewById<RelativeLayout>(ViewIds.rl_menu)!!.layoutParams = newParams
        layout.findViewById<RelativeLayout>(ViewIds.rl_submenu)!!.layoutParams = newParams
        layout.findViewById<RelativeLayout>(ViewIds.rl_click_block)!!.layoutParams = newParams
        layout.findViewById<RelativeLayout>(ViewIds.rl_night_mode)!!.layoutParams = newParams
    }

    /**
     * Runs on the main looper because subscribe posts it.
     */
    private fun onPerformanceMonitorDataChange(event: PerformanceMonitorData) {
        AppLog.debug(
                TAG,
                "onPerformanceMonitorDataChange"
        )
        // Cached before the visibility check, so data that arrives while the row is hidden is
        // still shown on the next show.
        performanceMonitorDataOnChangeEvent = event
        if (performanceMonitorLayout != null &&
                performanceMonitorLayout!!.visibility == View.VISIBLE
        ) {
            invalidateAIInfo(event)
            invalidateTemperatureInfo(event)
            invalidateMemoryInfo(event)
            invalidateBatteryInfo()
            invalidateNetworkUsageInfo()
        }
    }

    /**
     * Shows or hides the strip of pinned popup apps; the shown case reads the selected components
     * from settings each time, so the strip follows the latest selection.
     */
    private fun onPopupWindowPanelInvalidateCompleted(visible: Boolean) {
        popupWindowPanelMenuLayout?.let {
            if (visible) {
                it.animate().cancel()
                // Slot i shows entry i, e.g. two entries make buttons 0 and 1 visible, give button
                // 1 the last-icon margin, and hide buttons 2 and 3.
                val popupList = SettingData.getPopupSelectedComponentArray(context)
                val size: Int = popupList.size
                for (i in 0 until size) {
                    popupMenuButton[i]?.let { button ->
                        button.visibility = View.VISIBLE
                        button.setImageDrawable(CommonUiUtil.getApplicationIcon(
                                context,
                                ComponentName.unflattenFromString(popupList[i] as String)
                        ))
                        (button.layoutParams as LinearLayout.LayoutParams).apply {
                            marginEnd = if (popupList.size - 1 == i) {
                                context.resources.getDimensionPixelSize(
                                        R.dimen.popup_window_panel_last_icon_margin_end
                                )
                            } else {
                                context.resources.getDimensionPixelSize(
                                        R.dimen.popup_window_panel_icon_margin_end
                                )
                            }
                            button.layoutParams = this
                        }
                    }
                }

                // Slots past the list size are hidden; with an empty list all four go.
                for (i in popupList.size until popupMenuButton.size) {
                    popupMenuButton[i]?.run { visibility = View.GONE }
                }

                // The spacer is hidden when there are no shortcuts.
                it.findViewById<View?>(ViewIds.space18)!!.visibility = if (popupList.size == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Only a hidden strip is reset to alpha 0, so a strip already on screen doesn't
                // flicker when refreshed.
                if (it.visibility != View.VISIBLE) {
                    it.alpha = 0f
                    it.visibility = View.VISIBLE
                }
                it.animate().alpha(1f)
                        .setInterpolator(accelerateDecelerateInterpolator).duration = 150
                bindPopupWindowPanelListener()
                // Stored after the buttons change, so a click resolves against the same list that
                // supplied the icons.
                this.popupList = popupList
            } else {
                it.animate().cancel()
                // The fade-out ends by making the strip GONE so it no longer takes space.
                it.animate().alpha(0f)
                        .setInterpolator(accelerateDecelerateInterpolator)
                        .setDuration(150)
                        .withEndAction(Runnable {
                            popupWindowPanelMenuLayout?.visibility = View.GONE
                        })
            }
        }
    }

    /**
     * Paired with unregisterBatteryBroadCastReceiver in hide; a failure is logged and the menu
     * still shows, just without charging updates.
     */
    private fun registerBatteryBroadCastReceiver() {
        try {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_BATTERY_CHANGED)
            context.registerReceiver(batteryBroadCastReceiver, filter)
            AppLog.debug(TAG, "registerBatteryBroadCastReceiver")
        } catch (t: Throwable) {
            AppLog.logThrowable(t)
        }
    }

    /**
     * Appends the shared button word after a comma to each label, giving accessibility services
     * the action name and its role.
     */
    private fun setBottomIconContentDescription() {
        val strBottom = ", " + context.getString(R.string.MIDS_GH_TBOPT_BUTTON)
        naviLockView?.contentDescription = context.getString(
                R.string.DREAM_GH_OPT_NAVIGATION_BUTTON_LOCK_ABB
        ) + strBottom
        screenLockView?.contentDescription = context.getString(
                R.string.DREAM_GH_BUTTON_TOUCH_PROTECTION_20
        ) + strBottom
        screenShotView?.contentDescription = context.getString(
                R.string.DREAM_GH_BODY_SCREENSHOT
        ) + strBottom
        recordView?.contentDescription = context.getString(
                R.string.DREAM_GH_BODY_RECORD
        ) + strBottom
    }

    /**
     * Inverted logic: clickable true hides the blocking layer; false shows it over the panel with
     * the shared listener and no click sound, so taps land on it and do nothing.
     */
    private fun setClickable(clickable: Boolean) {
        clickBlockLayout?.let {
            if (clickable) {
                it.visibility = View.INVISIBLE
                it.setOnClickListener(null)
            } else {
                it.visibility = View.VISIBLE
                it.setOnClickListener(onClickListener)
                it.isSoundEffectsEnabled = false
            }
        }
    }

    /**
     * Tooltips for the top icons and the edit button; set on every show since the views may have
     * been re-found.
     */
    private fun setHoverText() {
        settingsImageView?.tooltipText =
                context.getString(R.string.DREAM_GH_HEADER_GAME_BOOSTER_SETTINGS)
        discordImageView?.tooltipText =
                context.getString(R.string.DREAM_GH_OPT_DISCORD)
        gamePluginImageView?.tooltipText =
                context.getString(R.string.DREAM_GH_OPT_GAME_PLUGINS)
        popupMenuMoreButton?.tooltipText = context.getString(R.string.MIDS_GH_BUTTON_EDIT)
    }

    /**
     * One tip at a time: any tip already open is removed first.
     */
    private fun showSmartTip(type: SmartTipPopup.TYPE) {
        hideSmartTip()
        synchronized(lock) {
            AppLog.warning(TAG, "showSmartTip : $type")
            when (type) {
                SmartTipPopup.TYPE.LEARNING_INFO ->
                    learningInfoIcon?.let {
                        // The learning message is built from the cached monitor event, which is
                        // null until the first event arrives.
                        SmartTipPopup(context, it).apply {
                            setMessage(
                                    PerformanceInfo.learningMessage(
                                            context,
                                            performanceMonitorDataOnChangeEvent
                                    )
                            )
                            setExpanded(true)
                            show(-1)
                        }
                    }
                SmartTipPopup.TYPE.BATTERY_INFO ->
                    batteryInfoIcon?.let {
                        SmartTipPopup(context, it).apply {
                            setMessage(PerformanceInfo.batteryDescription(context))
                            setExpanded(true)
                            show(-1)
                        }
                    }
                else -> Unit
            }
        }
    }

    /**
     * Android throws when unregistering a receiver that is not registered, e.g. after a failed
     * register; that case is caught and logged.
     */
    private fun unregisterBatteryBroadCastReceiver() {
        try {
            context.unregisterReceiver(batteryBroadCastReceiver)
            AppLog.debug(
                    TAG,
                    "unregisterBatteryBroadCastReceiver"
            )
        } catch (t: Throwable) {
            AppLog.logThrowable(t)
        }
    }

    /**
     * The icon is hidden when the Discord check fails, checked again on each show.
     */
    private fun updateDiscordIcon() {
        discordImageView?.visibility = if (DiscordUtil.isDiscordPackageEnabled(context)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Same visibility rule for the plugins icon, driven by GamePlugin.isEnabled.
     */
    private fun updateGamePluginIcon() {
        gamePluginImageView?.visibility = if (GamePlugin.isEnabled(context)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Called from show and for event 5050; under the lock and skipped while hiding, so it can't
     * change a layer that is being torn down.
     */
    private fun updateNightModeLayout() {
        synchronized(lock) {
            if (!isHiding && nightModeLayout != null) {
                val nightMode = NightModeUtil.isNightModeOn(context)
                nightModeLayout?.visibility = if (nightMode) {
                    View.VISIBLE
                } else {
                    // INVISIBLE, not GONE, so the overlay layer keeps its size in the stack.
                    View.INVISIBLE
                }
                AppLog.warning(
                        TAG, "MainView " +
                        "NightMode ${if (nightMode) "Enabled" else "Disabled"}}"
                )
            }
        }
    }

    /**
     * Redraws the monitor row from cached data and sets the network area to show either usage
     * figures or a tap-to-grant prompt, depending on the usage-stats permission.
     */
    private fun updatePerformanceMonitorLayout() {
        if (DeviceFeatures.isPerformanceMonitorSupported()) {
            batteryInfoIcon?.contentDescription = PerformanceInfo.batteryDescription(context)

            invalidateAIInfo(performanceMonitorDataOnChangeEvent)
            invalidateTemperatureInfo(performanceMonitorDataOnChangeEvent)
            invalidateMemoryInfo(performanceMonitorDataOnChangeEvent)
            invalidateBatteryInfo()

            // The local copy pins the container's context for the settings call inside the click
            // listener.
            networkUsageContainer?.run {
                val context = context
                val isPackageUsageStatsPermissionReady =
                        DeviceUtil.isUsageStatsPermissionReady(context)
                AppLog.debug(
                        TAG,
                        "isPackageUsageStatsPermissionReady: $isPackageUsageStatsPermissionReady"
                )
                // With permission the figures replace the prompt; without it the prompt takes
                // their place and its click opens the usage-access settings.
                if (isPackageUsageStatsPermissionReady) {
                    findViewById<LinearLayout>(ViewIds.ll_network_usage_container)?.visibility =
                            View.VISIBLE
                    findViewById<TextView>(ViewIds.tv_tap_to_show)?.visibility = View.INVISIBLE
                } else {
                    findViewById<LinearLayout>(ViewIds.ll_network_usage_container)?.visibility =
                            View.INVISIBLE
                    findViewById<TextView>(ViewIds.tv_tap_to_show)?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            AppLog.debug(
                                    TAG,
                                    "tapToShow Clicked. startUsageAccessSettingActivity"
                            )
                            DeviceUtil.openUsageAccessSettings(context)
                        }
                    }
                }
            }
            // Runs after the permission branch, so figures are refreshed only when that branch
            // left the container visible.
            invalidateNetworkUsageInfo()
            performanceMonitorLayout?.visibility = View.VISIBLE
        } else {
            performanceMonitorLayout?.visibility = View.GONE
        }
    }

    /**
     * Detaches all children and drops the root so the next show inflates a new tree; it does not
     * remove a root that is still in the window.
     */
    fun clearCachedViews() {
        AppLog.info(TAG, "clearCachedViews")
        synchronized(lock) {
            mainLayout?.let {
                it.removeAllViewsInLayout()
                mainLayout = null
            }
        }
    }

    override fun hide() = hide(true) // A plain hide animates, as Back does

    override fun setVisible(visible: Boolean) { // Shows or hides the shown menu's window without tearing it down
        mainLayout?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Stops event, battery and monitor input first, then removes the window either at once or
     * after the slide-out; all under the lock.
     */
    fun hide(animated: Boolean) {
        synchronized(lock) {
            try {
                // Ignored when the menu is not up or a hide is already running, so repeated Back
                // presses or events start teardown once.
                if (!eventMgr.status.menu || isHiding) {
                    return
                }

                // Set before the animation starts so show, update and night-mode refreshes back
                // off during the 150 ms exit.
                isHiding = true
                setClickable(false)

                mainLayout?.run {
                    animate().cancel()
                    setDispatchKeyListener(null)
                }
                // Subscription and broadcast input stop before the animation, so no update reaches
                // views that are leaving.
                performanceMonitoringManager.stop()
                eventMgr.removeSubscriber(this)
                unregisterBatteryBroadCastReceiver()
                hideSmartTip()
                hidePopUpWindowPanel()
                DoubleSwipeManager.start() // The double-swipe watch resumes once the menu closes

                // Unanimated hides run the teardown inline; the re-entrant lock lets the runnable
                // take it again.
                if (animated) {
                    animateLayout(false, hideAnimEndRunnable)
                } else {
                    hideAnimEndRunnable.run()
                }
                AppLog.info(TAG, "HIDE")
            } catch (t: Throwable) {
                // On failure the flag is cleared so a later hide can try again;
                // eventMgr.status.menu stays true because teardown never ran.
                isHiding = false
                AppLog.logThrowable(t)
            }
        }
    }

    /**
     * Runs when a submenu opens over the main panel: the main panel is made invisible, open tips
     * are removed, then the base class finishes.
     */
    override fun hideMenu() {
        if (hasSubMenu()) {
            mainMenuLayout?.run { visibility = View.INVISIBLE }
        }
        hideSmartTip()
        super.hideMenu()
    }

    /**
     * Every key event is consumed; only Back on release acts, so one press triggers one action.
     */
    override fun onDispatchKeyEvent(event: KeyEvent): Boolean {
        // Back steps out of an open submenu first, and closes the whole menu only from the top
        // level.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            AppLog.warning(
                    TAG, "KEYCODE_BACK : Close Menu"
            )

            if (eventMgr.status.c_navi_lock) { // A locked navigation key also leaves the menu open
                return true
            }

            if (hasSubMenu()) {
                removeSubMenu()
            } else {
                hide(true)
            }
        }
        return true
    }

    /**
     * Shows the menu unless it is already up; status.menu is set only after the window add
     * succeeds, so failed shows leave the menu marked closed.
     */
    override fun show() {
        synchronized(lock) {
            if (eventMgr.status.menu) {
                return
            }

            realRotation = AltaNorContext.instance.getDisplayInfo().rotation
            // On fixed-portrait devices the menu is always laid out as rotation 0. realRotation
            // keeps the physical rotation for tablet and foldable width fractions.
            // Tablets and foldables keep the portrait layout (their widths follow realRotation)
            mainRotation = if (DeviceUtils.isTablet() || isBuiltInDisplay(context)
            ) {
                0
            } else {
                realRotation
            }
            // Cleared in case a previous hide failed partway and left the flag set.
            isHiding = false

            val isXCloudLayout = eventMgr is XCloudEventMgr
            // Kotlin binds && tighter than ||, so the tree is rebuilt when an XCloud manager finds
            // no network container, or another manager finds no temperature container.
            if ((isXCloudLayout &&
                            networkUsageContainer == null ||
                            !isXCloudLayout &&
                            temperatureMemoryContainer == null)
            ) {
                // Does nothing on the first show, when no root has been inflated yet.
                clearCachedViews()
            }

            try {
                inflateIfNotCached()
                initialize()
            } catch (e: Exception) {
                AppLog.error(TAG, e)
                // Returns before any window or subscription change, so a failed inflate leaves
                // nothing to undo.
                return
            }

            // Done before the window add so the first frame already shows the right mode.
            updateNightModeLayout()

            try {
                // Alpha 0 before adding, so the view stays invisible until the posted slide-in
                // starts.
                mainLayout?.run {
                    alpha = 0f
                    visibility = View.VISIBLE
                    addLayoutToWindow()
                    updateWindowViewLayout(mainLayoutParams)
                    animateLayout(true, showCompleteRunnable)
                    bindListener()
                }
            } catch (e: Exception) {
                AppLog.error(TAG, e)
                // Takes back a partially added window; the menu status is still false, so hide
                // will ignore it.
                removeLayoutFromWindow()
                return
            }
            // From here on hide's guard lets it tear down what the next lines set up.
            eventMgr.status.menu = true
            super.showMenu()
            PerformanceInfo.setMonitoringActive(context, true)
            eventMgr.addSubscriber(this)
            registerBatteryBroadCastReceiver()
            performanceMonitoringManager.start()
            SwipeFloatingIcon.hide()
            AppLog.info(TAG, "SHOW")
        }
    }

    /**
     * Returns the main panel after a submenu closes: refreshes bottom icons, fades the list and
     * icons in over 150 ms and redraws the monitor row.
     */
    override fun showMenu() {
        mainMenuLayout?.apply {
            setBottomIconStatus()

            listContentLayout?.run {
                alpha = 0f
                animate()
                        .alpha(1f)
                        .setInterpolator(accelerateDecelerateInterpolator)
                        .setDuration(150)
            }

            bottomIconsLayout?.run {
                alpha = 0f
                animate()
                        .alpha(1f)
                        .setInterpolator(accelerateDecelerateInterpolator)
                        .setDuration(150)
            }

            visibility = View.VISIBLE
            updatePerformanceMonitorLayout()
        }
        super.showMenu()
    }

    /**
     * Handles events that may come from another thread: view updates for badges, the popup panel
     * and monitor data are posted to the main looper, and every event, handled or not, is then
     * forwarded to the open submenu.
     */
    override fun subscribe(publisher: UtilPublisher, eventObject: Any) {
        // Event 5010 closes the menu immediately, without animation.
        if (eventObject == 5010) {
            AppLog.warning(
                    TAG, "EVENT_PUBLISH_ORIENTATION_CHANGED"
            )
            hide(false)
        } else if (eventObject == 5030) {
            AppLog.warning(
                    TAG, "EVENT_PUBLISH_UPDATE_AVAILABLE"
            )
            Handler(Looper.getMainLooper()).post {
                setSettingsNewBadge(true)
            }
        } else if (eventObject == 5050) {
            updateNightModeLayout()
        } else if (eventObject is PopupPanelStateEvent) {
            val visible = eventObject.show
            AppLog.warning(
                    TAG, "EVENT_PUBLISH_POPUP_WINDOW_PANEL_STATE_CHANGE : $visible"
            )
            Handler(Looper.getMainLooper()).post {
                onPopupWindowPanelInvalidateCompleted(visible)
            }
        } else if (eventObject is PerformanceMonitorData) {
            // The message text is logged only when the event's gp is null.
            AppLog.warning(
                    TAG,
                    if (eventObject.gp == null) {
                        "EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE" + ": " +
                                eventObject.msg
                    } else {
                        "EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE"
                    }
            )
            Handler(Looper.getMainLooper()).post {
                onPerformanceMonitorDataChange(eventObject)
            }
        }
        dispatchPublishedEvent(publisher, eventObject)
    }

    /**
     * Refreshes bottom icon states while shown, with the click blocker up during the refresh;
     * ignored when the menu is closed or hiding.
     */
    fun update() {
        synchronized(lock) {
            try {
                if (!eventMgr.status.menu || isHiding) {
                    return
                }
                setClickable(false)
                setBottomIconStatus()
                setClickable(true)
                AppLog.info(TAG, "UPDATE")
            } catch (t: Throwable) {
                AppLog.logThrowable(t)
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Components update">
    private fun setOnClickListener(view: View?) = view?.setOnClickListener(onClickListener)

    /**
     * Null views are skipped; with one argument Kotlin picks the single-view overload above, which
     * also ignores null.
     */
    private fun setOnClickListener(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(onClickListener)
        }
    }

    /**
     * Removes every smart tip for this context, not only those from this menu.
     */
    private fun hideSmartTip() {
        synchronized(lock) {
            SmartTipPopup.removeAll(context)
        }
    }

    /**
     * These helpers accept a null event, as happens before the first monitor event arrives.
     */
    private fun invalidateAIInfo(event: PerformanceMonitorData?) {
        PerformanceInfo.updateAiInfo(performanceMonitorLayout, event)
    }

    private fun invalidateMemoryInfo(event: PerformanceMonitorData?) {
        PerformanceInfo.updateMemoryInfo(temperatureMemoryContainer, event)
    }

    private fun invalidateTemperatureInfo(event: PerformanceMonitorData?) {
        PerformanceInfo.updateTemperatureInfo(temperatureMemoryContainer, event)
    }

    private fun removeLayoutFromWindow() {
        mainLayout?.run {
            removeFromWindow()
        }
    }

    /**
     * Refreshes the toggle look of the bottom bar; screenShotView is not passed.
     */
    private fun setBottomIconStatus() {
        PerformanceInfo.updateBottomIconStatus(
            context,
            bottomIconsLayout,
            naviLockView,
            screenLockView,
            recordView,
        )
    }
    //</editor-fold>

    override fun dispatchPublishedEvent(publisher: UtilPublisher, arg: Any) {
        // Only the submenu receives forwarded events; with no submenu open they are dropped.
        altaNorSubMenu?.dispatchPublishedEvent(publisher, arg)
    }

    /**
     * The submenu container found by the last inflateIfNotCached; null until the first show.
     */
    override val submenuContainer: RelativeLayout? get() = subMenuLayout

    /**
     * The badge is hidden again on the next reused show, so it stays visible only for the current
     * session unless the event comes again.
     */
    fun setSettingsNewBadge(visible: Boolean) {
        mainLayout?.findViewById<View>(ViewIds.fl_settings_new_badge)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
