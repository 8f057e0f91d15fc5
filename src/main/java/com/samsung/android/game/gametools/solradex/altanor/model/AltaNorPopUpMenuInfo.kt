/*
 * Builds the list of popup menu choices from one fixed catalogue of six entries, filtered by three
 * support flags. The catalogue is held in three parallel lists of tags, string ids and drawable
 * ids, which share one order. The constructor runs once with a Builder and records the positions
 * of the entries that pass the filter. Every getter then maps a position in the filtered list back
 * to the catalogue.
 */
package com.samsung.android.game.gametools.solradex.altanor.model

import com.samsung.android.game.gametools.R

class AltaNorPopUpMenuInfo private constructor(builder: Builder) {
    /**
     * This list holds catalogue positions, not tags, so one lookup serves the tag, string and
     * drawable arrays alike.
     */
    private val dynamicMenuInfo = arrayListOf<Int>()
    /**
     * The order here must match fullMenuStringIDs and fullMenuDrawableIDs entry for entry, because
     * all three are read with the same index.
     */
    private val fullMenuTag = listOf(
        TAG_SCREEN_TOUCH_LOCK, TAG_NAVIGATION_LOCK,
        TAG_SCREEN_SHOT, TAG_RECORD,
        TAG_POPUP_WINDOW_PANEL, TAG_NONE
    )
    private val fullMenuStringIDs = intArrayOf(
        R.string.DREAM_GH_BUTTON_TOUCH_PROTECTION_20,
        R.string.DREAM_GH_OPT_NAVIGATION_BUTTON_LOCK_ABB,
        R.string.DREAM_GH_BODY_SCREENSHOT,
        R.string.DREAM_GH_BODY_RECORD,
        R.string.DREAM_GH_TMBODY_POP_UP_PANEL,
        R.string.DREAM_GH_OPT_NONE
    )
    private val fullMenuDrawableIDs = intArrayOf(
        R.drawable.gamehome_hotkey_ic_lock,
        R.drawable.gamehome_hotkey_ic_navi_lock,
        R.drawable.gamehome_hotkey_ic_screenshot,
        R.drawable.gamehome_hotkey_ic_record,
        R.drawable.gamehome_hotkey_ic_popup,
        R.drawable.gamehome_hotkey_ic_none
    )

    companion object {
        const val TAG_SCREEN_TOUCH_LOCK = "popup_tag_screen_touch_lock"
        const val TAG_NAVIGATION_LOCK = "popup_tag_navi_lock"
        const val TAG_SCREEN_SHOT = "popup_tag_screenshot"
        const val TAG_RECORD = "popup_tag_record"
        const val TAG_POPUP_WINDOW_PANEL = "popup_tag_popup_window_panel"
        const val TAG_NONE = "popup_tag_none"
    }

    /**
     * Record is dropped unless recording is supported, the popup panel unless popup windows are
     * supported, and navigation lock unless that lock is supported. For example, with recording
     * off and the other two flags on, the list holds positions 0, 1, 2, 4 and 5, so the count is
     * 5. In that case getMenuTag(3) returns TAG_POPUP_WINDOW_PANEL.
     */
    init {
        fullMenuTag.forEach {
            if (builder.isSupportRecording || it != TAG_RECORD) {
                if (builder.isSupportPopupWindow || it != TAG_POPUP_WINDOW_PANEL) {
                    if (!builder.isSupportNavigationLock && it == TAG_NAVIGATION_LOCK)
                        return@forEach
                    // indexOf returns the first match. Because the six tags are distinct, this
                    // equals the current position in the catalogue.
                    dynamicMenuInfo.add(fullMenuTag.indexOf(it))
                }
            }
        }
    }

    /**
     * The index is a position in the filtered list. A value at or beyond getMenuCnt() throws
     * IndexOutOfBoundsException.
     */
    fun getMenuTag(index: Int): String {
        val v = dynamicMenuInfo[index]
        return fullMenuTag[v]
    }

    fun getMenuStringID(index: Int): Int {
        val v = dynamicMenuInfo[index]
        return fullMenuStringIDs[v]
    }

    fun getMenuDrawableID(index: Int): Int {
        val v =  dynamicMenuInfo[index]
        return fullMenuDrawableIDs[v]
    }

    fun getMenuCnt() = dynamicMenuInfo.size

    /**
     * All flags default to false, so a bare Builder().build() keeps only touch lock, screenshot
     * and none, which gives a count of 3.
     */
    class Builder {
        var isSupportPopupWindow: Boolean = false
        var isSupportRecording: Boolean = false
        var isSupportNavigationLock: Boolean = false

        fun setSupportPopupWindow_2(supportPopupWindow: Boolean): Builder {
            this.isSupportPopupWindow = supportPopupWindow
            return this
        }

        fun setSupportRecording_2(supportRecording: Boolean): Builder {
            this.isSupportRecording = supportRecording
            return this
        }

        fun setSupportNavigationLock_2(supportNavigationLock: Boolean): Builder {
            this.isSupportNavigationLock = supportNavigationLock
            return this
        }

        /**
         * The flags are read only while the constructor runs. Changing the builder afterwards does
         * not alter an instance that is already built.
         */
        fun build(): AltaNorPopUpMenuInfo {
            return AltaNorPopUpMenuInfo(this)
        }
    }
}
