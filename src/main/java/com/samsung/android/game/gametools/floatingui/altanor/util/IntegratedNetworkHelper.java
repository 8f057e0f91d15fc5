/*
 * Watches SIM state, APN-update broadcasts, phone service state and two connectivity requests, one
 * for any internet-capable network and one for VPN networks. Each change becomes an EVENT_ integer
 * code passed to a single NetworkListener, which by default is the KTGameManager that owns this
 * helper. The helper wraps that manager as its Context, so receiver registration and
 * system-service lookups go through the manager's context. initialize registers every source and
 * terminate unregisters them, and both are guarded by isInitialized so that repeated calls do
 * nothing. In between, SIM presence, VPN state and the last mobile network class are cached in
 * fields and compared with new readings to decide which event to send.
 */
package com.samsung.android.game.gametools.floatingui.altanor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import androidx.annotation.NonNull;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;
import com.samsung.android.game.gametools.floatingui.altanor.manager.KTGameManager;

public class IntegratedNetworkHelper extends ContextWrapper {

    private static final String TAG = IntegratedNetworkHelper.class.getSimpleName();

    /**
     * Only service-state changes are listened for; terminate switches the same listener to
     * LISTEN_NONE.
     */
    private final int PHONE_STATE_EVENTS = PhoneStateListener.LISTEN_SERVICE_STATE;

    /**
     * Codes handed to NetworkListener.onEvent; no constant has the value 6, so listeners should
     * compare against the named constants rather than ranges.
     */
    public static final int EVENT_UNKNOWN = -1;
    public static final int EVENT_PHONE_STATE_IN_SERVICE_LTE = 0;
    public static final int EVENT_PHONE_STATE_OUT_OF_SERVICE = 1;
    public static final int EVENT_INTERNET_ON_AVAILABLE_MOBILE_UNDER_4G = 2;
    public static final int EVENT_INTERNET_ON_AVAILABLE_MOBILE_4G = 3;
    public static final int EVENT_INTERNET_ON_AVAILABLE_WIFI = 4;
    public static final int EVENT_PHONE_STATE_IN_SERVICE_LTE_TO_3G = 5;
    public static final int EVENT_SIM_STATE_CHANGE_ABSENT = 7;
    public static final int EVENT_SIM_STATE_CHANGE_LOADED = 8;
    public static final int EVENT_APN_RESET_DONE = 9;
    public static final int EVENT_ON_LOST = 10;
    public static final int EVENT_ON_AVAILABLE_VPN = 11;
    public static final int EVENT_ON_LOST_VPN = 12;

    private KTGameManager mKTGMgr = null;

    private NetworkListener mListener = null;

    private TelephonyManager mTm = null;

    private ConnectivityManager mCm = null;

    /**
     * Holds the mobile network class seen at the last in-service report. It is reset to 0 on
     * initialize, so the first report after that can never count as an LTE-to-3G drop.
     */
    private int mPrevServiceInMobileDataType = 0;

    /**
     * Changes only on SIM_STATE_READY or SIM_STATE_ABSENT; every other SIM state keeps the last
     * value.
     */
    private boolean isSimExist = false;

    private boolean isVPN = false;

    private boolean isInitialized = false;

    /**
     * The managers are fetched here so mTm and mCm are set before initialize; if the system
     * returns null for either, initialize skips that source.
     */
    public IntegratedNetworkHelper(@NonNull KTGameManager kgm) {
        super(kgm);
        mKTGMgr = kgm;
        // The owning manager is the default listener; setListener can replace it, or pass null to
        // drop all events.
        mListener = mKTGMgr;
        getTelephonyManager();
        getConnectivityManager();
    }

