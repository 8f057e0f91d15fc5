/*
 * Runs one of four tasks on an untyped target, chosen by caseId: showing a toast, emitting to the
 * hot-key flow, posting the edit-menu item list, or setting the secure-folder flag. Each branch
 * casts target to the type it needs, so a caller must pair caseId with a matching object or the
 * cast throws.
 */
package app.boost

import android.content.Context
import android.widget.Toast
import app.device.LocalRepository
import app.floatingmenu2.FloatingPresenterModel
import app.floatingmenu2.InitEditFloatingMenuEvent
import app.log.GameLog
import app.model.EditFloatingMenuItemInfo
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class ToastCoroutine(private val caseId: Int, private val target: Any?, private val resId: Int, private val value: Int) : suspend (CoroutineScope) -> Unit {
    /** The toast task as Java launches it: (context, resource id, duration, completion). */
    constructor(target: Any?, resId: Int, value: Int, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(0, target, resId, value)

    /**
     * Any caseId other than 0, 1 or 2 falls to the last branch.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Unit = when (caseId) {
        0 -> {
            val context = target as Context
            val duration = value
            try {
                // Any failure while building or showing the toast is logged and swallowed, so the
                // coroutine still completes normally.
                Toast.makeText(context, resId, duration).show()
            } catch (e: Throwable) {
                GameLog.logThrowable(e)
            }
        }
        1 -> {
            val repository = target as LocalRepository
            // Kind 1 is the hot-key flow.
            repository.hotKeyLazy.value.emit(value)
        }
        2 -> {
            target as FloatingPresenterModel
            // Each stored menu model keeps its keyName, index and type; the list is copied into an
            // ArrayList and posted with value to pageState.
            target.preferences.getFloatingMenuList().map { model -> EditFloatingMenuItemInfo(model.keyName, model.index, model.type) }
                .let { menuItemList -> target.pageState.postValue(InitEditFloatingMenuEvent(value, ArrayList(menuItemList))) }
        }
        else -> {
            target as SolteZoService
            // value is the user id the game runs under; only 150 (the secure folder's user) sets
            // the secure-folder flag.
            (target.hpStatus.securefolderFlag as MutableStateFlow<Boolean>).emit(value == 150)
        }
    }
}
