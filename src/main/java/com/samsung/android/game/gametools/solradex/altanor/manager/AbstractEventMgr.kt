/*
 * Dispatches integer request ids to handlers and runs their work as events on AltaNorEventBus
 * queues, using a UI, a background or a parallel type code, optionally after a delay on
 * eventHandler. addEvent validates each id, looks it up in eventMap and invokes the handler, which
 * only enqueues a runnable. The loading, resume and pause handlers form a sequence: loading (1010)
 * must come first, runs in the background and hands the AppInfo to altaNor, resume marks status as
 * resumed, and pause tears that down. The handlers share two pieces of state: currentEventID,
 * which stays 0 until something is posted, and isResuming, which spans loading through resume.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.graphics.Color
import android.os.Handler
import app.events.Event as BusEvent
import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventBus
import com.samsung.android.game.gametools.common.extenstions.isScreenOn
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.SolteZo
import com.samsung.android.game.gametools.common.utility.GameManager
import com.samsung.android.game.gametools.common.utility.InstantEventUtil
import com.samsung.android.game.gametools.common.utility.MemoryHelper
import com.samsung.android.game.gametools.common.utility.NoAlertSCPM
import com.samsung.android.game.gametools.common.utility.NoAlerts
import com.samsung.android.game.gametools.common.utility.Publisher
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import com.samsung.android.game.gametools.common.utility.Subscriber
import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel
import com.samsung.android.game.gametools.solradex.altanor.model.AppInfo
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorEvent
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorStatus

abstract class AbstractEventMgr(dt: AbstractDalroVel) : Publisher(),
        IEventManager {
    override val altaNor: AbstractDalroVel = dt
    override val context = dt.themeContext()
    override val status: AltaNorStatus = dt.status()
    protected val tag = this.javaClass.simpleName

    protected val eventMap: MutableMap<Int, (Int) -> Unit> = mutableMapOf(
            // EVENT_PRIMARY_LOADING_APPLICATION_INFO
            Pair(1010, this::onPrimaryLoadingApplicationInfo),
            // EVENT_PRIMARY_ALTANOR_ON_RESUME
            Pair(1020, this::onPrimaryAltaNorOnResume),
            // EVENT_PRIMARY_ALTANOR_ON_PAUSE
            Pair(1030, this::onPrimaryAltaNorOnPause),
            // EVENT_DC_ORIENTATION_CHANGED
            Pair(2010, { id -> eventImpl.onOrientationChangeEvent(id) }),
            Pair(2011, { id -> eventImpl.onLanguageChangeEvent(id) }),
            Pair(2012, { id -> eventImpl.onDensityChangeEvent(id) }),
            // EVENT_DC_NIGHT_MODE_CHANGED
            Pair(2013, { id -> eventImpl.onNightModeChangeEvent(id) }),
            // EVENT_STATE_RECEIVE_ACTION_CLOSE_SYSTEM_DIALOGS
            Pair(4080, { id -> eventImpl.onStateReceiveActionCloseSystemDialogs(id) })
    )

    private val eventBus: AltaNorEventBus by lazy {
        altaNor.eventBus
    }

    /**
     * The bus is started during construction, before eventHandler below is read from it.
     */
    init {
        eventBus.start()
    }

    private val eventHandler: Handler = eventBus.getEventHandler()

    @Volatile
    private var isResuming: Boolean = false
    /**
     * Holds the id the bus returned for the most recent post; requestValidation treats 0 as
     * "nothing posted yet".
     */
    private var currentEventID = 0

    abstract val eventImpl: IEssentialEvent

    override val appInfo: AppInfo
        get() = altaNor.appInfo()

    override val handler: Handler
        get() = eventHandler

    /**
     * Only Int and PublishEvent are accepted, and anything else throws; the original object, not
     * the extracted id, is passed on to subscribers.
     */
    override fun publish(eventObject: Any) {
        val event = when (eventObject) {
            is Int -> eventObject
            is AltaNorEvent.PublishEvent -> eventObject.eventId
            else -> throw IllegalArgumentException("publish : wrong event")
        }
        TLog.i(tag, "publish:$event:subscribers:${getSubscribers()}")
        super.publish(eventObject)
    }

    @Synchronized
    override fun addEvent(requestID: Int) {
        TLog.u(tag, "addEvent $requestID")
        if (!requestValidation(requestID)) {
            TLog.u(tag, "addEvent:requestValidation:Failed")
            return
        }
        try {
            eventMap[requestID]?.invoke(requestID)
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    //runs event on UI thread
    override fun postOnUI(requestID: Int, runnable: Runnable) {
        // Type code 0 marks the UI queue, and the bus pairs the runnable with the request id.
        currentEventID = eventBus.addEvent(
            BusEvent(
                0, runnable, requestID
            )
        )
        TLog.i(tag, "Event requestID:$requestID execute on eventID:$currentEventID")
    }

    override fun postOnUIDelayed(requestID: Int, runnable: Runnable, mill: Long) {
        // The delay runs on eventHandler before the event is enqueued, so currentEventID changes
        // only when it expires, and removeCallbacksAndMessages(null) during pause drops delays
        // still waiting.
        eventHandler.postDelayed({
            currentEventID = eventBus.addEvent(
                BusEvent(0, runnable, requestID)
            )
            TLog.i(tag, "Event requestID:$requestID execute on eventID:$currentEventID")
        }, mill
        )
    }

    //runs event on background thread.
    override fun postOnBackground(requestID: Int, runnable: Runnable) {
        currentEventID = eventBus.addEvent(
            BusEvent(
                1, runnable, requestID
            )
        )
        TLog.i(tag, "Event requestID:$requestID execute on eventID:$currentEventID")
    }

    override fun postOnBackgroundDelayed(requestID: Int, runnable: Runnable, mill: Long) {
        eventHandler.postDelayed({
            currentEventID = eventBus.addEvent(
                BusEvent(1, runnable, requestID)
            )
            TLog.i(tag, "Event requestID:$requestID execute on eventID:$currentEventID")
        }, mill
        )
    }

    override fun postOnBackgroundParallel(requestID: Int, runnable: Runnable) {
        currentEventID = eventBus.addEvent(
            BusEvent(
                2, runnable, requestID
            )
        )
        TLog.i(tag, "Event requestID:$requestID execute on eventID:$currentEventID")
    }

    /**
     * Errors from registration are logged and swallowed, so the caller never sees a failure.
     */
    override fun addSubscriber(subscriber: Subscriber) {
        try {
            super.addSubscriber(subscriber)
            TLog.i(tag, "addSubscriber:subscribers:${getSubscribers()}")
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    /**
     * A false result means the subscriber was not registered, which is logged rather than treated
     * as an error.
     */
    override fun removeSubscriber(subscriber: Subscriber): Boolean {
        var success = super.removeSubscriber(subscriber)
        if (success) {
            TLog.i(tag, "removeSubscriber:subscribers:${getSubscribers()}")
        } else {
            TLog.i(tag, "removeSubscriber:failed already removed: ${subscriber.javaClass.simpleName}")
        }
        return success
    }

    override fun refreshNavigationBarIcons(show: Boolean) {
        TLog.u(tag, "refreshNavigationBarIcons ignored.")
    }

    private fun onPrimaryLoadingApplicationInfo(requestID: Int) {
        // isResuming is set first, so a pause arriving while loading is still in progress knows a
        // resume is pending and removes it.
        postOnBackground(requestID) {
            TLog.u(tag, "process EVENT_PRIMARY_LOADING_APPLICATION_INFO")
            isResuming = true
            // Only the package name is filled in here, taken from altaNor.resumePackage.
            var appInfo = AppInfo().apply {
                packageName = altaNor.resumePackage
            }
            //Floating block
            try {
                var floatingBlockList = NoAlertSCPM(context).loadPolicy()
                NoAlerts.setFloatingBlockList(floatingBlockList)
            } catch (e: Throwable) {
                TLog.e(e)
            }

            try {
                MemoryHelper.init(context)
            } catch (e: Throwable) {
                TLog.e(e)
            }

            TLog.o(tag, "onGameResume AppInfo loading completed. $appInfo", Color.GREEN)

            if (SolteZo.isEnabled(context)) {
                SAToolsUtil.sendEventToSA(
                        "401",
                        "4015",
                        appInfo.packageName
                )
            }

            //Process Importance
            altaNor.setProcessImportantThisPid()

            // Hands the loaded AppInfo to altaNor as the last step, after process importance has
            // been set.
            altaNor.setOnResume(appInfo)
            TLog.u(tag, "process EVENT_PRIMARY_LOADING_APPLICATION_INFO END")
        }
    }

    private fun onPrimaryAltaNorOnResume(requestID: Int) {
        postOnUI(requestID) {
            TLog.u(tag, "process EVENT_PRIMARY_ALTANOR_ON_RESUME")
            status.isBixbyAttached = false
            // isOnResume is set before onGameResume, so the follow-up events eventImpl queues for
            // itself pass their resumed check.
            status.isOnResume = true
            eventImpl.onGameResume()
            isResuming = false
            TLog.u(tag, "process EVENT_PRIMARY_ALTANOR_ON_RESUME END")
        }
    }

    private fun onPrimaryAltaNorOnPause(requestID: Int) {
        postOnUI(requestID) {
            TLog.u(tag, "process EVENT_PRIMARY_ALTANOR_ON_PAUSE")
            // Pending only between the loading task and the resume task, which clears the flag.
            if (isResuming) {
                TLog.u(tag, "resume canceled. remove EVENT_PRIMARY_ALTANOR_ON_RESUME")
                eventBus.removeEvent(1020)
                isResuming = false
            }
            // A second pause, or a pause without a resume, changes nothing. An empty appInfo takes
            // the onClear path instead of onGamePause.
            if (status.isOnResume) {
                status.isOnResume = false
                if (appInfo.isEmpty()) {
                    TLog.e(tag, "empty appInfo:clear system settings and navigation and FPS")
                    eventImpl.onClear()
                } else {
                    eventImpl.onGamePause()
                }
                removeAllEventIfNotExistOnResume()
            } else {
                TLog.u(tag, "process EVENT_PRIMARY_ALTANOR_ON_PAUSE canceled. already paused.")
            }
            TLog.u(tag, "process EVENT_PRIMARY_ALTANOR_ON_PAUSE END")
        }
    }

    /**
     * Passing null to removeCallbacksAndMessages drops every callback and message on eventHandler,
     * including delayed posts, before the bus itself is cleared.
     */
    private fun removeAllEvent() {
        eventHandler.removeCallbacksAndMessages(null)
        eventBus.removeAllEvent()
    }

    private fun removeAllEventIfNotExistOnResume() {
        eventHandler.removeCallbacksAndMessages(null)
        eventBus.removeAllEventIfNotExistOnResume()
    }

    /**
     * Drops all state and queued work, then asks for a fresh resume only if a game is in the
     * foreground and the screen is on.
     */
    private fun restartDalroVel() {
        status.isOnResume = false
        eventImpl.onClear()
        removeAllEvent()
        var packageName = GameManager.getForegroundApp()
        var isForegroundGame = GameManager.isForegroundGame()
        TLog.u(tag, "restartDalroVel : isGameApp - $isForegroundGame packageName - $packageName")
        if (isForegroundGame && context.isScreenOn) {
            InstantEventUtil.makeInstantResumeEvent(context, packageName)
        }
    }

    private fun requestValidation(requestID: Int): Boolean {
        // Example: on a fresh manager, 2010 arrives with currentEventID 0, so restartDalroVel runs
        // and the event is rejected. If 1030 arrives first instead, isOnResume is forced true, so
        // the pause handler takes its pause path rather than the "already paused" branch.
        if (currentEventID == 0 && requestID != 1010) {
            TLog.u(tag,
                "The first event should be LOADING_APPLICATION_INFO. DalroVel had been destroyed during game.")
            if (requestID != 1030) {
                restartDalroVel()
                return false
            } else {
                status.isOnResume = true
            }
        }
        return true
    }

}
