/*
 * Detects the device's ROM family and version, using either Build.MANUFACTURER or Android system
 * properties. Each property read runs the getprop shell command in a new process and takes the
 * first line of its output. getSystemProperty only reports whether that line is non-empty, while
 * getSystemPropertyStr returns the line itself. The version methods parse that string and fall
 * back to a fixed number when the value is missing or not numeric.
 */
package com.zenverex.gwlibrary.utils;

import android.os.Build;
import android.text.TextUtils;

import com.zenverex.gwlibrary.log.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {

    private static final String TAG = "RomUtils";

    /**
     * 获取emui版本号
     */
    public static double getEmuiVersion() {
        try {
            String emuiVersion = getSystemPropertyStr("ro.build.version.emui");
            // Keeps the text after the first underscore, so "X_9.1" becomes 9.1; with no
            // underscore, indexOf gives -1 and the whole string is parsed. A null or unparsable
            // value reaches the catch and yields 4.0.
            String version = emuiVersion.substring(emuiVersion.indexOf("_") + 1);
            return Double.parseDouble(version);
        } catch (Exception e) {
            e.printStackTrace();
            return 4.0;
        }
    }

    public static int getMIUIVersion() {
        String version = getSystemPropertyStr("ro.miui.ui.version.name");
        if (version != null) {
            try {
                // Drops the first character, so "V12" gives 12; an empty or non-numeric value is
                // logged and gives -1.
                return Integer.parseInt(version.substring(1));
            } catch (Exception e) {
                LogUtil.e(TAG, "get miui version code error, version : " + version);
            }
        }
        return -1;
    }

    /**
     * 是否MIUI系统
     */
    public static boolean isMIUI() {
        //判断系统属性
        if (getSystemProperty("ro.miui.ui.version.code")) {
            return true;
        }

        if (getSystemProperty("ro.miui.ui.version.name")) {
            return true;
        }

        if (getSystemProperty("ro.miui.internal.storage")) {
            return true;
        }

        // Reached only when none of the three properties reads back non-empty.
        return false;
    }
    /**
     * 获取加载系统属性
     *
     * @param name 属性名称
     * @return 属性是否存在
     */
    private static boolean getSystemProperty(String name) {
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String value = input.readLine();
            // Closing again in finally does nothing more, because a closed BufferedReader ignores
            // a second close; the finally block covers the path where readLine throws.
            input.close();
            return value.length() > 0;
        } catch (IOException e) {
            LogUtil.e(TAG, "Unable to read sysprop " + name, e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "Exception while closing InputStream", e);
                }
            }
        }

        return false;

    }
    /**
     * 获取系统属性
     *
     * @param propName
     * @return 属性值
     */
    public static String getSystemPropertyStr(String propName) {
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String value = input.readLine();
            input.close();
            // Null comes back only when the command prints no line or reading fails with an
            // IOException.
            return value;
        } catch (IOException e) {
            LogUtil.e(TAG, "Unable to read sysprop " + propName, e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "Exception while closing InputStream", e);
                }
            }
        }

        return null;
    }
    /**
     * 是否华为系统
     */
    public static boolean isHuaweiRom() {
        // This is a case-sensitive match on the manufacturer string, unlike isSamsung, which
        // ignores case.
        return Build.MANUFACTURER.contains("HUAWEI");
    }


    /**
     * 是否vivo系统
     */
    public static boolean isvivoRom() {
        return Build.MANUFACTURER.contains("vivo");
    }

    public static double getViVOVersion() {
        try {
            String version = getSystemPropertyStr("ro.vivo.os.version");
            // A missing (null) or non-numeric property throws and gives 0.
            return Double.parseDouble(version);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean is360Rom() {
        return Build.MANUFACTURER.contains("QiKU");
    }

    public static boolean isFlyme() {
        String displayId = getSystemPropertyStr("ro.build.display.id");
        if (TextUtils.isEmpty(displayId)) {
            return false;
        }
        // The lowercased check also catches any other capitalisation, such as "Flyme".
        return displayId.contains("flyme") || displayId.toLowerCase().contains("flyme");
    }

    /** Whether the device is made by Samsung. */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
