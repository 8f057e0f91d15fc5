/*
 * Turns integer event ids into work for a game tools session. addEvent checks each id against a
 * start-up gate, looks it up in eventMap and runs the mapped handler, which usually queues a
 * Runnable on AltaNorEventBus. Every post stores the id the bus returns in currentEventID, and
 * that field is the gate. Until something has been posted, only 1010 (load) and 1030 (pause) get
 * through, and any other id resets the session instead. The load handler builds AppInfo, memory
 * and policy state and then requests 1020 (resume). Resume and pause flip the status reporter's
 * resume flag and call the subclass's eventImpl, and isResuming lets a pause cancel a queued
 * resume.
 */
package app.soltezo.feature

import app.boost.EventPublisher
import app.boost.EventSubscriber
import app.boost.InstantPauseSender
import app.boost.MemoryHelper
import app.boost.NoAlertsRestriction
import app.boost.ProcessImportanceHelper
import app.boost.ScpmPolicyLoader
import app.boost.GamePadListener
import app.boost.GameManagerUtil
import app.constants2.EventKeys
import app.altanor.ContextBase
import app.altanor.AltaNorContext
import app.events.Event
import app.log.GameLog
import app.state3.AppInfo
import app.state3.ScreenEvent
import app.state3.ToolsStatusReporter
import com.samsung.android.game.dalrovel.common.extenstions.activityManager
import app.appinfo.AppInfoDefaults
import android.app.ActivityManager
import app.events.EventManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.os.Process
import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventBus

