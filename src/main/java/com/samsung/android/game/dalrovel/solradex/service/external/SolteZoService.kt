/*
 * Starts and stops a game session in response to intents. dispatchIntent reads the type, user id,
 * package and cloud-mode extras. It routes them to handleAction for start, stop or
 * pause-reconfirm, or to handleXCloudActivation for cloud-game resume and stop. startSolteZo sets
 * the AppInfoDefaults pauseHandling flag and rolls the IdentifiedPackageLogger package history. It
 * then either arms xcloud tracking or launches the companion services, receivers and entry-point
 * notification. stopSolteZo undoes that work, using the shared flags in AppInfoDefaults,
 * RuntimeState, the notification helper and the two registration booleans to decide what to undo.
 * onCreate and onDestroy bracket all of this by publishing the service on the shared context and
 * registering its event handler.
 */
package com.samsung.android.game.dalrovel.solradex.service.external

import app.action.ActionSender
import app.boost.GameManagerUtil
import app.boost.GamePadListener
import app.boost.GameSettingsUtil
import app.boost.InstalledPackageFinder
import app.boost.InstantPauseSender
import app.boost.MainThread
import app.boost.ServiceCallback
import app.boost.SharedPrefs
import app.boost.ToastCoroutine
import app.tasks.NotificationBuilder
import app.constants2.EventKeys
import com.samsung.android.game.dalrovel.common.constant.GAME_TOOLS_AN_HOUR_MS
import app.device.DeviceEnvironments
import app.device.EventHandler
import app.device.FeatureFlags
import app.device.DalroVelContext
import app.device.GuiFeatures
import app.device.RemoteRepository
import app.altanor.ContextBase
import app.altanor.AltaNorContext
import app.bridavio.event.EventIds
import app.bridavio.event.BridaVioEventManager
import app.dalrovel.flow.ActionContinuation
import app.log.GameLog
import android.util.Log
import app.navigationbar.NotificationHelper
import packages.PackageUtil
import app.performance.settings.RunningAppState
import priority.PriorityModeController
import app.border.SuspendRoutine
import app.appinfo.AppInfoDefaults
import app.settings.FeatureStore
import app.settings.PerformanceLoadMonitor
import app.state3.RuntimeState
import app.ignite.panel.MultiSupplier
import com.samsung.android.game.dalrovel.common.extenstions.alarmManager
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager
import app.ui.style.isCoverDisplay
import app.pellelor.AppTaskCoroutine
import app.soltezo.feature.GameCycleUpdater
import app.soltezo.feature.IdentifiedPackageLogger
import app.soltezo.feature.IdentifiedPackageLogger.currentPackage
import app.soltezo.feature.IdentifiedPackageLogger.endTime
import app.soltezo.feature.IdentifiedPackageLogger.identifiedPackage
import app.soltezo.feature.IdentifiedPackageLogger.lastPackage
import app.soltezo.feature.IdentifiedPackageLogger.logIdentifiedPackage
import app.soltezo.feature.IdentifiedPackageLogger.startTime
import app.soltezo.feature.IdentifiedPackageLogger.timestamp
import app.soltezo.feature.IdentifiedPackageLogger.victimPackage
import app.melnevo.ControlPanelLambda
import app.perf.EventReceiver
import app.util.ContextUtils
import com.samsung.android.game.dalrovel.solradex.service.internal.AlarmIntentService
import com.samsung.android.game.dalrovel.solradex.service.internal.BigDataService
import com.samsung.android.game.dalrovel.solradex.service.internal.ExternalRequestHandleService
import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService
import com.samsung.android.game.dalrovel.solradex.service.internal.PeriodicTaskService
import androidx.lifecycle.lifecycleScope
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray

