/*
 * Wraps PackageManager lookups in extension functions and properties that answer label, status or
 * yes/no questions about packages and components without letting lookup exceptions escape. Each
 * call catches its failures, logs most of them through TLog, and returns a neutral fallback such
 * as false, 0, an empty set or a placeholder. getPackageStatus is the shared core. isPreloaded and
 * the two properties about the fixed game package reduce its 0-3 code to a Boolean, so renumbering
 * it changes all of them. The metadata checks each read one Boolean key from an application's
 * manifest metadata and default to false.
 */
package com.samsung.android.game.gametools.common.extenstions

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import com.samsung.android.game.gametools.common.functions.getProperFileName
import com.samsung.android.game.gametools.common.logger.TLog

/**
 * PackageManager's extension
 *
 */

fun PackageManager.getSafeApplicationLabel(packageName: String): String {
    // A missing package turns into null here, so the elvis below passes the fixed "(unknown)" text
    // through the same getProperFileName step as a real label.
    return try {
        getApplicationInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        TLog.e("$packageName not founded", e)
        null
    }?.let {
        getProperFileName(getApplicationLabel(it).toString())
    } ?: getProperFileName("(unknown)")
}

/**
 * return list of installed packages request given permissions
 */
fun PackageManager.getPermissionRequestedPackages(permissionName: String): Set<String> {
    return mutableSetOf<String>().apply {
        // Any failure is logged and the set collected so far is returned, which is empty if the
        // package query itself failed.
        runCatching {
            this@getPermissionRequestedPackages.getInstalledPackages(PackageManager.GET_PERMISSIONS)
                .filter {
                    // requestedPermissions is null for a package that requests no permissions, so
                    // such packages are counted as not requesting it.
                    it.requestedPermissions?.contains(permissionName) ?: false
                }.forEach {
                    add(it.packageName)
                }
        }.onFailure {
            TLog.e(it)
        }
    }
}


fun PackageManager.isEnabled(packageName: String): Boolean {
    // Both DEFAULT and explicit ENABLED count as enabled, so any of the disabled states gives
    // false. The platform throws IllegalArgumentException for an unknown package, which is logged
    // as missing rather than as an error.
    return try {
        (getApplicationEnabledSetting(packageName)
            .let { it == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || it == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT }).apply {
            TLog.u("isPackageEnabled : $packageName $this")
        }
    } catch (e: IllegalArgumentException) {
        TLog.u("package not exist : $packageName")
        false
    } catch (e: Exception) {
        TLog.e(e)
        false
    }

}

fun PackageManager.isInstalled(packageName: String): Boolean {
    return runCatching { this@isInstalled.getPackageInfo(packageName, PackageManager.GET_META_DATA) }.isSuccess
}

/**
 * 0: not installed, 1: non-system app, 2: disabled system app, 3: enabled system app
 */
fun PackageManager.getPackageStatus(packageName: String): Int {
    // Example: a system app whose setting is DISABLED_USER gives 2, and the same app with DEFAULT
    // gives 3. Any Throwable, including a missing package, gives 0.
    return try {
        val packageInfo = this.getPackageInfo(packageName, PackageManager.GET_META_DATA)

        if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
            this.getApplicationEnabledSetting(packageName)
                .let {
                    if (it != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT &&
                        it != PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    ) {
                        2
                    } else {
                        3
                    }
                }
        } else {
            1
        }
    } catch (e: Throwable) {
        0
    }
}

fun PackageManager.isPreloaded(packageName: String): Boolean {
    val packageStatus = getPackageStatus(packageName)
    // True for both enabled and disabled system apps, so a preloaded app that the user disabled
    // still counts.
    return (packageStatus == 3
            || packageStatus == 2
            ).apply {
        TLog.u("$packageName is preloaded? $this")
    }
}

fun PackageManager.isRecordingForbiddenApp(packageName: String): Boolean {
    // If the app has no metadata bundle, the call on the null bundle throws and is caught, giving
    // false.
    return try {
        getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData
            .getBoolean("dalrovel.recording.forbidden", false)
    } catch (e: Exception) {
        TLog.u("failed to get metadata METADATA_KEY_DALROVEL_RECORDING_FORBIDDEN")
        false
    }
}

fun PackageManager.enableComponentIfNotEnabled(componentName: ComponentName): Boolean {
    return try {
        // The DEFAULT state also differs from ENABLED, so a component in its default state is
        // still switched to an explicit ENABLED. The result is true only when a change was
        // requested.
        if (this.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            // DONT_KILL_APP asks the platform not to stop the owning app when the setting changes.
            this.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            true
        } else false
    } catch (e: Throwable) {
        TLog.e(e)
        false
    }
}

fun PackageManager.disableComponentIfNotDisabled(componentName: ComponentName): Boolean {
    return try {
        // This mirrors the enable function: true only when the state was not already DISABLED and
        // a change was requested.
        if (this.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            this.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            true
        } else false
    } catch (e: Throwable) {
        TLog.e(e)
        false
    }
}

val PackageManager.hasGOSMetadataGPP: Boolean
    get() = try {
        this@hasGOSMetadataGPP.getApplicationInfo(
            "com.samsung.android.game.gos",
            PackageManager.GET_META_DATA
        ).metaData.getBoolean(
            "gpp.available",
            false
        )
    } catch (e: Exception) {
        TLog.u("failed to get metadata METADATA_KEY_GOS_GPP_SUPPORT")
        false
    }


val PackageManager.hasGPPSupportedGOS: Boolean
    get() {
        // This needs both the metadata flag and status 3, so the package must be installed as an
        // enabled system app.
        return hasGOSMetadataGPP &&
                getPackageStatus("com.samsung.android.game.gos") == 3
    }

val PackageManager.hasFPSControlSupportedGOS: Boolean
    get() {
        return getPackageStatus("com.samsung.android.game.gos") == 3
    }

val PackageManager.defaultLauncher: String
    get() {
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)
        // The package that resolves the home intent is returned, or "none" when nothing resolves.
        return resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?.activityInfo?.packageName ?: "none"
    }

fun PackageManager.isSupportMultiProductDetailPage(): Boolean {
    return try {
        this@isSupportMultiProductDetailPage.getApplicationInfo(
            "com.sec.android.app.samsungapps", PackageManager.GET_META_DATA
        ).metaData.getBoolean(
            "com.sec.android.app.samsungapps.detail.MPI", false
        )
    } catch (e: Exception) {
        TLog.u("failed to get metadata METADATA_MULTI_APK_UPDATE_SUPPORTED")
        false
    }
}
