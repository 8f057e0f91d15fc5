/*
 * Builds, shows and hides a floating main menu window that reports performance data and offers
 * quick-action buttons over a running game. A caller gets the single instance, then calls show(),
 * which inflates or reuses the cached layout, sets it up for the current rotation, adds it to the
 * window, fades it in and subscribes it to the event manager. Clicks, Back presses and published
 * events feed into hide(), sub-menu changes or numeric events posted to the event manager. hide()
 * undoes the show work in reverse, and the menu is taken off the window in hideAnimEndRunnable.
 * Most steps that touch shared state run under the lock object, and isHiding together with
 * eventMgr.status.menu keeps a second show or hide from starting while one is in flight.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.PathInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.animation.PathInterpolatorCompat

import com.samsung.android.game.dalrovel.solradex.altanor.manager.XCloudEventMgr

import com.samsung.android.game.dalrovel.R
import app.boost.FreeformHelper
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import com.samsung.android.game.gametools.common.utility.Battery
import com.samsung.android.game.dalrovel.common.utility.BulletSettings
import app.intent.DeviceUtils
import com.samsung.android.game.gametools.common.utility.DiscordUtil
import com.samsung.android.game.gametools.common.utility.GamePlugin
import app.boost.EventPublisher
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams
import com.samsung.android.game.dalrovel.common.view.KeyDispatchListener
import com.samsung.android.game.dalrovel.common.view.KeyDispatchRelativeLayout
import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingMenu
import com.samsung.android.game.dalrovel.solradex.altanor.floating.PriorityModeDisclaimer
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SmartTipPopup
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon
import com.samsung.android.game.dalrovel.solradex.altanor.manager.DoubleSwipeManager
import priority.PriorityModeController

import app.events.EventManager
import app.ui.style.isBuiltInDisplay
import com.samsung.android.game.gametools.solradex.altanor.manager.PerformanceMonitorManager

import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorEvent.EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE as PerformanceMonitorData
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorEvent.EVENT_PUBLISH_POPUP_WINDOW_PANEL_STATE_CHANGE as PopupPanelState

import com.samsung.android.game.dalrovel.R.id as ViewIds

import com.samsung.android.game.dalrovel.common.utility.DeviceUtil
import com.samsung.android.game.gametools.common.utility.CommonUiUtil
import com.samsung.android.game.gametools.common.model.SettingData
import com.samsung.android.game.dalrovel.common.extenstions.layoutInflater
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager
import android.os.Handler
import android.os.Looper


import app.log2.AppLog

import app.device.FeatureFlags as DeviceFeatureFlags

import app.altanor.AltaNorContext
import com.samsung.android.game.dalrovel.common.utility.FloatingFeature

import kotlin.math.roundToInt
import com.samsung.android.game.dalrovel.common.extenstions.addToWindow
import com.samsung.android.game.dalrovel.common.extenstions.removeFromWindow
import com.samsung.android.game.dalrovel.common.extenstions.setMarginsRelative
import com.samsung.android.game.dalrovel.common.extenstions.updateWindowViewLayout

/**
 * The constructor is private, so instances come only from getInstance. The class is at once the
 * menu, the key listener of its root layout and an event subscriber, and it acts in each role
 * through the same cached view fields.
 */