public class SolteZoService : Hilt_SolteZoService(true) {
    /**
     * These lateinit fields must be assigned before onCreate runs, because onCreate already reads
     * configurationChangeDetectors and eventManager. Reading one unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventManager: BridaVioEventManager
    lateinit var hpContext: DalroVelContext
    lateinit var hpStatus: GuiFeatures
    lateinit var devEnv: DeviceEnvironments
    lateinit var configurationChangeDetectors: ServiceCallback
    lateinit var unusedTracker: FeatureStore
    lateinit var notificationHelper: NotificationHelper
    lateinit var perfLoadMonitor: PerformanceLoadMonitor
    lateinit var remoteRepo: RemoteRepository

    /**
     * Holds jobs that must not outlive a session. Only the non-cloud branch of startSolteZo adds
     * one here, and stopSolteZo cancels and clears the whole list.
     */
    private val pendingJobs: MutableList<Job> = mutableListOf()
    /**
     * Built once on first access from MultiSupplier(22). onCreate and onDestroy cast it again to
     * AltaNorContext to set and clear its solteZo reference, so the supplier must yield an
     * AltaNorContext or those casts throw.
     */
    val lazyState: ContextBase by lazy { MultiSupplier(22).invoke() as ContextBase }
    /**
     * True only between the hpReceiver registration in startSolteZo and its unregistration in
     * stopSolteZo. A stop without a matching non-cloud start therefore skips the unregister call.
     */
    private var registered: Boolean = false
    /**
     * Same guard as registered, but for routineReceiver.
     */
    private var bRoutineReceiversRegistered: Boolean = false
    /**
     * Registered in onCreate for the system broadcasts listed there, for the whole life of the
     * service rather than per session.
     */
    val broadcastReceiver = ServiceReceiver(this, 1)
    /**
     * Subscribed in onCreate and unsubscribed in onDestroy with the same two event ids, so both
     * calls must change together.
     */
    val eventHandler = EventHandler(3, this)
    val hpReceiver = EventReceiver(1)
    /**
     * Registered only for the three routine actions in the non-cloud start branch.
     */
    val routineReceiver = ServiceReceiver(this, 2)

    companion object {
        // Read by MultiSupplier kind 22 only to load this class.
        const val STATE = 0

        // Only reached from dispatchIntent, and only when RuntimeState.activating is already true.
        // Type 0 is a resume and type 1 is a stop; any other type does nothing.
        @JvmStatic
        fun handleXCloudActivation(type: Int, mode: Int) {
            when (type) {
                0 -> {
                    // A resume counts only once per cloud session. With activating=true and
                    // gameStarted=false it proceeds; a second resume finds gameStarted=true and is
                    // logged and dropped.
                    if (!RuntimeState.activating || RuntimeState.gameStarted) {
                        GameLog.debugWithTag("SolteZoService", "ignore xcloud resume activating:" +
                                RuntimeState.activating +
                                " isGameStarted:" +
                                RuntimeState.gameStarted)
                        return
                    }
                    RuntimeState.gameStarted = true
                    RuntimeState.mode = mode
                    // Event 1010 is the same event the non-cloud start branch adds, so a cloud
                    // game registers its start here instead of in startSolteZo.
                    AltaNorContext.instance!!.getEventMgr().addEvent(1010)
                    Log.d("SAToolsUtil", "strScreenID = 600, strEventID = 6000, strDetail = " + arrayOf<String>().joinToString())
                }
                // A stop only clears isGameStarted. isActivating stays set until stopSolteZo
                // runs its xcloud cleanup.
                1 -> {
                    AltaNorContext.instance!!.getEventMgr().addEvent(1030)
                    RuntimeState.gameStarted = false
                    return
                }
                else -> return
            }
        }

        // Decides whether a pause-reconfirm arrived while a session is still open. If so, it
        // forces a pause with InstantPauseSender.
        @JvmStatic
        fun handlePauseEvent(ctx: Context) {
            var hasAlarm = false
            try {
                val intent = Intent(ctx, AlarmIntentService::class.java).apply {
                    action = "ACTION_SMILE"
                }
                // A non-null PendingIntent for ACTION_SMILE is taken as proof that the alarm
                // exists. Any exception leaves hasAlarm false.
                hasAlarm = (PendingIntent.getService(ctx, 0, intent, 0x24000000) != null).also {
                    GameLog.infoWithTagDirect("AlarmIntentService", "hasAlarm : ACTION_SMILE : $it")
                }
            } catch (e: Exception) {
                GameLog.errorWithThrowable("AlarmIntentService", e)
            }
            val launchDefaults = AppInfoDefaults
            // Three outcomes: alarm present with no open session is logged as normal; an open
            // session sends an instant pause whether or not the alarm exists; no alarm and no open
            // session does nothing.
            if (hasAlarm && !launchDefaults.isPauseHandling()) {
                GameLog.infoWithTagDirect("SolteZoService", "PAUSE-reconfirm event ignored: normal")
            } else if (launchDefaults.isPauseHandling()) {
                GameLog.errorWithTag("SolteZoService", "PAUSE did not come until PAUSE-reconfirm event.")
                InstantPauseSender.sendInstantPause(ctx)
            }
        }
    }

