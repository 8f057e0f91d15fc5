/*
 * Turns a group of game-time distraction blocks on and off together: toast and notification
 * suppression, the overlay-window restriction, Bixby and edge blocking, and Do Not Disturb. The
 * synchronized entry points (resume, pause, the user's switch and overlay loss) all lead to
 * controlFeatures or to the same rollback steps. Those steps record the mode in SettingData and,
 * through requestGosPriorityModeFeatures, ask the GOS service to change background clearing and
 * frame booster. Shared state is the AltaNor status flags, the isResumedBefore flag and a single
 * Binder token. The pause analytics fire only after a resume that had the DnD permission.
 */
package com.samsung.android.game.gametools.priority

import android.content.Context
import android.os.Binder
import android.os.IBinder
import android.widget.Toast

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.getAppOpsManager
import com.samsung.android.game.gametools.common.extenstions.startEmptyActivity
import com.samsung.android.game.gametools.common.extenstions.startNotificationPolicyAccessSetting
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.BackgroundHandler
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil
import com.samsung.android.game.dalrovel.priority.GlobalDataForPriorityModeResponse
import com.samsung.android.game.gametools.common.utility.NoAlerts
import com.samsung.android.game.gametools.common.utility.SAEventUtil
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil
import com.samsung.android.game.gametools.common.utility.SemStatusBarManagerUtil
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.ToastUtil
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import sem.AppOpsManagerSem

object PriorityMode {
    fun isSupported(): Boolean {
        return false
    }

    /**
     * A null setValue means that feature is left unchanged. Each branch that sets a value also
     * sets needRestart, so needRestart is true exactly when setValue is non-null.
     */
    private class CheckResult(
        var setValue: Boolean? = null,
        var needRestart: Boolean = false
    )

    /**
     * Compares the wanted state with the current one and asks for a change only when they differ.
     * For example, enable=true with ClearBG supported but off gives setValue=true and
     * needRestart=true, while enable=true with it already on gives an empty result. A thrown error
     * is logged, and the result stays empty, leaving the feature untouched.
     */
    private fun checkRestrictBackgroundProcesses(
        globalData: GlobalDataForPriorityModeResponse,
        enable: Boolean
    ): CheckResult {
        val result = CheckResult()
        try {
            if (globalData.isClearBgSupported) {
                TLog.u(TAG, "ClearBG : supported")
                if (enable) {
                    if (globalData.isClearBgEnabled) {
                        TLog.u(TAG, "ClearBG : already Enabled")
                    } else {
                        result.setValue = true
                        TLog.u(TAG, "ClearBG : Enable... needRestart")
                        result.needRestart = true
                    }
                } else if (globalData.isClearBgEnabled) {
                    TLog.u(TAG, "ClearBG : Disable... needRestart")
                    result.setValue = false
                    result.needRestart = true
                } else {
                    TLog.u(TAG, "ClearBG : already disabled")
                }
            } else {
                TLog.u(TAG, "ClearBG : unavailable")
            }
        } catch (t: Throwable) {
            TLog.e(t)
        }
        return result
    }

    /**
     * Frame booster counts as on only when both enabledByUser and usingUserValue are true. So
     * enabledByUser=true with usingUserValue=false and enable=true still yields setValue=true. If
     * featureFlags or frameBoosterFlags is null, the let block is skipped and the result stays
     * empty.
     */
    private fun checkEnableFrameBooster(
        globalData: GlobalDataForPriorityModeResponse,
        enable: Boolean
    ): CheckResult {
        val result = CheckResult()
        try {
            globalData.featureFlags?.frameBoosterFlags?.let { frameBoosterFlag ->
                if (frameBoosterFlag.available) {
                    TLog.u(TAG, "FrameBooster : supported")
                    if (frameBoosterFlag.enabledByUser && frameBoosterFlag.usingUserValue) {
                        if (enable) {
                            TLog.u(TAG, "FrameBooster : already enabled")
                        } else {
                            result.setValue = false
                            result.needRestart = true
                            TLog.u(TAG, "FrameBooster : Disable... needRestart")
                        }
                    } else {
                        if (enable) {
                            result.setValue = true
                            TLog.u(TAG, "FrameBooster : Enable... needRestart")
                            result.needRestart = true
                        } else {
                            TLog.u(
                                TAG, "FrameBooster : already disabled. EBU:" +
                                        "" + frameBoosterFlag.enabledByUser + ", UUV" + frameBoosterFlag.usingUserValue
                            )
                        }
                    }
                } else {
                    TLog.u(TAG, "FrameBooster : unavailable")
                }
            }
        } catch (t: Throwable) {
            TLog.e(t)
        }
        return result
    }

