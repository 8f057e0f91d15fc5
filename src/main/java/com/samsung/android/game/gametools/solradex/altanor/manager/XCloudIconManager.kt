/*
 * Drives bottom-left and bottom-right floating icon overlays, plus a network-usage panel and a
 * battery panel, through a small state machine held in the singleton's state property. start
 * inflates every layout, binds one shared click listener, registers for the local
 * "action.outsideTouch" broadcast and finally sets Idle; stop unregisters, detaches the four
 * overlays and sets state back to null. Each transition calls the target state's doTask before
 * assigning state, so the screen is already rearranged when the new state starts receiving events.
 * ShowIcon and both list states post a three-second timer on a main-thread handler, and its
 * callback asks whichever state is current at that moment to handle onTimerDone.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.getMobileDataUsageOfThisMonth
import com.samsung.android.game.gametools.common.extenstions.getMobileDataUsageOfToday
import com.samsung.android.game.gametools.common.extenstions.getLayoutInflater
import com.samsung.android.game.gametools.common.extenstions.isDataSimStateReady
import com.samsung.android.game.gametools.common.extenstions.registerLocalReceiver
import com.samsung.android.game.gametools.common.extenstions.unregisterLocalReceiver
import com.samsung.android.game.gametools.common.extenstions.setUsageText
import com.samsung.android.game.gametools.common.extenstions.addToWindow
import com.samsung.android.game.gametools.common.extenstions.removeFromWindow
import com.samsung.android.game.gametools.common.functions.getApplicationIcon
import com.samsung.android.game.gametools.common.functions.getPercentageAddedString
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.Battery
import com.samsung.android.game.gametools.common.utility.DiscordUtil
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil
import com.samsung.android.game.gametools.common.utility.MultiWindow
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams
import com.samsung.android.game.dalrovel.common.view.BatteryGaugeView
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.altanor.model.XCloud

import java.time.Duration

/**
 * XCloudIconManager
 *
 * xCloud 의 플로팅 아이콘을 state 별로 관리
 *
 * { state }
 *
 * - Idle
 * 초기 상태, 모든 아이콘을 화면에서 제거한 상태
 * 외부 영역 클릭 시, [ShowIcon] 전환
 *
 * - ShowIcon
 * 메인 아이콘만 보여진 상태 (왼쪽/오른쪽 동시), 네트워크 사용량 및 배터리 상태 표시
 * 좌측 아이콘(=메뉴리스트 열기) 클릭 시, [ShowListLeft]
 * 우측 아이콘(=팝업리스트 열기) 클릭 시, [ShowListRight]
 * 3초 후 [Idle] 자동 전환
 *
 * - ShowListRight
 * 좌측 : 모두 숨김
 * 우측 : 팝업리스트 보여진 상태
 * more 아이콘 클릭 시, [Busy] 전환
 * 팝업 아이콘 클릭 시, [Idle] 전환 후 팝업 실행
 * 3초 후 [Idle] 자동 전환
 *
 * - ShowListLeft
 * 좌측 : 메뉴리스트 보여진 상태
 * 우측 : 모두 숨김
 * 메뉴, 화면캡처 아이콘 클릭 시, [Busy] 전환
 * discord 아이콘 클릭 시, [Idle] 전환
 * 3초 후 [Idle] 자동 전환
 *
 * - Busy
 * 아이콘 잠시 숨김 상태
 * 작업 완료(onTaskDone) 시, [Idle] 전환
 */

object XCloudIconManager : BroadcastReceiver() {
    private const val TAG = "XCloudIconManager"
    /**
     * Delay in milliseconds before ShowIcon or either list state falls back to Idle through
     * onTimerDone.
     */
    private const val SHOW_DURATION = 3000L

    /**
     * The default onTimerDone returns to Idle, while the other defaults only log, so a state
     * ignores any event it does not override.
     */
    sealed class State {
        open fun onIconClicked(view: View) {
            TLog.d(TAG, "onIconClicked")
        }

        open fun onOutSideClicked() {
            TLog.d(TAG, "onOutSideClicked")
        }

        open fun onTimerDone() {
            TLog.d(TAG, "onTimerDone")

            // doTask runs before the assignment, so the overlays are already hidden and detached
            // when Idle becomes current.
            Idle.doTask()
            state = Idle
        }

        open fun onTaskDone() {
            TLog.d(TAG, "onTaskDone")
        }

