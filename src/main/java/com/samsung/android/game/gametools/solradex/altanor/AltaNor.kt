/*
 * Keeps one process-wide object that holds cached display metrics, the last resumed app's info, a
 * status object and the event bus. init() creates it on the application context and get() fetches
 * it. Resume, pause and rotation changes become numbered events on one of two event managers, and
 * the manager is picked again on every access. The display listener refreshes the cached
 * DisplayInfo only while it is marked available. Registering or unregistering the listener marks
 * it stale, so the next displayInfo() call reads the display again. stopApplication clears system
 * settings and alarms, then force-stops this package unless an app is on resume.
 */
package com.samsung.android.game.gametools.solradex.altanor

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.Process
import android.view.ContextThemeWrapper
import android.view.Display
import android.view.Surface
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.getActivityManager
import com.samsung.android.game.gametools.common.extenstions.getDisplayManager
import app.ui.style.getVersionCode
import app.ui.style.getVersionName
import com.samsung.android.game.gametools.common.functions.isLDUDevice
import com.samsung.android.game.gametools.common.functions.isRDUDevice
import com.samsung.android.game.gametools.common.logger.TLog
import app.settings.ActivityLogger
import com.samsung.android.game.gametools.common.utility.DeviceInfo
import com.samsung.android.game.dalrovel.common.utility.FloatingFeature
import com.samsung.android.game.gametools.common.utility.SolteZo
import com.samsung.android.game.gametools.common.utility.GamePad
import com.samsung.android.game.gametools.common.utility.MultiWindow
import com.samsung.android.game.gametools.common.utility.NoAlerts
import com.samsung.android.game.gametools.common.utility.ProcessControl
import com.samsung.android.game.gametools.common.utility.Sep
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventBus
import com.samsung.android.game.gametools.solradex.altanor.manager.AltaNorEventMgr
import com.samsung.android.game.gametools.solradex.altanor.manager.IEventManager
import com.samsung.android.game.gametools.solradex.altanor.manager.XCloudEventMgr
import com.samsung.android.game.gametools.solradex.altanor.model.AppInfo
import com.samsung.android.game.gametools.solradex.altanor.model.DisplayInfo
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorStatus
import com.samsung.android.game.gametools.solradex.altanor.model.XCloud
import com.samsung.android.game.gametools.solradex.altanor.util.DemoSupportUtil
import com.samsung.android.game.gametools.solradex.altanor.util.SuicideAlarm
import com.samsung.android.game.gametools.solradex.service.external.ResumeStatusHolder
import com.samsung.android.game.gametools.solradex.service.internal.IRecordingService
import priority.DnDModeManager
import com.samsung.android.game.gametools.priority.PriorityMode
import java.util.StringJoiner
import sem.ActivityManagerSem
import sem.BuildVersionSem

/**
 * The constructor is private, so the only way to create the object is init().
 */
class AltaNor private constructor(baseContext: Context) : AbstractDalroVel(baseContext) {

