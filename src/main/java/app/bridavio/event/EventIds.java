package app.bridavio.event;

/**
 * The events of the program, one shared AppEvent each, named as senders and handlers use them.
 */
public final class EventIds {
    private EventIds() {
    }

    public static final AppEvent ACTION_CONFIGURATION_CHANGED = new AppEvent("ACTION_CONFIGURATION_CHANGED");
    public static final AppEvent ACTION_FOLD_STATE_CHANGED = new AppEvent("ACTION_FOLD_STATE_CHANGED");
    public static final AppEvent ACTION_LOCALE_CHANGED = new AppEvent("ACTION_LOCALE_CHANGED");
    public static final AppEvent ACTION_ON = new AppEvent("ACTION_ON");
    public static final AppEvent ACTION_PACKAGE_CHANGED = new AppEvent("ACTION_PACKAGE_CHANGED");
    public static final AppEvent ACTION_PACKAGE_FULLY_REMOVED = new AppEvent("ACTION_PACKAGE_FULLY_REMOVED");
    public static final AppEvent ACTION_SCREEN_ROTATION_CHANGED = new AppEvent("ACTION_SCREEN_ROTATION_CHANGED");
    public static final AppEvent ACTION_TOP_RESUMED_ACTIVITY_CHANGED = new AppEvent("ACTION_TOP_RESUMED_ACTIVITY_CHANGED");
    public static final AppEvent ACTION_UI_MODE_CHANGED = new AppEvent("ACTION_UI_MODE_CHANGED");
    public static final AppEvent ACTIVATE_MEMORY_OPTIMIZATION = new AppEvent("ACTIVATE_MEMORY_OPTIMIZATION");
    public static final AppEvent ACTIVITY_RESET_AUTO_CONTROL = new AppEvent("ACTIVITY_RESET_AUTO_CONTROL");
    public static final AppEvent BATTERY_CHANGED = new AppEvent("BATTERY_CHANGED");
    public static final AppEvent BIXBY_CHANGED = new AppEvent("BIXBY_CHANGED");
    public static final AppEvent BLOCK_AUTO_BRIGHTNESS = new AppEvent("BLOCK_AUTO_BRIGHTNESS");
    public static final AppEvent BLOCK_BIXBY = new AppEvent("BLOCK_BIXBY");
    public static final AppEvent BLOCK_EDGE_PANEL = new AppEvent("BLOCK_EDGE_PANEL");
    public static final AppEvent BLOCK_NAVIGATION_BAR = new AppEvent("BLOCK_NAVIGATION_BAR");
    public static final AppEvent BRIGHTNESS_CHANGED = new AppEvent("BRIGHTNESS_CHANGED");
    public static final AppEvent CHANGE_PERFORMANCE_MODE = new AppEvent("CHANGE_PERFORMANCE_MODE");
    public static final AppEvent CLEAR_BG_PROCESS = new AppEvent("CLEAR_BG_PROCESS");
    public static final AppEvent CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_APP_ADD_BUTTON = new AppEvent("CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_APP_ADD_BUTTON");
    public static final AppEvent CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_OPEN_CLOSE = new AppEvent("CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_OPEN_CLOSE");
    public static final AppEvent CLICK_EDIT_SHORTCUT_REORDER = new AppEvent("CLICK_EDIT_SHORTCUT_REORDER");
    public static final AppEvent CLICK_EDIT_SHORTCUT_REORDER_DONE_BUTTON = new AppEvent("CLICK_EDIT_SHORTCUT_REORDER_DONE_BUTTON");
    public static final AppEvent CLICK_FEATURE_CAPTURE_QUALITY_CHANGE = new AppEvent("CLICK_FEATURE_CAPTURE_QUALITY_CHANGE");
    public static final AppEvent CLICK_FEATURE_REORDER_APPS_TOTAL_NUMBER_CHANGE = new AppEvent("CLICK_FEATURE_REORDER_APPS_TOTAL_NUMBER_CHANGE");
    public static final AppEvent CLICK_FEATURE_STG_QUALITY_CHANGE = new AppEvent("CLICK_FEATURE_STG_QUALITY_CHANGE");
    public static final AppEvent CLICK_GAME_BOOSTER_ENTRY_POINT = new AppEvent("CLICK_GAME_BOOSTER_ENTRY_POINT");
    public static final AppEvent CLICK_MAIN_PANEL_EDIT_APPS = new AppEvent("CLICK_MAIN_PANEL_EDIT_APPS");
    public static final AppEvent CLICK_MAIN_PANEL_EDIT_ROUTINES = new AppEvent("CLICK_MAIN_PANEL_EDIT_ROUTINES");
    public static final AppEvent CLICK_MAIN_PANEL_EDIT_ROUTINE_ITEM = new AppEvent("CLICK_MAIN_PANEL_EDIT_ROUTINE_ITEM");
    public static final AppEvent CLICK_MAIN_PANEL_EDIT_TOOLS = new AppEvent("CLICK_MAIN_PANEL_EDIT_TOOLS");
    public static final AppEvent CLICK_MAIN_PANEL_ROUTINES_ROUND_ITEM = new AppEvent("CLICK_MAIN_PANEL_ROUTINES_ROUND_ITEM");
    public static final AppEvent CLICK_MAIN_PANEL_TOUCH_PROTECTION = new AppEvent("CLICK_MAIN_PANEL_TOUCH_PROTECTION");
    /** One event under two names: the main panel's background tap; it closes the panel, the whole of what the CLICK_MAIN_PANEL_TOUCH_PROTECTION branch does (MAIN_PANEL_HIDE; the periodic task service marks the panel closed). */
    public static final AppEvent BACKGROUND_CLICKED = CLICK_MAIN_PANEL_TOUCH_PROTECTION; // The only handler branch whose whole effect is closing the main panel
    public static final AppEvent CLICK_SHORTCUT_BAR_NAVIGATION_LOCK = new AppEvent("CLICK_SHORTCUT_BAR_NAVIGATION_LOCK");
    public static final AppEvent CLICK_SHORTCUT_BAR_TOUCH_PROTECTION = new AppEvent("CLICK_SHORTCUT_BAR_TOUCH_PROTECTION");
    public static final AppEvent CLICK_SHORTCUT_RECORD = new AppEvent("CLICK_SHORTCUT_RECORD");
    public static final AppEvent CLICK_SHORTCUT_REORDER_APPS = new AppEvent("CLICK_SHORTCUT_REORDER_APPS");
    public static final AppEvent CLICK_SHORTCUT_SCREENSHOT = new AppEvent("CLICK_SHORTCUT_SCREENSHOT");
    /** One event under two names: the main panel's back key (sent only while the panel is shown) closes it, as the background tap does. */
    public static final AppEvent CLOSE_MENU = CLICK_MAIN_PANEL_TOUCH_PROTECTION; // The same close as BACKGROUND_CLICKED
    public static final AppEvent COLLAPSE_PANELS = new AppEvent("COLLAPSE_PANELS");
    public static final AppEvent CONFIGURATION_CHANGED = new AppEvent("CONFIGURATION_CHANGED");
    public static final AppEvent DESCRIPTION_HIDDEN = new AppEvent("DESCRIPTION_HIDDEN");
    public static final AppEvent DESCRIPTION_SHOWN = new AppEvent("DESCRIPTION_SHOWN");
    public static final AppEvent DESTROY_ALL_VIEWS = new AppEvent("DESTROY_ALL_VIEWS");
    public static final AppEvent DO_NOT_DISTURB = new AppEvent("DO_NOT_DISTURB");
    public static final AppEvent EDGE_PANEL_CHANGED = new AppEvent("EDGE_PANEL_CHANGED");
    /** One event under two names: the main panel's edit button; CLICK_EDIT_SHORTCUT_REORDER is the one branch that opens the edit panel (EDIT_MAIN_PANEL_SHOW). */
    public static final AppEvent EDIT_CLICKED = CLICK_EDIT_SHORTCUT_REORDER; // The only branch that shows the edit main panel
    /** One event under two names: the edit floating menu's open/close report; its params (edit_floating_menu_open, _saved_number) are what the CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_OPEN_CLOSE handlers read. */
    public static final AppEvent EDIT_FLOATING_MENU = CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_OPEN_CLOSE;
    /** One event under two names: the edit panel's save and exit buttons; the done-button branch closes it (EDIT_MAIN_PANEL_HIDE). */
    public static final AppEvent EDIT_PANEL_CLOSE = CLICK_EDIT_SHORTCUT_REORDER_DONE_BUTTON; // The done button of the edit panel (DESTROY_ALL_VIEWS also hides it, but names no button)
    /** One event under two names: the shortcut bar's entry click (its log says CLICK_GAME_BOOSTER_ENTRY_POINT; its side-bar entry types are what that handler counts). */
    public static final AppEvent ENTRY_POINT_CLICK = CLICK_GAME_BOOSTER_ENTRY_POINT;
    public static final AppEvent EXIT = new AppEvent("EXIT");
    public static final AppEvent FAST_RESPONSE = new AppEvent("FAST_RESPONSE");
    public static final AppEvent FEATURE_DISABLED_CHANGED = new AppEvent("FEATURE_DISABLED_CHANGED");
    public static final AppEvent FEATURE_SETTINGS_CHANGED = new AppEvent("FEATURE_SETTINGS_CHANGED");
    public static final AppEvent FEATURE_STATE_CHANGED = new AppEvent("FEATURE_STATE_CHANGED");
    public static final AppEvent FLOATING_MENU = new AppEvent("FLOATING_MENU");
    /** One event under two names: the floating menu's entry click (entry_point_floating_menu, which the CLICK_GAME_BOOSTER_ENTRY_POINT handler counts apart). */
    public static final AppEvent FLOATING_MENU_ENTRY = CLICK_GAME_BOOSTER_ENTRY_POINT;
    public static final AppEvent FLOATING_MENU_HIDDEN = new AppEvent("FLOATING_MENU_HIDDEN");
    public static final AppEvent FLOATING_MENU_SHOWN = new AppEvent("FLOATING_MENU_SHOWN");
    public static final AppEvent FLOATING_MENU_TOOL = new AppEvent("FLOATING_MENU_TOOL");
    public static final AppEvent FOREGROUND_APP_CHANGED = new AppEvent("FOREGROUND_APP_CHANGED");
    public static final AppEvent GAME_ENDED = new AppEvent("GAME_ENDED");
    public static final AppEvent GAME_MODE = new AppEvent("GAME_MODE");
    public static final AppEvent GAME_MODE_CHANGED = new AppEvent("GAME_MODE_CHANGED");
    public static final AppEvent GAME_STARTED = new AppEvent("GAME_STARTED");
    public static final AppEvent GAME_STOPPED = new AppEvent("GAME_STOPPED");
    /** One event under two names each: the session's start and stop (sent with the game's resume and pause, 1010 and 1030); nothing sends the focus names, whose feature-store branches restore every tool for the game and release them. */
    public static final AppEvent GAME_FOCUS_IN = GAME_STARTED; // The game's focus is its session (resume/pause)
    public static final AppEvent GAME_FOCUS_OUT = GAME_STOPPED;
    public static final AppEvent GESTURE_SHORTCUT = new AppEvent("GESTURE_SHORTCUT");
    public static final AppEvent HIDE_ALL_PANELS = new AppEvent("HIDE_ALL_PANELS");
    public static final AppEvent HIDE_MAIN_WINDOW = new AppEvent("HIDE_MAIN_WINDOW");
    public static final AppEvent HIDE_SHORTCUT_WINDOW = new AppEvent("HIDE_SHORTCUT_WINDOW");
    public static final AppEvent HIDE_TOUCH_PROTECTION = new AppEvent("HIDE_TOUCH_PROTECTION");
    /** One event under two names: the entry-point click (nav-bar icon, notification); senders name it HONEY_PLAY, handlers CLICK_GAME_BOOSTER_ENTRY_POINT. */
    public static final AppEvent HONEY_PLAY = CLICK_GAME_BOOSTER_ENTRY_POINT;
    public static final AppEvent HOT_KEY = new AppEvent("HOT_KEY");
    /** One event under two names: the long press that opens the shortcut popup; senders name it ICON_LONG_CLICK, handlers CLICK_SHORTCUT_REORDER_APPS. */
    public static final AppEvent ICON_LONG_CLICK = CLICK_SHORTCUT_REORDER_APPS;
    public static final AppEvent IGNORED = new AppEvent("IGNORED");
    public static final AppEvent LOCKER_EVENT = new AppEvent("LOCKER_EVENT");
    public static final AppEvent LOCKER_TOUCHED = new AppEvent("LOCKER_TOUCHED");
    public static final AppEvent MAIN_PANEL_DATA_CHANGED = new AppEvent("MAIN_PANEL_DATA_CHANGED");
    public static final AppEvent MAIN_PANEL_ITEM_CHANGED = new AppEvent("MAIN_PANEL_ITEM_CHANGED");
    public static final AppEvent MAIN_PANEL_LAYOUT_CHANGED = new AppEvent("MAIN_PANEL_LAYOUT_CHANGED");
    public static final AppEvent MAIN_PANEL_MODE_CHANGED = new AppEvent("MAIN_PANEL_MODE_CHANGED");
    public static final AppEvent MAIN_PANEL_OPTION_CHANGED = new AppEvent("MAIN_PANEL_OPTION_CHANGED");
    public static final AppEvent MAIN_PANEL_ORDER_CHANGED = new AppEvent("MAIN_PANEL_ORDER_CHANGED");
    public static final AppEvent MAIN_PANEL_PROFILE_CHANGED = new AppEvent("MAIN_PANEL_PROFILE_CHANGED");
    public static final AppEvent MAIN_PANEL_SETTINGS_CHANGED = new AppEvent("MAIN_PANEL_SETTINGS_CHANGED");
    public static final AppEvent MAIN_PANEL_STATE_CHANGED = new AppEvent("MAIN_PANEL_STATE_CHANGED");
    public static final AppEvent MAIN_PANEL_THEME_CHANGED = new AppEvent("MAIN_PANEL_THEME_CHANGED");
    public static final AppEvent MANUAL_ROUTINES = new AppEvent("MANUAL_ROUTINES");
    public static final AppEvent MANUAL_ROUTINE_TOGGLE = new AppEvent("MANUAL_ROUTINE_TOGGLE");
    public static final AppEvent MEMORY_BAD = new AppEvent("MEMORY_BAD");
    public static final AppEvent MORE_SETTINGS_CLICKED = new AppEvent("MORE_SETTINGS_CLICKED");
    public static final AppEvent MULTI_WINDOW_CHANGED = new AppEvent("MULTI_WINDOW_CHANGED");
    public static final AppEvent NAVIGATION_BAR_CHANGED = new AppEvent("NAVIGATION_BAR_CHANGED");
    /** One event under two names: the navigation-lock action; senders name it NAVIGATION_BAR_LOCK, handlers CLICK_SHORTCUT_BAR_NAVIGATION_LOCK. */
    public static final AppEvent NAVIGATION_BAR_LOCK = CLICK_SHORTCUT_BAR_NAVIGATION_LOCK;
    public static final AppEvent NAVIGATION_MODE_CHANGED = new AppEvent("NAVIGATION_MODE_CHANGED");
    public static final AppEvent NAVI_LOCK = CLICK_SHORTCUT_BAR_NAVIGATION_LOCK; // The shortcut popup's navigation-lock row, as its touch-lock and record rows send their CLICK_SHORTCUT_* events
    public static final AppEvent NONE = new AppEvent("NONE");
    public static final AppEvent NO_ALERT = new AppEvent("NO_ALERT");
    public static final AppEvent OPEN_MAIN_PANEL = new AppEvent("OPEN_MAIN_PANEL");
    public static final AppEvent ORIENTATION_CHANGED = new AppEvent("ORIENTATION_CHANGED");
    public static final AppEvent PANEL_BUTTON_CLICKED = new AppEvent("PANEL_BUTTON_CLICKED");
    public static final AppEvent PERFORMANCE_MONITOR = new AppEvent("PERFORMANCE_MONITOR");
    public static final AppEvent PERFORMANCE_MONITOR_CHANGED = new AppEvent("PERFORMANCE_MONITOR_CHANGED");
    public static final AppEvent POPUP_APP = new AppEvent("POPUP_APP");
    /** One event under two names: the main panel's popup-app click; its popup_app_package_name ("package/class") is what the POPUP_APP handler reads and splits. */
    public static final AppEvent POPUP_APP_CLICK = POPUP_APP;
    /** One event under two names: the floating menu's popup-app launch; its popup_app_package_name ("package/class") is what the POPUP_APP handler reads and splits. */
    public static final AppEvent POPUP_APP_LAUNCH = POPUP_APP;
    public static final AppEvent POWER_SAVING_CHANGED = new AppEvent("POWER_SAVING_CHANGED");
    public static final AppEvent POWER_SAVING_OFF = new AppEvent("POWER_SAVING_OFF");
    public static final AppEvent POWER_SAVING_ON = new AppEvent("POWER_SAVING_ON");
    /** One event under two names: the recording action; senders name it RECORD, handlers CLICK_SHORTCUT_RECORD. */
    public static final AppEvent RECORD = CLICK_SHORTCUT_RECORD;
    public static final AppEvent ROUTINE_EDITOR_CLOSED = new AppEvent("ROUTINE_EDITOR_CLOSED");
    public static final AppEvent SCREENSHOT = new AppEvent("SCREENSHOT");
    public static final AppEvent SCREEN_OFF = new AppEvent("SCREEN_OFF");
    public static final AppEvent SCREEN_ON = new AppEvent("SCREEN_ON");
    public static final AppEvent SCREEN_RECORDING = new AppEvent("SCREEN_RECORDING");
    public static final AppEvent SCREEN_RECORDING_STARTED = new AppEvent("SCREEN_RECORDING_STARTED");
    public static final AppEvent SCREEN_RECORDING_STOPPED = new AppEvent("SCREEN_RECORDING_STOPPED");
    /** One event under two names: the screenshot action; senders name it SCREEN_SHOT, handlers CLICK_SHORTCUT_SCREENSHOT. */
    public static final AppEvent SCREEN_SHOT = CLICK_SHORTCUT_SCREENSHOT;
    /** One event under two names: the shortcut popup's touch-lock row; the CLICK_SHORTCUT_BAR_TOUCH_PROTECTION branch logs "Touch protection from shortcut popup clicked" and shows touch protection. */
    public static final AppEvent SCREEN_TOUCH_LOCK = CLICK_SHORTCUT_BAR_TOUCH_PROTECTION;
    public static final AppEvent SELECT_APP_SHORTCUTS = new AppEvent("SELECT_APP_SHORTCUTS");
    public static final AppEvent SERVICE_DESTROYED = new AppEvent("SERVICE_DESTROYED");
    public static final AppEvent SERVICE_STARTED = new AppEvent("SERVICE_STARTED");
    public static final AppEvent SETTINGS_CHANGED = new AppEvent("SETTINGS_CHANGED");
    public static final AppEvent SETTINGS_CLICKED = new AppEvent("SETTINGS_CLICKED");
    public static final AppEvent SHORTCUT_BAR_CHANGED = new AppEvent("SHORTCUT_BAR_CHANGED");
    public static final AppEvent SHORTCUT_ORDER_CHANGED = new AppEvent("SHORTCUT_ORDER_CHANGED");
    public static final AppEvent SHORTCUT_SETTINGS_CHANGED = new AppEvent("SHORTCUT_SETTINGS_CHANGED");
    public static final AppEvent SHORTCUT_STATE_CHANGED = new AppEvent("SHORTCUT_STATE_CHANGED");
    public static final AppEvent SHORTCUT_VISIBILITY_CHANGED = new AppEvent("SHORTCUT_VISIBILITY_CHANGED");
    public static final AppEvent SHORT_POPUP_0 = new AppEvent("SHORT_POPUP_0");
    public static final AppEvent SHORT_POPUP_1 = new AppEvent("SHORT_POPUP_1");
    public static final AppEvent SHORT_POPUP_2 = new AppEvent("SHORT_POPUP_2");
    public static final AppEvent SHORT_POPUP_3 = new AppEvent("SHORT_POPUP_3");
    public static final AppEvent SHORT_POPUP_OTHER = new AppEvent("SHORT_POPUP_OTHER");
    public static final AppEvent SHOW_FUNCTION_TOAST = new AppEvent("SHOW_FUNCTION_TOAST");
    public static final AppEvent SHOW_GMA_SHORTCUT = new AppEvent("SHOW_GMA_SHORTCUT");
    public static final AppEvent SHOW_MAIN_PANEL = new AppEvent("SHOW_MAIN_PANEL");
    public static final AppEvent SHOW_TOUCH_PROTECTION = new AppEvent("SHOW_TOUCH_PROTECTION");
    public static final AppEvent START_ACTIVITY = new AppEvent("START_ACTIVITY");
    public static final AppEvent START_SERVICE = new AppEvent("START_SERVICE");
    public static final AppEvent STATUS_BAR_CHANGED = new AppEvent("STATUS_BAR_CHANGED");
    public static final AppEvent STATUS_BAR_REFRESH = new AppEvent("STATUS_BAR_REFRESH");
    /** One event under two names: the session service registers its handler for two events, and that handler acts on exactly two, the main panel's edit-apps and edit-tools clicks (each opens its reorder screen). */
    public static final AppEvent SUBSCRIBED_EVENT_PRIMARY = CLICK_MAIN_PANEL_EDIT_APPS; // Primary/secondary in the order the handler tests them
    public static final AppEvent SUBSCRIBED_EVENT_SECONDARY = CLICK_MAIN_PANEL_EDIT_TOOLS;
    /** One event under two names: the toggle broadcast from other apps; the entry-point click's rule toggles the main panel (a second request closes it), and the older generation posts the entry click (3010) for the same broadcast. */
    public static final AppEvent TOGGLE_MENU = CLICK_GAME_BOOSTER_ENTRY_POINT; // The entry-point click; its statistics count it by the entry type the shared event last carried
    /** One event under two names: the floating menu's tool tap report; its floating_menu_tool_feature param is what the statistics branch named ACTION_TOP_RESUMED_ACTIVITY_CHANGED reads (and counts under the floating menu's screen, 1003). */
    public static final AppEvent TOOL_FEATURE_SELECTED = ACTION_TOP_RESUMED_ACTIVITY_CHANGED; // Paired by the param; nothing else sends or reads either name
    public static final AppEvent TOUCH_PROTECTION = new AppEvent("TOUCH_PROTECTION");
    /** One event under two names: the floating menu's touch-protection tool (game_feature_auto_touch_protection); the main panel's tool pills send TOUCH_PROTECTION for that key, and name every other tool as the floating menu does. */
    public static final AppEvent AUTO_TOUCH_PROTECTION = TOUCH_PROTECTION; // Read from the two key-to-event tables
    public static final AppEvent TOUCH_PROTECTION_CHANGED = new AppEvent("TOUCH_PROTECTION_CHANGED");
    public static final AppEvent TOUCH_PROTECTION_LOCKED = new AppEvent("TOUCH_PROTECTION_LOCKED");
    public static final AppEvent TOUCH_PROTECTION_UNLOCKED = new AppEvent("TOUCH_PROTECTION_UNLOCKED");
    public static final AppEvent UNKNOWN = new AppEvent("UNKNOWN");
    public static final AppEvent USER_PRESENT = new AppEvent("USER_PRESENT");
}
