package app.device

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes a preference the user just changed: kind 0 the floating-menu preference (pref_tools_floating_menu).
 */
class PrefsUpdateCoroutine(
    private val prefs: LocalRepository,
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        prefs.getRefreshRateFlow().emit(value)
    }
}