    companion object {
        private const val TAG = "AltaNor"

        /**
         * These are the result flags of canStopApplication: 0 allows stopping, and each blocking
         * reason has its own bit, 2 or 4.
         */
        const val CAN_STOP_OK = 0
        const val CANT_STOP_CHECKING_GAME_PAD = 1 shl 1
        const val CANT_STOP_ACTIVITY_ALIVE = 1 shl 2

        private const val IS_UNPACK_EDITION = false

        /**
         * IS_UNPACK_EDITION is fixed at false, so this equals isLDUDevice(), read once when the
         * companion loads.
         */
        val IS_LDU = !IS_UNPACK_EDITION && isLDUDevice()
        val SUPPORT_EDGE_BLOCK = DeviceInfo.EDGE_SCREEN
        val SUPPORT_BIXBY_BLOCK = DeviceInfo.BIXBY_SUPPORT
        val SUPPORT_DOUBLE_SWIPE = DeviceInfo.GESTURE_PROTECTION
        val SUPPORT_RECORDING_BY_FRAMEWORK = DeviceInfo.RECORDING_SUPPORT_BY_FRAMEWORK

        /**
         * The instance init block fills these three, so they hold null, 0 and false until init()
         * has run.
         */
        var VERSION_NAME: String? = null
        @JvmField var VERSION_CODE: Long = 0L
        var isRDU: Boolean = false

        var isGestureKeyEnabledOnGlobal = false
        var isVoiceAssistantEnabled = false
        var gestureDetailType = 0

        @Volatile
        private var instance: AltaNor? = null

        /**
         * Returns the existing instance if there is one; otherwise it builds one on the
         * application context rather than on the given context.
         */
        fun init(context: Context): AltaNor {
            var localInstance = instance
            if (localInstance == null) {
                localInstance = AltaNor(context.applicationContext)
                instance = localInstance
            }
            return localInstance
        }

        /**
         * Throws NullPointerException when called before init(); callers see only the
         * AbstractDalroVel type.
         */
        @JvmStatic
        fun get(): AbstractDalroVel {
            return instance ?: throw NullPointerException("AltaNor instance null")
        }

        /**
         * The reasons are distinct bits, so adding them acts like OR: a result of 6 means GamePad
         * is working and an Activity is alive.
         */
        fun canStopApplication(): Int {
            var ret = CAN_STOP_OK
            if (GamePad.isWorking) {
                TLog.u(TAG, "can't stopApplication : checking GamePad downloadable application")
                ret += CANT_STOP_CHECKING_GAME_PAD
            }
            if (ActivityLogger.activityCount > 0) {
                TLog.u(TAG, "can't stopApplication : Activities are still alive")
                ret += CANT_STOP_ACTIVITY_ALIVE
            }
            return ret
        }

        /**
         * Turns each runtime lock back off; the edge, Bixby and double-swipe locks are touched
         * only on devices that support them.
         */
        @Suppress("DEPRECATION")
        fun clearSystemSettings(context: Context) {
            TLog.o("clearSystemSettings+", Color.RED)
            NoAlerts.setNoAlertsOnRuntime(context, false, null)
            if(SUPPORT_EDGE_BLOCK) {
                SettingData.setEdgePanelLockOnRuntime(context, false)
            }
            if(SUPPORT_BIXBY_BLOCK) {
                SettingData.setBixbyBlockOnRuntime(context, false)
            }
            if(SUPPORT_DOUBLE_SWIPE) {
                SettingData.setDoubleSwipeOnRuntime(context, false)
                SettingData.setShowFloatingIconOnRuntime(context, false)
            }
            SettingData.setAutoBrightnessLockOnRuntime(context, false)
            SettingData.setTouchScreenLockSecureForSSRM(context, false)
            SettingData.setTemperatureControlOnRuntime(context, false)
            val priorityMode: Int = com.samsung.android.game.gametools.common.utility.SettingData.getPriorityMode(context)
            // 2: activated, 1: deactivated, 0: off
            if (priorityMode == 2) {
                TLog.u(TAG, "clearSystemSettings while PRIORITY_MODE_ACTIVATED")
                // DnD is disabled before the mode is recorded as deactivated.
                DnDModeManager.INSTANCE.disable(context)
                com.samsung.android.game.gametools.common.utility.SettingData.setPriorityMode(
                    context,
                    1
                )
            }
            // This tests the value read before the block above, so on an unsupported device a mode
            // of 2 goes to 1 and then to 0.
            if (!PriorityMode.isSupported() && priorityMode != 0) {
                TLog.e(TAG, "PriorityMode unsupported device : set to OFF")
                SettingData.setPriorityMode(context, 0)
            }
            TLog.o("clearSystemSettings-", Color.RED)
        }

    }

    /**
     * Built from the base context during construction, before the init blocks run.
     */
    override val eventBus = AltaNorEventBus(baseContext)
    override var resumePackage: String = ""

    private val themeContext: Context = ContextThemeWrapper(baseContext, R.style.AppTheme)

    /**
     * Cached display metrics: null until the first displayInfo() call, and stale while isAvailable
     * is false.
     */
    private var displayInfo: DisplayInfo? = null
    private val status: AltaNorStatus = AltaNorStatus()

    /**
     * Each manager is created on first use only.
     */
    private val normalEventMgr: AltaNorEventMgr by lazy {
        AltaNorEventMgr(this)
    }
    private val xCloudEventMgr: XCloudEventMgr by lazy {
        XCloudEventMgr(this)
    }

    private var appInfo: AppInfo = AppInfo()
    @Volatile
    override var service: IRecordingService? = null

    /**
     * Re-evaluated on every access, so events go to the cloud-game manager whenever needsXCloudGUI
     * is true at that moment.
     */
    private val eventManager: IEventManager
        get() = if(needsXCloudGUI) {
            xCloudEventMgr
        } else {
            normalEventMgr
        }

