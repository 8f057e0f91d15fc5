/*
 * Binds once to the service behind IGosService and sends it JSON commands, mainly to read and set
 * a package's wide-screen ratio mode and to fetch its global data. The proxy and the bound and
 * binding flags are static, so every caller shares one connection. connectGOS starts the bind and
 * runs the given Runnable once the service is connected, or at once if it already is. Only work
 * passed through that Runnable waits for the connection; getPackageRatioMode, setToolsInfo and
 * getGlobalDataFromGos call the service directly and get null while it is not bound. Results of
 * set requests come back as AltaNor events, not as return values.
 */
package com.samsung.android.game.gametools.floatingui.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.ContextThemeWrapper;

import com.samsung.android.game.gos.IGosService;
import com.google.gson.Gson;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.GosGlobalData;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that binds to IGosService and sends JSON commands through requestWithJson.
 */
public class GosQueryUtil {

    private static final String TAG = "GosQueryUtil";

    /**
     * Gson turns this into a JSON object whose key is the field name, the same key as
     * PACKAGE_NAME.
     */
    static class GosRequestParamData {
        private String package_name;

        public GosRequestParamData(String packageName) {
            package_name = packageName;
        }
    }

    private static GosQueryUtil instance = null;
    private static IGosService gos = null;
    /**
     * isBound reports a live connection to getBindStatus; isTrying marks a bind in flight.
     */
    private static boolean isBound = false;
    private static boolean isTrying = false;

    private Context mContext = null;

    GosQueryUtil(Context context) {
        // The singleton holds the themed application context, never the caller's context.
        mContext = new ContextThemeWrapper(context.getApplicationContext(), R.style.AppTheme);
    }

