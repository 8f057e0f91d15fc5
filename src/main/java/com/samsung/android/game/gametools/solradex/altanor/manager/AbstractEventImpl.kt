/*
 * Default handlers for the essential events the event manager dispatches. Orientation, night-mode
 * and close-system-dialogs events each queue a UI task that publishes a follow-up event id only
 * while status reports resumed, and language and density changes do nothing. The manager, altaNor,
 * context and status are captured once at construction, but appInfo is re-read from altaNor on
 * every access.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.solradex.altanor.model.AppInfo

abstract class AbstractEventImpl(eventMgr: IEventManager) : IEssentialEvent {
    protected val tag = javaClass.simpleName
    protected val eventMgr: IEventManager = eventMgr
    protected val altaNor = eventMgr.altaNor
    protected val context = altaNor.themeContext()
    protected val appInfo: AppInfo
        get() = altaNor.appInfo()
    protected val status = altaNor.status()

    override fun onOrientationChangeEvent(requestID: Int) {
        TLog.u(tag, "EVENT_DC_ORIENTATION_CHANGED")
        eventMgr.postOnUI(requestID,
            {
                // The flag is read when the queued task runs, not when the event arrives, so a
                // pause that cleared it first suppresses the publish.
                if (status.isOnResume) {
                    eventMgr.publish(5010)
                }
            }
        )
    }

    override fun onLanguageChangeEvent(requestID: Int) {
    }

    override fun onDensityChangeEvent(requestID: Int) {
    }

    override fun onNightModeChangeEvent(requestID: Int) {
        TLog.u(tag, "EVENT_DC_NIGHT_MODE_CHANGED")
        eventMgr.postOnUI(requestID,
            {
                if (status.isOnResume) {
                    eventMgr.publish(5050)
                }
            }
        )
    }

    override fun onStateReceiveActionCloseSystemDialogs(requestID: Int) {
        TLog.u(tag, "EVENT_STATE_RECEIVE_ACTION_CLOSE_SYSTEM_DIALOGS")
        eventMgr.postOnUI(requestID,
            {
                if (status.isOnResume) {
                    eventMgr.publish(5040)
                }
            }
        )
    }
}
