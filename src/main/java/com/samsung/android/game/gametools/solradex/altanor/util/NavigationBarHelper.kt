/*
 * Places up to two icons in the system navigation bar, at left position 0 and right position 1,
 * and copies the same views to SwipeFloatingIcon. It also posts or cancels an ongoing notification
 * for the gesture key. Each public show or remove method picks a numeric type.
 * setNavigationBarRemoteView then fills two lazily built RemoteViews with an image, a content
 * description and a click PendingIntent to NavigationIntentService that carries that type. It
 * pushes both views through setNavigationBarShortcut and records the type. The notification flag
 * lives in the companion, so it is shared by all instances and guarded by @Synchronized on the
 * companion.
 */
package com.samsung.android.game.gametools.solradex.altanor.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import sem.RemoteViewsSem
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.getNotificationManager
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.DeviceInfo
import com.samsung.android.game.gametools.common.utility.SolteZo
import com.samsung.android.game.gametools.common.utility.DalroVelNotificationBuilder
import com.samsung.android.game.gametools.common.utility.MultiWindow
import com.samsung.android.game.gametools.common.utility.SemStatusBarManagerUtil
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon
import com.samsung.android.game.dalrovel.solradex.service.internal.NavigationIntentService

class NavigationBarHelper(private val context: Context) {

    companion object {
        private const val TAG = "NavigationBarHelper"
        /**
         * Sentinel kept in lastRightIconType while the right slot is empty; it matches none of the
         * type values this class handles.
         */
        private const val TYPE_RIGHT_ICON_EMPTY: Int = -999
        /**
         * Type handled by setNavigationBarRemoteView that fills both slots with a transparent
         * oval.
         */
        private const val DUMMY_ICON: Int = -99
        /**
         * Reflects only the calls made through the two methods below. Show posts nothing while it
         * is true, and close cancels nothing while it is false, so repeated calls are no-ops.
         */
        private var isNotificationShowing = false

        @Synchronized
        fun showGestureNavigationNotification(context: Context) {

            if (!isNotificationShowing) {
                DalroVelNotificationBuilder(context, false)
                    .apply {
                        setSmallIcon(R.drawable.stat_dalrovel_nmr)
                            .setContentTitle(context.getString(R.string.DREAM_GH_SBODY_TAP_TO_OPEN_GAME_BOOSTER))
                            .setContentAction("CLICK_NOTIFICATION_GESTURE_KEY")
                            .setShowWhen(false)
                        // The wrapped builder is reached directly for autoCancel and ongoing. The
                        // notification stays up until closeGestureNavigationNotification cancels
                        // it by the same id.
                        notificationBuilder
                            .setAutoCancel(false)
                            .setOngoing(true)
                    }
                    .let {
                        // If no NotificationManager is returned, nothing is posted, yet the flag
                        // below is still set to true.
                        getNotificationManager(context)?.notify(
                            R.id.notification_navigation_gesture,
                            it.build()
                        )
                    }
                TLog.u(TAG, "showGestureNavigationNotification")

                isNotificationShowing = true
            }
        }

        @Synchronized
        fun closeGestureNavigationNotification(context: Context) {
            if (isNotificationShowing) {
                getNotificationManager(context)?.cancel(
                    R.id.notification_navigation_gesture
                )
                TLog.u(TAG, "closeGestureNavigationNotification")
                isNotificationShowing = false
            }
        }
    }


    /**
     * Holds the type after any remapping in setNavigationBarRemoteView. For example, 1300 with hot
     * key 1 is stored as 1220, and showing only the left icon stores 1100. The private setter logs
     * each change.
     */
    var lastRightIconType: Int = TYPE_RIGHT_ICON_EMPTY
        private set(value) {
            TLog.d(TAG, "setLastRightIconType : $value")
            field = value
        }

