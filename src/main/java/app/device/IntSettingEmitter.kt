/*
 * Emits one fixed integer into either the touch-lock or the hot-key state flow of a
 * LocalRepository, which creates that flow on first access.
 */
package app.device

internal class IntSettingEmitter(private val repo: LocalRepository, private val value: Int) {

    suspend fun touchLock() {
        repo.let { it.touchLockLazy.let { it.value.emit(value) } }
    }

    suspend fun hotKey() {
        repo.let { it.hotKeyLazy.let { it.value.emit(value) } }
    }
}
