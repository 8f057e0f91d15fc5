package gamemode.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.ui.LayoutChangeHandler
import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity

/**
 * Window insets listener of CustomizeEachGameActivity's scroll view. On every insets change it
 * registers LayoutChangeHandler kind 1, which on the next layout sizes the bottom spacer to the
 * floating bottom bar ("applyWindowInsetsToContent") and removes itself. The insets pass on unchanged.
 */
class InsetsListener(private val activity: CustomizeEachGameActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.addOnLayoutChangeListener(LayoutChangeHandler(1, activity))
        return insets
    }
}
