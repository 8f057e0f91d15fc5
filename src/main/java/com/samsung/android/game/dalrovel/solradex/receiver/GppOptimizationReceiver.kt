/*
 * Turns optimization broadcasts into local in-app broadcasts. An intent with the optimization
 * action and both "by" and "trigger" extras is split by trigger: "temperature" forwards its level
 * and "memory" forwards its grade, each under its own local action, while other triggers are
 * dropped.
 */
package com.samsung.android.game.dalrovel.solradex.receiver

import app.log.GameLog
import app.util.ContextUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class GppOptimizationReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Computed once, on first use, from the class's simple name.
         */
        val logTag: Lazy<String> = lazy {
            GppOptimizationReceiver::class.java.simpleName
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        GameLog.debugWithTag(logTag.value, "onReceive:")
        if (intent != null && intent.action == "com.samsung.android.game.gos.action.OPTIMIZATION") {
            val resourceName = intent.getStringExtra("by")
            val triggerName = intent.getStringExtra("trigger")
            // Nothing happens unless both the resource and trigger extras are present.
            resourceName?.let { resource ->
                triggerName?.let { trigger ->
                    try {
                        when (trigger) {
                            "temperature" -> {
                                // A missing level extra becomes -1 and is still forwarded, so a
                                // listener receives -1 when the sender gave no level.
                                val level = intent.getIntExtra("level", -1)
                                GameLog.infoWithTagDirect(logTag.value, "R: $resource T: $trigger L: $level")
                                Intent("com.samsung.android.game.dalrovel.action.TEMPERATURE_CONTROLLED").also {
                                    it.putExtra("level", level)
                                    ContextUtils.sendLocalBroadcast(context, it)
                                }
                            }
                            "memory" -> {
                                // As with the level, a missing grade is sent on as -1.
                                val grade = intent.getIntExtra("grade", -1)
                                GameLog.infoWithTagDirect(logTag.value, "R: $resource T: $trigger G: $grade")
                                Intent("com.samsung.android.game.dalrovel.action.LOW_MEMORY").also {
                                    it.putExtra("grade", grade)
                                    ContextUtils.sendLocalBroadcast(context, it)
                                }
                            }
                            else -> {
                            }
                        }
                    } catch (thr: Throwable) {
                        // A failure while building or sending the local broadcast is logged and
                        // swallowed.
                        GameLog.logThrowable(thr)
                    }
                }
            }
        }
    }
}
