/*
 * Detects when a game is briefly interrupted by another app and keeps a capped, persisted log of
 * the suspect packages. Callers feed onPause and onResume with package names, and both record the
 * current time. onResume shifts a three-entry resume history and runs two time-window checks. The
 * first check that matches calls onInterruptionDetected, which records a GameInterruptionInfo,
 * reports it through SAToolsUtil.sendEventToSA, trims the queue and saves it as JSON in
 * SettingData. getPublicInterruptionInfoList reloads that stored queue and filters it for callers.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gametools.common.extenstions.defaultLauncher
import com.samsung.android.game.gametools.common.extenstions.isInstalled
import com.samsung.android.game.gametools.common.extenstions.isPreloaded
import com.samsung.android.game.gametools.common.extenstions.versionName
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.GSON
import com.samsung.android.game.gametools.common.utility.MultiWindow
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.altanor.model.GameInterruptionInfo
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.TimeZone

object GameInterruptionDetector {

    /**
     * Upper bound on stored events: once an offer makes the queue exceed it, the oldest entry is
     * dropped, so at most 50 are kept.
     */
    private const val MAX_LOGGING_LOW = 50

    /**
     * Interruption kinds passed to onInterruptionDetected, where they choose which package counts
     * as the suspect.
     */
    private const val NORMAL_APP = 0
    private const val GAME_APP = 1

    /**
     * Suspects never logged, besides the default launcher that isUnidentifiedPackage checks
     * separately.
     */
    private val identifiedPackageArray by lazy {
        arrayOf(
            "com.sec.android.app.launcher",
            "com.samsung.android.game.gametools"
        )
    }

    private const val TAG:String = "[GID]"

    private val context by lazy { AltaNor.get() as Context }

    // interruption criterion : 1000ms (1 second)
    private const val INTERRUPTION_CRITERION_MS = 1000L

    /**
     * The last three resumed packages, newest first; onResume shifts them before the checks read
     * them.
     */
    private var resumePackageName = ""
    private var prevResumePackageName = ""
    private var prevPrevResumePackageName = ""

    /**
     * Foreground package and time from the most recent onPause, compared against the next resume.
     */
    private var pauseTimeForegroundPackageName = ""

    private var resumeTime = 0L
    private var prevResumeTime = 0L
    private var pauseTime = 0L

    /**
     * Oldest first; replaced as a whole whenever stored JSON is loaded.
     */
    private var interruptionEvents: Queue<GameInterruptionInfo> = LinkedList()
    /**
     * Makes loadData read storage only once, before the first event is recorded.
     */
    private var isXmlLoaded: Boolean = false

    fun onResume(resumePackageName: String) {
        prevResumeTime = resumeTime
        resumeTime = System.currentTimeMillis()
        prevPrevResumePackageName = prevResumePackageName
        prevResumePackageName = this.resumePackageName
        this.resumePackageName = resumePackageName

        // Normal case: A is resumed, then onPause reports B in the foreground at 10,000, and A
        // resumes at 10,600. A equals the previous A, A differs from B, and 600 < 1000, so B is
        // the suspect. The else-if makes the two kinds exclusive.
        if (checkNormalAppInterruption()) {
            onInterruptionDetected(NORMAL_APP)
        } else if (checkGameAppInterruption()) {
            // the game came back right after another app briefly took the foreground
            onInterruptionDetected(GAME_APP)
        }
        TLog.u(TAG, "[RPN]:$resumePackageName")
    }

    fun onPause(pfpn: String) {
        pauseTimeForegroundPackageName = pfpn
        pauseTime = System.currentTimeMillis()
        TLog.u(TAG, "[PFPN]:$pfpn")
    }

    fun getPublicInterruptionInfoList(): ArrayList<GameInterruptionInfo> {
        val publicList = ArrayList<GameInterruptionInfo>()
        loadFromSharedPreference()
        if (interruptionEvents.isNotEmpty()) {
            // Caches rejected packages (launcher, uninstalled, preloaded) so each is queried once.
            // Accepted packages are not added, so every event for the same accepted suspect is
            // returned.
            val packageSet: MutableSet<String> = LinkedHashSet()
            val pm = context.packageManager
            packageSet.add(pm.defaultLauncher)
            loadFromSharedPreference()

            for (info in interruptionEvents) {
                val packageName = info.suspectPackageName
                if (packageSet.contains(packageName)) {
                    continue
                }
                if (!pm.isInstalled(packageName) || pm.isPreloaded(packageName)) {
                    packageSet.add(packageName)
                    continue
                }
                publicList.add(info)
            }
        }
        return publicList
    }

    private fun checkNormalAppInterruption(): Boolean {
        return resumePackageName == prevResumePackageName
                && resumePackageName != pauseTimeForegroundPackageName
                && resumeTime - pauseTime < INTERRUPTION_CRITERION_MS
    }

    /**
     * Game case: resumes of A at 9,000, B at 10,000 and A at 10,400, with the last onPause
     * reporting A. Then 10,400 - 10,000 = 400 < 1000, so B is the suspect.
     */
    private fun checkGameAppInterruption(): Boolean {
        return prevPrevResumePackageName == resumePackageName
                && resumePackageName != prevResumePackageName
                && resumePackageName == pauseTimeForegroundPackageName
                && resumeTime - prevResumeTime < INTERRUPTION_CRITERION_MS
    }

    private fun isUnidentifiedPackage(packageName: String): Boolean {
        return !identifiedPackageArray.contains(packageName)
                && packageName != context.packageManager.defaultLauncher
    }

    private fun onInterruptionDetected(type: Int) {
        if (MultiWindow.isActivating()) {
            TLog.u(TAG, "ignore multi-window environment")
            return
        }

        loadData()
        // For a normal interruption the suspect is the app that was in the foreground at pause
        // time; for a game interruption it is the app resumed in between.
        val suspectPackageName = if (type == NORMAL_APP) pauseTimeForegroundPackageName else prevResumePackageName
        if (isUnidentifiedPackage(suspectPackageName)) {
            val gameInterruptionInfo = GameInterruptionInfo(
                resumeTime, resumePackageName,
                suspectPackageName, context.versionName(suspectPackageName)
            )
            interruptionEvents.offer(gameInterruptionInfo)
            SAToolsUtil.sendEventToSA(
                "401",
                "DV01",
                gameInterruptionInfo.suspectPackageName, gameInterruptionInfo.suspectVersionName
            )
            // Offering first and then trimming when the size reaches 51 keeps the newest 50.
            if (interruptionEvents.size > MAX_LOGGING_LOW) {
                interruptionEvents.poll() // remove oldest record.
            }
            printLog()
            // Saved after every record, so the reload in getPublicInterruptionInfoList sees it.
            saveToSharedPreference()
        } else {
            TLog.u(TAG, "identifiedPackage interruption : $suspectPackageName")
        }
    }

    private fun loadData() {
        if (!isXmlLoaded) {
            loadFromSharedPreference()
            isXmlLoaded = true
        }
    }

    private fun saveToSharedPreference() {
        try {
            // The TypeToken carries the generic queue type to Gson; any failure is logged and the
            // stored value stays as it was.
            val type = object : TypeToken<Queue<GameInterruptionInfo?>?>() {}.type
            val serialization = GSON.instance.toJson(interruptionEvents, type)
            if (serialization != null) {
                SettingData.setGIDLog(context, serialization)
                TLog.u(TAG, "save completed")
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    private fun loadFromSharedPreference() {
        val serialization = SettingData.getGIDLog(context)
        // With nothing stored, or on a parse failure, the in-memory queue stays unchanged.
        if (serialization != null) {
            try {
                val type = object : TypeToken<Queue<GameInterruptionInfo?>?>() {}.type
                interruptionEvents = GSON.instance.fromJson(serialization, type)
                TLog.u(TAG, "load completed")
            } catch (e: Throwable) {
                TLog.e(e)
            }
        }
    }

    private fun printLog() {
        // The time zone is logged ahead of the entries, whose times are raw millisecond
        // timestamps.
        TLog.u(TAG, TimeZone.getDefault().getDisplayName(Locale.ENGLISH))
        for (info in interruptionEvents) {
            TLog.u(TAG, info.toString())
        }
    }
}
