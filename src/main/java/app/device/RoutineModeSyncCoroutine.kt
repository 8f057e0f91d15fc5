/*
 * Reports a routine mode as running or stopped through a content provider call and a flow, or
 * emits the touch-protection pill's enabled flag. RoutineModeSyncCoroutine picks one of the two by
 * kind and casts its untyped target to match.
 */
package app.device

import android.net.Uri
import android.os.Bundle
import app.log.GameLog
import game.feature.TouchProtectionPillFeature

suspend fun RemoteRepository.setRoutineMode(isRunning: Boolean) {
    val uri = Uri.parse("content://com.samsung.android.app.routines.modeinfoprovider")
    val defaultUri: Uri = uri.buildUpon().build()
    val bundle = Bundle()
    val modeId: Long = 106
    bundle.putLong("mode_id", modeId)
    bundle.putBoolean("mode_is_running", isRunning)
    // A provider call that fails is only logged, so the flow below is still emitted.
    try {
        contextHolder.context.contentResolver.call(
            defaultUri,
            "set_mode",
            "com.samsung.android.game.dalrovel",
            bundle
        )
    } catch (e: Exception) {
        GameLog.errorWithThrowable("ManualRoutinesManager", e)
    }
    // Emits 2 when running and 1 when stopped, whether or not the call succeeded.
    trainingVersion.emit(if (isRunning) 2 else 1)
}

suspend fun TouchProtectionPillFeature.setEnabledState(isEnabled: Boolean) {
    enabledSource.emit(isEnabled)
}

/**
 * The sync task as the features launch it: kind 0 sets the routine mode on the repository, kind 1
 * emits the touch-protection pill's enabled state.
 */
class RoutineModeSyncCoroutine(
    private val target: Any,
    private val enable: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Any kind other than 0 takes the pill branch, and a target of the wrong type throws
        // ClassCastException.
        if (kind == 0) (target as RemoteRepository).setRoutineMode(enable)
        else (target as TouchProtectionPillFeature).setEnabledState(enable)
    }
}