        abstract fun doTask()

        object ShowIcon : State() {
            // Only the two main icons react here, and any other view is ignored. The usage and
            // battery panels are detached first because neither list state shows them.
            override fun onIconClicked(view: View) {
                if (view == iconTools) {
                    networkUsageContainer?.let(::removeFromWindow)
                    batteryStatusContainer?.let(::removeFromWindow)

                    ShowListLeft.doTask()
                    state = ShowListLeft
                } else if (view == iconPopupWindow) {
                    networkUsageContainer?.let(::removeFromWindow)
                    batteryStatusContainer?.let(::removeFromWindow)

                    ShowListRight.doTask()
                    state = ShowListRight
                }
            }

            // Shows only the main icon on each side, refreshes both panels, attaches all four
            // overlays and then restarts the timer.
            override fun doTask() {
                leftContainer?.let { container ->
                    container.findViewById<LinearLayout>(R.id.ll_sub_container_left)?.visibility =
                        View.GONE
                    container.findViewById<FrameLayout>(R.id.fl_main_container_left)?.visibility =
                        View.VISIBLE
                }
                rightContainer?.let { container ->
                    container.findViewById<LinearLayout>(R.id.ll_sub_container_right)?.visibility =
                        View.GONE
                    container.findViewById<FrameLayout>(R.id.fl_main_container_right)?.visibility =
                        View.VISIBLE
                }

                // The panels are filled before they are attached, so they appear with current
                // values rather than the layout defaults.
                updateNetworkUsage()
                updateBatteryStatus()

                // windowParamLeft is retitled just before each add, so the usage panel and
                // leftContainer are each added under their own title while sharing the same
                // anchor.
                networkUsageContainer?.let { container ->
                    addToWindow(container, windowParamLeft.apply {
                        setTitle(LAYER_TITLE_NETWORK_USAGE)
                    })
                }
                leftContainer?.let { container ->
                    addToWindow(container, windowParamLeft.apply {
                        setTitle(LAYER_TITLE_LEFT)
                    })
                }

                batteryStatusContainer?.let { container ->
                    addToWindow(container, windowParamRight.apply {
                        setTitle(LAYER_TITLE_BATTERY_STATUS)
                    })
                }
                rightContainer?.let { container ->
                    addToWindow(container, windowParamRight.apply {
                        setTitle(LAYER_TITLE_RIGHT)
                    })
                }

                handler.run {
                    // Clearing every pending message first leaves only the newest timer. For
                    // example, opening a list two seconds after the icons appeared restarts the
                    // full three-second countdown instead of letting the older timer fire one
                    // second later.
                    removeCallbacksAndMessages(null)

                    postDelayed({
                        // state is read when the timer fires, not when it is posted, so a state
                        // entered in the meantime decides the outcome; Busy and Idle ignore it.
                        state?.onTimerDone()
                    }, SHOW_DURATION)
                }
            }

        }

        object ShowListLeft : State() {
            override fun onIconClicked(view: View) {
                // Menu and screenshot hand off to Busy, which keeps the icons hidden until
                // onTaskDone; discord goes straight to Idle. Each branch raises its event only
                // after the state has changed.
                if (view == iconMenu) {
                    Busy.doTask()
                    state = Busy
                    AltaNor.get().eventMgr().addEvent(701)
                } else if (view == iconDiscord) {
                    Idle.doTask()
                    state = Idle
                    AltaNor.get().eventMgr().addEvent(3203)
                } else if (view == iconScreenShot) {
                    Busy.doTask()
                    state = Busy
                    AltaNor.get().eventMgr().addEvent(3602)
                }
            }

            /**
             * Shows the left sub list in place of the left main icon and hides both parts of the
             * right side, leaving rightContainer attached but empty.
             */
            override fun doTask() {
                // Removing leftContainer and adding it again attaches it with the LAYER_TITLE_LEFT
                // params even though ShowIcon had already added it.
                leftContainer?.let { container ->
                    removeFromWindow(container)
                    addToWindow(container, windowParamLeft.apply {
                        setTitle(LAYER_TITLE_LEFT)
                    })

                    container.findViewById<LinearLayout>(R.id.ll_sub_container_left)
                        ?.visibility =
                        View.VISIBLE
                    container.findViewById<FrameLayout>(R.id.fl_main_container_left)?.visibility =
                        View.GONE
                }
                rightContainer?.let { container ->
                    container.findViewById<LinearLayout>(R.id.ll_sub_container_right)?.visibility =
                        View.GONE
                    container.findViewById<FrameLayout>(R.id.fl_main_container_right)?.visibility =
                        View.GONE
                }

                handler.run {
                    removeCallbacksAndMessages(null)

                    postDelayed({
                        state?.onTimerDone()
                    }, SHOW_DURATION)
                }
            }
        }

