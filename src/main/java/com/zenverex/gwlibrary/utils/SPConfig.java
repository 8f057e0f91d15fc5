/*
 * Holds shared constants (storage paths, an APK file name, a protocol tag, and preference file
 * names, keys and values) plus helpers that each open one named SharedPreferences file. The
 * storage paths are built once, when the class loads, by joining the external storage root with
 * fixed folder names and File.separator, and each path ends with a separator.
 */
package com.zenverex.gwlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * sharedPrefrence保存用户配置
 */
public class SPConfig {

    //默认本地存储的根路径
    public static final String DEFAULT_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    //图片缓存路径
    public static final String IMAGE_SAVE_PATH = DEFAULT_SDCARD+File.separator+"Acme"+File.separator+"Cache"+File.separator+"Image"+File.separator ;
    //模拟器源文件目录
    public static final String EMULATOR_SAVE_PATH = DEFAULT_SDCARD+File.separator+"Acme_gameworld"+File.separator+"Emulators"+File.separator;
    //APK名称
    public static final String ZENVEREX_APK_NAME="acme_gameworld.apk";

    public static final String PROTOCOL_VERSION = "gsw1.0";

    /**
     * CONFIG_SETTING, CONFIG_ACCOUNT and the other string constants here are fixed names and
     * values, and nothing in this class reads them.
     */
    public static final String CONFIG_SETTING="Config_Setting";
    public static final String SETTING_LANGUAGE ="language_set";

    public static final String LANGUAGE_AUTO = "language_auto";
    public static final String LANGUAGE_EN = "language_en";//英文
    public static final String LANGUAGE_ES = "language_es";//西班牙语
    public static final String LANGUAGE_ZH = "language_zh";//中文
    public static final String LANGUAGE_PT = "language_pt";//葡萄牙语
    public static final String LANGUAGE_TW = "language_tw";//繁体中文


    public static final String CONFIG_ACCOUNT="Config_Account";

    public static final String STATE_TIME="state_time";


    /**
     * Each helper opens its file with MODE_MULTI_PROCESS, which makes getSharedPreferences reload
     * the file from disk when another process has changed it; repeated calls with the same name
     * return the same SharedPreferences instance.
     */
    public static SharedPreferences getTestTipsSharedPreferences(Context context){
        return  context.getSharedPreferences("gtouch_test_tips_p", Context.MODE_MULTI_PROCESS);
    }

    public static SharedPreferences getUsedPreferences(Context context){
        return  context.getSharedPreferences("gtouch_using_id", Context.MODE_MULTI_PROCESS);
    }

    public static SharedPreferences getWindowShowSharedPreferences(Context context){
        return  context.getSharedPreferences("gtouch_key_tips", Context.MODE_MULTI_PROCESS);
    }
    public static SharedPreferences getArcmenuSharedPreferences(Context context){
        return  context.getSharedPreferences("gtouch_arcmenu", Context.MODE_MULTI_PROCESS);
    }
}
