/*
 * Sets and reads carrier-network Wi-Fi flags through WifiManager extension methods. Each method
 * chooses its path with Sep.has("10"): when that is true it calls the sem.WifiManagerSem helpers,
 * otherwise it looks up a method on the WifiManager by name through reflection. Failures on either
 * path are logged and swallowed, so callers get no error signal beyond a false result from
 * isVendorApSaved.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.lang.reflect.Method;

public class WifiUtil {
    private static final String TAG = WifiUtil.class.getSimpleName();

    /**
     * The argument is inverted before it reaches WifiManager: pEnabled true turns the underlying
     * auto-connection flag off, and false turns it on.
     */
    public static void setAutoConnectionBlock(Context pContext, boolean pEnabled) {
        WifiManager lWm = (WifiManager) pContext.getSystemService(Context.WIFI_SERVICE);

        if (Sep.has("10")) {
            try {
                if (lWm != null) {
                    sem.WifiManagerSem.semSetCarrierNetworkAutoConnectionEnabled(lWm, !pEnabled);
                }
            } catch (Exception|Error e) {
                TLog.e(TAG, e);
            }
        } else {
            try {
                // A null manager throws NullPointerException here, which the catch below logs
                // along with reflection failures.
                Class<?> wmClass = lWm.getClass();
                Method enableAutoConnectCarrierAp = wmClass.getMethod("semSetAutoConnectCarrierApEnabled", boolean.class);
                enableAutoConnectCarrierAp.invoke(lWm, !pEnabled);
            } catch (Exception e) {
                TLog.e(TAG, "semSetAutoConnectCarrierApEnabled reflection failed");
            }
        }

        // Logged whether or not the call above succeeded.
        TLog.u(TAG, "setAutoConnectionBlock : " + pEnabled);
    }

    /**
     * Returns false when the manager is null, when either lookup throws, or when the reflected
     * method returns null; only a successful call's own answer can yield true.
     */
    public static boolean isVendorApSaved(Context pContext) {
        WifiManager lWifi = (WifiManager) pContext.getSystemService(Context.WIFI_SERVICE);
        if (lWifi != null) {
            if (Sep.has("10")) {
                try {
                    boolean lIsVendorSaved = sem.WifiManagerSem.semIsCarrierNetworkSaved(lWifi);
                    TLog.u(TAG, "isVendorApSaved : " + lIsVendorSaved);
                    return lIsVendorSaved;
                } catch (Exception|Error e) {
                    TLog.e(TAG, e);
                }
            } else {
                try {
                    Class<?> lWifiManagerClass = lWifi.getClass();
                    Method lIsVendorApSaved = lWifiManagerClass.getMethod("semIsVendorApSaved");
                    Object lResult = lIsVendorApSaved.invoke(lWifi);
                    if (lResult != null) {
                        TLog.u(TAG, "isVendorApSaved : " + (boolean) lResult);
                        // Casting an Object to boolean unboxes it as a Boolean; a result of
                        // another type throws ClassCastException, which the catch below logs.
                        return (boolean) lResult;
                    }
                } catch (Exception e) {
                    TLog.e(e);
                }
            }
        } else {
            TLog.e(TAG, "isVendorApSaved failed wifiManager null");
        }
        return false;
    }
}
