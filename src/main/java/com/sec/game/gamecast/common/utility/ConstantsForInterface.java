/*
 * Two groups of string constants with no behaviour: Command holds operation names, and KeyName
 * holds names of keys for the values that go with them. Each value is the lowercase,
 * underscore-separated form of its constant's name, except MULTI_RESOLUTION_FEATURE_KEYWORD, whose
 * value shortens resolution to res. Changing a value changes the string itself, so it is not a
 * simple rename of a Java identifier.
 */
package com.sec.game.gamecast.common.utility;

public class ConstantsForInterface {
	/**
	 * Operation names, grouped in get and set pairs where both exist, as for package data and
	 * global data.
	 */
	public static class Command {
		public static final String SET_PACKAGE_DATA = "set_package_data";
		public static final String GET_PACKAGE_DATA = "get_package_data";

		public static final String GET_GLOBAL_DATA = "get_global_data";
		public static final String SET_GLOBAL_DATA = "set_global_data";

		/**
		 * The non-game list has only a get and the non-game category only a set; neither has a
		 * counterpart here.
		 */
		public static final String GET_TUNABLE_NON_GAME_LIST = "get_tunable_non_game_list";
		public static final String SET_NON_GAME_CATEGORY = "set_non_game_category";

		public static final String SEND_REPORT = "send_report";
		public static final String GET_SYSTEM_FPS = "get_system_fps";
		
		/**
		 * Two further commands that have no get or set partner.
		 */
		public static final String UPDATE_GAME_OPTIMIZER = "update_game_optimizer";
		public static final String FORCE_UPDATE_PACKAGES = "force_update_packages";
	}
	
	/**
	 * Key names; no two constants here share a string.
	 */
	public static class KeyName {
		public static final String AVAILABLE_DCS = "available_dcs";
		public static final String AVAILABLE_DSS = "available_dss";
		public static final String AVAILABLE_FEATURE_FLAG = "available_feature_flag";
		public static final String CUSTOM_DCS_VALUE = "custom_dcs_value";
		public static final String CUSTOM_DSS_VALUE = "custom_dss_value";
		public static final String CUSTOM_BRIGHTNESS_VALUE = "custom_brightness_value";
		public static final String CUSTOM_MDNIE_VALUE = "custom_mdnie_value";
		public static final String CUSTOM_ODTC_VALUE = "custom_odtc_value";
		public static final String CUSTOM_FLIP_OVER_BLACK_SCREEN = "custom_flip_over_black_screen";
		public static final String CUSTOM_FLIP_OVER_AUDIO_MUTE = "custom_flip_over_audio_mute";
		public static final String CUSTOM_STAY_AWAKE = "custom_stay_awake";
		public static final String ENABLED_FEATURE_FLAG = "enabled_feature_flag";
		public static final String GAME_SIOP_LEVEL = "game_siop_level";
		public static final String IS_TUNABLE = "is_tunable";
	
		public static final String GAME_GENRE = "game_genre";
		public static final String PACKAGE_NAME = "package_name";
		public static final String REQUEST_CODE = "request_code";
		public static final String COMMENT = "comment";
		public static final String CURRENT_FPS = "current_fps";
		public static final String CATEGORIZED_BY = "categorized_by";
		public static final String GAME_PLAY_TIME_TOTAL = "game_play_time_total";
		public static final String GAME_PLAY_TIME_BATTERY_ONLY = "game_play_time_battery_only";
		public static final String GAME_BATTERY_CONSUMED = "game_battery_consumed";
		
		/**
		 * PACKAGE_NAMES is the plural counterpart of PACKAGE_NAME and uses a different string.
		 */
		public static final String PACKAGE_NAMES = "package_names";
		public static final String CATEGORY_CODE = "category_code";
		/**
		 * SUCCESSFUL_ITEMS differs from SUCCESSFUL further down, so the two keys do not collide.
		 */
		public static final String SUCCESSFUL_ITEMS = "successful_items";

		public static final String REPORT_TAG = "report_tag";
		public static final String REPORT_MSG = "report_msg";
		
		public static final String FPS_COUNTER = "fps_counter";

		public static final String MULTI_RESOLUTION_FEATURE_KEYWORD = "multi_res_feature_keyword";
		public static final String MDNIE_BRIGHTNESS = "mdnie_brightness";
		/**
		 * IS_DCS_SUPPORTED, IS_DBQ_SUPPORTED, IS_DTS_SUPPORTED and IS_DSS_SUPPORTED are each
		 * followed by the value key with the same stem. IS_POPUPMODE_SUPPORTED is followed by a
		 * flag key instead.
		 */
		public static final String IS_DCS_SUPPORTED = "is_dcs_supported";
		public static final String DCS_VALUE = "dcs_value";
		public static final String MAX_RESPONSE_TIME = "max_response_time";
		public static final String IS_DBQ_SUPPORTED = "is_dbq_supported";
		public static final String DBQ_VALUE = "dbq_value";
		public static final String IS_DTS_SUPPORTED = "is_dts_supported";
		public static final String DTS_VALUE = "dts_value";
		public static final String IS_DSS_SUPPORTED = "is_dss_supported";
		public static final String DSS_VALUE = "dss_value";
		public static final String IS_POPUPMODE_SUPPORTED = "is_popupmode_supported";
		public static final String POPUPMODE_FLAG = "popupmode_flag";
		public static final String IS_TUNABLE_NOTI_SUPPORTED = "is_tunable_noti_supported";
		/**
		 * These custom_ keys extend the custom_ group at the top of this class with the dfs and
		 * dts stems.
		 */
		public static final String CUSTOM_DFS_VALUE = "custom_dfs_value";
		public static final String CUSTOM_DTS_VALUE = "custom_dts_value";
		public static final String IPM = "ipm";
		public static final String TUNER_EULA_VER = "tuner_eula_ver";
		public static final String SPECIAL_SIOP = "special_siop";
		public static final String SIOP_LEVEL = "siop_level";
		public static final String DIM_TRANSITON = "dim_transition";
		public static final String DIM_START_DELAY = "dim_start_delay";
		public static final String AUTO_DIMMING = "auto_dimming";
		public static final String DBQ_SV_VALUE = "dbq_sv_value";
		public static final String DBQ_MA_VALUE = "dbq_ma_value";

		/**
		 * The default_ keys reuse the stems of the custom_ keys and of enabled_feature_flag, such
		 * as default_dcs_value beside custom_dcs_value.
		 */
		public static final String DEFAULT_FEATURE_FLAG = "default_feature_flag";
		public static final String DEFAULT_DSS_VALUE = "default_dss_value";
		public static final String DEFAULT_DCS_VALUE = "default_dcs_value";
		public static final String DEFAULT_DFS_VALUE = "default_dfs_value";
		public static final String DEFAULT_DTS_VALUE = "default_dts_value";
		public static final String SERVER_ALLOWED_FEATURE_FLAG = "server_allowed_feature_flag";
		public static final String UUID = "uuid";
		public static final String VOLUME_CONTROL = "volume_control";
		
		public static final String SUCCESSFUL = "successful";
		
		/**
		 * The each_mode_ keys reuse the stems mdnie, dcs, dss, dfs and dts from the custom_ keys.
		 */
		public static final String EACH_MODE_MDNIE = "each_mode_mdnie";
		public static final String EACH_MODE_DCS = "each_mode_dcs";
		public static final String EACH_MODE_DSS = "each_mode_dss";
		public static final String EACH_MODE_DFS = "each_mode_dfs";
		public static final String EACH_MODE_DTS = "each_mode_dts";
		
	}
}
