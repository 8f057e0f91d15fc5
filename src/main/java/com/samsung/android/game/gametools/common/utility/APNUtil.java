/*
 * Keeps one APN entry, named by KT_CARRIER, in the system Telephony.Carriers provider. checkAPN
 * looks the entry up by name and returns its _ID or -1. deleteFocAPNIfExist deletes the row with
 * that id. insertFocAPN always deletes first and then inserts a fresh row, so a call replaces the
 * first matching entry instead of adding another. The inserted row combines the fixed carrier
 * fields below with the APN name, user, password and auth type from an ApnInfo.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.KTGameOnData;

/**
 * Inserts and deletes the KT FOC APN.
 */
public class APNUtil {
    private static final String TAG = APNUtil.class.getSimpleName();
    /**
     * Written unchanged into every inserted row; only the APN name, user, password and auth type
     * vary per call.
     */
    private static final String KT_CARRIER      = "KT FOC";
    private static final String KT_MCC          = "450";
    private static final String KT_MNC          = "08";
    private static final String KT_NUMERIC      = "45008";
    private static final String KT_PROTOCOL     = "IPV4V6";
    private static final String KT_ROAMING_PROTOCOL = "IP";
    private static final String KT_TYPE         = "foc";
    private static final String KT_BEARER       = "0";
    private static final String KT_BEARER_BITMASK = "8192";

    /**
     * Values stored in the AUTH_TYPE column as strings; convertAuthStrToIntegerStr picks one from
     * an auth name.
     */
    public static final String SETUP_DATA_AUTH_NONE    = "0";
    public static final String SETUP_DATA_AUTH_PAP     = "1";
    public static final String SETUP_DATA_AUTH_CHAP    = "2";
    public static final String SETUP_DATA_AUTH_PAP_CHAP= "3";

    /**
     * Returns the _ID of the first row whose NAME equals carrierName, or -1 when the cursor is
     * null, empty, or its first row does not match. Only the first row is read, so further rows
     * with the same name are ignored.
     */
    static private int checkAPN(Context context, String carrierName){
        Cursor c = context.getContentResolver().query(
                Telephony.Carriers.CONTENT_URI,
                new String[] { Telephony.Carriers._ID, Telephony.Carriers.NAME},
                Telephony.Carriers.NAME + "=?",
                new String[] {carrierName},
                null);
        if(c == null)
        {
            return -1;
        }
        int record_cnt = c.getCount();
        // Each path that got a cursor closes it before returning.
        if(record_cnt == 0)
        {
            c.close();
            return -1;
        }
        else
        {
            if(c.moveToFirst())
            {
                // Checks the name again on the first row, in Java's case-sensitive comparison,
                // even though the query already filtered by it.
                if(c.getString(c.getColumnIndex(Telephony.Carriers.NAME)).equals(carrierName))
                {
                    int index = c.getInt(c.getColumnIndex(Telephony.Carriers._ID));
                    c.close();
                    return index;
                }
            }
            c.close();
            return -1;
        }
    }

    /**
     * Delete KT FOC APN if it exist.
     * @param context will be used for content resolver.
     */
    static public void deleteFocAPNIfExist(@NonNull final Context context) {
        deleteFocAPNIfExist(context, context.getContentResolver());
    }

    /**
     * Delete KT FOC APN if it exist.
     * @param context will be used for content resolver.
     * @param contentResolver will be used as needed.
     */
    static public void deleteFocAPNIfExist(@NonNull final Context context,
                                           @NonNull final ContentResolver contentResolver) {
        int checkedID;
        checkedID = checkAPN(context, KT_CARRIER);
        // -1 means no entry was found; any id of 0 or more is deleted by its _ID, which removes
        // only that row.
        if(checkedID >= 0)
        {
            contentResolver.delete(Telephony.Carriers.CONTENT_URI,
                    Telephony.Carriers._ID + "=?",
                    new String[] {""+checkedID});
            TLog.o(TAG, "KT FOC Check: " + checkedID + " <- Delete KT FOC");
        }
    }

    static public void insertFocAPN(Context context, KTGameOnData.ApnInfo apnInfo) {
        ContentResolver contentResolver = context.getContentResolver();
        // Runs before the null check, so calling with a null apnInfo only removes the existing
        // entry and inserts nothing.
        deleteFocAPNIfExist(context, contentResolver);
        if(apnInfo != null)
        {
            ContentValues apnSetting = new ContentValues();
            apnSetting.put(Telephony.Carriers.NAME,   KT_CARRIER);
            apnSetting.put(Telephony.Carriers.MCC,    KT_MCC);
            apnSetting.put(Telephony.Carriers.MNC,    KT_MNC);
            apnSetting.put(Telephony.Carriers.NUMERIC,KT_NUMERIC);
            apnSetting.put(Telephony.Carriers.PROTOCOL, KT_PROTOCOL);
            apnSetting.put(Telephony.Carriers.ROAMING_PROTOCOL, KT_ROAMING_PROTOCOL);
            apnSetting.put(Telephony.Carriers.TYPE,   KT_TYPE);
            apnSetting.put(Telephony.Carriers.BEARER, KT_BEARER);
            apnSetting.put(Telephony.Carriers.BEARER_BITMASK, KT_BEARER_BITMASK);
            apnSetting.put(Telephony.Carriers.APN,    apnInfo.getApnName());
            apnSetting.put(Telephony.Carriers.USER,   apnInfo.getLtePcoId());
            apnSetting.put(Telephony.Carriers.PASSWORD, apnInfo.getLtePcoPassword());
            // getLtePcoAuthType must not return null, because a switch on a null String throws
            // NullPointerException.
            apnSetting.put(Telephony.Carriers.AUTH_TYPE,
                    convertAuthStrToIntegerStr(apnInfo.getLtePcoAuthType()));
            contentResolver.insert(Telephony.Carriers.CONTENT_URI,
                    apnSetting);
        } else {
            TLog.o(TAG, "ApnInfo is NULL!");
        }
    }

    /**
     * Matches exact, case-sensitive names: "PAP_CHAP" gives "3", while "NONE", "pap" or any
     * unknown name falls through to "0".
     */
    private static String convertAuthStrToIntegerStr(@NonNull final String authStr) {
        String authInt;
        switch (authStr) {
            case "PAP":
                authInt = SETUP_DATA_AUTH_PAP;
                break;
            case "CHAP":
                authInt = SETUP_DATA_AUTH_CHAP;
                break;
            case "PAP_CHAP":
                authInt = SETUP_DATA_AUTH_PAP_CHAP;
                break;
            case "NONE":
            default:
                authInt = SETUP_DATA_AUTH_NONE;
                break;
        }
        return authInt;
    }
}
