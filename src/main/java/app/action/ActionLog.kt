package app.action

import com.samsung.android.game.dalrovel.R

/**
 * The name and icon resources of a tool feature, as the panel and floating menu show it.
 */
object ActionLog {
    /** (name string, icon drawable) of the feature key, or null for a key that is no tool. */
    @JvmStatic
    fun getResourceIds(featureKey: String): Pair<Int, Int>? = when (featureKey) {
        "game_feature_block_auto_brightness" -> Pair(R.string.game_tools_adaptive_brightness_title, R.drawable.gamehome_auto_brightness_lock)
        "game_feature_block_bixby" -> Pair(R.string.game_tools_bixby_title, R.drawable.game_tools)
        "game_feature_block_edge_panel" -> Pair(R.string.game_tools_edge_panel_title, R.drawable.gamehome_edge_img_lock)
        "game_feature_block_navigation_bar" -> Pair(R.string.game_tools_navigation_bar_title, R.drawable.ic_sysbar_navi_lock)
        "game_feature_clear_bg_process" -> Pair(R.string.game_tools_clear_process_config_title, R.drawable.game_tools)
        "game_feature_fast_response" -> Pair(R.string.game_tools_fast_response_title, R.drawable.game_tools)
        "game_feature_floating_menu" -> Pair(R.string.game_tools_floating_menu_title, R.drawable.game_tools)
        "game_feature_performance_monitor" -> Pair(R.string.game_tools_performance_monitor_title, R.drawable.game_tools)
        "game_feature_screen_recording" -> Pair(R.string.game_tools_screen_recording_title, R.drawable.ic_sysbar_record_test)
        "game_feature_screenshot" -> Pair(R.string.game_tools_screenshot_title, R.drawable.ic_sysbar_screenshot)
        "game_feature_touch_protection_switch", "game_feature_auto_touch_protection" ->
            Pair(R.string.game_tools_touch_protection_switch_title, R.drawable.ic_sysbar_lock)
        else -> null
    }
}
