/*
 * Builds and drives a single shared overlay main menu that is added as its own window, animated in
 * and out, and kept current by events from an EventManager. show() runs under a lock: it captures
 * rotation and density, reuses or inflates the root layout, lays it out for that rotation, adds it
 * to the window and fades it up, then subscribes to events, starts performance monitoring and
 * registers for battery broadcasts. hide() undoes those steps and leaves window removal and state
 * reset to hideAnimEndRunnable. subscribe() receives published events and posts UI refreshes for
 * the popup panel, performance readouts and the settings badge. Taps on bound views all reach
 * onClick, which maps each view to an event code or local action, while a click-block layer
 * swallows taps during animations.
 */
package com.samsung.android.game.gametools.solradex.altanor.menu

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Point
import android.view.Gravity
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.animation.PathInterpolatorCompat

import binding.DropdownIcons
import binding.MainViewBindings

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.utility.BatteryUtils
import com.samsung.android.game.gametools.common.utility.GosQueryUtil
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams
import com.samsung.android.game.gametools.common.utility.BulletSettings
import com.samsung.android.game.gametools.common.utility.ComponentLauncher
import com.samsung.android.game.gametools.common.utility.AnalyticsLogger
import com.samsung.android.game.gametools.common.utility.Publisher
import com.samsung.android.game.gametools.common.utility.FoldState
import com.samsung.android.game.gametools.common.utility.DalroVelUtils
import com.samsung.android.game.gametools.common.utility.ScreenFeatures
import com.samsung.android.game.gametools.common.utility.DiscordUtils
import com.samsung.android.game.gametools.common.view.KeyDispatchRelativeLayout
import com.samsung.android.game.gametools.common.view.SystemGestureExcludedFrameLayout
import com.samsung.android.game.gametools.common.view.KeyDispatchListener
import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingMenu
import com.samsung.android.game.dalrovel.solradex.altanor.floating.PriorityModeDisclaimer
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SmartTipPopup
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon
import com.samsung.android.game.dalrovel.solradex.altanor.manager.DoubleSwipeManager
import com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu.VoiceChangerMenu
import com.samsung.android.game.gametools.gamekeypad.utils.GameKeypadUtils
import com.samsung.android.game.gametools.priority.PriorityModeManager
import com.samsung.android.game.gametools.setting.preference.controller.GamePerformancePreferenceController

import display.SubScreenBinding

import extensions.DeviceUtils
import extensions.DimenUtils
import extensions.HandlerUtils
import extensions.LayoutInflaterUtils
import extensions.ViewUtils
import extensions.WindowUtils

import flags.ExperienceFlags

import com.samsung.android.game.gametools.R.id as ViewIds

import logging.AppLog

import manager.BackKeyHandler
import app.events.EventManager
import manager.PerformanceMonitoringManager

import model.PerformanceMonitorData
import model.PopupWindowPanelStateEvent

import support.VoiceChangerSupport

import java.util.ArrayList

import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * The constructor is private, so getInstance is the only way to obtain an instance, and every
 * caller shares the view and state fields below.
 */
