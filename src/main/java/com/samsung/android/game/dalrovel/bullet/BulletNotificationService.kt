/*
 * Listens to posted notifications and passes those that NotificationFilter.filter accepts on to
 * NotificationFilter.notify, but only while BulletServiceHelper reports the service as enabled. A
 * "start" intent records the start time, initializes BulletServiceHelper, sets mIsBindRequested
 * and asks the system to rebind the listener. A "stop" intent clears the flag, unbinds and stops
 * the service. onListenerConnected checks mIsBindRequested, so a connection made without a prior
 * "start" is unbound at once. On disconnect, the overlays held in OverlayRegistry are removed from
 * their containers, the pool slots are cleared and pending handler messages are dropped.
 */
package com.samsung.android.game.dalrovel.bullet

import B6.ServiceState
import app.log2.AppLog
import H2.GameMuteToast
import H2.NotificationChannels
import H2.BulletServiceHelper
import I2.NotificationFilter
import I2.OverlayRegistry
import a3.WindowHelper
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.constraintlayout.widget.ConstraintLayout
import p4.LazyUtils

@SuppressLint("NewApi")
class BulletNotificationService : NotificationListenerService() {
    /**
     * Set to true only by a "start" intent and read in onListenerConnected. It belongs to this
     * service instance, so a fresh instance starts with false.
     */
    private var mIsBindRequested = false
    /**
     * Holds 0 until the first "start" intent and is passed to every NotificationFilter.filter
     * call.
     */
    private var mTime: Long = 0
    private val mQQPkgName = "com.tencent.mobileqq"
    private val mWeChatPkgName = "com.tencent.mm"
    private val mMsgPkgName = "com.samsung.android.messaging"

    val FLAG_VALUE_0xe5 = 0xe5 // 229
    val FLAG_VALUE_0x2a = 0x2a //42
    val FLAG_VALUE_0x62 = 0x62 // 98

    private fun checkNotification(sbn: StatusBarNotification?): Boolean {
        try {
            val curMode = Settings.Secure.getInt(contentResolver, "game_immersive_mode", 0)
            AppLog.debug(
                "SettingData",
                "get Game Priority Mode : $curMode",
            )
            if (curMode != 0 || this.getSharedPreferences(
                    "com.samsung.android.game.dalrovel_preferences",
                    0
                ).getBoolean("pref_alarm_ui_block", false)
            ) {
                return false
            }

            if (filterNoSpecificalApp(sbn!!)) return false

            if (filterEmptyExtraTxt(sbn!!)) return false

            if (filterMsgOnCallByFlagValue(sbn)) return false

            if (Settings.Global.getInt(
                    applicationContext.contentResolver,
                    "mode_ringer"
                ) == 2
            ) {
                val isFakeCall = sbn?.notification?.category == "fakeCall"
                val isCall = sbn?.notification?.category == "call"
                if (isFakeCall or isCall) {
                    //onVibrate
                    playVribate()
                }
            }

            return true
        } catch (e: Exception) {
            AppLog.error(TAG, e.toString())
        }
        return false
    }

    /**
     * The text is read as any CharSequence, styled or plain. A missing or empty text counts as
     * empty, as do a null notification or extras.
     */
    private fun filterEmptyExtraTxt(sbn: StatusBarNotification): Boolean =
        sbn.notification?.extras?.getCharSequence("android.text")?.toString().run {
            this == null || this == ""
        }

    private fun filterMsgOnCallByFlagValue(sbn: StatusBarNotification): Boolean {
        when (sbn.packageName) {
            mQQPkgName -> {
                return sbn.notification?.flags == FLAG_VALUE_0xe5 || sbn.notification?.flags == FLAG_VALUE_0x2a
            }
            mWeChatPkgName -> {
                return sbn.notification?.flags == FLAG_VALUE_0x62
            }
            mMsgPkgName -> {
                return false
            }
        }
        return true
    }

    private fun filterNoSpecificalApp(sbn: StatusBarNotification): Boolean {
        val sbnPkgName = sbn.packageName
        val checkWeChat = GameMuteToast.isAppEnabled(applicationContext, mWeChatPkgName)
        val checkQQ = GameMuteToast.isAppEnabled(applicationContext, mQQPkgName)
        val checkMsg = GameMuteToast.isAppEnabled(applicationContext, mMsgPkgName)
        when {
            sbnPkgName == mWeChatPkgName -> {
                return !checkQQ
            }
            sbnPkgName == mQQPkgName -> {
                return !checkWeChat
            }
            sbnPkgName == mMsgPkgName -> {
                return !checkMsg
            }
        }
        return true
    }

