package com.samsung.android.game.gametools.solradex.altanor.floating

import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorStatus
import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingShortcut as ShortcutIcon

/**
 * The older tools' floating shortcut: the stored hotkey picks the tool it stands for, and the
 * current floating shortcut icon shows or hides it.
 */
object FloatingShortcut {
    // Stored values 0 and 1 are screen lock and screenshot (2 record, 3 navigation lock and
    // 4 pop-up follow the older settings' support checks; 9 is none)
    enum class TypeFS(val hotkey: Int) {
        SCREEN_LOCK(0),
        SCREEN_SHOT(1),
        RECORD(2),
        NAVIGATION_LOCK(3),
        POPUP_WINDOW_PANEL(4),
        NONE(9);

        companion object {
            @JvmStatic
            fun getFSTypeFrom(hotkey: Int): TypeFS = values().firstOrNull { it.hotkey == hotkey } ?: NONE
        }
    }

    var type: TypeFS = TypeFS.NONE
        private set

    fun setFloatingShortcutType(type: TypeFS) {
        this.type = type
    }

    /** Shows the shortcut for the chosen tool, or hides it when none is chosen. */
    // The status and force arguments only mattered to the older icon's drawing, which the
    // current icon does itself
    fun refresh(status: AltaNorStatus, force: Boolean) {
        if (type == TypeFS.NONE) {
            hide()
        } else {
            ShortcutIcon.runDeferredShow()
            ShortcutIcon.runDeferredRefresh()
        }
    }

    fun hide() {
        ShortcutIcon.runDeferredHide()
    }
}
