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

class ToastCoroutine(private val caseId: Int, private val target: Any?, private val resId: Int, private val value: Int) {
    /**
     * caseId picks the branch and fixes the type target is cast to; a mismatched pairing throws
     * ClassCastException.
     */
    suspend operator fun invoke(scope: CoroutineScope) = when (caseId) {
        0 -> {
            val context = target as Context
            // Here value is passed through as the Toast duration.
            val duration = value
            // Toast failures are logged and swallowed so this coroutine does not fail.
            try {
                Toast.makeText(context, resId, duration).show()
            } catch (e: Throwable) {
                GameLog.logThrowable(e)
            }
        }
        1 -> {
            val repository = target as LocalRepository
            repository.events.emit(value)
        }
        2 -> {
            target as FloatingPresenterModel
            target.preferences.getFloatingMenuList().map { model -> EditFloatingMenuItemInfo(model.keyName, model.index, model.type) }
                .let { menuItemList -> target.pageState.postValue(InitEditFloatingMenuEvent(value, ArrayList(menuItemList))) }
        }
        else -> {
            target as SolteZoService
            // Only exactly 150 enables the performance monitor; any other value disables it.
            target.lazyState.config.setPerformanceMonitor(value == 150)
        }
    }
}
