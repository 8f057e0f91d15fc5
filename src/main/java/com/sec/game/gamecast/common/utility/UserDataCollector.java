/*
 * Defines string keys for JSON extras and a helper that builds a one-entry JSONObject.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;

import org.json.JSONObject;

public class UserDataCollector {

    public static final String EX_PACKAGENAME = "packagename";
    public static final String EX_VIDEOID     = "videoid";
    public static final String EX_CHARTNAME   = "chartname";
    public static final String EX_RANKING     = "ranking";
    public static final String EX_BOOLEAN     = "boolean";
    public static final String EX_VALUE       = "value";

    public static void sendBroadIntent(Context context, String CurActivity,
                                       String actionCode, JSONObject cutomObject1,
                                       JSONObject cutomObject2, JSONObject cutomObject3)
    {
    }

    /**
     * put returns the same object, so the chain yields the new JSONObject. Any exception is
     * printed and null is returned, so callers must handle null. A null val removes the key, so
     * makeJsonObj(k, null) returns an empty object.
     */
    public static JSONObject makeJsonObj(String key, String val)
    {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject().put(key, val);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

}
