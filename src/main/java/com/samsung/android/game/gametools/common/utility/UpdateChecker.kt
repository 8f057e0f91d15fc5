/*
 * Runs an update check at most once per period while online and, when a newer build is reported,
 * records its version and decides whether the update card should show. checkUpdate stores the
 * context and hands itself to Stub, which reports back through the StubListener callbacks. Those
 * callbacks read the stored context and save results through SettingData. The check time is saved
 * only on the no-match, not-necessary and available callbacks, so a failed check leaves the period
 * open and the next checkUpdate tries again.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import com.samsung.android.game.gametools.common.constant.Define
import com.samsung.android.game.gametools.common.extenstions.isOnline
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.stub.Stub
import com.samsung.android.game.gametools.common.stub.StubData
import com.samsung.android.game.gametools.common.stub.StubListener
import com.samsung.android.game.gametools.solradex.altanor.AltaNor

object UpdateChecker : StubListener {
    private val tag = "UpdateChecker"

    /**
     * Holds the context from the latest checkUpdate call; every callback does nothing while it is
     * null.
     */
    private var context: Context? = null
    private val PERIOD_MS = Define.GAME_TOOLS_12_HOUR_MS

    fun checkUpdate(context: Context) {
        TLog.u(tag, "checkUpdate")
        this.context = context
        if (checkPeriod(context) && context.isOnline) {
            Stub.checkUpdate(this, context)
        }
    }

    private fun checkPeriod(context: Context): Boolean {
        // The test is strict: a call at exactly the last check time plus the period still returns
        // false.
        val periodPassed = System.currentTimeMillis() > SettingData.getLastUpdateCheckTime(context) + PERIOD_MS
        TLog.u(tag, "checkPeriod: $periodPassed")
        return periodPassed
    }

    private fun onUpdateAvailable(context: Context, versionCode: String?) {
        TLog.u(tag, "onUpdateAvailable : $versionCode")
        val curr = AltaNor.VERSION_CODE
        val next = parseVersion(versionCode)
        val saved = SettingData.getLastReceivedVersionCode(context)
        TLog.u(tag, "now:$curr raw: $versionCode, parsed: $next, saved: $saved")
        // Only a version above the last saved one is acted on, so the same version reported again
        // changes nothing.
        if (next > saved) {
            // The reported version is not above the installed one, so the installed version is
            // saved in both fields and the card is closed.
            if (next <= curr) {
                SettingData.setLastReceivedVersionCode(context, AltaNor.VERSION_CODE)
                SettingData.setLastShowCardToolsBroadcastVersion(context, AltaNor.VERSION_CODE)
                SettingData.setCloseUpdateCard(context, true)
                TLog.u(tag, "no need to show update card")
            } else {
                SettingData.setLastReceivedVersionCode(context, next)
                // Example: with 110 received and the card last shown for 105, the shown version
                // becomes 110 and the card reopens. If it was already shown for 110, the card is
                // left as it is, but the event is still published.
                if (SettingData.getLastReceivedVersionCode(context) > SettingData.getLastShowCardToolsBroadcastVersion(
                        context
                    )
                ) {
                    SettingData.setLastShowCardToolsBroadcastVersion(context, next)
                    SettingData.setCloseUpdateCard(context, false)
                    TLog.u(tag, "need to show update card")
                }
                AltaNor.get().eventMgr().publish(5030)
            }
        } else {
            TLog.u(tag, "already saved version")
        }
    }

    /**
     * Null, blank or non-numeric input gives 0; for example "abc" logs the error and returns 0,
     * which never counts as newer while the saved value is 0 or more.
     */
    private fun parseVersion(versionCode: String?): Long {
        try {
            if (!versionCode.isNullOrBlank()) {
                return versionCode.toLong()
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }
        return 0L
    }

    override fun onNoMatchingApplication(stubData: StubData) {
        context?.let {
            TLog.u(tag, "onNoMatchingApplication")
            SettingData.setLastUpdateCheckTime(it, System.currentTimeMillis())
        }
    }

    override fun onUpdateCheckFail(stubData: StubData?) {}

    override fun onGetDownloadUrlSuccess(stubData: StubData) {}

    override fun onGetDownloadUrlFail(stubData: StubData?) {}

    override fun onUpdateNotNecessary(stubData: StubData) {
        context?.let {
            TLog.u(tag, "onUpdateNotNecessary")
            SettingData.setLastUpdateCheckTime(it, System.currentTimeMillis())
        }
    }

    /**
     * The version logic runs first, then the check time is saved.
     */
    override fun onUpdateAvailable(stubData: StubData) {
        context?.let {
            onUpdateAvailable(it, stubData.versionCode)
            SettingData.setLastUpdateCheckTime(it, System.currentTimeMillis())
        }
    }

    override fun onDownloadApkSuccess(apkFilePath: String) {}

    override fun onDownloadApkFail() {}
}
