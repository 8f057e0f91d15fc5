/*
 * Holds the identifiers sent with analytics events. There are tracking IDs and UI versions for two
 * groups, event codes starting with "GL" and "GT", numeric screen and event codes in the "SA_" and
 * "TOOLS_" fields, and string arrays of option labels. Every field is public static final and the
 * class has no methods, so callers read the values directly with no setup or call order. Each
 * String field set from a literal is a constant variable that javac copies into the classes that
 * read it, so changing one takes effect only after those readers are recompiled. Code that
 * compares values rather than field names cannot tell apart the fields that share a value.
 */
package com.sec.game.gamecast.common.constant;

/**
 * The class declares no constructor, so it has the implicit public no-argument one. Instances can
 * be created but carry no instance fields, and all use goes through the static members.
 */
public class BigData {
	/**
	 * This field is set to null, so it is not a constant expression and is read at run time rather
	 * than inlined. Test a code against it with == or Objects.equals, because calling equals on
	 * this field throws NullPointerException.
	 */
	public static final String BIGDATA_NONE = null;
	/**
	 * GL
	 */
	public static final String SA_TRACKINGID_GL = "YOUR_GL_TRACKING_ID";
	/**
	 * This pairs with the tracking ID declared just above. The GT group repeats the same "0.1"
	 * value in its own field, so changing one version leaves the other unchanged.
	 */
	public static final String SA_UI_VERSION_GL = "0.1";
	/**
	 * This is the only int field in the class. Every other field is a String or a String array, so
	 * it cannot be passed where a code String is expected without conversion.
	 */
	public static final int BIGDATA_1TH = 1000;
	/**
	 * GL codes are not declared in numeric order. GL10 and GL00 come after GL23, and GL08, GL19
	 * and GL41 to GL48 appear much further down. Search the whole class for a value before adding
	 * a new code, so that an existing one is not reused.
	 */
	public static final String BIGDATA_REMOVE_NORMAL_ITEM = "GL01";
	public static final String BIGDATA_REMOVE_SPECIAL_ITEM = "GL02";
	public static final String BIGDATA_STATUS_POWERSAVEDURINGGAME = "GL03";
	public static final String BIGDATA_FEATURED_VIDEOS = "GL04";
	public static final String BIGDATA_TOP_CHARTS = "GL05";
	public static final String BIGDATA_TOP_CHARTS_GAME_CLICK_ = "GL06";
	public static final String BIGDATA_TOP_CHARTS_FEATURED = "GL07";
	/**
	 * After GL07 the next value here is GL09. GL08 is declared further down as
	 * BIGDATA_SHOW_GAME_TOOLS, so the numbering has no real gap.
	 */
	public static final String BIGDATA_TOP_CHARTS_VIEW_RATE = "GL09";
	public static final String BIGDATA_STATUS_SHOWGAMETOOLS = "GL11";
	public static final String BIGDATA_STATUS_SHOWNOALERTSDURINGGAME = "GL12";
	public static final String BIGDATA_CLICK_STUB_ICON = "GL13";
	public static final String BIGDATA_CLICK_NO_ALERT_DURING_GAME = "GL14";
	public static final String BIGDATA_CLICK_LAUNCHER_SETTING = "GL15";
	public static final String BIGDATA_CLICK_ADD_GAMEICON = "GL16";
	public static final String BIGDATA_GAME_VIDEOS_INSTALL = "GL17";
	public static final String BIGDATA_GAME_VIDEOS_FEATURED_YOUTUBE = "GL18";
	public static final String BIGDATA_GAME_VIDEOS_NORMAL_YOUTUBE = "GL20";
	public static final String BIGDATA_GAME_VIDEOS_MORE = "GL21";
	public static final String BIGDATA_TOS_HURDLE = "GL22";
	public static final String BIGDATA_GAME_LAUNCHER_MAINOPEN = "GL23";
	/**
	 * GL10 is declared out of numeric place, after GL23, so its position in the file does not show
	 * where it falls among the GL values.
	 */
	public static final String BIGDATA_GAMELAUNCHEROPEN = "GL10";
	/**
	 * GL00 is the lowest GL value even though it appears after GL23 and GL10. Sorting by field
	 * order and sorting by code give different sequences.
	 */
	public static final String BIGDATA_UNINSTALL = "GL00";
	public static final String BIGDATA_STUB_GAME_SHOW = "GL24";
	public static final String BIGDATA_GL_POWER_CUSTOM_GQC = "GL25";
	public static final String BIGDATA_GL_POWER_CUSTOM_FRAME = "GL26";
	public static final String BIGDATA_GL_POWER_CUSTOM_RESOLUTION = "GL27";
	public static final String BIGDATA_GL_GAME_VIDEO_RECORD_EDIT = "GL28";
	public static final String BIGDATA_GL_GAME_VIDEO_RECORD_ENTER = "GL29";
	public static final String BIGDATA_GL_ADD_GAME_KEYWORD_SEARCH = "GL30";
	public static final String BIGDATA_GL_HUN_CHOICE = "GL31";
	public static final String BIGDATA_GL_ADD_GAME_ADD_SUCCESS = "GL32";
	public static final String BIGDATA_GL_GAME_VIDEO_RECORD_PLAY = "GL33";


