/*
 * Stops the device from moving off mobile data by switching Wi-Fi off while a network lock is
 * requested, then back on when it is released. Wi-Fi is re-enabled only if this manager turned it
 * off, which mNeedRevert records. Both directions need the permission checked by
 * FloatingPermissionUtil, and they return true only when Wi-Fi state was changed.
 */
package com.samsung.android.game.gametools.floatingui.altanor.manager;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;
import com.samsung.android.game.gametools.floatingui.util.FloatingPermissionUtil;

public class NetworkLockManager {
    public static final String TAG = NetworkLockManager.class.getSimpleName();

    private static NetworkLockManager instance = null;

    private Context mContext = null;
    /**
     * True after this class turned Wi-Fi off. Only turnOnWifiIfNeedToRevert clears it, and only
     * when it re-enables Wi-Fi, so Wi-Fi turned on by other means leaves it set.
     */
    private boolean mNeedRevert = false;

    private NetworkLockManager(Context context) {
        mContext = context;
    }

    public static synchronized NetworkLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkLockManager(context);
        }
        return instance;
    }

    /**
     * true for needLock tries to turn Wi-Fi off, and false tries to revert it. Without permission
     * neither runs and the result is false.
     */
    public boolean requestPreventNetworkSwitch(boolean needLock) {
        boolean allowedByNetworkLockManager = false;
        if ( FloatingPermissionUtil.checkPermissionForNetworkLockManager(mContext) ) {
            if (needLock) {
                allowedByNetworkLockManager = turnOffWifiIfUsingMobileData();
            } else {
                allowedByNetworkLockManager = turnOnWifiIfNeedToRevert();
            }

            TLog.u(TAG, "requestPreventNetworkSwitch:" + needLock + ", succeed:" + allowedByNetworkLockManager);
        } else {
            TLog.u(TAG, "requestPreventNetworkSwitch:permission denied.");
        }
        return allowedByNetworkLockManager;
    }

    private boolean isUsingMobileData() {
        boolean isUsingMobileData = false;
        // connectivity status 2 means mobile data
        if (NetworkUtil.getConnectivityStatus(mContext) == 2 ) {
            isUsingMobileData = true;
        }
        TLog.u(TAG, "isUsingMobileData :" + isUsingMobileData);
        return isUsingMobileData;
    }

    private boolean turnOnWifiIfNeedToRevert() {
        WifiManager wifi_manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // Skipped when Wi-Fi is already on or nothing needs reverting. The boolean from
        // setWifiEnabled is not checked, so true here means only that the call did not throw.
        if ( mNeedRevert && wifi_manager.isWifiEnabled() == false) {
            try {
                wifi_manager.setWifiEnabled(true);
                mNeedRevert = false;
                return true;
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
        return false;
    }

    private boolean turnOffWifiIfUsingMobileData() {
        WifiManager wifi_manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // Example: on mobile data with Wi-Fi enabled, Wi-Fi is switched off and true returned. On
        // Wi-Fi, or on mobile data with Wi-Fi already off, nothing changes and false is returned.
        boolean needLockNetwork = (isUsingMobileData() && wifi_manager.isWifiEnabled());
        if (needLockNetwork) {
            try {
                wifi_manager.setWifiEnabled(false);
                mNeedRevert = true;
                return true;
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
        return false;
    }
}
