/*
 * Handles gamepad broadcast intents for cloud gaming. On a connect event it looks up the package
 * that matches the pad's vendor and product ids. If that package is supported but not installed,
 * it asks the store stub about it and opens the store page at most once per pad and package. On a
 * press event it launches that package or an installed alternative, or else injects a Home key.
 * onReceive calls startJob to mark the object busy, and later events are dropped until finishJob
 * runs, either inside processEvent or in a StubListener callback after Stub.checkUpdate.
 */
package com.samsung.android.game.gametools.common.utility

import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.samsung.android.game.gametools.common.extenstions.isDesktopMode
import com.samsung.android.game.gametools.common.extenstions.isInstalled
import com.samsung.android.game.gametools.common.extenstions.runOnBackground
import com.samsung.android.game.gametools.common.extenstions.startActivityWithLaunchIntent
import com.samsung.android.game.gametools.common.functions.getSamsungAppsDeepLinkIntent
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.stub.Stub
import com.samsung.android.game.gametools.common.stub.StubData
import com.samsung.android.game.gametools.common.stub.StubListener
import com.samsung.android.game.gametools.solradex.altanor.manager.XCloudPackageNameCache

object GamePad : StubListener{


    private const val TAG = "GamePad"

    private const val DEVICE_VID = "DEVICE_VID"
    private const val DEVICE_PID = "DEVICE_PID"
    private const val DEVICE_ACTION = "DEVICE_ACTION"

    private const val ACTION_CONNECTED = "CONNECTED"
    private const val ACTION_PRESS = "PRESS"
    private const val ACTION_LONG_PRESS = "LONG PRESS"

    private const val KEY_PREFIX = "pad_rec_"

    /**
     * Kept between onReceive and the stub callbacks, which arrive later and need a Context to open
     * the store page.
     */
    private var context: Context? = null
    /**
     * Lowercase hex ids of the current event without padding; onUpdateAvailable reads them to
     * build the shown-page preference key, so they must not change while a job is running.
     */
    private var vid: String = ""
    private var pid: String = ""

    /**
     * True from startJob until finishJob; while it is true, onReceive logs and drops each incoming
     * intent.
     */
    var isWorking = false
        private set

    /**
     * Synchronized, so two concurrent broadcasts cannot both pass the isWorking check before
     * startJob sets it.
     */
    @Synchronized
    fun onReceive(context: Context, intent: Intent?){

        if(!isWorking) {
            startJob()
            this.context = context
            intent?.apply {

                val action = getStringExtra(DEVICE_ACTION)

                // Substring match: an action text containing "CONNECTED" counts as a connection,
                // unless it names a disconnection.
                val isGamePadConnected = action?.let { it.contains(ACTION_CONNECTED) && !it.contains("DISCONNECTED") } ?: false
                // Any action containing "PRESS" matches, which includes "LONG PRESS".
                val isButtonPressed = isButtonPressed(action)

                // A missing extra reads as 0 and gives "0"; for example, a vendor id of 1118
                // becomes "45e".
                vid = getVID(this)
                pid = getPID(this)

                TLog.u(TAG, "action: " + action + ", vid: 0x[" + vid + "], pid: 0x[" + pid + "]")

                if (isGamePadConnected) {
                    XCloudPackageNameCache.flush(context)
                }

                processEvent(this@GamePad.context, isGamePadConnected, isButtonPressed)

            } ?: run{

                // A null intent has nothing to process, so the busy flag is released at once.
                finishJob()
            }
        } else {
            TLog.u(TAG, "ignored. working...")
        }
    }

    private fun startJob(){
        isWorking = true
        TLog.d(TAG, "startJob")
    }

    private fun finishJob(){
        isWorking = false
        TLog.d(TAG, "finishJob")
    }

