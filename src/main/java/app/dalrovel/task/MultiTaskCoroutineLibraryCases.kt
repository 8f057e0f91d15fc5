// Library internals R8 merged into MultiTaskCoroutine (Compose lifecycle collection, Recomposer run loop), moved out as they were: no caller runs these (kept excluded).
package app.dalrovel.task

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.room.util.performBlocking
import com.samsung.android.game.dalrovel.data.GOSBindingManager
import com.samsung.android.game.dalrovel.data.models.responses.GlobalFeatureFlagResponse
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.domain.responses.FeatureFlagsResponse
import com.samsung.android.game.dalrovel.domain.responses.GpuControlSettingResponse
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse
import floatingmenu.IgnitePresenterModel
import game.CpuFrequencySetting
import game.FrameRateBoostSetting
import game.GameData
import game.GameSettings
import game.GpuFrequencySetting
import game.PerformanceModeSetting
import app.navigationbar.HelperIntent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.log.GameLog
import app.log.LogUtil
import app.model.FeatureStatus
import app.navigationbar.BlockNavigationBar
import app.navigationbar.NavigationBarIconHelper
import app.navigationbar.TouchProtection
import org.json.JSONObject
import app.device.BindingState
import app.device.LocalRepository
import app.device.RemoteRepository
import app.performance.settings.FeatureFlags
import app.performance.settings.FlagOfFeatures
import app.performance.settings.FloatingMenuItemData
import app.performance.settings.PerformanceModeData
import settings.PerformanceState
import tools.FeatureInfo
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

class MultiTaskCoroutineLibraryCases(val kind: Int) {

    suspend fun <T> collectWithLifecycle(
        producer: ProduceStateScope<T>,
        lifecycle: Lifecycle,
        minActiveState: Lifecycle.State,
        context: CoroutineContext,
        flow: Flow<T>,
    ) {
        // Collection is cancelled when the lifecycle drops below minActiveState and restarts from
        // a fresh collect when it rises again.
        lifecycle.repeatOnLifecycle(minActiveState) {
            // The context switch is skipped when no extra context was supplied.
            if (context == EmptyCoroutineContext) {
                flow.collect { producer.value = it }
            } else {
                withContext(context) {
                    flow.collect { producer.value = it }
                }
            }
        }
    }

    suspend fun runRecomposer(
        scope: CoroutineScope,
        recomposer: Recomposer,
        block: suspend CoroutineScope.(MonotonicFrameClock) -> Unit,
        frameClock: MonotonicFrameClock,
    ) {
        val context = scope.coroutineContext
        val callingJob = context[Job]
            ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
        // Checks and claims happen under one lock, so two callers cannot both see a null runnerJob
        // and both start running this recomposer.
        synchronized(recomposer.stateLock) {
            val closeCause = recomposer.closeCause
            if (closeCause != null) {
                throw closeCause
            }
            if (recomposer._state.value <= Recomposer.State.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.runnerJob = callingJob
            recomposer.deriveStateLocked()
        }

        // deriveStateLocked can hand back a waiting continuation; it is resumed after the lock is
        // released, not while holding it.
        val unregisterApplyObserver = Snapshot.registerApplyObserver { changed, _ ->
            synchronized(recomposer.stateLock) {
                recomposer.snapshotInvalidations.addAll(changed)
                recomposer.deriveStateLocked()
            }?.resume(Unit)
        }

        // Add this recomposer to the shared running set, retrying until the update sticks
        while (true) {
            val old = Recomposer._runningRecomposers.value
            val new = old.add(recomposer.recomposerInfo)
            if (old === new || Recomposer._runningRecomposers.compareAndSet(old, new)) {
                break
            }
        }

        try {
            val compositions = synchronized(recomposer.stateLock) {
                recomposer.knownCompositionsLocked()
            }
            // Every known composition is invalidated so it recomposes under this runner.
            for (index in 0 until compositions.size) {
                compositions[index].invalidateAll()
            }
            // coroutineScope waits for all children launched by block, so the cleanup below runs
            // only after they finish or are cancelled.
            coroutineScope {
                block(frameClock)
            }
        } finally {
            unregisterApplyObserver.dispose()
            synchronized(recomposer.stateLock) {
                // runnerJob is cleared only if it still belongs to this call, so a later runner's
                // claim is left intact.
                if (recomposer.runnerJob === callingJob) {
                    recomposer.runnerJob = null
                }
                recomposer.deriveStateLocked()
            }
            Recomposer.removeRunning(recomposer.recomposerInfo)
        }
    }
}
