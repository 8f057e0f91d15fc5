/*
 * Switches a game's no-interruption mode on and off. SetRunGameNoInterrupt suppresses status-bar
 * notification alerts by reflection on the status bar service, records the no-alerts setting plus
 * a whitelist of the game and this app, and blocks overlay windows of blacklisted packages.
 * Blocking reads each package's system-alert-window app-op mode, turns allowed or default modes
 * into errored, and stores the prior mode so that disabling can restore it. The blacklist must be
 * set before enabling, and an enable must come before a disable, because disable walks the list
 * that enable built.
 */
package com.sec.game.gamecast.common.utility;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.sec.game.gamecast.common.model.SettingData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NoInterruptionUtil {
    private final String TAG = "GAMEHOME_NOINTERRUPTION";
    private Context mContext = null;
    private static NoInterruptionUtil mNoInterruptionUtil = null;
    private Object mReflectObject;
    Class<?> mStatusBarManager;
    /**
     * Packages that are candidates for blocking. The list is supplied from outside and is only
     * read here.
     */
    private List<String> mFloatingBlackList = null;
    /**
     * Packages actually switched to errored by the last enable; null before any enable and after
     * each disable.
     */
    private List<String> mFloatingBlockedList = null;
    /**
     * Prior app-op mode for each blocked package, used when restoring. Entries are overwritten on
     * a later enable and never removed.
     */
    private HashMap<String,Integer> mFloatingBlockedListPrevModeMap = new HashMap<String,Integer>();
    /**
     * Reset to false whenever a new blacklist arrives; nothing in this class sets it to true.
     */
    private boolean mIsNeedRefreshBlackListPolicy = false;

    public NoInterruptionUtil(Context context) {
        Log.d(TAG, "Create NoInterruption Util");
        mContext = context;
    }

    public static NoInterruptionUtil getInstance(Context context) {
        if (mNoInterruptionUtil == null) {
            mNoInterruptionUtil = new NoInterruptionUtil(context);
        }
        return mNoInterruptionUtil;
    }

    public synchronized void setFloatingBlackList(List<String> _list){
        mFloatingBlackList = _list;
        setNeedRefreshBlackListPolicy(false);
    }

    public synchronized boolean isNeedRefreshBlackListPolicy() {
        return mIsNeedRefreshBlackListPolicy;
    }

    public synchronized void setNeedRefreshBlackListPolicy(boolean mIsNeedRefreshBlackListPolicy) {
        this.mIsNeedRefreshBlackListPolicy = mIsNeedRefreshBlackListPolicy;
    }

    /**
     * The whole body sits in one try, so an exception such as a null list stops the loop partway
     * and keeps the changes already made to earlier packages.
     */
    public synchronized void setFloatingBlockedList(boolean status) {
        try{
            if(status) { //Enable
                // A new list on every enable; packages from an earlier enable that was not
                // followed by a disable drop out of it.
                mFloatingBlockedList = Collections.synchronizedList(new ArrayList<String>());
                int mode;
                for(String blacklist : mFloatingBlackList) {
                    mode = canOverlayWindowBlock(blacklist);
                    // Only allowed or default modes get blocked. Ignored or errored packages,
                    // including those whose lookup failed (reported as errored), are skipped and
                    // so are not restored later.
                    if(mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_DEFAULT) {
                        Log.d(TAG, "OVERLAY WINDOW TRUE STATUS pkgname = "+ blacklist);
                        mFloatingBlockedList.add(blacklist);
                        mFloatingBlockedListPrevModeMap.put(blacklist, mode);
                        setOverlayWindowBlock(blacklist, AppOpsManager.MODE_ERRORED);
                    }
                }
            }else { //disable
                int mode;
                for(String blockedList : mFloatingBlockedList) {
                    // Unboxes the saved mode; a missing entry throws, and the catch below handles
                    // it.
                    mode = mFloatingBlockedListPrevModeMap.get(blockedList);
                    setOverlayWindowBlock(blockedList, mode);
                }
                mFloatingBlockedList = null;
            }
        }catch(Exception e) {
            Log.d(TAG, "Over Laywindow Block Error !!! STATUS = "+status +"ERROR");
        }
    }

    public synchronized List<String> getFloatingBlockedList() {
        return mFloatingBlockedList;
    }

    /**
     * Only stores the user preference. The logged system setting is read with a default of 3 and
     * is not written here.
     */
    public void SetGameNoInterrupt(boolean isEnable) {
        Log.d(TAG, "Set Game No Interruption MODE (STATUS)");

        CommonUtil.putSharedPreferenceBoolean(mContext, "pref_setting_no_interruption",isEnable);
        Log.d(TAG, "Get Enable Game No Interruption MODE (STATUS) = " + Settings.System.getInt(mContext.getContentResolver(),"game_no_interruption_status",3));
    }

    public void SetRunGameNoInterrupt(boolean status, String packageName) {
        Log.d(TAG, "Set  Running Game No Interruption MODE "+status);
        if(status) { //running game set noInterruption
            DisableNotificationAlerts();
            SettingData.setNoAlertsOnSystemSettings(mContext,true);
            // The whitelist joins the game package and this app's package with a pipe, for example
            // "p|" followed by this app's package for game p.
            SettingData.setNoAlertsGameList(mContext,packageName+"|"+mContext.getPackageName());//set current package Name
            setFloatingBlockedList(status);
            Log.d(TAG, "No Interruption White List : " + packageName + "|" + mContext.getPackageName());
        }else { //exit noInterruption
            EnableNotificationAlerts();
            SettingData.setNoAlertsOnSystemSettings(mContext,false);
            SettingData.setNoAlertsGameList(mContext,null);
            setFloatingBlockedList(status);
        }
        Log.d(TAG, "Get game_no_interruption result = " + Settings.System.getInt(mContext.getContentResolver(),"game_no_interruption",3));
        Log.d(TAG, "Game No Interruption exception LIst " + SettingData.getNoAlertsGameList(mContext));
    }

    public void DisableNotificationAlerts() {
        try {
            mReflectObject = mContext.getSystemService("statusbar");
            mStatusBarManager = Class.forName("android.app.StatusBarManager");
            mStatusBarManager.getMethods();

            Field[] fld = mStatusBarManager.getDeclaredFields();

            for(int i = 0; i < fld.length; i++) {
                fld[i].toString();
            }

            Class name = mReflectObject.getClass();
            Log.i(TAG, "name of::: " + name);
            Field field = mStatusBarManager.getDeclaredField("DISABLE_NOTIFICATION_ALERTS");
            Log.i(TAG, "value of::: " + field);
            Method disable = mStatusBarManager.getMethod("disable",int.class);
            disable.setAccessible(true);
            field.setAccessible(true);
            // Calls disable on the status bar service object with this flag value;
            // EnableNotificationAlerts makes the same call with 0.
            disable.invoke(mReflectObject,new Integer(0x40000));
        } catch (Exception e) {
            Log.i(TAG, " Exception occur");
            e.printStackTrace();
        }

    }

    public void EnableNotificationAlerts() {
        try {
            mReflectObject = mContext.getSystemService("statusbar");
            mStatusBarManager = Class.forName("android.app.StatusBarManager");
            mStatusBarManager.getMethods();

            Field[] fld = mStatusBarManager.getDeclaredFields();

            for(int i = 0; i < fld.length; i++){
                fld[i].toString();
            }

            Class name = mReflectObject.getClass();
            Log.i(TAG, "name of::: " + name);

            Field field = mStatusBarManager.getDeclaredField("DISABLE_NOTIFICATION_ALERTS");
            Log.i(TAG, "value of::: " + field);

            Method disable = mStatusBarManager.getMethod("disable", int.class);

            disable.setAccessible(true);
            field.setAccessible(true);
            // Passing 0 sets no disable flags.
            disable.invoke(mReflectObject,new Integer(0x00000));
        } catch (Exception e) {
            Log.i(TAG, " Exception occur");
            e.printStackTrace();
        }

    }

    public boolean getGameNoInterrupt() {
        return CommonUtil.getSharedPreferenceBoolean(mContext, "pref_setting_no_interruption", false);
    }

    /**
     * A missing setting counts as enabled, because the default read is 1.
     */
    public boolean GetRunGameNoInterrupt() {
        return Settings.System.getInt(mContext.getContentResolver(),"game_no_interruption",1) == 1;
    }

    /**
     * Failures such as an unknown package are logged and swallowed, and the mode stays unchanged.
     */
    public void setOverlayWindowBlock(String pkgName ,int mode) {
        try{
            Log.d(TAG, "WINDOW BLOCK STATUS =" +  mode);
            PackageManager pm = mContext.getPackageManager();
            AppOpsManager mAppOpsManager =(AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
            // 24 is the system alert window app op
            mAppOpsManager.setMode(24, pm.getApplicationInfo(pkgName, PackageManager.GET_SERVICES).uid, pkgName, mode);
            Log.d(TAG, "set overlay " + pkgName + " = " + String.valueOf(mode));
        } catch(Exception e) {
            Log.d(TAG, "setOverlayWindowBlock ERROR");
        }
    }

    public int canOverlayWindowBlock(String pkgName) {
        int result = AppOpsManager.MODE_ERRORED;
        try{
            PackageManager pm = mContext.getPackageManager();
            AppOpsManager mAppOpsManager =(AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
            // Returns the current mode without throwing when the op is denied. An unknown package
            // makes getApplicationInfo throw; the initial errored value is then returned, and
            // setFloatingBlockedList takes that to mean the package is not blocked.
            result = mAppOpsManager.noteOpNoThrow("android:system_alert_window" , pm.getApplicationInfo(pkgName, PackageManager.GET_SERVICES).uid, pkgName);
            if(result == AppOpsManager.MODE_DEFAULT)
                Log.d(TAG, pkgName + "= MODE DEFAULT");
            else if(result == AppOpsManager.MODE_ALLOWED)
                Log.d(TAG, pkgName + "= MODE ALLOWED");
            else if(result == AppOpsManager.MODE_ERRORED)
                Log.d(TAG, pkgName + "= MODE ERRORED");
            else if(result == AppOpsManager.MODE_IGNORED)
                Log.d(TAG, pkgName + "= MODE IGNORED");

            return result;
        } catch(Exception e) {
            Log.d(TAG, "canOverlayWindowBlock ERROR");
        }
        return result;
    }
}