class EchoToolsMainView private constructor(eventMgr: EventManager) :
    AbstractAltaNorMenu(eventMgr, null, 0), KeyDispatchListener, IMainView {
    companion object {
        private lateinit var instance: IMainView

        /**
         * Synchronized lazy creation of the single instance. Only the first caller's eventMgr is
         * used. Later calls return the same object and ignore the argument they pass.
         */
        @Synchronized
        fun getInstance(eventMgr: EventManager): IMainView {
            if (!this::instance.isInitialized) {
                instance = EchoToolsMainView(eventMgr)
            }
            return instance
        }

        private val LAYER_TITLE: CharSequence = "SolteZo Main Menu"
    }

    /**
     * Monitor shared by show, hide, update, showSmartTip, hideSmartTip, clearCachedViews and the
     * hide end runnable. JVM monitors are reentrant, so hide can call hideSmartTip while it
     * already holds the lock.
     */
    private val lock = Any()
    private val inflater: LayoutInflater = context.layoutInflater
    /**
     * Cubic Bézier curve used by both the show and the hide animation in animateLayout, so
     * entering and leaving move with the same easing.
     */
    private val pathInterpolator = PathInterpolatorCompat.create(0.22f, 0.25f, 0.0f, 1.0f) as PathInterpolator

    /**
     * Rotation captured from the display info at each show(). modifyParamsByRotation and
     * createPopUpWindowPanelParam branch on it, so it must be set before the layout is inflated or
     * refreshed.
     */
    private var mainRotation = 0
    private var mainLayout: KeyDispatchRelativeLayout? = null
    private var mainMenuLayout: RelativeLayout? = null
    private var subMenuLayout: RelativeLayout? = null
    private var clickBlockLayout: RelativeLayout? = null

    private var bottomIconsLayout: View? = null
    private var screenLockView: RelativeLayout? = null
    private var screenShotView: RelativeLayout? = null
    private var recordView: RelativeLayout? = null
    private var naviLockView: RelativeLayout? = null
    private var settingsImageView: ImageView? = null
    private var gamePluginImageView: ImageView? = null
    private var discordImageView: ImageView? = null

    /**
     * Last performance-monitor event received. It stays null until the first event arrives, and
     * updatePerformanceMonitorLayout and the learning tip then work from that null.
     */
    private var performanceMonitorDataOnChangeEvent: PerformanceMonitorData? = null

    /**
     * Vertical slide distance for the show and hide animation. show() picks it from screen
     * density. This value is only a start value for that choice.
     */
    private var showAnimTransitionValue = 100f

    private var popupWindowPanelMenuLayout: LinearLayout? = null
    /**
     * Four slots, filled from the popup layout in inflateIfNotCached and indexed in the same order
     * as popupIDs and popupList.
     */
    private val popupMenuButton = arrayOfNulls<ImageView>(4)
    private var popupList: ArrayList<String>? = null
    /**
     * Used by the click listener's fallback branch: the matching index picks the popupList entry
     * to launch.
     */
    private val popupIDs = intArrayOf(
        R.id.popup1,
        R.id.popup2,
        R.id.popup3,
        R.id.popup4
    )
    private var popupMenuMoreButton: ImageView? = null

    private var temperatureMemoryLayout: View? = null
    private var learningInfoIcon: ImageView? = null
    private var batteryInfoIcon: ImageView? = null
    private var priorityModeInfoIcon: ImageView? = null
    /**
     * Started in show() and stopped in hide(). It is created with the same eventMgr as the menu.
     */
    private val performanceMonitoringManager = PerformanceMonitorManager(eventMgr)

    private var priorityModeBtn: ImageButton? = null
    private var priorityModeInfoBtn: ImageView? = null
    private var priorityModeBtnLighting: ImageView? = null

    /**
     * Set when a hide begins and cleared in hideAnimEndRunnable or on failure. It keeps a second
     * hide or an update from running during the 450 ms exit animation. Volatile makes writes from
     * one thread visible to readers on another.
     */
    @Volatile
    private var isHiding = false

    /**
     * Built once and reused for every add and layout update of mainLayout. Gravity is top-left,
     * and the navigation and status bar insets are requested together.
     */
    private val mainLayoutParams =
        WindowLayoutParams.Builder().defaults().type(2430)
            .title(LAYER_TITLE).flags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
            .gravity(Gravity.TOP or Gravity.LEFT)
            .insetsTypes(WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars())
            .build()

    /**
     * Any failure while adding the window is logged and swallowed, so show() keeps going and still
     * runs the later steps.
     */
    private fun addLayoutToWindow() {
        try {
            mainLayout?.let { it.addToWindow(mainLayoutParams) }
        } catch (e: Throwable) {
            AppLog.logThrowable(e)
        }
    }

    /**
     * The animation is posted to the layout, so it starts only after the view has been attached
     * and laid out. On show, the view first jumps down by showAnimTransitionValue and then slides
     * up to 0 while fading to alpha 1. On hide, it slides down and fades out. The listener runs
     * only when the animation ends.
     */
    private fun animateLayout(isShow: Boolean, listener: Runnable) {
        mainLayout?.let { globalLayout ->
            globalLayout.post {
                when (isShow) {
                    true -> {
                        globalLayout.translationY = showAnimTransitionValue
                        globalLayout.animate().translationY(0f).alpha(1f).setDuration(450)
                            .setInterpolator(pathInterpolator)
                            .withEndAction(listener)
                    }

                    else -> {
                        globalLayout.animate().translationY(showAnimTransitionValue).alpha(0f)
                            .setDuration(450).setInterpolator(pathInterpolator).withEndAction(listener)
                    }
                }
            }
        }
    }

    /**
     * Runs after the layout is on the window and animating in. It routes the root layout's key
     * events here and attaches the shared onClickListener to every action view. Views that are
     * null are skipped.
     */
    private fun bindListener() {
        mainLayout?.setDispatchKeyListener(this)
        setOnClickListener(mainLayout, settingsImageView, gamePluginImageView, discordImageView)
        setOnClickListener(naviLockView, screenLockView, screenShotView, recordView)
        // set on/click for temperature & memory layout
        setOnClickListener(temperatureMemoryLayout)
        // With hidesScreenLock set, the three info icons get no click handling and their tips
        // never open.
        // XCloud maps no touch-lock or navigation-lock event, so it hides those and their tips.
        if(eventMgr is XCloudEventMgr) {
            disableOnClickListener(learningInfoIcon, batteryInfoIcon, priorityModeInfoIcon)
        } else {
            setOnClickListener(learningInfoIcon, batteryInfoIcon, priorityModeInfoIcon)
        }
        setOnClickListener(priorityModeBtn)
    }

    /**
     * Wires the four app slots and the more button. The spread passes the nullable array to the
     * vararg overload.
     */
    private fun bindPopupWindowPanelListener() {
        setOnClickListener(*popupMenuButton)
        setOnClickListener(popupMenuMoreButton)
    }

    /**
     * Places the popup panel directly above the menu root rl_root. In portrait on a phone without
     * a built-in display, the panel is pinned to the parent's end edge with a fixed margin. On
     * tablets and built-in displays it lines up with the root's end edge. Both landscape rotations
     * line it up with the root's start edge. Any other rotation value gets only the width and
     * height with no placement rules.
     */
    private fun createPopUpWindowPanelParam(parent: RelativeLayout, rotation: Int): RelativeLayout.LayoutParams {
        val popupLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, context.resources
                .getDimensionPixelSize(R.dimen.popup_window_panel_height)
        )
        val popupWindowPanelVerticalSpace = context.resources.getDimensionPixelSize(R.dimen.popup_window_panel_vertical_margin_end)
        val popupWindowPanelHorizontalSpace = context.resources.getDimensionPixelSize(R.dimen.popup_window_panel_horizontal_margin_end)
        val resId = parent.findViewById<RelativeLayout>(ViewIds.rl_root).id

        when (rotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                popupLayoutParams.addRule(RelativeLayout.ABOVE, resId)
                // This test must match the tablet and built-in-display test in
                // modifyParamsByRotation, so the panel follows the way the root is placed.
                if (!DeviceUtils.isTablet() && !isBuiltInDisplay(context)) {
                    popupLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    popupLayoutParams.marginEnd = popupWindowPanelHorizontalSpace
                } else {
                    popupLayoutParams.addRule(RelativeLayout.ALIGN_END, resId)
                }
                popupLayoutParams.bottomMargin = popupWindowPanelVerticalSpace
            }
            Surface.ROTATION_90 -> {
                popupLayoutParams.addRule(RelativeLayout.ABOVE, resId)
                popupLayoutParams.addRule(RelativeLayout.ALIGN_START, resId)
                popupLayoutParams.bottomMargin = popupWindowPanelVerticalSpace
            }
            Surface.ROTATION_270 -> {
                popupLayoutParams.addRule(RelativeLayout.ABOVE, resId)
                popupLayoutParams.addRule(RelativeLayout.ALIGN_START, resId)
                popupLayoutParams.bottomMargin = popupWindowPanelVerticalSpace
            }
        }

        return popupLayoutParams
    }

    /**
     * Clears the listener and marks each view not clickable, so a tap on it neither runs the
     * shared handler nor gives click feedback.
     */
    private fun disableOnClickListener(vararg views: View?) {
        for (view in views) {
            view?.run {
                setOnClickListener(null)
                isClickable = false
            }
        }
    }

    /**
     * With a cached layout, it resets what a previous session may have changed: visibility, the
     * settings badge, translations, the rotation layout and the popup panel's parameters. It then
     * pushes the window layout again. Without one it inflates a fresh layout. In both cases it
     * looks up every child field again afterwards, so the fields always point into the current
     * mainLayout.
     */
    private fun inflateIfNotCached() {
        mainLayout?.let {
            it.visibility = View.VISIBLE
            it.findViewById<View>(ViewIds.fl_settings_new_badge).visibility = View.GONE
            it.translationX = 0f
            it.translationY = 0f
            modifyParamsByRotation(it, mainRotation)
            it.findViewById<LinearLayout>(ViewIds.popup_menu_layout).run {
                visibility = View.GONE
                // The popup panel's placement rules depend on rotation, so they are rebuilt here
                // too. Otherwise a cached layout shown in a new orientation would keep the old
                // anchor.
                val lp = createPopUpWindowPanelParam(it, mainRotation)
                layoutParams = lp
            }
            it.updateWindowViewLayout(mainLayoutParams) // The window takes the refreshed layout
            it.requestLayout()
        } ?: run {
            mainLayout = inflateMainView(mainRotation)
        }

        // Runs after both branches above, and also after clearCachedViews has led to a fresh
        // inflate, so no field keeps a reference into a discarded layout.
        mainLayout?.let {
            mainMenuLayout = it.findViewById<RelativeLayout>(ViewIds.rl_menu)
            subMenuLayout = it.findViewById<RelativeLayout>(ViewIds.rl_submenu)
            clickBlockLayout = it.findViewById<RelativeLayout>(ViewIds.rl_click_block)
            settingsImageView = it.findViewById<ImageView>(ViewIds.iv_settings)
            gamePluginImageView = it.findViewById<ImageView>(ViewIds.iv_game_plugins)
            discordImageView = it.findViewById<ImageView>(ViewIds.iv_discord)
            bottomIconsLayout = it.findViewById<View>(ViewIds.cl_bottom_buttons)

            naviLockView = it.findViewById<RelativeLayout>(ViewIds.rl_navi_lock)
            screenLockView = it.findViewById<RelativeLayout>(ViewIds.rl_screen_touch_lock)
            screenShotView = it.findViewById<RelativeLayout>(ViewIds.rl_screenshot)
            recordView = it.findViewById<RelativeLayout>(ViewIds.rl_record)

            val popUpLayout = it.findViewById<LinearLayout>(ViewIds.popup_menu_layout)
            popupMenuButton[0] = popUpLayout.findViewById<ImageView>(ViewIds.popup1)
            popupMenuButton[1] = popUpLayout.findViewById<ImageView>(ViewIds.popup2)
            popupMenuButton[2] = popUpLayout.findViewById<ImageView>(ViewIds.popup3)
            popupMenuButton[3] = popUpLayout.findViewById<ImageView>(ViewIds.popup4)
            popupMenuMoreButton = popUpLayout.findViewById<ImageView>(ViewIds.more_option)

            popupWindowPanelMenuLayout = popUpLayout

            // set view of temperature & memory info
            temperatureMemoryLayout = it.findViewById(ViewIds.cl_performance_monitor)
            learningInfoIcon = it.findViewById<ImageView>(ViewIds.iv_learning_info)
            batteryInfoIcon = it.findViewById<ImageView>(ViewIds.iv_battery_info)
            // priorityModeInfoIcon and priorityModeInfoBtn are looked up by the same id, so both
            // fields hold the same view.
            priorityModeInfoIcon = it.findViewById<ImageView>(ViewIds.iv_priority_mode_info_btn)
            priorityModeBtn = it.findViewById<ImageButton>(ViewIds.ib_priority_mode_btn)
            priorityModeInfoBtn = it.findViewById<ImageView>(ViewIds.iv_priority_mode_info_btn)
            priorityModeBtnLighting = it.findViewById<ImageView>(ViewIds.iv_priority_mode_btn_lighting)
            // Only one of the network-usage block and the performance-monitor block is visible at
            // a time. updatePerformanceMonitorLayout applies the same choice again on each
            // refresh.
            if (PerformanceInfo.isNetworkUsageEnabled()) {
                it.findViewById<View>(ViewIds.cl_network_usage).visibility = View.VISIBLE
                it.findViewById<View>(ViewIds.cl_performance_monitor).visibility = View.GONE
            } else {
                it.findViewById<View>(ViewIds.cl_network_usage).visibility = View.GONE
                it.findViewById<View>(ViewIds.cl_performance_monitor).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The layout is inflated with no parent, so its own root parameters are dropped and set later
     * by modifyParamsByRotation. The popup panel is built and attached inside it before it is
     * returned.
     */
    private fun inflateMainView(rotation: Int): KeyDispatchRelativeLayout {
        val mainView = inflater.inflate(R.layout.layout_et_mainview, null) as KeyDispatchRelativeLayout
        AppLog.d(TAG, "inflateMainView rotation:$rotation")
        // The info button's spoken description follows the notification-blocking setting, using
        // the same two strings that the priority-mode tip shows.
        if (DeviceUtil.isAllNotificationsBlocked(mainView.context)) {
            mainView.findViewById<ImageView>(ViewIds.iv_priority_mode_info_btn).contentDescription =
                mainView.context.getString(R.string.DREAM_GH_BODY_TO_KEEP_YOU_TOTALLY_FOCUSED_ON_YOUR_GAMING_EXPERIENCE_WELL_BLOCK_ALL_NOTIFICATIONS_EXCEPT_ALARMS_WELL_ALSO_CLOSE_APPS_MSG)
        } else {
            mainView.findViewById<ImageView>(ViewIds.iv_priority_mode_info_btn).contentDescription =
                mainView.context.getString(R.string.DREAM_GH_BODY_TO_KEEP_YOU_TOTALLY_FOCUSED_ON_YOUR_GAMING_EXPERIENCE_WELL_BLOCK_INCOMING_CALLS_AND_ALL_NOTIFICATIONS_EXCEPT_ALARMS_MSG)
        }

        mainView.apply {
            modifyParamsByRotation(
                this, rotation
            )
            inflatePopUpWindowPanel(this, rotation)
        }
        return mainView
    }

    /**
     * The panel is added to the parent hidden. It becomes visible only when
     * onPopupWindowPanelInvalidateCompleted receives a show state.
     */
    private fun inflatePopUpWindowPanel(parent: RelativeLayout, rotation: Int) {
        val layout = inflater.inflate(R.layout.layout_popup_window_panel_menu, null)
        layout.apply {
            visibility = View.GONE
            background = context.getDrawable(R.drawable.gamehome_app_bar_bg)
            parent.addView(this, createPopUpWindowPanelParam(parent, rotation))
        }
    }

    /**
     * Refreshes the contents that may change between sessions: the optional icons, the
     * priority-mode tint, the performance data, tooltips, bottom icon states and descriptions. It
     * also clears leftover smart tips and sub-menu views. It ends with clicks blocked, and
     * showCompleteRunnable unblocks them after the show animation.
     */
    private fun initialize() {
        updateDiscordIcon()
        updateGamePluginIcon()
        updatePriorityModeLayout(BulletSettings.isPriorityModeEnabled(context))
        updatePerformanceMonitorLayout() // includes to update network usage
        setHoverText()

        bottomIconsLayout?.run {
            translationX = 0f; translationY = 0f
        }
        setBottomIconContentDescription()
        setBottomIconStatus()
        hideSmartTip()
        subMenuLayout?.run {
            removeAllViewsInLayout()
            visibility = View.INVISIBLE
            clipToOutline = true
        }
        // Turns on the click-block layer for the whole show animation.
        setClickable(false)
    }

    /**
     * Last known charging flag. The battery receiver compares against it, so only a change in
     * charging state triggers a redraw.
     */
    private var isBatteryCharging = false
    private fun invalidateBatteryInfo() {
        val batteryInfo = Battery.getState(context)
        isBatteryCharging = batteryInfo.isCharging
        PerformanceInfo.updateBatteryInfo(mainMenuLayout, isBatteryCharging, batteryInfo.percent)
    }

    /**
     * The network block's visibility, set elsewhere, decides whether its container is redrawn.
     * When the performance monitor is shown instead, nothing is updated here.
     */
    private fun invalidateNetworkUsageInfo() {
        val isNetworkUsageEnabled = mainMenuLayout?.findViewById<View>(ViewIds.cl_network_usage)?.visibility == View.VISIBLE
        if (isNetworkUsageEnabled) {
            PerformanceInfo.updateNetworkUsageContainer(mainMenuLayout?.findViewById<ConstraintLayout>(ViewIds.cl_network_usage_container))
        }
    }

    /**
     * Reshapes the inflated layout for portrait or landscape: top bar height and padding, the
     * middle section's margins, whether the two middle halves sit side by side or stacked, the
     * priority button sizes, and the root's size and margins. The branch is chosen from
     * mainRotation. Each branch sets every value it touches, so switching orientation on a cached
     * layout overrides the old values.
     */
    private fun modifyParamsByRotation(parent: RelativeLayout, rotation: Int) {
        AppLog.d(TAG, "modifyParamsByRotation rotation:$rotation")
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        when (mainRotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                AppLog.d(TAG, "PORTRAIT")
                parent.findViewById<RelativeLayout>(ViewIds.rl_top).run {
                    this.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_top_layer_height_port)
                    setPaddingRelative(
                        context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_top_padding_start_port),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_top_padding_end_port),
                        0,
                    )
                }
                parent.findViewById<ConstraintLayout>(ViewIds.cl_middle)?.run {
                    this.setMarginsRelative(0, 0, 0, 0)
                    findViewById<View>(ViewIds.cl_performance_monitor).setPaddingRelative(
                        0,
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_cl_performance_monitor_padding_end_port),
                        0
                    )
                    val tvBatteryTime = findViewById<TextView>(ViewIds.tv_battery_time)
                    tvBatteryTime.setMarginsRelative(0, 0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_tv_battery_time_margin_end_port), 0)
                    val ivBatteryInfo = findViewById<ImageView>(ViewIds.iv_battery_info)
                    ivBatteryInfo.setMarginsRelative(0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_iv_battery_info_margin_top), context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_iv_battery_info_margin_end_port), 0)
                    findViewById<View>(ViewIds.cl_learning).setPaddingRelative(
                        context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_padding_start),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_cl_learning_padding_end_port),
                        0
                    )
                    findViewById<View>(ViewIds.divider_middle_vertical).visibility = View.GONE
                    findViewById<View>(ViewIds.divider_middle_horizontal).visibility = View.VISIBLE
                    // Portrait stacks the halves. The left half ends at the parent's end and its
                    // bottom sits above the horizontal divider. The id here resolves to the
                    // enclosing cl_middle, because the layout params have no id of their own.
                    findViewById<View>(ViewIds.cl_middle_left).let {
                        (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = ConstraintLayout.LayoutParams.UNSET
                            endToEnd = id
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            bottomToTop = findViewById<View>(ViewIds.divider_middle_horizontal).id
                        }
                        it.findViewById<ImageButton>(ViewIds.ib_priority_mode_btn).run {
                            val sizePx = context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_ib_priority_mode_btn_size_port)
                            val params = this.layoutParams
                            params.width = sizePx
                            params.height = sizePx
                            this.setMarginsRelative(0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_ib_priority_mode_btn_top_margin), 0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_ib_priority_mode_btn_bottom_margin_port))
                        }
                        it.findViewById<ImageView>(ViewIds.iv_priority_mode_btn_lighting)?.run {
                            val sizePx = context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_iv_priority_mode_btn_lighting_size_port)
                            val params = this.layoutParams
                            params.width = sizePx
                            params.height = sizePx
                        }
                        it.findViewById<ImageView>(ViewIds.iv_priority_mode_info_btn)?.run {
                            this.setMarginsRelative(0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_iv_priority_mode_info_btn_top_margin_port), 0, 0)
                        }
                    }

                    // The right half now starts at the parent's start and sits below the
                    // horizontal divider, so the two halves stack vertically.
                    findViewById<View>(ViewIds.cl_middle_right).let {
                        (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                            startToStart = id
                            startToEnd = ConstraintLayout.LayoutParams.UNSET
                            topToTop = ConstraintLayout.LayoutParams.UNSET
                            topToBottom = findViewById<View>(ViewIds.divider_middle_horizontal).id
                        }

                        val marginStart = context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_divider_margin_horizontal_narrow)
                        val marginEnd = context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_divider_margin_horizontal_wide)
                        findViewById<View>(ViewIds.divider_horizontal_performance_monitor).setMarginsRelative(marginStart, 0, marginEnd, 0)

                        val params = findViewById<View>(ViewIds.divider_middle_right_touch_bottom).layoutParams as ConstraintLayout.LayoutParams
                        params.marginStart = marginEnd
                        params.verticalBias = 0.34f
                    }
                }
                layoutParams.height = context.resources
                    .getDimensionPixelSize(R.dimen.echo_main_menu_height_port)
                // Root width as a share of the display width: for example, a 1600 px wide tablet
                // gives round(1600 × 0.6) = 960 px. A phone keeps the MATCH_PARENT width and is
                // pinned to the bottom.
                when {
                    DeviceUtils.isTablet() -> {
                        layoutParams.width = (AltaNorContext.instance.getDisplayInfo().width * 0.6f).roundToInt()
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.main_menu_margin_tablet)
                    }
                    isBuiltInDisplay(context) -> {
                        layoutParams.width = (AltaNorContext.instance.getDisplayInfo().width * 0.75f).roundToInt()
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.main_menu_margin_foldable_main)
                    }
                    else -> {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.main_menu_margin)
                    }
                }
                // These two rules are added whatever the branch above chose, so every portrait
                // root ends up centered horizontally and pinned to the bottom edge.
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                parent.findViewById<RelativeLayout>(ViewIds.rl_root).layoutParams = layoutParams
            }
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                AppLog.d(TAG, "LANDSCAPE")
                parent.findViewById<RelativeLayout>(ViewIds.rl_top).run {
                    this.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_top_layer_height_land)
                    setPaddingRelative(
                        context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_top_padding_start_land),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_top_padding_end_land),
                        0,
                    )
                }
                parent.findViewById<ConstraintLayout>(ViewIds.cl_middle)?.run {
                    this.setMarginsRelative(context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_middle_margin_horizontal_land), 0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_middle_margin_horizontal_land), context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_middle_margin_bottom))
                    findViewById<View>(ViewIds.cl_performance_monitor).setPaddingRelative(
                        0,
                        0,
                        0,
                        0
                    )
                    val tvBatteryTime = findViewById<TextView>(ViewIds.tv_battery_time)
                    tvBatteryTime.setMarginsRelative(0, 0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_tv_battery_time_margin_end_land), 0)
                    val ivBatteryInfo = findViewById<ImageView>(ViewIds.iv_battery_info)
                    ivBatteryInfo.setMarginsRelative(0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_iv_battery_info_margin_top), 0, 0)
                    findViewById<View>(ViewIds.cl_learning).setPaddingRelative(
                        context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_padding_start),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_cl_learning_padding_end_land),
                        0
                    )
                    findViewById<View>(ViewIds.divider_middle_vertical).visibility = View.VISIBLE
                    findViewById<View>(ViewIds.divider_middle_horizontal).visibility = View.GONE
                    // Landscape places the halves side by side. The left half ends where the
                    // vertical divider starts and reaches the bottom of cl_middle, and the right
                    // half starts after that divider and reaches its top.
                    findViewById<View>(ViewIds.cl_middle_left).let {
                        (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = findViewById<View>(ViewIds.divider_middle_vertical).id
                            endToEnd = ConstraintLayout.LayoutParams.UNSET
                            bottomToBottom = this@run.id
                            bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        }
                        it.findViewById<ImageButton>(ViewIds.ib_priority_mode_btn)?.run {
                            val sizePx = context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_ib_priority_mode_btn_size_land)
                            val params = this.layoutParams
                            params.width = sizePx
                            params.height = sizePx
                            this.setMarginsRelative(0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_ib_priority_mode_btn_top_margin), 0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_ib_priority_mode_btn_bottom_margin_land))
                        }
                        it.findViewById<ImageView>(ViewIds.iv_priority_mode_btn_lighting)?.run {
                            val sizePx = context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_iv_priority_mode_btn_lighting_size_land)
                            val params = this.layoutParams
                            params.width = sizePx
                            params.height = sizePx
                        }
                        it.findViewById<ImageView>(ViewIds.iv_priority_mode_info_btn)?.run {
                            this.setMarginsRelative(0, context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_item_iv_priority_mode_info_btn_top_margin_land), 0, 0)
                        }
                    }

                    findViewById<View>(ViewIds.cl_middle_right).let {
                        (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                            startToStart = ConstraintLayout.LayoutParams.UNSET
                            startToEnd = findViewById<View>(ViewIds.divider_middle_vertical).id
                            topToTop = id
                            topToBottom = ConstraintLayout.LayoutParams.UNSET
                        }
                        val _marginStart = context.resources.getDimensionPixelSize(R.dimen.echo_main_menu_divider_margin_horizontal_narrow)
                        findViewById<View>(ViewIds.divider_horizontal_performance_monitor).setMarginsRelative(_marginStart, 0, _marginStart, 0)
                        val params = findViewById<View>(ViewIds.divider_middle_right_touch_bottom).layoutParams as ConstraintLayout.LayoutParams
                        params.marginStart = _marginStart
                        params.verticalBias = 0.44f
                    }
                }
                layoutParams.height = context.resources
                    .getDimensionPixelSize(R.dimen.echo_main_menu_height_land)
                // Landscape width shares: 0.65 on tablets, 0.763 on built-in displays and 0.8
                // otherwise. For example, 2400 px × 0.8 = 1920 px, and 2176 px × 0.763 = 1660.288,
                // which rounds to 1660 px.
                if (DeviceUtils.isTablet()) {
                    layoutParams.width = (AltaNorContext.instance.getDisplayInfo().width * 0.65f).roundToInt()
                    layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.main_menu_margin_tablet)
                } else if (isBuiltInDisplay(context)) {
                    layoutParams.width = (AltaNorContext.instance.getDisplayInfo().width * 0.763f).roundToInt()
                    layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.main_menu_margin_foldable_main)
                } else {
                    layoutParams.width = (AltaNorContext.instance.getDisplayInfo().width * 0.8f).roundToInt()
                    layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.main_menu_margin)
                }

                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                parent.findViewById<RelativeLayout>(ViewIds.rl_root).layoutParams = layoutParams
            }
            else -> {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                parent.findViewById<RelativeLayout>(ViewIds.rl_root).layoutParams = layoutParams
            }
        }
    }

    /**
     * Runs on the main looper after a popup panel state event. On show it cancels any running
     * panel animation, fills one slot per selected component from SettingData, hides the unused
     * slots, stores the list for the click handler and binds the listeners. On hide it only makes
     * the panel gone.
     */
    private fun onPopupWindowPanelInvalidateCompleted(isShow: Boolean) {
        popupWindowPanelMenuLayout?.let {
            if (isShow) {
                it.animate().cancel()
                val popupAppList = SettingData.getPopupSelectedComponentArray(it.context)
                val marginEnd = it.context.resources
                    .getDimensionPixelSize(R.dimen.popup_window_panel_icon_margin_end)
                val popupLastIconMarginEnd = it.context.resources
                    .getDimensionPixelSize(R.dimen.popup_window_panel_last_icon_margin_end)
                // The last filled slot gets its own end margin. For example, with three apps,
                // slots 0 and 1 get marginEnd and slot 2 gets popupLastIconMarginEnd. The indices
                // are used on the four-slot array as they come.
                for (count in popupAppList.indices) {
                    popupMenuButton[count]?.let { imageView ->
                        imageView.setImageDrawable(CommonUiUtil.getApplicationIcon(it.context, ComponentName.unflattenFromString(popupAppList[count])))
                        imageView.visibility = View.VISIBLE
                        val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
                        layoutParams.marginEnd =
                            if (popupAppList.size - 1 == count) popupLastIconMarginEnd else marginEnd
                        imageView.layoutParams = layoutParams
                    }
                }

                // With 2 selected apps this hides slots 2 and 3. An empty list hides all four.
                for (count in popupAppList.size until 4) {
                    popupMenuButton[count]?.visibility = View.GONE
                }

                popupList = popupAppList
                // The spacer shows whenever at least one app is listed, and it is gone for an
                // empty list.
                it.findViewById<View>(ViewIds.space18).visibility =
                    if (popupList == null || popupList!!.size != 0) View.VISIBLE else View.GONE

                it.visibility = View.VISIBLE

                bindPopupWindowPanelListener()
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * The button is made unclickable for the duration of the handler and clickable again at the
     * end. Turning the mode off applies right away. Turning it on needs notification policy
     * access. Without that access, the menu closes without animation and the disclaimer is shown
     * instead, and the layout tint stays off.
     */
    private fun onPriorityModeBtnClicked() {
        priorityModeBtn?.isClickable = false
        if (BulletSettings.isPriorityModeEnabled(context)) {
            // turn off
            PriorityModeController.controlFeatures(context, false, true)
            updatePriorityModeLayout(false)
        } else {
            // turn on
            SAToolsUtil.sendEventToSA("500", "500PR1")
            if (context.notificationManager?.isNotificationPolicyAccessGranted != true) { // the disclaimer asks for DnD access
                hide(false)
                PriorityModeDisclaimer.show()
            } else {
                PriorityModeController.controlFeatures(context, true, true)
                updatePriorityModeLayout(true)
            }
        }
        // Runs on both paths, including the disclaimer path, where the menu has already begun
        // hiding.
        priorityModeBtn?.isClickable = true
    }
    /**
     * Registered in show() and unregistered in hide(). Errors inside onReceive are logged, so a
     * malformed intent cannot break the receiver.
     */
    private val batteryBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLog.d(TAG, "onReceive ACTION_BATTERY_CHANGED")
            try {
                val batteryInfo = Battery.getStateWithBatteryChangedIntent(intent)
                // Redraws only when charging starts or stops. Plain percent changes are picked up
                // on the next performance-monitor event, through onPerformanceMonitorDataChange.
                if(isBatteryCharging != batteryInfo.isCharging) invalidateBatteryInfo()
            } catch (e: Throwable) {
                AppLog.logThrowable(e)
            }
        }
    }
    /**
     * Failures are logged and swallowed, so show() finishes even if registration throws.
     */
    private fun registerBatteryBroadCastReceiver() {
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
            context.registerReceiver(batteryBroadCastReceiver, intentFilter)
            AppLog.d(TAG, "registerBatteryBroadCastReceiver")
        } catch (e: Throwable) {
            AppLog.logThrowable(e)
        }
    }

    private fun setBottomIconContentDescription() {
        val string = context.getString(R.string.MIDS_GH_TBOPT_BUTTON)
        naviLockView?.contentDescription = context.getString(R.string.DREAM_GH_OPT_NAVIGATION_BUTTON_LOCK_ABB) + ", " + string
        screenLockView?.contentDescription = context.getString(R.string.DREAM_GH_BUTTON_TOUCH_PROTECTION_20) + ", " + string
        screenShotView?.contentDescription = context.getString(R.string.DREAM_GH_BODY_SCREENSHOT) + ", " + string
        recordView?.contentDescription = context.getString(R.string.DREAM_GH_BODY_RECORD) + ", " + string
    }

    /**
     * Sets each bottom action and its divider visible or gone. The XCloudEventMgr check, bound as
     * this, governs the navigation-lock and touch-lock icons. The record icon follows the device
     * flags.
     */
    private fun setBottomIconStatus() {
        // XCloud maps no navigation-lock or touch-lock event, so it hides both.
        with (eventMgr is XCloudEventMgr) {
            if(this) {
                naviLockView?.visibility = View.GONE
                bottomIconsLayout?.findViewById<View>(ViewIds.divider_navi_lock_touch_lock)?.visibility = View.GONE
            } else {
                naviLockView?.visibility = View.VISIBLE
                bottomIconsLayout?.findViewById<View>(ViewIds.divider_navi_lock_touch_lock)?.visibility = View.VISIBLE
            }
            // The sub screen is the large cover screen; recording is limited without the framework recorder
            if (!(DeviceFeatureFlags.isLargeCoverScreen.value as Boolean)
                && (!AltaNorContext.hasRec ||  !FloatingFeature.SUPPORT_SCREEN_RECORDER)
            ) {
                // Reached only on a device without a large cover screen that also lacks either the
                // recorder or recorder support. With a large cover screen, the record icon is
                // always shown.
                recordView?.visibility = View.GONE
                bottomIconsLayout?.findViewById<View>(ViewIds.divider_screenshot_record)?.visibility = View.GONE
            } else {
                recordView?.visibility = View.VISIBLE
                bottomIconsLayout?.findViewById<View>(ViewIds.divider_screenshot_record)?.visibility = View.VISIBLE
            }
            if (this) {
                screenLockView?.visibility = View.GONE
                bottomIconsLayout?.findViewById<View>(ViewIds.divider_touch_lock_screenshot)?.visibility = View.GONE
            } else {
                screenLockView?.visibility = View.VISIBLE
                bottomIconsLayout?.findViewById<View>(ViewIds.divider_touch_lock_screenshot)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Blocking works by showing clickBlockLayout with the shared click listener. No branch of that
     * listener matches this layer, and no popup id matches it either, so taps on it do nothing and
     * make no sound. Unblocking hides the layer and drops its listener.
     */
    private fun setClickable(isClickable: Boolean) {
        clickBlockLayout?.run {
            if (isClickable) {
                visibility = View.INVISIBLE
                setOnClickListener(null)
            } else {
                visibility = View.VISIBLE
                setOnClickListener(onClickListener)
                isSoundEffectsEnabled = false
            }
        }
    }

    private fun setHoverText() {
        settingsImageView?.tooltipText = context.getString(R.string.DREAM_GH_HEADER_GAME_BOOSTER_SETTINGS)
        discordImageView?.tooltipText = context.getString(R.string.DREAM_GH_OPT_DISCORD)
        gamePluginImageView?.tooltipText = context.getString(R.string.DREAM_GH_OPT_GAME_PLUGINS)
        popupMenuMoreButton?.tooltipText = context.getString(R.string.MIDS_GH_BUTTON_EDIT)
    }

    /**
     * Removes any open tip first, then anchors a new expanded tip to the matching icon. A null
     * icon skips the tip, so a type whose icon was not found leaves no tip at all.
     */
    private fun showSmartTip(type: SmartTipPopup.TYPE) {
        hideSmartTip()

        // hideSmartTip above takes the same lock on its own. The new tip is created in a second
        // locked section.
        synchronized(lock) {
            AppLog.w(TAG, "showSmartTip : $type")
            when (type) {
                SmartTipPopup.TYPE.LEARNING_INFO -> {
                    if (learningInfoIcon != null) {
                        val tip = SmartTipPopup(context, learningInfoIcon!!)
                        // The message is built from the last stored performance event, which may
                        // be null before any event has arrived.
                        tip.setMessage(PerformanceInfo.learningMessage(context, performanceMonitorDataOnChangeEvent))
                        tip.setExpanded(true)
                        tip.show(-1)
                    }
                }

                SmartTipPopup.TYPE.BATTERY_INFO -> {
                    if (batteryInfoIcon != null) {
                        val tip = SmartTipPopup(context, batteryInfoIcon!!)
                        tip.setMessage(PerformanceInfo.batteryDescription(context))
                        tip.setExpanded(true)
                        tip.show(-1)
                    }
                }

                SmartTipPopup.TYPE.PRIORITY_MODE_INFO -> {
                    if (priorityModeInfoBtn != null) {
                        val tip = SmartTipPopup(context, priorityModeInfoBtn!!)
                        if (DeviceUtil.isAllNotificationsBlocked(context)) {
                            tip.setMessage(context.getString(R.string.DREAM_GH_BODY_TO_KEEP_YOU_TOTALLY_FOCUSED_ON_YOUR_GAMING_EXPERIENCE_WELL_BLOCK_ALL_NOTIFICATIONS_EXCEPT_ALARMS_WELL_ALSO_CLOSE_APPS_MSG))
                        } else {
                            tip.setMessage(context.getString(R.string.DREAM_GH_BODY_TO_KEEP_YOU_TOTALLY_FOCUSED_ON_YOUR_GAMING_EXPERIENCE_WELL_BLOCK_INCOMING_CALLS_AND_ALL_NOTIFICATIONS_EXCEPT_ALARMS_MSG))
                        }
                        tip.setExpanded(true)
                        tip.show(-1)
                    }
                }

            }
        }
    }

    /**
     * Failures are logged and swallowed, so hide() goes on when the receiver was never registered.
     */
    private fun unregisterBatteryBroadCastReceiver() {
        try {
            context.unregisterReceiver(batteryBroadCastReceiver)
            AppLog.d(TAG, "unregisterBatteryBroadCastReceiver")
        } catch (e: Throwable) {
            AppLog.logThrowable(e)
        }
    }

    /**
     * The icon shows only while the checked package is enabled. It is updated on each initialize.
     */
    private fun updateDiscordIcon() {
        discordImageView?.run {
            visibility = if (DiscordUtil.isDiscordPackageEnabled(context))
                View.VISIBLE
            else
                View.GONE
        }
    }

    private fun updateGamePluginIcon() {
        gamePluginImageView?.run {
            visibility = if (GamePlugin.isEnabled(context))
                View.VISIBLE
            else
                View.GONE
        }
    }

    /**
     * Refreshes the AI, temperature, memory and battery views from the last stored event. It then
     * applies the same network-or-monitor visibility choice as inflateIfNotCached and redraws
     * network usage when that block is shown.
     */
    private fun updatePerformanceMonitorLayout() {
        batteryInfoIcon?.contentDescription = PerformanceInfo.batteryDescription(context)
        invalidateAIInfo(performanceMonitorDataOnChangeEvent)
        invalidateTemperatureInfo(performanceMonitorDataOnChangeEvent)
        invalidateMemoryInfo(performanceMonitorDataOnChangeEvent)
        invalidateBatteryInfo()

        mainLayout?.let { menu ->
            if (PerformanceInfo.isNetworkUsageEnabled()) {
                menu.findViewById<View>(ViewIds.cl_network_usage)?.let {
                    it.visibility = View.VISIBLE
                    // Without usage-stats permission the counters stay hidden and a tap-to-show
                    // label opens the usage access settings. The label's listener is set again on
                    // every refresh.
                    val isPackageUsageStatsPermissionReady = DeviceUtil.isUsageStatsPermissionReady(it.context)
                    AppLog.d(TAG, "isPackageUsageStatsPermissionReady: $isPackageUsageStatsPermissionReady")
                    if (isPackageUsageStatsPermissionReady) {
                        it.findViewById<ConstraintLayout>(ViewIds.cl_network_usage_container)?.visibility = View.VISIBLE
                        it.findViewById<TextView>(ViewIds.tv_tap_to_show)?.visibility = View.INVISIBLE
                    } else {
                        it.findViewById<ConstraintLayout>(ViewIds.cl_network_usage_container)?.visibility= View.INVISIBLE
                        it.findViewById<TextView>(ViewIds.tv_tap_to_show)?.let { tvTapToShow ->
                            tvTapToShow.visibility = View.VISIBLE
                            tvTapToShow.setOnClickListener {
                                AppLog.d(TAG, "tapToShow Clicked. startUsageAccessSettingActivity")
                                DeviceUtil.openUsageAccessSettings(tvTapToShow.context)
                            }
                        }
                    }
                }
                menu.findViewById<View>(ViewIds.cl_performance_monitor)?.visibility = View.GONE
            } else {
                menu.findViewById<View>(ViewIds.cl_network_usage)?.visibility = View.GONE
                menu.findViewById<View>(ViewIds.cl_performance_monitor)?.visibility = View.VISIBLE
            }
        }
        // Called last, because it reads the cl_network_usage visibility set just above.
        invalidateNetworkUsageInfo()
    }

    /**
     * Enabled mode gets the good-status tint and a visible glow. Disabled mode gets the plain
     * tint, and the glow stays INVISIBLE, so the layout does not shift.
     */
    private fun updatePriorityModeLayout(isEnabled: Boolean) {
        AppLog.d(TAG, "updatePriorityModeLayout: $isEnabled")
        if(isEnabled) {
            priorityModeBtn?.imageTintList = ColorStateList.valueOf(context.getColor(R.color.mainview_monitor_good_color))
            priorityModeBtnLighting?.visibility = View.VISIBLE
        } else {
            priorityModeBtn?.imageTintList = ColorStateList.valueOf(context.getColor(R.color.c_fafafa))
            priorityModeBtnLighting?.visibility = View.INVISIBLE
        }
    }

    /**
     * The middle background is hidden before the parent opens the sub-menu, and onSubMenuClosed
     * restores it.
     */
    override fun addSubMenu(menu: Int) {
        mainLayout?.run {
            findViewById<RelativeLayout>(ViewIds.rl_middle_bg).visibility = View.INVISIBLE
        }
        super.addSubMenu(menu)
    }

    /**
     * Strips the children and drops the cached layout under the lock, so the next show() inflates
     * from scratch. It does not take the view off the window.
     */
    fun clearCachedViews() {
        AppLog.i(TAG, "clearCachedViews")
        synchronized(lock) {
            mainLayout?.run {
                removeAllViewsInLayout()
                mainLayout = null
            }
        }
    }

    override fun hide() = hide(true) // A plain hide animates, as Back does

    override fun setVisible(visible: Boolean) { // Shows or hides the shown menu's window without tearing it down
        mainLayout?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Runs only while the menu is shown and no hide is in flight. It blocks clicks, stops key
     * handling, stops monitoring, unsubscribes, unregisters the battery receiver and clears tips
     * before the view goes away. The window removal and the clearing of the menu flag happen in
     * hideAnimEndRunnable.
     */
    fun hide(useAnim: Boolean) {
        synchronized(lock) {
            try {
                // For a second call during the exit animation, isHiding is already true, so it
                // does nothing. status.menu stays true until the end runnable runs.
                if (eventMgr.status.menu && !isHiding) {
                    isHiding = true
                    setClickable(false)
                    mainLayout?.run {
                        animate().cancel()
                        setDispatchKeyListener(null)
                    }
                    performanceMonitoringManager.stop()
                    eventMgr.removeSubscriber(this)
                    unregisterBatteryBroadCastReceiver()
                    hideSmartTip()
                    DoubleSwipeManager.start() // The double-swipe watch resumes once the menu closes
                    FloatingMenu.refresh(eventMgr.status, true)
                    // Without animation the end runnable runs at once on the calling thread, while
                    // this lock is held. The runnable takes the same lock, which is reentrant.
                    when (useAnim) {
                        true -> {
                            animateLayout(false, hideAnimEndRunnable)
                        }

                        else -> {
                            hideAnimEndRunnable.run()
                        }
                    }

                    AppLog.i(TAG, "HIDE")
                }
            } catch (t: Throwable) {
                // After a failure only isHiding is reset. status.menu keeps its value, so a later
                // hide can try again.
                isHiding = false
                AppLog.logThrowable(t)
            }
        }
    }

    /**
     * The main menu is hidden only when a sub-menu is open, so the sub-menu stays on screen
     * without the main panel behind it.
     */
    override fun hideMenu() {
        if (hasSubMenu()) {
            mainMenuLayout?.visibility = View.INVISIBLE
        }
        hideSmartTip()
        super.hideMenu()
    }

    /**
     * Acts only on Back key-up. A locked navigation key does nothing, an open sub-menu is closed
     * first, and otherwise the menu hides with animation. Every key event is reported as consumed,
     * including ones that take no action.
     */
    override fun onDispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            AppLog.w(TAG, "KEYCODE_BACK : Close Menu")
            if (eventMgr.status.c_navi_lock) { // A locked navigation key also leaves the menu open
                return true
            } else if (hasSubMenu()) {
                removeSubMenu()
            } else {
                hide(true)
            }
        }
        return true
    }

    override fun onSubMenuClosed(menuKey: Int) {
        mainLayout?.run {
            findViewById<RelativeLayout>(ViewIds.rl_middle_bg).visibility = View.VISIBLE
        }
        super.onSubMenuClosed(menuKey)
    }

    /**
     * Does nothing while status.menu is true. The order matters: rotation and slide distance are
     * read first, then the layout is prepared, then attached and animated, and only after that are
     * the flag, the subscription, the battery receiver and monitoring turned on. A failure before
     * that point returns before any of them.
     */
    override fun show() {
        synchronized(lock) {
            if (!eventMgr.status.menu) {
                AltaNorContext.instance.getDisplayInfo().run {
                    mainRotation = rotation
                    // Density thresholds: for example, 320 dpi gives 50, 440 dpi gives 75 and 560
                    // dpi gives 100 as the slide distance.
                    showAnimTransitionValue = when {
                        this.densityDPI <= 320 -> 50f
                        this.densityDPI <= 480 -> 75f
                        else -> 100f
                    }
                    AppLog.d(TAG, "DensitiDPI: ${this.densityDPI} showAnimTransitionValue: $showAnimTransitionValue")
                }
                isHiding = false
                // If inflating or initializing fails, show returns before the window is touched,
                // and status.menu stays false.
                try {
                    inflateIfNotCached()
                    initialize()
                } catch (e: Exception) {
                    AppLog.e(TAG, e)
                    return
                }
                try {
                    mainLayout?.run {
                        // The view is added while fully transparent, so the first frame does not
                        // flash before the fade-in starts.
                        alpha = 0f // hide
                        visibility = View.VISIBLE
                        addLayoutToWindow()
                        this.updateWindowViewLayout(mainLayoutParams)
                        // The panel of freeform apps is filled only where freeform is on
                        if (FreeformHelper.isFreeformEnabled(context)) {
                            eventMgr.addEvent(4070)
                        }
                        animateLayout(true, showCompleteRunnable)
                        bindListener()
                    }
                } catch (e: Exception) {
                    AppLog.e(TAG, e)
                    removeLayoutFromWindow()
                    return
                }
                // The flag is set only after the window work has succeeded. hideAnimEndRunnable
                // clears it again.
                eventMgr.status.menu = true
                // Calls the parent's showMenu directly, so this class's override and its second
                // performance refresh are skipped. initialize has already done that refresh.
                super.showMenu()
                PerformanceInfo.setMonitoringActive(context, true)
                eventMgr.addSubscriber(this)
                registerBatteryBroadCastReceiver()
                performanceMonitoringManager.start()
                SwipeFloatingIcon.hide()
                PriorityModeDisclaimer.hide()
                AppLog.i(TAG, "SHOW")
            }
        }
    }

    /**
     * Brings the main panel back, for example after a sub-menu, and reapplies the bottom icons and
     * performance data before the parent's logic runs.
     */
    override fun showMenu() {
        mainMenuLayout?.apply {
            setBottomIconStatus()
            visibility = View.VISIBLE

            // Update performance info
            updatePerformanceMonitorLayout()
        }
        super.showMenu()
    }

    /**
     * The number the log labels as an orientation change closes the menu at once, since the layout
     * was built for the old rotation. View work for the other events is posted to the main looper,
     * so it runs there whatever thread publishes. Every event, handled or not, is then passed on
     * to the sub-menu.
     */
    override fun subscribe(pub: EventPublisher, arg: Any) {
        if (arg == 5010) {
            AppLog.w(TAG, "EVENT_PUBLISH_ORIENTATION_CHANGED")
            hide(false)
        } else if (arg == 5030) {
            AppLog.w(TAG, "EVENT_PUBLISH_UPDATE_AVAILABLE")
            Handler(Looper.getMainLooper()).post {
                setSettingsNewBadge(true)
            }
        } else if (arg is PopupPanelState) {
            val isShow = arg.show
            AppLog.w(TAG, "EVENT_PUBLISH_POPUP_WINDOW_PANEL_STATE_CHANGE : $isShow")
            Handler(Looper.getMainLooper()).post {
                onPopupWindowPanelInvalidateCompleted(isShow)
            }
        } else if (arg is PerformanceMonitorData) {
            AppLog.w(TAG, if (arg.gp == null) "EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE: " + arg.msg
                           else "EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE")
            Handler(Looper.getMainLooper()).post {
                onPerformanceMonitorDataChange(arg)
            }
        }
        dispatchPublishedEvent(pub, arg)
    }

    /**
     * Reapplies the bottom icon visibility while the menu is open and not hiding. Clicks are
     * blocked during the change and then left enabled.
     */
    fun update() {
        synchronized(lock) {
            try {
                if (eventMgr.status.menu && !isHiding) {
                    setClickable(false)
                    setBottomIconStatus()
                    setClickable(true)
                    AppLog.i(TAG, "UPDATE")
                }
            } catch (t: Throwable) {
                AppLog.logThrowable(t)
            }
        }
    }

    /**
     * Final step of every hide, run either after the exit animation or directly. It takes the menu
     * off the window, closes sub-menus and turns monitoring off.
     */
    private val hideAnimEndRunnable = Runnable {
        synchronized(lock) {
            try {
                mainLayout?.visibility = View.GONE
                hidePopUpWindowPanel()
                removeLayoutFromWindow()

                if (hasSubMenu()) {
                    removeSubMenuRecursively()
                }

                PerformanceInfo.setMonitoringActive(context, false)
                super.hideMenu()
            } finally {
                // Placed in finally, so the menu can be shown again even if removing views throws.
                eventMgr.status.menu = false
                isHiding = false
            }
        }
    }

    /**
     * Runs when the show animation ends. It lifts the click block and posts a numeric event to the
     * event manager.
     */
    private val showCompleteRunnable = Runnable {
        setClickable(true)
        eventMgr.addEvent(4050)
    }

    /**
     * One listener shared by all the menu's buttons. It matches the clicked view against the
     * cached fields, so a null field never matches. Most buttons post a numeric event. A tap on
     * the bare root closes the menu. Unknown views are checked against the popup ids. Any
     * exception is logged, so a bad click cannot crash the window.
     */
    private val onClickListener = View.OnClickListener {
        try {
            val id = it.id
            AppLog.i(TAG, "onClick : $id")

            when (it) {
                mainLayout -> {
                    hide(true)
                }

                settingsImageView -> {
                    eventMgr.addEvent(3201)
                }

                discordImageView -> {
                    eventMgr.addEvent(3203)
                }

                gamePluginImageView -> {
                    eventMgr.addEvent(3202)
                }

                naviLockView -> {
                    eventMgr.addEvent(3104)
                }

                screenLockView -> {
                    eventMgr.addEvent(3101)
                }

                screenShotView -> {
                    eventMgr.addEvent(3102)
                }

                recordView -> {
                    eventMgr.addEvent(3103)
                }

                popupMenuMoreButton -> {
                    eventMgr.addEvent(3105)
                }

                temperatureMemoryLayout -> {
                    addSubMenu(10)
                    SAToolsUtil.sendEventToSA("500", "500P0")
                }

                learningInfoIcon -> {
                    showSmartTip(SmartTipPopup.TYPE.LEARNING_INFO)
                }

                batteryInfoIcon -> {
                    showSmartTip(SmartTipPopup.TYPE.BATTERY_INFO)
                }

                priorityModeInfoIcon -> {
                    showSmartTip(SmartTipPopup.TYPE.PRIORITY_MODE_INFO)
                }

                priorityModeBtn -> {
                    onPriorityModeBtnClicked()
                }

                else -> {
                    // A match closes the menu without animation, then opens the stored component
                    // at the same index in freeform. If the entry does not parse as a component
                    // name, only the close happens.
                    for (count in 0 until 4) {
                        if (id == popupIDs[count]) {
                            hide(false)
                            popupList?.let {
                                val popupValue = it[count]
                                val popupApp = ComponentName.unflattenFromString(popupValue)

                                if (popupApp != null) {
                                    FreeformHelper.startFreeformActivity(context, popupApp)
                                    AppLog.d(TAG, "Click popup button : " + popupApp.packageName)
                                }
                            }
                            break
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            AppLog.logThrowable(t)
        }
    }

    /**
     * Stores the event for later refreshes and smart tips, then redraws each section from it. The
     * battery and network sections do not read the event.
     */
    private fun onPerformanceMonitorDataChange(data: PerformanceMonitorData) {
        AppLog.d(TAG, "onPerformanceMonitorDataChange")
        performanceMonitorDataOnChangeEvent = data
        invalidateAIInfo(data)
        invalidateTemperatureInfo(data)
        invalidateMemoryInfo(data)
        invalidateBatteryInfo()
        invalidateNetworkUsageInfo()
    }

    private fun invalidateAIInfo(data: PerformanceMonitorData?) {
        PerformanceInfo.updateAiInfo(mainMenuLayout, data)
    }

    /**
     * Both write into mainMenuLayout. Before inflateIfNotCached has run, that field is null, and
     * the null is passed through as it is.
     */
    private fun invalidateMemoryInfo(data: PerformanceMonitorData?) = PerformanceInfo.updateMemoryInfo(mainMenuLayout, data)
    private fun invalidateTemperatureInfo(data: PerformanceMonitorData?) = PerformanceInfo.updateTemperatureInfo(mainMenuLayout, data)

    private fun removeLayoutFromWindow() {
        mainLayout?.let { it.removeFromWindow() }
    }

    /**
     * Only the open sub-menu receives forwarded events. With none open, the call does nothing.
     */
    override fun dispatchPublishedEvent(publisher: EventPublisher, arg: Any) {
        altaNorSubMenu?.dispatchPublishedEvent(publisher, arg)
    }

    /**
     * Gives the parent class the container that sub-menu views are added to. initialize empties it
     * on every show.
     */
    override val submenuContainer: RelativeLayout? get() = subMenuLayout

    /**
     * Called on the main looper from subscribe. The badge is reset to gone each time a cached
     * layout is reused.
     */
    fun setSettingsNewBadge(showBadge: Boolean) {
        mainLayout?.findViewById<View>(ViewIds.fl_settings_new_badge)?.run {
            visibility = if (showBadge) View.VISIBLE else View.GONE
        }
    }

    /**
     * For a single argument this overload is chosen over the vararg one. Both attach the same
     * shared listener.
     */
    private fun setOnClickListener(view: View?) {
        view?.setOnClickListener(onClickListener)
    }

    private fun setOnClickListener(vararg views: View?) {
        for (view in views) view?.setOnClickListener(onClickListener)
    }

    private fun hidePopUpWindowPanel() {
        popupWindowPanelMenuLayout?.visibility = View.GONE
    }

    /**
     * Removes every smart tip under the lock, so it cannot interleave with showSmartTip creating a
     * new one.
     */
    private fun hideSmartTip() {
        synchronized(lock) {
            SmartTipPopup.removeAll(context)
        }
    }
}