    private fun playVribate() {
        (applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(
            300
        )
    }

    @SuppressLint("LongLogTag")
    override fun onCreate() {
        // ServiceState.instance is created once per process and shared. The two channels are
        // registered only when it is first created, and later service instances reuse it.
        if (ServiceState.instance == null) {
            val newInstance = ServiceState(8).apply {
                LazyUtils.register(NotificationChannels.CHANNEL_PRIMARY)
                LazyUtils.register(NotificationChannels.CHANNEL_SECONDARY)
            }
            ServiceState.instance = newInstance
        }
        super.onCreate()
    }

    @SuppressLint("LongLogTag")
    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("LongLogTag")
    override fun onListenerConnected() {
        super.onListenerConnected()
        // True only after a "start" intent on this instance, in which case BulletServiceHelper is
        // initialized again once the binding is live.
        if (mIsBindRequested) {
            AppLog.info(TAG, "onListenerConnected request by myself")
            BulletServiceHelper.initialize(applicationContext)
        } else {
            AppLog.info(TAG, "onListenerConnected request no me")
            try {
                // Any throwable from requestUnbind is logged, so stopSelf still runs.
                requestUnbind()
            } catch (th: Throwable) {
                AppLog.error("", "", th)
            }
            stopSelf()
        }
    }

    override fun onListenerDisconnected() {
        AppLog.info(TAG, "onListenerDisconnected")
        super.onListenerDisconnected()
        // The helper window is hidden first, then every overlay view is detached from its
        // container.
        WindowHelper.hide(applicationContext)
        // Removing through the iterator keeps the loop valid while the collection shrinks. The
        // cast throws if a holder's view is not a ConstraintLayout.
        val iterator = OverlayRegistry.activeOverlays.iterator()
        while (iterator.hasNext()) {
            val overlay = iterator.next()
            overlay.container.removeView((overlay.holder.view as ConstraintLayout))
            iterator.remove()
        }

        // Pool slots are set to null rather than removed, so the pool keeps its size.
        OverlayRegistry.overlayPool.run {
            for (i in 0 until size) {
                set(i, null)
            }
        }

        // Only queued messages whose what value is 0 are dropped.
        OverlayRegistry.handler.removeMessages(0)
    }

    @SuppressLint("LongLogTag")
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        try {
            // Nothing is passed on unless the service is enabled. mTime, the time of the last
            // "start", goes to the filter with each notification.
            if (BulletServiceHelper.isServiceEnabled(applicationContext)) {
                if (NotificationFilter.filter(applicationContext, sbn, mTime)) {
                    NotificationFilter.notify(applicationContext, sbn)
                }
            }
        } catch (th2: Throwable) {
            // Every throwable is logged here, so a failure on one notification does not escape the
            // callback.
            AppLog.error("", "", th2)
        }
    }

    @SuppressLint("LongLogTag")
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        super.onNotificationRemoved(sbn)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        AppLog.info(TAG, "onStartCommand")
        try {
            when (intent.action) {
                "start" -> {
                    // mIsBindRequested is set before requestRebind, so the onListenerConnected
                    // call that follows the rebind sees true and keeps the binding.
                    mTime = System.currentTimeMillis()
                    BulletServiceHelper.initialize(applicationContext)
                    mIsBindRequested = true
                    NotificationListenerService.requestRebind(
                        ComponentName(
                            packageName,
                            BulletNotificationService::class.java.name
                        )
                    )
                }
                "stop" -> {
                    // The flag is cleared before unbinding, so a connection that arrives later is
                    // rejected in onListenerConnected.
                    mIsBindRequested = false
                    requestUnbind()
                    stopSelf()
                }
            }
        } catch (th: Throwable) {
            AppLog.error("", "", th)
        }

        // START_NOT_STICKY means the system does not restart the service after killing it. A new
        // "start" intent is needed to bind again.
        return START_NOT_STICKY
    }

    companion object {
        private const val TAG = "BulletNotificationService"
    }
}
