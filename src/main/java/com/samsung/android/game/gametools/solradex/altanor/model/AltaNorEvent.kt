/*
 * Gathers the integer ids for click, state, display-change, floating, primary and publish events
 * into one object. Most ids fall into thousand-wide bands whose bases are the private constants at
 * the end. Two nested classes implement PublishEvent so that they can carry data along with an id.
 */
package com.samsung.android.game.gametools.solradex.altanor.model

import com.samsung.android.game.gametools.common.monitor.GamePerformance
import com.samsung.android.game.gametools.solradex.altanor.manager.PerformanceMonitorManager

object AltaNorEvent {
    /**
     * Click ids sit in the 3000s widget band. The hundreds digit groups the source: 31xx main
     * menu, 32xx settings and plugins, 33xx shortcuts, 34xx popup, 36xx floating shortcuts.
     */
    const val EVENT_CLICK_DREAM_TOOLS = 3010

    const val EVENT_CLICK_MAINMENU_SCREEN_LOCK = 3101
    const val EVENT_CLICK_MAINMENU_SCREEN_SHOT = 3102
    const val EVENT_CLICK_MAINMENU_RECORD = 3103
    const val EVENT_CLICK_MAINMENU_NAVIGATION_LOCK = 3104
    const val EVENT_CLICK_POPUP_WINDOW_PANEL_MORE = 3105
    const val EVENT_CLICK_MAINMENU_BACKGROUND = 3106

    const val EVENT_CLICK_SETTING_ICON = 3201
    const val EVENT_CLICK_GAME_PLUGIN = 3202
    const val EVENT_CLICK_MAINMENU_DISCORD = 3203

    const val EVENT_CLICK_SHORTCUT_SCREEN_LOCK = 3301
    const val EVENT_CLICK_SHORTCUT_SCREEN_SHOT = 3302
    const val EVENT_CLICK_SHORTCUT_RECORD = 3303
    const val EVENT_CLICK_SHORTCUT_NAVIGATION_LOCK = 3304
    const val EVENT_CLICK_SHORTCUT_RECORD_STOP = 3305
    const val EVENT_CLICK_SHORTCUT_POPUP_WINDOW_PANEL = 3306
    const val EVENT_CLICK_SHORTCUT_NONE = 3308

    const val EVENT_CLICK_POPUP_SCREEN_LOCK = 3401
    const val EVENT_CLICK_POPUP_SCREEN_SHOT = 3402
    const val EVENT_CLICK_POPUP_RECORD = 3403
    const val EVENT_CLICK_POPUP_NAVIGATION_LOCK = 3404
    const val EVENT_CLICK_POPUP_NONE = 3405
    const val EVENT_CLICK_POPUP_POPUP_WINDOW_PANEL = 3406

    /**
     * This id also sits in the 3000s, between the dream-tools click id 3010 and the 31xx main menu
     * ids.
     */
    const val EVENT_LONG_PRESS_SHORTCUT = 3020

    /**
     * State ids step by ten from this 4000 base. Recording uses 4020 to 4024 as consecutive
     * sub-steps of one flow.
     */
    private const val EVENT_STATUS_CHANGED = 4000
    const val EVENT_STATE_SCREENSHOT_COMPLETED = 4010
    const val EVENT_STATE_RECORDING_START = 4020
    const val EVENT_STATE_RECORDING_MUXER_START = 4021
    const val EVENT_STATE_RECORDING_STOP = 4022
    const val EVENT_STATE_RECORDING_DESTROY_END_WITH_FILE = 4023
    const val EVENT_STATE_RECORDING_DESTROY_END_WITH_NO_FILE = 4024
    const val EVENT_STATE_BIXBY_VIEW_DETACHED = 4030
    const val EVENT_STATE_BIXBY_VIEW_ATTACHED = 4031
    const val EVENT_STATE_SHOW_MAINMENU_COMPLETED = 4050
    const val EVENT_STATE_IDLE_ENOUGH_TO_SCREEN_TOUCH_LOCK_AUTOMATICALLY = 4060
    const val EVENT_STATE_INVALIDATE_POPUP_WINDOW_PANEL_MENU = 4070
    const val EVENT_STATE_RECEIVE_ACTION_CLOSE_SYSTEM_DIALOGS = 4080

