/*
 * Counts, across every package from eventSource, how many use their own value for each of four
 * features, then turns each count into a status string for a fixed code. PackageStatusCoroutine is
 * a coroutine body whose invoke simply calls this SaLogger extension and ignores its completion
 * argument. The resulting map goes to saveToPreferences, and afterwards a timestamp is written to
 * featureChecker's preferences.
 */
package app.border

import app.device.SaLogger
import app.log.GameLog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** EventHandler's launch body after the daily status submission: logs each game's customized features. */
class PackageStatusCoroutine(
    private val saLogger: SaLogger,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saLogger.submitEachPackageCustomizedStatus()
}

suspend fun SaLogger.submitEachPackageCustomizedStatus() {
    GameLog.debugWithTag("SALoggerManager", "submitEachPackageCustomizedStatus:")
    // Ends up with exactly four entries, one per GS code set below.
    val map = HashMap<String, String>()
    var spaCustomizedCnt = 0
    var fpsCustomizedCnt = 0
    var resolutionCustomizedCnt = 0
    var fbCustomizedCnt = 0

    // If there are no packages, every counter stays zero, so each available feature reports "Not
    // customized".
    val allPackageNames = eventSource.getPackageNames()

    // spa/fps/resolution/fb are the siop-mode/dfs/resolution/gfi flags the panel writes, and
    // "customized" is using_pkg_value (set when the game's own value is used).
    // Each package adds at most one per counter, so each count is the number of packages with that
    // feature customized.
    allPackageNames.getPackageNames().forEach {
        val packageData = eventSource.getPackageData(it)
        if (packageData.featureFlags.siopMode.usingPkgValue) spaCustomizedCnt++
        if (packageData.featureFlags.dfs.usingPkgValue) fpsCustomizedCnt++
        if (packageData.featureFlags.resolution.usingPkgValue) resolutionCustomizedCnt++
        if (packageData.featureFlags.gfi.usingPkgValue) fbCustomizedCnt++
    }

    val globalData = eventSource.getGlobalData()
    // Each feature follows the same three-way rule. If the feature is unavailable globally, its
    // status is "Not available" whatever the count. Otherwise any count above zero gives
    // "Customized". For example, with three packages where only one uses its own siopMode value,
    // spaCustomizedCnt is 1, so GS0021 becomes "Customized".
    if (globalData.getFeatureFlags().siopMode.isAvailable) {
        map[
            "GS0021"
        ] = if (spaCustomizedCnt > 0) "Customized" else "Not customized"
    } else {
        map[
            "GS0021"
        ] = "Not available"
    }
    if (globalData.getFeatureFlags().dfs.isAvailable) {
        map[
            "GS0022"
        ] = if (fpsCustomizedCnt > 0) "Customized" else "Not customized"
    } else {
        map[
            "GS0022"
        ] = "Not available"
    }
    if (globalData.getFeatureFlags().resolution.isAvailable) {
        map[
            "GS0023"
        ] = if (resolutionCustomizedCnt > 0) "Customized" else "Not customized"
    } else {
        map[
            "GS0023"
        ] = "Not available"
    }
    if (globalData.getFeatureFlags().gfi.isAvailable) {
        map[
            "GS0024"
        ] = if (fbCustomizedCnt > 0) "Customized" else "Not customized"
    } else {
        map[
            "GS0024"
        ] = "Not available"
    }
    GameLog.debugWithTag("SALoggerManager", "each game customized status logging: spa customized: $spaCustomizedCnt, fps customized: $fpsCustomizedCnt, resolution customized: $resolutionCustomizedCnt, fb customized: $fbCustomizedCnt")

    saveToPreferences(map)

    // Stores the current epoch time in milliseconds, written through apply.
    featureChecker.getPrefs().edit().putLong("key_sa_dalrovel_status_time", System.currentTimeMillis()).apply()
    // A failure of the commit is caught and logged rather than thrown to the caller.
    runCatching {
        featureChecker.getPrefs().edit().commit()
    }.onFailure {
        GameLog.logThrowable(it)
    }
}