        object ShowListRight : State() {
            override fun onIconClicked(view: View) {
                // More option goes to Busy. Any other view counts only if it is one of the four
                // popup slots built in start.
                if (view == iconMoreOption) {
                    Busy.doTask()
                    state = Busy
                    AltaNor.get().eventMgr().addEvent(3105)
                } else {
                    if (view == iconPopupList?.get(0)
                        || view == iconPopupList?.get(1)
                        || view == iconPopupList?.get(2)
                        || view == iconPopupList?.get(3)
                    ) {
                        // Idle is entered before the launch. If the slot's tag is missing or does
                        // not parse as a component, the method returns with state already Idle and
                        // nothing launched.
                        Idle.doTask()
                        state = Idle

                        val componentName = (view.tag as? String)?.let { tag ->
                            ComponentName.unflattenFromString(tag)
                        } ?: return

                        // The tag holds the flattened component string stored in start, in
                        // package/class form, and the app opens in a freeform pop-up window.
                        MultiWindow.startActivityAsFreeForm(context, componentName).apply {
                            TLog.u(TAG, "Clicked: popup button: ${componentName.packageName}")
                        }
                    }
                }
            }

            /**
             * Mirror of ShowListLeft: the right sub list replaces the right main icon, and both
             * parts of the left side are hidden while leftContainer stays attached.
             */
            override fun doTask() {
                leftContainer?.let { container ->
                    container.findViewById<LinearLayout>(R.id.ll_sub_container_left)?.visibility =
                        View.GONE
                    container.findViewById<FrameLayout>(R.id.fl_main_container_left)?.visibility =
                        View.GONE
                }
                rightContainer?.let { container ->
                    removeFromWindow(container)
                    addToWindow(container, windowParamRight.apply {
                        setTitle(LAYER_TITLE_RIGHT)
                    })

                    container.findViewById<LinearLayout>(R.id.ll_sub_container_right)?.visibility =
                        View.VISIBLE
                    container.findViewById<FrameLayout>(R.id.fl_main_container_right)?.visibility =
                        View.GONE
                }

                handler.run {
                    removeCallbacksAndMessages(null)

                    postDelayed({
                        state?.onTimerDone()
                    }, SHOW_DURATION)
                }
            }
        }

        /**
         * Hides both sides but keeps every overlay attached. It posts no timer, so it stays
         * current until onTaskDone arrives.
         */
        object Busy : State() {
            /**
             * Ignored, so a timer still queued by the list state that led here cannot end the task
             * early.
             */
            override fun onTimerDone() {
                // nop
            }

            override fun doTask() {
                leftContainer?.let { container ->
                    container.findViewById<LinearLayout>(R.id.ll_sub_container_left)?.visibility =
                        View.GONE
                    container.findViewById<FrameLayout>(R.id.fl_main_container_left)?.visibility =
                        View.GONE
                }
                rightContainer?.let { container ->
                    container.findViewById<LinearLayout>(R.id.ll_sub_container_right)?.visibility =
                        View.GONE
                    container.findViewById<FrameLayout>(R.id.fl_main_container_right)?.visibility =
                        View.GONE
                }

            }

            /**
             * Task completion is the only exit from Busy; onTaskDone in the other states only
             * logs.
             */
            override fun onTaskDone() {
                super.onTaskDone()

                Idle.doTask()
                state = Idle
            }
        }

        object Idle : State() {
            /**
             * Already idle, so a leftover timer has nothing to do.
             */
            override fun onTimerDone() {
                // nop
            }

            /**
             * An outside touch is the only event that leaves Idle, because clicks and onTaskDone
             * fall through to the logging defaults.
             */
            override fun onOutSideClicked() {
                super.onOutSideClicked()

                ShowIcon.doTask()
                state = ShowIcon
            }