    /**
     * Entry point for non-cloud intents. A package equal to the kill-self key is treated as a
     * pause-reconfirm regardless of type; otherwise type 0 starts, type 1 stops, and other types
     * are ignored.
     */
    fun handleAction(service: Context, type: Int, pkgName: String, triggeredUserId: Int) {
        try {
            if (pkgName == EventKeys.killSelfKey.value as String) {
                handlePauseEvent(service)
                return
            }
            if (type == 0) {
                // An unsupported device returns before any state is touched, so pauseHandling
                // stays false and a later start can still proceed.
                if (!isSupportedDevice(service)) {
                    GameLog.errorWithTag("SolteZoService", "skip onHandleIntent")
                    return
                }
                startSolteZo(triggeredUserId, service, pkgName)
                // Kind 0 of ServiceActionCoroutine runs after startSolteZo returns. stopSolteZo
                // launches kind 1 of the same class.
                CoroutineScope(Dispatchers.IO).launch(block = ServiceActionCoroutine(this, null, 0))
                return
            }
            if (type == 1) {
                stopSolteZo(service)
            }
        } catch (e: RuntimeException) {
            GameLog.errorWithThrowable("SolteZoService", e)
            try {
                AltaNorContext.instance!!.stopApplication()
            } catch (inner: Exception) {
                GameLog.errorWithThrowable("SolteZoService", inner)
            }
        }
    }

    /**
     * Runs its checks in a fixed order and returns false at the first one that fails, logging the
     * reason. The order matters only for which reason gets logged.
     */
    fun isSupportedDevice(ctx: Context): Boolean {
        if (!hpContext.options.isAvailable) {
            GameLog.errorWithTag("SolteZoService", "SEP unavailable")
            return false
        }

        val platform = hpContext.options
        // Only SEP platform versions 17 and 16 pass; any other value, higher or lower, is
        // rejected.
        if (!platform.isSepVersion("17") && !platform.isSepVersion("16")) {
            GameLog.errorWithTag("SolteZoService", "Not supported SE API : ${sem.BuildVersionSem.SEM_PLATFORM_INT}")
            return false
        }

        val pm: android.content.pm.PackageManager = ctx.packageManager
        if (PackageUtil.getDefaultLauncher(pm) == "com.sec.android.app.kidshome") {
            GameLog.errorWithTag("SolteZoService", "Ignoring kids mode")
            return false
        }

        // The value is cast to Boolean unchecked, so a non-Boolean or null value throws. That
        // exception reaches handleAction's RuntimeException handler.
        if (devEnv.multiDisplayState.value as Boolean) {
            GameLog.errorWithTag("SolteZoService", "Ignoring DEX mode(since Baklava)")
            return false
        }

        if (!devEnv.appSettings.hasFeatureString) {
            GameLog.errorWithTag("SolteZoService", "Not supported on Hardware Key model.")
            return false
        }

        // A missing setting reads as 0 and passes; only the exact value 1 rejects.
        val isConnected = Settings.System.getInt(ctx.contentResolver, "ltw_smartview_connected", 0)
        Log.d("LinkToWindowObserver", "isConnected: " + isConnected)
        if (isConnected == 1) {
            GameLog.errorWithTag("SolteZoService", "Link to Window is CONNECTED")
            return false
        }

        // A cover display alone is allowed; it is rejected only when the large-cover flag is also
        // true.
        if (isCoverDisplay(ctx)) {
            val isLargeCover = FeatureFlags.isLargeCoverScreen.value as Boolean
            if (isLargeCover) {
                GameLog.errorWithTag("SolteZoService", "Running in large cover screen of flip device.")
                return false
            }
        }

        return true
    }

