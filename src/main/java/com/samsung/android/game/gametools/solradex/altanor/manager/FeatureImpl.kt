/*
 * Applies a game session's feature settings when it starts and undoes them when it ends, keeping
 * the shared AltaNorStatus in step. start() reads each stored setting, pushes it into runtime
 * state through SettingData, NoAlerts and similar helpers, and records what it applied in status.
 * stop() mostly consults those status flags to decide what to revert, so it relies on start having
 * run on the same instance. Some work is deferred or event-driven: the floating shortcut is
 * applied by a delayed runnable on the UI handler, and on foldable devices a local broadcast
 * receiver handles display type changes until stop unregisters it.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.game.gametools.common.extenstions.registerLocalReceiver
import com.samsung.android.game.gametools.common.extenstions.unregisterLocalReceiver
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.monitor.GamePerformanceMonitor
import com.samsung.android.game.gametools.common.recorder.external.ScreenRecorder
import com.samsung.android.game.gametools.common.utility.DeviceInfo
import com.samsung.android.game.gametools.common.utility.DisplayTypeChangeDetector
import com.samsung.android.game.gametools.common.utility.SolteZo
import com.samsung.android.game.gametools.common.utility.GamePlugin
import com.samsung.android.game.gametools.common.utility.NoAlerts
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.UIHandler
import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.altanor.floating.FloatingShortcut
import com.samsung.android.game.gametools.solradex.altanor.floating.KeyLockModule
import com.samsung.android.game.dalrovel.solradex.altanor.floating.PopupWindowPanel
import com.samsung.android.game.dalrovel.solradex.altanor.manager.DoubleSwipeManager
import com.samsung.android.game.gametools.solradex.altanor.model.AppInfo
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorStatus
import com.samsung.android.game.gametools.solradex.altanor.model.XCloud
import com.samsung.android.game.gametools.solradex.altanor.util.AutoScreenTouchLockEventChecker
import com.samsung.android.game.gametools.priority.PriorityMode

/**
 * status and context are captured once at construction and shared by every check and stop method
 * below; both start and stop are open for subclasses.
 */
open class FeatureImpl(val altaNor: AbstractDalroVel) {
    val status: AltaNorStatus = altaNor.status()
    val context: Context = altaNor.themeContext()
    /**
     * A getter, not a stored value, so each access asks altaNor again and can reflect a different
     * app than at construction.
     */
    val appInfo: AppInfo
        get() = altaNor.appInfo()

    /**
     * Created on first use, which is the first startCheckAutoScreenLock with SolteZo enabled, or a
     * stop while the status flag is already set.
     */
    val autoScreenLockChecker: AutoScreenTouchLockEventChecker by lazy {
        AutoScreenTouchLockEventChecker(altaNor)
    }

    /**
     * Lets register and unregister be called repeatedly without double-registering or
     * unregistering a receiver that was never registered.
     */
    private var isDisplayTypeReceiverRegistered = false

    open fun start() {
        if (DeviceInfo.RECORDING_SUPPORT_BY_FRAMEWORK) {
            ScreenRecorder.startObservation(context)
        }
        checkDoubleSwipe()
        // The three checks run when priority mode is unsupported, turned off in settings, or
        // PriorityMode.onResume returns false. The conditions short-circuit left to right, so
        // onResume is called only when the first two checks pass, and if it returns true the
        // checks are skipped.
        if (!PriorityMode.isSupported() || !SettingData.isPriorityMode(context)
            || !PriorityMode.onResume(context)
        ) {
            checkNoAlerts()
            checkEdgeLock()
            checkBixbyBlock()
        }
        if (shouldCheckDisplayTypeChange()) {
            registerDisplayTypeReceiver()
        }
        checkAutoBrightnessLock()
        startCheckAutoScreenLock()
        checkPerformanceControl()
        checkFloatingShortcut()
        checkGamePlugInAvailability()
        checkKeyLock()
    }

