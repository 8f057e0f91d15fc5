package packages

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gametools.common.extenstions.getPackageStatus
import com.samsung.android.game.gametools.common.extenstions.hasGPPSupportedGOS

/** Package checks used by the settings entry activity. */
object PackageUtil {
    private const val GAME_LAB_PACKAGE = "com.samsung.android.game.gamelab"

    /** Whether the game lab package is installed. */
    fun isInstalled(pm: PackageManager): Boolean = try {
        pm.getPackageInfo(GAME_LAB_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Whether the game booster plus package is installed. */
    @JvmStatic
    fun isBoosterPlusInstalled(pm: PackageManager): Boolean = try {
        pm.getPackageInfo("com.samsung.android.game.gameboosterplus", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Whether the package is installed. */
    @JvmStatic
    fun isPackageInstalled(pm: PackageManager, packageName: String): Boolean = try {
        pm.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The installed packages that request SYSTEM_ALERT_WINDOW (as the older NoAlertsUtil lists them), in list order. */
    @JvmStatic
    fun getPackageNames(pm: PackageManager): LinkedHashSet<String> =
        pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
            .filter { it.requestedPermissions?.contains(android.Manifest.permission.SYSTEM_ALERT_WINDOW) == true }
            .mapTo(LinkedHashSet()) { it.packageName }

    /** Whether the package is installed and not disabled. */
    fun isEnabled(pm: PackageManager, packageName: String): Boolean = try {
        pm.getApplicationInfo(packageName, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The label of an installed package; throws NameNotFoundException when it is not installed. */
    @JvmStatic
    fun getPackageLabel(pm: PackageManager, packageName: String): String =
        pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()

    /** GOS's install state: 0 not installed, 1 non-system, 2 disabled system, 3 enabled system app. */
    @JvmStatic
    fun getGosState(pm: PackageManager): Int = pm.getPackageStatus("com.samsung.android.game.gos")

    /** Whether GOS supports GPP: its metadata flag, on an enabled system install. */
    @JvmStatic
    fun isGppSupported(pm: PackageManager): Boolean = pm.hasGPPSupportedGOS

    /** Auto control works through GOS's GPP (its temperature and memory signals). */
    @JvmStatic
    fun isAutoControlAvailable(pm: PackageManager): Boolean = isGppSupported(pm)

    /** This app's version code. */
    fun getVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

    /** This app's version name. */
    fun getVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /** The package of the default home app, or null when none is set. */
    @JvmStatic
    fun getDefaultLauncher(pm: PackageManager): String? =
        pm.resolveActivity(
            android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_HOME),
            PackageManager.MATCH_DEFAULT_ONLY
        )?.activityInfo?.packageName
}