    public void initialize() {
        if (isInitialized) {
            return;
        }

        TLog.u(TAG, "initialize+");

        mPrevServiceInMobileDataType = 0;

        // register intent for sim state changes and APN update
        IntentFilter filter = new IntentFilter();
        // The receiver matches these two actions with contains() against the same strings.
        filter.addAction("android.intent.action.SIM_STATE_CHANGED");
        filter.addAction("com.samsung.intent.action.CSC_FORCE_APN_UPDATE_DONE");
        registerReceiver(mNetworkReceiver, filter);

        // register listener for phone service state
        if (mTm != null) {
            // SIM presence is read now so the first SIM_STATE_CHANGED broadcast has a real
            // previous value to compare against.
            checkSimState();
            mTm.listen(mPhoneServiceStateListener, PHONE_STATE_EVENTS);
        }

        // register network callback
        if (mCm != null) {
            // VPN state is read directly so that isVPN() has a value before the VPN callback
            // reports anything.
            checkVPN();

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // mInternetReachableCallback receives onAvailable and onLost for networks that satisfy
            // this internet-capability request.
            mCm.requestNetwork(builder.build(), mInternetReachableCallback);

            NetworkRequest.Builder builder_vpn = new NetworkRequest.Builder();
            builder_vpn.addTransportType(NetworkCapabilities.TRANSPORT_VPN); // VPN only
            // Without removing NOT_VPN, the request would require a non-VPN network while also
            // demanding the VPN transport, and it could never match.
            builder_vpn.removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN); // Would be added by default
            mCm.requestNetwork(builder_vpn.build(), mPVNCallback);
        }

