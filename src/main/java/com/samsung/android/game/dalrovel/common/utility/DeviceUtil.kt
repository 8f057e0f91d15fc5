package com.samsung.android.game.dalrovel.common.utility

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.os.Process
import com.samsung.android.game.dalrovel.common.extenstions.appOpsManager
import com.samsung.android.game.dalrovel.common.extenstions.telephonyManager

/**
 * Device checks the in-game menus make.
 */
object DeviceUtil {
    /**
     * Priority mode blocks calls too on a device that takes calls; on one that takes none
     * (no voice line) what it blocks is all notifications.
     */
    @JvmStatic
    fun isAllNotificationsBlocked(context: Context): Boolean = context.telephonyManager?.isVoiceCapable != true

    /** The network-usage view reads usage stats only once the user has granted usage access. */
    @JvmStatic
    fun isUsageStatsPermissionReady(context: Context): Boolean =
        context.appOpsManager?.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
        ) == AppOpsManager.MODE_ALLOWED

    /** Opens the system screen where the user grants usage access. */
    @JvmStatic
    fun openUsageAccessSettings(context: Context) =
        context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
