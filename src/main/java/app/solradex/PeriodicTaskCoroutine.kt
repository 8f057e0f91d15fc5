package app.solradex

import com.samsung.android.game.dalrovel.solradex.service.internal.PeriodicTaskService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Kind 0 (game booster entry point clicked, the main panel shows) marks the main panel open, kind 1
 * (touch protection clicked on the main panel, which hides it) marks it closed.
 */
class PeriodicTaskCoroutine(private val service: PeriodicTaskService, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = service.isMainPanelOpen.emit(kind == 0)
}
