/*
 * Keeps the set of xCloud package names in memory for lookups. Every public lookup calls
 * checkUpdate first, so any refresh happens only when the set is used. A refresh fetches the names
 * from XCloudSCPM when more than six hours have passed since the stored check time. Otherwise the
 * set is loaded once from shared preferences. flush() only removes the preference named for the
 * policy check time.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.Context
import com.samsung.android.game.gametools.common.constant.Define
import com.samsung.android.game.gametools.common.extenstions.isInstalled
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.SharedPreferencesUtil
import com.samsung.android.game.gametools.common.utility.XCloudSCPM
import java.util.StringJoiner

object XCloudPackageNameCache {
    private const val TAG = "XCloudPackageNameCache"
    private var xCloudPackageNames: Set<String>? = null

    fun contains(context: Context, packageName: String): Boolean {
        checkUpdate(context)
        // The string template calls toString below, so the log shows the set as "[a, b]", or "[]"
        // when nothing is loaded.
        TLog.u(TAG, "xCloudPackageNames : $this")
        // When no set could be fetched or loaded, every package is reported as not xCloud.
        return xCloudPackageNames?.contains(packageName) ?: false
    }

    fun installedOneOfThem(context: Context): String {
        checkUpdate(context)
        val pm = context.packageManager
        // Returns the first installed name in the set's iteration order. It returns an empty
        // string when the set is null or none of the names is installed.
        for (packageName in xCloudPackageNames ?: return "") {
            if (pm.isInstalled(packageName)) {
                return packageName
            }
        }
        return ""
    }

    fun flush(context: Context) {
        SharedPreferencesUtil.remove(context, "key_xcloud_scpm_policy_check_time")
    }

    private fun checkUpdate(context: Context) = when {
        // This branch is tested first, so even a set already in memory is replaced once six hours
        // have passed. The else branch leaves the current set untouched.
        checkElapsed6HoursAfterLoadPolicy(context) -> {
            xCloudPackageNames = XCloudSCPM(context).getAllXCloudPackageNames()
            savePackageNamesToCache(context)
        }
        xCloudPackageNames == null -> {
            xCloudPackageNames = loadPackageNamesFromCached(context)
        }
        else -> {}
    }

    private fun savePackageNamesToCache(context: Context) {
        // If the policy returned null, nothing is stored and the check time is not advanced, so
        // the next lookup fetches again.
        xCloudPackageNames?.run {
            SharedPreferencesUtil.putStringSet(context, "key_xcloud_scpm_packages", this)
            SettingData.setLastXCloudSCPMPolicyCheckTime(context, System.currentTimeMillis())
            TLog.u(TAG, "savePackageNamesToCache : ${this}")
        }
    }

    private fun loadPackageNamesFromCached(context: Context): Set<String>? {
        val names = SharedPreferencesUtil.getStringSet(context, "key_xcloud_scpm_packages")
        TLog.u(TAG, "loadPackageNamesFromCached")
        return names
    }

    private fun checkElapsed6HoursAfterLoadPolicy(context: Context): Boolean {
        // Example: with a last check at time T, a refresh happens on the first lookup where the
        // current time is later than T plus six hours in milliseconds.
        return System.currentTimeMillis() > SettingData.getLastXCloudSCPMPolicyCheckTime(context) + 6 * Define.GAME_TOOLS_AN_HOUR_MS
    }

    override fun toString(): String {
        val joiner = StringJoiner(", ", "[", "]")
        xCloudPackageNames?.forEach { joiner.add(it) }
        return joiner.toString()
    }
}