    /**
     * The left icon is set first, so with shortCut the shortcut type is the one left in
     * lastRightIconType. The notification is closed before the check so its flag is reset. Then it
     * is re-posted unless the gesture key is off or all four double-swipe conditions hold.
     */
    fun showNavigationButton(shortCut: Boolean, hotKeyLongClickEnable: Boolean) {
        TLog.u(TAG, "showNavigationButton")
        showAltaNorIconOnNavigation()

        if (shortCut) {
            showShortCutIconOnNavigation(hotKeyLongClickEnable)
        }

        closeGestureNavigationNotification(context)
        if (AltaNor.isGestureKeyEnabledOnGlobal) {
            // Only when every one of these four conditions is true is the notification skipped.
            if (SolteZo.isEnabled(context)
                && DeviceInfo.GESTURE_PROTECTION
                && SettingData.isDoubleSwipeOn(context)
                && !AltaNor.isVoiceAssistantEnabled
            ) {
                TLog.u(TAG, "double swipe enabled : skip notification")
            } else {
                showGestureNavigationNotification(context)
            }
        } else {
            TLog.u(TAG, "using navigation bar")
        }
    }

    fun showRecordingStopButton() {
        TLog.u(TAG, "showRecordingStopButton")
        // Left slot becomes transparent and the right slot shows a stop-recording button whose
        // click sends type 1231.
        setNavigationBarRemoteView(1231, false)
    }

    fun showNavigationLockStopButton() {
        TLog.u(TAG, "showNavigationLockStopButton")
        setNavigationBarRemoteView(1240, false)
    }

    private fun removeLeftNavigationButton() {
        // A null view clears the left slot both in the status bar and on SwipeFloatingIcon.
        setNavigationBarShortcut(null, 0)
    }

    fun removeRightNavigationButton() {
        setNavigationBarShortcut(null, 1)
        // The empty sentinel is stored so callers can tell that no right icon is shown.
        lastRightIconType = TYPE_RIGHT_ICON_EMPTY
    }

    fun removeAllNavigationButton() {
        TLog.u(TAG, "removeAllNavigationButton")
        removeLeftNavigationButton()
        removeRightNavigationButton()
        // Both slots and the notification are cleared together, so nothing of this helper stays
        // visible.
        closeGestureNavigationNotification(context)
    }

    fun setDummyIconsOnNavigation() {
        // Both slots stay occupied by transparent icons instead of being removed.
        setNavigationBarRemoteView(DUMMY_ICON, false)
        closeGestureNavigationNotification(context)
    }

    /**
     * One view per side for each instance, reused on every call. Each setter call adds to the same
     * object, so values set earlier persist unless a later call replaces them.
     */
    private val leftRemoteView: RemoteViews by lazy { createRemoteView() }
    private val rightRemoteView: RemoteViews by lazy { createRemoteView() }

    private fun createRemoteView(): RemoteViews =
        RemoteViews(context.packageName, R.layout.layout_remoteview_icon)

    private fun showAltaNorIconOnNavigation() {
        setNavigationBarRemoteView(1100, false)
    }

    private fun showShortCutIconOnNavigation(longClickEnable: Boolean) {
        TLog.u(TAG, "showShortCutIconOnNavigation")
        setNavigationBarRemoteView(1300, longClickEnable)
    }

