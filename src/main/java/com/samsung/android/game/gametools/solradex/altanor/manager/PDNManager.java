/*
 * Manages a cellular network request and a mode in IUrspManager, selected by FOC_MODE, that holds
 * a net id, an on/off state and a list of UIDs. It switches that mode on or off as the requested
 * network and the device's active network change. Public entry points and ConnectivityManager
 * callbacks queue Runnable tasks on mExecutor, and those tasks read and write the shared fields
 * mPDNStatus, mNetwork, mUIDMap, mFocRefreshedApps and isNetworkRequestCompleted. A request made
 * by requestNetwork stays in place until releaseNetworkRequest runs. Each change is reported to
 * KTGameManager through onPDNStatusChanged with one of the ON_* codes or UNKNOWN. When the request
 * is made or the UID list changes, affected running apps are force-stopped; a foreground game is
 * not stopped and gets banNotification instead.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.IUrspManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.IBinder;
import android.telephony.SubscriptionManager;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.KTGameOnData;
import com.samsung.android.game.gametools.common.model.KTInstalledGameInfo;
import com.samsung.android.game.gametools.common.utility.APNUtil;
import com.samsung.android.game.gametools.common.utility.ActivityManagerWrapper;
import com.samsung.android.game.gametools.common.utility.GTHandler;
import com.samsung.android.game.gametools.common.utility.SemGameManagerUtil;
import com.samsung.android.game.gametools.common.utility.SerialExecutor;
import com.samsung.android.game.gametools.common.utility.ServiceGetter;
import com.samsung.android.game.gametools.floatingui.altanor.manager.KTGameManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PDNManager {
    private static final String TAG = PDNManager.class.getSimpleName();

    /**
     * Status codes passed to onPDNStatusChanged; mPDNStatus itself only ever holds ON_AVAILABLE,
     * ON_LOST, ON_UNAVAILABLE or UNKNOWN.
     */
    public static final int ON_READY = 0;
    public static final int ON_AVAILABLE = 1;
    public static final int ON_LOST = 2;
    public static final int ON_UNAVAILABLE = 3;
    public static final int ON_LOST_UNDER_LTE = 4;
    public static final int ON_SET_FOC_FALSE = 10;
    public static final int ON_SET_FOC_TRUE = 11;

    public static final int UNKNOWN = -1;

    /**
     * Used both as the requestNetwork timeout and as the delay before retrying a request that
     * threw.
     */
    private static final int NETWORK_REQUEST_TIMEOUT_MS = 20 * 1000; // 20 sec
    /**
     * Written as the FOC net id by deactivateFoc.
     */
    private static final int NET_ID_UNSET = 0;
    private static final int FOC_MODE = 1;
    private static final int NET_CAPABILITY_FOC = 25;

    private KTGameManager mKTGameManager;
    private int mPDNStatus = UNKNOWN;

    private ConnectivityManager mConnectivityManager;
    private boolean isNetworkRequestCompleted = false;
    private SerialExecutor mExecutor;

    // common
    private Network mNetwork;
    /**
     * Package name to UID for apps waiting to be stopped by stopFocRefreshedApps; entries are
     * removed once an app is force-stopped or found not running.
     */
    private HashMap<String, Integer> mFocRefreshedApps = new HashMap<>();
    /**
     * Package name to UID of the apps whose UIDs were last sent to setFocList; replaced whole by
     * RefreshFocListTask.
     */
    private HashMap<String, Integer> mUIDMap = new HashMap<>();
    private IUrspManager mUrspManager;

    /**
     * Last value passed to onNetworkEvent, compared against the next one to pick which lost task
     * to queue.
     */
    private int mNetworkEvent = UNKNOWN;
    /**
     * These four task objects carry no changing state, so the same instances are queued again on
     * every event.
     */
    private WiFiCallbackTask mWifiOnAvailableTask = new WiFiCallbackTask(ON_AVAILABLE);
    private WiFiCallbackTask mWifiOnLostTask = new WiFiCallbackTask(ON_LOST);
    private Under4GCallbackTask mUnder4GOnAvailableTask = new Under4GCallbackTask(ON_AVAILABLE);
    private Under4GCallbackTask mUnder4GOnLostTask = new Under4GCallbackTask(ON_LOST);


    /**
     * Callbacks arrive on a ConnectivityManager thread; each one only wraps its arguments in a
     * PDNCallbackTask so the shared fields are touched from tasks on mExecutor.
     */
    private ConnectivityManager.NetworkCallback mPDNCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            if (mExecutor != null) {
                mExecutor.execute(new PDNCallbackTask(network, ON_AVAILABLE));
            }
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            if (mExecutor != null) {
                // onUnavailable has no Network, so the task gets null; its ON_UNAVAILABLE branch
                // never reads rNetwork.
                mExecutor.execute(new PDNCallbackTask(null, ON_UNAVAILABLE));
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            if (mExecutor != null) {
                mExecutor.execute(new PDNCallbackTask(network, ON_LOST));
            }
        }
    };

    public PDNManager(KTGameManager ktGameManager) {
        mKTGameManager = ktGameManager;
        mExecutor = new SerialExecutor();

        mConnectivityManager =
                (ConnectivityManager) mKTGameManager.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The binder may be absent; mUrspManager then stays null, and every FOC wrapper below
        // catches the resulting exception, logs it and returns its default.
        if (mUrspManager == null) {
            IBinder result = ServiceGetter.getInstance().getUrspService();

            if (result != null) {
                mUrspManager = IUrspManager.Stub.asInterface(result);
            } else {
                TLog.e(TAG, "IBinder-urspmanager is NULL");
            }

        }
    }

    public int getPDNStatus() {
        return mPDNStatus;
    }

    public void updateApn(KTGameOnData.ApnInfo apnInfo) {
        TLog.o(TAG, "updateApn");

        mExecutor.execute(new RefreshAPNTask(apnInfo));
    }

    public void updateFocList(ArrayList<KTInstalledGameInfo> installedGameInfoList) {
        TLog.o(TAG, "updateFocList");

        mExecutor.execute(new RefreshFocListTask(installedGameInfoList));
    }

    /**
     * NetworkRequest
     */
    public void requestNetwork() {
        mExecutor.execute(mRequestNetworkTask);
    }
    public void releaseNetworkRequest() {
        mExecutor.execute(mUnregisterNetworkCallbackTask);
    }

    /**
     * Does nothing while a request is outstanding, so repeated requestNetwork calls register
     * mPDNCallback once until the release task clears the flag.
     */
    private Runnable mRequestNetworkTask = new Runnable() {
        @Override
        public void run() {
            if (!isNetworkRequestCompleted) {
                try {
                    // foc request
                    SubscriptionManager subscriptionManager =
                            (SubscriptionManager) mKTGameManager.getSystemService(
                                    Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                    // The id of the first entry in the active subscription list becomes the
                    // network specifier string, tying the request to that subscription.
                    int NETWORKSPECIFIER = subscriptionManager.getActiveSubscriptionInfoList()
                            .get(0)
                            .getSubscriptionId();

                    NetworkRequest request = new NetworkRequest
                            .Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .addCapability(NET_CAPABILITY_FOC)
                            .setNetworkSpecifier(Integer.toString(NETWORKSPECIFIER))
                            .build();

                    // With a timeout, ConnectivityManager calls onUnavailable if no matching
                    // network appears within 20 seconds.
                    mConnectivityManager.requestNetwork(request, mPDNCallback,
                            NETWORK_REQUEST_TIMEOUT_MS);

                    isNetworkRequestCompleted = true;

                    TLog.o(TAG, "NEW PDN CONNECTION_REQUESTED");
                    // Every app in mUIDMap is stopped as soon as the request is placed.
                    stopAllKTGameOnApps();

                } catch (Exception e) {
                    try {
                        // Any failure before the flag is set leaves isNetworkRequestCompleted
                        // false and schedules mRetryRequestNetworkTask after 20 seconds; no status
                        // is reported on this path.
                        GTHandler.INSTANCE.postDelayed(1,
                                mRetryRequestNetworkTask,
                                NETWORK_REQUEST_TIMEOUT_MS);
                    } catch(Exception e1) {
                        TLog.e(TAG, e1);
                    }

                    TLog.e(TAG, e);
                    return;
                }

                // Reached only after a successful request, so ON_READY is never sent for a request
                // that threw.
                mKTGameManager.onPDNStatusChanged(ON_READY);
            }
        }
    };

    private Runnable mRetryRequestNetworkTask = new Runnable() {
        @Override
        public void run() {
            // Goes back through requestNetwork so the retry is queued on mExecutor like a normal
            // call.
            requestNetwork();
        }
    };

    private Runnable mUnregisterNetworkCallbackTask = new Runnable() {
        @Override
        public void run() {
            TLog.i(TAG, "releaseRequestLocked");

            // Skipped when no request is outstanding, so a release without a prior request sends
            // no UNKNOWN status.
            if (isNetworkRequestCompleted) {
                try {
                    mConnectivityManager.unregisterNetworkCallback(mPDNCallback);
                    // Left true if unregistering throws IllegalArgumentException, though FOC is
                    // still turned off and UNKNOWN is still reported below.
                    isNetworkRequestCompleted = false;
                } catch (IllegalArgumentException e) {
                    TLog.w(TAG, "Unregister network callback exception");
                }

                // Turning FOC off happens before the status reset, so the listener gets
                // ON_SET_FOC_FALSE and then UNKNOWN.
                deactivateFoc();
                mPDNStatus = UNKNOWN;

                mKTGameManager.onPDNStatusChanged(UNKNOWN);

                TLog.o(TAG, "PDN CONNECTION_RELEASED", Color.RED);

            }
        }
    };

    public void onPause(String packageName) {
        // The membership check runs on the caller's thread; only the stopping is queued. A game
        // kept earlier because it was in the foreground is stopped here once it pauses.
        if( mFocRefreshedApps.containsKey(packageName) ){
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    stopFocRefreshedApps();
                }
            });
        }

    }

    /**
     * common
     */
    public void onEventPhoneStateInServiceLteTo3G() {
        // Queues the same task as a 3G onAvailable: FOC is turned off if it is on.
        mExecutor.execute(mUnder4GOnAvailableTask);
    }

    // network type change events (previous event decides which lost task runs)
    public void onNetworkEvent(int networkEvent) {
        // Event 2 queues nothing itself; it only matters as the previous value. For example, 2
        // then 3 queues mUnder4GOnLostTask, while 4 then 3 queues nothing.
        switch (networkEvent) {
            case 4:
                mExecutor.execute(mWifiOnAvailableTask);
                break;
            case 10:
                if (mNetworkEvent == 4) {
                    mExecutor.execute(mWifiOnLostTask);

                } else if (mNetworkEvent == 2) {
                    mExecutor.execute(mUnder4GOnLostTask);
                }
                break;
            case 3:
                if (mNetworkEvent == 2) {
                    mExecutor.execute(mUnder4GOnLostTask);
                }
                break;
        }
        mNetworkEvent = networkEvent;
    }

    /**
     * Runs on mExecutor; ON_AVAILABLE turns FOC off if it is on, and ON_LOST turns it back on with
     * mNetwork's id only when the PDN is available and FOC is off.
     */
    private class WiFiCallbackTask implements Runnable {
        private int rStatus;

        private WiFiCallbackTask(int status) {
            rStatus = status;
        }

        @Override
        public void run() {
            switch (rStatus) {
                case ON_AVAILABLE:
                    TLog.o(TAG, "Wifi onAvailable Received! isPDNAvailable: " + mPDNStatus + " getFocState:" + getFocState(), Color.MAGENTA);

                    if (getFocState()) {
                        deactivateFoc();
                    }
                    break;

                case ON_LOST:
                    TLog.o(TAG, "Wifi onLost Received! isPDNAvailable: " + mPDNStatus + " getFocState:" + getFocState(), Color.MAGENTA);

                    if (mPDNStatus == ON_AVAILABLE && !getFocState()) {
                        // Network.toString returns the net id as a decimal string, so parsing it
                        // yields the id to store; mNetwork is the last network reported available.
                        activateFoc(Integer.parseInt(mNetwork.toString()));
                    }
                    break;
            }
        }
    }

    /**
     * Same rules as WiFiCallbackTask, with only the log text differing.
     */
    private class Under4GCallbackTask implements Runnable {
        private int rStatus;

        public Under4GCallbackTask(int status) {
            rStatus = status;
        }

        @Override
        public void run() {
            switch (rStatus) {
                case ON_AVAILABLE:
                    TLog.o(TAG, "3G onAvailable Received! isPDNAvailable: " + mPDNStatus + " getFocState:" + getFocState());

                    if (getFocState()) {
                        deactivateFoc();
                    }
                    break;

                case ON_LOST:
                    TLog.o(TAG, "3G onLost Received! isPDNAvailable: " + mPDNStatus + " getFocState:" + getFocState());

                    if (mPDNStatus == ON_AVAILABLE && !getFocState()) {
                        activateFoc(Integer.parseInt(mNetwork.toString()));
                    }
                    break;
            }
        }
    }

    private void activateFoc(int netID) {
        // The net id is written before the mode is switched on, and the listener hears
        // ON_SET_FOC_TRUE after both.
        setFocNetID(netID);
        setFocState(true);

        mKTGameManager.onPDNStatusChanged(ON_SET_FOC_TRUE);
    }

    private void deactivateFoc() {
        // Clears the net id to NET_ID_UNSET before switching the mode off, then reports
        // ON_SET_FOC_FALSE.
        setFocNetID(NET_ID_UNSET);
        setFocState(false);

        mKTGameManager.onPDNStatusChanged(ON_SET_FOC_FALSE);

    }

    public boolean getFocState() {
        boolean ret = false;
        try {
            ret = mUrspManager.getUrspMode(FOC_MODE);
        } catch (Exception | Error e) {
            TLog.w(TAG, "FAILED to getFocState");
        }
        return ret;
    }

    private void setFocState(boolean flag) {
        try {
            TLog.o(TAG, "setFocState: " + flag);
            mUrspManager.setUrspMode(FOC_MODE, flag);
        } catch (Exception | Error e) {
            TLog.w(TAG, "FAILED to setFocState");
        }
    }

    public int getFocNetID() {
        // -1 is returned when the call fails or mUrspManager is null.
        int ret = -1;
        try {
            ret = mUrspManager.getUrspNetId(FOC_MODE);
        } catch (Exception | Error e) {
            TLog.w(TAG, "FAILED to getFocNetID");
        }
        return ret;
    }

    private void setFocNetID(int netID) {
        try {
            TLog.o(TAG, "setFocNetID: " + netID);
            mUrspManager.setUrspNetId(FOC_MODE, netID);
        } catch (Exception | Error e) {
            TLog.w(TAG, "FAILED to setFocNetID");
        }

    }

    private void setFocList(int[] uidList) {
        try {
            TLog.o(TAG, "setFocList: " + Arrays.toString(uidList));
            // Sends the whole UID list for FOC_MODE in one call, so the list replaces what was
            // sent before rather than adding to it.
            mUrspManager.setUrspRules(FOC_MODE, true, uidList);
        } catch (Exception | Error e) {
            TLog.w(TAG, "FAILED to setFocList");
        }
    }

    public boolean getFocUidRule(int uid) {
        boolean ret = false;
        try {
            ret = mUrspManager.isUrspRuleEnabled(FOC_MODE, uid);
        } catch (Exception | Error e) {
            TLog.w(TAG, "FAILED to getFocUidRule");
        }
        return ret;
    }

    public int[] getFocUidsRule() {
        // Returns null, not an empty array, when the call fails; Arrays.toString prints that as
        // "null" in the refresh logs.
        int[] ret = null;
        try {
            ret = mUrspManager.getAllUrspRule(FOC_MODE);
        } catch (Exception | Error e) {
            TLog.w(TAG, "FAILED to getFocUidsRule []");
        }
        return ret;
    }

    private int[] toPrimitive(Integer[] IntegerArray) {
        // Each element is unboxed, so a null entry would throw NullPointerException.
        int[] result = new int[IntegerArray.length];
        for (int i = 0; i < IntegerArray.length; i++) {
            result[i] = IntegerArray[i];
        }
        return result;
    }

    /**
     * common
     */
    private void stopAllKTGameOnApps() {
        TLog.d(TAG, "Stop All KTGameOn Apps");

        // Marks every app in mUIDMap for stopping, merging with any apps still pending.
        mFocRefreshedApps.putAll(mUIDMap);
        stopFocRefreshedApps();
    }

    /**
     * Narrows mFocRefreshedApps to the pending apps that are running, then force-stops each one
     * unless it is the foreground game. For example, pending {a,b,c} with only a and b running and
     * a in the foreground leaves {a} afterwards: c is dropped, b is stopped, and a gets
     * banNotification.
     */
    private void stopFocRefreshedApps() {
        TLog.o(TAG, "stopFocRefreshedApps+ FocRefreshedList: " + String.join(",", mFocRefreshedApps.keySet()));

        ArrayList<SimpleProcess> runningFocRefreshedProcesses = new ArrayList<>();
        ActivityManager am = (ActivityManager) mKTGameManager.getSystemService(Context.ACTIVITY_SERVICE);

        StringBuilder stopPackagesSB = new StringBuilder();
        HashMap<String, Integer> tmpFocRefreshedApps = new HashMap<>();

        List<ActivityManager.RunningAppProcessInfo> runningApps =
                ActivityManagerWrapper.INSTANCE.getRunningAppsNotChild(mKTGameManager);
        if (runningApps != null && runningApps.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningApps) {
                for (String processPackageName : processInfo.pkgList) {
                    if (mFocRefreshedApps.containsKey(processPackageName)) {
                        runningFocRefreshedProcesses.add(new SimpleProcess(processInfo.pid, processPackageName));
                        tmpFocRefreshedApps.put(processPackageName, mFocRefreshedApps.get(processPackageName));

                        // Only the first pending package listed for a process is taken, so each
                        // process is stopped at most once.
                        break;
                    }
                }
            }
        }

        // Pending apps that are not running are dropped here and are not stopped later.
        mFocRefreshedApps.clear();
        mFocRefreshedApps.putAll(tmpFocRefreshedApps);

        TLog.o(TAG, "runningApps-> FocRefreshedList: " + String.join(",", mFocRefreshedApps.keySet()));

        SemGameManagerUtil sgmu = SemGameManagerUtil.INSTANCE;
        for (SimpleProcess process : runningFocRefreshedProcesses) {

            String packageName = process.packageName;
            // The foreground check is repeated for every process, so a foreground change during
            // the loop is seen.
            boolean isOnResume = sgmu.identifyGamePackageOnForeground();
            if (isOnResume) {
                String foregroundGame = sgmu.getForegroundApp();

                if (foregroundGame != null && foregroundGame.equals(packageName)) {
                    TLog.o(TAG, "foregroundGame> " + foregroundGame);
                    mKTGameManager.banNotification(foregroundGame);
                    // The foreground game stays in mFocRefreshedApps so onPause can stop it later.
                    continue;

                } else {
                    try {
                        // If the force stop throws, the exception is ignored and the package stays
                        // pending for a later attempt.
                        sem.ActivityManagerSem.semForceStopPackage(am, packageName);
                        mFocRefreshedApps.remove(packageName);
                        stopPackagesSB.append("[" + packageName + "] ");
                        continue;
                    } catch (Exception e) {
                    }
                }

            } else {
                try {
                    sem.ActivityManagerSem.semForceStopPackage(am, packageName);
                    stopPackagesSB.append("[" + packageName + "] ");
                    mFocRefreshedApps.remove(packageName);
                    continue;
                } catch (Exception e) {
                }
            }
        }

        TLog.o(TAG, "stopPackages> " + stopPackagesSB.toString());
        TLog.o(TAG, "stopFocRefreshedApps- mUidRefreshedList: " + String.join(",", mFocRefreshedApps.keySet()));
    }

    private static class SimpleProcess {
        int pid;
        String packageName = "";

        private SimpleProcess(int _pid, String _packageName) {
            pid = _pid;
            packageName = _packageName;
        }

        @Override
        public String toString() {
            return "{" + pid + "," + packageName + "}";
        }
    }

    private class PDNCallbackTask implements Runnable {
        private final Network rNetwork;
        private final int rStatus;

        /**
         * Captured in the constructor, so it holds the active network type when the callback
         * arrived, not when the task runs.
         */
        private final int rActiveNetwork;

        private PDNCallbackTask(Network network, int status) {
            rNetwork = network;
            rStatus = status;

            rActiveNetwork = mKTGameManager.getNetworkHelper().getActiveNetworkType();
        }

        @Override
        public void run() {
            TLog.u(TAG, "PDNCallbackTask.rActiveNetwork : "+ rActiveNetwork);
            switch (rStatus) {
                case ON_AVAILABLE:
                    TLog.i(TAG, "PDNCallbackTask.onAvailable: network= " + rNetwork);

                    mPDNStatus = ON_AVAILABLE;
                    TLog.o(TAG, "PDN CONNECTION_AVAILABLE");

                    // Kept after onLost, so the Wi-Fi and 3G lost tasks can reuse this id later.
                    mNetwork = rNetwork;

                    // active network 1: Wi-Fi, 4: roaming
                    if (rActiveNetwork == 1 || rActiveNetwork == 4) {
                        TLog.o(TAG, "PDN Available but onWiFi or onRoaming");
                        deactivateFoc();

                    } else {
                        // For example, on LTE with a net id of 105 this stores 105, switches FOC
                        // on and sends ON_SET_FOC_TRUE, then the line below sends ON_AVAILABLE.
                        activateFoc(Integer.parseInt(mNetwork.toString()));
                    }

                    mKTGameManager.onPDNStatusChanged(ON_AVAILABLE);
                    break;

                case ON_LOST:
                    TLog.i(TAG, "PDNCallbackTask.onLost = " + rNetwork);

                    mPDNStatus = ON_LOST;
                    TLog.o(TAG, "PDN CONNECTION_LOST");

                    // active network 3: LTE
                    if (rActiveNetwork == 3) {
                        TLog.o(TAG, "PDN CONNECTION_LOST_ON_LTE");
                    } else {
                        deactivateFoc();
                    }

                    // active network 2: 3G
                    if (rActiveNetwork == 2) {
                        TLog.o(TAG, "PDN CONNECTION_LOST_UNDER_LTE");

                        mKTGameManager.onPDNStatusChanged(ON_LOST_UNDER_LTE);
                    } else {
                        mKTGameManager.onPDNStatusChanged(ON_LOST);
                    }
                    break;

                case ON_UNAVAILABLE:
                    TLog.i(TAG, "PDNCallbackTask.onUnavailable");
                    TLog.o(TAG, "PDN CONNECTION_UNAVAILABLE");

                    mPDNStatus = ON_UNAVAILABLE;

                    // Only the status changes; FOC state and mNetwork are left as they were.
                    mKTGameManager.onPDNStatusChanged(ON_UNAVAILABLE);
                    break;
            }
        }
    }

    private class RefreshAPNTask implements Runnable {
        private KTGameOnData.ApnInfo rInfo;

        private RefreshAPNTask(KTGameOnData.ApnInfo info) {
            rInfo = info;
        }

        @Override
        public void run() {
            // Runs on mExecutor like the other tasks, so the insert does not run on the caller's
            // thread.
            APNUtil.insertFocAPN(mKTGameManager, rInfo);

        }
    }

    private class RefreshFocListTask implements Runnable {
        private ArrayList<KTInstalledGameInfo> rList;

        private RefreshFocListTask(ArrayList<KTInstalledGameInfo> list) {
            rList = list;
        }

        @Override
        public void run() {
            TLog.o(TAG, "uidList OLD: " + Arrays.toString(getFocUidsRule()));
            // FOC list
            HashMap<String, Integer> newUidMap = new HashMap<>();
            for (KTInstalledGameInfo info : rList) {
                newUidMap.put(info.getPackageName(), info.getUID());
            }

            // Apps dropped from the list and apps newly added are both marked for stopping. For
            // example, old {a,b} and new {b,c} marks a and c. An app that stays in the list is not
            // marked, even if its UID changed.
            for (String key : mUIDMap.keySet()) {
                if (!newUidMap.containsKey(key)) {
                    mFocRefreshedApps.put(key, mUIDMap.get(key));
                }
            }
            TLog.o(TAG, "mUIDMap -> mFocRefreshedApps:" + String.join(",", mFocRefreshedApps.keySet()));

            for (String key : newUidMap.keySet()) {
                if (!mUIDMap.containsKey(key)) {
                    mFocRefreshedApps.put(key, newUidMap.get(key));
                }
            }
            TLog.o(TAG, "newUIDMap -> mFocRefreshedApps:" + String.join(",", mFocRefreshedApps.keySet()));

            // Values come out in HashMap order, and two packages sharing a UID send that UID
            // twice.
            Integer[] uids = new Integer[newUidMap.size()];
            setFocList(toPrimitive(newUidMap.values().toArray(uids)));

            // Replaced only after the diff above, which needs the old map.
            mUIDMap = newUidMap;

            // stop apps whose FOC rule changed
            stopFocRefreshedApps();

            TLog.o(TAG, "uidList NEW: " + Arrays.toString(getFocUidsRule()));

        }
    }

    /**
     * Receives the ON_*, ON_SET_FOC_* or UNKNOWN codes declared at the top of the class.
     */
    public interface PDNManagerListener {
        void onPDNStatusChanged(int statusKey);
    }

    /**
     * May return null when the binder was not found at construction.
     */
    public IUrspManager getUrspManager() {
        return mUrspManager;
    }
}
