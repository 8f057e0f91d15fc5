package com.samsung.android.game.dalrovel.solradex.service.external

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sets the game's resumed state that the services read (GuiFeatures resumeAlias): kind 1 at a
 * session start, kind 0 at its stop. Runs on the main thread.
 */
class ServiceUpdateCoroutine(private val service: SolteZoService, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { service.hpStatus.resumeFlag.value = kind == 1 }
}
