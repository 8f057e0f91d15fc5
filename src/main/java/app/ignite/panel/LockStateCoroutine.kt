/*
 * Runs one suspend action on a NewShortcutBarPresenter: type 0 collects layoutState, 1 emits false
 * to fshortcutFlag, and any other type emits true.
 */
package app.ignite.panel

class LockStateCoroutine(
    val ignore: NewShortcutBarPresenter,
    val type: Int) {



    suspend fun run() {
        when (type) {
            0 -> {
                ignore.shortcutViewModel.layoutState.collect(UiStateCollector.SHORTCUT_STATE)
            }

            1 -> {
                ignore.callbacks.fshortcutFlag.emit(false)
            }

            else -> {
                ignore.callbacks.fshortcutFlag.emit(true)
            }
        }
    }
}
