/*
 * Runs one of nine background tasks on an untyped target, chosen by caseId: binding fragment view
 * models to lifecycle-scoped collection, re-posting display size, reloading floating menu items,
 * playing the screenshot shutter sound, registering an edge setting observer, requesting kills of
 * background non-system apps, applying rotation, or reloading manual routines. Each branch casts
 * target to the type it expects, so caseId and target must be paired or the cast throws. The
 * second constructor drops its continuation argument and delegates to the primary one.
 */
package app.pellelor

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Process
import app.log.LogUtil
import app.device.DalroVelContext
import app.performance.settings.DpResDisplayInfo
import app.device.ListInserter
import app.device.LocalRepository
import app.device.RepositoryRoutineCoroutine
import app.device.SecureSettingsScope
import app.floating.ScreenshotEffectDialog
import app.ignite.panel.IgniteTouchProtectionPresenter
import app.iterate.ResultHandler
import app.log.GameLog
import app.performance.settings.FloatingMenuItemData
import app.navigationbar.MemoryHelper
import app.screenshot.CameraShutterSound
import app.settings.FeatureStore
import app.support.CommonUtils
import app.dalrovel.flow.ActionContinuation
import com.samsung.android.game.dalrovel.common.extenstions.activityManager
import com.samsung.android.game.dalrovel.solradex.service.external.ManualRoutinesService
import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class AppTaskCoroutine(private val caseId: Int, private val target: Any) : suspend (CoroutineScope) -> Unit {
    constructor(caseId: Int, target: Any, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(caseId, target)

    override suspend operator fun invoke(scope: CoroutineScope) { when (caseId) {
        0 -> {
            target as PelleLorGameListFragment
            // The lazy view model is resolved here, and collection is tied to the fragment's view
            // lifecycle with ActionContinuation kind 2 as its handler.
            target.viewModel.value.let { viewModel ->
                // No side-effect handler is given (orbit's observe with its sideEffect left at the
                // default null).
                CommonUtils.launchInLifecycle(viewModel, target.viewLifecycleOwner, ActionContinuation(2, target, null), null)
            }
        }
        1 -> {
            target as PelleLorPanelFragment
            // Same wiring as case 0, with ActionContinuation kind 3 as the handler.
            target.viewModel.let { viewModel ->
                CommonUtils.launchInLifecycle(viewModel, target.viewLifecycleOwner, ActionContinuation(3, target, null), null)
            }
        }
        2 -> {
            target as DalroVelContext
            val info = target.sizeState
            // The cast throws if the state holds null or another type.
            val current = info.value as DpResDisplayInfo
            // The current size is passed to updateDisplay, then the same object is posted back so
            // observers are notified again.
            target.updateDisplay(current)
            // Posted, as this runs off the main thread.
            info.postValue(current)
        }
        3 -> {
            target as LocalRepository
            val repository = target
            // Stored items are mapped to FloatingMenuItemData (keyName, type, orderIndex) and
            // inserted by ListInserter in a new scope on the repository's I/O dispatcher; this
            // branch returns without waiting for the insert.
            val items = target.dataSource.getFloatingMenuItems().map { FloatingMenuItemData(it.keyName, it.type, it.orderIndex) }
            CoroutineScope(repository.ioDispatcher).launch(block = ListInserter(repository, items, null, 0))
        }
        4 -> {
            target as ScreenshotEffectDialog
            (target.host.getSystemService(Context.AUDIO_SERVICE) as AudioManager).run {
                // Sound is considered only when the ringer is normal, not silent or vibrate.
                if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    GameLog.infoWithTag("BridaVioScreenshotEffectDialog", "playScreenshotSound:")
                    val streamVolume = getStreamVolume(AudioManager.STREAM_SYSTEM)
                    // The parameter reply is parsed as a float; a non-numeric reply throws
                    // NumberFormatException.
                    val volumeSituationKey = getParameters("g_volume_situation_key;type=3;device=0").toFloat()
                    // The shutter plays only when the system stream volume is non-zero.
                    if (streamVolume != 0) {
                        CameraShutterSound.play(volumeSituationKey, "stv_shutter")
                    }
                }
            }
        }
        5 -> {
            target as FeatureStore
            target.remoteRepository.registerObserver(SecureSettingsScope.INSTANCE, "edge_enable", ResultHandler(22) as (Any?) -> Unit)
        }
        6 -> {
            target as MemoryHelper
            val pid = Process.myPid()
            val context = target.context
            // A null process list is treated as empty, which leaves size and both counters at
            // zero.
            val processes = context.activityManager.runningAppProcesses ?: emptyList()
            // Processes kept have importance above 230, importance reason code 0 and a pid other
            // than this process's; their packages are merged into a set so a package shared by
            // several processes is requested once.
            val packages = processes.filter { process ->
                process.importance > 230 && process.importanceReasonCode == 0 && process.pid != pid
            }.flatMap { process ->
                // only installed, non-system packages are targeted
                process.pkgList.filter { pkg ->
                    try {
                        // A failed lookup, such as for a package no longer installed, is logged
                        // and excludes that package.
                        val info = context.packageManager.getPackageInfo(pkg, PackageManager.GET_META_DATA).applicationInfo
                        info != null && (info.flags and ApplicationInfo.FLAG_SYSTEM) == 0
                    } catch (ex: Exception) {
                        GameLog.errorWithThrowable("MemoryHelper", ex)
                        false
                    }
                }
            }.toSet()
            val size = packages.size
            LogUtil.logValue("num of smile target apps: ", size, "MemoryHelper")
            var cnt = 0
            var pst = 0
            // pst is the running share of packages requested; with 3 packages it reads 33, 66,
            // then 100, so after the loop it is 100 whenever size is non-zero.
            if (size != 0) {
                for (pkg in packages) {
                    GameLog.debugWithTag("MemoryHelper", "smile: request: $pkg")
                    // This only asks the system to kill the package, so cnt counts requests, not
                    // confirmed kills.
                    context.activityManager.killBackgroundProcesses(pkg)
                    cnt++
                    pst = (cnt.toFloat() / size * 100.0f).toInt()
                }
            }
            GameLog.infoWithTag("MemoryHelper", "killBackgroundProcesses: smile $cnt apps: $pst%")
        }
        7 -> IgniteTouchProtectionPresenter.applyRotation(target as IgniteTouchProtectionPresenter)
        else -> {
            target as ManualRoutinesService
            // The routine list is read again from the routines provider.
            RepositoryRoutineCoroutine(target.routineRepo).loadManualRoutines()
        }
    } }
}
