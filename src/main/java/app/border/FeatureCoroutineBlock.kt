package app.border

import android.content.Intent
import com.samsung.android.game.dalrovel.ui.service.ScreenshotInstantService
import game.feature.PowerSavingWhileTouchProtectionFeature
import game.feature.ScreenRecordingFeature
import game.feature.ScreenshotFeature
import game.feature.TouchProtectionPillFeature
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks the game features launch; kind picks the body and the type of target. Kind 13 keeps the power-saving
 * feature available only while the gesture (screen reader) state is off; 14 follows the screen recorder's status into the
 * screen-recording feature's state and the GUI recording flag; 15 takes a screenshot through ScreenshotInstantService; 16 sets the
 * touch-protection pill's enabled state to false when the game loses focus.
 */
class FeatureCoroutineBlock(
    private val kind: Int,
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                val feature = target as PowerSavingWhileTouchProtectionFeature
                feature.environments.gestureEnabledState.collect { feature.availableState.value = !(it as Boolean) }
            }
            14 -> {
                // recordingStatus (StateCollector 14): screen recorder status 1, 2 and 3 count as recording; the feature's
                // state and the GUI recording flag always get the same value.
                val feature = target as ScreenRecordingFeature
                feature.recordingHelper.statusFlow.collect {
                    val recording = it == 1 || it == 2 || it == 3
                    feature.recordingState.emit(recording)
                    feature.settings.recFlag.emit(recording)
                }
            }
            15 -> {
                val context = (target as ScreenshotFeature).context
                context.startService(Intent(context, ScreenshotInstantService::class.java))
            }
            else -> (target as TouchProtectionPillFeature).enabledSource.emit(false)
        }
    }
}
