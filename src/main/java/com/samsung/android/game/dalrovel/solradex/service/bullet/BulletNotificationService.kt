/*
 * Listens to posted notifications and hands selected ones to BulletManager, but only while
 * BulletPreferences reports running. A "start" command records a start time, marks running, sets
 * mIsBindRequested and requests a rebind. onListenerConnected keeps the connection only when that
 * flag is set; otherwise it unbinds and stops. Each posted notification passes through
 * checkNotification's filters: bullets not blocked or muted, package enabled, non-empty text, and
 * flags. In normal ringer mode, call-category notifications also vibrate. A disconnect marks the
 * state stopped and releases the manager.
 */
package com.samsung.android.game.dalrovel.solradex.service.bullet

import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.samsung.android.game.dalrovel.common.utility.BulletSettings

import bullet.BulletManager
import bullet.BulletPreferences

import app.log2.AppLog

class BulletNotificationService : NotificationListenerService() {
    companion object {
        private const val TAG = "BulletNotificationService"
    }
    /**
     * Only the "start" action sets this to true. A connection without a preceding "start" on this
     * instance is therefore refused in onListenerConnected.
     */
    private var mIsBindRequested = false
    /**
     * Wall-clock time of the last "start" action, passed with every shown notification to
     * showNotification. It is 0 until then.
     */
    private var mTime : Long = 0

    private val mQQPkgName = "com.tencent.mobileqq"
    private val mWeChatPkgName = "com.tencent.mm"
    private val mMsgPkgName = "com.samsung.android.messaging"
    /**
     * Compared against the whole flags field in filterMsgOnCallByFlagValue. A notification is
     * dropped only when flags equals one of these values exactly, not when the bits are merely
     * set.
     */
    val FLAG_VALUE_0xe5 = 0xe5
    val FLAG_VALUE_0x2a = 0x2a
    val FLAG_VALUE_0x62 = 0x62

    /**
     * The three filters return true to mean "drop", so this returns true only when bullets are
     * neither blocked nor muted and every filter passes. Any exception is logged and counts as a
     * drop. One example is the SettingNotFoundException that Settings.Global.getInt throws without
     * a default when the setting is absent.
     */
    private fun checkNotification(sbn: StatusBarNotification) : Boolean {
        try {
            if (!BulletSettings.isBulletBlocked(this) && !BulletSettings.isBulletMuted(this)) {
                if (filterNoSpecificalApp(sbn)) {
                    return false
                }
                if (filterEmptyExtraTxt(sbn)) {
                    return false
                }
                if(filterMsgOnCallByFlagValue(sbn)) {
                    return false
                }

                // 铃声模式为正常时，来电通知震动提示
                if (Settings.Global.getInt(
                        applicationContext.contentResolver,
                        "mode_ringer"
                    ) == 2
                ) {
                    // Matches the platform call category or the literal "fakeCall" category.
                    // Vibration is only a side effect, and the notification is accepted either
                    // way.
                    val boo =
                        (sbn.notification?.category == Notification.CATEGORY_CALL) or  (sbn.notification?.category == "fakeCall")
                    if (boo) {
                        playVribate()
                    }
                }
                return true
            }
        }
        catch(e: Exception) {
            AppLog.error(TAG, e.toString())
        }
        // Reached when bullets are blocked or muted, or after an exception.
        return false
    }

    /**
     * 过滤内容为空的通知
     */
    private fun filterEmptyExtraTxt(sbn: StatusBarNotification) : Boolean{
        val extras = sbn.notification?.extras
        val content = extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
        // Null extras, a missing EXTRA_TEXT and empty text all count as empty. Whitespace-only
        // text is not filtered out.
        if (content == null || content == "") {
            return true
        }
        return false
    }