	/**
	 * GT
	 * */



	public static final String SA_TRACKINGID_GT = "YOUR_GT_TRACKING_ID";
	/**
	 * This version string equals SA_UI_VERSION_GL, but the two are separate constants and each may
	 * be changed on its own.
	 */
	public static final String SA_UI_VERSION_GT = "0.1";

	/**
	 * GT24 is declared before GT00. Further down, GT26 comes before GT25, and GT46, GT47 and GT41
	 * to GT45 follow much later. Check the whole class before assigning a new GT number.
	 */
	public static final String BIGDATA_DALROVEL_IS_FLOATING = "GT24";
	public static final String BIGDATA_BITRATE = "GT00";
	public static final String BIGDATA_RESOLUTION = "GT01";
	public static final String BIGDATA_AUDIOSOURCE = "GT02";
	public static final String BIGDATA_PROFILESOURCE = "GT03";
	public static final String BIGDATA_RECSETTING = "GT04";
	public static final String BIGDATA_DALROVEL_ACTIVE = "GT05";
	public static final String BIGDATA_DALROVEL_SETTING = "GT06";
	public static final String BIGDATA_GAMELAUNCHER_SETTING = "GT07";
	public static final String BIGDATA_RECORD_TO_GALLERY = "GT08";
	public static final String BIGDATA_DALROVEL_TO_REMOVE = "GT09";
	public static final String BIGDATA_DALROVEL_TO_SETTING = "GT10";
	public static final String BIGDATA_DALROVEL_TO_RECORD = "GT11";
	public static final String BIGDATA_DALROVEL_TO_SCREENSHOT = "GT12";
	public static final String BIGDATA_DALROVEL_TO_MINIMIZE = "GT13";
	public static final String BIGDATA_DALROVEL_TO_NOALERT = "GT14";
	public static final String BIGDATA_DALROVEL_GUIDE_CANCLE = "GT15";
	public static final String BIGDATA_GAMELAUNCHER_SETTING_ON = "GT16";
	public static final String BIGDATA_DALROVEL_NOALERT_STATUS = "GT17";
	public static final String BIGDATA_DALROVEL_KEY_LOCK = "GT18";
	public static final String BIGDATA_DALROVEL_KEY_LOCK_STATUS = "GT19";
	public static final String BIGDATA_DALROVEL_FLOATING = "GT20";
	public static final String BIGDATA_DALROVEL_NO_ALERT_STATUS_END_GAME = "GT21";
	public static final String BIGDATA_DALROVEL_PRESS_SHOW_NOTI = "GT22";
	public static final String BIGDATA_DALROVEL_PRESS_SAVE_ON_NOTI = "GT23";
	public static final String BIGDATA_DALROVEL_TO_GAMELAUNCHER_SHORTCUT = "GT26";
	public static final String BIGDATA_DALROVEL_EXECUTE_RECENT_APPLICATION = "GT25";
	public static final String BIGDATA_DALROVEL_EXECUTE_SCREEN_LOCK = "GT27";