class FoxToolsMainView private constructor(eventMgr: EventManager) : AbstractAltaNorMenu(eventMgr, null, 0),
    IMainView, KeyDispatchListener {

    companion object {

        /**
         * Synchronized so two first calls cannot each build a menu. After the first call the
         * stored instance is returned and the eventMgr argument is ignored.
         */
        @Synchronized
        fun getInstance(eventMgr: EventManager): IMainView {
            return instance ?: FoxToolsMainView(eventMgr).also {
                instance = it
            }
        }

        /**
         * Passed as the window title in mainLayoutParams so the overlay window carries this label.
         */
        private val LAYER_TITLE: CharSequence = "SolteZo Main Menu"// NOSONAR
        /**
         * Nothing in this class resets this field, so the first instance lives for the rest of the
         * process.
         */
        private var instance: IMainView? = null
    }

    /**
     * Guards show, hide, update, clearCachedViews, the hide end runnable and the smart tip calls,
     * so that inflation, window add/remove and state flags never interleave between threads.
     */
    private val lock = Any()
    private val inflater = LayoutInflaterUtils.get(context)
    /**
     * Shared by the show and hide animations. Control points (0.22, 0.25) and (0, 1) give a quick
     * start that eases out slowly toward the end.
     */
    private val pathInterpolator = PathInterpolatorCompat.create(0.22f, 0.25f, 0.0f, 1f) as PathInterpolator

    /**
     * Root of the whole menu. It is null until the first show and again after clearCachedViews;
     * otherwise the same instance is reused by every later show.
     */
    private var mainLayout: KeyDispatchRelativeLayout? = null

    /**
     * Rotation captured at the start of each show. Every rotation-dependent branch reads this
     * field instead of querying the display again, so the layout matches the moment the menu
     * opened.
     */
    private var mainRotation = 0
    /**
     * Vertical slide distance in pixels for the show and hide animations, chosen by density in
     * show(): 50 up to 320 dpi, 75 up to 480 dpi, otherwise 100.
     */
    private var showAnimTransitionValue = 100f
    /**
     * Four icon slots of the popup window panel, filled in inflateIfNotCached. Index i lines up
     * with popupIDs[i] and with entry i of popupList.
     */
    private val popupMenuButton = arrayOfNulls<ImageView>(4)
    /**
     * onClick's fallback branch compares the tapped view's id against these ids to find which
     * popup slot was pressed.
     */
    private val popupIDs = intArrayOf(R.id.popup1, R.id.popup2, R.id.popup3, R.id.popup4)

    /**
     * Started at the end of show() and stopped at the start of hide().
     */
    private val performanceMonitoringManager = PerformanceMonitoringManager(eventMgr)

    private var mainMenuLayout: RelativeLayout? = null
    private var subMenuLayout: RelativeLayout? = null
    private var settingsImageView: ImageView? = null
    private var gamePluginImageView: ImageView? = null
    private var discordImageView: ImageView? = null
    private var optimizationInfoLayout: View? = null
    private var temperatureBatteryView: View? = null
    private var learningInfoLayout: View? = null
    private var priorityModeBtn: ImageButton? = null
    /**
     * Overlay that setClickable shows to swallow taps while the menu is animating or refreshing.
     */
    private var clickBlockLayout: RelativeLayout? = null

    /**
     * These floating menu fields stay null when inflateIfNotCached skips the floating menu, so
     * every method that uses them checks floatingMenuContainer first.
     */
    private var floatingMenuLayout: SystemGestureExcludedFrameLayout? = null
    private var floatingMenuLockIcon: FrameLayout? = null
    private var floatingMenuNaviLockIcon: FrameLayout? = null
    private var floatingMenuScreenshotIcon: FrameLayout? = null
    private var floatingMenuRecordIcon: FrameLayout? = null
    private var floatingMenuPopupIcon: FrameLayout? = null
    private var floatingMenuMoreIcon: ImageView? = null
    private var floatingMenuBulletIcon: FrameLayout? = null
    private var floatingMenuGamePadIcon: FrameLayout? = null
    private var floatingMenuVoiceChangerIcon: FrameLayout? = null
    private var floatingMenuContainer: ConstraintLayout? = null

    private var popupWindowPanelMenuLayout: LinearLayout? = null
    private var popupMenuMoreButton: ImageView? = null
    /**
     * Package component strings last drawn into the popup panel. A tap on slot i launches entry i.
     */
    private var popupList: ArrayList<String>? = null

    /**
     * True from the start of hide() until hideAnimEndRunnable finishes, and reset by show().
     * hide() and update() check it so that a second hide, or a refresh, does not run during the
     * fade-out.
     */
    @Volatile
    private var isHiding = false// 메뉴 사라지는 중인지 여부
    /**
     * Latest performance data, kept so that updatePerformanceMonitorLayout and the learning smart
     * tip can redraw without waiting for the next event. It is null until the first data event
     * arrives.
     */
    private var performanceMonitorDataOnChangeEvent: PerformanceMonitorData? = null
    /**
     * Charging state last drawn. The battery receiver compares each broadcast against it and
     * redraws only when it flips.
     */
    private var isBatteryCharging = false


    /**
     * Delegates.notNull throws IllegalStateException if read before assignment. initialize() sets
     * it on every show, before updatePerformanceMonitorLayout first reads it.
     */
    private var isNeedShowXCloudMainView by Delegates.notNull<Boolean>()

    private fun setNeedShowXCloudMainView(condition: Boolean) {
        isNeedShowXCloudMainView = condition
    }

    /**
     * Hides the middle background so a submenu is not drawn over it; onSubMenuClosed makes it
     * visible again.
     */
    override fun addSubMenu(menuId: Int) {
        mainLayout?.findViewById<RelativeLayout>(ViewIds.rl_middle_bg)?.visibility = View.INVISIBLE
        super.addSubMenu(menuId)
    }

    /**
     * Gives the base class the container its submenus are attached to.
     */
    override fun getSubmenuContainer(): RelativeLayout? = subMenuLayout

    /**
     * Drops the cached root so the next show() inflates a fresh layout instead of reusing this
     * one. It runs under the lock so it cannot race with show() resolving child views from the old
     * root.
     */
    override fun clearCachedViews() {
        AppLog.i(TAG, "clearCachedViews")
        synchronized(lock) {
            mainLayout?.let {
                it.removeAllViewsInLayout()
                mainLayout = null
            }
        }
    }

    /**
     * Acts only while the menu is shown and not already hiding, so repeated calls during the
     * fade-out are ignored. Taps are blocked first, then any running animation and the key
     * listener are dropped, and monitoring, event subscription, the battery receiver and smart
     * tips are torn down. isMenuShown stays true until hideAnimEndRunnable clears it.
     */
    override fun hide(animate: Boolean) {
        synchronized(lock) {
            try {
                if (eventMgr.getStatus().isMenuShown && !isHiding) {
                    isHiding = true
                    setClickable(false)

                    mainLayout?.apply {
                        animate().cancel()
                        setDispatchKeyListener(null)
                    }
                    performanceMonitoringManager.stop()
                    eventMgr.removeSubscriber(this)
                    unregisterBatteryBroadCastReceiver()
                    hideSmartTip()
                    DoubleSwipeManager.onMenuClosed()
                    FloatingMenu.refresh(eventMgr.getStatus(), true)

                    // With animate false, the end runnable runs right here inside the lock. It
                    // takes the same lock again, which is allowed because JVM monitors are
                    // reentrant.
                    if (animate) {
                        animateLayout(false, hideAnimEndRunnable)
                    } else {
                        hideAnimEndRunnable.run()
                    }
                    AppLog.i(TAG, "HIDE")
                }
            } catch (e: Throwable) {
                // Any failure is logged and swallowed, so a caller of hide() never sees an
                // exception.
                AppLog.e(e)
            }
        }
    }

    /**
     * When a submenu is open, the main menu panel is hidden as well, so that only the submenu
     * stays on screen.
     */
    override fun hideMenu() {
        if (hasSubMenu()) {
            mainMenuLayout?.visibility = View.INVISIBLE
        }
        hideSmartTip()
        super.hideMenu()
    }

    /**
     * Handles only BACK on ACTION_UP. BackKeyHandler gets the first chance to consume it;
     * otherwise an open submenu is closed, or else the whole menu hides with animation. The method
     * returns true for every event, so all keys that reach the layout are consumed, including BACK
     * ACTION_DOWN.
     */
    override fun onDispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            AppLog.w(TAG, "KEYCODE_BACK : Close Menu")
            if (BackKeyHandler.consumesBackKey()) {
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
     * Undoes the background hiding done in addSubMenu before the base class finishes closing the
     * submenu.
     */
    override fun onSubMenuClosed(menuId: Int) {
        mainLayout?.findViewById<RelativeLayout>(ViewIds.rl_middle_bg)?.visibility = View.VISIBLE
        super.onSubMenuClosed(menuId)
    }

    /**
     * Does nothing if the layout has not been inflated. subscribe() posts a call to this method
     * with true for event 5030.
     */
    override fun setSettingsNewBadge(visible: Boolean) {
        mainLayout?.findViewById<View?>(ViewIds.fl_settings_new_badge)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Does nothing if the menu is already shown. Rotation and density are read first because
     * inflateIfNotCached and the animation use them. Inflation or initialization failure returns
     * before anything is added to the window or any state flag is changed.
     */
    override fun show() {
        synchronized(lock) {
            if (!eventMgr.getStatus().isMenuShown) {
                val displayInfo = eventMgr.getAltaNor().displayInfo
                mainRotation = displayInfo.getRotation()
                // Example: a density of 420 dpi fails the first test and passes the second, giving
                // a 75 px slide.
                showAnimTransitionValue =
                    if (displayInfo.getDensityDpi() <= 320) 50f else if (displayInfo.getDensityDpi() <= 480) 75f else 100f
                AppLog.d(TAG, "DensityDPI: ${displayInfo.getDensityDpi()} showAnimTransitionValue: $showAnimTransitionValue")
                // Cleared here so that a leftover true value cannot block the next hide().
                isHiding = false
                try {
                    inflateIfNotCached()
                    initialize()
                } catch (e: Exception) {
                    AppLog.e(TAG, e)
                    return
                }
                try {
                    mainLayout?.apply {
                        // Alpha is set to 0 before the window is added, so the first frame stays
                        // invisible until the fade-in starts.
                        alpha = 0f
                        visibility = View.VISIBLE
                        addLayoutToWindow()
                        WindowUtils.updateWindowLayout(this, mainLayoutParams)
                        context.apply {
                            // When overlays are allowed, event 4070 is fired. Otherwise the
                            // floating menu is still laid out, posted with the popup panel hidden,
                            // so it appears without popup icons.
                            if (ComponentLauncher.isOverlayAllowed(this)) {
                                eventMgr.addEvent(4070)
                            } else {
                                HandlerUtils.post {
                                    onPopupWindowPanelInvalidateCompleted(false)
                                }
                            }
                        }
                        // The animation is posted to the view and only begins after attachment.
                        // showCompleteRunnable re-enables taps when it ends, because initialize()
                        // left them blocked.
                        animateLayout(true, showCompleteRunnable)
                        bindListener()
                    }
                } catch (e: Exception) {
                    // A failure while attaching removes the layout and returns before isMenuShown
                    // is set, so the next show() tries again from the start.
                    AppLog.e(TAG, e)
                    removeLayoutFromWindow()
                    return
                }
                // The menu counts as shown only after the window was added without error.
                // Subscribing and registering for broadcasts come after this point, so hide() has
                // matching work to undo.
                eventMgr.getStatus().isMenuShown = true
                super.showMenu()
                MainViewBindings.updateFloatingIcon(context, true)
                eventMgr.addSubscriber(this)
                registerBatteryBroadCastReceiver()
                performanceMonitoringManager.start()
                SwipeFloatingIcon.hide()
                FloatingMenu.refresh(eventMgr.getStatus(), false)
                PriorityModeDisclaimer.hide()
                AppLog.i(TAG, "SHOW")
            }
        }
    }

    /**
     * Refreshes floating icons and performance readouts before making the main panel visible
     * again. Nothing happens to the panel if it has not been inflated.
     */
    override fun showMenu() {
        mainMenuLayout?.let {
            setFloatingMenuIconStatus()
            it.visibility = View.VISIBLE
            updatePerformanceMonitorLayout()
        }
        super.showMenu()
    }

    /**
     * UI changes triggered here are posted through HandlerUtils.post rather than run inline,
     * except hide(false) and the priority layout reset. Every event, handled or not, is then
     * forwarded to the open submenu.
     */
    override fun subscribe(publisher: Publisher, eventObject: Any) {
        // eventObject is Any, so the comparison is an equals check and matches only a boxed Int of
        // this value. 5010 (logged as orientation change) and 5040 both close the menu at once
        // without animation.
        if (eventObject == 5010) {
            AppLog.w(TAG, "EVENT_PUBLISH_ORIENTATION_CHANGED")
            hide(false)
        } else if (eventObject == 5030) {
            AppLog.w(TAG, "EVENT_PUBLISH_UPDATE_AVAILABLE")
            HandlerUtils.post {
                setSettingsNewBadge(true)
            }
        } else if (eventObject == 5040) {
            hide(false)
        } else if (eventObject is PopupWindowPanelStateEvent) {
            val isShown = eventObject.getIsShown()
            AppLog.w(TAG, "EVENT_PUBLISH_POPUP_WINDOW_PANEL_STATE_CHANGE : $isShown")
            HandlerUtils.post {
                onPopupWindowPanelInvalidateCompleted(isShown)
            }
        } else if (eventObject is PerformanceMonitorData) {
            AppLog.w(
                TAG,
                if (eventObject.error == null) "EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE: ${eventObject.message}" else "EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE"
            )
            HandlerUtils.post {
                onPerformanceMonitorDataChange(eventObject)
            }
        } else if (eventObject == 4100) {
            updatePriorityModeLayout(false)
        }
        dispatchPublishedEvent(publisher, eventObject)
    }

    /**
     * Taps are blocked around the icon refresh so a tap cannot reach an icon whose visibility is
     * changing. The refresh is skipped while hidden or hiding.
     */
    override fun update() {
        synchronized(lock) {
            try {
                if (eventMgr.getStatus().isMenuShown && !isHiding) {
                    setClickable(false)
                    setFloatingMenuIconStatus()
                    setClickable(true)
                    AppLog.i(TAG, "UPDATE")
                }
            } catch (e: Throwable) {
                AppLog.e(e)
            }
        }
    }

    /**
     * Runs after the fade-out, or directly from hide(false). It detaches the window and tears down
     * any submenus, then clears isMenuShown and isHiding last so that a later show() proceeds only
     * after cleanup is done.
     */
    private val hideAnimEndRunnable = Runnable {
        synchronized(lock) {
            mainLayout?.visibility = View.GONE
            hideFloatingMenuContainer()
            removeLayoutFromWindow()
            if (hasSubMenu()) {
                removeSubMenuRecursively()
            }
            MainViewBindings.updateFloatingIcon(context, false)
            super.hideMenu()
            eventMgr.getStatus().isMenuShown = false
            isHiding = false
        }
    }

    /**
     * Runs when the fade-in completes: removes the tap block and fires event 4050.
     */
    private val showCompleteRunnable = Runnable {
        setClickable(true)
        eventMgr.addEvent(4050)
    }

    /**
     * One listener is shared by every bound view and by the click-block layer, so onClick can tell
     * them apart by view identity.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { onClick(it, eventMgr) } // NOSONAR

    /**
     * A level change alone does not redraw here; level is refreshed whenever performance data or
     * the layout is refreshed. invalidateBatteryInfo reads a fresh battery state rather than the
     * values in this intent.
     */
    private val batteryBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLog.d(TAG, "onReceive ACTION_BATTERY_CHANGED") // NOSONAR
            try {
                BatteryUtils.fromIntent(intent).apply {
                    if (isBatteryCharging != isCharging) {
                        invalidateBatteryInfo()
                    }
                }
            } catch (e: Throwable) {
                AppLog.e(e)
            }
        }
    }

    /**
     * Built once and reused for every add and layout update. The window type and flag values are
     * passed through unchanged, the origin is the top-left corner, and the insets types are the
     * navigation and status bars.
     */
    private val mainLayoutParams: WindowManager.LayoutParams = WindowLayoutParams.Builder().base()
        .type(2430)
        .title(LAYER_TITLE)
        .flags(65536)
        .gravity(Gravity.LEFT or Gravity.TOP)
        .insetsTypes(WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars())
        .build()

    /**
     * Logs and then rethrows, so show()'s second catch removes the layout and aborts instead of
     * marking the menu shown.
     */
    private fun addLayoutToWindow() {
        try {
            mainLayout?.let {
                WindowUtils.addToWindow(it, mainLayoutParams)
            }
        } catch (e: Throwable) {
            AppLog.e(e)
            throw e
        }
    }

    /**
     * Posting to the view defers the animation until after the pending layout pass. Showing starts
     * showAnimTransitionValue pixels lower and moves up while fading to opaque over 450 ms; hiding
     * reverses this. Example: at 75 the view starts 75 px below its place at alpha 0.
     */
    private fun animateLayout(show: Boolean, endRunnable: Runnable) {
        mainLayout?.apply {
            post {
                if (show) {
                    translationY = showAnimTransitionValue
                    animate().translationY(0f).alpha(1f)
                        .setDuration(450L)
                        .setInterpolator(pathInterpolator).withEndAction(endRunnable)
                } else {
                    animate().translationY(showAnimTransitionValue).alpha(0f)
                        .setDuration(450L)
                        .setInterpolator(pathInterpolator).withEndAction(endRunnable)
                }
            }
        }
    }

    /**
     * Attaches key dispatch and the shared click listener. The learning info card is clickable
     * except in flex mode, where it is made explicitly non-clickable. Floating menu icons are
     * bound only when the floating menu exists for this show.
     */
    private fun bindListener() {
        mainLayout?.apply {
            setDispatchKeyListener(this@FoxToolsMainView)
        }
        setOnClickListener(
            mainLayout,
            settingsImageView,
            gamePluginImageView,
            discordImageView,
            priorityModeBtn,
            optimizationInfoLayout,
            temperatureBatteryView
        )
        if (!ExperienceFlags.isFlexMode()) {
            setOnClickListener(learningInfoLayout)
        } else {
            disableOnClickListener(learningInfoLayout)
        }
        floatingMenuContainer?.apply {
            setOnClickListener(
                floatingMenuLockIcon,
                floatingMenuNaviLockIcon,
                floatingMenuScreenshotIcon,
                floatingMenuRecordIcon,
                floatingMenuPopupIcon,
                floatingMenuMoreIcon,
                floatingMenuBulletIcon,
                floatingMenuGamePadIcon,
                floatingMenuVoiceChangerIcon
            )
        }
    }

    /**
     * Called each time the popup panel is refilled. Null slots are skipped by setOnClickListener.
     */
    private fun bindPopupWindowPanelListener() {
        setOnClickListener(*popupMenuButton)
        setOnClickListener(popupMenuMoreButton)
    }

    /**
     * Setting a null listener does not clear the clickable flag, so it is cleared explicitly and
     * the view stops taking taps.
     */
    private fun disableOnClickListener(vararg views: View?) {
        for (view in views) {
            if (view != null) {
                view.setOnClickListener(null)
                view.isClickable = false
            }
        }
    }

    /**
     * Reads the display's real width and height and converts 320 dp to pixels, then combines them
     * through g6.f_2 calls. If there is no display, the point stays at 0 by 0. The result is the
     * portrait width on devices that are neither small-screen nor tablet.
     */
    private fun getMaxMainViewWidth(): Int {
        val point = Point()
        context.display?.getRealSize(point)
        return g6.f_2.a(g6.f_2.c(point.x, point.y), DimenUtils.dpToPx(context, 320))
    }

    private fun hideFloatingMenuContainer() {
        floatingMenuContainer?.apply {
            visibility = View.GONE
        }
    }

    /**
     * The container starts hidden, and its panel and menu bar backgrounds and bar padding are
     * cleared. It is placed above rl_root and centred, and inflateIfNotCached later finds it by id
     * from the root view.
     */
    private fun inflateFloatingMenuContainer(mainView: RelativeLayout) {
        val floatingMenuContainer = inflater.inflate(
            R.layout.layout_ft_main_floating_menu_container,
            null
        ) as ConstraintLayout
        floatingMenuContainer.visibility = View.GONE

        floatingMenuContainer.findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).apply {
            setBackgroundResource(0)
        }
        floatingMenuContainer.findViewById<View>(ViewIds.ft_main_floating_menu)
            .findViewById<LinearLayout>(ViewIds.floating_menu_layout).apply {
                setBackgroundResource(0)
                WindowUtils.setPaddings(this, 0, 0, 0, 0)
            }
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val bottomId = mainView.findViewById<RelativeLayout>(ViewIds.rl_root).getId()
        params.addRule(RelativeLayout.ABOVE, bottomId)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, bottomId)
        mainView.addView(floatingMenuContainer, params)
    }

    /**
     * A cached root is reset for reuse: made visible, badge hidden, translation left by the last
     * animation cleared, and rotation layout applied again. Otherwise a new root is inflated. In
     * both cases every child field is then looked up again from the current root.
     */
    private fun inflateIfNotCached() {
        mainLayout?.apply {
            WindowUtils.setViewVisibility(this, View.VISIBLE)
            findViewById<View>(ViewIds.fl_settings_new_badge).visibility = View.GONE
            translationX = 0f
            translationY = 0f
            modifyParamsByRotation(this, mainRotation)
            WindowUtils.invalidateLayout(this)
            requestLayout()
        } ?: run {
            mainLayout = inflateMainView(mainRotation)
        }
        mainLayout?.apply {
            mainMenuLayout = findViewById(ViewIds.rl_menu)
            subMenuLayout = findViewById(ViewIds.rl_submenu)
            clickBlockLayout = findViewById(ViewIds.rl_click_block)
            settingsImageView = findViewById(ViewIds.iv_settings)
            gamePluginImageView = findViewById(ViewIds.iv_game_plugins)
            discordImageView = findViewById(ViewIds.iv_discord)

            // The container stays hidden on every show until onPopupWindowPanelInvalidateCompleted
            // makes it visible.
            findViewById<ConstraintLayout>(ViewIds.ft_main_floating_menu_container).visibility = View.GONE
            // Example: floating menu hidden in settings on a device that is not unfolded leaves
            // floatingMenuContainer null, so the floating menu methods and bindings all return
            // early for this show.
            if (BulletSettings.isFloatingMenuHidden(context) && !FoldState.isUnfolded()) {
                floatingMenuContainer = null
            } else {
                floatingMenuContainer = findViewById(ViewIds.ft_main_floating_menu_container)
                floatingMenuLayout =
                    floatingMenuContainer?.findViewById<View>(ViewIds.ft_main_floating_menu) as SystemGestureExcludedFrameLayout
                floatingMenuLayout?.apply {
                    floatingMenuLockIcon = findViewById(ViewIds.floating_menu_lock)
                    floatingMenuNaviLockIcon = findViewById(ViewIds.floating_menu_navi_lock)
                    floatingMenuScreenshotIcon = findViewById(ViewIds.floating_menu_screenshot)
                    floatingMenuRecordIcon = findViewById(ViewIds.floating_menu_record)
                    floatingMenuBulletIcon = findViewById(ViewIds.floating_menu_bullet)
                    floatingMenuPopupIcon = findViewById(ViewIds.floating_menu_popup)
                    floatingMenuGamePadIcon = findViewById(ViewIds.floating_menu_game_pad)
                    floatingMenuMoreIcon = findViewById(ViewIds.floating_menu_more)
                    floatingMenuVoiceChangerIcon = findViewById(ViewIds.floating_menu_voice_changer)
                }
                val popupWindowPanelMenu =
                    floatingMenuContainer?.findViewById<View>(ViewIds.ft_main_popup_window_panel_menu) as LinearLayout
                // Fills the four slots in the same order as popupIDs so that slot index, id and
                // popupList index agree.
                popupMenuButton[0] = popupWindowPanelMenu.findViewById(ViewIds.popup1)
                popupMenuButton[1] = popupWindowPanelMenu.findViewById(ViewIds.popup2)
                popupMenuButton[2] = popupWindowPanelMenu.findViewById(ViewIds.popup3)
                popupMenuButton[3] = popupWindowPanelMenu.findViewById(ViewIds.popup4)
                popupMenuMoreButton = popupWindowPanelMenu.findViewById(ViewIds.more_option)
                popupWindowPanelMenuLayout = popupWindowPanelMenu
            }

            optimizationInfoLayout = findViewById<ConstraintLayout>(ViewIds.container_game_optimization)
            temperatureBatteryView = findViewById(ViewIds.v_temperature_memory)
            learningInfoLayout = findViewById<ConstraintLayout>(ViewIds.cl_learning)
            // The priority mode button sits inside the cl_priority_mode sub-layout, so it is found
            // through that view.
            priorityModeBtn = findViewById<View>(ViewIds.cl_priority_mode).findViewById(ViewIds.ib_priority_mode_btn)
        }
    }

    /**
     * Builds a fresh root. The priority description's content description depends on alarm-only
     * text mode, and dropdown arrows are rotated 90 or 270 degrees depending on which side the
     * device is turned to. Rotation layout is applied before the floating menu container is
     * appended.
     */
    private fun inflateMainView(rotation: Int): KeyDispatchRelativeLayout {
        val mainView = inflater.inflate(R.layout.layout_ft_mainview, null) as KeyDispatchRelativeLayout
        AppLog.d(TAG, "inflateMainView rotation:$rotation")

        mainView.findViewById<TextView>(ViewIds.tv_priority_mode_description).apply {
            contentDescription = if (DeviceUtils.isAlarmOnlyTextMode(mainView.context)) {
                mainView.context.getString(R.string.DREAM_GH_BODY_MUTES_ALL_NOTIFICATIONS_EXCEPT_ALARMS)
            } else {
                mainView.context.getString(R.string.DREAM_GH_BODY_MUTES_INCOMING_CALLS_AND_ALL_NOTIFICATIONS_EXCEPT_ALARMS)
            }
        }

        DropdownIcons.rotateDropdowns(
            if (DeviceUtils.isRightRotated(mainView.context)) 90f else 270f,
            mainView.findViewById<ImageView>(ViewIds.iv_game_optimization_dropdown),
            mainView.findViewById<ImageView>(ViewIds.iv_temperature_dropdown),
            mainView.findViewById<ImageView>(ViewIds.iv_memory_dropdown)
        )

        modifyParamsByRotation(mainView, rotation)
        inflateFloatingMenuContainer(mainView)

        return mainView
    }

    /**
     * Order matters: the alternate-mode flag must be set before updatePerformanceMonitorLayout
     * reads it, or the notNull delegate throws on the first show. The submenu container is emptied
     * and hidden, and taps stay blocked until the show animation ends.
     */
    private fun initialize() {
        updateDiscordIcon()
        updateGamePluginIcon()
        updatePriorityModeLayout(BulletSettings.isPriorityModeOn(context))
        setNeedShowXCloudMainView(MainViewBindings.isXCloudMode())
        updatePerformanceMonitorLayout()
        setHoverText()
        setFloatingMenuIconStatus()
        hideSmartTip()

        subMenuLayout?.apply {
            removeAllViewsInLayout()
            visibility = View.INVISIBLE
            clipToOutline = true
        }
        setClickable(false)
    }

    /**
     * Reads the current battery state, stores its charging flag for the receiver's comparison, and
     * binds the charging flag and level into the layout.
     */
    private fun invalidateBatteryInfo() {
        BatteryUtils.get(context).apply {
            isBatteryCharging = isCharging
            MainViewBindings.updateBatteryInfo(mainLayout, isBatteryCharging, level)
        }
    }

    /**
     * The label is chosen by precedence: game plugin support, then idle settings, then priority
     * mode, and otherwise the current performance mode's label. Example: no plugin support, idle
     * off and priority on gives the priority mode label.
     */
    private fun invalidateGameOptimization() {
        mainLayout?.findViewById<View>(ViewIds.cl_middle)
            ?.findViewById<TextView>(ViewIds.tv_game_optimization_main)
            ?.let { textView ->
                val optimization = if (DalroVelUtils.isGamePluginSupported(context)) {
                    context.getString(R.string.DREAM_GH_OPT_GAME_PLUGINS)
                } else if (BulletSettings.isIdleSettingsOn(context)) {
                    context.getString(R.string.DREAM_IDLE_BUTTON_SETTINGS_22)
                } else if (BulletSettings.isPriorityModeOn(context)) {
                    context.getString(R.string.DREAM_GH_OPT_PRIORITY_MODE)
                } else {
                    val performanceMode =
                        GosQueryUtil.getPerformanceMode()
                    val mode =
                        GamePerformancePreferenceController.Mode.fromValue(
                            performanceMode.mode
                        )
                    context.getString(mode.labelRes)
                }
                textView.text = optimization
            }
    }

    /**
     * Reads only the constraints of a layout resource, which modifyParamsByRotation applies to
     * existing views to switch between landscape and portrait arrangements.
     */
    private fun loadConstraintSetFrom(constraintLayoutId: Int): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone(context, constraintLayoutId)
        return constraintSet
    }

    /**
     * Hides the bar end pieces and the more icon, and sets the container's minimum width to
     * rl_root's width from modifyParamsByRotation. In landscape the menu and popup panel sit side
     * by side with one shared background and a divider when the panel is shown. In portrait they
     * are stacked with separate backgrounds. When the panel is not shown, the panel view is set
     * GONE in both layouts.
     */
    private fun modifyFloatingMenuByRotation(showPopupPanel: Boolean) {
        floatingMenuContainer?.apply {
            AppLog.d(TAG, "modifyFloatingMenuByRotation showPopupPanel:$showPopupPanel")

            findViewById<ImageView?>(ViewIds.floating_menu_bar_right)?.visibility = View.GONE
            findViewById<ImageView?>(ViewIds.floating_menu_bar_left)?.visibility = View.GONE
            findViewById<ImageView?>(ViewIds.floating_menu_more)?.visibility = View.GONE
            findViewById<View>(ViewIds.ft_main_floating_menu)
                .findViewById<View>(ViewIds.floating_menu_space_end).visibility = View.VISIBLE
            mainLayout?.let {
                setMinWidth(it.findViewById<RelativeLayout>(ViewIds.rl_root).layoutParams.width)
            }

            when (mainRotation) {
                Surface.ROTATION_90, Surface.ROTATION_270 -> {
                    setPaddingRelative(0, 0, 0, 0)
                    (findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.floating_menu_popup_window_panel_vertical_gap)
                    (findViewById<View>(ViewIds.ft_main_floating_menu).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.floating_menu_popup_window_panel_vertical_gap)
                    if (showPopupPanel) {
                        findViewById<View>(ViewIds.ft_main_floating_menu_container_bg).visibility = View.VISIBLE
                        findViewById<View>(ViewIds.ft_main_floating_menu_divider).visibility = View.VISIBLE
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu_bg).visibility = View.GONE
                        findViewById<View>(ViewIds.ft_main_floating_menu_bg).visibility = View.GONE
                    } else {
                        findViewById<View>(ViewIds.ft_main_floating_menu_container_bg).visibility = View.GONE
                        findViewById<View>(ViewIds.ft_main_floating_menu_divider).visibility = View.GONE
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu_bg).visibility = View.GONE
                        findViewById<View>(ViewIds.ft_main_floating_menu_bg).visibility = View.VISIBLE
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).visibility = View.GONE
                    }

                    // Narrow icon gap in landscape and the regular gap in portrait, applied as
                    // start padding on every icon except the lock icon.
                    val iconMargin = DimenUtils.getDimenPx(context, R.dimen.floating_menu_bar_icon_gap_narrow)
                    findViewById<View>(ViewIds.ft_main_floating_menu).apply {
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_navi_lock), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_screenshot), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_record), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_popup), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_bullet), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_game_pad), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_voice_changer), iconMargin, 0, 0, 0)
                    }

                    // Landscape: floating menu and popup panel side by side
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(this)
                    // The menu loses its top anchor; its end is tied to the panel's start and its
                    // start to the container's start, while the panel's bottom is tied to the
                    // container's bottom and its start to the menu's end, forming a horizontal
                    // pair.
                    constraintSet.clear(findViewById<View>(ViewIds.ft_main_floating_menu).id, ConstraintSet.TOP)
                    constraintSet.connect(
                        findViewById<View>(ViewIds.ft_main_floating_menu).id, ConstraintSet.END,
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).id, ConstraintSet.START
                    )
                    constraintSet.connect(
                        findViewById<View>(ViewIds.ft_main_floating_menu).id, ConstraintSet.START,
                        id, ConstraintSet.START
                    )
                    constraintSet.connect(
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).id, ConstraintSet.BOTTOM,
                        id, ConstraintSet.BOTTOM
                    )
                    constraintSet.connect(
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).id, ConstraintSet.START,
                        findViewById<View>(ViewIds.ft_main_floating_menu).id, ConstraintSet.END
                    )
                    setConstraintSet(constraintSet)
                }

                Surface.ROTATION_0, Surface.ROTATION_180 -> {
                    // Portrait adds a 14 dp end padding to the container.
                    setPaddingRelative(0, 0, DimenUtils.dpToPx(context, 14), 0)
                    (findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.floating_menu_popup_window_panel_vertical_gap)
                    (findViewById<View>(ViewIds.ft_main_floating_menu).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        context.resources.getDimensionPixelSize(R.dimen.floating_menu_popup_window_panel_vertical_gap)
                    if (showPopupPanel) {
                        findViewById<View>(ViewIds.ft_main_floating_menu_container_bg).visibility = View.GONE
                        findViewById<View>(ViewIds.ft_main_floating_menu_divider).visibility = View.GONE
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu_bg).visibility = View.VISIBLE
                        findViewById<View>(ViewIds.ft_main_floating_menu_bg).visibility = View.VISIBLE
                    } else {
                        findViewById<View>(ViewIds.ft_main_floating_menu_container_bg).visibility = View.GONE
                        findViewById<View>(ViewIds.ft_main_floating_menu_divider).visibility = View.GONE
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu_bg).visibility = View.GONE
                        findViewById<View>(ViewIds.ft_main_floating_menu_bg).visibility = View.VISIBLE
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).visibility = View.GONE
                    }

                    val iconMargin = DimenUtils.getDimenPx(context, R.dimen.floating_menu_bar_icon_gap)
                    findViewById<View>(ViewIds.ft_main_floating_menu).apply {
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_navi_lock), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_screenshot), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_record), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_popup), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_bullet), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_game_pad), iconMargin, 0, 0, 0)
                        WindowUtils.setPaddings(findViewById<FrameLayout>(ViewIds.floating_menu_voice_changer), iconMargin, 0, 0, 0)
                    }

                    // Portrait: popup panel stacked above the floating menu
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(this)
                    // Start anchors are cleared on both views. Menu top to panel bottom and panel
                    // bottom to menu top form a vertical pair, and the menu's end is pinned to the
                    // container's end.
                    constraintSet.clear(findViewById<View>(ViewIds.ft_main_floating_menu).id, ConstraintSet.START)
                    constraintSet.clear(findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).id, ConstraintSet.START)
                    constraintSet.connect(
                        findViewById<View>(ViewIds.ft_main_floating_menu).id, ConstraintSet.TOP,
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).id, ConstraintSet.BOTTOM
                    )
                    constraintSet.connect(
                        findViewById<View>(ViewIds.ft_main_floating_menu).id, ConstraintSet.END,
                        id, ConstraintSet.END
                    )
                    constraintSet.connect(
                        findViewById<View>(ViewIds.ft_main_popup_window_panel_menu).id, ConstraintSet.BOTTOM,
                        findViewById<View>(ViewIds.ft_main_floating_menu).id, ConstraintSet.TOP
                    )
                    setConstraintSet(constraintSet)
                }

                else -> return
            }
        }
    }

    /**
     * Returns the smaller of the two display dimensions, or null when the size is unknown. Its
     * only caller treats null as 0.
     */
    private fun calcDpRes(): Int? {
        return eventMgr.getAltaNor().displayInfo.getSize()?.let {
            min(it.first, it.second)
        }
    }

    /**
     * Sizes the top strip and rl_root and applies the matching constraint sets to the middle
     * section and the priority mode sub-layout. The branch is chosen by mainRotation. Landscape
     * uses a fixed 600 dp width. Portrait uses 75% of the display width on small-screen or tablet
     * devices, otherwise getMaxMainViewWidth.
     */
    private fun modifyParamsByRotation(mainView: RelativeLayout, rotation: Int) {
        AppLog.d(TAG, "modifyParamsByRotation rotation:$rotation")
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        when (mainRotation) {
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                AppLog.d(TAG, "LANDSCAPE")
                mainView.findViewById<RelativeLayout>(ViewIds.rl_top).layoutParams.height =
                    DimenUtils.getDimenPx(context, R.dimen.fox_main_menu_top_layer_height_land)
                params.height =
                    context.getResources().getDimensionPixelSize(R.dimen.fox_main_menu_height_land)
                params.width = DimenUtils.dpToPx(context, 600)

                mainView.findViewById<View>(ViewIds.cl_middle).findViewById<View>(ViewIds.cl_priority_mode).apply {
                    findViewById<TextView>(ViewIds.tv_priority_mode).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    findViewById<TextView>(ViewIds.tv_priority_mode_description).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                }
                loadConstraintSetFrom(R.layout.layout_gt_mainview_cl_middle_land)
                    .applyTo(mainView.findViewById(ViewIds.cl_middle))
                loadConstraintSetFrom(R.layout.layout_gt_mainitem_sub_priority_mode_land)
                    .applyTo(
                        mainView.findViewById<View>(ViewIds.cl_middle)
                            .findViewById(ViewIds.cl_priority_mode)
                    )

                val rootView = mainView.findViewById<RelativeLayout>(ViewIds.rl_root)
                // Example: smaller side 320, compact layout enabled and a notch present gives no
                // bottom margin, so the menu sits flush at the bottom. An unknown size counts as 0
                // and so also passes the first test.
                if (((calcDpRes() ?: 0) < 360) && BulletSettings.isCompactLayoutEnabled(context) &&
                    DeviceUtils.getNotchHeight(context) > 0
                ) {
                    params.bottomMargin = 0
                } else {
                    params.bottomMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.floating_menu_popup_window_panel_vertical_gap)
                }
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                rootView.setLayoutParams(params)
            }

            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                AppLog.d(TAG, "PORTRAIT")
                mainView.findViewById<RelativeLayout>(ViewIds.rl_top).layoutParams.height =
                    DimenUtils.getDimenPx(context, R.dimen.fox_main_menu_top_layer_height_port)
                params.height =
                    context.getResources().getDimensionPixelSize(R.dimen.fox_main_menu_height_port)
                params.width = if ((ScreenFeatures.isSmallScreenDevice() || DeviceUtils.isTablet(
                        context
                    ))
                ) {
                    (eventMgr.getAltaNor().displayInfo.getWidth() * 0.75f).roundToInt()
                } else {
                    getMaxMainViewWidth()
                }

                mainView.findViewById<View>(ViewIds.cl_middle).findViewById<View>(ViewIds.cl_priority_mode).apply {
                    findViewById<TextView>(ViewIds.tv_priority_mode).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                    findViewById<TextView>(ViewIds.tv_priority_mode_description).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                }
                loadConstraintSetFrom(R.layout.layout_gt_mainview_cl_middle_port)
                    .applyTo(mainView.findViewById(ViewIds.cl_middle))
                loadConstraintSetFrom(R.layout.layout_gt_mainitem_sub_priority_mode_port)
                    .applyTo(
                        mainView.findViewById<View>(ViewIds.cl_middle)
                            .findViewById(ViewIds.cl_priority_mode)
                    )

                val rootView = mainView.findViewById<RelativeLayout>(ViewIds.rl_root)
                params.bottomMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.floating_menu_popup_window_panel_vertical_gap)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                rootView.setLayoutParams(params)
            }

            else -> {
                // Other rotation values get only the centring and bottom rules, with the
                // match-parent size.
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                mainView.findViewById<RelativeLayout>(ViewIds.rl_root).setLayoutParams(params)
            }
        }
    }

    /**
     * Branches compare the tapped view against the fields by equals, which is identity for views,
     * so null fields never match. A tap on mainLayout outside the panels closes the menu with
     * animation. The click-block layer matches no branch and no popup id, so taps on it do
     * nothing. Any error is logged and swallowed.
     */
    private fun onClick(v: View, eventMgr: EventManager) {
        try {
            val id = v.id
            AppLog.i(TAG, "onClick : $id")
            when (v) {
                mainLayout -> hide(true)
                settingsImageView -> eventMgr.addEvent(3201)
                discordImageView -> eventMgr.addEvent(3203)
                gamePluginImageView -> eventMgr.addEvent(3202)
                popupMenuMoreButton -> eventMgr.addEvent(3105)
                priorityModeBtn -> onPriorityModeBtnClicked()
                optimizationInfoLayout -> {
                    eventMgr.addEvent(3204)
                    AnalyticsLogger.sendLog("500", "5008")
                }

                temperatureBatteryView -> {
                    addSubMenu(10)
                    AnalyticsLogger.sendLog("500", "500P0")
                }

                learningInfoLayout -> showSmartTip(SmartTipPopup.TYPE.LEARNING_INFO)
                floatingMenuLockIcon -> eventMgr.addEvent(3301)
                floatingMenuNaviLockIcon -> eventMgr.addEvent(3304)
                floatingMenuScreenshotIcon -> eventMgr.addEvent(3302)
                floatingMenuRecordIcon -> eventMgr.addEvent(3303)
                floatingMenuBulletIcon -> eventMgr.addEvent(3309)
                floatingMenuPopupIcon -> eventMgr.addEvent(3306)
                floatingMenuGamePadIcon -> eventMgr.addEvent(3310)
                floatingMenuMoreIcon -> eventMgr.addEvent(3010)
                floatingMenuVoiceChangerIcon -> eventMgr.addEvent(3311)
                else -> for (i in 0..3) {
                    if (id == popupIDs[i]) {
                        hide(false)
                        popupList?.apply {
                            ComponentName.unflattenFromString(get(i))?.run {
                                ComponentLauncher.launchActivity(context, this)
                                AppLog.d(TAG, "Click popup button : $packageName")
                            }
                        }
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            AppLog.e(e)
        }
    }

    /**
     * Stores the data for later redraws. The alternate mode shows network usage instead of
     * temperature and memory; battery and AI info are refreshed in both modes.
     */
    private fun onPerformanceMonitorDataChange(performanceMonitorDataOnChangeEvent: PerformanceMonitorData) {
        AppLog.d(TAG, "onPerformanceMonitorDataChange")
        this.performanceMonitorDataOnChangeEvent = performanceMonitorDataOnChangeEvent
        if (isNeedShowXCloudMainView) {
            invalidateNetworkUsageInfo()
        } else {
            invalidateTemperatureInfo(performanceMonitorDataOnChangeEvent)
            invalidateMemoryInfo(performanceMonitorDataOnChangeEvent)
        }
        invalidateBatteryInfo()
        invalidateAIInfo(performanceMonitorDataOnChangeEvent)
    }

    /**
     * Does nothing without a floating menu. When the panel is shown, icons are filled in package
     * order, the last filled icon gets the last-icon end margin, and the remaining slots are
     * hidden. Example: two packages make slots 0 and 1 visible, give slot 1 the last margin, and
     * hide slots 2 and 3. The container becomes visible after the rotation layout is applied.
     */
    private fun onPopupWindowPanelInvalidateCompleted(showPopupPanel: Boolean) {
        AppLog.d(TAG, "onPopupWindowPanelInvalidateCompleted: $showPopupPanel")
        floatingMenuContainer?.apply {
            if (showPopupPanel) {
                animate().cancel()
                popupWindowPanelMenuLayout?.apply {
                    var count = 0
                    val pkgList = BulletSettings.getPopupPackages(context)

                    for (appPkgName in pkgList) {
                        popupMenuButton[count]?.let {
                            ViewUtils.setIcon(it, context, appPkgName)
                            it.visibility = View.VISIBLE
                            val lp = it.layoutParams as LinearLayout.LayoutParams
                            if (pkgList.size - 1 == count) {
                                lp.marginEnd =
                                    context.resources.getDimensionPixelSize(R.dimen.popup_window_panel_last_icon_margin_end)
                            } else {
                                lp.marginEnd =
                                    context.resources.getDimensionPixelSize(R.dimen.popup_window_panel_icon_margin_end)
                            }
                            it.layoutParams = lp
                        }
                        count++
                    }
                    for (i in pkgList.size until 4) {
                        popupMenuButton[i]?.visibility = View.GONE
                    }
                    popupList = pkgList
                    findViewById<View>(ViewIds.space18).visibility =
                        if (popupList == null || popupList?.size != 0) View.VISIBLE else View.GONE
                    bindPopupWindowPanelListener()
                }
            }
            modifyFloatingMenuByRotation(showPopupPanel)
            visibility = View.VISIBLE
        }
    }

    /**
     * The button is made non-clickable while the toggle runs. Turning the mode off applies at
     * once. Turning it on may instead close the menu without animation and show the disclaimer,
     * leaving the mode unchanged here.
     */
    private fun onPriorityModeBtnClicked() {
        priorityModeBtn?.isClickable = false
        if (BulletSettings.isPriorityModeOn(context)) {
            PriorityModeManager.setPriorityMode(context, false)
            updatePriorityModeLayout(false)
        } else {
            AnalyticsLogger.sendLog("500", "500PR1")
            if (BulletSettings.shouldShowPriorityDisclaimer(context)) {
                hide(false)
                PriorityModeDisclaimer.show()
            } else {
                PriorityModeManager.setPriorityMode(context, true)
                updatePriorityModeLayout(true)
            }
        }
        priorityModeBtn?.isClickable = true
    }

    /**
     * Registered on every show and unregistered on every hide. A registration failure is only
     * logged, so the menu still shows without live charging updates.
     */
    private fun registerBatteryBroadCastReceiver() {
        try {
            val intentFilter = IntentFilter().apply {
                addAction("android.intent.action.BATTERY_CHANGED")
            }
            context.registerReceiver(batteryBroadCastReceiver, intentFilter)
            AppLog.d(TAG, "registerBatteryBroadCastReceiver")
        } catch (e: Throwable) {
            AppLog.e(e)
        }
    }

    /**
     * When blocking, the overlay becomes visible with the shared listener and sound effects off,
     * so taps land on it silently and onClick ignores them. When unblocking, it is hidden and its
     * listener removed.
     */
    private fun setClickable(isClickable: Boolean) {
        clickBlockLayout?.apply {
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

    /**
     * Does nothing without a floating menu. The navi lock icon follows its experience flag, the
     * record icon is always shown when the sub screen is bound and otherwise follows the voice
     * changer support checks, and the popup icon is always hidden here. The game pad icon is shown
     * only if it is available for mainRotation and not disabled, and the voice changer icon only
     * when the reported version is at least 6.5.
     */
    private fun setFloatingMenuIconStatus() {
        floatingMenuContainer?.let {
            floatingMenuLayout?.apply {
                findViewById<FrameLayout>(ViewIds.floating_menu_navi_lock).apply {
                    val isHidden = ExperienceFlags.isNaviLockHidden()
                    visibility = if (!isHidden) View.VISIBLE else View.GONE
                }
                findViewById<FrameLayout>(ViewIds.floating_menu_record).apply {
                    val v = if (!SubScreenBinding.isBound(context)) {
                        if (VoiceChangerSupport.isSupported() && !VoiceChangerSupport.isUnavailable()) View.VISIBLE else View.GONE
                    } else {
                        View.VISIBLE
                    }
                    visibility = v
                }
                findViewById<FrameLayout>(ViewIds.floating_menu_popup).apply {
                    visibility = View.GONE
                }
                findViewById<FrameLayout>(ViewIds.floating_menu_game_pad).apply {
                    visibility = if (GameKeypadUtils.isGamePadAvailable(
                            context,
                            mainRotation
                        ) && !GameKeypadUtils.isGamePadDisabled(
                            context
                        )
                    ) View.VISIBLE else View.GONE
                }
                findViewById<FrameLayout>(ViewIds.floating_menu_voice_changer).apply {
                    visibility = if (VoiceChangerMenu.Companion.getOneUIVersion(context) >= 6.5f) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Tooltips are set on every show; null views are skipped.
     */
    private fun setHoverText() {
        settingsImageView?.setTooltipText(context.resources.getString(R.string.DREAM_GH_HEADER_GAME_BOOSTER_SETTINGS))
        discordImageView?.setTooltipText(context.resources.getString(R.string.DREAM_GH_OPT_DISCORD))
        gamePluginImageView?.setTooltipText(context.resources.getString(R.string.DREAM_GH_OPT_GAME_PLUGINS))
        popupMenuMoreButton?.setTooltipText(context.resources.getString(R.string.MIDS_GH_BUTTON_EDIT))
    }

    /**
     * Null entries are skipped, which lets callers pass fields that were not found or not
     * inflated.
     */
    private fun setOnClickListener(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(onClickListener)
        }
    }

    /**
     * Existing tips are removed before the new one is shown. Only LEARNING_INFO shows a popup,
     * anchored to the learning card, with a message built from the latest performance data, which
     * can still be null before the first event. The other types do nothing.
     */
    private fun showSmartTip(type: SmartTipPopup.TYPE) {
        hideSmartTip()
        synchronized(lock) {
            AppLog.w(TAG, "showSmartTip : $type")
            when (type) {
                SmartTipPopup.TYPE.LEARNING_INFO -> learningInfoLayout?.let {
                    SmartTipPopup(context, it).apply {
                        setMessage(
                            MainViewBindings.getLearningInfoMessage(
                                context,
                                performanceMonitorDataOnChangeEvent
                            )
                        )
                        setExpanded(true)
                        show(-1)
                    }
                }

                SmartTipPopup.TYPE.BATTERY_INFO,
                SmartTipPopup.TYPE.PRIORITY_MODE_INFO -> {}
            }
        }
    }

    /**
     * Unregistering a receiver that is not registered throws; that case is logged and ignored, so
     * hide() continues.
     */
    private fun unregisterBatteryBroadCastReceiver() {
        try {
            context.unregisterReceiver(batteryBroadCastReceiver)
            AppLog.d(TAG, "unregisterBatteryBroadCastReceiver")
        } catch (e: Throwable) {
            AppLog.e(e)
        }
    }

    /**
     * Visibility is decided afresh on every show from the current support check.
     */
    private fun updateDiscordIcon() {
        discordImageView?.visibility =
            if (DiscordUtils.isDiscordSupported(context)) View.VISIBLE else View.GONE
    }

    private fun updateGamePluginIcon() {
        gamePluginImageView?.visibility =
            if (DalroVelUtils.isGamePluginEnabled(context)) View.VISIBLE else View.GONE
    }

    /**
     * In the alternate mode the optimization, temperature and memory sections are hidden. Today
     * and monthly usage appear only if usage access is granted; otherwise a tap-to-show prompt
     * opens the usage access settings. In normal mode the reverse applies. AI and battery info are
     * refreshed in both modes.
     */
    private fun updatePerformanceMonitorLayout() {
        invalidateGameOptimization()
        mainLayout?.apply {
            if (isNeedShowXCloudMainView) {
                findViewById<ConstraintLayout>(ViewIds.container_game_optimization).visibility = View.GONE
                findViewById<View>(ViewIds.v_temperature_memory).visibility = View.GONE
                findViewById<ConstraintLayout>(ViewIds.container_temperature).visibility = View.GONE
                findViewById<ConstraintLayout>(ViewIds.container_memory).visibility = View.GONE

                context.apply {
                    val isPackageUsageStatsPermissionReady = DeviceUtils.isUsageStatsGranted(this)
                    AppLog.d(TAG, "isPackageUsageStatsPermissionReady: $isPackageUsageStatsPermissionReady")
                    if (isPackageUsageStatsPermissionReady) {
                        findViewById<ConstraintLayout>(ViewIds.container_today).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(ViewIds.container_monthly).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.tv_tap_to_show).visibility = View.GONE
                    } else {
                        findViewById<ConstraintLayout>(ViewIds.container_today).visibility = View.GONE
                        findViewById<ConstraintLayout>(ViewIds.container_monthly).visibility = View.GONE
                        findViewById<TextView?>(ViewIds.tv_tap_to_show)?.let { tapToShow ->
                            tapToShow.visibility = View.VISIBLE
                            tapToShow.setOnClickListener {
                                AppLog.d(TAG, "tapToShow Clicked. startUsageAccessSettingActivity")
                                DimenUtils.startUsageAccessSettingActivity(tapToShow.context)
                            }
                        }
                    }
                }
                invalidateNetworkUsageInfo()
            } else {
                findViewById<ConstraintLayout>(ViewIds.container_game_optimization).visibility = View.VISIBLE
                findViewById<View>(ViewIds.v_temperature_memory).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(ViewIds.container_temperature).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(ViewIds.container_memory).visibility = View.VISIBLE

                findViewById<ConstraintLayout>(ViewIds.container_today).visibility = View.GONE
                findViewById<ConstraintLayout>(ViewIds.container_monthly).visibility = View.GONE
                findViewById<TextView>(ViewIds.tv_tap_to_show).visibility = View.GONE
                invalidateTemperatureInfo(performanceMonitorDataOnChangeEvent)
                invalidateMemoryInfo(performanceMonitorDataOnChangeEvent)
            }
        }
        invalidateAIInfo(performanceMonitorDataOnChangeEvent)
        invalidateBatteryInfo()
    }

    /**
     * Tints the priority button with the active color when on and the grey color when off; the
     * stored setting is not touched.
     */
    private fun updatePriorityModeLayout(on: Boolean) {
        AppLog.d(TAG, "updatePriorityModeLayout: $on")
        if (on) {
            priorityModeBtn?.backgroundTintList =
                ColorStateList.valueOf(context.getColor(R.color.mainview_gt_color))
        } else {
            priorityModeBtn?.backgroundTintList =
                ColorStateList.valueOf(context.getColor(R.color.c_999999))
        }
    }

    /**
     * Removes every open smart tip for this context, under the same lock that showSmartTip uses.
     */
    private fun hideSmartTip() {
        synchronized(lock) {
            SmartTipPopup.removeAll(context)
        }
    }

    private fun invalidateAIInfo(data: PerformanceMonitorData?) {
        MainViewBindings.updateAiInfo(mainLayout, data)
    }

    private fun invalidateMemoryInfo(data: PerformanceMonitorData?) {
        MainViewBindings.updateMemoryInfo(mainLayout, data)
    }

    private fun invalidateNetworkUsageInfo() {
        MainViewBindings.updateNetworkUsageInfo(mainLayout)
    }

    private fun invalidateTemperatureInfo(data: PerformanceMonitorData?) {
        MainViewBindings.updateTemperatureInfo(mainLayout, data)
    }

    /**
     * Does nothing when no layout has been inflated.
     */
    private fun removeLayoutFromWindow() {
        mainLayout?.apply {
            WindowUtils.removeFromWindow(this)
        }
    }

    /**
     * Forwards each published event to the open submenu, if there is one; with no submenu open the
     * event is dropped.
     */
    override fun dispatchPublishedEvent(p: Publisher, arg: Any) {
        altaNorSubMenu?.dispatchPublishedEvent(p, arg)
    }
}
