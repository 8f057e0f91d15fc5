/*
 * Constant strings and int codes that name states, parameters, attributes and settings state IDs
 * for two features, DalroVel and GameLauncher. Nothing here runs; other code compares or passes
 * these values exactly as written, so changing a string changes what matches.
 */
package com.samsung.android.game.gametools.common.constant;

public class Bixby {

    /**
     * Same text as the DalroVel state ID, parameter and settings state ID below, but each is a
     * separate constant, so editing one leaves the others unchanged.
     */
    public final static String DALROVEL_APP_NAME = "DalroVel";

    public static final String NLG_STATE_ID_DALROVEL = "DalroVel";
    public static final String NLG_STATE_ID_GAMELAUNCHER = "GameLauncher";

    /**
     * Parameter values repeat the state ID strings exactly: "DalroVel" for the game tools
     * parameter and "GameLauncher" for the launcher one.
     */
    public static final String NLG_PARAMETER_GAME_TOOLS = "DalroVel";
    
    public static final String NLG_PARAMETER_GAME_LAUNCHER = "GameLauncher";
    
    /**
     * Type codes run 0 to 9: DalroVel uses 0 to 4 and GameLauncher uses 5 to 9. Each group has
     * the same shape: base, already-on yes/no, then already-off yes/no.
     */
    public final static int NLG_TYPE_DALROVEL = 0;
    public final static int NLG_TYPE_DALROVEL_ALREADY_ON_YES = 1;
    public final static int NLG_TYPE_DALROVEL_ALREADY_ON_NO = 2;
    public final static int NLG_TYPE_DALROVEL_ALREADY_OFF_YES = 3;
    public final static int NLG_TYPE_DALROVEL_ALREADY_OFF_NO = 4;
    public final static int NLG_TYPE_GAMELAUNCHER = 5;
    public final static int NLG_TYPE_GAMELAUNCHER_ALREADY_ON_YES = 6;
    public final static int NLG_TYPE_GAMELAUNCHER_ALREADY_ON_NO = 7;
    public final static int NLG_TYPE_GAMELAUNCHER_ALREADY_OFF_YES = 8;
    public final static int NLG_TYPE_GAMELAUNCHER_ALREADY_OFF_NO = 9;

    public static final String RULE_SET_VERSION_DREAM_OTHERS_D1 = "Settings_Dream_OTHERS_D1";
    /**
     * Attribute keys, each paired with NLG_ATTRIBUTE_VALUE_YES or NLG_ATTRIBUTE_VALUE_NO; the two
     * keys differ in letter case ("On" versus "OFF") and are kept as written.
     */
    public static final String NLG_ATTRIBUTE_ALREDAY_ON = "AlreadyOn";
    public static final String NLG_ATTRIBUTE_ALREDAY_OFF = "AlreadyOFF";

    public static final String NLG_ATTRIBUTE_VALUE_YES = "yes";
    public static final String NLG_ATTRIBUTE_VALUE_NO = "no";

    /* Settings EM State Id */
    public static final String EM_STATE_ID_SETTINGS_DALROVEL = "DalroVel";
    public static final String EM_STATE_ID_SETTINGS_GAMELAUNCHER = "GameLauncher";
    /**
     * Each On and Off ID is its base ID with the suffix appended, for example "DalroVel" plus
     * "On".
     */
    public static final String EM_STATE_ID_SETTINGS_DALROVEL_ON = "DalroVelOn";
    public static final String EM_STATE_ID_SETTINGS_DALROVEL_OFF = "DalroVelOff";
    public static final String EM_STATE_ID_SETTINGS_GAMELAUNCHER_ON = "GameLauncherOn";
    public static final String EM_STATE_ID_SETTINGS_GAMELAUNCHER_OFF = "GameLauncherOff";
    public static final String EM_STATE_ID_SETTINGS_GAMES = "Games";
}
