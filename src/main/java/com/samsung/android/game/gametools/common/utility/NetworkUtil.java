/*
 * Answers questions about the device's connectivity and SIM: whether a network is up, its
 * transport and mobile generation, roaming, VPN, airplane mode, operator codes and country. Most
 * methods take a Context, or a ConnectivityManager or TelephonyManager the caller already holds;
 * the Context versions fetch the service and delegate. Many of them catch exceptions and return a
 * neutral value (false, 0, an empty string or null) instead of throwing. getActiveNetworkType
 * builds on getMobileNetworkClass, and getActiveNetworkString turns its codes into labels. A
 * separate helper makes random strings of letters and digits.
 */
package com.samsung.android.game.gametools.common.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import androidx.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.security.SecureRandom;

import com.samsung.android.game.gametools.common.logger.TLog;

public class NetworkUtil {
    public static final String TAG = NetworkUtil.class.getSimpleName();

    /**
     * Mobile country codes, the first three digits of an operator code such as "45005".
     */
    public static final String MCC_KR     = "450";
    public static final String MCC_CHINA  = "460";

    /**
     * Full SIM operator codes: the MCC followed by the MNC.
     */
    private static final String SKT_SIM_OPERATOR = "45005";
    private static final String KTT_SIM_OPERATOR = "45008";
    private static final String LGU_SIM_OPERATOR = "45006";

    /**
     * A missing ConnectivityManager ends as false, because the overload catches the resulting
     * exception.
     */
    public static boolean isConnected(@NonNull Context context) {
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            isConnected = isConnected(connectivityManager);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return isConnected;
    }

    @SuppressLint("MissingPermission")
    public static boolean isConnected(@NonNull ConnectivityManager connectivityManager) {
        // True only when there is an active network and it reports itself connected; no active
        // network gives false.
        boolean isConnected = false;
        try {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                isConnected = info.isConnected();
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return isConnected;
    }

    /**
     * Returns false for a null context or a missing TelephonyManager instead of throwing.
     */
    public static boolean isRoaming(Context context) {
        boolean flag = false;
        if (context == null) {
            TLog.d(TAG, "isNetworkRoaming(), null context");
        } else {
            TelephonyManager telephonymanager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonymanager == null) {
                TLog.d(TAG, "isNetworkRoaming(), telephonymanager is null");
            } else {
                flag = telephonymanager.isNetworkRoaming();
            }
        }
        return flag;
    }

