/*
 * Builds explicit service intents that report instant resume and pause events, each carrying a
 * type extra (0 for resume, 1 for pause) and a package-name extra. The two public pause entry
 * points differ only in the fixed label that they pass as the package name to the private
 * overload. That overload builds and starts the intent the same way the resume path does.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.Intent
import com.samsung.android.game.dalrovel.common.constant.GameEvent
import com.samsung.android.game.gametools.common.logger.TLog

object InstantEventUtil {
    /**
     * Computed on first access and shared as the log tag by both event builders.
     */
    val TAG : String by lazy { InstantEventUtil::class.java.simpleName }

    /**
     * Sends a type 0 event with pkgName to the dalrovel intent service. An empty name sends
     * nothing.
     */
    fun makeInstantResumeEvent(context : Context, pkgName : String) {
        if(pkgName.isNotEmpty()) {
            TLog.u(TAG, "make instant onResume event : $pkgName")

            val intent = Intent().apply {
                action = "com.samsung.android.game.gametools.DALROVEL_INTENTSERVICE"
                setPackage("com.samsung.android.game.gametools")
                putExtra(GameEvent.TYPE, 0)
                putExtra(GameEvent.PACKAGE_NAME, pkgName)
            }
            context.startService(intent)
        }
    }

    /**
     * Passes a fixed label instead of a real package name, so the overload's empty-name check
     * always passes here.
     */
    fun makeInstantPauseEvent(context : Context) = makeInstantPauseEvent(context, "INSTANT_PAUSE")

    fun makeDeskTopDualPauseEvent(context : Context) = makeInstantPauseEvent(context, "DESKTOP_DUAL_PAUSE")

    private fun makeInstantPauseEvent(context : Context, pkgName : String) {
        // Both callers pass non-empty constants, so this guard only matters for new callers.
        if(pkgName.isNotEmpty()) {
            TLog.e(TAG, "make instant onPause event")

            val intent = Intent().apply {
                action = "com.samsung.android.game.gametools.DALROVEL_INTENTSERVICE"
                // This targets the caller's own package, while the resume event names the
                // dalrovel package explicitly.
                setPackage(context.packageName)
                putExtra(GameEvent.TYPE, 1)
                putExtra(GameEvent.PACKAGE_NAME, pkgName)
            }
            context.startService(intent)
        }
    }
}
