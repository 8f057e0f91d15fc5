// Library internals R8 merged into TaskRunnable (emoji2 font-provider loading, fragment view-transition end), moved out
// as they were: no current caller constructs these kinds (kept excluded).
package app.tasks

import android.graphics.Insets
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ItemBase
import app.transition.TransitionCallback
import app.transition.TransitionHolder
import app.util.ContextUtils
import com.samsung.android.game.dalrovel.setting.ui.SettingAboutActivity
import java.util.concurrent.ThreadPoolExecutor

class TaskRunnableLibraryCases(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val request = first as EmojiRequest
                val onRequestReadyCallback = second as ItemBase
                val executor = third as ThreadPoolExecutor
                try {
                    val fontRequestEmojiCompatConfig = ContextUtils.findEmojiFontProvider(request.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The executor is assigned under the provider's lock, before load is called.
                    synchronized((fontRequestEmojiCompatConfig.provider as FontProvider).lock) {
                        (fontRequestEmojiCompatConfig.provider as FontProvider).executor = executor
                    }
                    (fontRequestEmojiCompatConfig.provider as FontProvider).load(BasePreferenceController(onRequestReadyCallback, executor))
                } catch (t: Throwable) {
                    // Any failure, including a missing font provider, is reported to the callback
                    // and then the executor is shut down.
                    onRequestReadyCallback.onError(t)
                    executor.shutdown()
                }
            }
            else -> {
                val target = first as ViewGroup
                val shared = second as View
                val holder = third as TransitionHolder
                // The view transition is ended on the parent before the owner's callback is told.
                target.endViewTransition(shared)
                (holder.owner.target as TransitionCallback).onTransitionEnd(holder)
            }
        }
    }
}