    /**
     * 过滤被打扰或忽略的通知
     */
    private fun filterMsgOnCallByFlagValue(sbn: StatusBarNotification) : Boolean{
        // Messages from mMsgPkgName are never dropped here. Unknown packages return true, although
        // filterNoSpecificalApp already drops them earlier in checkNotification.
        return when (sbn.packageName) {
            mQQPkgName -> {
                sbn.notification?.flags == FLAG_VALUE_0xe5 || sbn.notification?.flags == FLAG_VALUE_0x2a
            }
            mWeChatPkgName -> {
                sbn.notification?.flags == FLAG_VALUE_0x62
            }
            mMsgPkgName -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * 只返回特定的应用通知内容
     */
    private fun filterNoSpecificalApp(sbn: StatusBarNotification) : Boolean {
        val packageName = sbn.packageName
        val filterQQ = BulletSettings.isQqBulletEnabled(this)
        val filterWeChat = BulletSettings.isWeChatBulletEnabled(this)
        val filterMsg = BulletSettings.isMessageBulletEnabled(this)
        // Returns true (drop) for any package outside the three names, or for a known package
        // whose per-app setting is off. Returns false to keep.
        when (packageName) {
            mWeChatPkgName -> {
                if (!filterWeChat) {
                    return true
                }
            }
            mQQPkgName -> {
                if (!filterQQ) {
                    return true
                }
            }
            mMsgPkgName -> {
                if (!filterMsg) {
                    return true
                }
            }
            else -> {
                return true
            }
        }
        return false
    }

    /**
     * 震动效果播放
     */
    private fun playVribate() {
        val vibrator = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // Vibrates for 300 ms. The safe cast leaves vibrator null if the service is not a
        // Vibrator, and then nothing happens.
        vibrator?.vibrate(300)
    }

    override fun onCreate() {
        // Obtains BulletManager with the application context before any listener callback runs.
        // The returned value is not kept.
        BulletManager.getInstance(applicationContext)
        super.onCreate()
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        // A bind without a prior "start" on this instance is undone at once, so the listener stays
        // connected only after the app asked for it.
        if (mIsBindRequested) {
            AppLog.debug(TAG, "onListenerConnected request by myself")
            BulletPreferences.markRunning(applicationContext)
        } else {
            AppLog.debug(TAG, "onListenerConnected request no me")
            requestUnbind()
            stopSelf()
        }
    }

    override fun onListenerDisconnected() {
        AppLog.debug(TAG, "onListenerDisconnected")
        super.onListenerDisconnected()

        // Marks the state stopped, so onNotificationPosted, which checks isRunning first, ignores
        // later notifications. release is skipped if getInstance returns null.
        BulletPreferences.markStopped(applicationContext)
        BulletManager.getInstance(applicationContext)?.release()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        var ret: Boolean
        try {
            // Because && short-circuits, checkNotification, with its settings reads and possible
            // vibration, is not evaluated while stopped.
            ret = BulletPreferences.isRunning(applicationContext)
            ret = ret && checkNotification(sbn)
            if (ret) {
                BulletManager.getInstance(applicationContext)?.showNotification(sbn, mTime)
            }
        }catch (e : Throwable) {
            AppLog.logException(e)
        }
    }

    /**
     * An action other than "start" or "stop" does nothing. START_NOT_STICKY means the system does
     * not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        AppLog.debug(TAG, "onStartCommand")
        try {
            when(intent.action) {
                "start" -> {
                    mTime = System.currentTimeMillis()
                    BulletPreferences.markRunning(applicationContext)
                    mIsBindRequested = true
                    // mIsBindRequested is set before the rebind request, so the resulting
                    // onListenerConnected keeps the connection instead of unbinding.
                    NotificationListenerService.requestRebind(ComponentName("com.samsung.android.game.dalrovel", BulletNotificationService::class.java.name))
                }
                "stop" -> {
                    // Cleared before unbinding, so any later connection on this instance is
                    // refused.
                    mIsBindRequested = false
                    requestUnbind()
                    stopSelf()
                }
            }
        }catch (e : Throwable) {
            AppLog.logException(e)
        }
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        super.onNotificationRemoved(sbn)
    }
}