	/**
	 * Screen codes in this group have three characters and event codes have four. SA_SC_HUN "001"
	 * is followed by events 0001 to 0004, and SA_SC_TNC "002" by event 0005. The values are
	 * strings, so "001" and "0001" differ, and numeric parsing would lose the leading zeros.
	 */
	public static final String SA_SC_HUN = "001";
	public static final String SA_EV_HUN_OPEN = "0001";
	public static final String SA_EV_HUN_CLOSE = "0002";
	public static final String SA_EV_HUN_LATER = "0003";
	public static final String SA_EV_HUN_ENABLE = "0004";
	public static final String SA_SC_TNC = "002";
	public static final String SA_EV_TNC_NEXT = "0005";


	/**
	 * These two four-character values sit outside the TOOLS block below but use the same 41xx
	 * range as the other tool click codes.
	 */
	public static final String SA_TOOLS_SATELITE_RECENT_LOCK_ONCLICK = "4101";
	public static final String SA_TOOLS_SATELITE_BACK_LOCK_ONCLICK = "4102";

/**
 * TOOLS
 */
	public static final String SA_TOOLS_HUN_TRY_OPEN = "0041";
	public static final String SA_TOOLS_HUN_TRY_CLOSE = "0042";
	public static final String SA_TOOLS_HUN_TRY_ENABLE = "0043";
	public static final String SA_TOOLS_HUN_ENABLED_OPEN = "0051";
	public static final String SA_TOOLS_HUN_ENABLED_GOTO_SETTINGS = "0052";
	public static final String SA_TOOLS_HUN_ENABLED_OK = "0053";
	public static final String SA_TOOLS_HUN_ENABLED_DISMISS = "0054";
	/**
	 * This value, "4021", equals TOOLS_SATELITE_NOALERT_ONCLICK further down. Likewise "4024",
	 * "4025" and "4026" below match TOOLS_SATELITE_SCREENSHOT_ONCLICK,
	 * TOOLS_SATELITE_RECORD_ONCLICK and TOOLS_SATELITE_SETTINGS_ONCLICK, so a logged value cannot
	 * show which field was used.
	 */
	public static final String SA_TOOLS_SATELITE_NOALERT_ONCLICK = "4021";
	public static final String SA_TOOLS_SATELITE_SCREENSHOT_ONCLICK = "4024";
	public static final String SA_TOOLS_SATELITE_RECORD_ONCLICK = "4025";
	public static final String SA_TOOLS_SATELITE_SETTINGS_ONCLICK = "4026";
	/**
	 * The tool click codes here are not ascending: 4033 is followed by 4036, 4035, 4029 and 4034.
	 */
	public static final String SA_TOOLS_SATELITE_FULLSCREEN_ONCLICK = "4033";
	public static final String SA_TOOLS_SATELITE_EDGE_TOUCH_LOCK_ONCLICK = "4036";
	public static final String SA_TOOLS_SATELITE_SCREEN_TOUCH_LOCK_ONCLICK = "4035";
	public static final String SA_TOOLS_SATELITE_PRESSURE_TOUCH_LOCK_ONCLICK = "4029";
	public static final String SA_TOOLS_SATELITE_GAMELAUNCHER_ONCLICK = "4034";
	/**
	 * These two screen IDs are three-character strings, in the same form as the other SA_SC
	 * values.
	 */
	public static final String SA_TOOLS_SCREEN_ID_005 = "005";
	public static final String SA_TOOLS_SCREEN_ID_402 = "402";
	/**
	 * Screen codes 111 to 114 are declared here, 110 and 115 further down, and 101 to 109 later
	 * still. The 1xx screen range is spread over the class.
	 */
	public static final String SA_SC_GAMEVIDEO_POPULAR = "111";
	public static final String SA_SC_GAMEVIDEO_RECORED = "112";
	public static final String SA_SC_GAMEVIDEO_RECORED_RECOREDITEM = "113";
	public static final String SA_SC_GAMEVIDEO_RECORED_RECOREDITEM_EDIT = "114";