    override fun themeContext(): Context = themeContext

    /**
     * A stale cache is refreshed in place and returned. updateDisplayInfo never returns null, so
     * createDisplayInfo runs only when nothing is cached yet.
     */
    override fun displayInfo(): DisplayInfo {
        var info: DisplayInfo?
        displayInfo?.apply {
            info = if (isAvailable) this else updateDisplayInfo(this)
            info?.let { return it }
        }
        return createDisplayInfo()
    }

    override fun appInfo(): AppInfo = appInfo

    override fun status(): AltaNorStatus = status

    override fun eventMgr(): IEventManager = eventManager

    /**
     * The new info is stored before event 1020 is queued, so appInfo() already returns it when the
     * event is added.
     */
    override fun setOnResume(info: AppInfo) {
        print()
        appInfo = info
        eventManager.addEvent(1020)
    }

    override fun setOnPause() {
        eventManager.addEvent(1030)
    }

    /**
     * isProcessImportant is never reset in this class, so the process is marked important at most
     * once; isFinishing also blocks this while stopApplication runs.
     */
    private var isProcessImportant = false
    private var isFinishing = false

    override fun setProcessImportantThisPid() {
        if (isFinishing.not()) {
            if (isProcessImportant.not()) {
                ProcessControl.setProcessImportant(this, Process.myPid(), true)
                isProcessImportant = true
                TLog.u(TAG, "setProcessImportantThisPid")
            } else {
                TLog.u(TAG, "process is already important")
            }
        } else {
            TLog.u(TAG, "setProcessImportantThisPid ignored finishing")
        }
    }

    /**
     * isFinishing is set before any work, so a second call during a stop is only logged.
     */
    override fun stopApplication() {
        val canStop : Boolean = !isFinishing
        if(canStop) {
            isFinishing = true
            TLog.u(TAG, "stopApplication")
            clearSystemSettings(this)
            SuicideAlarm.unregister(this)
            if (IS_LDU || isRDU) {
                DemoSupportUtil.unregisterAlarm(this)
            }
            // This check comes after settings and alarms were already cleared, so those stay
            // cleared. The flag is reset so a later call can try again, and the exception reaches
            // the caller.
            if (ResumeStatusHolder.isOnResume) {
                /**
                 * stopApplication activated when AltaNor is on resume.
                 */
                isFinishing = false
                throw Exception("Stop Application condition failed")
            }

            TLog.u(TAG, "forceStopPackage")
            // A failure while stopping the event bus is swallowed, so the force stop still runs.
            runCatching {
                eventBus.stop()
            }
            ActivityManagerSem.semForceStopPackage(getActivityManager(), packageName)
            isFinishing = false
        } else {
            TLog.e(TAG, "cancel stopApplication : already finishing")
        }
    }

    /**
     * Marks the cache stale so the next displayInfo() reads the display again; display manager
     * errors are logged, not thrown.
     */
    override fun registerDisplayListener(handler: Handler) {
        displayInfo?.let {
            it.isAvailable = false
        }
        runCatching {
            getDisplayManager().registerDisplayListener(displayListener, handler)
        }.onFailure {
            TLog.e(it)
        }
    }

    override fun unregisterDisplayListener() {
        displayInfo?.let {
            it.isAvailable = false
        }
        runCatching {
            getDisplayManager().unregisterDisplayListener(displayListener)
        }.onFailure {
            TLog.e(it)
        }
    }

    /**
     * Runs after the fields above and before identity, which reads the VERSION_NAME and
     * VERSION_CODE set here.
     */
    init {
        VERSION_NAME = getVersionName(this)
        VERSION_CODE = getVersionCode(this)
        isRDU = isRDUDevice(this)
        if(IS_LDU || isRDU) {
            TLog.u(TAG, "IS_LDU || isRDU || IS_UNPACK_EDITION is true!")
            SolteZo.enable(this)
        }
    }

    /**
     * Built once at construction; type looks like [NORMAL, Phone], and sep is empty when Sep is
     * unavailable.
     */
    private var identity: String = "$VERSION_NAME, $VERSION_CODE hardKeyVer.Rio.SEP12.X_OneUI3.0_210428 rpd:${DeviceInfo.RO_PRODUCT_DEVICE_UPPER_CASE} ${type} ${sep}"
    private var deviceFeature: String = deviceFeature()

    /**
     * Placed after identity and deviceFeature so both are initialized when print() reads them.
     */
    init {
        print()
    }