    open fun stop() {
        if (DeviceInfo.RECORDING_SUPPORT_BY_FRAMEWORK) {
            ScreenRecorder.stopObservation(context)
        }
        stopDoubleSwipe()
        unregisterDisplayTypeReceiver()
        // The branch follows status.priorityMode rather than repeating the conditions used in
        // start, so it depends on that flag matching what start actually did.
        if (status.priorityMode) {
            PriorityMode.onPause(context)
        } else {
            stopNoAlerts()
            stopEdgeLock()
            stopBixbyBlock()
        }
        stopAutoBrightnessLock()
        stopCheckAutoScreenLock()
        stopPerformanceControl()
        stopFloatingShortcut()
    }

    fun startCheckAutoScreenLock() {
        if (SolteZo.isEnabled(context)) {
            autoScreenLockChecker.start()
        }
    }

    fun stopCheckAutoScreenLock() {
        // Stopping is gated on the status flag, while starting is gated on SolteZo being
        // enabled.
        if (status.isAutoScreenTouchLockOn) {
            autoScreenLockChecker.stop()
        }
    }

    protected fun checkDoubleSwipe() {
        TLog.u(TAG, "checkDoubleSwipe")

        if (AltaNor.SUPPORT_DOUBLE_SWIPE) {
            DoubleSwipeManager.start()
        }
    }

    protected fun stopDoubleSwipe() {
        if (AltaNor.SUPPORT_DOUBLE_SWIPE) {
            DoubleSwipeManager.stop()
        }
    }

    protected fun checkNoAlerts() {
        TLog.u(TAG, "checkNoAlerts")

        // The value goes into status so that stopNoAlerts knows whether there is anything to undo;
        // the analytics event reports 1 for on and 0 for off.
        val noAlert = SettingData.isNoAlertsOn(context)
        NoAlerts.setNoAlertsOnRuntime(context, noAlert, appInfo.packageName)
        status.isNoAlert = noAlert
        SAToolsUtil.sendEventToSA("401", "4012", if (noAlert) 1 else 0.toLong())
    }

    protected fun stopNoAlerts() {
        if (status.isNoAlert) {
            // Turning it off passes no package name, unlike the start path, which passes the
            // current app's package.
            NoAlerts.setNoAlertsOnRuntime(context, false, null)
            status.isNoAlert = false
        }
    }

    protected fun checkEdgeLock() {
        // When the feature is unsupported or the edge panel is disabled, status.isEdgeLock keeps
        // whatever value it already had.
        if (AltaNor.SUPPORT_EDGE_BLOCK && SettingData.isEdgePanelEnabled(context)) {
            TLog.u(TAG, "checkEdgeLock")

            val edgeLock = SettingData.isEdgePanelLockOn(context)
            SettingData.setEdgePanelLockOnRuntime(context, edgeLock)
            status.isEdgeLock = edgeLock
        }
    }

    protected fun stopEdgeLock() {
        if (AltaNor.SUPPORT_EDGE_BLOCK && status.isEdgeLock) {
            SettingData.setEdgePanelLockOnRuntime(context, false)
            status.isEdgeLock = false
        }
    }

    protected fun checkAutoBrightnessLock() {
        TLog.u(TAG, "checkAutoBrightnessLock")
        AutoBrightnessManager.onResume(context)
    }

    protected fun stopAutoBrightnessLock() {
        AutoBrightnessManager.onPause(context)
    }

    protected fun checkBixbyBlock() {
        if (AltaNor.SUPPORT_BIXBY_BLOCK) {
            TLog.u(TAG, "checkBixbyBlock")

            val bixbyBlock = SettingData.isBixbyBlockOn(context)
            SettingData.setBixbyBlockOnRuntime(context, bixbyBlock)
            status.isBixbyBlock = bixbyBlock
        }
    }

    protected fun stopBixbyBlock() {
        if (AltaNor.SUPPORT_BIXBY_BLOCK && status.isBixbyBlock) {
            SettingData.setBixbyBlockOnRuntime(context, false)
            status.isBixbyBlock = false
        }
    }

