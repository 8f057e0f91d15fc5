/*
 * Command names, feature names, request and response keys, and event and broadcast names for
 * exchanges with the service named by GOS_PACKAGE_NAME. Each block sits under a header naming the
 * command it belongs to. ARGUMENT_INCLUDE_RAW_DATA is a complete JSON object,
 * {"include_raw_data":true}, rather than a key. Every entry is a const string, so it is inlined
 * into callers at compile time and must match the service's text exactly.
 */
package com.samsung.android.game.dalrovel.common.constant

/**
 * The object holds only constants and no state, so it needs no setup before use.
 */
object GosConstants {
    // ---------------------------------------------------------------------------------------------
    // GOS Service Info
    // ---------------------------------------------------------------------------------------------
    const val GOS_PACKAGE_NAME = "com.samsung.android.game.gos"

    // ---------------------------------------------------------------------------------------------
    // Command
    // ---------------------------------------------------------------------------------------------
    const val COMMAND_GET_GLOBAL_DATA = "get_global_data"
    /**
     * Command names travel as plain strings, so their spelling and case must stay exactly as
     * written.
     */
    const val COMMAND_SET_GLOBAL_DATA = "set_global_data"
    const val COMMAND_GET_GPP_STATE = "get_gpp_state"
    const val COMMAND_SET_LRU_NUM = "set_lru_num"
    const val COMMAND_SET_MONITORED_APPS = "set_monitored_apps"
    const val COMMAND_PERF_DATA_REGISTER = "perf_data_register"
    const val COMMAND_PERF_DATA_GET_SYSTEM_STATUS = "perf_data_get_system_status"
    const val COMMAND_SUBSCRIBE_EVENTS = "subscribe_events"
    const val COMMAND_SET_FEATURE_ACCESSIBILITY = "set_feature_accessibility"
    const val COMMAND_SET_SET_SURVIVE_LIST = "set_survive_list";
    const val COMMAND_SET_FPS_VALUE = "set_fps_value"

    // ---------------------------------------------------------------------------------------------
    // Feature
    // ---------------------------------------------------------------------------------------------
    const val FEATURE_FRAME_BOOSTER = "gfi"
    const val FEATURE_CLEAR_BG_PROCESS = "clear_bg_process"
    /**
     * FEATURE_SIOP_MODE and PARAM_SIOP_MODE below carry the same text "siop_mode" and so compare
     * equal. They differ only in which part of a message they name.
     */
    const val FEATURE_SIOP_MODE = "siop_mode"
    const val FEATURE_FLAGS = "feature_flags"

    // ---------------------------------------------------------------------------------------------
    // Command#get_global_data
    // ---------------------------------------------------------------------------------------------
    const val PARAM_SETTABLE_FEATURES = "settable_features"

    // ---------------------------------------------------------------------------------------------
    // Command#get_global_data - Param#settable_features
    // ---------------------------------------------------------------------------------------------
    const val PARAM_MAX_PERFORMANCE_MODE = "allow_more_heat_available"

    // ---------------------------------------------------------------------------------------------
    // Command#get_gpp_state
    // ---------------------------------------------------------------------------------------------
    const val ARGUMENT_INCLUDE_RAW_DATA = "{\"include_raw_data\":true}"

    // ---------------------------------------------------------------------------------------------
    // Command#*#get_XXX , Command#set_lru_num#get_global_data - Response Item#settable_features
    // ---------------------------------------------------------------------------------------------
    const val PARAM_AVAILABLE = "available"
    const val PARAM_CLEAR_BG_PROCESS_SUPPORTED = "clear_bg_process_supported"
    const val PARAM_INHERITED = "inherited"
    const val PARAM_FORCED = "forced"
    const val PARAM_ENABLED_BY_USER = "enabled_by_user"
    const val PARAM_ENABLED_BY_SERVER = "enabled_by_server"
    const val PARAM_ENABLED_BY_CODE = "enabled_by_code"
    const val PARAM_FORCED_BY_CODE = "forced_by_code"
    const val PARAM_USING_PKG_VALUE = "using_pkg_value"
    const val PARAM_USING_USER_VALUE = "using_user_value"
    const val PARAM_SIOP_MODE = "siop_mode"

    // ---------------------------------------------------------------------------------------------
    // Command#set_lru_num and the other response value
    // ---------------------------------------------------------------------------------------------
    const val SUCCESSFUL_ITEMS = "successful_items"
    /**
     * By the section header, PARAM_LRU_NUM goes with COMMAND_SET_LRU_NUM, and that command's
     * result comes back under SUCCESSFUL_ITEMS and SUCCESSFUL.
     */
    const val PARAM_LRU_NUM ="lru_num"
    const val PARAM_CLEAR_BG_PROCESS_ENABLED = "clear_bg_process_enabled"
    const val SUCCESSFUL = "successful"
    const val PARAM_PACKAGE_NAMES = "package_names"
    const val PARAM_SURVIVE_LIST = "survive_list"

    // ---------------------------------------------------------------------------------------------
    // Command#perf_data_register
    // ---------------------------------------------------------------------------------------------
    const val PARAM_TAG = "tag"
    const val PARAM_VAL = "val"
    /**
     * This has the same text, "type", as GameEvent.TYPE, but the two belong to different payloads.
     * Don't swap one for the other on the assumption that they will stay equal.
     */
    const val PARAM_TYPE = "type"

    /**
     * TYPE_SCALE and TYPE_FIXED are the two values grouped with PARAM_TYPE under
     * perf_data_register.
     */
    const val TYPE_SCALE = "scale"
    const val TYPE_FIXED = "fixed"

    // ---------------------------------------------------------------------------------------------
    // Event
    // ---------------------------------------------------------------------------------------------
    const val EVENT_MONITORED_APP_UNINSTALLED = "MONITORED_APP_UNINSTALLED"

    // ---------------------------------------------------------------------------------------------
    // BroadCast
    // ---------------------------------------------------------------------------------------------
    const val ACTION_MONITORED_APP_UNINSTALLED = "com.samsung.android.game.gos.MONITORED_APP_UNINSTALLED"
    /**
     * ACTION_MONITORED_APP_UNINSTALLED above uses the service's package prefix. This action
     * instead uses the app's own prefix, the one in PACKAGE_NAME_GAME_TOOLS.
     */
    const val LOCAL_BROADCAST_GOS_DISCONNECTED = "com.samsung.android.game.dalrovel.action.GOS_DISCONNECTED"

}