    private fun processEvent(context: Context?, isGamePadConnected: Boolean, isButtonPressed: Boolean){

        // Events that are neither a connection nor a press end the job without any lookup.
        if(isGamePadConnected || isButtonPressed) {
            runOnBackground {

                context?.run {
                    val packageName =
                        XCloudSCPM(this).getXCloudPackageName(vid, pid)
                    val isInstalled = packageManager.isInstalled(packageName)
                    // A blank name means SCPM has no package for this vid/pid pair.
                    val isCloudGamingPadSupported = packageName.isNotBlank()

                    if (isGamePadConnected) {

                        if (!isCloudGamingPadSupported) {

                            TLog.e(TAG, "couldn't find proper package from SCPM or unsupported device")
                            finishJob()
                        } else if (isInstalled) {

                            TLog.u(TAG, "already installed: $packageName")
                            finishJob()
                        } else {
                            TLog.u(TAG, "check from GS: $packageName")
                            // The job stays busy here; a StubListener callback (onUpdateAvailable,
                            // onUpdateNotNecessary, onNoMatchingApplication or onUpdateCheckFail)
                            // calls finishJob.
                            Stub.checkUpdate(this@GamePad, this, packageName, "0")
                        }
                    } else if (isButtonPressed) {

                        // A press does nothing unless the pad is supported and the foreground app
                        // is not an xCloud package; in both cases the job then ends below.
                        if (isCloudGamingPadSupported && isXCloudNotOnForeground(this)) {

                            // First installed package among the xCloud alternatives
                            val foundPackageName =
                                XCloudSCPM(this).getXCloudAlternatives().find {
                                    packageManager.isInstalled(it)
                                }

                            when {
                                // The mapped package takes priority over the alternatives.
                                isInstalled -> {
                                    TLog.u(TAG, "Confirmed package installed: $packageName")
                                    startActivityWithLaunchIntent(
                                        packageName,
                                        isDesktopMode()
                                    )
                                }
                                foundPackageName != null -> {
                                    TLog.u(TAG, "Supported pad & alternative installed: $foundPackageName")
                                    startActivityWithLaunchIntent(
                                        foundPackageName,
                                        isDesktopMode()
                                    )
                                }
                                else -> {
                                    // When no suitable app is installed, the press acts as a Home
                                    // key.
                                    injectHomeButton()
                                }
                            }
                        }
                        // Runs right after the launch or the injection is requested;
                        // injectHomeButton works on its own background task, so the key may be
                        // sent after the job has already ended.
                        finishJob()
                    } else {
                        finishJob()
                    }
                }
            }
        } else {
            finishJob()
        }
    }

    private fun isXCloudNotOnForeground(context: Context): Boolean {
        // Compares the foreground app against the full list of xCloud package names, not only the
        // package mapped to this pad.
        val result = !XCloudSCPM(context).getAllXCloudPackageNames().contains(GameManager.getForegroundApp())
        TLog.u(TAG, "isXCloudNotOnForeground : $result")
        return  result
    }

    private fun injectHomeButton(){
        runOnBackground {

            try {
                // Synchronous injection; any Throwable, such as a refusal to inject, is caught and
                // logged, so it does not reach the caller.
                Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_HOME)

                TLog.u(TAG, "injectHomeButton")
            } catch (e: Throwable) {
                TLog.e(e)
            }
        }
    }

    private fun isShownDownloadPage(context: Context, vid: String, pid: String, packageName: String) :Boolean {

        // The key joins the prefix with vid, pid and package without separators; for example, vid
        // "45e", pid "b13" and package "p" give "pad_rec_45eb13p".
        return SharedPreferencesUtil.getBoolean(context, "${KEY_PREFIX}${vid+pid+packageName}", false)

    }

    private fun setShownDownloadPage(context: Context, vid: String, pid: String, packageName: String){

        SharedPreferencesUtil.putBoolean(context, "${KEY_PREFIX}${vid+pid+packageName}", true)
    }

    private fun getVID(intent: Intent?): String{
        return ((intent?.getIntExtra(DEVICE_VID, 0)) ?: 0).toString(16)
    }

    private fun getPID(intent: Intent?): String{
        return ((intent?.getIntExtra(DEVICE_PID, 0)) ?: 0).toString(16)
    }

    private fun isButtonPressed(action: String?) = (action?.contains(ACTION_PRESS) == true
                                                    || action?.contains(ACTION_LONG_PRESS) == true)

    /**
     * The download-URL and APK callbacks take no action and do not call finishJob.
     */
    override fun onGetDownloadUrlSuccess(stubData: StubData) {

    }

    override fun onGetDownloadUrlFail(stubData: StubData?) {

    }

    /**
     * Opens the store page through a deep link only if it was not shown before for this pad and
     * package. The flag is saved after startActivity, so a launch that throws is not recorded.
     * finishJob runs in every case.
     */
    override fun onUpdateAvailable(stubData: StubData) {

        try {
            context?.run {

                val packageName = stubData.appId

                packageName?.let{

                    TLog.u(TAG, "application available on GS: $it")

                    if (!isShownDownloadPage(this, vid, pid, it)) {


                        startActivity(getSamsungAppsDeepLinkIntent(it, true))
                        setShownDownloadPage(this, vid, pid, it)

                    } else {

                        TLog.u(TAG, "download page already shown: $vid $pid $it")
                    }
                }
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }

        finishJob()


    }

    /**
     * The store reports no update needed, so the job ends without opening a page.
     */
    override fun onUpdateNotNecessary(stubData: StubData) {

        TLog.d(TAG, "onUpdateNotNecessary:" + stubData.appId)
        finishJob()
    }

    override fun onNoMatchingApplication(stubData: StubData) {

        TLog.d(TAG, "onNoMatchingApplication:" + stubData.appId)
        finishJob()

    }

    override fun onUpdateCheckFail(stubData: StubData?) {

        TLog.d(TAG, "onUpdateCheckFail")
        finishJob()

    }

    override fun onDownloadApkSuccess(apkFilePath: String) {

    }

    override fun onDownloadApkFail() {

    }
}
