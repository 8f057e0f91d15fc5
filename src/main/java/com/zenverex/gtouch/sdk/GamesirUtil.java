/*
 * Static helpers under the shared log tag "gameSir": matching supported gamepad names, logging a
 * missing permission the SDK checks for, and logging a short call stack.
 */
package com.zenverex.gtouch.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenverex.gwlibrary.log.LogUtil;

public class GamesirUtil {
    public static String LOG_TAG = "gameSir";

    public static boolean checkGTouchDeviceName(String name) {
        // A null name is not a supported device.
        if (name == null) {
            return false;
        }

        // Most names must match whole, ignoring case; the X4 Ryan and X4 Lila names match as
        // case-insensitive substrings, so "GameSir-X4 Lila 2" is accepted.
        boolean res = name.equalsIgnoreCase("shadow blade gamepad") ||
                name.equalsIgnoreCase("Redmagic USB DFU") ||
                name.equalsIgnoreCase("X2 PRO PD DFU") ||
                name.equalsIgnoreCase("Redmagic PD DFU") ||
                name.equalsIgnoreCase("GameSir-G8") || name.equalsIgnoreCase("G8 USB DFU")
                || name.equalsIgnoreCase("GameSir-X4A for Xbox")
                || name.equalsIgnoreCase("GameSir-X4A_M_OTA") ||
                name.equalsIgnoreCase("Nubia Gamepad") ||
                name.equalsIgnoreCase("Nubia USB DFU") ||
                name.equalsIgnoreCase("GameSir-G8+") ||
                name.equalsIgnoreCase("GameSir-G8+_G") ||
                name.toLowerCase().contains("GameSir-X4 Ryan".toLowerCase())||
                name.toLowerCase().contains("GameSir-X4 Lila".toLowerCase());
        return res;
    }

    /**
     * Checks five permissions in order, logs an error for the first one missing and stops there;
     * it returns nothing and throws nothing, so a missing permission shows up only in the log.
     */
    public static void checkIntegrationSDK(Context context) {
        if (!hasPermission(context, "android.permission.BLUETOOTH")) {
            LogUtil.e(LOG_TAG, "has not get android.permission.BLUETOOTH");
            return;
        }
        if (!hasPermission(context, "android.permission.BLUETOOTH_ADMIN")) {
            LogUtil.e(LOG_TAG, "has not get android.permission.BLUETOOTH_ADMIN");
            return;
        }
        if (!hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            LogUtil.e(LOG_TAG, "has not get android.permission.ACCESS_COARSE_LOCATION");
            return;
        }
        if (!hasPermission(context, "android.permission.SYSTEM_ALERT_WINDOW")) {
            LogUtil.e(LOG_TAG, "has not get android.permission.SYSTEM_ALERT_WINDOW");
            return;
        }
        if (!hasPermission(context, "android.permission.INTERNET")) {
            LogUtil.e(LOG_TAG, "has not get android.permission.INTERNET");
            return;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission grants if either the calling process or this app holds the
        // permission.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void printCallStack(){
        // Frame 0 is this method, so the loop starts at 1; count caps the frames at index 4,
        // giving at most four callers, and a stack of only 3 frames logs frames 1 and 2.
        StackTraceElement[] list = new Throwable().getStackTrace();
        if(list==null){
            return;
        }
        String stack = "callstack:\n";
        int count = 5;
        if(count>list.length){
            count = list.length;
        }
        for(int i=1;i<count;i++){
            stack+=list[i].getClassName()+"/"+list[i].getFileName()+"/"+list[i].getMethodName()+"\n";
        }
        LogUtil.d(LOG_TAG, stack);
    }
}
