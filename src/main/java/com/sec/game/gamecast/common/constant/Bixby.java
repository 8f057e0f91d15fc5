/*
 * Holds string and int constants for Bixby: a floating feature key, a rule set version string,
 * settings state IDs with their on and off forms, NLG state IDs, parameters and attributes, and
 * ten int NLG type codes. Nothing in this class reads them.
 */
package com.sec.game.gamecast.common.constant;

public class Bixby {

    public static final String SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY = "SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY";
    public static final String RULE_SET_VERSION_DREAM_OTHERS_D1 = "Settings_Dream_OTHERS_D1";

    public static final String DALROVEL_APP_NAME = "DalroVel";

    public static final String EM_STATE_ID_SETTINGS_GAMES = "Games";
    /**
     * The string "DalroVel" is also used by DALROVEL_APP_NAME, NLG_STATE_ID_DALROVEL and
     * NLG_PARAMETER_GAME_TOOLS. These are still separate fields.
     */
    public static final String EM_STATE_ID_SETTINGS_DALROVEL = "DalroVel";
    public static final String EM_STATE_ID_SETTINGS_GAMELAUNCHER = "GameLauncher";
    /**
     * Each on or off state ID is its base state ID plus On or Off; for example, DalroVel plus On
     * gives DalroVelOn.
     */
    public static final String EM_STATE_ID_SETTINGS_DALROVEL_ON = "DalroVelOn";
    public static final String EM_STATE_ID_SETTINGS_DALROVEL_OFF = "DalroVelOff";
    public static final String EM_STATE_ID_SETTINGS_GAMELAUNCHER_ON = "GameLauncherOn";
    public static final String EM_STATE_ID_SETTINGS_GAMELAUNCHER_OFF = "GameLauncherOff";

    public static final String NLG_STATE_ID_DALROVEL = "DalroVel";
    public static final String NLG_STATE_ID_GAMELAUNCHER = "GameLauncher";

    public static final String NLG_PARAMETER_GAME_TOOLS = "DalroVel";
    public static final String NLG_PARAMETER_GAME_LAUNCHER = "GameLauncher";

    /**
     * The attribute values AlreadyOn and AlreadyOFF differ in case after Already, and
     * String.equals is case-sensitive, so use these constants rather than retyping the text.
     */
    public static final String NLG_ATTRIBUTE_ALREDAY_ON = "AlreadyOn";
    public static final String NLG_ATTRIBUTE_ALREDAY_OFF = "AlreadyOFF";
    public static final String NLG_ATTRIBUTE_VALUE_YES = "yes";
    public static final String NLG_ATTRIBUTE_VALUE_NO = "no";

    /**
     * Ten NLG type codes in two blocks of five, where each GAMELAUNCHER code is its DALROVEL
     * counterpart plus 5; for example, NLG_TYPE_DALROVEL_ALREADY_OFF_NO is 4 and
     * NLG_TYPE_GAMELAUNCHER_ALREADY_OFF_NO is 9.
     */
    public static final int NLG_TYPE_DALROVEL = 0;
    public static final int NLG_TYPE_DALROVEL_ALREADY_ON_YES = 1;
    public static final int NLG_TYPE_DALROVEL_ALREADY_ON_NO = 2;
    public static final int NLG_TYPE_DALROVEL_ALREADY_OFF_YES = 3;
    public static final int NLG_TYPE_DALROVEL_ALREADY_OFF_NO = 4;
    public static final int NLG_TYPE_GAMELAUNCHER = 5;
    public static final int NLG_TYPE_GAMELAUNCHER_ALREADY_ON_YES = 6;
    public static final int NLG_TYPE_GAMELAUNCHER_ALREADY_ON_NO = 7;
    public static final int NLG_TYPE_GAMELAUNCHER_ALREADY_OFF_YES = 8;
    public static final int NLG_TYPE_GAMELAUNCHER_ALREADY_OFF_NO = 9;

}
