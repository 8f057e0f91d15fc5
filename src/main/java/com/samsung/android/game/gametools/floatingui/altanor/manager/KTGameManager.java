/*
 * Keeps one process-wide manager that activates, refreshes and deactivates the KT game data
 * service with a remote server, and drives PDNManager to open or release the network used by the
 * listed games. Requests go as numbered messages to a KTRequestQueue running on its own
 * HandlerThread, and mKTRequestCallback reads each JSON reply, retries failures up to twice,
 * chains the DNS query into activation and stores the returned game list in mKTData and
 * SettingData. Network, SIM and PDN events arrive through the listener methods and either act at
 * once or set reservation flags that a later event consumes. Foreground-game calls
 * (checkActivationOnResume, banNotification, onPause) decide, through a main-thread handler,
 * whether the ongoing notification and toasts appear. initialize must run before network events
 * and package broadcasts reach the manager, and terminate undoes those registrations.
 */
package com.samsung.android.game.gametools.floatingui.altanor.manager;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.IUrspManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.KTGameOnData;
import com.samsung.android.game.gametools.common.model.KTInstalledGameInfo;
import com.samsung.android.game.gametools.common.model.KTRequest;
import com.samsung.android.game.gametools.common.model.KTRequestQueue;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;
import com.samsung.android.game.gametools.common.utility.PackageManagerWrapper;
import com.samsung.android.game.gametools.common.utility.ToastUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.util.IntegratedNetworkHelper;
import com.samsung.android.game.gametools.floatingui.altanor.util.KTAlarmUtil;
import com.samsung.android.game.gametools.solradex.altanor.manager.PDNManager;
import com.samsung.android.game.gametools.floatingui.util.DalroVelNotificationBuilder;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends ContextWrapper so the manager itself serves as the Context for settings, alarms,
 * receivers, broadcasts and notifications, with the context from the first getInstance call as its
 * base.
 */
public class KTGameManager extends ContextWrapper implements IntegratedNetworkHelper.NetworkListener, PDNManager.PDNManagerListener {
    private static final String TAG = KTGameManager.class.getSimpleName();

    /**
     * Broadcast actions sent after the service is switched off; onValidAppListEmpty picks one of
     * the first two depending on whether the original app list was empty, and
     * onRetryActivationFailed sends the third.
     */
    public final static String ACTION_BR_KT_ORIGINAL_APP_EMPTY = "kt_original_app_empty";
    public final static String ACTION_BR_KT_VALID_APP_EMPTY = "kt_valid_app_empty";
    public final static String ACTION_BR_KT_ACTIVATION_RETRY_FAILED = "kt_activation_retry_failed";

    private static KTGameManager instance = null;

    /**
     * Context used for every toast; it stays null if AltaNor throws in the constructor, because
     * that exception is only logged.
     */
    private Context mThemeContext;
    private KTRequestQueue mKTRequestQueue;
    /**
     * Current game data, replaced by an activation response or by loadKTuserDataFromLocal; it is
     * null until one of them runs, and several methods dereference it inside a catch block that
     * only logs.
     */
    private KTGameOnData mKTData;
    /**
     * Shared by every request type, so one counter limits retries of whichever request failed
     * last; it is reset to 0 on a 200 reply or after giving up.
     */
    private int mRetryRequestCount = 0;

    /**
     * Set when a network request has to wait; the LTE in-service event, or a network-available
     * event while the mobile class is 4, consumes it and calls requestNetwork, and SIM absence
     * clears it.
     */
    private boolean mReservationPDNOpen = false;
    /**
     * True after event 0 and false after event 1; onKTConnectionCompleted and
     * onEventSimStateLoaded use it to choose between requesting the network now and reserving it.
     */
    private boolean mHomeNetworkConnected = false;

    /**
     * requestActivation refuses to run until this is set by the SIM-loaded event; SIM absence
     * clears it again.
     */
    private boolean mSimStateLoaded = false;

    /**
     * True while the resumed package is found in the cached game list; the notification, the
     * under-4G toast and the PDN status 4 toast all require it.
     */
    private boolean isKTGameOnResume = false;
    /**
     * Lets the delayed show and remove tasks skip posting a second notification or cancelling one
     * that was never posted.
     */
    private boolean isFOCNotificationVisible = false;
    private boolean isInitialized = false;

    /**
     * Set when activation could not start because of the network; onEventNetworkAvailable consumes
     * it only if the SIM is loaded.
     */
    private boolean mReservationActivateOnNetworkAvailable = false;
    /**
     * Whether the stored username JSON rebuilt valid data; onEventSimStateLoaded retries the load
     * only while this is false.
     */
    private boolean mLoadedLocalUserdata = false;

    /**
     * Together with mBannedPackageName, suppresses the notification for one package until onPause
     * clears both.
     */
    private boolean isNotificationBanned = false;
    private String mBannedPackageName = "";

    private KTInstalledGameInfo mOnResumeAppData = null;
    /**
     * Holds only the last status among -1 to 4; statuses 10 and 11 schedule notification work and
     * leave this value unchanged.
     */
    private int mPDNStatus = -1; // invalid

    private PDNManager mPDNManager = null;

    private IntegratedNetworkHelper mNetworkHelper = null;
    /**
     * Fourteen digits: year, month, day, then hour as kk (1 to 24), minute and second; used to
     * parse stored APN lifetime strings in updateKTData.
     */
    private static final String DATE_FORMAT = "yyyyMMddkkmmss";
    private FastDateFormat mKTDateFormat = FastDateFormat.getInstance(DATE_FORMAT);
    private static final long UI_DELAY_MS = 1000L;
    /**
     * Runs on the main looper and is shared by the delayed show and remove tasks, so clearing it
     * with a null token cancels both kinds at once.
     */
    private Handler mNotificationHandler = new Handler(Looper.getMainLooper());

    private static final boolean STATUS_TEST = false;
    private static final boolean EXPIRE_TEST = false;


