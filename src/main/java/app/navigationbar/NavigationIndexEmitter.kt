package app.navigationbar

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched block that publishes level to the host's status flow. Callers pass a null completion and
 * the action (0 from the settings observer, 1 from updateRecordingStatus).
 */
class NavigationIndexEmitter(
    private val host: ScreenRecordingHelper,
    private val level: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val action: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.statusFlow.emit(level)
    }
}