	/**
	 * The game video event codes run from 1050 to 1053 and from 1060 to 1066. A new code in this
	 * area should be checked against both runs.
	 */
	public static final String SA_EV_GAMEVIDEO_VIDEOITEM_MORE = "1050";
	public static final String SA_EV_GAMEVIDEO_VIDEOITEM_CHOOSE = "1051";
	public static final String SA_EV_GAMEVIDEO_VIDEOITEM_INSTALL = "1052";
	public static final String SA_EV_GAMEVIDEO_RECORD_ITEM_CHOOSE = "1053";
	public static final String SA_EV_GAMEVIDEO_RECORDPAGE_HOME = "1060";
	public static final String SA_EV_GAMEVIDEO_RECORDPAGE_EDIT = "1061";
	public static final String SA_EV_GAMEVIDEO_RECORDPAGE_CHOOSE = "1062";
	public static final String SA_EV_GAMEVIDEO_RECORDPAGE_ALLSELECT = "1063";
	public static final String SA_EV_GAMEVIDEO_RECORDPAGE_SHARE = "1064";
	public static final String SA_EV_GAMEVIDEO_RECORDPAGE_DELETE = "1065";
	public static final String SA_EV_GAMEVIDEO_RECORDPAGE_DETAILS = "1066";

	/**
	 * Home events 1010 to 1014 are interleaved with screen code "110". The declaration order mixes
	 * screen and event codes, so only the SA_SC and SA_EV prefixes of the names separate them.
	 */
	public static final String SA_EV_HOME_GAMEVIDEO = "1010";
	public static final String SA_SC_GAMEVIDEO_RELATED = "110";
	public static final String SA_EV_HOME_ITEM_ADDTOHOME = "1011";
	public static final String SA_EV_HOME_ITEM_REMOVE = "1012";
	public static final String SA_EV_HOME_ITEM_UNINSTALL = "1013";
	public static final String SA_EV_HOME_ITEM_DO_MOVE = "1014";

	public static final String SA_EV_HOME_MORE_MENU = "1001";

	public static final String SA_EV_HOME_MORE_MENU2 = "1002";

	public static final String SA_EV_HOME_GAME_COUNT = "1003";//1003	count	홈 역대 게임수

	public static final String SA_EV_HOME_ITEM_CHOOSE = "1004";

	public static final String SA_EV_HOME_BATTERYSAVE = "1006";

	public static final String SA_EV_HOME_TOGGLE_NOALERT = "1007";

	public static final String SA_EV_HOME_TOGGLE_GAMETOOL = "1008";
	public static final String SA_EV_HOME_TOPCHART = "1009";


	/**
	 * The top chart item event, 1040, is declared before the add-game events 1020 to 1026, so
	 * values in this block are not sorted.
	 */
	public static final String SA_EV_TOPCHART_ITEM_CHOOSE = "1040";
	public static final String SA_EV_ADDGAME_CANCEL = "1020";
	public static final String SA_EV_ADDGAME_DONE = "1021";
	public static final String SA_EV_ADDGAME_SERRCH_INPUT = "1022";
	public static final String SA_EV_ADDGAME_SERCH_NO = "1023";
	public static final String SA_EV_ADDGAME_LIST_COUNT = "1024";
	public static final String SA_EV_ADDGAME_UNABLE_POPUP = "1026";




	/**
	 * The battery save events 1030, 1031 and 1033 are followed by 1018 and 1019, which belong to
	 * the SA_EV_HOME_ names even though they sit in this block.
	 */
	public static final String SA_EV_BATTERYSAVE_CANCEL = "1030";
	public static final String SA_EV_BATTERYSAVE_DONE = "1031";
	public static final String SA_EV_BATTERYSAVE_WARNING_POPUP = "1033";
	public static final String SA_EV_HOME_BATTERYSAVE_HD_POPUP = "1018";
	public static final String SA_EV_HOME_BATTERYSAVE_GAMETUNER_POPUP = "1019";

	/**
	 * These two home event codes, 1016 and 1017, sit on either side of screen code "115". It is
	 * declared here, apart from the other 11x screens.
	 */
	public static final String SA_EV_HOME_MORE_ANNOUNCE_ITEM = "1016";

	public static final String SA_SC_HOME_ANNOUNCE = "115";
	public static final String SA_EV_HOME_SETTING_POPUP = "1017";

