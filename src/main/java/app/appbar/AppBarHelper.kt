/*
 * Supplies app bar sizing and elevation helpers: a height ratio chosen from the window's height in
 * dp and its orientation, the window height left after system bar insets, an elevation state
 * animator for an AppBarLayout, and a dp to pixel conversion. The methods share no state and can
 * be called in any order.
 */
package app.appbar

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.appbar.AppBarLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import com.samsung.android.game.dalrovel.R

object AppBarHelper {

    val STATE_LIST_ANIMATOR_ATTRS = intArrayOf(
        android.R.attr.stateListAnimator
    )

    /**
     * Converts the full window bounds height, system bars included, to dp and picks the first band
     * it falls below, so lower bounds are inclusive. For example, 700dp in landscape gives 0.45
     * and exactly 640dp gives 0.475.
     */
    fun getAppBarHeightRatio(context: Context): Float {
        val resources = context.resources
        val configuration = resources.configuration

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = context.resources.displayMetrics
        val windowMetrics = windowManager.currentWindowMetrics
        val fullWindowHeightPx = windowMetrics.bounds.height()
        // Converts the window height from pixels to dp
        val fullWindowHeightDp = TypedValue.deriveDimension(
            /* unitToConvertTo= */ TypedValue.COMPLEX_UNIT_DIP,
            /* pixelValue= */ fullWindowHeightPx.toFloat(),
            /* metrics= */ displayMetrics
        )
        Log.d("SeslAppBarHelper", "fullWindowHeight(dp)=$fullWindowHeightDp, fullWindowHeight(px)=$fullWindowHeightPx, screenHeightDp=${resources.configuration.screenHeightDp}")

        Log.d("SeslAppBarHelper", "orientation=${configuration.orientation}, fullWindowHeightDp=$fullWindowHeightDp")
        // Any orientation other than landscape, undefined included, takes the second table.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val f = fullWindowHeightDp
            // Short landscape windows return 0 below 580dp, as do other windows below 639dp.
            return if (f < 580f) {
                0f
            }
            else if (f < 640f) {
                0.51f
            }
            else if (f < 670f) {
                0.475f
            }
            else if (f < 710f) {
                0.45f
            }
            else if (f < 750f) {
                0.425f
            }
            else if (f < 800f) {
                0.4f
            }
            else if (f < 1080f) {
                0.37f
            }
            else {
                0.27f
            }
        }
        else {
            val f = fullWindowHeightDp
            return if (f < 639f) {
                0f
            }
            else if (f < 696f) {
                0.48f
            }
            else if (f < 780f) {
                0.43f
            }
            else if (f < 960f) {
                0.38f
            }
            else {
                0.305f
            }
        }
    }

    /**
     * Subtracts the top and bottom insets from the window bounds height. For example, 2400 - 80 -
     * 48 = 2272 px. If the view has no root insets yet, Insets.NONE is used, so the full height
     * comes back.
     */
    fun getAvailableHeightPx(rootView: ViewGroup): Int {
        val wm = rootView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = wm.currentWindowMetrics
        val rootInsets = ViewCompat.getRootWindowInsets(rootView)
        // 519 is the inset type mask of the system bars
        val insets = rootInsets?.getInsets(519) ?: Insets.NONE
        val status = insets.top
        val navi = insets.bottom

        val dy = (metrics.bounds.height() - status) - navi
        Log.d("SeslAppBarHelper", "screenHeight(px)=$dy, status=$status, navi=$navi")
        return dy
    }

    /**
     * The state list animator runs the first entry whose states match. A liftable app bar that is
     * not lifted therefore drops to 0 before the general enabled entry can apply elevAppBarPx.
     */
    fun applyElevation(appBar: AppBarLayout, elevAppBarPx: Float) {
        val animTime = appBar.resources.getInteger(2131427328)
        StateListAnimator().apply {
            val elev0 = 0f
            addState(
                intArrayOf(android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted),
                ObjectAnimator.ofFloat(appBar, "elevation", elev0).setDuration(animTime.toLong())
            )
            addState(
                intArrayOf(android.R.attr.state_enabled),
                ObjectAnimator.ofFloat(appBar, "elevation", elevAppBarPx).setDuration(animTime.toLong())
            )
            // The empty state set matches every state, so a disabled bar falls through to 0
            // elevation with no animation.
            addState(
                intArrayOf(),
                ObjectAnimator.ofFloat(appBar, "elevation", elev0).setDuration(0)
            )
            appBar.stateListAnimator = this
        }
    }

    /**
     * Uses the system display density, not a context's, and truncates. For example, 10dp at
     * density 2.75 gives 27.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
