/*
 * Static queries about the device: SDK level, storage space, SIM and network codes, locale, sales
 * code and country properties, accounts, setup state, and display or docking modes. Most methods
 * read a system service, a system property or a setting on every call and keep no state. The
 * exception is checkChineseDevice, which saves the last non-empty MCC in shared preferences
 * through CommonUtil and reads it back on later calls. The MCC checks use DeviceInfo._getMCC,
 * while getMCC and getMNC here split the SIM operator themselves with a stricter length rule. All
 * the storage helpers share getAvailableBytes, which chooses the StatFs API by SDK level.
 */
package com.sec.game.gamecast.common.utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.SemSystemProperties;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.samsung.android.desktopmode.SemDesktopModeManager;
import com.sec.game.gamecast.common.logger.TLog;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtil {
    private static final String TAG = "DeviceUtil";
    /**
     * Binary units. Dividing a byte count by these truncates, so 1,610,612,736 bytes reports as 1
     * GB or as 1536 MB.
     */
    public static final long    SIZE_GB = 1024 *1024 * 1024;
    public static final long    SIZE_MB = 1024 *1024 ;
    public static final long    SIZE_KB = 1024;


    public static boolean isSamsungDevice(){

        // An exact, case-sensitive comparison with the lowercase literal; any other capitalisation
        // returns false.
        if (Build.MANUFACTURER.equals("samsung"))
            return true;
        else
            return false;
    }

    public static String getDeviceModel(){
        return Build.MODEL;
    }

    public static String getDeviceResolution(Context context) {
        Display dis = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        String width = Integer.toString(dis.getWidth());
        String height = Integer.toString(dis.getHeight());
        // Formats the default display size as "widthxheight", for example "1080x1920".
        return width + "x" + height;
    }

    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return false;
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * These two test for equality with one SDK level, unlike the has* methods, which test for that
     * level or higher.
     */
    public static boolean isOsVer4_1() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN;
    }
    public static boolean isOsVer4_2() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasKitkatWatch() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    public static boolean hasLollipop() {
        boolean hasLollipop = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hasLollipop = true;
        }

        return hasLollipop;
    }

    /**
     * Free space on the primary external storage volume, in bytes.
     */
    public static long getExternalStorageAvailableSpace() {
        StatFs stat = new StatFs(Environment
                .getExternalStorageDirectory().getPath());

        long availableSize = getAvailableBytes(stat);

        return availableSize;
    }

    public static long getExternalStorageAvailableSpaceMB() {
        return getExternalStorageAvailableSpace()/SIZE_MB;
    }
    public static long getExternalStorageAvailableSpaceGB() {
        return getExternalStorageAvailableSpace()/SIZE_GB;
    }

    /**
     * StatFs throws IllegalArgumentException when the path cannot be examined, and that exception
     * reaches the caller.
     */
    public static long getAvailableSpacePath(String path) {
        StatFs stat = new StatFs(path);
        long availableSize = getAvailableBytes(stat);
        return availableSize;
    }

    public static long getAvailableSpaceMB(String path) {
        return getAvailableSpacePath(path)/SIZE_MB;
    }

    public static long getAvailableSpaceGB(String path) {
        return getAvailableSpacePath(path)/SIZE_GB;
    }

    /**
     * The lint suppression covers StatFs.getAvailableBytes, which the branch below only calls from
     * JELLY_BEAN_MR2 onwards.
     */
    @SuppressLint("NewApi")
    public static long getAvailableBytes(StatFs stat) {

        long ret;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            long blockSize = stat.getBlockSize();
            long availableBlock = stat.getAvailableBlocks();
            // Both factors are already long, so the product cannot overflow int: 4096-byte blocks
            // times 1,000,000 free blocks gives 4,096,000,000.
            ret = blockSize*availableBlock;
        } else {
            ret = stat.getAvailableBytes();
        }
        TLog.e("getAvailableBytes  ::  " + ret );
        return ret;
    }

    public static String getCountryCode(Context context) {

        // A non-empty "force_country" preference overrides the SIM. Otherwise the SIM's country
        // ISO is returned in lowercase, which is empty when there is no SIM.
        String countryCode = CommonUtil.getSharedPreferenceString(context, "force_country", "");

        if (countryCode.equalsIgnoreCase("")){
            TelephonyManager mTelephonyMgr;
            mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            countryCode = mTelephonyMgr.getSimCountryIso().toLowerCase();
        }

        return countryCode;
    }

    public static String getMCC(Context context) {

        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator =  mTelephonyMgr.getSimOperator();
        String mcc = "";

        // The operator must be longer than three characters: "12345" gives MCC "123" and MNC "45",
        // while a three-character operator gives "" for both.
        if (simOperator != null && simOperator.length() > 3) {
            mcc = simOperator.substring(0, 3);
        }

        return mcc;
    }

    public static String getMNC(Context context) {

        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator =  mTelephonyMgr.getSimOperator();
        String mnc = "";

        if (simOperator != null && simOperator.length() > 3) {
            mnc = simOperator.substring(3);
        }

        return mnc;
    }

    public static String getTimeZoneID() {
        String timeZoneID = "";

        TimeZone timeZone =  TimeZone.getDefault();
        // The ID of the JVM default zone, for example "America/New_York".
        timeZoneID = timeZone.getID();

        return timeZoneID;
    }

    public static boolean isFileStorableAtStorage(String srcPath) {

        boolean isPossible = false;

        // A missing file has length 0, so it always counts as storable. The free space is always
        // measured on primary external storage, wherever srcPath lives.
        long fileSize = getFileSize(srcPath);
        long availableSize = getExternalStorageAvailableSpace();

        if (fileSize <= availableSize){
            isPossible = true;
        }

        return isPossible;
    }

    public static long getFileSize(String fileName) {
        File file = new File(fileName);
        return file.length();
    }

    public static boolean isVerizonDevice() {
        // Compares against the trimmed, upper-cased sales code. If reading the property fails, the
        // code is "NONE", which matches none of these.
        return (getDeviceSellerCode().equals("VZW"));
    }

    public static boolean isATTDevice() {
        return (getDeviceSellerCode().equals("ATT"));
    }

    public static boolean isChinaCountryIso() {
        return (getDeviceCountryIsoCode().equals("CN"));
    }


    public static boolean checkChineseCase(Context context) {
        String currentMCC = DeviceInfo._getMCC(context);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String currentCountryCode = tm.getNetworkCountryIso();

        // True when the MCC is "460", or when there is no MCC and the network country ISO is "cn"
        // in any case. Unlike checkChineseDevice, this never reads or writes the stored last MCC.
        if (isChineseUsim(currentMCC)
                || (currentMCC.isEmpty() && "cn".equalsIgnoreCase(currentCountryCode))) {
            return true;
        }

        return false;
    }

    /*
       Falls back to the network operator's MCC, then to "310", when the SIM gives none
     */
    public static String tryToGetMCC(Context context) {

        String currentMCC = DeviceInfo._getMCC(context);

        // Only an empty MCC triggers the fallback; a virtual MCC returned by _getMCC is used as it
        // is.
        if (currentMCC.isEmpty()) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperator = tm.getNetworkOperator();

            if (networkOperator != null && networkOperator.length() >= 3)
                currentMCC = networkOperator.substring(0, 3);
            else
                currentMCC = "310";
        }

        return currentMCC;
    }

    public static boolean checkChineseDevice(Context context) {
        String currentMCC = DeviceInfo._getMCC(context);
        String lastMCC = DeviceUtil.getLastMCC(context);
        String deviceModel = DeviceInfo.getModelName();

        TLog.e("currentMCC: " + currentMCC);
        TLog.e("lastMCC: " + lastMCC);
        TLog.e("deviceModel: " + deviceModel);

        // The finally block runs on every return path, so the current MCC is always offered for
        // storage. Because setLastMCC ignores empty values, a call without a SIM keeps the earlier
        // one. For example, a call with operator "46001" stores "460", and a later call with no
        // SIM then returns true through lastMCC.
        try {
            if (isChineseUsim(currentMCC)) {
                return true;
            } else if (currentMCC.isEmpty() && isChineseUsim(lastMCC)) {
                return true;
            } else {
                // Only models that fail both MCC checks reach this switch. The first four listed
                // return true unless Build.PRODUCT is the one value isHKDevice matches, and
                // "SM-T380C" always returns true.
                switch (deviceModel) {
                    case "SM-G9300":
                    case "SM-G9308":
                    case "SM-G9350":
                    case "SM-T385C":
                        return !isHKDevice(Build.PRODUCT);
                    case "SM-T380C":
                        return true;
                    default:
                        return false;
                }
            }
        } finally {
            DeviceUtil.setLastMCC(context, currentMCC);
        }
    }

    public static boolean checkDeviceAsCSeries(Context context) {
        String deviceModel = DeviceInfo.getModelName();

        try {
            // Truncates to seven characters, so "SM-C5000" becomes "SM-C500" and matches. A name
            // shorter than seven characters makes substring throw, and the full name is kept,
            // which must then match exactly.
            deviceModel = deviceModel.substring(0, 7);
        } catch (Exception ex) {}

        switch (deviceModel) {
            case "SM-C300":
            case "SM-C500":
            case "SM-C700":
            case "SM-C900":
                return true;
            default:
                return false;
        }
    }

    public static boolean isHKDevice(String product) {
        switch (product) {
            case "gta2sltezh":
                return true;
        }
        return false;
    }

    /**
     * Only the exact string "460" matches.
     */
    private static boolean isChineseUsim(String mcc) {
        switch (mcc) {
            case "460":
                return true;
        }
        return false;
    }

    private static String getLastMCC(Context context) {
        return CommonUtil.getSharedPreferenceString(context, "LAST_MCC", "");
    }

    /**
     * Null and empty values are skipped, so the stored value is always the last non-empty MCC
     * seen.
     */
    private static void setLastMCC(Context context, String mcc) {
        if (null != mcc && !mcc.isEmpty()) {
            CommonUtil.putSharedPreferenceString(context, "LAST_MCC", mcc);
        }
    }

    public static String getDeviceSellerCode() {
        String sellerCode = "";

        try {
            // Any exception, including a NullPointerException from trim when the property comes
            // back null, makes the result "NONE".
            sellerCode = SemSystemProperties.getSalesCode().trim().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            sellerCode = "NONE";
        }

        return sellerCode;
    }

    public static String getDeviceCountryIsoCode() {
        String countryIso = "";

        try {
            countryIso = SemSystemProperties.getCountryIso().trim().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            countryIso = "NONE";
        }

        return countryIso;
    }

    public static boolean isSamsungAccountLogin(Context context) {
        boolean isLoggined = false;
        String SAMSUNG_ACCOUNTS_TYPE = "com.osp.app.signin";
        AccountManager accountMgr = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // Any account of this type counts as signed in.
        Account[] accounts = accountMgr.getAccountsByType(SAMSUNG_ACCOUNTS_TYPE);

        if(accounts.length != 0) {
            isLoggined = true;
        }

        return isLoggined;
    }

    public static String getSamsungAccountName(Context context) {
        String accountName = "";
        String SAMSUNG_ACCOUNTS_TYPE = "com.osp.app.signin";
        AccountManager accountMgr = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] accounts = accountMgr.getAccountsByType(SAMSUNG_ACCOUNTS_TYPE);

        if (accounts.length == 0) {
            accountName = "";
        }
        else {
            // Returns the first account in the order AccountManager gives, and "" when there is
            // none.
            accountName = accounts[0].name;
        }

        return accountName;
    }

    public static String getMuseSystemCountry(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Upper-cases the registered network's country ISO, so "us" becomes "US". The result is
        // empty when the device is not registered on a network.
        return tm.getNetworkCountryIso().toUpperCase();
    }

    public static String getMuseSystemLanguage() {

        // For pt, es, en, fr and zh, a default code is set first and then replaced when the full
        // locale string matches. Any other language is returned as its bare code, such as "de".
        // The comparisons use Locale.toString, so a locale that carries a script, such as
        // zh_TW_#Hant, matches none of the cases and keeps the default.
        String language = Locale.getDefault().getLanguage();

        if (language.equalsIgnoreCase("pt")) {
            // pt_PT gives "pt_pt", and pt_BR or any other Portuguese locale gives "pt_latn".
            language = "pt_latn"; // default Portuguese language code

            String locale_str = Locale.getDefault().toString();
            if (locale_str.equalsIgnoreCase("pt_BR")) {
                language = "pt_latn";
            } else if (locale_str.equalsIgnoreCase("pt_PT")) {
                language = "pt_pt";
            }
        } else if (language.equalsIgnoreCase("es")) {
            language = "es_latn"; // default Spanish language code

            String locale_str = Locale.getDefault().toString();
            if (locale_str.equalsIgnoreCase("es_US")) {
                language = "es_latn";
            } else if (locale_str.equalsIgnoreCase("es_ES")) {
                language = "es_es";
            }
        } else if (language.equalsIgnoreCase("en")) {
            // Only en_GB gives "en_gb"; en_AU, for example, falls back to "en_us".
            language = "en_us"; // default English language code

            String locale_str = Locale.getDefault().toString();
            if (locale_str.equalsIgnoreCase("en_US")) {
                language = "en_us";
            } else if (locale_str.equalsIgnoreCase("en_gb")) {
                language = "en_gb";
            }

        } else if (language.equalsIgnoreCase("fr")) {
            language = "fr_fr";

            String locale_str = Locale.getDefault().toString();
            if (locale_str.equalsIgnoreCase("fr_FR")) {
                language = "fr_fr";
            } else if (locale_str.equalsIgnoreCase("fr_CH")) {
                language = "fr_fr";
            } else if (locale_str.equalsIgnoreCase("fr_CA")) {
                language = "fr_ca";
            }
        } else if (language.equalsIgnoreCase("zh")) {
            language = "zh_cn";

            String locale_str = Locale.getDefault().toString();
            if (locale_str.equalsIgnoreCase("zh_TW")) {
                language = "zh_tw";
            } else if (locale_str.equalsIgnoreCase("zh_HK")) {
                language = "zh_hk";
            } else if (locale_str.equalsIgnoreCase("zh_CN")) {
                language = "zh_cn";
            }
        } else if (language.equalsIgnoreCase("ar")) {

            // Arabic keeps its full locale, lowercased, so ar_EG becomes "ar_eg".
            language = Locale.getDefault().toString().toLowerCase();
        }

        return language;
    }

    public static boolean isKorOperator() {
        boolean isKorOperator = false;

        // Unlike getDeviceSellerCode, there is no try block here, so a failure to read the sales
        // code reaches the caller.
        String csc = SemSystemProperties.getSalesCode().trim().toUpperCase();

        // True for any of the ten sales codes below, compared after trimming and upper-casing.
        if ("LGT".equals(csc)
                || "LUC".equals(csc)
                || "LUO".equals(csc)
                || "KTT".equals(csc)
                || "KTC".equals(csc)
                || "KTO".equals(csc)
                || "SKT".equals(csc)
                || "SKC".equals(csc)
                || "SKO".equals(csc)
                || "KOO".equals(csc) ) {
            isKorOperator = true;
        }

        return isKorOperator;
    }

    public static  boolean isSetupWizardFinished(Context context){
        int provision = 0;
        int setup_completed = 0;

        boolean bFlag = false;
        try {
            // Both settings must equal 1. If either one is missing, the exception leaves at least
            // one value at 0, so the result is false.
            provision = Settings.Secure.getInt(context.getContentResolver(),
                    "device_provisioned");

            setup_completed = Settings.Secure.getInt(context.getContentResolver(),
                    "user_setup_complete");

        } catch (Settings.SettingNotFoundException se) {

            TLog.e(se.toString());
        }

        if(provision == 1 && setup_completed == 1)
            bFlag = true;

        return bFlag;
    }

    public static String getDeviceSCafeVersion() {
        String scafeVersion = "";

        try {
            // Returns the raw property value, or "NONE" if the read throws.
            scafeVersion = SemSystemProperties.get("ro.build.scafe.version");
        } catch (Exception e) {
            e.printStackTrace();
            scafeVersion = "NONE";
        }

        return scafeVersion;
    }

    public static boolean hasSoftNavigationBar(Context context) {
        boolean hasSoftwareKeys = false;

        // If any lookup throws, the method reports no software keys.
        try {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            // Neither a permanent menu key nor a hardware back key: the navigation bar is on screen.
            if (false == hasMenuKey && false == hasBackKey) {
                hasSoftwareKeys = true;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return hasSoftwareKeys;
    }

    public static boolean isDaydreamConnected() {
        boolean result = false;

        try {
            String daydream = SemSystemProperties.get("sys.daydream.connected");
            TLog.u(TAG, "daydream property : " + daydream);

            if (daydream != null && !"".equals(daydream)) {
                // The value must parse as an integer: "1" gives true and "0" gives false. A
                // non-numeric value throws NumberFormatException, which is caught, so the result
                // stays false.
                if (Integer.valueOf(daydream) > 0) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isDesktopMode(Context context) {
        boolean result = false;

        try {
            SemDesktopModeManager desktopModeManager = (SemDesktopModeManager) context.getSystemService("desktopmode");

            // The manager's presence is only a gate; the mode itself is read through the static
            // method. Any exception gives false.
            if (desktopModeManager != null) {
                if (SemDesktopModeManager.isDesktopMode()) {
                    TLog.i(TAG, "NOW IN KNOX DESKTOP MODE!");
                    result = true;
                } else {
                    TLog.i(TAG, "NOT IN KNOX DESKTOP MODE!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isDesktopDockConnected(Context context) {
        boolean result = false;
        // Unlike isDesktopMode, this method has no try block, so exceptions reach the caller.
        SemDesktopModeManager desktopModeManager = (SemDesktopModeManager) context.getSystemService("desktopmode");

        if (desktopModeManager != null) {
            if (SemDesktopModeManager.isDesktopDockConnected()) {
                TLog.i(TAG, "DESKTOP DOCK CONNECTED!");
                result = true;
            } else {
                TLog.i(TAG, "DESKTOP DOCK NOT CONNECTED!");
            }
        }

        return result;
    }

    public static final boolean isSemAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature("com.samsung.feature.samsung_experience_mobile");
    }

    public static synchronized boolean isSideSyncConnected(Context context) {
        boolean result = false;
        // The value defaults to 0 when the setting is absent, and any non-zero value counts as
        // connected.
        int connect = Settings.System.getInt(context.getContentResolver(), "sidesync_source_connect", 0);

        if (connect != 0) {
            result = true;
        }

        return result;
    }

}
