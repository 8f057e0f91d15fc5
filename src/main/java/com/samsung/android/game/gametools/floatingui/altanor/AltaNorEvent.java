/*
 * Integer event codes posted through an event manager, built as a type block plus an id offset.
 * Each type is a multiple of VALUE_EVENT_GAP, and each id adds an offset to its type. Every offset
 * declared here is below VALUE_EVENT_GAP, so integer division by the gap always gives back the
 * type's multiplier.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

public class AltaNorEvent {
    //TYPE
    public final static int VALUE_EVENT_GAP = 1000;
    /**
     * A 1000-wide block keeps the ids of different types from colliding. For example,
     * EVENT_CLICK_POPUP_RECORD is 3000 + 403 = 3403, and 3403 / 1000 = 3, which is EVENT_CLICK's
     * multiplier.
     */
    public final static int EVENT_PRIMARY = VALUE_EVENT_GAP * 1;
    public final static int EVENT_DISPLAY_CHANGE = VALUE_EVENT_GAP * 2;
    public final static int EVENT_SWITCH_CHANGED = VALUE_EVENT_GAP * 4;
    public final static int EVENT_STATUS_CHANGED = VALUE_EVENT_GAP * 5;
    /**
     * Declared out of numeric order: click is block 3 (3000), between display change (2000) and
     * switch changed (4000).
     */
    public final static int EVENT_CLICK = VALUE_EVENT_GAP * 3;
    public final static int EVENT_PUBLISH = VALUE_EVENT_GAP * 6;

    //ID
    public final static int EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME = EVENT_PRIMARY + 10;
    /**
     * The primary ids step by 10 within block 1000, giving 1010, 1020, 1030 and 1040.
     */
    public final static int EVENT_PRIMARY_DALROVEL_SERVICE_ON_RESUME_AFTER_CONNECT_GOS = EVENT_PRIMARY + 20;
    public final static int EVENT_PRIMARY_ALTANOR_ON_RESUME = EVENT_PRIMARY + 30;
    public final static int EVENT_PRIMARY_ALTANOR_ON_PAUSE = EVENT_PRIMARY + 40;


    public final static int EVENT_DC_DISPLAY_CHANGED = EVENT_DISPLAY_CHANGE + 10;
    public final static int EVENT_DC_HIDE_MENU_AND_POPUP = EVENT_DISPLAY_CHANGE + 20;
    public final static int EVENT_DC_EDGE_LOCK = EVENT_DISPLAY_CHANGE + 30;
    /**
     * The guide ids sit together at offsets 41 to 45 (2041 to 2045), apart from the 10-step
     * display-change ids above.
     */
    public final static int EVENT_DC_TOOLSGUIDE = EVENT_DISPLAY_CHANGE + 41;
    public final static int EVENT_DC_PRESSURE_TOUCH_LOCK_GUIDE = EVENT_DISPLAY_CHANGE + 42;
    public final static int EVENT_DC_EDGE_TOUCH_LOCK_GUIDE = EVENT_DISPLAY_CHANGE + 43;
    public final static int EVENT_DC_DREAM_RECORD_GUIDE = EVENT_DISPLAY_CHANGE + 44;
    public final static int EVENT_DC_DREAM_NAVIGATION_LOCK_GUIDE = EVENT_DISPLAY_CHANGE + 45;


    /**
     * The switch ids come in off/on pairs: off ends in 0 and on ends in 1. For example, the
     * pressure lock pair is 4020 and 4021, so the two states differ only in the last digit.
     */
    public final static int EVENT_SWITCH_NO_ALERTS_OFF = EVENT_SWITCH_CHANGED + 10;
    public final static int EVENT_SWITCH_NO_ALERTS_ON = EVENT_SWITCH_CHANGED + 11;
    public final static int EVENT_SWITCH_PRESSURE_LOCK_OFF = EVENT_SWITCH_CHANGED + 20;
    public final static int EVENT_SWITCH_PRESSURE_LOCK_ON = EVENT_SWITCH_CHANGED + 21;
    public final static int EVENT_SWITCH_EDGE_LOCK_OFF = EVENT_SWITCH_CHANGED + 30;
    public final static int EVENT_SWITCH_EDGE_LOCK_ON = EVENT_SWITCH_CHANGED + 31;
    public final static int EVENT_SWITCH_FULLSCREEN_OFF = EVENT_SWITCH_CHANGED + 40;
    public final static int EVENT_SWITCH_FULLSCREEN_ON = EVENT_SWITCH_CHANGED + 41;


    /**
     * In the click block, the hundreds digit groups the source: 1xx main menu, 2xx icons, 3xx
     * shortcut, 4xx popup, 5xx guide. Offsets 10 and 20 fall outside those groups.
     */
    public final static int EVENT_CLICK_DREAM_TOOLS = EVENT_CLICK + 10;
    public final static int EVENT_CLICK_SHORTCUT_LONG = EVENT_CLICK + 20;
    public final static int EVENT_CLICK_LAUNCHER_ICON = EVENT_CLICK + 201;
    public final static int EVENT_CLICK_SETTING_ICON = EVENT_CLICK + 202;
    public final static int EVENT_CLICK_LIVE_ICON = EVENT_CLICK + 203;
    public final static int EVENT_CLICK_NAVER_PLUG = EVENT_CLICK + 204;
    public static final int EVENT_CLICK_GUIDE_ENABLE = EVENT_CLICK + 501;

    /**
     * The main menu, shortcut and popup groups share their last two digits for the same action
     * where defined. Screen lock is 01, screenshot 02, record 03 and navigation lock 04. So adding
     * 300 to a main menu id gives the popup id, for example 3101 + 300 = 3401.
     */
    public final static int EVENT_CLICK_MAINMENU_SCREEN_LOCK = EVENT_CLICK + 101;
    public final static int EVENT_CLICK_MAINMENU_SCREEN_SHOT = EVENT_CLICK + 102;
    public final static int EVENT_CLICK_MAINMENU_RECORD = EVENT_CLICK + 103;
    public final static int EVENT_CLICK_MAINMENU_NAVIGATION_LOCK = EVENT_CLICK + 104;
    public final static int EVENT_CLICK_MAINMENU_BACKGROUND = EVENT_CLICK + 105;

    /**
     * Offset 405 matches the main menu's 105, so both groups use 05 for background.
     */
    public final static int EVENT_CLICK_POPUP_SCREEN_LOCK = EVENT_CLICK + 401;
    public final static int EVENT_CLICK_POPUP_SCREEN_SHOT = EVENT_CLICK + 402;
    public final static int EVENT_CLICK_POPUP_RECORD = EVENT_CLICK + 403;
    public final static int EVENT_CLICK_POPUP_NAVIGATION_LOCK = EVENT_CLICK + 404;
    public final static int EVENT_CLICK_POPUP_BACKGROUND = EVENT_CLICK + 405;

    /**
     * The shortcut ids are declared out of numeric order. At 05 the shortcut group has record stop
     * (3305) rather than background.
     */
    public final static int EVENT_CLICK_SHORTCUT_NAVIGATION_LOCK = EVENT_CLICK + 304;
    public static final int EVENT_CLICK_SHORTCUT_RECORD_STOP = EVENT_CLICK + 305;
    public static final int EVENT_CLICK_SHORTCUT_SCREEN_LOCK = EVENT_CLICK + 301;
    public static final int EVENT_CLICK_SHORTCUT_SCREEN_SHOT = EVENT_CLICK + 302;
    public static final int EVENT_CLICK_SHORTCUT_RECORD = EVENT_CLICK + 303;

    /**
     * The status ids group by tens: recording at 5020 to 5022, view attach and detach at 5030 and
     * 5031, and community toasts at 5061 and 5062.
     */
    public final static int EVENT_STATE_SCREENSHOT_COMPLETED = EVENT_STATUS_CHANGED + 10;
    public final static int EVENT_STATE_RECORDING_START_ANIM_END = EVENT_STATUS_CHANGED + 20;
    public final static int EVENT_STATE_RECORDING_DESTROY_END = EVENT_STATUS_CHANGED + 21;
    public final static int EVENT_STATE_RECORDING_DESTROY_END_WITH_EXCEPTION = EVENT_STATUS_CHANGED + 22;
    public final static int EVENT_STATE_BIXBY_VIEW_DETACHED = EVENT_STATUS_CHANGED + 30;
    public final static int EVENT_STATE_BIXBY_VIEW_ATTACHED = EVENT_STATUS_CHANGED + 31;
    public final static int EVENT_STATE_HIGH_TEMPERATURE_WARNING = EVENT_STATUS_CHANGED + 40;
    public final static int EVENT_STATE_SHOW_MAINMENU_COMPLETED = EVENT_STATUS_CHANGED + 50;
    public final static int EVENT_STATE_NEED_TO_SHOW_NEW_COMMUNITY_TOAST = EVENT_STATUS_CHANGED + 61;
    public final static int EVENT_STATE_NEED_TO_SHOW_NEW_ANNOUNCEMENT_TOAST = EVENT_STATUS_CHANGED + 62;
    public final static int EVENT_STATE_NEED_TO_OPEN_MAINMENU_AFTER_COMMUNITY_ANOUNCEMENT_AGREE = EVENT_STATUS_CHANGED + 70;

    /**
     * The publish ids pair up with a trailing 0 and 1: package ratio false and true are 6030 and
     * 6031, and the fullscreen switch disable and enable are 6040 and 6041.
     */
    public final static int EVENT_PUBLISH_DISPLAY_CHANGED = EVENT_PUBLISH + 10;
    public final static int EVENT_PUBLISH_CONNECT_WITH_GOS = EVENT_PUBLISH + 20;
    public final static int EVENT_PUBLISH_SET_PACKAGE_RATIO_FALSE = EVENT_PUBLISH + 30;
    public final static int EVENT_PUBLISH_SET_PACKAGE_RATIO_TRUE = EVENT_PUBLISH + 31;
    public final static int EVENT_PUBLISH_CHANGE_FULLSCREEN_SWITCH_DISABLE = EVENT_PUBLISH + 40;
    public final static int EVENT_PUBLISH_CHANGE_FULLSCREEN_SWITCH_ENABLE = EVENT_PUBLISH + 41;

}
