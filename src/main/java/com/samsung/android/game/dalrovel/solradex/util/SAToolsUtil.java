/*
 * Routes event IDs to log calls tagged with a screen ID. sendEventToSA(eventID, detail, value)
 * maps each known event ID to a screen ID and first calls the one-argument overload, which sends
 * the screen through CommonUtil.sendSALog only when it differs from the previous one. It then
 * sends the event under that screen with no payload, the detail string, the numeric value, or
 * both. The last screen is held in the static mPrevScreen, shared by all callers, so the order of
 * calls decides which screen logs go out.
 */
package com.samsung.android.game.dalrovel.solradex.util;

import android.util.Log;

import com.sec.game.gamecast.common.utility.CommonUtil;

public class SAToolsUtil {
    static final String TAG = "Floating SA";
    /**
     * Starts as "0", so the first screen ID that differs from it is always sent. It is overwritten
     * on every call to the one-argument overload.
     */
    public static String mPrevScreen = "0";

    /**
     * Each case decides which payload is forwarded and the rest is ignored: "4012" passes only
     * value, "4015" passes only detail, and "4011" passes neither.
     */
    public static void sendEventToSA(String eventID, String detail, long value) {
        try {
            String screenID;

            // The screen is logged (when it changed) before the event itself; unknown IDs are ignored.
            switch (eventID) {
                case "0006": screenID = "003"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "0006"); break;
                case "4001": screenID = "400"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4001", value); break;

                case "4011": screenID = "401"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4011"); break;
                case "4012": screenID = "401"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4012", value); break;
                case "4013": screenID = "401"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4013", value); break;
                case "4014": screenID = "401"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4014", value); break;
                case "4015": screenID = "401"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4015", detail); break;
                case "4016": screenID = "401"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4016", detail); break;
                case "4017": screenID = "401"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4017", detail); break;
                case "4018": screenID = "401"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4018", value); break;
                case "4019": screenID = "401"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4019", detail); break;
                case "4043": screenID = "401"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4043"); break;

                case "4021": screenID = "402"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4021", value); break;
                case "4022": screenID = "402"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4022", value); break;
                case "4023": screenID = "402"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4023"); break;
                case "4024": screenID = "402"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4024"); break;
                case "4025": screenID = "402"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4025", detail); break;
                case "4026": screenID = "402"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4026"); break;

                case "4031": screenID = "403"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4031"); break;

                // The only case that forwards both detail and value.
                case "4041": screenID = "404"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4041", detail, value); break;
                case "4042": screenID = "404"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4042", detail); break;

                case "4010": screenID = "405"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4010"); break;
                case "4032": screenID = "405"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4032"); break;
                case "4044": screenID = "405"; sendEventToSA(screenID); CommonUtil.sendSALog(screenID, "4044"); break;

                default: break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the screen only when it changes. Calls with "401", "401", "402", "401" send "401",
     * "402", "401". mPrevScreen is updated even when nothing is sent.
     */
    public static void sendEventToSA(String strScreenID) {
        if(!mPrevScreen.equals(strScreenID)) {
            CommonUtil.sendSALog(strScreenID);
        }
        mPrevScreen = strScreenID;
    }

    static void log(String log) {
        Log.i(TAG, log);
    }
}