    /**
     * Posts the ongoing tap-to-open notification, but only when navigation-bar gestures hide the
     * bar and the helper reports entry-point notifications as enabled.
     */
    fun notifySolteZoEntryPoint() {
        val isGestureEnabled = devEnv.navigationBarGestureHidden.value as Boolean
        Log.d("SolteZoService", "notifySolteZoEntryPoint: isGestureEnabled?: " + isGestureEnabled)

        if (isGestureEnabled && notificationHelper.isEntryPointNotification()) {
            val helper = notificationHelper
            val helperContext = helper.context
            // The tap-to-open notification is posted at most once until stopSolteZo cancels
            // it, which also resets this flag.
            if (!helper.enabled) {
                val builder = NotificationBuilder(helperContext, false)
                val compat = builder.compatBuilder
                builder.applyDefaultStyle()
                val text = helperContext.getString(2132017311)
                builder.setText(text)
                compat.setContentIntent(builder.createClickIntent("CLICK_NOTIFICATION_GESTURE_KEY"))
                compat.setShowWhen(false)
                compat.setAutoCancel(false)
                compat.setOngoing(true)
                // The id passed to notify must match the one stopSolteZo passes to cancel, or the
                // ongoing notification would stay after the session ends.
                helperContext.notificationManager?.notify(2131362614, builder.build())
                GameLog.infoWithTagDirect("NotificationHelper", "notifyTapToOpenSolteZoNotification:")
                helper.enabled = true
                // The gesture notice toast is shown only once
                if (!helper.gestureToastShown) {
                    CoroutineScope(Dispatchers.Main).launch { ToastCoroutine(0, helper.owner, 2132017370, 1)(this) }
                    helper.gestureToastShown = true
                    // Persisting the flag keeps the toast from returning after the process
                    // restarts, not just within this helper's lifetime.
                    helper.prefs.putSharedPrefsBoolean("key_gesture_notice_toast_once", true)
                }
            }
        }
    }

