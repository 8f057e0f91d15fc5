/*
 * A launched block that collects one flow for as long as its coroutine runs and passes each value
 * to a NavigationButtonUpdater whose mode matches the branch taken.
 */
package app.navigationbar

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class NavigationButtonRefresh(
    private val host: NavigationBarIconHelper,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 follows the hot key setting, 1 follows fmenuFlag and any other kind follows
        // resumeAlias.
        when (kind) {
            0 -> {
                host.prefs.getSettings().hotKeyFlow.collect(
                    NavigationButtonUpdater(host, 0)
                )
            }
            1 -> {
                host.service.fmenuFlag.collect(
                    NavigationButtonUpdater(host, 1)
                )
            }
            else -> {
                host.service.resumeAlias.collect(
                    NavigationButtonUpdater(host, 2)
                )
            }
        }
    }
}