abstract class AltaNorEventHandler(
    altaNor: ContextBase
) : EventPublisher(), EventManager {

    val tag: String = javaClass.simpleName

    /**
     * Set when loading starts and cleared when resume finishes or a pause cancels it; it is read
     * and written from handlers that run on different bus threads.
     */
    @Volatile
    private var isResuming = false

    /**
     * Stays 0 until the first post of any kind, and validateRequest treats 0 as "nothing loaded
     * yet".
     */
    private var currentEventID = 0

    /**
     * Must stay declared above the init blocks. The lazy eventBus calls getContext() during
     * construction at the first init, and Kotlin initializes members in declaration order.
     */
    private val themeContext: Context = (altaNor as AltaNorContext).themeContext

    override fun getContext(): Context = themeContext

    private val altaNorBase: ContextBase = altaNor

    override fun getAltaNor(): ContextBase = altaNorBase

    private val statusReporter: ToolsStatusReporter = (altaNor as AltaNorContext).layoutHelper

    override fun getStatus(): ToolsStatusReporter = statusReporter

    abstract val eventImpl: DreamEventListener

    open val appInfo: AppInfo
        get() = (altaNor as AltaNorContext).configHolder

    /**
     * An id that passes the gate but has no entry here is silently ignored by addEvent.
     */
    val eventMap: MutableMap<Int, (Int) -> Unit> = mutableMapOf()

    val eventBus: AltaNorEventBus by lazy {
        AltaNorEventBus(getContext())
    }

    /**
     * This forces the lazy bus to be created and started inside the constructor, before the next
     * property asks it for its handler.
     */
    init {
        eventBus.start()
    }

    private val eventHandler = eventBus.getEventHandler()

    init {
        // Loading runs on the bus's background thread, resume and pause on the UI thread, as the
        // older event manager posts them (the posts open the gate in validateRequest).
        eventMap[EVENT_PRIMARY_LOADING_APPLICATION_INFO] = { postOnBackground(it) { loadAppInfoEvent() } }
        eventMap[EVENT_PRIMARY_ALTANOR_ON_RESUME] = { postOnUI(it) { handleResumeEvent() } }
        // 1030 is also the one id that validateRequest lets through before loading, so a pause can
        // arrive first.
        eventMap[1030] = { postOnUI(it) { handlePauseEvent() } }
        eventMap[2010] = this::handleMenuEvent
        eventMap[2011] = this::handleQuickSettingsChangedEvent
        eventMap[2012] = this::handleCabcChangedEvent
        eventMap[2013] = this::handleZenModeChangedEvent
        eventMap[4080] = this::handlePropertyRestriction
    }

    /**
     * Synchronized so that the gate check and the dispatch for one id finish before another
     * caller's id is checked.
     */
    @Synchronized
    override fun addEvent(eventId: Int) {
        GameLog.infoWithTagDirect(tag, "addEvent $eventId")
        // A rejected id is dropped, not queued for later.
        if (validateRequest(eventId) == false) {
            GameLog.infoWithTagDirect(tag, "addEvent:requestValidation:Failed")
            return
        }
        try {
            eventMap[eventId]?.invoke(eventId)
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }
    }

    override fun addSubscriber(subscriber: EventSubscriber) {
        try {
            super.addSubscriber(subscriber)
            GameLog.infoWithTag(tag, "addSubscriber:subscribers:${getSubscribers()}")
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }
    }

    /**
     * Drops events that arrive before the application info was loaded; event 1030 is let
     * through after marking the tools as resumed.
     */
    fun validateRequest(eventId: Int): Boolean {
        // Worked example: on a fresh handler, 1030 sets resume to true and returns true. addEvent
        // then posts handlePauseEvent, which sees resume true, sets it back to false and calls
        // onClear or onGamePause. That post also makes currentEventID nonzero, which opens the
        // gate for later ids.
        if (currentEventID == 0 && eventId != EVENT_PRIMARY_LOADING_APPLICATION_INFO) {
            GameLog.infoWithTagDirect(tag, "The first event should be LOADING_APPLICATION_INFO. DalroVel had been destroyed during game.")

            if (eventId == 1030) {
                if (!status.resume) {
                    status.resume = true
                    status.reportMenuStatus()
                }
                return true
            }

            // block all events.
            if (status.resume) {
                status.resume = false
                status.reportMenuStatus()
            }

            // The session is cleared before pending handler callbacks and bus events are dropped,
            // so nothing queued before the reset runs after it.
            eventImpl.onClear()
            eventHandler.removeCallbacksAndMessages(null)
            eventBus.removeAllEvent()

            val foregroundAppName = GameManagerUtil.getForegroundAppName()
            val isForegroundGame = GameManagerUtil.isForegroundGame2()
            GameLog.infoWithTagDirect(tag, "restartDalroVel : isGameApp - $isForegroundGame packageName - $foregroundAppName")
            // A restart is requested only when the foreground app is a game, the screen is
            // interactive and the package name is not empty; otherwise the id is just refused.
            if (isForegroundGame) {
                val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (pm.isInteractive) {
                    // Restarts Game Tools for the foreground game with an instant resume request.
                    if (foregroundAppName.length > 0) {
                        GameLog.infoWithTagDirect(InstantPauseSender.logTag.value as String, "make instant onResume event : $foregroundAppName")
                        val intent = Intent()
                        intent.setAction("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE")
                        intent.setPackage("com.samsung.android.game.dalrovel")
                        // Type 0 and the foreground package name are the only extras passed to the
                        // service.
                        intent.putExtra(EventKeys.typeKey.value as String, 0)
                        intent.putExtra(EventKeys.packageNameKey.value as String, foregroundAppName)
                        context.startService(intent)
                    }
                }
            }

            return false
        }

        return true
    }

    override fun removeSubscriber(subscriber: EventSubscriber): Boolean {
        val e = super.removeSubscriber(subscriber)
        if (e == true) {
            GameLog.infoWithTag(tag, "removeSubscriber:subscribers:${getSubscribers()}")
        } else {
            GameLog.infoWithTag(tag, "removeSubscriber:failed already removed: ${subscriber::class.java.simpleName}")
        }
        return e
    }

    override fun publish(eventObject: Any) {
        // For example, a ScreenEvent with on true logs as 5041. The mapping only feeds the log
        // line, and any type other than ScreenEvent or Int throws before super.publish runs.
        val event = when (eventObject) {
            is ScreenEvent -> if (eventObject.on) 5041 else 5040
            is Int -> eventObject
            else -> throw IllegalArgumentException("publish : wrong event")
        }
        GameLog.infoWithTag(tag, "publish:$event:subscribers:${getSubscribers()}")
        // Subscribers receive the original object, not the mapped int.
        super.publish(eventObject)
    }

    /**
     * Kind 1 is the kind used for background work. postOnUI uses 0 and postOnBackgroundParallel
     * uses 2.
     */
    override fun postOnBackground(requestId: Int, runnable: Runnable) {
        val id = eventBus.addEvent(Event(1, runnable, requestId))
        currentEventID = id
        GameLog.infoWithTag(tag, "Event requestID:$requestId execute on eventID:$id")
    }

    override fun postOnBackgroundParallel(requestId: Int, runnable: Runnable) {
        val id = eventBus.addEvent(Event(2, runnable, requestId))
        currentEventID = id
        GameLog.infoWithTag(tag, "Event requestID:$requestId execute on eventID:$id")
    }

    override fun postOnUI(requestId: Int, runnable: Runnable) {
        val id = eventBus.addEvent(Event(0, runnable, requestId))
        currentEventID = id
        GameLog.infoWithTag(tag, "Event requestID:$requestId execute on eventID:$id")
    }

    /**
     * The delay runs on eventHandler, and the Runnable reaches the bus only afterwards. A
     * removeCallbacksAndMessages(null) call during the wait cancels it, and currentEventID changes
     * only when the delay ends.
     */
    override fun postOnUIDelayed(requestId: Int, runnable: Runnable, delay: Long) {
        eventHandler.postDelayed({ scheduleUiEvent(runnable, requestId) }, delay)
    }

    override fun postOnBackgroundDelayed(requestId: Int, runnable: Runnable, delay: Long) {
        eventHandler.postDelayed({ scheduleBackgroundEvent(runnable, requestId) }, delay)
    }

    override fun refreshNavigationBarIcons(lightBackground: Boolean) {
        GameLog.infoWithTagDirect(tag, "refreshNavigationBarIcons ignored.")
    }

    private fun scheduleUiEvent(runnable: Runnable, requestId: Int) {
        val id = eventBus.addEvent(Event(0, runnable, requestId))
        currentEventID = id
        GameLog.infoWithTag(tag, "Event requestID:$requestId execute on eventID:$id")
    }

    private fun scheduleBackgroundEvent(runnable: Runnable, requestId: Int) {
        val id = eventBus.addEvent(Event(1, runnable, requestId))
        currentEventID = id
        GameLog.infoWithTag(tag, "Event requestID:$requestId execute on eventID:$id")
    }

    fun loadAppInfoEvent() {
        GameLog.infoWithTagDirect(tag, "process EVENT_PRIMARY_LOADING_APPLICATION_INFO")
        isResuming = true
        // The package and user come from AppInfoDefaults, and this object becomes configHolder
        // only at the end of loading.
        val applicationInfo = AppInfo().apply {
            packageName = AppInfoDefaults.pendingPackage
            userId = AppInfoDefaults.pendingUserId
        }
        try {
            // If loading the policy fails, the error is logged and the previous
            // overlayBlockedPackages value stays in place.
            val policies = ScpmPolicyLoader(context).loadPolicy()
            synchronized(NoAlertsRestriction.INSTANCE) {
                NoAlertsRestriction.overlayBlockedPackages = policies
            }
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }
        try {
            // Runs only once per process. If getMemoryInfo throws, initialized stays false and the
            // next load tries again.
            if (!MemoryHelper.initialized) {
                MemoryHelper.appContext = context.applicationContext
                val manager = context.activityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(memoryInfo)
                // Total memory in MB, rounded up to the nearest memory size class.
                val totalMemoryMb = memoryInfo.totalMem / 1048576L
                // Kept in MemoryHelper.timestamp, the size that ParameterProvider kind 6 hands out.
                MemoryHelper.timestamp = when {
                    // Worked example: a totalMem of 5,905,580,032 bytes gives 5632 MB, which fails
                    // the > 6144 test and passes > 4096, so the value is 6442450944. The tests are
                    // strict, so exactly 6144 MB also lands in the 6442450944 class.
                    totalMemoryMb > 14336L -> 17179869184L
                    totalMemoryMb > 10240L -> 12884901888L
                    totalMemoryMb > 6144L -> 8589934592L
                    totalMemoryMb > 4096L -> 6442450944L
                    totalMemoryMb > 3072L -> 4294967296L
                    totalMemoryMb > 2048L -> 3221225472L
                    totalMemoryMb > 1536L -> 2147483648L
                    totalMemoryMb > 1024L -> 1610612736L
                    totalMemoryMb > 768L -> 1073741824L
                    totalMemoryMb > 512L -> 751619276L
                    else -> 536870912L
                }
                MemoryHelper.initialized = true
            }
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }

        GameLog.infoWithTagDirect(tag, "onGameResume AppInfo loading completed. $applicationInfo")
        GamePadListener.instanceA.init(context)
        GameLog.debugWithTag("SAToolsUtil", "strScreenID = 401, strEventID = 4015, strDetail = " + arrayOf(applicationInfo.packageName).joinToString())

        (altaNor as AltaNorContext).run {
            // Importance is set at most once per context, because started latches, and never while
            // the context is finishing.
            if (!finishing && !started) {
                ProcessImportanceHelper.setImportance(this, Process.myPid())
                started = true
                GameLog.infoWithTagDirect("AltaNor", "setProcessImportantThisPid")
            } else if (finishing) {
                GameLog.infoWithTagDirect("AltaNor", "setProcessImportantThisPid ignored finishing")
            } else if (started) {
                GameLog.infoWithTagDirect("AltaNor", "process is already important")
            }
        }

        (altaNor as AltaNorContext).run {
            logSummary()
            // configHolder is replaced before resume is requested, so the appInfo getter used by
            // handlePauseEvent sees the newly loaded package.
            configHolder = applicationInfo
            eventMgr.addEvent(EVENT_PRIMARY_ALTANOR_ON_RESUME)
        }

        GameLog.infoWithTagDirect(tag, "process EVENT_PRIMARY_LOADING_APPLICATION_INFO END")
    }

    /**
     * Each status flag is changed and reported only when it actually differs, so repeated resumes
     * send no duplicate reports. onGameResume runs after the flags are updated.
     */
    fun handleResumeEvent() {
        GameLog.infoWithTagDirect(tag, "process EVENT_PRIMARY_ALTANOR_ON_RESUME")
        val context = status
        val update = {
            if (context.c_bixby_att) {
                context.c_bixby_att = false
                context.reportLockStatus()
            }
        }
        update.invoke()
        val position = status
        val update1 = {
            if (!position.resume) {
                position.resume = true
                position.reportMenuStatus()
            }
        }
        update1.invoke()
        eventImpl.onGameResume()

        isResuming = false
        GameLog.infoWithTagDirect(tag, "process EVENT_PRIMARY_ALTANOR_ON_RESUME END")
    }

    fun handlePauseEvent() {
        GameLog.infoWithTagDirect(tag, "process EVENT_PRIMARY_ALTANOR_ON_PAUSE")
        // A pause that arrives between load and resume removes the queued 1020 from the bus, so
        // the game is not resumed after it has been paused.
        if (isResuming) {
            GameLog.infoWithTagDirect(tag, "resume canceled. remove EVENT_PRIMARY_ALTANOR_ON_RESUME")
            eventBus.removeEvent(EVENT_PRIMARY_ALTANOR_ON_RESUME)
            isResuming = false
        }
        // If resume is already false, the pause does nothing beyond logging, so duplicate pauses
        // are harmless.
        if (status.resume) {
            status.run {
                if (resume) {
                    resume = false
                    reportMenuStatus()
                }
            }

            // An empty package name, for example from a pause that passed the gate before any
            // load, leads to onClear instead of onGamePause.
            if (appInfo.packageName.isEmpty()) {
                GameLog.errorWithTag(tag, "empty appInfo:clear system settings and navigation and FPS")
                eventImpl.onClear()
            } else {
                eventImpl.onGamePause()
            }
            // Pending delayed posts are cancelled first, and then the bus drops its queued events
            // through removeAllEventIfNotExistOnResume.
            eventHandler.removeCallbacksAndMessages(null)
            eventBus.removeAllEventIfNotExistOnResume()
        } else {
            GameLog.infoWithTagDirect(tag, "process EVENT_PRIMARY_ALTANOR_ON_PAUSE canceled. already paused.")
        }
        GameLog.infoWithTagDirect(tag, "process EVENT_PRIMARY_ALTANOR_ON_PAUSE END")
    }

    /**
     * This handler and the four below only forward the id unchanged to the eventImpl callback that
     * eventMap pairs with it.
     */
    private fun handleMenuEvent(eventId: Int) {
        eventImpl.onOrientationChangeEvent(eventId)
    }

    private fun handleQuickSettingsChangedEvent(eventId: Int) {
        eventImpl.onLanguageChangeEvent(eventId)
    }

    private fun handleCabcChangedEvent(eventId: Int) {
        eventImpl.onDensityChangeEvent(eventId)
    }

    private fun handleZenModeChangedEvent(eventId: Int) {
        eventImpl.onNightModeChangeEvent(eventId)
    }

    private fun handlePropertyRestriction(eventId: Int) {
        eventImpl.onStateReceiveActionCloseSystemDialogs(eventId)
    }

    companion object {
        /**
         * 1010 is the only id that validateRequest accepts as a first event without special
         * handling, and 1020 is the id a pause removes from the bus.
         */
        const val EVENT_PRIMARY_LOADING_APPLICATION_INFO = 1010
        const val EVENT_PRIMARY_ALTANOR_ON_RESUME = 1020
    }
}