    /**
     * Tears down everything startSolteZo set up. Each step checks its own flag, so it is safe to
     * call after a cloud start, a non-cloud start, or no start.
     */
    fun stopSolteZo(context: Context) {
        // Launched before cleanup and not awaited, so it runs concurrently with the synchronous
        // steps below.
        CoroutineScope(Dispatchers.IO).launch(block = ServiceActionCoroutine(this, null, 1))
        lifecycleScope.launch(Dispatchers.Main, block = ServiceUpdateCoroutine(this, null, 0))

        // Step 3: cancel tracked jobs
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()

        // Step 4: reset pause handling flag
        synchronized(AppInfoDefaults) {
            // Clearing this is what lets the next startSolteZo get past its early return, and it
            // turns handlePauseEvent's next reconfirm into a no-op.
            AppInfoDefaults.pauseHandling = false
        }

        // Step 5: log foreground package info
        val foregroundPackage = GameManagerUtil.getForegroundAppName()
        // Together with timestamp, this is read by the next startSolteZo, whose first check only
        // fires if the new start comes less than 1000 ms after this stop.
        IdentifiedPackageLogger.identifiedPackage = foregroundPackage
        IdentifiedPackageLogger.timestamp = System.currentTimeMillis()
        GameLog.infoWithTagDirect("[GID]", "[PFPN]:$foregroundPackage")

        // Step 6: record stop event
        AltaNorContext.instance!!.getEventMgr().addEvent(1030)
        eventManager.sendEvent(EventIds.GAME_STOPPED)

        // Step 7: stop all services and cleanup
        val currentState = (hpContext.state.value as RunningAppState).packageName
        context.stopService(Intent(context, SolraDexService::class.java).apply {
            putExtra("pkg_name", currentState)
        })
        context.stopService(Intent(context, PeriodicTaskService::class.java).apply {
            action = "com.samsung.android.game.dalrovel.action.HANDLE_PERIODIC_TASK_SERVICE"
        })
        val updatedState = (hpContext.state.value as RunningAppState).packageName
        context.stopService(Intent(context, ManualRoutinesService::class.java).apply {
            putExtra("pkg_name", updatedState)
        })
        context.stopService(Intent(context, ExternalRequestHandleService::class.java))

        // Step 8: performance monitor task and smile alarm
        val severity = perfLoadMonitor
        CoroutineScope(severity.dispatcher).launch(block = SuspendRoutine(13, severity, null))

        val intervalValue = (FeatureFlags.defaultDispatcher.value as Number).toInt()
        // Non-positive values fall back to 180000 ms. For example, 0 gives an alarm 180000 ms out,
        // and 60000 gives 60000 ms.
        val interval = if (intervalValue <= 0) 180000L else intervalValue.toLong()
        GameLog.debugWithTag("SmileAlarm", "register smile alarm : interval : $interval")
        context.apply {
            val pendingIntent = PendingIntent.getService(
                this,
                0,
                Intent(this, AlarmIntentService::class.java).apply { action = "ACTION_SMILE" },
                0x04000000
            )
            if (pendingIntent != null) {
                val alarmManager = this.alarmManager
                // Uses elapsed-realtime timing with the interval above. A null alarmManager skips
                // scheduling but still logs as if registered.
                alarmManager?.setExactAndAllowWhileIdle(
                    3,
                    SystemClock.elapsedRealtime() + interval,
                    pendingIntent
                )
                GameLog.infoWithTagDirect("AlarmIntentService", "registerIntervalAlarm : ACTION_SMILE")
            }
        }

        // Step 9: handle optional revert routine
        if (AltaNorContext.isLdu || AltaNorContext.isShopDemo) {
            // The revert alarm exists only on LDU or shop demo builds and fires 30000 ms after
            // stop. startSolteZo sends ACTION_LDU_RDU_REVERT under the same condition.
            context.apply {
                val pendingIntent = PendingIntent.getService(
                    this,
                    0,
                    Intent(this, AlarmIntentService::class.java).apply {
                        action = "ACTION_LDU_RDU_REVERT"
                    },
                    0x04000000
                )
                if (pendingIntent != null) {
                    val alarmManager = this.alarmManager
                    alarmManager?.setExactAndAllowWhileIdle(
                        3, SystemClock.elapsedRealtime() + 30000L, pendingIntent
                    )
                    GameLog.infoWithTagDirect("AlarmIntentService", "registerIntervalAlarm : ACTION_LDU_RDU_REVERT")
                }
            }
        }

        // Step 10: xcloud mode cleanup
        synchronized(RuntimeState.INSTANCE) {
            // Runs only when startSolteZo took the xcloud branch. It undoes the receiver
            // registration and scheduled updates from there and closes the session, so
            // dispatchIntent stops routing cloud events.
            if (RuntimeState.activating) {
                GameLog.debugWithTag("XCloudGameManager", "stop")
                GameCycleUpdater.cancelUpdates()
                ContextUtils.unregisterLocalReceiver(context, GameCycleUpdater.updateExecutor)
                RuntimeState.activating = false
                RuntimeState.gameStarted = false
            }
        }

        // Step 11: cancel notification
        GameLog.debugWithTag("SolteZoService", "cancelSolteZoEntryPoint")
        // Clearing isTapToOpenShown lets notifySolteZoEntryPoint post the notification again
        // in the next session.
        if (notificationHelper.isEntryPointNotification()) {
            val helper = notificationHelper
            if (helper.enabled) {
                // Cancels by the same id that notifySolteZoEntryPoint posted with.
                helper.context.notificationManager?.cancel(2131362614)
                GameLog.infoWithTagDirect("NotificationHelper", "cancelTapToOpenSolteZoNotification:")
                helper.enabled = false
            }
        }

        // Step 12: unregister receivers
        if (registered) {
            // Each flag is cleared only after its receiver is unregistered, so a second stop skips
            // both calls.
            ContextUtils.unregisterLocalReceiver(context, hpReceiver)
            registered = false
        }
        if (bRoutineReceiversRegistered) {
            ContextUtils.unregisterLocalReceiver(context, routineReceiver)
            bRoutineReceiversRegistered = false
        }
    }


    /**
     * Catches every Throwable so that a configuration change never crashes the service. The
     * entry-point notification is re-posted only while the resume alias reads true.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            val isResumed = hpStatus.resumeAlias.value as Boolean
            GameLog.infoWithTagDirect(tag, "onConfigurationChanged: lifecycle: ${if (isResumed) "RESUME" else "PAUSE"}")
            // Forwarded before the CONFIGURATION_CHANGED event is sent, so detectors see the new
            // configuration before event subscribers do.
            configurationChangeDetectors.onServiceConfigurationChanged(this, newConfig)
            eventManager.sendEvent(EventIds.CONFIGURATION_CHANGED)
            if (isResumed) {
                notifySolteZoEntryPoint()
            }
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }
    }

    /**
     * The context reference is set before receivers and handlers are registered, so a broadcast or
     * event delivered during registration can already reach this service through the shared
     * context.
     */
    override fun onCreate() {
        super.onCreate()
        GameLog.infoWithTag(tag, "onCreate() +")
        (lazyState as AltaNorContext).solteZo = this
        configurationChangeDetectors.onServiceCreated(this)
        // The system broadcast receiver stays registered for the service's lifetime.
        registerReceiver(
            broadcastReceiver,
            IntentFilter().apply {
                addAction("android.media.VOLUME_CHANGED_ACTION")
                addAction("com.samsung.android.bixby.intent.action.CLIENT_VIEW_STATE_UPDATED")
                addAction("android.intent.action.ACTION_SHUTDOWN")
                addAction("sec.app.policy.UPDATE.dalrovel")
                addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS")
                addAction("com.samsung.android.mdx.windowslink.onChangedMirroringState")
                addAction("com.samsung.intent.action.WIFI_DISPLAY_SOURCE_STATE")
            },
            4
        )
        eventManager.registerHandler(eventHandler, EventIds.SUBSCRIBED_EVENT_PRIMARY, EventIds.SUBSCRIBED_EVENT_SECONDARY)
        GameLog.infoWithTag(tag, "onCreate() -")
    }

