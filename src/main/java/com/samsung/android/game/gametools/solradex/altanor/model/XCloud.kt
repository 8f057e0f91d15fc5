/*
 * A process-wide singleton that tracks activation, game start and controller mode, and forwards
 * activate and deactivate to XCloudGameManager. Both calls are synchronized on the object.
 * deactivate stops the manager only if activate ran first, then clears activating and
 * isGameStarted.
 */
package com.samsung.android.game.gametools.solradex.altanor.model

import android.content.Context
import com.samsung.android.game.gametools.solradex.altanor.manager.XCloudGameManager

object XCloud {
    const val GAME_ENABLE = "enable"
    const val CONTROLLER_MODE = "controller_mode"
    /**
     * Mode values compared against controllerMode, which starts as HW_CONTROLLER.
     */
    const val SW_CONTROLLER = 0
    const val HW_CONTROLLER = 1
    const val NONE = -1
    const val GAME_START = 1
    const val GAME_STOP = 0

    @Volatile
    var activating: Boolean = false
        private set

    @Volatile
    var isGameStarted: Boolean = false
    @Volatile
    var controllerMode: Int = HW_CONTROLLER

    /**
     * whether overlay is currently shown in the screen
     */
    @Volatile
    var overlayVisibility: Boolean = true

    fun isHWControllerGameStarted(): Boolean {
        return isGameStarted && controllerMode == HW_CONTROLLER
    }

    fun isSWControllerGameStarted(): Boolean {
        return isGameStarted && controllerMode == SW_CONTROLLER
    }

    @Synchronized
    fun activate(context: Context) {
        // Set before starting, so if start throws the flag stays true and a later deactivate still
        // calls stop.
        activating = true
        XCloudGameManager.start(context)
    }

    @Synchronized
    fun deactivate(context: Context) {
        // After the first deactivate, further calls do nothing until activate runs again.
        if (activating) {
            XCloudGameManager.stop(context)
            activating = false
            isGameStarted = false
        }
    }

    override fun toString(): String {
        return "activating:$activating isGameStarted:$isGameStarted mode:$controllerMode"
    }
}
