/*
 * Hides the shortcut popup window for variant 0 and shows it for any other variant. popupAlias is
 * read as the current shown state, and the new state is emitted to popupFlag afterwards. Both
 * paths act only when the state differs, so a repeated call does nothing. The popup view comes
 * from popupBinding and is added to or removed from presenter.settings.
 */
package app.ignite.panel

import android.view.View
import android.view.WindowManager
import app.log.GameLog
import app.navigationbar.FloatingWindowHelper
import com.samsung.android.game.dalrovel.common.view.KeyDispatchLinearLayout

class ShortcutPopupVisibilityJob(private val presenter: ShortcutPopupPresenter, private val variant: Int) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                if (presenter.model.popupAlias.value == true) {
                    GameLog.infoWithTag("ShortcutPopupPresenter", "hide: +")
                    val view = presenter.popupBinding.primary as KeyDispatchLinearLayout
                    with(view) {
                        // Cancels any running fade-in and clears the key listener before the view
                        // leaves the window.
                        animate().cancel()
                        setDispatchKeyListener(null)
                        presenter.settings.removeView(view)
                    }
                    // Emitted only after removal, so collectors see false once the view is
                    // detached.
                    presenter.model.popupFlag.emit(false)
                }
            }
            else -> {
                // A null alias counts as hidden, so the popup is shown in that case.
                if (presenter.model.popupAlias.value != true) {
                    GameLog.infoWithTag("ShortcutPopupPresenter", "show: +")
                    val view = presenter.popupBinding.primary as KeyDispatchLinearLayout
                    with(view) {
                        FloatingWindowHelper.addView(presenter.settings, this, presenter.popupTags.value as WindowManager.LayoutParams)
                        // Fades to full alpha over 200 ms after the view is attached.
                        animate().alpha(1.0f).setDuration(200L)
                        setOnClickListener(presenter.hideAction)
                    }
                    // Every listed child view also hides the popup when clicked.
                    for (it in presenter.popupViews.value as ArrayList<View>) it.setOnClickListener(presenter.hideAction)
                    presenter.model.popupFlag.emit(true)
                }
            }
        }
    }

}