	/**
	 * Home, guide, add-game, battery save and top chart screens take the consecutive strings "101"
	 * to "109".
	 */
	public static final String SA_SC_HOME = "101";
	public static final String SA_SC_HOME_GUIDE_NOALERT = "102";
	public static final String SA_SC_HOME_GUIDE_DALROVEL = "103";
	public static final String SA_SC_ADDGAME = "104";
	public static final String SA_SC_BATTERYSAVE = "105";
	public static final String SA_SC_TOPCHART_NUMBER = "106";
	public static final String SA_SC_TOPCHART_NUMBER_NEW = "107";
	public static final String SA_SC_TOPCHART_PLAYTIME = "108";
	public static final String SA_SC_TOPCHART_PLAYTIME_NEW = "109";
	/**
	 * For screens 800, 801, 802, 804, 903 and 904, the event codes begin with the screen ID; for
	 * example, 800 gives 8001 to 8004 and 804 gives 8041 to 8043. The 901 and 902 groups below use
	 * 9003 to 9006 and 9011 to 9012 instead, so a code's prefix cannot be used to find its screen.
	 */
	public static final String SA_SETTINGS_GAMES_SCREEN_ID = "800";
	public static final String SA_SETTINGS_GAMES_GAME_LAUNCHER = "8001";
	public static final String SA_SETTINGS_GAMES_GAME_LAUNCHER_SWITCH = "8002";
	public static final String SA_SETTINGS_GAMES_GAME_TOOLS = "8003";
	public static final String SA_SETTINGS_GAMES_GAME_TOOLS_SWITCH = "8004";

	public static final String SA_SETTINGS_GAME_LAUNCHER_SCREEN_ID = "801";
	public static final String SA_SETTINGS_GAME_LAUNCHER_IMAGE_CHANGE = "8012";
	public static final String SA_SETTINGS_GAME_LAUNCHER_HIDDEN_ICON = "8013";
	public static final String SA_SETTINGS_GAME_LAUNCHER_ABOUT = "8014";


	public static final String SA_SETTINGS_DISPLAY_GAME_ICON_SCREEN_ID = "802";
	public static final String SA_SETTINGS_DISPLAY_GAME_ICON_CANCEL = "8021";
	public static final String SA_SETTINGS_DISPLAY_GAME_ICON_DONE = "8022";


	public static final String SA_SETTINGS_ABOUT_LAUNCHER_SCREEN_ID = "804";
	public static final String SA_SETTINGS_ABOUT_LAUNCHER_UPGRADE = "8041";
	public static final String SA_SETTINGS_ABOUT_LAUNCHER_TNC = "8042";
	public static final String SA_SETTINGS_ABOUT_LAUNCHER_OPEN_SOURCE = "8043";


	/**
	 * Screen "901" breaks the prefix pattern. Its events are 9003 to 9006, not 901x.
	 */
	public static final String SA_SETTINGS_GAME_TOOLS_SCREEN_ID = "901";
	public static final String SA_SETTINGS_GAME_TOOLS_RECORD = "9003";
	public static final String SA_SETTINGS_GAME_TOOLS_HELP = "9004";
	public static final String SA_SETTINGS_GAME_TOOLS_ABOUT = "9005";
	public static final String SA_SETTINGS_GAME_TOOLS_CONTACT_US = "9006";


	/**
	 * Screen "902" also breaks the pattern. Its events 9011 and 9012 start with 901, the prefix of
	 * the previous screen ID.
	 */
	public static final String SA_SETTINGS_HELP_SCREEN_ID = "902";
	public static final String SA_SETTINGS_HELP_MY_QUESTION = "9011";
	public static final String SA_SETTINGS_HELP_FAQ = "9012";

	public static final String SA_SETTINGS_ABOUT_TOOLS_SCREEN_ID = "903";
	public static final String SA_SETTINGS_ABOUT_TOOLS_UPGRADE = "9031";
	public static final String SA_SETTINGS_ABOUT_TOOLS_OPEN_SOURCE = "9032";

	/**
	 * Screen "904" follows the pattern. Its events run from 9041 to 9046 in declaration order.
	 */
	public static final String SA_SETTINGS_RECORD_SCREEN_ID = "904";

	public static final String SA_SETTINGS_RECORD_SET_PROFILE_DIALOG  = "9041";

	public static final String SA_SETTINGS_RECORD_SEEK_BAR= "9042";
	public static final String SA_SETTINGS_RECORD_SELECT_PROFILE_SOURCE= "9043";
	public static final String SA_SETTINGS_RECORD_SELECT_AUDIO_SOURCE= "9044";
	public static final String SA_SETTINGS_RECORD_RESOLUTION= "9045";
	public static final String SA_SETTINGS_RECORD_BITRATE= "9046";
























































