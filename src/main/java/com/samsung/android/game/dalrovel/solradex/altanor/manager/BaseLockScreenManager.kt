/*
 * Manages a lock-screen overlay: it reacts to battery, clock, locale and time-zone broadcasts and
 * to display-change events, and caps the frame rate while it is active. Frame-rate capping goes
 * through GOS and, on OS 14 and later, also through a low-refresh-rate token kept in
 * RefreshRateTokenHolder until unlockFPS releases it. All delayed work is posted to one
 * main-looper Handler, so teardown and display changes clear that handler before posting anything
 * new. The state value gates behavior: most handlers act only when it is 2, and doBeforeUnlock
 * sets it to 3 while tearing down, then to 0. Subclasses supply the layer title, the background
 * alpha and can override the FPS lock.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.manager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.display.IDisplayManager
import android.os.BatteryManager
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout

import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil

import core.BatteryInfo
import app.boost.EventPublisher
import app.boost.EventSubscriber
import core.FeatureFlags
import core.GameSettings
import core.LayerManager
import core.LayerParams
import core.LayerParamsBuilder
import core.OsVersion
import core.PreferenceHelper
import core.RefreshRateTokenHolder
import core.ScreenLockHelper
import core.ServiceManagerReflection

import debuglog.DebugLog

import altanor.AltaNor
import altanor.IAltaNor

import gos.isGosAvailable

import layer.RootLayout

import lockscreen.DisplayTypeChangedReceiver

import logformat.LogHelper

import app.log.GameLog

import app.navigationbar.NotificationHelper

import provider.DreamToolsProvider

import system.LocaleUtil
import system.ReceiverUtil

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

abstract class BaseLockScreenManager : BroadcastReceiver(), EventSubscriber {
    /**
     * Taken from the runtime class, so a subclass such as LockScreenManager logs under its own
     * name.
     */
    val TAG: String = javaClass.simpleName

    /**
     * Casts to AltaNor, so DreamToolsProvider must return that concrete type or the first access
     * throws ClassCastException.
     */
    val context: Context by lazy { (altaNor as AltaNor).context }

    private val altaNor: IAltaNor by lazy {
        DreamToolsProvider.getAltaNor()
    }

    /**
     * Built on first use and reads layerTitle at that moment, so a subclass's layerTitle must
     * already be set; "flags or 0x80" keeps whatever flags the builder already had.
     */
    private val layoutParams by lazy {
        LayerParams(
            LayerParamsBuilder().apply {
                title = layerTitle
                setMatchParent()
                type = 2431
                flags = flags or 0x80
                gravity = 51
                addExtraFlags(196608)
            }
        ).apply { setFitInsetsTypes(0) }
    }
    /**
     * Every runnable and GOS end action here shares this main-thread handler, so
     * removeCallbacksAndMessages(null) on it cancels all pending lock-screen work at once.
     */
    private val lockHandler = Handler(Looper.getMainLooper())
    /**
     * Read as 2 by the active-state checks; doBeforeUnlock writes 3 during teardown and 0 when
     * done.
     */
    private var _state = 0
    private val defaultLayerTitle: CharSequence = TAG
    abstract val layerTitle: CharSequence
    /**
     * Built during construction, so DreamToolsProvider must already supply altaNor. Marked
     * ongoing and not auto-cancel, so tapping does not dismiss it.
     */
    private val notification: Notification = NotificationHelper(context, false).let { helper ->
        helper.applyDefaults()
        val text = context.getString(R.string.screen_off_memo)
        helper.builder.setContentTitle(text)
        helper.builder.setAutoCancel(false)
        helper.builder.setOngoing(true)
        helper.build()
    }
    abstract val lockScreenAlpha: Float
    private val displayTypeChangedReceiver by lazy {
        DisplayTypeChangedReceiver(this)
    }
    private val hideSubLayoutRunnable: () -> Unit = {
        setLockerLayoutAlphaAndVisibility(0f, View.VISIBLE)
        lockFPS()
    }
    /**
     * Restores the unselected look and re-arms the FPS cap after 150 ms instead of the default
     * 3000 ms.
     */
    private var cancelLockerActionDownRunnable: Runnable = Runnable {
        GameLog.infoWithTag(TAG, "cancelLockerActionDownRunnable")
        animateWhiteCircle(false)
        setLockerLayoutAlphaAndVisibility(1f, View.INVISIBLE)
        isLockerSelected = false
        _backgroundView?.alpha = lockScreenAlpha
        reserveFPSLock(150L)
    }
    /**
     * Held in a field so reserveFPSLock posts it and cancelFPSLockReservation targets it.
     */
    private var lockFPSRunnable: () -> Unit = {
        lockFPS()
    }
    /**
     * Acts only when the locker is not selected and the description items were last animated in;
     * it then dims the background, re-caps FPS and fades the items out.
     */
    private var descriptionRunnable: () -> Unit = {
        if (!isLockerSelected && animatorVisibility) {
            _backgroundView?.alpha = lockScreenAlpha
            setLockerLayoutAlphaAndVisibility(0f, View.VISIBLE)
            lockFPS()
            animateDescriptionItems(false)
        }
    }

    private var isLockerSelected = false

    private var _mainLayoutDescriptionItems: Sequence<View>? = null
    private var _backgroundView: FrameLayout? = null
    private var _rootView: RootLayout? = null
    private var animatorVisibility = false
    private var withEndAction: Runnable? = null

    private var timeFormatString: String? = null
    private var dateFormatString: String? = null
    private var timeFormat: SimpleDateFormat? = null
    private var currentLocale: Locale? = null

    private var batteryPercent = 0
    private var prevBatteryPercent = 0

    /**
     * Every write is logged, which traces the 3 then 0 sequence of doBeforeUnlock.
     */
    private var state: Int
        get() {
            return _state
        }
        set(newState) {
            GameLog.debugWithTag(TAG, "setState : $newState")
            _state = newState
        }

    /**
     * Cancels any running animation on each item before starting a new one, so fades never
     * overlap. A fade-in makes the view visible at its start so the alpha ramp can be seen; a
     * fade-out hides it only at its end, and INVISIBLE keeps its layout space.
     */
    private fun animateDescriptionItems(show: Boolean) {
        _mainLayoutDescriptionItems?.forEach {
            it.animate().cancel()
            animatorVisibility = show

            if (show) {
                it.animate()?.alpha(1f)?.setDuration(150L)
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            it.visibility = View.VISIBLE
                        }
                    })
            } else {
                it.animate()?.alpha(0f)?.setDuration(150L)
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            it.visibility = View.INVISIBLE
                        }
                    })
            }
        }
    }

    private fun animateWhiteCircle(show: Boolean) {
    }

    private fun cancelFPSLockReservation() {
        GameLog.infoWithTag(TAG, "cancelFPSLockReservation")
        lockHandler.removeCallbacks(lockFPSRunnable)
    }

    /**
     * Percent is level * 100 / scale in integer math, e.g. level 57 with scale 200 gives 28. A
     * missing level gives 0 and a missing scale defaults to 100. A null intent, or a scale of 0
     * that divides by zero, is logged and yields 0. Charging state and charger type go into
     * BatteryInfo, but only its percent is returned.
     */
    private fun getBatteryPercentFromIntent(intent: Intent?): Int {
        return try {
            if (intent == null) {
                throw IllegalStateException("failed to get battery status")
            } else {
                val percent =
                    intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(
                        BatteryManager.EXTRA_SCALE, 100
                    )
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                val isCharging =
                    status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                val chargerType = intent.getIntExtra("charger_type", -1)
                BatteryInfo(percent, chargerType, isCharging).percent
            }
        } catch (throwable: Throwable) {
            GameLog.logThrowable(throwable)
            0
        }
    }

    /**
     * Defaults to 3000 ms, the delay onDisplayChanged relies on.
     */
    private fun reserveFPSLock(delay: Long = 3000L) {
        GameLog.infoWithTag(TAG, "reserveFPSLock")
        lockHandler.postDelayed(lockFPSRunnable, delay)
    }

    /**
     * Compares the current locale with currentLocale and clears both cached format strings only
     * when they differ.
     */
    private fun resetClockFormatLocale() {
        GameLog.debugWithTag(TAG, "resetClockFormatLocale")
        val newLocale = LocaleUtil.getCurrentLocale(context)
        GameLog.debugWithTag(
            TAG, "locale: ${currentLocale?.toLanguageTag()} newLocale: ${newLocale.toLanguageTag()}"
        )
        if (currentLocale != newLocale) {
            timeFormatString = ""
            dateFormatString = ""
        }
    }

    private fun resetLayoutPosition(rotation: Int) {
    }

    /**
     * Only acts on MSF flip devices and only while user sensitivity is off. Passing true forces
     * the edge touch lock on, and passing false restores the user's saved preference, which
     * defaults to false.
     */
    private fun setEdgeLock(bool: Boolean) {
        if (!AltaNor.isMSFFlip) return

        if (!(altaNor as AltaNor).preferenceManager.isUserSensitivityEnabled) {
            if (bool) GameSettings.setEdgeTouchLock(context, true) else GameSettings.setEdgeTouchLock(
                context, PreferenceHelper.getBoolean(context, "pref_setting_edge_touch_lock_on", false)
            )
        }
    }

    private fun setLockerLayoutAlpha(alpha: Float) {
    }

    private fun setLockerLayoutAlphaAndVisibility(alpha: Float, visibility: Int) {
        setLockerLayoutAlpha(alpha)
        setLockerLayoutVisibility(visibility)
    }

    private fun setLockerLayoutVisibility(visibility: Int) {
    }

    /**
     * Cancels any pending reservation first, so a delayed lock cannot cap the rate again after
     * unlocking. It then asks GOS for maximum FPS and releases and clears the refresh-rate token;
     * a release failure is only logged.
     */
    private fun unlockFPS() {
        cancelFPSLockReservation()
        val packageManager = context.packageManager
        if (packageManager.isGosAvailable()) {
            unlockFPSWithGOS()
        } else {
            GameLog.warnWithTag(TAG, "GOS is unavailable")
        }
        try {
            RefreshRateTokenHolder.token?.release()
            RefreshRateTokenHolder.token = null
        } catch (throwable: Throwable) {
            GameLog.logThrowable(throwable)
        }
    }

    /**
     * Hands lockHandler to the GOS binding and sets maximum FPS in the end action, logging the
     * result.
     */
    private fun unlockFPSWithGOS() {
        GosQueryUtil.bindWithEndAction(context, lockHandler) {
            GosQueryUtil.setFPSMax()
                .let { DebugLog.logResult("unlockFPSWithGOS:", TAG, it) }
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, so the failure is logged and
     * teardown carries on.
     */
    private fun unregisterReceiver(context: Context) {
        GameLog.infoWithTag(TAG, "unregisterReceiver")
        runCatching {
            context.unregisterReceiver(this)
        }.onFailure {
            GameLog.logThrowable(it)
        }
    }

    /**
     * Ignored unless the state is 2 and the value actually changed; the old value is kept in
     * prevBatteryPercent.
     */
    private fun updateBattery(percent: Int) {
        if (state == 2 && batteryPercent != percent) {
            GameLog.debugWithTag(TAG, "updateBattery")
            prevBatteryPercent = batteryPercent
            batteryPercent = percent
            updateBatteryTextIfVisible()
        }
    }

    private fun updateBatteryTextIfVisible() {
        GameLog.debugWithTag(TAG, "updateBatteryTextIfVisible ignored")
    }

    private fun updateClockTextIfVisible() {
        GameLog.debugWithTag(TAG, "updateClockTextIfVisible ignored")
    }

    /**
     * Applies the zone to the existing formatter, if any, and clears the cached date string so it
     * is rebuilt.
     */
    private fun updateTimeZone(timezone: String) {
        LogHelper.logWithValue("updateCalendarTimeZone:", timezone, TAG)
        timeFormat?.timeZone = TimeZone.getTimeZone(timezone)
        dateFormatString = ""
    }

    open fun cancelAnimations() {}

    open fun doBeforeUnlock() {
        // Set first so isFPSControlAcceptableState, updateBattery and subscribe stop treating the
        // screen as active during teardown.
        state = 3
        GameLog.infoWithTag(TAG, "doBeforeUnlock")
        // Drops every pending runnable, including a reserved FPS lock, before the rate is
        // unlocked.
        lockHandler.removeCallbacksAndMessages(null)
        unlockFPS()
        Settings.Secure.putInt(context.contentResolver, "game_touchscreen_lock", 0)
        (altaNor as AltaNor).eventPublisher.removeSubscriber(this)
        // A failure here skips the remaining release steps in this block, but the state still
        // returns to 0 below.
        runCatching {
            ScreenLockHelper.release(context)
            setEdgeLock(false)
            cancelAnimations()
            unregisterReceiver(context)
            if (FeatureFlags.supportsDisplayTypeChange) ReceiverUtil.unregister(context, displayTypeChangedReceiver)
            _rootView?.let { LayerManager.instance.removeLayer(it) }
        }.onFailure {
            GameLog.logThrowable(it)
        }
        lockHandler.post {
            val solteZoService = (altaNor as AltaNor).altaNorService
        }
        // With state 0, the next 5010 event makes subscribe drop this subscriber.
        state = 0
    }

    /**
     * Puts the layout back in its idle form for the current orientation: locker unselected,
     * background at lockScreenAlpha, description items hidden.
     */
    open fun initialize() {
        GameLog.infoWithTag(TAG, "initialize")
        resetLayoutPosition((altaNor as AltaNor).orientationMonitor.currentOrientation)
        isLockerSelected = false
        setLockerLayoutAlphaAndVisibility(0f, View.VISIBLE)
        _backgroundView?.alpha = lockScreenAlpha
        _mainLayoutDescriptionItems?.forEach { it.visibility = View.INVISIBLE }
    }

    open fun isFPSControlAcceptableState(): Boolean {
        synchronized(this) {
            return try {
                state == 2
            } catch (throwable: Throwable) {
                GameLog.logThrowable(throwable)
                false
            }
        }
    }

    /**
     * Asks GOS for a fixed 15 FPS. On OS 14 and later it also looks up the "display" binder by
     * reflection and stores a low-refresh-rate token. If no binder is found, asInterface returns
     * null and no token is taken; any failure is only logged.
     */
    open fun lockFPS() {
        val packageManager = context.packageManager
        if (packageManager.isGosAvailable()) {
            lockFPSWIthGOS()
        } else {
            GameLog.warnWithTag(TAG, "GOS is unavailable")
        }
        try {
            if (OsVersion.instance.isAtLeast("14")) {
                // Look up the display service binder through ServiceManager by reflection
                var binder: IBinder? = null
                try {
                    val getService = ServiceManagerReflection.getServiceMethod.value
                    val serviceManager = ServiceManagerReflection.serviceManagerClass.value
                    val service = getService.invoke(serviceManager, "display")
                    if (service is IBinder) {
                        binder = service
                    }
                } catch (throwable: Throwable) {
                    GameLog.logThrowable(throwable)
                }
                val displayManager = IDisplayManager.Stub.asInterface(binder)
                if (displayManager != null) {
                    RefreshRateTokenHolder.token =
                        displayManager.acquireLowRefreshRateToken(Binder(), "[GB]tokenTag")
                }
            }
        } catch (throwable: Throwable) {
            GameLog.logThrowable(throwable)
        }
    }

    private fun lockFPSWIthGOS() {
        GosQueryUtil.bindWithEndAction(context, lockHandler) {
            GosQueryUtil.setFPSFixed(15)
                .let { DebugLog.logResult("lockFPSWIthGOS:", TAG, it) }
        }
    }

    /**
     * Clears pending work, lifts the cap, resets the layout, then re-caps after 3000 ms, so a
     * display change briefly runs at full rate.
     */
    @Synchronized
    open fun onDisplayChanged() {
        GameLog.infoWithTag(TAG, "onDisplayChanged")
        lockHandler.removeCallbacksAndMessages(null)
        cancelAnimations()
        unlockFPS()
        initialize()
        reserveFPSLock()
    }

    /**
     * Intents with a null action are ignored, and battery changes update the percent. Every other
     * action counts as a clock update: a locale or configuration change resets the formats, and a
     * time-zone change applies the "time-zone" extra. The calendar is then moved to now. Any
     * exception is logged and never escapes the receiver.
     */
    override fun onReceive(context: Context, intent: Intent) {
        runCatching {
            when (val action = intent.action) {
                null -> {}

                Intent.ACTION_BATTERY_CHANGED -> {
                    GameLog.debugWithTag(TAG, "Battery update on lock screen")
                    updateBattery(getBatteryPercentFromIntent(intent))
                }

                else -> {
                    GameLog.debugWithTag(TAG, "Clock update on lock screen: " + action)
                    when (action) {
                        Intent.ACTION_LOCALE_CHANGED, Intent.ACTION_CONFIGURATION_CHANGED -> {
                            resetClockFormatLocale()
                        }

                        Intent.ACTION_TIMEZONE_CHANGED -> {
                            intent.getStringExtra("time-zone")?.let { tz -> updateTimeZone(tz) }
                        }
                    }

                    timeFormat?.calendar?.timeInMillis = System.currentTimeMillis()
                    updateClockTextIfVisible()
                }
            }
        }.onFailure {
            GameLog.logThrowable(it)
        }
    }

    /**
     * Only event 5010 is handled: in state 0 this subscriber removes itself, in state 2 the layout
     * and FPS cap are reset, and other states ignore it.
     */
    override fun subscribe(publisher: EventPublisher, eventObject: Any) {
        if (eventObject == 5010) {
            when (state) {
                0 -> {
                    publisher.removeSubscriber(this)
                }

                2 -> {
                    onDisplayChanged()
                }

                else -> {}
            }
        }
    }

    /**
     * Tears down only from state 2, then drops any pending end action so nothing runs after
     * unlocking.
     */
    @Synchronized
    fun unlockWithNoAction() {
        if (state == 2) {
            GameLog.infoWithTag(TAG, "unlockWithNoAction")
            doBeforeUnlock()
            withEndAction = null
        } else {
            GameLog.infoWithTag(TAG, "unlockWithNoAction : ignored")
        }
    }

    companion object {
        private val vibrateIndexUnlock: Int? by lazy {
            try {
                HapticFeedbackConstants.semGetVibrationIndex(41)
            } catch (exception: Exception) {
                GameLog.logThrowable(exception)
                null
            }
        }
        private val LOCK_SCREEN_COLOR = Color.rgb(0, 0, 0)
    }
}
