package app.tasks

import android.graphics.Insets
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ContextUtils
import com.samsung.android.game.dalrovel.setting.ui.SettingAboutActivity

/**
 * Runs the job chosen by kind. first, second and third are cast to the types that kind
 * expects, so a mismatch throws ClassCastException.
 */
class TaskRunnable(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val activity = first as SettingAboutActivity
                val rootView = second as View
                val selector = third as Button
                // Screen size in dp without the window insets
                val insets: Insets = activity.windowManager.currentWindowMetrics.windowInsets.getInsets(647)
                val width = rootView.resources.configuration.screenWidthDp -
                    ContextUtils.pxToDp(activity, insets.left + insets.right)
                val height = rootView.resources.configuration.screenHeightDp -
                    ContextUtils.pxToDp(activity, insets.top + insets.bottom)
                // Width bands in dp: below 600 is used as is, 600 to 959 is scaled to 86% (700
                // gives 602), and anything else is fixed at 840.
                val number: Number = if (width in 0 until 600) {
                    width
                } else if (width in 600 until 960) {
                    width * 0.86f
                } else {
                    840
                }
                // Only orientation 1 (portrait) converts the computed dp width to px. Otherwise the
                // container's current laid-out width is used.
                val availableWidth = if (activity.orientation == 1) {
                    ContextUtils.dpToPx(activity, number)
                } else {
                    rootView.findViewById<LinearLayout>(2131362942).width
                }
                val params = selector.layoutParams as ConstraintLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // Narrow or short screens get a fixed minimum. Otherwise the minimum is 60% and
                // the maximum 75% of availableWidth (1000 px gives 600 and 750).
                selector.minWidth = if (width in 0 until 480 || height in 0 until 412) {
                    ContextUtils.getPixelDimension(activity, 2131166744)
                } else {
                    (availableWidth * 0.6f).toInt()
                }
                selector.maxWidth = (availableWidth * 0.75f).toInt()
                selector.layoutParams = params
            }
            // The library-copy kinds (0 and the rest) are in TaskRunnableLibraryCases.
        }
    }
}
