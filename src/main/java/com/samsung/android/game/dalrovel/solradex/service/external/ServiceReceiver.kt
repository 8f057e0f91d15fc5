package com.samsung.android.game.dalrovel.solradex.service.external

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.altanor.AltaNorContext
import app.log.GameLog
import game.feature.TriggerSource

/**
 * SolteZoService's receivers; kind picks which registration this is. Kind 1 takes the system
 * broadcasts registered in onCreate, kind 2 the routine toggles that RoutineActionService sends
 * during a game.
 */
class ServiceReceiver(private val service: SolteZoService, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        GameLog.infoWithTagDirect("SolteZoService", "onReceive: $kind: $action")
        when (kind) {
            // The event hub handles the system-dialog close (4080); the other broadcasts are only
            // logged here.
            1 -> if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) AltaNorContext.instance?.getEventMgr()?.addEvent(4080)
            2 -> {
                val key = when (action) {
                    "action_routine_block_edge_panel_during_games" -> "game_feature_block_edge_panel"
                    "action_routine_block_bixby_during_games" -> "game_feature_block_bixby"
                    "action_routine_block_auto_brightness_during_games" -> "game_feature_block_auto_brightness"
                    else -> return
                }
                // A missing toggle reads as 0 (off), as RoutineActionService reads it.
                service.unusedTracker.getFeature(key)?.onTrigger(TriggerSource.ROUTINE_ACTION, intent.getIntExtra("param_toggle_value", 0) == 1)
            }
        }
    }
}