    private val displayListener : DisplayManager.DisplayListener by lazy {
        object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) {
                TLog.u(TAG, "onDisplayAdded $displayId")
            }

            override fun onDisplayChanged(displayId: Int) {
                TLog.u(TAG, "onDisplayChanged $displayId")
                // Only the default display is tracked, and only while the cache is available, so a
                // change after register or unregister waits for the next displayInfo() refresh.
                if ((displayId == Display.DEFAULT_DISPLAY) && (displayInfo?.isAvailable == true)) {
                    displayInfo?.let {
                        val old = it.rotation
                        TLog.u(TAG, "DEFAULT_DISPLAY changed")
                        updateDisplayInfo(it)
                        // Event 2010 is queued only when the rotation differs, not for size or
                        // density changes alone.
                        if (old != it.rotation) {
                            eventManager.addEvent(2010)
                        }
                    }
                }
            }

            override fun onDisplayRemoved(displayId: Int) {
                TLog.u(TAG, "onDisplayRemoved $displayId")
            }
        }
    }

    /**
     * On a device with only Bixby and recording this gives [BIXBY, !edge, !multi, REC, !dex]; with
     * multi-window support the split count is appended to MULTI.
     */
    private fun deviceFeature(): String {
        val df = StringJoiner(", ", "[", "]")
        df.add(if(AltaNor.SUPPORT_BIXBY_BLOCK) "BIXBY" else "!bixby")
        df.add(if(AltaNor.SUPPORT_EDGE_BLOCK) "EDGE" else "!edge")
        df.add(if(MultiWindow.isSupported(this)) ("MULTI" + FloatingFeature.CONFIG_FRAME_SPLIT_COUNT) else "!multi")
        df.add(if(AltaNor.SUPPORT_RECORDING_BY_FRAMEWORK) "REC" else "!rec")
        df.add(if(DeviceInfo.DEX_SUPPORT) "DEX" else "!dex")
        return df.toString()
    }

    private fun createDisplayInfo(): DisplayInfo {
        TLog.u(TAG, "createDisplayInfo")
        val newInfo = updateDisplayInfo(DisplayInfo())
        displayInfo = newInfo
        return newInfo
    }

    /**
     * Synchronized, so the listener and displayInfo() callers never fill a DisplayInfo at the same
     * time. With no display, the size stays 0x0 and the rotation falls back to ROTATION_0.
     */
    @Synchronized
    private fun updateDisplayInfo(info: DisplayInfo): DisplayInfo {
        val display = display
        val displaySize = Point()
        display?.getRealSize(displaySize)
        val dm = resources.displayMetrics

        info.apply {
            width = displaySize.x
            height = displaySize.y
            rotation = display?.rotation ?: Surface.ROTATION_0
            density = dm.density
            densityDPI = dm.densityDpi
            // Called after the raw fields are set and before the info is marked available.
            calcDpRes()
            isAvailable = true
        }
        TLog.o(TAG, info.toString(), Color.BLUE)
        return info
    }

    private fun print() {
        TLog.u(TAG, "$identity $deviceFeature")
    }

    /**
     * True only on a phone (neither tablet nor foldable) while XCloud reports a
     * hardware-controller game started.
     */
    private val needsXCloudGUI: Boolean get() = XCloud.isHWControllerGameStarted() && !DeviceInfo.TABLET && !DeviceInfo.FOLDABLE

    /**
     * Foldable is checked first, so a device flagged as both foldable and tablet reports Foldable.
     */
    private val deviceType: String get() = if(DeviceInfo.FOLDABLE) {
        "Foldable"
    } else if (DeviceInfo.TABLET) {
        "Tablet"
    } else {
        "Phone"
    }

    /**
     * LDU wins over RDU: an RDU tablet gives [RDU, Tablet] and a plain phone gives [NORMAL,
     * Phone].
     */
    private val type: String get() {
        val t = StringJoiner(", ", "[", "]")
        if(IS_LDU) {
            t.add("LDU")
        } else if(isRDU) {
            t.add("RDU")
        } else if(!IS_LDU && !isRDU) {
            t.add("NORMAL")
        }
        t.add(deviceType)
        return t.toString()
    }

    private val sep: String get() {
        return if(Sep.isAvailable()) {
            "[${BuildVersionSem.SEM_INT} ${BuildVersionSem.SEM_PLATFORM_INT} ${Sep.isLite()}]"
        } else ""
    }
}