    private const val PACKAGE_NAME_GAME_BENCH = "com.gamebench.metricscollector.premium"
    /**
     * These packages, together with the game's own package, stay allowed to draw overlays while
     * the restriction is on.
     */
    private val OVERLAY_BLOCK_EXCEPTION_PACKAGES = arrayOf(
        "com.discord",
        PACKAGE_NAME_GAME_BENCH,
        "com.samsung.android.app.smartcapture",
        "com.samsung.android.voc"
    )

    private const val TAG = "PriorityMode"
    /**
     * The same Binder instance is passed on every call to semSetSystemAlertWindowRestricted, both
     * when restricting and when lifting.
     */
    private val token: IBinder = Binder()
    /**
     * Only a permitted onResume sets this flag and onPause clears it, so the pause analytics and
     * usage check run at most once per permitted resume.
     */
    private var isResumedBefore = false

    @Synchronized
    fun onResume(context: Context): Boolean {
        TLog.u(TAG, "onResume")
        // With permission, this takes the lifecycle path of controlFeatures: it applies the edge
        // block, writes mode 2 and shows the turn-on toast only on first activation. Without
        // permission, the toast appears only if permission was recorded as granted before, meaning
        // it was revoked since. Then the mode is reset to 0 and the GOS features are turned off.
        // The return value tells whether priority mode is active.
        return if (DnDModeManager.isPermissionGranted(context)) {
            controlFeatures(context, true)
            AltaNor.get().status().priorityMode = true
            isResumedBefore = true
            TLog.u(TAG, "DnD permission granted.")
            SAEventUtil.checkUsageTimeWhenPriorityModeResume()
            SettingData.setPriorityModePermissionGranted(context, true)
            SettingData.setPriorityModeActivatedBefore(context, true)
            true
        } else {
            if (SettingData.isPriorityModePermissionGranted(context)) {
                ToastUtil.toast(
                    context,
                    R.string.DREAM_GH_BODY_PRIORITY_MODE_TURNED_OFF_BECAUSE_YOU_REVOKED_THE_DO_NOT_DISTURB_PERMISSION,
                    Toast.LENGTH_SHORT
                )
            }
            SettingData.setPriorityMode(context, 0)
            requestGosPriorityModeFeatures(context, false)
            SettingData.setPriorityModePermissionGranted(context, false)
            SettingData.setPriorityModeActivatedBefore(context, false)
            TLog.u(TAG, "DnD permission not granted. rollback to PRIORITY_MODE_OFF")
            false
        }
    }

    @Synchronized
    fun onPause(context: Context) {
        TLog.u(TAG, "onPause")
        // Pausing uses the lifecycle path, so the mode is written as 1, not 0, and the GOS
        // features are not asked to turn off. Only the switch, lost permission or overlay loss
        // write 0.
        controlFeatures(context, false)
        AltaNor.get().status().priorityMode = false
        if (isResumedBefore) {
            SAToolsUtil.sendEventToSA("500", "500PR3")
            SAEventUtil.checkUsageTimeWhenPriorityModePause(context)
            isResumedBefore = false
        }
    }

