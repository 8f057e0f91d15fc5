/*
 * Reports whether desktop mode is enabled or enabling by caching the state from
 * SemDesktopModeManager and keeping it current through a listener registered on the first query.
 * Later queries read only the cached state. Queries and listener callbacks lock the same object.
 * When the state turns enabled while ResumeStatusHolder reports resume, a desktop dual-pause
 * instant event is sent.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import com.samsung.android.desktopmode.SemDesktopModeManager
import com.samsung.android.desktopmode.SemDesktopModeState
import com.samsung.android.game.gametools.common.extenstions.getSemDesktopModeManager
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.solradex.service.external.ResumeStatusHolder

object DeskTopMode {
    private const val TAG = "DeskTopMode"
    private var context: Context? = null
    private var enableState: Int? = null

    private var isRegistered = false

    @Synchronized
    fun isEnabledOrEnabling(context: Context): Boolean {
        if (DeviceInfo.DEX_SUPPORT.not()) {
            return false
        }

        // Runs once. If the manager is null, enableState stays null, so every later query returns
        // false.
        if (isRegistered.not()) {
            registerListener(context)
            enableState = context.getSemDesktopModeManager()?.desktopModeState?.enabled
        }
        // 4: enabled, 3: enabling
        return enableState == 4 || enableState == 3
    }

    private val listener = object : SemDesktopModeManager.DesktopModeListener {
        override fun onDesktopModeStateChanged(desktopModeState: SemDesktopModeState?) {
            synchronized(DeskTopMode) {
                val currentContext = context ?: return

                val prevState = enableState
                enableState = desktopModeState!!.enabled
                // Only a change into 4 from another or unknown state fires the event, so repeated
                // enabled callbacks do nothing.
                if (prevState == null || prevState != 4) {
                    if (enableState == 4) {
                        TLog.u(TAG, "enter desktop mode")
                        if (ResumeStatusHolder.isOnResume) {
                            TLog.u(TAG, "enter desktop mode while resume: makeDeskTopDualPauseEvent")
                            InstantEventUtil.makeDeskTopDualPauseEvent(currentContext)
                        }
                    }
                }
            }
        }
    }

    private fun registerListener(context: Context) {
        this.context = context

        val manager = context.getSemDesktopModeManager()
        manager?.registerListener(listener)

        isRegistered = true
        TLog.u(TAG, "registerListener")
    }
}