    protected fun checkPerformanceControl() {

        // isAvailable is read only after checkGOSStatusAndMetaData() has run, and
        // cleanControlState runs before any new setting is applied.
        val monitor = GamePerformanceMonitor
        monitor.checkGOSStatusAndMetaData()
        if (monitor.isAvailable) {
            TLog.u(TAG, "checkPerformanceControl")
            monitor.cleanControlState()
            val controlOn = SettingData.isGBAutoControlOn(context)
            // While XCloud is activating, the method returns before applying the setting, so
            // status.isTemperatureControlOn keeps its earlier value and stopPerformanceControl
            // acts on that.
            if (XCloud.activating) {
                TLog.u(TAG, "ignore PerformanceControl : XCloud")
                return
            }
            SettingData.setTemperatureControlOnRuntime(context, controlOn)
            status.isTemperatureControlOn = controlOn
            // Any Throwable is logged instead of propagating, so a failure here cannot abort the
            // remaining steps of start, such as the floating shortcut and key lock checks.
            try {
                monitor.updateControlStateWithGOS()
            } catch (e: Throwable) {
                TLog.e(e)
            }
        }
    }

    protected fun stopPerformanceControl() {
        if (status.isTemperatureControlOn) {
            SettingData.setTemperatureControlOnRuntime(context, false)
            status.isTemperatureControlOn = false
        }
    }

    protected fun checkFloatingShortcut() {
        TLog.u(TAG, "checkFloatingShortcut : post")
        // The shortcut is not applied right away; the runnable runs after FLOATING_SHORTCUT_DELAY.
        UIHandler.postDelayed(floatingShortCutCheckRunnable, FLOATING_SHORTCUT_DELAY)
    }

    protected fun stopFloatingShortcut() {
        // Removing the pending runnable first keeps a stop that comes inside the delay from having
        // the shortcut refreshed again after hide.
        UIHandler.get().removeCallbacks(floatingShortCutCheckRunnable)
        FloatingShortcut.hide()
    }

    protected fun checkGamePlugInAvailability() {
        GamePlugin.checkGamePlugInAvailability(context)
    }

    private fun checkKeyLock() {
        val isLocked = SettingData.isKeyLocked(context)
        TLog.u(TAG, "checkKeyLock : $isLocked")
        // Only the locked case acts here; an unlocked setting leaves any existing window alone.
        if (isLocked) {
            KeyLockModule.addKeyLockWindow()
        }
    }

    /**
     * Only foldable devices register the receiver; stop always calls unregister, and the
     * registration flag turns that into a no-op elsewhere.
     */
    private fun shouldCheckDisplayTypeChange(): Boolean {
        return DeviceInfo.FOLDABLE
    }

    private fun registerDisplayTypeReceiver() {
        if (!isDisplayTypeReceiverRegistered) {
            TLog.d(TAG, "registerDisplayTypeReceiver")
            context.registerLocalReceiver(displayTypeChangedReceiver, DisplayTypeChangeDetector.getAction())
            isDisplayTypeReceiverRegistered = true
        }
    }

    private fun unregisterDisplayTypeReceiver() {
        if (isDisplayTypeReceiverRegistered) {
            TLog.d(TAG, "unregisterDisplayTypeReceiver")
            context.unregisterLocalReceiver(displayTypeChangedReceiver)
            isDisplayTypeReceiverRegistered = false
        }
    }

    /**
     * Held as a single field so that removeCallbacks in stopFloatingShortcut matches the same
     * object that was posted.
     */
    private val floatingShortCutCheckRunnable = Runnable {
        val hotkey = SettingData.getFloatingShortcutValue(context)
        val fsType = FloatingShortcut.TypeFS.getFSTypeFrom(hotkey)
        TLog.u(TAG, "checkFloatingShortcut type:$fsType hotkey:$hotkey")
        FloatingShortcut.setFloatingShortcutType(fsType)
        FloatingShortcut.refresh(status, true)
    }

    /**
     * onReceive ignores its own context parameter and works through the event dispatcher's
     * context. It refreshes navigation bar icons only when the hot key setting equals 4, then
     * always hides the main view and dismisses any open popup window.
     */
    private val displayTypeChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val eventDispatcher = AltaNor.get().eventMgr()
            TLog.u(TAG, "onReceive")
            if (SettingData.getHotKey(eventDispatcher.context) == 4) {
                eventDispatcher.refreshNavigationBarIcons(true)
            }
            eventDispatcher.mainView.hide()
            PopupWindowPanel.window?.dismiss()
        }
    }

    companion object {
        const val TAG = "FeatureImpl"
        /**
         * The delay passed to UIHandler.postDelayed before the floating shortcut runnable runs.
         */
        const val FLOATING_SHORTCUT_DELAY: Long = 600
    }
}
