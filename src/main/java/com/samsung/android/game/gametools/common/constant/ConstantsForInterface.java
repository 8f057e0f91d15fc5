/*
 * Two groups of string constants for a key-and-command interface: Command holds request names and
 * KeyName holds keys for the values those requests carry. Only the string values matter to
 * anything that reads them, so a Java field can be renamed freely but changing a value breaks
 * matching.
 */
package com.samsung.android.game.gametools.common.constant;

public class ConstantsForInterface {

    /**
     * Request names; data access comes in get/set pairs for global and per-package data, beside
     * single actions such as forcing a package update, updating the optimizer or sending a report.
     */
    public static class Command {
        public static final String GET_GLOBAL_DATA = "get_global_data";
        public static final String SET_GLOBAL_DATA = "set_global_data";
        public static final String SET_PACKAGE_DATA = "set_package_data";
        public static final String GET_SYSTEM_FPS = "get_system_fps";
        public static final String FORCE_UPDATE_PACKAGES = "force_update_packages";
        public static final String SET_NON_GAME_CATEGORY = "set_non_game_category";
        public static final String UPDATE_GAME_OPTIMIZER = "update_game_optimizer";
        public static final String GET_TUNABLE_NON_GAME_LIST = "get_tunable_non_game_list";
        public static final String GET_PACKAGE_DATA = "get_package_data";
        public static final String SEND_REPORT = "send_report";
    }