    /**
     * Tears down in reverse order of onCreate: the event handler first, then the shared-context
     * reference, then the base class.
     */
    override fun onDestroy() {
        GameLog.infoWithTag(tag, "onDestroy +")
        eventManager.unregisterHandler(eventHandler, EventIds.SUBSCRIBED_EVENT_PRIMARY, EventIds.SUBSCRIBED_EVENT_SECONDARY)
        (lazyState as AltaNorContext).solteZo = null
        super.onDestroy()
        GameLog.infoWithTag(tag, "onDestroy -")
    }

    /**
     * Opens a session unless one is already open. It records the start, updates package history,
     * sends alarm actions, then branches on overlay permission and on whether the package is a
     * cloud game.
     */
    fun startSolteZo(triggeredUserId: Int, service: Context, pkgName: String) {
        val launchDefaults = AppInfoDefaults
        // While pauseHandling is set, a second start is dropped. Only stopSolteZo clears the
        // flag, and handlePauseEvent reads it to decide whether a PAUSE was missed.
        if (launchDefaults.isPauseHandling()) return

        // Set under the same lock that stopSolteZo uses to clear it.
        synchronized(launchDefaults) {
            launchDefaults.pauseHandling = true
        }
        // Stored on the shared defaults, so code outside this method can read the pending start's
        // package and user.
        launchDefaults.pendingPackage = pkgName
        launchDefaults.pendingUserId = triggeredUserId

        // These four coroutines run on the lifecycle scope, so they are cancelled with the
        // service. They are independent of the synchronous steps below and are not added to
        // pendingJobs.
        val boosterScope = lifecycleScope
        boosterScope.launch(Dispatchers.Main, block = ServiceUpdateCoroutine(this, null, 1))
        boosterScope.launch(Dispatchers.IO, block = ControlPanelLambda(this, pkgName, triggeredUserId, null) as suspend CoroutineScope.() -> Unit)
        boosterScope.launch { ToastCoroutine(3, this@SolteZoService, 0, triggeredUserId)(this) }
        boosterScope.launch(block = ActionContinuation(this, pkgName, null, 21) as suspend CoroutineScope.() -> Unit)

        // Rolls a three-deep history: victimPackage becomes the newest start, currentPackage the
        // previous start, and lastPackage the one before that. endTime takes the previous start
        // time.
        run {
            endTime = startTime
            startTime = System.currentTimeMillis()
            lastPackage = currentPackage

            val oldPackage = victimPackage
            currentPackage = oldPackage
            victimPackage = pkgName

            // Case 0: the same package starts again within 1000 ms of the last stop, and it is not
            // the foreground package recorded at that stop. Case 1: a pattern like A, B, A where
            // the third start follows the second within 1000 ms and A was the recorded foreground
            // package.
            if (pkgName == oldPackage && victimPackage != identifiedPackage && startTime - timestamp < 1000L) {
                logIdentifiedPackage(0)
            } else if (lastPackage == victimPackage && victimPackage != currentPackage && victimPackage == identifiedPackage && startTime - endTime < 1000L) {
                logIdentifiedPackage(1)
            }
            GameLog.infoWithTagDirect("[GID]", "[RPN]:$pkgName")
        }

        // Sent on every start, before the overlay check. ACTION_SMILE is also the action
        // stopSolteZo re-arms as an alarm and that handlePauseEvent looks for.
        ActionSender.send(service, "ACTION_SMILE")
        if (AltaNorContext.isLdu || AltaNorContext.isShopDemo)
            ActionSender.send(service, "ACTION_LDU_RDU_REVERT")

        if (Settings.canDrawOverlays(service)) {
            val now = System.currentTimeMillis()
            val lastCheckTime = SharedPrefs.getLong(service, "key_xcloud_scpm_policy_check_time")
            // Refresh the xcloud package list from policy, else load it from the cache once
            if (now > GAME_TOOLS_AN_HOUR_MS * 6 + lastCheckTime) {
                val installed = InstalledPackageFinder(service).getInstalledPackages()
                XCloudPackageNameCache.packageNames = installed

                // An empty result removes the stored list by writing null. The check time is still
                // updated, so the next refresh waits a full period.
                if (installed.isNotEmpty()) {
                    val json = JSONArray()
                    for (pkg in installed) json.put(pkg as String)
                    SharedPrefs.putString(service, "key_xcloud_scpm_packages", json.toString())
                } else SharedPrefs.putString(service, "key_xcloud_scpm_packages", null)

                SharedPrefs.putLong(service, "key_xcloud_scpm_policy_check_time", System.currentTimeMillis())
                GameLog.infoWithTagDirect("XCloudPackageNameCache", "savePackageNamesToCache : $installed")
            } else if (XCloudPackageNameCache.packageNames == null) {
                val cached = LinkedHashSet<String>()
                val stored = SharedPrefs.getString(service, "key_xcloud_scpm_packages", null)
                if (stored != null) {
                    try {
                        val json = JSONArray(stored)
                        for (i in 0 until json.length()) cached.add(json.optString(i))
                    } catch (t: Throwable) {
                        GameLog.logThrowable(t)
                    }
                }
                GameLog.infoWithTagDirect("XCloudPackageNameCache", "loadPackageNamesFromCached")
                XCloudPackageNameCache.packageNames = cached
            }

            GameLog.infoWithTagDirect("XCloudPackageNameCache", "xCloudPackageNames : $XCloudPackageNameCache")
            // A null cache counts as not a cloud game, so the full non-cloud start runs.
            val isXCloud = XCloudPackageNameCache.packageNames?.contains(pkgName) ?: false

            // A cloud game starts no services, sends no GAME_STARTED and sets no registration
            // flags. Its start event comes later from handleXCloudActivation's resume.
            if (isXCloud) {
                synchronized(RuntimeState.INSTANCE) {
                    RuntimeState.activating = true
                    GameLog.debugWithTag("XCloudGameManager", "start")
                    ContextUtils.registerLocalReceiverForAction(service, GameCycleUpdater.updateExecutor, "com.samsung.android.dalrovel.action.GAME_BOOSTER")
                    GameLog.infoWithTagDirect("XCloudGameManager", "reserveUpdateGameCycle")
                    // The first game-cycle update is posted 2000 ms after start.
                    GameCycleUpdater.handler.postDelayed(GameCycleUpdater.eventExecutor, 2000L)
                }
            } else {
                // Event 1010 here pairs with event 1030 in stopSolteZo.
                AltaNorContext.instance!!.getEventMgr().addEvent(1010)
                if (Settings.canDrawOverlays(this)) notifySolteZoEntryPoint()
                else GameLog.infoWithTagDirect("SolteZoService", "canDrawOverlay permission not granted. Skip enable SolteZo in system UI.")

                // The shared GAME_STARTED object's params are overwritten on each start, so it
                // always carries the latest package and user.
                val startedEvent = EventIds.GAME_STARTED
                startedEvent.params["package_name"] = pkgName
                startedEvent.params["user_id"] = triggeredUserId.toString()
                eventManager.sendEvent(startedEvent)

                service.startService(Intent(service, PeriodicTaskService::class.java).apply {
                    action = "com.samsung.android.game.dalrovel.action.HANDLE_PERIODIC_TASK_SERVICE"
                })
                service.startService(Intent(service, SolraDexService::class.java).apply {
                    putExtra("pkg_name", pkgName)
                    // The secure_folder flag is true only for user id 150.
                    putExtra("secure_folder", triggeredUserId == 150)
                })
                service.startService(Intent(service, BigDataService::class.java).apply {
                    putExtra("pkg_name", pkgName)
                })
                // ManualRoutinesService is started only when manual routines are enabled, but
                // stopSolteZo stops it unconditionally.
                if (devEnv.appSettings.isManualRoutine)
                    service.startService(Intent(service, ManualRoutinesService::class.java).apply {
                        putExtra("pkg_name", pkgName)
                    })

                service.startService(Intent(service, ExternalRequestHandleService::class.java))
                CoroutineScope(Dispatchers.IO).launch { AppTaskCoroutine(2, hpContext)(this) }
                // This job is kept so stopSolteZo can cancel it.
                pendingJobs.add(CoroutineScope(Dispatchers.IO).launch(block = ServiceActionCoroutine(this, null, 2)))
                ContextUtils.registerLocalReceiver(service, hpReceiver, IntentFilter().apply {
                    addAction("com.samsung.android.game.dalrovel.action.TEMPERATURE_CONTROLLED")
                    addAction("com.samsung.android.game.dalrovel.action.LOW_MEMORY")
                    addAction("com.samsung.android.game.dalrovel.action.GOS_DISCONNECTED")
                })
                // The flags are set right after registration, because stopSolteZo unregisters
                // only when they are true.
                registered = true
                ContextUtils.registerLocalReceiver(service, routineReceiver, IntentFilter().apply {
                    addAction("action_routine_block_edge_panel_during_games")
                    addAction("action_routine_block_bixby_during_games")
                    addAction("action_routine_block_auto_brightness_during_games")
                })
                bRoutineReceiversRegistered = true
            }
        } else {
            // Without overlay permission no session services start. pauseHandling stays true, so
            // later starts return early until stopSolteZo clears it.
            GameLog.errorWithTag("SolteZoService", "canDrawOverLays false")
            GamePadListener.instanceA.init(service)
            // OverlayCheckRunnable runs 1000 ms later on the main thread with this service and the
            // caller's context.
            MainThread.postDelayed(OverlayCheckRunnable(service, this), 1000L)
            // If immersive mode is on, priority mode is set to 0 and the query binding is
            // released. A previously activated flag is cleared with a toast, so the rollback toast
            // appears at most once per activation.
            if (GameSettingsUtil.isImmersiveModeOn(service)) {
                synchronized(PriorityModeController.INSTANCE) {
                    GameSettingsUtil.setGamePriorityMode(service, 0)
                    PriorityModeController.bindGosQueryUtil(service, false)
                    if (SharedPrefs.getBoolean(service, "pref_priority_mode_activated_before2", false)) {
                        GameLog.infoWithTagDirect("PriorityMode", "onOverlayDisabled rollback to PRIORITY_MODE_OFF")
                        SharedPrefs.putBoolean(service, "pref_priority_mode_activated_before2", false)
                        PriorityModeController.showStateToast(service, false)
                    }
                }
                return
            }
        }
    }