            /**
             * Hides the main icons and sub lists, then detaches the four overlays that ShowIcon
             * attached, including the two panels.
             */
            override fun doTask() {
                leftContainer?.let { container ->
                    container.findViewById<LinearLayout>(R.id.ll_sub_container_left)?.visibility =
                        View.GONE
                    container.findViewById<FrameLayout>(R.id.fl_main_container_left)?.visibility =
                        View.GONE
                }
                rightContainer?.let { container ->
                    container.findViewById<LinearLayout>(R.id.ll_sub_container_right)?.visibility =
                        View.GONE
                    container.findViewById<FrameLayout>(R.id.fl_main_container_right)?.visibility =
                        View.GONE
                }

                listOf(
                    leftContainer,
                    rightContainer,
                    networkUsageContainer,
                    batteryStatusContainer
                ).forEach {
                    it?.let(::removeFromWindow)
                }
            }
        }
    }

    /**
     * Null until start and again after stop; every other value is one of the five state objects.
     * Only this object can assign it, and reads are synchronized on the singleton, like start and
     * stop.
     */
    var state: State? = null
        @Synchronized
        get () {
            return field
        }

        private set

    /**
     * Window titles set on the params before each overlay is added, one per overlay.
     */
    private const val LAYER_TITLE_LEFT = "SolteZo XCloudFloating LEFT"
    private const val LAYER_TITLE_RIGHT = "SolteZo XCloudFloating RIGHT"
    private const val LAYER_TITLE_NETWORK_USAGE = "SolteZo XCloudFloating Network Usage"
    private const val LAYER_TITLE_BATTERY_STATUS = "SolteZo XCloudFloating Battery Status"

    /**
     * Lazy, so AltaNor is not queried until something first needs the context, handler or
     * inflater; the context and inflater are both derived from this manager.
     */
    private val eventMgr: IEventManager by lazy { AltaNor.get().eventMgr() }
    private val context: Context by lazy { eventMgr.context }
    /**
     * Bound to the main looper, so timer callbacks and the state changes they trigger run on the
     * UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val layoutInflater by lazy { context.getLayoutInflater() }

    /**
     * Common base for both anchors. It fits the overlays around the navigation bars and display
     * cutout and does not ignore inset visibility.
     */
    private val windowParamBuilder: WindowLayoutParams.Builder =
        WindowLayoutParams.Builder()
            .defaultFlag()
            .addSamsungFlag(Int.MIN_VALUE)
            .setFitInsetsIgnoringVisibility(false)
            .setFitInsetsTypes(
                WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout()
            )