	/**
	 * Screen "004" belongs with the TOOLS_ event codes that follow, which range from 4001 to 4044
	 * and are not declared in numeric order; for example, 4014 comes before 4012 and 4010 comes
	 * after 4032.
	 */
	public static final String SA_TOOLS_SCREEN_ID_004 = "004";
	public static final String TOOLS_GUIDE_CONFIRM = "4001";
	public static final String TOOLS_HANDLE_ONCLICK = "4011";
	public static final String TOOLS_SHOW_HANDLE = "4014";
	public static final String TOOLS_NO_ALERTS_ONRESUME = "4012";
	public static final String TOOLS_KEYLOCK_ONRESUME = "4013";
	public static final String TOOLS_PACKAGENAME_ONRESUME = "4015";
	public static final String TOOLS_PACKAGENAME_ONHIDE = "4016";
	public static final String TOOLS_MOVECNT_ONPAUSE = "4017";
	public static final String TOOLS_KEYLOCK_TYPE_ONPRESS = "4018";
	public static final String TOOLS_KEYLOCK_PRESSCNT_ONPAUSE = "4019";
	/**
	 * Four values here, 4021, 4024, 4025 and 4026, equal the SA_TOOLS_SATELITE_ fields declared
	 * earlier. Changing one copy does not change the other.
	 */
	public static final String TOOLS_SATELITE_NOALERT_ONCLICK = "4021";
	public static final String TOOLS_SATELITE_KEYLOCK_ONCLICK = "4022";
	public static final String TOOLS_SATELITE_MINIMIZE_ONCLICK = "4023";
	public static final String TOOLS_SATELITE_SCREENSHOT_ONCLICK = "4024";
	public static final String TOOLS_SATELITE_RECORD_ONCLICK = "4025";
	public static final String TOOLS_SATELITE_SETTINGS_ONCLICK = "4026";
	public static final String TOOLS_CALL_TOAST_ONCLICK = "4031";
	public static final String TOOLS_NOTIFICATION_SCREENSHOT_ONCLICK = "4032";
	/**
	 * "4010" is declared among the 403x codes although it is numerically below 4011.
	 */
	public static final String TOOLS_NOTIFICATION_SHOW_DALROVEL_ONCLICK = "4010";
	public static final String TOOLS_NOTIFICATION_STOP_RECORDING_ONCLICK = "4044";

	/**
	 * The recording codes 4041 to 4043 precede 4044, which is declared above with the notification
	 * codes.
	 */
	public static final String TOOLS_RECORDING_RECORD_COMPLETED = "4041";
	public static final String TOOLS_RECORDING_FLAOTING_MOVECNT = "4042";
	public static final String TOOLS_RECORDING_TOAST_ONCLICK = "4043";
////tnc
public static final String TOOLS_DISCLAIMER_CONFIRM = "0006";

	public static final String BIGDATA_SHOW_GAME_TOOLS = "GL08";//	No	showDalroVel	Stub menu 에서 게임툴을 보여주는 버튼

	/**
	 * GL41 to GL45 use the same suffixes for the same buttons as GT41 to GT45 further down: 41 My
	 * question, 42 FAQ, 43 Contact us, 44 members Contact us and 45 Help.
	 */
	public static final String BIGDATA_GAMEHOME_SETTINGS_HELP_MY_QUESTION = "GL41";//	No	My question	Launcher 설정의 My question 버튼
	public static final String BIGDATA_GAMEHOME_SETTINGS_HELP_FAQ = "GL42";//	No	FAQ	Launcher 설정의 FAQ 버튼
	public static final String BIGDATA_GAMEHOME_SETTINGS_HELP_CONTACT_US = "GL43";//	No	Contact us	Launcher 설정의 Contract us 버튼
	public static final String BIGDATA_GAMEHOME_SETTINGS_MEMBERS_CONTACT_US = "GL44";//	No	Contract us	게임런처 오른쪽메뉴 설정 화면의 고객지원 - Contact us 버튼