    /**
     * Several display values come as key families built from one stem with is_*_supported,
     * available_*, default_*, custom_* and each_mode_* forms, so a new member of a family should
     * follow the same pattern.
     */
    public static class KeyName {
        public static final String VOLUME_CONTROL = "volume_control";
        public static final String CUSTOM_MDNIE_VALUE = "custom_mdnie_value";
        /**
         * DSS has the full family: DSS_VALUE, AVAILABLE_DSS, DEFAULT_DSS_VALUE, CUSTOM_DSS_VALUE,
         * EACH_MODE_DSS and IS_DSS_SUPPORTED. DCS has the same six keys, DTS lacks an available_
         * key, and DFS has only the default, custom and each-mode keys.
         */
        public static final String DSS_VALUE = "dss_value";
        public static final String CURRENT_FPS = "current_fps";
        public static final String MDNIE_BRIGHTNESS = "mdnie_brightness";
        /**
         * The field name and its value are spelled differently ("TRANSITON" versus "transition");
         * code refers to the field, and only "dim_transition" is the key.
         */
        public static final String DIM_TRANSITON = "dim_transition";
        public static final String EACH_MODE_DCS = "each_mode_dcs";
        public static final String DTS_VALUE = "dts_value";
        public static final String FPS_COUNTER = "fps_counter";
        public static final String COMMENT = "comment";
        public static final String CUSTOM_ODTC_VALUE = "custom_odtc_value";
        public static final String EACH_MODE_DFS = "each_mode_dfs";
        public static final String AVAILABLE_DSS = "available_dss";
        public static final String PACKAGE_NAMES = "package_names";
        public static final String IS_TUNABLE = "is_tunable";
        public static final String TUNER_EULA_VER = "tuner_eula_ver";
        /**
         * One of four DBQ keys, with IS_DBQ_SUPPORTED, DBQ_VALUE and DBQ_SV_VALUE declared further
         * down.
         */
        public static final String DBQ_MA_VALUE = "dbq_ma_value";
        public static final String DEFAULT_DCS_VALUE = "default_dcs_value";
        /**
         * Four feature-flag keys are declared apart from each other: server-allowed here, then
         * enabled, default and available further down; POPUPMODE_FLAG is a separate key.
         */
        public static final String SERVER_ALLOWED_FEATURE_FLAG = "server_allowed_feature_flag";
        public static final String IS_DBQ_SUPPORTED = "is_dbq_supported";
        public static final String DIM_START_DELAY = "dim_start_delay";
        public static final String IS_POPUPMODE_SUPPORTED = "is_popupmode_supported";
        public static final String UUID = "uuid";
        public static final String AVAILABLE_DCS = "available_dcs";
        public static final String DEFAULT_DTS_VALUE = "default_dts_value";
        public static final String EACH_MODE_MDNIE = "each_mode_mdnie";
        public static final String DEFAULT_DFS_VALUE = "default_dfs_value";
        public static final String CUSTOM_BRIGHTNESS_VALUE = "custom_brightness_value";
        /**
         * Play-time keys come as a battery-only and a total pair; GAME_BATTERY_CONSUMED is
         * declared further down.
         */
        public static final String GAME_PLAY_TIME_BATTERY_ONLY = "game_play_time_battery_only";
        public static final String GAME_PLAY_TIME_TOTAL = "game_play_time_total";
        public static final String IS_DTS_SUPPORTED = "is_dts_supported";
        public static final String CUSTOM_STAY_AWAKE = "custom_stay_awake";
        public static final String CUSTOM_DSS_VALUE = "custom_dss_value";
        /**
         * Three SIOP keys exist: SIOP_LEVEL, GAME_SIOP_LEVEL and SPECIAL_SIOP.
         */
        public static final String SIOP_LEVEL = "siop_level";
        public static final String DEFAULT_DSS_VALUE = "default_dss_value";
        public static final String POPUPMODE_FLAG = "popupmode_flag";
        public static final String DBQ_VALUE = "dbq_value";
        public static final String EACH_MODE_DSS = "each_mode_dss";
        public static final String EACH_MODE_DTS = "each_mode_dts";
        public static final String IS_DCS_SUPPORTED = "is_dcs_supported";
        public static final String GAME_GENRE = "game_genre";
        public static final String DCS_VALUE = "dcs_value";
        /**
         * REPORT_TAG and REPORT_MSG are the two report keys.
         */
        public static final String REPORT_TAG = "report_tag";
        public static final String CUSTOM_FLIP_OVER_BLACK_SCREEN = "custom_flip_over_black_screen";
        public static final String AUTO_DIMMING = "auto_dimming";
        public static final String CUSTOM_FLIP_OVER_AUDIO_MUTE = "custom_flip_over_audio_mute";
        /**
         * The value is shorter than the field name; lookups must use "multi_res_feature_keyword"
         * as written.
         */
        public static final String MULTI_RESOLUTION_FEATURE_KEYWORD = "multi_res_feature_keyword";
        public static final String DBQ_SV_VALUE = "dbq_sv_value";
        public static final String ENABLED_FEATURE_FLAG = "enabled_feature_flag";
        public static final String GAME_SIOP_LEVEL = "game_siop_level";
        public static final String SUCCESSFUL = "successful";
        public static final String SUCCESSFUL_ITEMS = "successful_items";
        public static final String IS_DSS_SUPPORTED = "is_dss_supported";
        public static final String CATEGORY_CODE = "category_code";
        public static final String REQUEST_CODE = "request_code";
        public static final String CUSTOM_DCS_VALUE = "custom_dcs_value";
        public static final String MAX_RESPONSE_TIME = "max_response_time";
        public static final String DEFAULT_FEATURE_FLAG = "default_feature_flag";
        public static final String IPM = "ipm";
        public static final String SPECIAL_SIOP = "special_siop";
        public static final String IS_TUNABLE_NOTI_SUPPORTED = "is_tunable_noti_supported";
        public static final String AVAILABLE_FEATURE_FLAG = "available_feature_flag";
        public static final String REPORT_MSG = "report_msg";
        public static final String GAME_BATTERY_CONSUMED = "game_battery_consumed";
        /**
         * PACKAGE_NAME and PACKAGE_NAMES differ only by a trailing "s", so using the wrong one
         * reads a different key.
         */
        public static final String PACKAGE_NAME = "package_name";
        public static final String CATEGORIZED_BY = "categorized_by";
        public static final String CUSTOM_DTS_VALUE = "custom_dts_value";
        public static final String CUSTOM_DFS_VALUE = "custom_dfs_value";
    }
}