    /**
     * Bottom-left, wrap-content params shared by leftContainer and the network-usage panel.
     */
    private val windowParamLeft =
        windowParamBuilder
            .width(ViewGroup.LayoutParams.WRAP_CONTENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .gravity(Gravity.LEFT or Gravity.BOTTOM)
            .build()
    /**
     * Bottom-right, wrap-content params shared by rightContainer and the battery panel.
     */
    private val windowParamRight =
        windowParamBuilder
            .width(ViewGroup.LayoutParams.WRAP_CONTENT)
            .height(ViewGroup.LayoutParams.WRAP_CONTENT)
            .gravity(Gravity.RIGHT or Gravity.BOTTOM)
            .build()

    /**
     * Inflated in start. They are null only before the first start, and stop detaches them but
     * does not clear them.
     */
    private var leftContainer: FrameLayout? = null
    private var rightContainer: FrameLayout? = null
    private var networkUsageContainer: FrameLayout? = null
    private var batteryStatusContainer: FrameLayout? = null

    /**
     * Clickable views found inside the containers. The states compare the clicked view against
     * these fields to choose an action.
     */
    private var iconTools: FrameLayout? = null
    private var iconMenu: FrameLayout? = null
    private var iconDiscord: FrameLayout? = null
    private var iconScreenShot: FrameLayout? = null
    private var iconPopupWindow: FrameLayout? = null
    private var iconMoreOption: FrameLayout? = null
    /**
     * Four popup slots in fixed order, matched by index to the saved component array and to the
     * get(0..3) checks in ShowListRight.
     */
    private var iconPopupList: ArrayList<ImageView>? = null

    /**
     * Sends every click to the current state. Before start or after stop it only logs.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { v: View? ->
        state?.onIconClicked(v!!) ?: run {
            TLog.d(TAG, "iconClicked. but NOT started")
        }
    }

    /**
     * Builds everything only when state is null, so repeated calls are logged and ignored until
     * stop runs.
     */
    @Synchronized
    fun start() {
        if (state == null) {
            (layoutInflater.inflate(R.layout.layout_xcloud_floating_icon_left, null) as FrameLayout).let { container ->
                container.findViewById<FrameLayout>(R.id.fl_main_container_left).run {
                    iconTools = this
                }

                container.findViewById<FrameLayout>(R.id.fl_menu_container).run {
                    iconMenu = this
                }

                container.findViewById<FrameLayout>(R.id.fl_discord_container).run {
                    iconDiscord = this
                }

                container.findViewById<FrameLayout>(R.id.fl_screen_shot_container).run {
                    iconScreenShot = this
                }

                leftContainer = container
            }

            // The discord entry stays gone when the package check fails, so its click branch in
            // ShowListLeft cannot be reached.
            iconDiscord?.visibility =
                if (DiscordUtil.isDiscordPackageEnabled(context)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            (layoutInflater.inflate(R.layout.layout_xcloud_floating_icon_right, null) as FrameLayout).let { container ->
                container.findViewById<FrameLayout>(R.id.fl_main_container_right).run {
                    iconPopupWindow = this
                }

                container.findViewById<FrameLayout>(R.id.fl_more_option_container).run {
                    iconMoreOption = this
                }

                // Order matters: index i here must match index i of the saved component array used
                // below.
                iconPopupList = arrayListOf(
                    container.findViewById(R.id.iv_popup_0),
                    container.findViewById(R.id.iv_popup_1),
                    container.findViewById(R.id.iv_popup_2),
                    container.findViewById(R.id.iv_popup_3)
                )

                rightContainer = container
            }

            networkUsageContainer = layoutInflater.inflate(
                R.layout.layout_xcloud_floating_network_usage,
                null
            ) as FrameLayout

            batteryStatusContainer = layoutInflater.inflate(
                R.layout.layout_xcloud_floating_battery_status,
                null
            ) as FrameLayout

            // Each saved component string goes to the slot with the same index, and getOrNull
            // drops entries past the fourth. For example, an array of two strings fills slots 0
            // and 1 and leaves slots 2 and 3 as the layout defines them.
            iconPopupList?.let {
                SettingData.getPopupSelectedComponentArray(context).forEachIndexed { index, componentStr ->
                    it.getOrNull(index)?.let { btn ->
                        btn.tag = componentStr

                        // A null entry still gets a null tag and a visible slot, and clicking it
                        // only returns to Idle, because the tag does not parse.
                        componentStr?.let { tag ->
                            ComponentName.unflattenFromString(tag)
                        }?.let { componentName ->
                            try {
                                // The app label becomes both the tooltip and the middle of the
                                // spoken description, between the panel name and the double-tap
                                // hint.
                                val info = context.packageManager
                                    .getApplicationInfo(componentName.packageName, 0)
                                val appName =
                                    with(context.packageManager) {
                                        getApplicationLabel(info)
                                    }

                                btn.tooltipText = appName
                                btn.contentDescription =
                                    "${context.getString(R.string.DREAM_GH_TMBODY_POP_UP_PANEL)}, $appName, ${
                                        context.getString(R.string.DREAM_GH_TBBODY_DOUBLE_TAP_TO_OPEN_APP_AS_A_POP_UP)
                                    }"

                                btn.setImageDrawable(context.getApplicationIcon(componentName))
                            } catch (e: Throwable) {
                                // Any lookup failure, such as a package that is no longer
                                // installed, is logged. The slot keeps its tag and is still shown,
                                // just without the label or icon update.
                                TLog.e(e)
                            }
                        }

                        (btn.parent as? View)?.visibility = View.VISIBLE
                    }
                }
            }

            listOf(
                iconTools,
                iconMenu,
                iconDiscord,
                iconScreenShot,
                iconPopupWindow,
                iconMoreOption
            ).forEach {
                // All six fixed icons and the four slots share one listener, so every click goes
                // through the current state.
                it?.setOnClickListener(onClickListener)
            }
            iconPopupList?.forEach {
                it.setOnClickListener(onClickListener)
            }

            // Outside touches arrive through this local broadcast and lead to onReceive. It is
            // registered before state leaves null.
            context.registerLocalReceiver(this, IntentFilter().apply {
                addAction("action.outsideTouch")
            })

            // Set last, so a non-null state means every view, listener and receiver above is in
            // place.
            state = State.Idle
        } else {
            TLog.u(TAG, "start canceled. already started")
        }
    }

    /**
     * Only acts once after a start. The receiver is unregistered before the overlays come off, and
     * a timer still pending afterwards finds state null and does nothing.
     */
    @Synchronized
    fun stop() {
        if (state != null) {
            TLog.u(TAG, "stop")
            context.unregisterLocalReceiver(this)

            listOf(
                leftContainer,
                networkUsageContainer,
                rightContainer,
                batteryStatusContainer
            ).forEach {
                it?.let(::removeFromWindow)
            }

            state = null
        } else {
            TLog.u(TAG, "stop canceled. not started ")
        }
    }

    /**
     * Outside touches count only while XCloud.overlayVisibility is true. Otherwise they are logged
     * and dropped whatever the state, so Idle cannot turn into ShowIcon.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // 밖에서 클릭된 경우, 밖에서 클릭됨 이라고 알려주면서 현재 상태 상태도 알려주자
        if (XCloud.overlayVisibility) {
            state?.onOutSideClicked() ?: run {
                TLog.d(TAG, "outsideClicked, but NOT started")
            }
        } else {
            TLog.d(TAG, "outsideClicked, but ignored")
        }
    }

    /**
     * The panel shows only when the data SIM is ready, mobile data is enabled and neither usage
     * query returned -1. For example, a valid value for today with -1 for the month hides the
     * whole panel.
     */
    private fun updateNetworkUsage() {
        // run makes the context the receiver for the usage and SIM extension calls below.
        context.run {
            networkUsageContainer?.let { container ->
                val todayUsageSize = getMobileDataUsageOfToday()
                val monthlyUsageSize = getMobileDataUsageOfThisMonth()

                val simReady = isDataSimStateReady
                val dataEnabled = SettingData.isMobileDataEnabled(context)
                TLog.d(
                    TAG,
                    "simReady:$simReady mobileData:$dataEnabled today:$todayUsageSize monthly:$monthlyUsageSize"
                )

                if (simReady && dataEnabled && todayUsageSize != -1L && monthlyUsageSize != -1L) {
                    networkUsageContainer?.visibility = View.VISIBLE

                    container.findViewById<TextView>(R.id.tv_usage_today).let { target ->
                        target.setUsageText(todayUsageSize)
                    }

                    container.findViewById<TextView>(R.id.tv_usage_monthly).let { target ->
                        target.setUsageText(monthlyUsageSize)
                    }
                } else {
                    networkUsageContainer?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The charging icon and the remaining-time block are never both visible. While charging, only
     * the icon shows; otherwise the time shows only for a positive prediction.
     */
    private fun updateBatteryStatus() {
        batteryStatusContainer?.let { container ->
            val batteryState = Battery.getState(context)

            container.findViewById<TextView>(R.id.tv_battery_percent).let { view ->
                view.text = context.getPercentageAddedString(batteryState.percent)
            }

            container.findViewById<BatteryGaugeView>(R.id.battery_gauge_view).let { view ->
                view.setPercent(batteryState.percent)
            }

            if (batteryState.isCharging) {
                container.findViewById<ImageView>(R.id.iv_battery_charging).visibility =
                    View.VISIBLE
                container.findViewById<FrameLayout>(R.id.ll_battery_time_container).visibility =
                    View.INVISIBLE
            } else {
                container.findViewById<ImageView>(R.id.iv_battery_charging).visibility =
                    View.INVISIBLE

                val predictionTimeSeconds =
                    GosQueryUtil.getBatteryPredictionSeconds()

                // A zero or negative prediction hides the time block instead of showing 0:00.
                if (predictionTimeSeconds <= 0) {
                    container.findViewById<FrameLayout>(R.id.ll_battery_time_container).visibility =
                        View.INVISIBLE
                } else {
                    container.findViewById<FrameLayout>(R.id.ll_battery_time_container).visibility =
                        View.VISIBLE

                    // Shown as hours and zero-padded minutes, with seconds dropped. For example,
                    // 5430 seconds gives toHours 1 and toMinutes 90, and 90 % 60 is 30, so the
                    // text reads 1:30.
                    val duration = Duration.ofSeconds(predictionTimeSeconds)

                    container.findViewById<TextView>(R.id.tv_battery_time).let { view ->
                        view.text = String.format(
                            "%d:%02d",
                            duration.toHours(),
                            (duration.toMinutes() % 60)
                        )
                    }
                }
            }
        }
    }
}
