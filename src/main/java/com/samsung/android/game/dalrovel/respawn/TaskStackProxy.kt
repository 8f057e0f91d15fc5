package com.samsung.android.game.dalrovel.respawn

import android.app.TaskStackListener

/**
 * Holds the task-stack listener the service registers while its timer shows: when the game's
 * task (curTaskID) is removed, the timer window goes with it.
 */
class TaskStackProxy(private val service: GameRespawnTimerService) {
    val listener = object : TaskStackListener() {
        override fun onTaskRemoved(taskId: Int) {
            // Called on a binder thread; the window is touched on the service's main handler.
            if (taskId != -1 && taskId == service.curTaskID) {
                service.handler.post { service.removeFloatingView() }
            }
        }
    }
}
