/*
 * Finds launcher activities that can open as freeform popup windows, picks preset default apps
 * among them, prunes the saved selection and launches an app in a freeform window. Freeform
 * support is read through SemMultiWindowManager.getSupportedModes and tested with isSupportMode
 * against bit 1. Candidate and saved components are filtered against the
 * popup_window_panel_black_list resource, and the saved selection is read from and written back to
 * SettingData. getMultiWindowRect sizes the window from the real display size, and
 * startActivityAsFreeForm passes that rectangle as the launch bounds.
 */
package com.samsung.android.game.gametools.common.utility;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.samsung.android.app.SemMultiWindowManager;
import com.samsung.android.game.gametools.common.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiWindowUtil {

    private static final String TAG = MultiWindowUtil.class.getSimpleName();

    /**
     * Lists every enabled, freeform-capable launcher activity, sorted by display label. A
     * blacklist entry excludes a component when it equals either the whole flattened component
     * name or just the package. An exception during the scan is logged, and the items collected so
     * far are returned.
     */
    public synchronized static List<ComponentName> getAllFreeformableComponentList(@NonNull Context context) {
        TLog.u(TAG, "getAllFreeformableComponentList");
        List<ComponentName> itemList = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        SemMultiWindowManager semMultiWindowManager = new SemMultiWindowManager();
        ArrayList<String> blackList = new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.popup_window_panel_black_list)));
        if (semMultiWindowManager != null) {
            List<ResolveInfo> rInfo = packageManager.queryIntentActivities(main, PackageManager.GET_META_DATA);
            Collections.sort(rInfo, new ResolveInfo.DisplayNameComparator(packageManager));
            if (rInfo != null) {

                try {
                    for (ResolveInfo info : rInfo) {
                        int supportModes = semMultiWindowManager.getSupportedModes(info);
                        // mode 1: freeform
                        boolean isSupportFreeForm = isSupportMode(supportModes, 1);
                        if (isSupportFreeForm) {
                            ActivityInfo activityInfo = info.activityInfo;
                            if (activityInfo.isEnabled()) {
                                ComponentName cn = new ComponentName(activityInfo.packageName, activityInfo.name);
                                String cnStr = cn.flattenToString();
                                // Exact matches only: an entry "com.example" excludes that package
                                // but not "com.example.other".
                                if (!blackList.contains(cnStr) && !blackList.contains(activityInfo.packageName)) {
                                    itemList.add(cn);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }
        }

        return itemList;
    }

    /**
     * Builds the default list in order: at most one message app chosen by the country rule, then
     * the matches from the general default list.
     */
    public synchronized static List<ComponentName> getFreeformableDefaultComponentList(@NonNull Context context) {
        TLog.u(TAG, "getFreeformableDefaultComponentList");
        List<ComponentName> itemList = new ArrayList<>();
        ArrayList<String> defaultAppList = new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.popup_window_panel_default_app_list)));
        ArrayList<String> defaultMessageAppList = new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(getMessageCountryDefaultListID())));
        // add message app by rule.
        addDefaultApp(context, itemList, defaultMessageAppList, 1);
        // add other default app.
        addDefaultApp(context, itemList, defaultAppList);
        return itemList;
    }

    /**
     * China takes precedence over Korea, and any other country uses the global message list.
     */
    private static int getMessageCountryDefaultListID() {
        int result = R.array.popup_window_panel_default_message_app_list_global;

        if (DeviceUtil.isChinaCountryIso()) {
            result = R.array.popup_window_panel_default_message_app_list_cn;
        } else if (DeviceUtil.isKorCountryIso()) {
            result = R.array.popup_window_panel_default_message_app_list_kr;
        }

        return result;
    }

    /**
     * Passing the list size as the cap counts components, not presets. Example: with three
     * presets, if the first matches three activities the cap of 3 is reached and the other two
     * presets are never queried.
     */
    private static void addDefaultApp(@NonNull Context context, List<ComponentName> itemList, ArrayList<String> defaultAppList) {
        addDefaultApp(context, itemList, defaultAppList, defaultAppList.size());
    }

    /**
     * Each preset is a package or "package/activity". The part before "/" narrows the launcher
     * query to that package, and the whole preset must appear in the flattened component name.
     * appNumber caps the total number of components added, and the method returns as soon as the
     * cap is reached. A failure inside one preset is logged, and the loop moves on to the next
     * preset.
     */
    private static void addDefaultApp(@NonNull Context context, List<ComponentName> itemList, ArrayList<String> defaultAppList, int appNumber) {
        PackageManager packageManager = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        SemMultiWindowManager semMultiWindowManager = new SemMultiWindowManager();
        int appCount = 0;
        if (semMultiWindowManager != null) {
            for (String presetString : defaultAppList) {
                main.setPackage(presetString.split("/")[0]);
                List<ResolveInfo> rInfo = packageManager.queryIntentActivities(main, PackageManager.GET_META_DATA);
                if (rInfo != null) {
                    try {
                        for (ResolveInfo info : rInfo) {
                            int supportModes = semMultiWindowManager.getSupportedModes(info);
                            boolean isSupportFreeForm = isSupportMode(supportModes, 1);
                            if (isSupportFreeForm) {
                                ActivityInfo activityInfo = info.activityInfo;
                                if (activityInfo.isEnabled()) {
                                    ComponentName cn = new ComponentName(activityInfo.packageName, activityInfo.name);
                                    if (cn.flattenToString().contains(presetString)) {
                                        itemList.add(cn);
                                        appCount++;
                                        if (appCount == appNumber) {
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                    }
                }
            }
        }
    }

    /**
     * Takes the first max_size default components as flattened strings. A null entry still uses up
     * an index, so the result can be shorter than max_size. Example: max_size 3 with five defaults
     * returns the first three.
     */
    synchronized public static ArrayList<String> getDefaultAppList(@NonNull Context context, int max_size) {
        TLog.u(TAG, "getDefaultAppList");
        ArrayList<String> defaultList = new ArrayList<String>();
        List<ComponentName> item = getFreeformableDefaultComponentList(context);
        if (item != null && item.size() >= 0) {
            for (int index = 0; (index < max_size) && (index < item.size()); index++) {
                if (item.get(index) != null) {
                    defaultList.add(item.get(index).flattenToString());
                }
            }
        }

        return defaultList;
    }

    /**
     * Drops empty values, then components that no longer resolve, are disabled or have lost
     * freeform support, then any value containing a blacklist entry as a substring. The list is
     * saved back even when nothing was removed.
     */
    synchronized public static void refreshPopupSelectedComponentArray(@NonNull Context context) {
        TLog.u(TAG, "refreshPopupSelectedComponentArray");
        ArrayList<String> list = SettingData.getPopupSelectedComponentArray(context);
        ArrayList<String> blackList = new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.popup_window_panel_black_list)));
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String settingValue = iterator.next();
            if (TextUtils.isEmpty(settingValue)) {
                iterator.remove();
                TLog.d(TAG, "refreshPopupSelectedComponentArray : remove empty value");
                continue;
            }
            PackageManager packageManager = context.getPackageManager();
            ComponentName cn = ComponentName.unflattenFromString(settingValue);
            Intent intent = new Intent();
            intent.setComponent(cn);
            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null || !info.activityInfo.isEnabled() || !isSupportFreeForm(info)) {
                TLog.e(TAG, "refreshPopupSelectedComponentArray : invalid component : " + settingValue);
                iterator.remove();
                continue;
            }
            // This is a substring match, unlike the exact match in
            // getAllFreeformableComponentList, so a blacklisted package also removes every one of
            // its activities. The break prevents a second remove on the same element, which the
            // iterator would reject with IllegalStateException.
            for (String blackListName : blackList) {
                if (settingValue.contains(blackListName)) {
                    TLog.e(TAG, "refreshPopupSelectedComponentArray : blacklist component : " + settingValue);
                    iterator.remove();
                    break;
                }
            }
        }
        SettingData.setPopupSelectedComponentArray(context, list);
    }

    /**
     * Reports 0, meaning no supported modes, if the manager throws, so isSupportFreeForm then
     * answers false.
     */
    public static int getSupportedMode(ResolveInfo info) {
        int mode = 0;
        try {
            mode = new SemMultiWindowManager().getSupportedModes(info);
        } catch (Exception e) {
        }
        return mode;
    }

    public static boolean isSupportFreeForm(ResolveInfo info) {
        return isSupportMode(getSupportedMode(info), 1);
    }

    /**
     * A bit test. supportMode 3 with mode 1 gives 3 & 1 = 1, so the mode is supported; supportMode
     * 2 gives 0, so it is not.
     */
    public static boolean isSupportMode(int supportMode, int mode) {
        return ((supportMode & mode) != 0);
    }

    /**
     * Insets the real display size by fractions that depend on orientation. Portrait 1080x2340:
     * sides 1080/6 = 180, top 2340*0.18 ≈ 421, bottom 2340*0.32 ≈ 749, giving Rect(180, 421, 900,
     * 1591). Landscape 2340x1080: sides 585, top 59, bottom 297, giving Rect(585, 59, 1755, 783).
     */
    public static Rect getMultiWindowRect(@NonNull Context context) {
        Point displaySize = DeviceUtil.getDisplayRealSize(context);

        int horizontalPadding;
        int verticalTopPadding;
        int verticalBottomPadding;

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            horizontalPadding = Math.round(displaySize.x / 6.0f);
            verticalTopPadding = Math.round(displaySize.y * 0.18f);
            verticalBottomPadding = Math.round(displaySize.y * 0.32f);
        } else {
            horizontalPadding = Math.round(displaySize.x * 0.25f);
            verticalTopPadding = Math.round(displaySize.y * 0.055f);
            verticalBottomPadding = Math.round(displaySize.y * 0.275f);
        }

        Rect retRect = new Rect(horizontalPadding, verticalTopPadding, displaySize.x - horizontalPadding, displaySize.y - verticalBottomPadding);
        TLog.u(TAG, "setLaunchBounds rect : " + retRect);
        return retRect;
    }

    /**
     * Starts the component as a new launcher task inside the bounds from getMultiWindowRect. An
     * ActivityNotFoundException from startActivity reaches the caller.
     */
    public static void startActivityAsFreeForm(@NonNull Context context , @NonNull ComponentName cn) throws ActivityNotFoundException {
        TLog.u(TAG, "startActivityAsFreeForm: " + cn.flattenToString());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(cn);
        ActivityOptions options = ActivityOptions.makeBasic();
        options.setLaunchBounds(getMultiWindowRect(context));
        context.startActivity(intent, options.toBundle());
    }
}