    @SuppressLint("MissingPermission")
    public static boolean isVpnEnabled(ConnectivityManager cm) {
        // Stops at the first network with a VPN transport. Null entries and networks without
        // capabilities are skipped.
        boolean hasVpnTransport = false;
        Network[] networks = cm.getAllNetworks();
        for (int i = 0; i < networks.length; i++) {
            if (networks[i] != null) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(networks[i]);
                if(caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ) {
                    hasVpnTransport = true;
                }
            }
            if (hasVpnTransport) break;
        }
        return hasVpnTransport;
    }

    /**
     * A missing setting reads as 0, so it counts as off.
     */
    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(
                context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static String getMcc(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return getMcc(tm);
    }

    /**
     * The network operator string is the MCC followed by the MNC, so "45005" gives "450". Any
     * failure, such as a null manager or a string shorter than three characters, leaves the empty
     * default.
     */
    public static String getMcc(TelephonyManager tm) {
        String mcc = "";
        try {
            mcc = tm.getNetworkOperator().substring(0, 3);
        } catch (Exception e) {
        }
        return mcc;
    }

    public static String getMnc(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return getMnc(tm);
    }

    /**
     * Takes everything after the first three digits, so "45005" gives "05". A null manager or a
     * string shorter than three characters leaves the empty default.
     */
    public static String getMnc(TelephonyManager tm) {
        String mnc = "";
        try {
            mnc = tm.getNetworkOperator().substring(3);
        } catch (Exception e) {
        }
        return mnc;
    }

    /**
     * Only SIM_STATE_READY counts, so a SIM that is locked or still loading is reported as absent.
     */
    public static boolean isSimExist(@NonNull Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return (tm != null) && (tm.getSimState() == TelephonyManager.SIM_STATE_READY);
    }

    /**
     * Compares the SIM operator, not the current network operator, so the answer does not change
     * while roaming abroad.
     */
    public static boolean isKTSimExist(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = tm.getSimOperator();
            if (simOperator != null && simOperator.equals(KTT_SIM_OPERATOR)) {
                return true;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return false;
    }

    /**
     * Returns the code upper-cased, or null when it is empty or cannot be read.
     */
    public static String getSimCountryIso(Context context) {
        String countryIso = null;
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String country = tm.getSimCountryIso();
            if (!TextUtils.isEmpty(country)) {
                countryIso = country.toUpperCase();
            }
        } catch (Exception e) {
        }
        return countryIso;
    }

    /**
     * Uses the network operator rather than the SIM, so a roaming device reports the country it is
     * in.
     */
    public static boolean isMccKr(Context context) {
        boolean result = false;
        if (getMcc(context).equals(MCC_KR)) {
            TLog.u(TAG, "network checkKR passed");
            result = true;
        }
        return result;
    }

    public static boolean isMccChina(Context context) {
        boolean result = false;
        if (getMcc(context).equals(MCC_CHINA)) {
            TLog.u(TAG, "network checkChina passed");
            result = true;
        }
        return result;
    }

    /** A random key of letters and digits, one byte each in UTF-8. */
    public static String generateRandomPassword(int length) {
        // Each character is drawn independently and uniformly from the 62 letters and digits,
        // about 5.95 bits each, so a 16-character result holds about 95 bits. A length of 0 gives
        // an empty string, and a negative length makes the StringBuilder constructor throw.
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            password.append(chars.charAt(random.nextInt(chars.length())));
        }
        return password.toString();
    }

    /** The IPv4 address of the mobile-data network, or null when no such network is up. */
    public static String getMobileNetworkIPAddress(Context context) {
        // Returns the first IPv4 address of the first cellular network found. Networks without
        // capabilities or link properties are skipped, and a cellular network with only IPv6
        // addresses is passed over.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return null;
        }
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            LinkProperties properties = cm.getLinkProperties(network);
            if (capabilities == null || properties == null
                    || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                continue;
            }
            for (LinkAddress address : properties.getLinkAddresses()) {
                if (address.getAddress() instanceof Inet4Address) {
                    return address.getAddress().getHostAddress();
                }
            }
        }
        return null;
    }

    /** Whether mobile data is switched on; false when the phone state may not be read. */
    public static boolean isDataEnabled(Context context) {
        // Only SecurityException is caught; a missing TelephonyManager also gives false.
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        try {
            return tm != null && tm.isDataEnabled();
        } catch (SecurityException e) {
            TLog.e(e);
            return false;
        }
    }

    /**
     * The class of the mobile data network: 2 = 2G, 3 = 3G, 4 = 4G (LTE) or better, 0 = unknown or
     * not readable.
     */
    @SuppressLint("MissingPermission")
    public static int getMobileNetworkClass(TelephonyManager tm) {
        // Any exception from getDataNetworkType, such as a missing permission or a null manager,
        // maps to 0. Example: HSPA+ gives 3, and an unlisted type such as NETWORK_TYPE_UNKNOWN
        // falls to the default and gives 0.
        int type;
        try {
            type = tm.getDataNetworkType();
        } catch (Exception e) {
            TLog.e(TAG, e);
            return 0;
        }
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR: // 5G counts as class 4 (LTE or better); callers know only 3 and 4
                return 4;
            default:
                return 0;
        }
    }

    /**
     * The active network: 0 none, 1 Wi-Fi, 2 mobile under 4G, 3 mobile 4G, 4 mobile while roaming.
     */
    @SuppressLint("MissingPermission")
    public static int getActiveNetworkType(ConnectivityManager cm, TelephonyManager tm) {
        // Checks run in a fixed order. No capabilities gives 0; Wi-Fi wins over cellular; a
        // non-cellular transport such as Ethernet gives 0; roaming wins over the generation. A
        // home mobile network gives 3 only for class 4, and classes 2, 3 and the unknown 0 all
        // give 2. Example: LTE at home is class 4, so the result is 3.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return 0;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 1;
        }
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || tm == null) {
            return 0;
        }
        if (tm.isNetworkRoaming()) {
            return 4;
        }
        return getMobileNetworkClass(tm) == 4 ? 3 : 2;
    }

    /**
     * Labels follow the codes of getActiveNetworkType; any other value reads as "NONE".
     */
    public static String getActiveNetworkString(int type) {
        switch (type) {
            case 1: return "WIFI";
            case 2: return "MOBILE_UNDER_4G";
            case 3: return "MOBILE_4G";
            case 4: return "ROAMING";
            default: return "NONE";
        }
    }

    /**
     * 0 not connected, 1 Wi-Fi, 2 mobile data; any other transport counts as not connected.
     */
    @SuppressLint("MissingPermission")
    public static int getConnectivityStatus(Context context) {
        // Unlike getActiveNetworkType, this ignores roaming and generation. Wi-Fi is checked
        // first, so a network reporting both Wi-Fi and cellular gives 1, and Ethernet gives 0.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return 0;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 1;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 2 : 0;
    }
}