    /**
     * Ignores every broadcast while the KT game mode setting is off, so package changes only
     * matter while the service is in use.
     */
    private BroadcastReceiver mPackageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!isKTGameModeOn(context)) {
                    return;
                }
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                // For an intent data URI such as package:com.example.game the scheme-specific part
                // is com.example.game.
                Uri data = intent.getData();
                String pkgName = null;
                if (data != null) {
                    pkgName = intent.getData().getSchemeSpecificPart();
                }

                // Added, replaced and removed packages all end in the same full re-verification
                // against mKTData, whichever package changed.
                switch (action) {
                    case Intent.ACTION_PACKAGE_ADDED:
                    case Intent.ACTION_PACKAGE_REPLACED:
                        if (pkgName != null) {
                            onPackageChanged(pkgName);
                        }
                        break;
                    case Intent.ACTION_PACKAGE_REMOVED:
                        if (pkgName != null) {
                            onPackageRemoved(pkgName);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
    };

    // request types: 0 activation, 1 status check, 2 deactivation, 3 DNS query
    private KTRequest.ResponseCallback mKTRequestCallback = new KTRequest.ResponseCallback() {
        @Override
        public void onResponseSucceed(int type, JSONObject json, Bundle bundle) {
            try {
                TLog.d(TAG, json.toString());
                // A DNS query reply carries no Code field; its IP is stored and the activation
                // request is sent next, which is how requestActivation's type 3 request leads to
                // activation.
                if (type == 3) {
                    String dnsIP = json.getString("DNS_IP");
                    SettingData.setKTLastDnsQueryIP(getApplicationContext(), dnsIP);
                    // send activation request
                    sendKTRequest(0, false);
                    mKTRequestQueue.onResponsed();
                    return;
                }

                // A reply without Code throws, the catch logs it, and the common onResponsed call
                // at the end still runs so the queue is not left waiting.
                int code = json.getInt("Code");

                switch (code) {
                    case 200:
                        mRetryRequestCount = 0;
                        if (type == 0) {
                            SettingData.setKTAuthActivation(KTGameManager.this.getApplicationContext(), true);
                            // The bundle returned with the response supplies the subscriber ID
                            // that onKTConnectionCompleted stores for detecting a later SIM
                            // change.
                            onKTConnectionCompleted(json, bundle.getString("user_imsi"));
                        } else if (type == 1) {
                            // A status reply arrives encrypted, so updateKTData decrypts the
                            // Username field before merging it into mKTData.
                            updateKTData(json, true);
                            // Re-registered after the merge so the alarm uses any query times the
                            // reply just changed.
                            KTAlarmUtil.registerStatusCheckAlarm(getApplicationContext(), mKTData.getStatusQueryTimes());
                            SettingData.setKTLastUsername(getApplicationContext(), mKTData.getJsonUsername());

                            ArrayList<KTGameOnData.App> appList = mKTData.getOriginalAppList();
                            for (KTGameOnData.App app : appList) {
                                // Storing each key lets the next updateKTData compare a package's
                                // new key with the saved one.
                                SettingData.setKTPackagePublicKey(getApplicationContext(), app.getPackageName(), app.getPublicKey());
                            }
                        } else if (type == 2) {
                            TLog.d(TAG, "DEACTIVATION success");
                            KTAlarmUtil.unregisterStatusCheckAlarm(getApplicationContext());
                            SettingData.setKTAuthActivation(getApplicationContext(), false);
                        }
                        break;
                    default:
                        String message = json.getString("Message");
                        TLog.e(TAG, "server response error code : " + code + " " + message);

                        // Trace: the first error raises the count from 0 to 1 and resends, the
                        // second from 1 to 2 and resends, and the third finds 2, resets it to 0
                        // and takes the give-up path below.
                        if (mRetryRequestCount < 2) {
                            mRetryRequestCount++;
                            sendKTRequest(type, true);
                        } else {
                            mRetryRequestCount = 0;
                            // After the retries, a failed activation turns the whole service off
                            // through onRetryActivationFailed; other types only show a toast
                            // unless a status check got 407.
                            if (type == 0) {

                                onRetryActivationFailed(message, code);
                            } else if ((type == 1) && code == 407) {
                                // invalid acccess token, activation re-request.
                                SettingData.setKTAuthActivation(getApplicationContext(), false);
                                TLog.d(TAG, "AcceessToken invalid, re activation");
                                // Sends the activation request directly, without the DNS query
                                // that requestActivation sends first.
                                sendKTRequest(0);
                            } else {
                                ToastUtil.toast(mThemeContext, R.string.DREAM_GHUB_TPOP_WAIT_FOR_A_WHILE_AND_TRY_AGAIN_IF_YOU_STILL_CANT_CONNECT_CONTACT_KT_CUSTOMER_CENTER_KOR_KT);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            mKTRequestQueue.onResponsed();
        }

        @Override
        public void onResponseFailed(int type, int resultCode, Bundle bundle) {
            TLog.d(TAG, "Type : " + type + " resultCode : " + resultCode);
            // Transport failures follow the same two-retry rule; once retries are spent, a failed
            // activation clears the stored activation flag so a later SIM or network event can
            // activate again.
            if (mRetryRequestCount < 2) {
                mRetryRequestCount++;
                sendKTRequest(type, true);
            } else {
                mRetryRequestCount = 0;
                if (type == 0) {
                    SettingData.setKTAuthActivation(KTGameManager.this.getApplicationContext(), false);
                }
                ToastUtil.toast(mThemeContext, R.string.DREAM_GHUB_TPOP_WAIT_FOR_A_WHILE_AND_TRY_AGAIN_IF_YOU_STILL_CANT_CONNECT_CONTACT_KT_CUSTOMER_CENTER_KOR_KT);
            }
            mKTRequestQueue.onResponsed();
        }

        @Override
        public void onResponseWithException(int type, Exception e, Bundle bundle) {
            // Exceptions from the request follow the same retry and give-up rule as transport
            // failures.
            if (mRetryRequestCount < 2) {
                mRetryRequestCount++;
                sendKTRequest(type, true);
            } else {
                mRetryRequestCount = 0;
                if (type == 0) {
                    SettingData.setKTAuthActivation(KTGameManager.this.getApplicationContext(), false);
                }
                ToastUtil.toast(mThemeContext, R.string.DREAM_GHUB_TPOP_WAIT_FOR_A_WHILE_AND_TRY_AGAIN_IF_YOU_STILL_CANT_CONNECT_CONTACT_KT_CUSTOMER_CENTER_KOR_KT);
            }
            mKTRequestQueue.onResponsed();
        }

        @Override
        public void onResponseExtraResult(int type, String resultMsg) {
            // No retry here: the extra result is logged, activation is cleared for type 0, and the
            // queue moves on.
            TLog.e(TAG, resultMsg);
            if (type == 0) {
                SettingData.setKTAuthActivation(KTGameManager.this.getApplicationContext(), false);
            }
            ToastUtil.toast(mThemeContext, R.string.DREAM_GHUB_TPOP_WAIT_FOR_A_WHILE_AND_TRY_AGAIN_IF_YOU_STILL_CANT_CONNECT_CONTACT_KT_CUSTOMER_CENTER_KOR_KT);
            mKTRequestQueue.onResponsed();
        }
    };

    /**
     * Return singleton instance  KTGameManager class
     */
    public synchronized static KTGameManager getInstance(Context context) {
        // Synchronized, so concurrent first calls still create one instance; the context passed by
        // any later call is ignored.
        if (instance == null) {
            instance = new KTGameManager(context);
        }
        return instance;
    }

    /**
     * Reads the persisted mode setting, so the answer can change between calls without the manager
     * being told.
     */
    public static boolean isKTGameModeOn(@NonNull Context context) {
        return SettingData.isKTGameModeOn(context);
    }

    private KTGameManager(@NonNull Context base) {
        super(base);
        // Any exception here is only logged, leaving mKTRequestQueue null; sendKTRequest then
        // fails inside its own catch and no request is sent.
        try {
            mThemeContext = AltaNor.get().themeContext();

            // Requests are handled on this background looper instead of the main thread.
            HandlerThread thread = new HandlerThread("KTRequest Thread");
            thread.start();

            mKTRequestQueue = new KTRequestQueue(thread.getLooper(), getApplicationContext(), mKTRequestCallback);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public void onPDNStatusChanged(int status) {
        TLog.o(TAG, "onPDNStatusChanged : " + status, Color.CYAN);

        if (status == 1 && mPDNStatus != 1) {
        } else  if (status >= 10) {
        } else if (status == 1) {
        } else if (mPDNStatus != 1){
        }

        // Statuses -1 to 4 are stored; 3 always shows the retry toast and 4 shows the LTE toast
        // only while a listed game is in the foreground.
        switch (status) {
            case -1:
            case 0:
            case 1:
            case 2:
                mPDNStatus = status;
                break;
            case 3:
                mPDNStatus = status;
                ToastUtil.toast(mThemeContext, R.string.DREAM_GHUB_TPOP_WAIT_FOR_A_WHILE_AND_TRY_AGAIN_IF_YOU_STILL_CANT_CONNECT_CONTACT_KT_CUSTOMER_CENTER_KOR_KT);
                break;
            case 4:
                mPDNStatus = status;
                if (isKTGameOnResume) {
                    ToastUtil.toast(mThemeContext, String.format(getString(R.string.DREAM_GHUB_TPOP_CONNECT_TO_LTE_NETWORK_TO_USE_PS_FREE_DATA_SERVICE_KOR_KT), getString(R.string.ktpg_service_title)));
                }
                break;
            // The condition is checked again when the task runs, a second later; a status 10
            // arriving within that second replaces this task, so the notification is not posted.
            case 11:
                // show the notification after a short delay if the conditions still hold
                removeCallbacksAndPostDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (checkNotifyCondition() && !isFOCNotificationVisible) {
                            try {
                                notifyToUser();
                            } catch (Exception e) {
                                TLog.e(TAG, e);
                            }
                        }
                    }
                });
                break;
            // Removal is delayed the same way and happens only if a listed game is still resumed
            // and the notification is showing.
            case 10:
                // remove the notification after a short delay
                removeCallbacksAndPostDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isKTGameOnResume && isFOCNotificationVisible) {
                            removeNotification();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(int event) {
        switch (event) {
            case 0:
                TLog.o(TAG, "EVENT_PHONE_STATE_IN_SERVICE_LTE", Color.GREEN);
                mHomeNetworkConnected = true;
                onEventPhoneStateInServiceLte();
                break;
            case 1:
                TLog.o(TAG, "EVENT_PHONE_STATE_OUT_OF_SERVICE", Color.GREEN);
                mHomeNetworkConnected = false;
                break;
            case 2:
                TLog.o(TAG, "EVENT_INTERNET_ON_AVAILABLE_MOBILE_UNDER_4G", Color.GREEN);
                try {
                    if (isKTGameOnResume) {
                        ToastUtil.toast(mThemeContext, String.format(getString(R.string.DREAM_GHUB_TPOP_CONNECT_TO_LTE_NETWORK_TO_USE_PS_FREE_DATA_SERVICE_KOR_KT), getString(R.string.ktpg_service_title)));
                    }
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
                // Network events reach PDNManager only while the mode setting is on and the
                // manager exists; event 3 forwards before handling reservations, event 4 after.
                if (isKTGameModeOn() && mPDNManager != null) {
                    mPDNManager.onNetworkEvent(event);
                }
                break;
            case 3:
                TLog.o(TAG, "EVENT_INTERNET_ON_AVAILABLE_MOBILE_4G", Color.GREEN);
                if (isKTGameModeOn() && mPDNManager != null) {
                    mPDNManager.onNetworkEvent(event);
                }
                onEventNetworkAvailable();
                break;
            case 4:
                TLog.o(TAG, "EVENT_INTERNET_ON_AVAILABLE_WIFI", Color.GREEN);
                onEventNetworkAvailable();
                if (isKTGameModeOn() && mPDNManager != null) {
                    mPDNManager.onNetworkEvent(event);
                }
                break;
            case 5:
                TLog.o(TAG, "EVENT_PHONE_STATE_IN_SERVICE_LTE_TO_3G", Color.GREEN);
                onEventPhoneStateInServiceLteTo3G();
                break;
            case 7:
                TLog.o(TAG, "EVENT_SIM_STATE_CHANGE_ABSENT", Color.GREEN);
                onEventSimStateAbsent();
                break;
            case 8:
                TLog.o(TAG, "EVENT_SIM_STATE_CHANGE_LOADED", Color.GREEN);
                onEventSimStateLoaded();
                break;
            case 9:
                TLog.o(TAG, "EVENT_APN_RESET_DONE", Color.GREEN);
                // After an APN reset only the APN information is pushed again; the package list is
                // left as it is.
                if (mKTData != null) {
                    notifyUpdateToPDN(true, false, mKTData);
                }
                break;
            case 10:
                TLog.o(TAG, "EVENT_ON_LOST", Color.GREEN);
                onEventLost();
                break;
            // VPN changes are only logged.
            case 11: // VPN on
                onVPNChanged(true);
                break;
            case 12: // VPN off
                onVPNChanged(false);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: flags are reset first, PDNManager must exist before stored data is pushed to
     * it, and the network helper and package receiver start only after that, so incoming events
     * find the data loaded.
     */
    public synchronized void initialize() {
        if (!isInitialized) {
            TLog.u(TAG, "initialize+");

            // Resets flags only; mKTData, mPDNManager and mNetworkHelper survive a terminate and
            // initialize cycle.
            initVariables();

            if (mPDNManager == null) {
                mPDNManager = new PDNManager(this);
            }

            // With valid stored data the expire and status-check alarms are registered again and
            // the verified package list is sent, without APN information, to PDNManager.
            mLoadedLocalUserdata = loadKTuserDataFromLocal();
            if (mLoadedLocalUserdata) {
                registerExpireDateAlarm();
                KTAlarmUtil.registerStatusCheckAlarm(this, mKTData.getStatusQueryTimes());
                notifyUpdateToPDN(false, true, mKTData);
            }

            if (mNetworkHelper == null) {
                mNetworkHelper = new IntegratedNetworkHelper(this);
            }
            if (mNetworkHelper != null) {
                mNetworkHelper.initialize();
            }

            registerPackageChangeReceiver();
            // Set last, so a failure partway through is retried by the next initialize call.
            isInitialized = true;

            TLog.u(TAG, "initialize-");
        } else {
            TLog.e(TAG, "ignore initialize  : already initialized");
        }
    }

    /**
     * A fresh start with no reservations, no resumed game, no ban and an unknown PDN status.
     */
    private void initVariables() {
        TLog.u(TAG, "initVariables");
        mRetryRequestCount = 0;
        mReservationPDNOpen = false;
        mHomeNetworkConnected = false;
        mSimStateLoaded = false;
        isKTGameOnResume = false;
        isFOCNotificationVisible = false;
        mReservationActivateOnNetworkAvailable = false;
        mLoadedLocalUserdata = false;
        isNotificationBanned = false;
        mBannedPackageName = "";
        mOnResumeAppData = null;
        mPDNStatus = -1; // invalid
    }

    /**
     * Stops network events and package broadcasts but keeps mKTData and PDNManager; deactivation
     * with the server is separate, in requestDeactivation.
     */
    public synchronized void terminate() {
        if (isInitialized) {
            TLog.u(TAG, "terminate+");

            if (mNetworkHelper != null) {
                mNetworkHelper.terminate();
            }

            unregisterPackageChangeReceiver();
            isInitialized = false;

            TLog.u(TAG, "terminate-");
        } else {
            TLog.e(TAG, "ignore terminate : not initialized");
        }
    }

    public IntegratedNetworkHelper getNetworkHelper() {
        return mNetworkHelper;
    }

    /**
     * If posting the notification throws, the exception reaches the caller and neither the toast
     * nor the visible flag is set.
     */
    public synchronized void notifyToUser() throws Exception {
        TLog.o(TAG, "notifyToUser", Color.MAGENTA);
        try {
            showFOCNotification();
        } catch (Exception e) {
            throw e;
        }
        ToastUtil.toast(mThemeContext, String.format(getString(R.string.DREAM_GHUB_TPOP_FREE_LTE_DATA_PROVIDED_FOR_PS_PROMOTION_KOR_KT), getString(R.string.ktpg_service_title)));

        isFOCNotificationVisible = true;
    }

    public synchronized void removeNotification() {
        TLog.o(TAG, "removeNotification", Color.MAGENTA);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels by the same id showFOCNotification posts with, so the ongoing notification goes
        // away only here.
        notificationManager.cancel(R.id.notification_kt_game);
        isFOCNotificationVisible = false;
    }

    /**
     * Returns true when the notification was posted or when a network toast was shown for a listed
     * game; false when notifyToUser failed, nothing applied, or the game is not listed.
     */
    public boolean checkActivationOnResume(String packageName) {
        boolean ret = false;

        mOnResumeAppData = findAppFromCache(packageName);
        if (mOnResumeAppData != null) {
            isKTGameOnResume = true;
            TLog.o(TAG, "onResume KT Game");
        } else {
            isKTGameOnResume = false;
        }

        // Needs a listed resumed game whose UID PDNManager reports as enabled, and no ban on that
        // package.
        if (checkNotifyCondition()) {
            ret = true;
            try {
                notifyToUser();
            } catch (Exception e) {
                TLog.e(TAG, e);
                return false;
            }
            // Only logging runs in this try, so a failure here leaves the true result unchanged.
            try {
                TLog.o(TAG, "onResume FOC ON : " + packageName + " uid: " + mOnResumeAppData.getUID()
                        + " rule: " + mPDNManager.getFocUidRule(mOnResumeAppData.getUID()), Color.BLUE);
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        } else {
            TLog.o(TAG, "onResume FOC OFF : " + packageName, Color.BLUE);

            // A listed game without the notification gets a toast explaining the network problem,
            // if there is one.
            if (isKTGameOnResume) {
                ret = checkNetworkToastCase();
            }
        }
        return ret;
    }

    public void banNotification(String packageName) {
        isNotificationBanned = true;
        mBannedPackageName = packageName;

        // Pending delayed tasks are cleared first so a scheduled show cannot re-post the
        // notification right after it is removed.
        removeNotificationCallback();
        removeNotification();

        TLog.u(TAG, "banNotification");
    }

    /**
     * Clears the ban as well, so the next resume of the same package can show the notification
     * again.
     */
    public void onPause(@NonNull String packageName) {
        isKTGameOnResume = false;
        isNotificationBanned = false;
        mBannedPackageName = "";
        mOnResumeAppData = null;

        removeNotificationCallback();
        removeNotification();

        if (mPDNManager != null) {
            mPDNManager.onPause(packageName);
        }
    }

    public void onKTGameOnExpired(String apnName) {
        if (mKTData != null) {
            // Package names are read before removal, since the removed apps can no longer be
            // looked up by APN afterward.
            ArrayList<String> packageNameList = mKTData.getPackageNamesByApnName(apnName);
            if (mKTData.removeAppsByApnName(apnName)) {
                notifyUpdateToPDN(false, true, mKTData);

                // The notification is removed only when the resumed game belongs to the expired
                // APN.
                if (isKTGameOnResume && mOnResumeAppData != null) {
                    String packageName = mOnResumeAppData.getPackageName();

                    if (packageName != null && packageNameList != null && packageNameList.size() > 0 && packageNameList.contains(packageName)) {
                        removeNotificationCallback();
                        removeNotification();
                    }
                }
            }
            // Checked even if nothing was removed; an empty list triggers the same shutdown as an
            // empty activation result.
            if (mKTData.getAppDataListSize() == 0) {
                TLog.e(TAG, "KT Data Size zero, all apn expired, Request deactivation");
                onValidAppListEmpty();
            }
        }
    }

    private String getTestTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + 1000L);
        String testTime = String.format("%02d%02d%02d",
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND));
        return testTime;
    }

    /**
     * Builds mKTData from the activation reply, persists what later reloads and checks need, and
     * then opens the network or reserves it until the home network is in service.
     */
    public synchronized void onKTConnectionCompleted(JSONObject json, String userIMSI) {
        if (!isKTGameModeOn()) {
            return;
        }
        TLog.o(TAG, "onKTConnectionCompleted", Color.YELLOW);

        try {
            // The username key and IV come from PDNManager's URSP manager and are used to decrypt
            // the username in the reply.
            String userNameKey = mPDNManager.getUrspManager().getServerInfo(
                    1, "KT", "getUsernameKey");
            String userNameIV = mPDNManager.getUrspManager().getServerInfo(
                    1, "KT", "getUsernameIV");

            mKTData = KTGameOnData.createKTGameOnData(json, true, userNameKey, userNameIV);

            // Invalid data clears the activation flag so a later event can try again.
            if (mKTData == null || !mKTData.isDataValid()) {
                SettingData.setKTAuthActivation(this.getApplicationContext(), false);
                return;
            }
            TLog.o(TAG, "onKTConnectionCompleted:VALID OK", Color.YELLOW);

            // A valid reply with no apps turns the service off and broadcasts one of the
            // empty-list actions.
            if (mKTData.getAppDataListSize() == 0) {
                onValidAppListEmpty();
                return;
            }

            registerExpireDateAlarm();

            // The username JSON is what loadKTuserDataFromLocal rebuilds mKTData from after a
            // restart.
            SettingData.setKTLastUsername(getApplicationContext(), mKTData.getJsonUsername());
            // Compared with the current subscriber ID on the next SIM-loaded event to detect a
            // changed SIM.
            SettingData.setKTLastSimIMSI(getApplicationContext(), userIMSI);

            ArrayList<KTGameOnData.App> appList = mKTData.getOriginalAppList();
            for (KTGameOnData.App app : appList) {
                SettingData.setKTPackagePublicKey(getApplicationContext(), app.getPackageName(), app.getPublicKey());
            }

            KTAlarmUtil.registerStatusCheckAlarm(this.getApplicationContext(), mKTData.getStatusQueryTimes());
            // Without home network service the request waits in mReservationPDNOpen for the LTE
            // in-service event.
            if (mHomeNetworkConnected) {
                requestNetwork();
            } else {
                mReservationPDNOpen = true;
            }

            SettingData.setKTProtocolVersion(getApplicationContext(), 2);
        } catch (Exception | Error e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Agreement on initializes or activates; agreement off terminates and deactivates.
     */
    public void onKTAgreementChanged(boolean agreed) {
        TLog.o(TAG, "onKTAgreementChanged: " + agreed, Color.YELLOW);
        if (agreed) {
            activateKTGameManager(true);
        } else {
            activateKTGameManager(false);
        }
    }

    public void onPackageChanged(String packageName) {
        TLog.o(TAG, "onPackageChanged: " + packageName, Color.YELLOW);
        notifyUpdateToPDN(false, true, mKTData);
    }

    public void onPackageRemoved(String packageName) {
        TLog.o(TAG, "onPackageRemoved : " + packageName, Color.YELLOW);
        notifyUpdateToPDN(false, true, mKTData);
    }

    public void onKTAgreedGameLauncherEnabled() {
        TLog.o(TAG, "onKTAgreedGameLauncherEnabled", Color.YELLOW);
        activateKTGameManager(true);
    }

    public void onKTAgreedGameLauncherDisabled() {
        TLog.o(TAG, "onKTAgreedGameLauncherDisabled", Color.YELLOW);
        activateKTGameManager(false);
    }

    public void onKTStatusCheck() {
        try {
            // The alarm is scheduled again before the request, so the next check stays planned
            // even if this request fails.
            if (SettingData.getKTAuthActivation(this)) {
                KTAlarmUtil.registerStatusCheckAlarm(this.getApplicationContext(), mKTData.getStatusQueryTimes());
                sendKTRequest(1);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public boolean isPDNAvailable() {
        // True only when PDNManager exists and reports status 1.
        return (mPDNManager != null) ? mPDNManager.getPDNStatus() == 1 : false;
    }

    public KTGameOnData getKTGameData() {
        return mKTData;
    }

    private void registerPackageChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);

        // Package broadcasts carry package: URIs, and a filter without this scheme would not match
        // them.
        filter.addDataScheme("package");
        registerReceiver(mPackageChangeReceiver, filter);
    }

    private void unregisterPackageChangeReceiver() {
        // An exception, such as the one for a receiver that is not registered, is ignored so
        // terminate always completes.
        try {
            unregisterReceiver(mPackageChangeReceiver);
        } catch (Exception e) {
        }
    }

    @SuppressLint("MissingPermission")
    private void sendKTRequest(int requestType, boolean retry) {
        try {
            Message msg = mKTRequestQueue.obtainMessage();
            msg.what = requestType;
            Bundle bundle = new Bundle();

            IUrspManager urspManager = mPDNManager.getUrspManager();
            bundle.putString("body_iv",
                    urspManager.getServerInfo(1,
                            "KT", "getJsonBodyIV"));
            bundle.putString("body_key",
                    urspManager.getServerInfo(1,
                            "KT", "getJsonBodyKey"));
            bundle.putString("user_key",
                    urspManager.getServerInfo(1,
                            "KT", "getUsernameKey"));
            bundle.putString("user_iv",
                    urspManager.getServerInfo(1,
                            "KT", "getUsernameIV"));

            // status check or deactivation
            if (requestType == 1
                    || requestType == 2 ) {
                // The identity, server URL, token and package names come from the current data, so
                // this requires a prior activation or local reload.
                bundle.putString("user_msisdn", mKTData.getMSIDSN());
                bundle.putString("status_query_ip", mKTData.getStatusServerURL());
                bundle.putString("user_access_token", mKTData.getAccessToken());

                ArrayList<KTGameOnData.App> appList = mKTData.getOriginalAppList();
                ArrayList<String> packageNames = new ArrayList<String>();
                for (KTGameOnData.App app : appList) {
                    packageNames.add(app.getPackageName());
                }
                bundle.putStringArrayList("package_names", packageNames);

                // Only the first app's lifetime is sent; with an empty list both values go as
                // null.
                String apnLifeTimeFrom = null, apnLifeTimeTo = null;
                if (appList.size() > 0) {
                    apnLifeTimeFrom = appList.get(0).getApnLifeTimeFrom();
                    apnLifeTimeTo = appList.get(0).getApnLifeTimeTo();
                }
                bundle.putString("apn_life_time_from", apnLifeTimeFrom);
                bundle.putString("apn_life_time_to", apnLifeTimeTo);
            }
            msg.setData(bundle);

            // The retry flag travels in msg.obj alongside the request type in msg.what.
            msg.obj = Boolean.valueOf(retry);

            mKTRequestQueue.sendMessage(msg);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private void sendKTRequest(int requestType) {
        sendKTRequest(requestType, false);
    }

    /**
     * Merges a status reply into mKTData: token, query times and server URL are replaced, apps are
     * added, updated or removed, expire alarms are reset for changed APNs, and PDNManager gets
     * only the parts that changed.
     */
    private void updateKTData(JSONObject json, boolean encrypt) {
        boolean isAPNChanged = false;
        boolean isAppChanged = false;
        JSONObject username;
        try {
            // With encrypt true the Username field is ciphertext that is decrypted with the
            // reply's Password and the stored key and IV; otherwise it is read as a plain JSON
            // object.
            if (encrypt) {
                String encryptedUsername = json.getString("Username");
                String password = json.getString("Password");
                String userKey = mPDNManager.getUrspManager().getServerInfo(
                        1, "KT", "getUsernameKey");
                String userIV = mPDNManager.getUrspManager().getServerInfo(
                        1, "KT", "getUsernameIV");

                username = KTRequest.decryptUsername(encryptedUsername, password, userKey, userIV);
            } else {
                username = json.getJSONObject("Username");
            }

            TLog.d(TAG, "status check username : " + username);

            String accessToken = username.getString("AccessToken");
            mKTData.setAccessToken(accessToken);

            JSONArray statusJsonArray = username.getJSONArray("StatusQueryTime");
            int statusQueryTimeArrayLength = statusJsonArray.length();
            // An empty array keeps the previous query times instead of clearing them.
            if (statusQueryTimeArrayLength > 0) {
                String[] statusQueryTimes = new String[statusQueryTimeArrayLength];
                for (int i = 0; i < statusQueryTimeArrayLength; i++) {
                    statusQueryTimes[i] = statusJsonArray.getString(i);
                }
                mKTData.setStatusQueryTime(statusQueryTimes);
            }

            String statusServerIP = username.getString("StatusServerURL");
            mKTData.setStatusServerURL(statusServerIP);

            JSONArray app = username.getJSONArray("App");

            int length = app.length();

            ArrayList<KTGameOnData.App> removeAPPs = new ArrayList<>();
            ArrayList<String> updatedAPNNameList = new  ArrayList<>();

            for (int i = 0; i < length; i++) {
                JSONObject appObject = app.getJSONObject(i);

                String apnName = appObject.getString("APNName");
                String packageName = appObject.getString("PackageName");
                String apnLifeTimeFrom = appObject.getString("APNLifeTimeFrom");
                String apnLifeTimeTo = appObject.getString("APNLifeTimeTo");
                String publicKey = appObject.getString("PublicKey");

                publicKey = publicKey.replace("\"", "\"");
                publicKey = publicKey.replaceAll("\\s", "");

                KTGameOnData.App appData = mKTData.findAppByPackageName(packageName);
                // A package not yet in mKTData is added, and the change is counted only when
                // addGameData reports success.
                if (appData == null) {
                    TLog.d(TAG, "Add new Game Data : " + packageName);
                    if (mKTData.addGameData(packageName, apnName,
                            apnLifeTimeFrom, apnLifeTimeTo, publicKey)) {
                        isAppChanged = true;
                    }
                } else {
                    // These values are written into the username JSON that is stored below, so the
                    // stored copy keeps the PCO details already held for this app.
                    appObject.put("LTEPcoID", appData.getLTEPocId());
                    appObject.put("LTEPcoPassword", appData.getLTEPocPassword());
                    appObject.put("LTEPcoAuthType", appData.getLTEPcoAuthTYpe());

                    JSONArray mmsJsonArray = new JSONArray();

                    String savedPublicKey = SettingData.getKTPackagePublicKey(this.getApplicationContext(), packageName);
                    if (!savedPublicKey.equals(publicKey)) {
                        TLog.o(TAG, appData.getPackageName() + " public key is changed");
                        SettingData.setKTPackagePublicKey(getApplicationContext(), packageName, publicKey);
                    }

                    // An APN name change makes notifyUpdateToPDN send APN information as well as
                    // the package list.
                    if (!appData.getApnName().equals(apnName)) {
                        TLog.d(TAG, "Change apn > name: " + apnName);
                        isAPNChanged = true;
                        appData.setApnName(apnName);
                    }

                    Date now = new Date(System.currentTimeMillis());

                    // The old start time is checked: if it is still in the future the app is
                    // removed in this pass, while the new start time is stored either way.
                    if (!appData.getApnLifeTimeFrom().equals(apnLifeTimeFrom)) {
                        TLog.d(TAG, "Change lifetime from");

                        Date startDate = mKTDateFormat.parse(appData.getApnLifeTimeFrom());

                        if (now.before(startDate)) {
                            removeAPPs.add(appData);
                            isAppChanged = true;
                        }
                        appData.setApnLifeTimeFrom(apnLifeTimeFrom);
                    }

                    // The old end time gets one extra day before the test; an old end of day D at
                    // 12:00:00 counts as expired only after day D+1 at 12:00:00.
                    if (!appData.getApnLifeTimeTo().equals(apnLifeTimeTo)) {
                        TLog.d(TAG, "Change lifetime to");

                        Date endDate = mKTDateFormat.parse(appData.getApnLifeTimeTo());
                        endDate = DateUtils.addDays(endDate, 1);

                        if (now.after(endDate)) { // if expired,
                            TLog.d(TAG, "remove expired game");
                            removeAPPs.add(appData);
                            isAppChanged = true;
                        }
                        appData.setApnLifeTimeTo(apnLifeTimeTo);
                        // Each APN whose end time changed is listed once so its expire alarm can
                        // be replaced below.
                        if (!updatedAPNNameList.contains(apnName)) {
                            updatedAPNNameList.add(apnName);
                        }
                    }
                }
            }

            // Apps held locally but missing from the reply's App array are removed too.
            for (int i = 0; i < mKTData.getAppDataListSize(); i++) {
                KTGameOnData.App appData = mKTData.getAppData(i);
                String packageName = appData.getPackageName();

                boolean isRemoved = true;
                for (int j = 0; j < length; j++) {
                    if (packageName.equals(app.getJSONObject(j).getString("PackageName"))) {
                        isRemoved = false;
                        break;
                    }
                }
                if (isRemoved) {
                    removeAPPs.add(appData);
                }
            }

            if (removeAPPs.size() > 0) {
                isAppChanged = true;
            }

            // Removal happens after both loops so the indexed loop over mKTData is not changed
            // while it runs.
            for (KTGameOnData.App removeApp : removeAPPs) {
                TLog.d(TAG, "removed foc app : " + removeApp.getPackageName());
                mKTData.remove(removeApp);
            }

            TLog.d(TAG, "update user name : " + username.toString());
            // The callback stores this username string in SettingData afterwards, so the next
            // local reload sees the merged data.
            mKTData.setJsonUsername(username.toString());

            // Unregistering first replaces the old alarm; an APN whose end time can no longer be
            // found gets no new alarm.
            for (String apnName : updatedAPNNameList) {
                TLog.u(TAG, "Change expire date : " + apnName);
                unregisterExpireDateAlarm(apnName);
                registerExpireDateAlarm(apnName);
            }
            notifyUpdateToPDN(isAPNChanged, isAppChanged, mKTData);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private boolean checkNotifyCondition() {
        boolean ret = false;
        try {
            ret = isKTGameOnResume && mOnResumeAppData != null
                    && isFocEnabled(mOnResumeAppData.getUID());
            TLog.u(TAG, "checkNotifyCondition : " + ret);

            if (ret && isNotificationBanned && mBannedPackageName.equals(mOnResumeAppData.getPackageName())) {
                TLog.u(TAG, "checkNotifyCondition : banned");
                ret = false;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
            ret = false;
        }
        return ret;
    }

    /**
     * getFocState returns false when PDNManager is null, so the short circuit keeps getFocUidRule
     * from running without a manager.
     */
    private boolean isFocEnabled(int uid) {
        return getFocState() && getFocUidRule(uid);
    }

    private boolean getFocState() {
        return (mPDNManager != null) ? mPDNManager.getFocState() : false;
    }

    private boolean getFocUidRule(int uid) {
        return mPDNManager.getFocUidRule(uid);
    }

    private boolean isKTGameModeOn() {
        return isKTGameModeOn(this);
    }

    /**
     * Skips a null APN name or a missing end time.
     */
    private void registerExpireDateAlarm(String apnName) {
        if (apnName != null) {
            String date = mKTData.getApnLifeTimeTo(apnName);
            if (date != null) {
                KTAlarmUtil.registerExpireDateAlarm(this, apnName, date);
            }
        }
    }

    private void registerExpireDateAlarm() {
        try {
            ArrayList<String> apnList = mKTData.getApnList();
            for (String apnName : apnList) {
                String date = mKTData.getApnLifeTimeTo(apnName);
                KTAlarmUtil.registerExpireDateAlarm(this, apnName, date);
                TLog.d(TAG, "register lifetime : " + apnName + " " + date);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private void unregisterAllExpireDateAlarm() {
        try {
            ArrayList<String> apnList = mKTData.getApnList();
            for (String apnName : apnList) {
                unregisterExpireDateAlarm(apnName);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private void unregisterExpireDateAlarm(String apnName) {
        try {
            KTAlarmUtil.unregisterExpireDateAlarm(this, apnName);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private KTInstalledGameInfo findAppFromCache(@NonNull String packageName) {
        return PackageManagerWrapper.INSTANCE.getCachedKTGameInfo(packageName);
    }

    /**
     * Opens the network only with mode on and a non-empty app list; without data or apps any open
     * request is released, and a bad network state turns the call into a reservation.
     */
    private void requestNetwork() {
        if (isKTGameModeOn()) {
            if (mKTData != null) {
                if (mKTData.getAppDataListSize() > 0) {
                    if (checkNetworkToastCase()) {
                        TLog.o(TAG, "ignore requestNetwork on network status", Color.RED);
                        mReservationPDNOpen = true;
                        return;
                    }
                    TLog.o(TAG, "requestNetwork", Color.YELLOW);
                    // APN information and the verified package list reach PDNManager before the
                    // network is requested.
                    notifyUpdateToPDN(true, true, mKTData);
                    mPDNManager.requestNetwork();

                } else {
                    TLog.o(TAG, "requestNetwork ignored : empty App List. releaseNetworkRequest", Color.RED);
                    mPDNManager.releaseNetworkRequest();
                }
            } else {
                TLog.o(TAG, "requestNetwork ignored : KTData null. releaseNetworkRequest", Color.RED);
                mPDNManager.releaseNetworkRequest();
            }
        } else {
            TLog.o(TAG, "ignore requestNetwork ktGameOff", Color.RED);
        }
    }

    /**
     * Does nothing while the mode setting is off; the package list is also persisted so the
     * verified games are kept in SettingData.
     */
    private void notifyUpdateToPDN(boolean apn, boolean pkg, KTGameOnData kt) {
        if (isKTGameModeOn()) {
            TLog.o(TAG, "notifyUpdateToPDN: apn> " + apn + " pkg> " + pkg, Color.YELLOW);
            if (apn) {
                mPDNManager.updateApn(kt.getApnInfo());
            }
            if (pkg) {
                // The installed games are checked against the given data, so package changes and
                // data changes both go through here.
                ArrayList<KTInstalledGameInfo> infoList = PackageManagerWrapper.INSTANCE.getVerifiedKTGameList(this, kt);
                TLog.o(TAG, "infoListSize:" + infoList.size());
                mPDNManager.updateFocList(infoList);

                SettingData.setKTGameOnPkgDataInfo(getApplicationContext(), infoList);
            }
        }
    }

    private void releaseNetworkRequest() {
        if (mPDNManager != null) {
            mPDNManager.releaseNetworkRequest();
            TLog.o(TAG, "releaseNetworkRequest", Color.YELLOW);
        } else {
            TLog.o(TAG, "releaseNetworkRequest pdn manager null", Color.YELLOW);
        }
    }

    private void onEventPhoneStateInServiceLte() {
        if (mReservationPDNOpen) {
            mReservationPDNOpen = false;
            requestNetwork();
        }
    }

    private void onEventPhoneStateInServiceLteTo3G() {
        if (isKTGameModeOn() && mPDNManager != null) {
            mPDNManager.onEventPhoneStateInServiceLteTo3G();
        }
    }

    private void onEventSimStateAbsent() {
        mSimStateLoaded = false;
        mReservationActivateOnNetworkAvailable = false;
        mReservationPDNOpen = false;
    }

    /**
     * Forwards the lost event with the same code 10 that onEvent received.
     */
    private void onEventLost() {
        if (isKTGameModeOn() && mPDNManager != null) {
            mPDNManager.onNetworkEvent(10);
        }
    }

    /**
     * Returns true, after showing a toast, when the network cannot be used: no helper, no
     * connection, mobile data under 4G, or roaming; any other type returns false with no toast.
     */
    private boolean checkNetworkToastCase() {
        if (mNetworkHelper != null) {
            if (mNetworkHelper.isConnected() == false) {
                TLog.o(TAG, "checkNetworkToastCase : not connected", Color.RED);
                ToastUtil.toast(mThemeContext, R.string.DREAM_GHUB_TPOP_WAIT_FOR_A_WHILE_AND_TRY_AGAIN_IF_YOU_STILL_CANT_CONNECT_CONTACT_KT_CUSTOMER_CENTER_KOR_KT);
                return true;
            }

            int mobileNetwork = mNetworkHelper.getActiveNetworkType();

            switch (mobileNetwork) {
                case 2: // mobile data under 4G
                    TLog.o(TAG, "checkNetworkToastCase : Not MOBILE_DATA_TYPE_4G", Color.RED);
                    ToastUtil.toast(mThemeContext, String.format(getString(R.string.DREAM_GHUB_TPOP_CONNECT_TO_LTE_NETWORK_TO_USE_PS_FREE_DATA_SERVICE_KOR_KT), getString(R.string.ktpg_service_title)));
                    return true;
                case 4: // roaming
                    TLog.o(TAG, "checkNetworkToastCase : TYPE_ROAMING", Color.RED);
                    ToastUtil.toast(mThemeContext, String.format(getString(R.string.DREAM_GHUB_TPOP_CANT_USE_PS_FREE_DATA_SERVICE_WHILE_ROAMING_KOR_KT), getString(R.string.ktpg_service_title)));
                    return true;
                default:
                    break;
            }
        } else {
            ToastUtil.toast(mThemeContext, R.string.DREAM_GHUB_TPOP_WAIT_FOR_A_WHILE_AND_TRY_AGAIN_IF_YOU_STILL_CANT_CONNECT_CONTACT_KT_CUSTOMER_CENTER_KOR_KT);
            TLog.o(TAG, "checkNetworkToastCase : networkhelper null", Color.RED);
            return true;
        }
        return false;
    }

    /**
     * Activation starts with a type 3 DNS query whose success sends the type 0 request; a bad
     * network state reserves activation for the next network-available event.
     */
    private void requestActivation() {
        if (!mSimStateLoaded) {
            TLog.u(TAG, "ignore requestActivation : sim not loaded");
            return;
        }

        if (checkNetworkToastCase()) {
            TLog.o(TAG, "activation fail by network toast case", Color.RED);
            mReservationActivateOnNetworkAvailable = true;
            return;
        }

        TLog.o(TAG, "request ACTIVATION", Color.RED);
        try {
            // activation starts with the DNS query
            sendKTRequest(3);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * The network request is always released, but the server request is sent only if activation
     * was recorded, and the flag is cleared first so a repeated call sends nothing.
     */
    private void requestDeactivation() {
        TLog.o(TAG, "requestDeactivation");
        try {
            releaseNetworkRequest();

            if (SettingData.getKTAuthActivation(this)) {
                SettingData.setKTAuthActivation(this, false);
                mReservationActivateOnNetworkAvailable = false;
                unregisterAllExpireDateAlarm();
                KTAlarmUtil.unregisterStatusCheckAlarm(this);

                sendKTRequest(2);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private void onEventNetworkAvailable() {
        TLog.o(TAG, "onEventNetworkAvailable");

        try {
            // A pending activation takes priority; a reserved network request is served only when
            // there is no pending activation.
            if (mSimStateLoaded && mReservationActivateOnNetworkAvailable) {
                TLog.u(TAG, "sim loaded and activation reservation identified");
                mReservationActivateOnNetworkAvailable = false;
                SettingData.setKTAuthActivation(this, false);
                requestActivation();
            } else if (mReservationPDNOpen) {
                int networkClass = NetworkUtil.getMobileNetworkClass(mNetworkHelper.getTelephonyManager());
                // Anything other than class 4 keeps the reservation for a later event.
                if (networkClass == 4) {
                    TLog.u(TAG, "requestNetwork reservation identified on LTE");
                    mReservationPDNOpen = false;
                    requestNetwork();
                } else {
                    TLog.u(TAG, "requestNetwork reservation identified on NOT LTE, reservation remains");
                }
            } else {
                if (mSimStateLoaded == false) {
                    TLog.u(TAG, "ignore onEventNetworkAvailable : sim not loaded");
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * The SIM-loaded event is where activation or the network request usually starts after
     * initialize.
     */
    @SuppressLint("MissingPermission")
    private void onEventSimStateLoaded() {
        TLog.o(TAG, "onEventSimStateLoaded");
        try {
            mSimStateLoaded = true;

            if (!isKTGameModeOn()) {
                TLog.u(TAG, "onEventSimStateLoaded ignored not KT GameMode");
                return;
            }

            // With activation recorded, the stored data is reloaded if needed and the stored
            // subscriber ID is compared with the current one.
            if (SettingData.getKTAuthActivation(this)) {
                String recentIMSI = SettingData.getKTLastSimIMSI(this);

                if (!mLoadedLocalUserdata) {
                    mLoadedLocalUserdata = loadKTuserDataFromLocal();
                }

                if (mLoadedLocalUserdata && recentIMSI != null) {
                    String loadedIMSI = mNetworkHelper.getTelephonyManager().getSubscriberId();
                    // A different SIM means the stored data belongs to another subscriber, so
                    // activation is cleared and requested again, or reserved while offline.
                    if (recentIMSI.equals(loadedIMSI) == false) {
                        TLog.d(TAG, "Sim card changed, retry activation");
                        if (mNetworkHelper.isConnected()) {
                            SettingData.setKTAuthActivation(this, false);
                            requestActivation();
                        } else {
                            mReservationActivateOnNetworkAvailable = true;
                        }
                    } else {
                        // Same SIM: the network is opened now, or reserved until home network
                        // service.
                        if (mHomeNetworkConnected) {
                            requestNetwork();
                        } else {
                            mReservationPDNOpen = true;
                        }
                    }
                } else {
                    // A failed reload, or no stored subscriber ID, also leads to a new activation.
                    TLog.e(TAG, "KT User data load fail, retry activation");
                    if (mNetworkHelper.isConnected()) {
                        SettingData.setKTAuthActivation(this, false);
                        requestActivation();
                    } else {
                        mReservationActivateOnNetworkAvailable = true;
                    }
                }

            } else {
                // Never activated: activate now if connected, otherwise reserve activation.
                if (mNetworkHelper.isConnected()) {
                    requestActivation();
                } else {
                    mReservationActivateOnNetworkAvailable = true;
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * mKTData is replaced even when the rebuilt data turns out invalid; the result is true only
     * for valid data.
     */
    private boolean loadKTuserDataFromLocal() {
        boolean ret = false;
        try {
            String recentUsername = SettingData.getKTLastUsername(this);
            if (recentUsername != null) {
                TLog.d(TAG, "load user name : " + recentUsername);
                JSONObject username = new JSONObject(recentUsername);
                mKTData = KTGameOnData.createKTGameOnData(username);
                ret = mKTData != null ? mKTData.isDataValid() : false;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        return ret;
    }

    private void showFOCNotification() throws Exception {
        try {
            DalroVelNotificationBuilder notiBuilder = new DalroVelNotificationBuilder(this, false);

            // The first eight characters are the year, month and day part of the stored end time.
            String apLifeTime = mOnResumeAppData.apnLifeTimeTo.substring(0, 8);
            String contentText = String.format(getString(R.string.DREAM_GHUB_SBODY_PLAY_GAMES_USING_DATA_FREE_OF_CHARGE_ON_THE_LTE_NETWORK_UNTIL_THE_PROMOTION_ENDS_ON_PS_KOR_KT), getLocalDateFromDateString(apLifeTime));

            notiBuilder.setSmallIcon(R.drawable.game_launcher_ic_indicator)
                       .setLargeIcon(R.drawable.game_launcher_ic_indicator_gray)
                       .setContentTitle(String.format("%s %s", getString(R.string.ktpg_service_title), getString(R.string.DREAM_GHUB_TMBODY_USE_FREE_DATA_FOR_GAMES_KOR_KT)))
                       .setContentText(contentText)
                       .setShowWhen(false);
            // Ongoing and not auto-cancelled, so the notification stays until removeNotification
            // cancels it.
            notiBuilder.getNotificationBuilder().setAutoCancel(false).setOngoing(true);

            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(R.id.notification_kt_game, notiBuilder.build());
        } catch (Exception e) {
            throw e;
        }
    }

    private String getLocalDateFromDateString(String value) {
        LocalDate date = null;
        try {
            // An eight-digit yyyyMMdd value becomes yyyy-MM-dd; a value that does not parse is
            // returned unchanged.
            date = LocalDate.parse(value, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (Exception e) {

        }
        return date != null ? date.toString() : value;
    }

    private void removeCallbacksAndPostDelayed(@NonNull Runnable r) {
        if (mNotificationHandler != null) {
            // All earlier show or remove tasks are dropped, so only the latest task runs after the
            // delay.
            mNotificationHandler.removeCallbacksAndMessages(null);
            mNotificationHandler.postDelayed(r, UI_DELAY_MS);
        }
    }

    private synchronized void removeNotificationCallback() {
        if (mNotificationHandler != null) {
            mNotificationHandler.removeCallbacksAndMessages(null);
        }
    }

    private void onVPNChanged(boolean on) {
        TLog.o(TAG, "onVPNChanged : " + on, Color.RED);
    }

    /**
     * Activation needs AltaNor.isImmortal after checkImmortality; an initialized manager requests
     * activation at once, otherwise initialize runs and activation waits for later events such as
     * SIM loaded.
     */
    private void activateKTGameManager(boolean activation) {
        TLog.o(TAG, "activateKTGameManager: " + activation, Color.YELLOW);
        if (activation) {
            AltaNor.checkImmortality(this);
            if (AltaNor.isImmortal) {
                if (isInitialized()) {
                    requestActivation();
                } else {
                    initialize();
                }
            }
        } else {
            if (isInitialized()) {
                terminate();
            }
            // Deactivation runs whether or not the manager was initialized.
            requestDeactivation();
        }
    }

    private void onValidAppListEmpty() {
        TLog.e(TAG, "onValidAppListEmpty");
        String action = ACTION_BR_KT_VALID_APP_EMPTY;

        try {
            // The original-list action is chosen only when mKTData exists and its original list is
            // empty; otherwise the valid-list action is sent.
            if (mKTData != null
                    && mKTData.getOriginalAppList().size() == 0) {
                TLog.e(TAG, "onOriginalAppListEmpty");
                action = ACTION_BR_KT_ORIGINAL_APP_EMPTY;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        ToastUtil.toast(mThemeContext, R.string.DREAM_GHUB_TPOP_WAIT_FOR_A_WHILE_AND_TRY_AGAIN_IF_YOU_STILL_CANT_CONNECT_CONTACT_KT_CUSTOMER_CENTER_KOR_KT);

        // The agreement is cleared before deactivating, so the service stays off until the user
        // agrees again.
        SettingData.setKTPlayGameAgreed(this, false);

        activateKTGameManager(false);

        try {
            sendBroadcast(new Intent(action));
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private void onRetryActivationFailed(String msg, int code) {
        TLog.u(TAG, "onRetryActivationFailed : " + msg + " " + code);

        SettingData.setKTAuthActivation(this.getApplicationContext(), false);

        // A server message msg with code 500 is shown as the retry text followed by msg (Code:
        // 500).
        msg += String.format(" (Code: %d)", code);
        String serverErrorNug = getString(R.string.DREAM_GHUB_TPOP_WAIT_FOR_A_WHILE_AND_TRY_AGAIN_IF_YOU_STILL_CANT_CONNECT_CONTACT_KT_CUSTOMER_CENTER_KOR_KT);
        ToastUtil.toast(mThemeContext, serverErrorNug + " " + msg);

        SettingData.setKTPlayGameAgreed(this, false);

        activateKTGameManager(false);

        try {
            sendBroadcast(new Intent(KTGameManager.ACTION_BR_KT_ACTIVATION_RETRY_FAILED));
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }
}
