package com.samsung.android.game.dalrovel.solradex.altanor.menu

/**
 * Main view for AltaNor.
 */
interface IMainView {
    fun show()

    fun hide()

    fun setVisible(visible: Boolean)
}
