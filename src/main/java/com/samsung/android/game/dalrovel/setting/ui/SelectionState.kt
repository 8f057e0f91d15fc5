package com.samsung.android.game.dalrovel.setting.ui

/**
 * The selected position in the popup-apps order list, kept for the process; -1 means none. The
 * order screen clears it each time it is created.
 */
class SelectionState private constructor() {
    private var position = -1

    fun setPosition(position: Int) {
        this.position = position
    }

    companion object {
        @JvmStatic
        val instance = SelectionState()
    }
}
