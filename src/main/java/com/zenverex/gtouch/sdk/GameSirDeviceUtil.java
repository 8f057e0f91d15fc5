/*
 * deviceNameToType returns its input unchanged, so two types match only when the first is
 * non-empty and both names are equal.
 */
package com.zenverex.gtouch.sdk;

import android.text.TextUtils;

public class GameSirDeviceUtil {
    public static String deviceNameToType(String name){
        return name;
    }

    public static boolean isDeviceTypeSame(String type1, String type2){
        type1 = deviceNameToType(type1);
        if(TextUtils.isEmpty(type1)){
            return false;
        }
        return type1.equals(deviceNameToType(type2));
    }
}
