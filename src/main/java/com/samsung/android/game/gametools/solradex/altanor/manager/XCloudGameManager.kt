/*
 * start() registers a local receiver for the game booster action and queues a status request two
 * seconds later on a background looper; stop() cancels that request and unregisters. A booster
 * broadcast with enable 1 or 0 first cancels any pending status request, then starts the game
 * tools intent service with event type 0 or 1. That service request names an internal xCloud key
 * instead of a real package. The receiver, the handler and the runnable are shared singletons, so
 * start(), stop() and each broadcast all act on the same pending request.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import com.samsung.android.game.dalrovel.common.constant.GameEvent
import com.samsung.android.game.gametools.common.extenstions.registerLocalReceiver
import com.samsung.android.game.gametools.common.extenstions.unregisterLocalReceiver
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.BackgroundHandler
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.altanor.model.XCloud

/**
 * Turns game booster state broadcasts into instant resume/pause requests for xCloud
 */
object XCloudGameManager {
    private const val TAG = "XCloudGameManager"
    private const val ACTION_UPDATE_STATUS = "com.gamepass.action.UPDATE_STATUS"
    private const val PACKAGE_NAME_XCLOUD_INTERNAL = "xcloud_instant_package_name"
    /**
     * The delayed status request runs on the BackgroundHandler looper rather than on the caller's
     * thread.
     */
    private val handler = Handler(BackgroundHandler.get().looper)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "com.samsung.android.dalrovel.action.GAME_BOOSTER" -> {
                    // A missing enable extra gives -1, which matches neither branch, so the
                    // broadcast is only logged. A missing controller_mode gives 1.
                    val enable = intent.getIntExtra("enable", -1)
                    val controllerMode = intent.getIntExtra("controller_mode", 1)
                    TLog.u(TAG, "onReceive enable: $enable controllerMode: $controllerMode")
                    when (enable) {
                        1 -> {
                            // Cancelling first means a booster change that arrives within the two
                            // seconds after start() replaces the queued status request instead of
                            // running alongside it.
                            cancelGameCycleUpdate()
                            sendInstantResumeForXCloud(context, controllerMode)
                        }

                        0 -> {
                            cancelGameCycleUpdate()
                            sendInstantPauseForXCloud(context)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every failure, including AltaNor.get(), is logged and swallowed so the handler thread
     * keeps running.
     */
    private val requestGameCycleRunnable = Runnable {
        try {
            val dt = AltaNor.get()
            val packageName = dt.resumePackage
            val intent = Intent(ACTION_UPDATE_STATUS)
            // The status broadcast is limited to the package AltaNor currently reports as resumed.
            intent.setPackage(packageName)
            dt.sendBroadcast(intent)
            TLog.u(TAG, "requestGameCycle to $packageName")
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }

    fun start(context: Context) {
        TLog.d(TAG, "start")
        context.registerLocalReceiver(receiver, "com.samsung.android.dalrovel.action.GAME_BOOSTER")
        reserveUpdateGameCycle()
    }

    fun stop(context: Context) {
        TLog.d(TAG, "stop")
        cancelGameCycleUpdate()
        context.unregisterLocalReceiver(receiver)
    }

    private fun sendInstantResumeForXCloud(context: Context, controllerMode: Int) {
        // Only modes 0 and 1 are forwarded. For example, controllerMode 2 logs and returns without
        // starting the service, although the receiver has already cancelled the pending status
        // request.
        if (controllerMode != 0 && controllerMode != 1) {
            TLog.d(TAG, "ignore unsupported controllerMode:$controllerMode")
            return
        }
        Intent().apply {
                action = "com.samsung.android.game.gametools.DALROVEL_INTENTSERVICE"
                setPackage("com.samsung.android.game.gametools")
                putExtra(GameEvent.TYPE, 0)
                putExtra(GameEvent.PACKAGE_NAME, PACKAGE_NAME_XCLOUD_INTERNAL)
                putExtra(GameEvent.X_CLOUD_COTROLLER_MODE, controllerMode)
            }.also {
                context.startService(it)
            }
        TLog.d(TAG, "sendInstantResumeForXCloud:$controllerMode")
    }

    private fun sendInstantPauseForXCloud(context: Context) {
        Intent().apply {
            action = "com.samsung.android.game.gametools.DALROVEL_INTENTSERVICE"
            setPackage("com.samsung.android.game.gametools")
            putExtra(GameEvent.TYPE, 1)
            putExtra(GameEvent.PACKAGE_NAME, PACKAGE_NAME_XCLOUD_INTERNAL)
            // Pause reports the controller mode held in XCloud, because the broadcast's
            // controller_mode is not passed to this method.
            putExtra(GameEvent.X_CLOUD_COTROLLER_MODE, XCloud.controllerMode)
        }.also {
            context.startService(it)
        }
        TLog.d(TAG, "sendInstantPauseForXCloud")
    }

    private fun reserveUpdateGameCycle() {
        TLog.u(TAG, "reserveUpdateGameCycle")
        // The delay is 2000 ms, counted from the call to start().
        handler.postDelayed(requestGameCycleRunnable, 2000)
    }

    private fun cancelGameCycleUpdate() {
        TLog.u(TAG, "cancelGameCycleUpdate")
        // A null token removes every callback and message on this handler. Because the handler
        // belongs to this object, that covers the queued status request.
        handler.removeCallbacksAndMessages(null)
    }

}