    /**
     * Long-click defaults to type 1200. The request code equals the type, so each type gets its
     * own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
     */
    private fun setOnLongClickPendingIntent(
        remoteView: RemoteViews,
        type: Int = 1200
    ) {
        TLog.d(TAG, "setOnLongClickPendingIntent: $type")
        val intent = Intent(context, NavigationIntentService::class.java)
        intent.putExtra("type", type)
        RemoteViewsSem.semSetOnLongClickPendingIntent(
            remoteView, R.id.img, PendingIntent.getService(
                context, type,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }


    /**
     * The intents differ only in the "type" extra, so using type as the request code keeps
     * PendingIntents for different types apart.
     */
    private fun setOnClickPendingIntent(remoteView: RemoteViews, type: Int) {
        TLog.d(TAG, "setOnClickPendingIntent: $type")
        val intent = Intent(context, NavigationIntentService::class.java)
        intent.putExtra("type", type)
        remoteView.setOnClickPendingIntent(
            R.id.img, PendingIntent.getService(
                context, type,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    private fun clearContentDescription(remoteView: RemoteViews) {
        // A null description removes any text set by an earlier type on the reused view.
        remoteView.setContentDescription(R.id.img, null)
    }

    /**
     * Only the 1300 branch rewrites type. A value matched by no branch changes no view, but both
     * views are still pushed and the value is recorded.
     */
    private fun setNavigationBarRemoteView(typeArg: Int, longClick: Boolean) {
        var type = typeArg

        when (type) {
            // game tools icon on the left
            1100 -> {
                TLog.u(TAG, "setNavigationBarRemoteView : type:CLICK_NAVI_DREAM_TOOLS")
                getLeftRemoteView().apply {
                    setImageViewResource(R.id.img, R.drawable.gamehome_hotkey_ic_tools)
                    setContentDescription(R.id.img, context.getString(R.string.DREAM_GH_HEADER_GAME_BOOSTER))
                    setOnClickPendingIntent(this, type)
                }
            }
            DUMMY_ICON -> {
                TLog.u(TAG, "setNavigationBarRemoteView : type:DUMMY_ICON")
                getLeftRemoteView().apply {
                    setImageViewResource(R.id.img, R.drawable.transparent_oval)
                    clearContentDescription(this)
                }
                getRightRemoteView().apply {
                    setImageViewResource(R.id.img, R.drawable.transparent_oval)
                    setContentDescription(R.id.img, "")
                }
            }
            // shortcut icon on the right, chosen by the hot key setting
            1300 -> {
                // Example: hot key 4 on a display where MultiWindow.isSupportedOnDisplay returns
                // false becomes 9, which maps to 1250 and shows a transparent icon. Hot key 4 with
                // support keeps 4 and maps to 1260.
                val navIcon = if (SettingData.getHotKey(context) == 4 &&
                    !MultiWindow.isSupportedOnDisplay(context)
                ) {
                    9
                } else {
                    SettingData.getHotKey(context)
                }
                // The returned type is the remapped one. If the hot key is none of 0 to 4 or 9,
                // the type stays 1300 and the right view keeps its previous image.
                type = setNavigationBarShortcutRemoteView(type, getRightRemoteView(), navIcon)
                // The click intent carries the remapped type, so the service receives, for
                // example, 1220 rather than 1300.
                setOnClickPendingIntent(getRightRemoteView(), type)
                if (longClick) {
                    TLog.u(TAG, "setNavigationBarRemoteView : shortCut longClick enabled")
                    // Long-click uses the default type 1200, independent of the hot key.
                    setOnLongClickPendingIntent(getRightRemoteView())
                }
            }
            // recording stop
            1231 -> {
                TLog.u(TAG, "setNavigationBarRemoteView : type:CLICK_NAVI_RECORD_STOP")
                getLeftRemoteView().apply {
                    setImageViewResource(R.id.img, R.drawable.transparent_oval)
                    clearContentDescription(this)
                }
                getRightRemoteView().apply {
                    setImageViewResource(R.id.img, R.drawable.sysbar_ic_stop)
                    // The stop word and the record word are joined with a space to form one spoken
                    // label.
                    setContentDescription(R.id.img, "${context.getString(R.string.MIDS_GH_BUTTON_STOP_ABB)} ${context.getString(R.string.DREAM_GH_BODY_RECORD)}")
                    setOnClickPendingIntent(this, type)
                }
            }
            // navigation lock
            1240 -> {
                TLog.u(TAG, "setNavigationBarRemoteView : type:CLICK_NAVI_NAVIGATION_LOCK")
                getLeftRemoteView().apply {
                    setImageViewResource(R.id.img, R.drawable.transparent_oval)
                    clearContentDescription(this)
                }
                getRightRemoteView().apply {
                    setImageViewResource(R.id.img, R.drawable.gamehome_hotkey_ic_navi_lock)
                    setContentDescription(R.id.img, context.getString(R.string.DREAM_GH_OPT_NAVIGATION_BUTTON_LOCK_ABB))
                    setOnClickPendingIntent(this, type)
                }
            }
        }

        // Both slots are pushed every time, even when a branch changed only one view.
        setNavigationBarShortcut(getLeftRemoteView(), 0)
        setNavigationBarShortcut(getRightRemoteView(), 1)

        lastRightIconType = type
    }

    private fun setNavigationBarShortcutRemoteView(
        typeArg: Int,
        remoteView: RemoteViews,
        hotKeyValue: Int
    ): Int {
        var type = typeArg

        // Maps the hot key setting to a click type and icon: 0→1210, 1→1220, 2→1230, 3→1240,
        // 4→1260 and 9→1250. Any other value returns typeArg unchanged.
        when (hotKeyValue) {
            0 -> {
                TLog.u(TAG, "setNavigationBarRemoteView : type:CLICK_NAVI_SCREEN_LOCK")
                type = 1210
                remoteView.apply {
                    setImageViewResource(R.id.img, R.drawable.gamehome_hotkey_ic_lock)
                    setContentDescription(R.id.img, context.getString(R.string.DREAM_GH_BUTTON_TOUCH_PROTECTION_20))
                }
            }
            1 -> {
                TLog.u(TAG, "setNavigationBarRemoteView : type:CLICK_NAVI_SCREEN_SHOT")
                type = 1220
                remoteView.apply {
                    setImageViewResource(R.id.img, R.drawable.gamehome_hotkey_ic_screenshot)
                    setContentDescription(R.id.img, context.getString(R.string.DREAM_GH_BODY_SCREENSHOT))
                }
            }
            2 -> {
                TLog.u(TAG, "setNavigationBarRemoteView : type:CLICK_NAVI_RECORD")
                type = 1230
                remoteView.apply {
                    setImageViewResource(R.id.img, R.drawable.gamehome_hotkey_ic_record)
                    setContentDescription(R.id.img, context.getString(R.string.DREAM_GH_BODY_RECORD))
                }
            }
            3 -> {
                TLog.u(TAG, "setNavigationBarRemoteView : type:CLICK_NAVI_NAVIGATION_LOCK")
                type = 1240
                remoteView.apply {
                    setImageViewResource(R.id.img, R.drawable.gamehome_hotkey_ic_navi_lock)
                    setContentDescription(R.id.img, context.getString(R.string.DREAM_GH_OPT_NAVIGATION_BUTTON_LOCK_ABB))
                }
            }
            4 -> {
                TLog.u(TAG, "setNavigationBarRemoteView : type:HOT_KEY_POPUP_WINDOW_PANEL")
                type = 1260
                remoteView.apply {
                    setImageViewResource(R.id.img, R.drawable.gamehome_hotkey_ic_popup)
                    setContentDescription(R.id.img, context.getString(R.string.DREAM_GH_TMBODY_POP_UP_PANEL))
                }
            }
            9 -> {
                TLog.u(TAG, "setNavigationBarRemoteView : type:HOT_KEY_NONE")
                // Type 1250 still gets a click intent from the caller, although the icon is
                // transparent and has no description.
                type = 1250
                remoteView.apply {
                    setImageViewResource(R.id.img, R.drawable.transparent_oval)
                    clearContentDescription(this)
                }
            }
        }
        return type
    }

    /**
     * Synchronized on the instance, so left and right pushes from different threads don't
     * interleave. Exceptions are logged and swallowed. If the status bar call throws,
     * SwipeFloatingIcon is not updated for that position.
     */
    @Synchronized
    private fun setNavigationBarShortcut(remoteView: RemoteViews?, position: Int) {
        try {
            SemStatusBarManagerUtil.setNavigationBarShortcut(context, remoteView, position)
            // Position 0 is treated as left, and every other position goes to the right floating
            // view.
            if (position == 0) {
                SwipeFloatingIcon.setLeftRemoteView(remoteView)
            } else {
                SwipeFloatingIcon.setRightRemoteView(remoteView)
            }
        } catch (e: Exception) {
            TLog.e(TAG, e)
        }
    }

    @JvmName("leftRemoteViewOf") private fun getLeftRemoteView(): RemoteViews = leftRemoteView


    @JvmName("rightRemoteViewOf") private fun getRightRemoteView(): RemoteViews = rightRemoteView

}
