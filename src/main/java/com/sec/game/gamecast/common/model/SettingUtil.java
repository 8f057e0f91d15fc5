/*
 * Process-wide helper for the game home package: keeps a secure-setting flag in step with the
 * package's enabled state, launches it, asks the launcher to add a home-screen shortcut, stores a
 * hidden-games flag, and filters preset resolutions to those the display can hold. The package's
 * enabled state is the source of truth; the setting is rewritten to match it. Enabling starts a
 * background thread that waits briefly and then broadcasts a shortcut request unless the
 * launcher's favorites already reference the package. Resolution checks turn the display size to
 * landscape before comparing it with preset strings of the form "WxH".
 */
package com.sec.game.gamecast.common.model;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingUtil {

    static final String GAME_HOME_PACKAGE_NAME = "com.samsung.android.game.gamehome";
    private static final String GAME_HOME_ACTIVITY_NAME = "com.samsung.android.game.gamehome.activity.StartActivity";
    private static final String GAME_HOME_ENABLE = "game_home_enable";
    private static final String GAMEHOME_HIDDEN_GAMES = "game_home_hidden_games";
    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    private final String URI_GAME_HOME_HIDDEN_MODE = "game_home_hidden_mode";

    /**
     * Reuse window in milliseconds for the shortcut icon bitmap.
     */
    private final long TIMEOUT = 3000;

    private final BitmapIconCache mBitmapCache;

    /**
     * Synchronized so concurrent first calls share one instance; the context argument is used only
     * when that instance is created.
     */
    public static synchronized SettingUtil get(Context context) {
        if (mInstance == null) {
            mInstance = new SettingUtil(context);
        }

        return mInstance;
    }

    private Bitmap getAppIconBitmap() {
        return mBitmapCache.getAppIcon();
    }

    /**
     * Returns the package state; when the setting disagrees it is overwritten, so a package that
     * is not installed (code -1) gives false and writes 0.
     */
    public boolean isGameHomeEnableSync() {
        // 1. check aosp setting value
        boolean settingEnabled = isSettingSecureEnabled();
        // 2. check application enabled setting value
        boolean appEnabled = isApplicationEnabled();

        TLog.e("isGameHomeEnableSync() " + settingEnabled + " " + appEnabled);

        if (settingEnabled != appEnabled) {
            // if they differ, the application state wins
            setSettingSecureEnabled(appEnabled);
        }
        return appEnabled;
    }

    /**
     * Writes the setting first and the package state second; disabling only changes those two and
     * requests nothing from the launcher.
     */
    public void updateGameHomeEnabled(boolean flag) {
        TLog.e("updateGameHomeEnabled() " + flag);
        // update app setting secure value
        setSettingSecureEnabled(flag);
        // update application enable or disable
        setApplicationEnabled(flag);

        if (flag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The shortcut request runs off the calling thread after a 500 ms pause; an
                    // interrupted sleep still goes on to the request.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    askLauncherToMakeShortcutIcon();
                }
            }).start();
        }
    }

    public void launchGameHomeApplication() {
        TLog.e("launchGameHomeApplication1");

        ComponentName cpName = new ComponentName(GAME_HOME_PACKAGE_NAME, GAME_HOME_ACTIVITY_NAME);
        Intent intent = new Intent(Intent.ACTION_MAIN);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because mContext is the application context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setComponent(cpName);
        mContext.startActivity(intent);
    }

    public void setGameHomeEnabled(boolean flag) {
        updateGameHomeEnabled(flag);
    }

    public boolean isSettingSecureEnabled() {
        // A missing key reads as 0, and any value other than 1 counts as disabled.
        return Settings.Secure.getInt(mContext.getContentResolver(), GAME_HOME_ENABLE, 0) == 1;
    }

    public boolean isGameIconsHidden() {
        return Settings.Secure.getInt(mContext.getContentResolver(), GAMEHOME_HIDDEN_GAMES, 0) == 1;
    }

    public void setSettingSecureEnabled(boolean flag) {
        TLog.e("setSettingSecureEnabled() start");
        Settings.Secure.putInt(mContext.getContentResolver(), GAME_HOME_ENABLE, flag ? 1 : 0);
        TLog.e("setSettingSecureEnabled() end");
    }

    /**
     * Same 0/1 encoding as the enable flag, under the hidden-games key.
     */
    public void setGameIconsHidden(boolean flag) {
        TLog.e("setGameIconsHidden() start");
        Settings.Secure.putInt(mContext.getContentResolver(), GAMEHOME_HIDDEN_GAMES, flag ? 1 : 0);
        TLog.e("setGameIconsHidden() end");
    }

    private static SettingUtil mInstance = null;
    private final Context mContext;

    public SettingUtil(Context context) {
        // Settings and package calls use the application context, while the icon cache keeps the
        // context as passed.
        mContext = context.getApplicationContext();
        mBitmapCache = new BitmapIconCache(context, TIMEOUT);
    }

    /**
     * DEFAULT counts as enabled along with ENABLED; -1 (not installed) and any other state code
     * give false.
     */
    private boolean isApplicationEnabled() {
        boolean isEnabled = false;
        int isEnableCode = isApplicationEnabledInt();
        if (isEnableCode == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            printLog("disabled");
        } else if (isEnableCode == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            printLog("enabled");
            isEnabled = true;
        } else if (isEnableCode == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            printLog("default");
            isEnabled = true;
        }
        return isEnabled;
    }

    /**
     * -1 stands for "not installed or no context" and matches none of the PackageManager state
     * constants checked above.
     */
    public int isApplicationEnabledInt() {
        if (mContext != null && CommonUtil.isAppInstalled(mContext, GAME_HOME_PACKAGE_NAME)) {
            return mContext.getPackageManager().getApplicationEnabledSetting(GAME_HOME_PACKAGE_NAME);
        } else {
            // game home is not installed
            return -1;
        }
    }


    private void setApplicationEnabled(boolean flag) {
        TLog.e("setApplicationEnabled()");
        TLog.e(">>>>> Enable / Disable App : " + flag);

        PackageManager packageManager = mContext.getPackageManager();
        // Flags of 0 omit DONT_KILL_APP, so the system may stop the package when its state
        // changes.
        packageManager.setApplicationEnabledSetting(GAME_HOME_PACKAGE_NAME,
                flag ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        TLog.e("setApplicationEnabled()");
    }

    /**
     * Synchronized so the favorites check and the broadcast that follows it run one caller at a
     * time on this instance.
     */
    private synchronized void askLauncherToMakeShortcutIcon() {
        TLog.e("askLauncherToMakeShortcutIcon()");
        Intent pkgIntent = mContext.getPackageManager().getLaunchIntentForPackage(GAME_HOME_PACKAGE_NAME);

        if (pkgIntent == null) {
            TLog.e("pkgIntent is null, Main Activity is not exist.");
        } else {
            boolean bExists = checkShortcutAlreadyExists(mContext);
            if (bExists) {
                TLog.e("Detected shortcut already exists, now skip...");
            } else {
                TLog.e("now trying to make a shorcut...");

                Intent shortCutIntent = new Intent(pkgIntent);
                shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                // make a bitmap icon
                Bitmap shortcutIcon = getAppIconBitmap();
                // A failed icon render sends nothing, and nothing retries later.
                if (shortcutIcon != null) {

                    Intent sendIntent = new Intent();
                    sendIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
                    sendIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mContext.getResources().getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));
                    sendIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, shortcutIcon);
                    // Asks the receiving launcher not to add a second copy, alongside the
                    // favorites check above.
                    sendIntent.putExtra("duplicate", false);
                    sendIntent.setAction(ACTION_INSTALL_SHORTCUT);

                    mContext.sendBroadcast(sendIntent);

                    TLog.e(">>>>> Createde App Shortcut ");
                }
                TLog.e("askLauncherToMakeShortcutIcon()");
            }
        }
    }

    /**
     * Scans the launcher favorites provider and returns true as soon as any row's intent column
     * contains the package name as a substring; a null cursor gives false, and the finally block
     * closes the cursor on the early return too.
     */
    private static boolean checkShortcutAlreadyExists(Context context) {

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            cursor = resolver.query(Uri.parse("content://com.sec.android.app.launcher.settings/favorites?notify=false"),
                    null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int idxIntent = cursor.getColumnIndex("intent");
                    String intent = cursor.getString(idxIntent);

                    if (intent != null && !intent.isEmpty()) {
                        if (intent.indexOf(GAME_HOME_PACKAGE_NAME) >= 0) {
                            return true;
                        }
                    }

                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }

    private static void printLog(String state) {
        TLog.e(GAME_HOME_PACKAGE_NAME + "is " + state);
    }

    /**
     * Keeps the presets, in preset order, that fit inside the landscape display and remembers the
     * fitting one with the largest width (the first on ties). E.g. a 1080x2340 display becomes
     * 2340x1080, so "1920x1080" fits while "2560x1440" does not. When asked, the stored resolution
     * is replaced by that widest fit; if none fits it stays and the result is empty.
     */
    public String[] getDeviceBasedResolutionList(boolean needChangeDefinedResolution) {
        // This RESOLUTION_PRESET_LIST is predefined resolutions list !! This is not size for device specification.
        String[] defaultResList = SettingData.RESOLUTION_PRESET_LIST;
        ArrayList<String> newResList = new ArrayList<>();

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        Point disp_size = new Point();
        disp.getRealSize(disp_size);

        // Swapping to landscape makes the result the same in either orientation.
        if (disp_size.x < disp_size.y) {
            int temp = disp_size.x; // Swap
            disp_size.x = disp_size.y;
            disp_size.y = temp;
        }

        TLog.e("disp_size.x :" + disp_size.x + " , disp_size.y :" + disp_size.y + " , " + "currentResolution :" + SettingData.getResolution(mContext));

        int maxX = 0;
        String maxRes = null;
        for (String defaultRes:  defaultResList) {
            // Each preset must be two integers around "x", or parsing throws.
            String[] res_preset = defaultRes.split("x");
            Point res = new Point(Integer.parseInt(res_preset[0]), Integer.parseInt(res_preset[1]));

            if (disp_size.x >= res.x && disp_size.y >= res.y) {
                if (res.x > maxX) {
                    maxX = res.x;
                    maxRes = defaultRes;
                }
                newResList.add(defaultRes);
            }
        }

        String[] newRes = new String[newResList.size()];
        newResList.toArray(newRes);

        if (needChangeDefinedResolution && maxRes != null) {
            SettingData.setResolution(mContext, maxRes);
        }

        return newRes;
    }

    public int getResolutionPosBasedOnPresetList(String resValue) {
        // Exact string match against the preset order; -1 when the value is not a preset.
        return Arrays.asList(SettingData.RESOLUTION_PRESET_LIST).indexOf(resValue);
    }

    /**
     * Valid only when the stored resolution fits in both landscape dimensions of the real display;
     * with no context the answer is false.
     */
    public boolean checkValidResolution() {
        boolean valid = true;
        if (mContext != null) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display disp = wm.getDefaultDisplay();
            Point disp_size = new Point();
            disp.getRealSize(disp_size);

            if (disp_size.x < disp_size.y) {
                int temp = disp_size.x; // Swap
                disp_size.x = disp_size.y;
                disp_size.y = temp;
            }

            String[] res_cur = SettingData.getResolution(mContext).split("x");
            Point res = new Point(Integer.parseInt(res_cur[0]), Integer.parseInt(res_cur[1]));

            if(disp_size.x < res.x || disp_size.y < res.y)
            {
                valid = false;
            }
        }
        else
            valid = false;

        return valid;
    }
}