    /**
     * Floating ids sit in the 6000s band marked by EVENT_FLOATING.
     */
    const val EVENT_FLOATING_HANDLE_CLICK = 6010
    const val EVENT_FLOATING_REFRESH_HANDLE = 6011

    /**
     * Primary ids sit in the 1000s band marked by EVENT_PRIMARY and step by ten.
     */
    const val EVENT_PRIMARY_LOADING_APPLICATION_INFO = 1010
    const val EVENT_PRIMARY_ALTANOR_ON_RESUME = 1020
    const val EVENT_PRIMARY_ALTANOR_ON_PAUSE = 1030

    /**
     * At 701, this id lies below every thousand band declared here.
     */
    const val EVENT_CLICK_XCLOUD_BLOCK_DURING_GAME = 701

    const val EVENT_CLICK_FLOATING_SHORTCUT_SCREEN_LOCK = 3601
    const val EVENT_CLICK_FLOATING_SHORTCUT_SCREEN_SHOT = 3602
    const val EVENT_CLICK_FLOATING_SHORTCUT_RECORD = 3603
    const val EVENT_CLICK_FLOATING_SHORTCUT_RECORD_STOP = 3604
    const val EVENT_CLICK_FLOATING_SHORTCUT_NAVIGATION_LOCK = 3605
    const val EVENT_CLICK_FLOATING_SHORTCUT_POPUP_WINDOW_PANEL = 3606

    /**
     * Display-change ids sit in the 2000s band marked by EVENT_DISPLAY_CHANGE and count up by one.
     */
    const val EVENT_DC_ORIENTATION_CHANGED = 2010
    const val EVENT_DC_LANGUAGE_CHANGED = 2011
    const val EVENT_DC_DENSITY_CHANGED = 2012
    const val EVENT_DC_NIGHT_MODE_CHANGED = 2013

    class EVENT_PUBLISH_PERFORMANCE_MONITOR_DATA_ON_CHANGE(
        var msg: PerformanceMonitorManager.Msg,
        var gp: GamePerformance?
    ): PublishEvent {
        /**
         * The getter returns the fixed id 5060 in the publish band, however msg and gp are set.
         */
        override val eventId: Int
            get() = 5060

    }

    class EVENT_PUBLISH_POPUP_WINDOW_PANEL_STATE_CHANGE(
        var show: Boolean
    ) : PublishEvent {
        /**
         * The getter is recomputed on every read, so changing show after construction changes the
         * id. For example, show = true gives 5041 and show = false gives 5040.
         */
        override val eventId: Int
            get() = if (show) 5041 else 5040
    }

    /**
     * Plain publish ids step by ten through the 5000s band, from 5010 to 5050.
     */
    const val EVENT_PUBLISH_ORIENTATION_CHANGED = 5010
    const val EVENT_PUBLISH_AUTO_BRIGHTNESS_MODE_CHANGED = 5020
    const val EVENT_PUBLISH_UPDATE_AVAILABLE = 5030
    const val EVENT_PUBLISH_RECEIVE_ACTION_CLOSE_SYSTEM_DIALOGS = 5040
    const val EVENT_PUBLISH_NIGHT_MODE_CHANGED = 5050

    /**
     * Events that must carry a payload implement this interface instead of being a bare Int
     * constant. The receiver reads eventId to tell them apart.
     */
    interface PublishEvent {
        val eventId: Int
    }

    private const val EVENT_DISPLAY_CHANGE = 2000

    /**
     * With this 1000 gap, each band base is a multiple of it: 1000, 2000, 3000, 5000 and 6000.
     */
    private const val VALUE_EVENT_GAP = 1000

    private const val EVENT_FLOATING = 6000

    private const val EVENT_PUBLISH = 5000

    private const val EVENT_WIDGET = 3000

    private const val EVENT_PRIMARY = 1000
}