    /**
     * Reads the extras with sentinels: -999 for a missing type or user id, and -1 for a missing
     * cloud mode. Any Throwable, including a null intent, is only logged.
     */
    override fun dispatchIntent(intent: Intent?) {
        try {
            val type = intent!!.getIntExtra(EventKeys.typeKey.value as String, -999)
            val userId = intent.getIntExtra(EventKeys.userIdKey.value as String, -999)
            val mode = intent.getIntExtra(EventKeys.cloudEventKey.value as String, -1)
            // A missing type drops the intent, and so does a missing package below; neither
            // reaches handleAction.
            if (type == -999) {
                GameLog.errorWithTag("SolteZoService", "TYPE : NONE. type not founded.")
            } else {
                val pkg = intent.getStringExtra(EventKeys.packageNameKey.value as String)
                if (pkg != null) {
                    GameLog.infoWithTagDirect(
                        "SolteZoService",
                        "TYPE : $type PKGNAME : $pkg UID : $userId myID : ${(AltaNorContext.utilsLazy.value as Number).toInt()} ${if (mode != -1) "CM : $mode" else ""}"
                    )
                    // Mode -1 means a normal start or stop. For example, type 0 with mode -1 calls
                    // handleAction. Any other mode is a cloud event and reaches
                    // handleXCloudActivation only while a cloud session is activating, so type 0
                    // with mode 2 and no active session is logged and dropped.
                    if (mode == -1) handleAction(applicationContext, type, pkg, userId)
                    else if (RuntimeState.activating) handleXCloudActivation(type, mode)
                    else GameLog.infoWithTagDirect("SolteZoService", "!XCloud.entered ignore actionsForXCloudMode")
                }
            }
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }
    }


}