    @Synchronized
    fun onCheckedChanged(context: Context, checked: Boolean) {
        val status = AltaNor.get().status()
        // Turning on clears the no-alert, Bixby and edge-lock status flags, because priority mode
        // applies its own blocking. Only no-alert is also switched off at runtime here. Without
        // permission, the mode becomes 1, no feature is touched and the user is sent to the
        // notification policy settings.
        if (checked) {
            if (DnDModeManager.isPermissionGranted(context)) {
                if (status.isNoAlert) {
                    NoAlerts.setNoAlertsOnRuntime(context, false, null)
                    status.isNoAlert = false
                }
                if (status.isBixbyBlock) {
                    status.isBixbyBlock = false
                }
                if (status.isEdgeLock) {
                    status.isEdgeLock = false
                }
                TLog.u(TAG, "noAlert, bixbyLock, edgeLock off")
                controlFeatures(context, true, true)
                AltaNor.get().status().priorityMode = true
                SAEventUtil.checkUsageTimeWhenPriorityModeTurnOn(context)
            } else {
                SettingData.setPriorityMode(context, 1)
                ToastUtil.toast(context, R.string.DREAM_GH_BODY_TO_TURN_ON_PRIORITY_MODE_YOU_NEED_TO_ALLOW_THE_DO_NOT_DISTURB_PERMISSION_FOR_GAME_BOOSTER)
                context.startNotificationPolicyAccessSetting()
            }
        } else {
            // Turning off re-applies the per-game settings the user saved. Edge lock only has its
            // status flag set here; blockEdge is not called.
            controlFeatures(context, false, true)
            if (SettingData.isNoAlertsOn(context)) {
                NoAlerts.setNoAlertsOnRuntime(
                    context,
                    true,
                    AltaNor.get().appInfo().packageName
                )
                status.isNoAlert = true
            }
            if (SettingData.isBixbyBlockOn(context)) {
                blockBixby(context, true)
                status.isBixbyBlock = true
            }
            if (AltaNor.SUPPORT_EDGE_BLOCK && SettingData.isEdgePanelLockOn(context)) {
                status.isEdgeLock = true
            }
            TLog.u(TAG, "rollback noAlert, bixbyLock, edgeLock")
            AltaNor.get().status().priorityMode = false
            SAEventUtil.checkUsageTimeWhenPriorityModeTurnOff(context)
        }
    }


    /**
     * Does the same rollback as the no-permission branch of onResume, but shows no toast and
     * leaves the permission flag as it is.
     */
    @Synchronized
    fun onOverlayDisabled(context: Context) {
        SettingData.setPriorityMode(context, 0)
        requestGosPriorityModeFeatures(context, false)
        SettingData.setPriorityModeActivatedBefore(context, false)
        TLog.u(TAG, "onOverlayDisabled rollback to PRIORITY_MODE_OFF")

    }

    /**
     * The onCheckedChanged flag selects between the user-switch path and the resume/pause path;
     * the four blocking steps run in both.
     */
    private fun controlFeatures(context: Context, enable: Boolean, onCheckedChanged: Boolean = false) {
        TLog.u(TAG, "controlFeatures $enable, $onCheckedChanged")
        blockToastAndNotification(context, enable)
        blockOverlayWindow(context, enable)
        blockBixby(context, enable)
        controlDnD(context, enable)
        if (onCheckedChanged) {
            // The switch path writes 2 or 0, always sends the GOS request and toast in either
            // direction, and records whether priority mode has been activated before.
            SettingData.setPriorityMode(
                context,
                if (enable) 2 else 0
            )

            requestGosPriorityModeFeatures(context, enable)
            showTurnOnOffToast(context, enable)
            SettingData.setPriorityModeActivatedBefore(context, enable)

        } else {
            // The lifecycle path also applies the edge block and writes 2 or 1. On disable it
            // sends no GOS request and leaves the activated-before flag alone.
            blockEdge(context, enable)
            SettingData.setPriorityMode(
                context,
                if (enable) 2 else 1
            )
            if (enable) {
                requestGosPriorityModeFeatures(context, true)
                if (!SettingData.isPriorityModeActivatedBefore(context)) {
                    showTurnOnOffToast(context, true)
                }
            }
        }


    }

    private fun showTurnOnOffToast(context: Context, enable: Boolean) {
        if (enable) {
            ToastUtil.toast(context, R.string.DREAM_GH_BODY_PRIORITY_MODE_TURNED_ON, Toast.LENGTH_SHORT)
        } else {
            ToastUtil.toast(
                context,
                R.string.DREAM_GH_BODY_PRIORITY_MODE_TURNED_OFF,
                Toast.LENGTH_SHORT
            )
        }
    }