        isInitialized = true;
        TLog.u(TAG, "initialize-");
    }

    public void terminate() {
        if (!isInitialized) {
            return;
        }

        TLog.u(TAG, "terminate+");

        // Unregistering a receiver that is not registered throws, so this call has its own try
        // block and cannot stop the phone listener and network callbacks below from being
        // released.
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (Exception e) {
            // IGNORE
        }

        try {
            if (mTm != null) {
                mTm.listen(mPhoneServiceStateListener, PhoneStateListener.LISTEN_NONE);
            }

            if (mCm != null) {
                mCm.unregisterNetworkCallback(mInternetReachableCallback);
                mCm.unregisterNetworkCallback(mPVNCallback);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        // The flag resets even if an unregister above failed, so a later initialize can register
        // again.
        isInitialized = false;

        TLog.u(TAG, "terminate-");
    }

    public TelephonyManager getTelephonyManager() {
        if (mTm == null) {
            mTm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        }
        return mTm;
    }

    public ConnectivityManager getConnectivityManager() {
        if (mCm == null) {
            mCm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return mCm;
    }

    public void setListener(NetworkListener listener) {
        mListener = listener;
    }

    /**
     * Classification is delegated to NetworkUtil; the internet callback below maps results 1, 2
     * and 3 to Wi-Fi, mobile under 4G and mobile 4G.
     */
    public synchronized int getActiveNetworkType() {
        int ret = NetworkUtil.getActiveNetworkType(mCm, mTm);
        TLog.u(TAG, "getActiveNetworkType : " + NetworkUtil.getActiveNetworkString(ret));
        return ret;
    }

    public boolean isConnected() {
        return NetworkUtil.isConnected(mCm);
    }

    public synchronized boolean isVPN() {
        return isVPN;
    }

    private synchronized void setSimExist(boolean bool) {
        TLog.u(TAG, "simExist : " + bool);
        isSimExist = bool;
    }

    private synchronized void setVPN(boolean onOff) {
        TLog.u(TAG, "VPN : " + onOff);
        isVPN = onOff;
    }

    /**
     * SIM states other than READY and ABSENT, such as a PIN being required, leave isSimExist
     * unchanged.
     */
    private void checkSimState() {
        int state = mTm.getSimState();
        if (state == TelephonyManager.SIM_STATE_READY) {
            setSimExist(true);
        } else if (state == TelephonyManager.SIM_STATE_ABSENT) {
            setSimExist(false);
        }
    }

    private void checkVPN() {
        setVPN(NetworkUtil.isVpnEnabled(mCm));
    }

    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            TLog.u(TAG, "onReceive : " + action);
            if (action.contains("com.samsung.intent.action.CSC_FORCE_APN_UPDATE_DONE")) {
                onEvent(EVENT_APN_RESET_DONE);
            } else if (action.contains("android.intent.action.SIM_STATE_CHANGED")) {
                // Example: the SIM is removed while isSimExist was true, checkSimState sets it to
                // false, and EVENT_SIM_STATE_CHANGE_ABSENT is sent. A SIM becoming READY sets the
                // flag to true but sends no event.
                boolean prevStatus = isSimExist;
                checkSimState();

                if (prevStatus != isSimExist) {
                    // If sim exist status has become false, notify listener
                    if (!isSimExist) {
                        onEvent(EVENT_SIM_STATE_CHANGE_ABSENT);
                    }
                }

                // Separately from the presence check, a broadcast whose "ss" extra is "LOADED"
                // sends EVENT_SIM_STATE_CHANGE_LOADED.
                String stateExtra = intent.getExtras().getString("ss");
                if ("LOADED".equals(stateExtra)) {
                    onEvent(EVENT_SIM_STATE_CHANGE_LOADED);
                }
            }
        }
    };

    private PhoneStateListener mPhoneServiceStateListener = new PhoneStateListener() {
        @Override
        public void onServiceStateChanged(ServiceState state) {
            TLog.o(TAG, "onServiceStateChanged : " + getActiveNetworkType());
            switch (state.getState()) {
                case ServiceState.STATE_IN_SERVICE:
                    // Example: the previous class is 4 and the current one is 3, so LTE_TO_3G is
                    // sent. A current class of 4 sends IN_SERVICE_LTE on every in-service report,
                    // repeats included. Any other combination sends nothing. The current class is
                    // stored afterwards for the next comparison.
                    int currentMobileDataType = NetworkUtil.getMobileNetworkClass(mTm);

                    TLog.u(TAG, "prevServiceInMobileDataType : " + mPrevServiceInMobileDataType);
                    TLog.u(TAG, "currentMobileNetworkClass : " + currentMobileDataType);
                    // mobile network class : 4 = 4G, 3 = 3G
                    if (mPrevServiceInMobileDataType == 4 &&
                            currentMobileDataType == 3) {
                        TLog.o(TAG, "onServiceStateChanged : IN LTE to 3G");
                        onEvent(EVENT_PHONE_STATE_IN_SERVICE_LTE_TO_3G);
                    } else if (currentMobileDataType == 4) {
                        TLog.o(TAG, "onServiceStateChanged : IN LTE");
                        onEvent(EVENT_PHONE_STATE_IN_SERVICE_LTE);
                    }

                    mPrevServiceInMobileDataType = currentMobileDataType;
                    break;
                // OUT_OF_SERVICE sends its event and then falls into default; other states, such
                // as emergency-only or power-off, send nothing.
                case ServiceState.STATE_OUT_OF_SERVICE:
                    TLog.o(TAG, "onServiceStateChanged : OUT");
                    onEvent(EVENT_PHONE_STATE_OUT_OF_SERVICE);
                default:
                    break;
            }
        }
    };

    /**
     * Fires for networks that match the VPN-only request. The cached flag is updated before
     * notifying, so a listener that calls isVPN() sees the new value.
     */
    private ConnectivityManager.NetworkCallback mPVNCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            TLog.o(TAG, "VPN onAvailable");
            setVPN(true);
            onEvent(EVENT_ON_AVAILABLE_VPN);
        }
        @Override
        public void onLost(Network network) {
            TLog.o(TAG, "VPN onLost");
            setVPN(false);
            onEvent(EVENT_ON_LOST_VPN);
        }
    };

    /**
     * When an internet-capable network appears, the active network type is re-read instead of
     * being taken from the Network argument, and types other than 1, 2 or 3 send no event. onLost
     * sends EVENT_ON_LOST whichever network went away.
     */
    private ConnectivityManager.NetworkCallback mInternetReachableCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            TLog.o(TAG, "onAvailable");
            int networkType = getActiveNetworkType();
            // active network type : 1 = wifi, 2 = mobile under 4G, 3 = mobile 4G
            switch (networkType) {
                case 1:
                    onEvent(EVENT_INTERNET_ON_AVAILABLE_WIFI);
                    break;

                case 2:
                    onEvent(EVENT_INTERNET_ON_AVAILABLE_MOBILE_UNDER_4G);
                    break;

                case 3:
                    onEvent(EVENT_INTERNET_ON_AVAILABLE_MOBILE_4G);
                    break;
            }
        }

        @Override
        public void onLost(Network network) {
            TLog.o(TAG, "onLost");
            onEvent(EVENT_ON_LOST);
        }
    };

    /**
     * Every event passes through here; with a null listener it is dropped.
     */
    private void onEvent(int event) {
        if (mListener != null) {
            mListener.onEvent(event);
        }
    }

    /**
     * Receives one of the EVENT_ constants on whichever thread delivered the underlying broadcast,
     * phone-state or network callback.
     */
    public interface NetworkListener {
        void onEvent(int event);
    }
}
