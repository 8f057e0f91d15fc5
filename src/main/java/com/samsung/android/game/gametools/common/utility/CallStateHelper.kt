package com.samsung.android.game.gametools.common.utility

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.samsung.android.game.gametools.common.extenstions.sendLocalBroadcast
import com.samsung.android.game.gametools.common.extenstions.subscriptionManager
import com.samsung.android.game.gametools.common.extenstions.telephonyManager
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel
import com.samsung.android.game.gametools.solradex.altanor.AltaNor

/**
 * Turns phone call state changes into local broadcasts and answers whether a call is in progress.
 * registerCallStateListeners attaches up to two CallStateListeners to the telephony manager, and
 * each listener maps the reported state to one of three action strings.
 * unregisterCallStateListeners detaches them. Both are synchronized and guarded by isRegistered,
 * so repeated calls only log. isCalling instead polls the telephony state directly, across all
 * active subscriptions, and adds a video-call check.
 */
object CallStateHelper {
    private val TAG = CallStateHelper::class.java.simpleName

    const val ACTION_CALL_STATE_IDLE = "ACTION_CALL_STATE_IDLE"
    const val ACTION_CALL_STATE_OFF_HOOK = "ACTION_CALL_STATE_OFF_HOOK"
    const val ACTION_CALL_STATE_RINGING = "ACTION_CALL_STATE_RINGING"

    /**
     * Resolved on first use, so AltaNor.get() must be usable by the time any member touching
     * context runs.
     */
    private val context: AbstractDalroVel by lazy {
        AltaNor.get()
    }

    private var callStateListeners: Array<CallStateListener>? = null
    private var isRegistered = false

    fun isCalling() = isOffHook() || isVTCallOngoing()

    @Synchronized
    fun registerCallStateListeners() {
        var isSuccess = false
        if (isRegistered == false) {
            // With two or more active subscriptions, listeners are bound to the first two
            // subscription IDs only. With one subscription, none, or no subscription manager, a
            // single default listener is used.
            callStateListeners =
                context.subscriptionManager?.activeSubscriptionInfoList?.takeIf {
                    it.size > 1
                }?.let {
                    arrayOf(CallStateListener(it[0].subscriptionId),
                        CallStateListener(it[1].subscriptionId))
                } ?: arrayOf(CallStateListener())

            callStateListeners?.forEach {
                registerCallStateListener(it)
            }
            // Set even when the telephony manager is null and no listener was attached.
            isRegistered = true
            isSuccess = true
        }
        TLog.u(TAG, "registerCallStateListeners${if (isSuccess) "" else " : already registered"}")
    }

    @Synchronized
    fun unregisterCallStateListeners() {
        var isSuccess = false
        if (isRegistered == true) {
            callStateListeners?.let {
                if (it.isNotEmpty()) {
                    for (listener in it) {
                        unregisterCallStateListener(listener)
                    }
                }
            }
            // The listener array is kept, and the next registration replaces it.
            isRegistered = false
            isSuccess = true
        }
        TLog.u(TAG,
            "unregisterCallStateListeners${if (isSuccess) "" else " : already unregistered"}")
    }

    private fun registerCallStateListener(listener: CallStateListener?) {
        listener?.let {
            context.telephonyManager?.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    private fun unregisterCallStateListener(listener: CallStateListener?) {
        listener?.let {
            context.telephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE)
        }
    }

    class CallStateListener : PhoneStateListener {
        constructor() : super()
        /**
         * Binds the listener to subId by calling PhoneStateListener.semSetSubscriptionId through
         * reflection. On any failure the error is logged, and the listener stays as the superclass
         * constructor built it.
         */
        constructor(subId: Int) : super() {
            try {
                val semSetSubscriptionIdMethod =
                    PhoneStateListener::class.java.getMethod("semSetSubscriptionId",
                        Int::class.javaPrimitiveType)
                semSetSubscriptionIdMethod.isAccessible = true
                semSetSubscriptionIdMethod.invoke(this, subId)
            } catch (t: Throwable) {
                TLog.e(t)
            }
        }

        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            TLog.u(TAG, "onCallStateChanged : $state")
            // Any state other than ringing or off-hook, idle included, is sent as
            // ACTION_CALL_STATE_IDLE.
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    context.sendLocalBroadcast(ACTION_CALL_STATE_RINGING)
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    context.sendLocalBroadcast(ACTION_CALL_STATE_OFF_HOOK)
                }
                else -> { //TelephonyManager.CALL_STATE_IDLE
                    context.sendLocalBroadcast(ACTION_CALL_STATE_IDLE)
                }
            }
        }
    }

    private fun isOffHook(): Boolean {
        val telephonyManager = context.telephonyManager
        val subscriptionManager = context.subscriptionManager

        // Returns true as soon as any active subscription reports off-hook. Returns false when
        // either manager or the subscription list is null.
        subscriptionManager?.activeSubscriptionInfoList?.forEach { info ->
            telephonyManager?.let {
                if (sem.TelephonyManagerSem.semGetCallState(it,
                        info.subscriptionId) == TelephonyManager.CALL_STATE_OFFHOOK) {
                    return true
                }
            }
        }
        return false
    }

    private fun isVTCallOngoing(): Boolean {
        // False when there is no telephony manager; otherwise the sem video-call check decides.
        val callState = context.telephonyManager?.let { sem.TelephonyManagerSem.semIsVideoCall(it) } ?: false.also {
            TLog.u(TAG, "isVTCallOngoing: $it")
        }
        return callState
    }
}