    private fun requestGosPriorityModeFeatures(context: Context, enable: Boolean) {
        // Runs on the background handler inside a GOS binding. It reads the global data once,
        // derives both options from it and sends their setValues together, where null means no
        // change.
        GosQueryUtil.bindWithEndAction(context, BackgroundHandler.get()) {
            var isChangeNeeded: Boolean?
            with(GosQueryUtil) {
                val globalDataForPriorityMode = getGlobalDataForPriorityMode()

                val clearOption = checkRestrictBackgroundProcesses(globalDataForPriorityMode, enable)
                val frameBoosterOption = checkEnableFrameBooster(globalDataForPriorityMode, enable)

                isChangeNeeded = setClearBGAndFrameBooster(
                    clearOption.setValue,
                    frameBoosterOption.setValue
                )
                TLog.u(
                    TAG,
                    "restart needed features : ClearBG=${clearOption.needRestart}, " +
                            "FrameBooster=${frameBoosterOption.needRestart}"
                )
                // isChangeNeeded is nullable, so a null from the service counts as no change. The
                // empty activity starts only when a change was applied and at least one feature
                // wants a restart.
                if (isChangeNeeded == true && (clearOption.needRestart || frameBoosterOption.needRestart)) {
                    context.startEmptyActivity()
                }
            }
        }
    }

    private fun blockToastAndNotification(context: Context, enable: Boolean) {
        TLog.u(TAG, "blockToastAndNotification $enable")
        SettingData.setNoAlertsOnSystemSettings(context, enable)
        if (enable) {
            // The allowed game list is the game package and this app's package joined with "|".
            SettingData.setNoAlertsGameList(
                context,
                AltaNor.get().appInfo().packageName + "|" + context.packageName
            )
            SemStatusBarManagerUtil.disable(
                context,
                262144
            )
        } else {
            SettingData.setNoAlertsGameList(context, null)
            // The disable call on the enable path is undone here when blocking is turned off.
            SemStatusBarManagerUtil.enable(context)
        }
    }

    private fun blockOverlayWindow(context: Context, enable: Boolean) {
        TLog.u(TAG, "blockOverlayWindow $enable")
        try {
            // The LinkedHashSet keeps insertion order and drops a duplicate if the game itself
            // appears in the exception list. When lifting the restriction, null is passed instead
            // of the list.
            val pkgList = LinkedHashSet<String>()
            pkgList.add(AltaNor.get().appInfo().packageName)
            pkgList.addAll(OVERLAY_BLOCK_EXCEPTION_PACKAGES)
            // If no AppOpsManager is returned, nothing happens. A thrown error is only logged, so
            // the later steps of controlFeatures still run.
            getAppOpsManager(context)?.let { AppOpsManagerSem.semSetSystemAlertWindowRestricted(
                it, enable, token,
                if (enable) pkgList.toTypedArray() else null
            ) }
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }

    private fun blockBixby(context: Context, enable: Boolean) {
        // This does nothing on devices where SUPPORT_BIXBY_BLOCK is false, so the status flags set
        // by callers may not match runtime state there.
        if (AltaNor.SUPPORT_BIXBY_BLOCK) {
            TLog.u(TAG, "blockBixby $enable")
            SettingData.setBixbyBlockOnRuntime(context, enable)
        }
    }

    private fun blockEdge(context: Context, enable: Boolean) {
        // The edge lock is applied only when the device supports it and the edge panel is enabled
        // in settings.
        if (AltaNor.SUPPORT_EDGE_BLOCK && SettingData.isEdgePanelEnabled(context)) {
            TLog.u(TAG, "blockEdge $enable")
            SettingData.setEdgePanelLockOnRuntime(context, enable)
        }
    }

    /**
     * The DnD change is sent through DnDModeManager on both the switch path and the lifecycle
     * path.
     */
    private fun controlDnD(context: Context, enable: Boolean) {
        if (enable)
            DnDModeManager.enable(context)
        else
            DnDModeManager.disable(context)
    }
}