	public static final String BIGDATA_GAMEHOME_SETTINGS_HELP = "GL45";//	No	Help	게임런처 오른쪽메뉴 설정 화면의 고객지원 - Help 버튼.
	// 게임런처의 게임아이콘 표시 설정 필드
	public static final String[] BIGDATA_GAMEHOME_SETTINGS_ICON_DISPLAY_FEATURE = {"Display game icons on both Apps and Game Launcher", "Display game icons on Game Launcher only"};
	//	Display game icons on both Apps and Game Launcher : 게임 아이콘을 앱스와 게임런처에 모두 표시
	//	Display game icons on Game Launcher only : 게임 아이콘을 게임런처에만 표시

	public static final String BIGDATA_GAMEHOME_SETTINGS_ICON_DISPLAY = "GL46";//	HomeSetting 화면에서 게임 아이콘 표시 설정한 필드

	/**
	 * GL47 and GL48 continue the GL4x run started by the settings help codes above.
	 */
	public static final String BIGDATA_GAMEHOME_GAME_LIST_COUNT = "GL47";

	public static final String BIGDATA_GAMEHOME_ADD_TO_HOME = "GL48";
	/**
	 * GL19 is declared here, far from its numeric neighbours GL18 and GL20 near the top of the
	 * class.
	 */
	public static final String BIGDATA_CLICK_POWER_SAVE_DURING_GAME = "GL19";


	/**
	 * GT46 and GT47 are declared before GT41 to GT45, so the GT4x block is not sorted.
	 */
	public static final String BIGDATA_DALROVEL_SETTINGS_KEY_LOCK = "GT46";//	No	keyLockBtn	게임툴 오른쪽메뉴  Key lock 아이콘
	public static final String BIGDATA_DALROVEL_SETTINGS_BITRATE = "GT47";//	No	bitrateBtn	게임툴 오른쪽메뉴  bitrate 설정 아이콘
	public static final String BIGDATA_DALROVEL_SETTINGS_MEMBERS_CONTACT_US = "GT44";//	No	Contact us	게임툴 오른쪽메뉴의 고객지원 - Contact us 버튼
	public static final String BIGDATA_DALROVEL_SETTINGS_HELP_CONTACT_US = "GT43";//	GT44의 Contact us 버튼
	public static final String BIGDATA_DALROVEL_SETTINGS_HELP_FAQ = "GT42";//	Yes	GT45의 FAQ 버튼
	public static final String BIGDATA_DALROVEL_SETTINGS_HELP = "GT45";//	게임툴 오른쪽메뉴의 고객지원 - Help 버튼
	public static final String BIGDATA_DALROVEL_SETTINGS_HELP_MY_QUESTION = "GT41";//	GT45의 My question 버튼
	/**
	 * The labels are chosen by position: index 0 gives "CANCEL" and index 1 gives "ENABLE".
	 * Inserting or reordering elements changes the label for an existing index.
	 */
	public static final String[] BIGDATA_DALROVEL_GUIDE_CANCLE_LIST = {"CANCEL", "ENABLE"};
	/**
	 * This array has five labels, valid at indexes 0 to 4. For example, index 2 gives "Video
	 * Edit".
	 */
	public static final String[] BIGDATA_GL_RECORDED_MENU_LIST = {"Delete", "Share", "Video Edit", "Details", "Edit"};

	/**
	 * The bitrate labels run from index 0, "Auto", to index 4, "1Mbps"; for example, index 2 gives
	 * "5Mbps". An index of 5 or above throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] BIGDATA_BITRATE_LIST = {"Auto", "6Mbps", "5Mbps", "3Mbps", "1Mbps"};
	/**
	 * Like the bitrate list, this array has five entries. Index 0 is "1080p" and index 4 is
	 * "360p", so both arrays accept the same index range.
	 */
	public static final String[] BIGDATA_RESOLUTION_LIST = {"1080p", "720p", "540p", "480p", "360p"};
	/**
	 * With two entries, only indexes 0, "Microphone", and 1, "Game audio", are valid.
	 */
	public static final String[] BIGDATA_AUDIOSOURCE_LIST = {"Microphone", "Game audio"};
	/**
	 * With three entries, index 2 gives "None". Reading index 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] BIGDATA_PROFILESOURCE_LIST = {"Front camera", "Image", "None"};

	/**
	 * These are plain text values rather than codes. String.equals compares them case-sensitively,
	 * so "agree" does not match BIGDATA_AGREE.
	 */
	public static final String BIGDATA_AGREE = "Agree";
	public static final String BIGDATA_DISAGREE = "Disagree";
}