    public static GosQueryUtil getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null)
            instance = new GosQueryUtil(context);
        return instance;
    }


    public boolean connectGOS(final Runnable withEndAction) {
        boolean ret = false;

        // While a bind is pending, further calls return false and their Runnable is dropped, never
        // run.
        if(isTrying) {
            TLog.e(TAG, "try connect...");
            return ret;
        }

        try {
            if (gos == null) {
                TLog.u(TAG, "gos == null");

                isTrying = true;
                ServiceConnection gosConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        TLog.u(TAG, "onServiceConnected");
                        gos = IGosService.Stub.asInterface(service);
                        isTrying = false;
                        isBound = true;
                        // ServiceConnection callbacks arrive on the main thread, so the Runnable
                        // and its binder calls run there.
                        if (withEndAction != null)
                            withEndAction.run();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // With the proxy cleared, the next connectGOS starts a new bind.
                        gos = null;
                        isTrying = false;
                        isBound = false;
                        TLog.e(TAG, "onServiceDisconnected");
                    }
                };

                Intent intent = new Intent(IGosService.class.getName());
                intent.setPackage("com.dorlerio.gameservice");
                ret = mContext.bindService(intent, gosConnection, Context.BIND_AUTO_CREATE);
                // If bindService returns false, the flag is cleared so a later call can try again.
                // On success it stays set until a connection callback clears it.
                isTrying = ret;
            } else {
                TLog.u(TAG, "gos != null");
                // When already connected, the Runnable runs synchronously on the calling thread
                // before this returns true.
                isBound = true;
                if (withEndAction != null)
                    withEndAction.run();
                ret = true;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);

            isBound = false;
            isTrying = false;
        }
        return ret;
    }

    public static final String WIDE_SCREEN_USER_SET_TIME = "wide_screen_user_set_time";
    public static final String WIDE_SCREEN_ENABLED = "wide_screen_enabled";
    public static final String WIDE_SCREEN_REAL = "wide_screen_real";
    public static final String WIDE_SCREEN_DEFINED = "wide_screen_defined";
    public static final String WIDE_SCREEN_RECOMMENDED = "wide_screen_recommended";

    public static final String WIDE_SCREEN_SET_BY = "wide_screen_set_by";
    public static final String WIDE_SCREEN_RECOMMENDED_TIME = "wide_screen_recommended_time";
    public static final String WIDE_SCREEN_DEFINED_TIME = "wide_screen_defined_time";

    public static final String KEY_WIDE_SCREEN_SET_RESULT_SUCCESSFUL = "successful";

    public static final String PACKAGE_NAME = "package_name";
    public static final String GET_PKG_RATIO = "get_pkg_ratio";
    public static final String SET_PKG_RATIO = "set_pkg_ratio";

    /**
     * The return value only tells whether the connection was available or a bind began. Whether
     * SET_PKG_RATIO succeeded arrives as an event, and a null or any other flag does nothing once
     * connected.
     */
    public boolean request(String requestFlag, String packageName, int mode) {
        return connectGOS(new Runnable() {
            @Override
            public void run() {
                if (requestFlag != null) {
                    switch (requestFlag) {
                        case  SET_PKG_RATIO : {
                            // GOS callback success or fail
                            if (setPackageRatioMode(packageName, mode)) {
                                AltaNor.getAltaNorEventMgr().publish(AltaNorEvent.EVENT_PUBLISH_SET_PACKAGE_RATIO_TRUE);
                            } else {
                                AltaNor.getAltaNorEventMgr().publish(AltaNorEvent.EVENT_PUBLISH_SET_PACKAGE_RATIO_FALSE);
                            }
                        } break;
                    }
                }
            }
        });
    }

    public boolean connectGOS() {
        TLog.u(TAG, "connectGOS");
        return connectGOS(new Runnable() {
            @Override
            public void run() {
                // 6020: GOS bound
                AltaNor.getAltaNorEventMgr().publish(6020);
            }
        });
    }

    public boolean request(String requestFlag, String packageName, boolean fullscreen) {
        // true maps to mode 1, false to mode 0.
        return request(requestFlag, packageName, fullscreen ? 1 : 0);
    }

    public boolean getBindStatus() {
        return isBound;
    }

    public void setToolsInfo(AltaNor.AppInfo valAppInfo) {
        // Needs an existing connection; otherwise the mode string is null and only a log line
        // results.
        String mode = getPackageRatioMode(valAppInfo.packageName);
        if (mode != null) {
            JSONObject jObject = null;
            try {
                 jObject = new JSONObject(mode);
                if(jObject == null)
                    return ;
            } catch (JSONException e) {
                TLog.e(TAG, "setToolsInfo : JSONObject creation failed");
                return ;
            }

            try {
                // Both fields sit in one try, so a missing set-by key also skips the recommended
                // value.
                int wideScreenSetBy = jObject.getInt(WIDE_SCREEN_SET_BY);
                valAppInfo.setWideScreenSetBy(wideScreenSetBy);

                int wideScreenRecommended = jObject.getInt(WIDE_SCREEN_RECOMMENDED);
                valAppInfo.setWideScreenRecommended(wideScreenRecommended);
            } catch (JSONException e) {
                TLog.e(TAG, e);
            }

            try {
                // The real mode is preferred and the enabled value is the fallback; for example
                // {"wide_screen_enabled":1} with no real key sets mode 1.
                int wideScreenReal = jObject.getInt(WIDE_SCREEN_REAL);
                TLog.u(TAG, "setToolsInfo : WIDE_SCREEN_REAL exist.");
                valAppInfo.setWideScreenMode(wideScreenReal);
            } catch (JSONException e) {
                TLog.e(TAG, "setToolsInfo : WIDE_SCREEN_REAL not exist. get WIDE_SCREEN_ENABLED instead.");
                try {
                    int wideScreenSet = jObject.getInt(WIDE_SCREEN_ENABLED);
                    valAppInfo.setWideScreenMode(wideScreenSet);
                } catch (JSONException ee) {
                    TLog.e(TAG, ee);
                }
            }
        } else {
            TLog.e(TAG, "sResult null");
        }
    }

    public String getPackageRatioMode(String pkgName) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put(PACKAGE_NAME, pkgName);
        } catch (JSONException e) {
            TLog.e(TAG, e);
        }
        // Sends {"package_name": pkgName} and returns the service's raw JSON reply, or null when
        // unbound or the call fails.
        return requestWithJson(GET_PKG_RATIO, jObject.toString(), pkgName);
    }

    private boolean setPackageRatioMode(String pkgName, int mode) {
        JSONObject jObject = new JSONObject();
        boolean result = false;
        try {
            jObject.put(WIDE_SCREEN_ENABLED, mode);
            jObject.put(PACKAGE_NAME, pkgName);
            // The result is true only when the reply holds "successful": true; a null reply,
            // unparsable text or a missing key leaves it false.
            String sResult = requestWithJson(SET_PKG_RATIO, jObject.toString(), pkgName);
            if (sResult != null) {
                JSONObject jObjectResult = new JSONObject(sResult);
                result = jObjectResult.getBoolean(KEY_WIDE_SCREEN_SET_RESULT_SUCCESSFUL);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return result;
    }

    public GosGlobalData getGlobalDataFromGos(String packageName) {
        GosGlobalData data = null;

        try {
            Gson gson = new Gson();

            String ration = requestWithJson("get_global_data",
                    gson.toJson(new GosRequestParamData(packageName)), packageName);

            // Gson returns null for a null reply, and any parse error is logged, so callers get
            // null in both cases.
            data = gson.fromJson(ration, GosGlobalData.class);
        } catch(Exception e) {
            TLog.e(TAG, e.getMessage());
        }
        return data;
    }

    /**
     * Every service call goes through here as a blocking binder call; it returns null when the
     * proxy is null or a RemoteException occurs.
     */
    private String requestWithJson(String command, String jsonString, String packageName) {
        String ret = null;
        if (gos != null) {
            try {
                ret = gos.requestWithJson(command, jsonString);
                TLog.u(TAG, "requestWithJson pkgName :" + packageName + " , command :" + command + ",  jsonString :" + jsonString + ", result:" + ret);
            } catch (RemoteException e) {
                TLog.e(TAG, "RemoteException occurred :" + e.toString());
            }
        } else {
            TLog.e(TAG, "mGameService NULL when requestWithJson");
        }
        return ret;
    }

    /**
     * Sets mode 1 for each listed package once bound; if a bind is already pending, the Runnable
     * is dropped and nothing changes.
     */
    public void revert_DREAM_LDU_GameSetting() {
        final String[] gamelist = {
                "com.lego.city.my_city2",
                "com.outfit7.talkingtomgoldrun",
                "com.zeptolab.ctr2.f2p.google",
                "com.gameloft.android.ANMP.GloftA8HM",
                "com.ea.game.simcitymobile_row",
                "air.com.sgn.cookiejam.gp"
        };

        connectGOS(new Runnable() {
            @Override
            public void run() {
                for(String packageName : gamelist) {
                    boolean result = setPackageRatioMode(packageName, 1);
                    TLog.u(TAG, packageName +  " : revert ratio to 18.5:9 : result - " + result);
                }
            }
        });
    }

    public void revert_GREAT_LDU_GameSetting() {
        // Same as the method above, for a single package.
        final String[] gamelist = { "com.outfit7.talkingtomgoldrun" };

        connectGOS(new Runnable() {
            @Override
            public void run() {
                for(String packageName : gamelist) {
                    boolean result = setPackageRatioMode(packageName, 1);
                    TLog.u(TAG, packageName +  " : revert ratio to 18.5:9 : result - " + result);
                }
            }
        });
    }
}
