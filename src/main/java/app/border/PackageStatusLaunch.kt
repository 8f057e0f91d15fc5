package app.border

import app.device.SaLogger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block EventHandler launches after the daily status submission: SaLogger's per-game
 * customized-feature status (submitEachPackageCustomizedStatus). Callers pass a null completion.
 */
class PackageStatusCoroutine(
    private val saLogger: SaLogger,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saLogger.submitEachPackageCustomizedStatus()
}
