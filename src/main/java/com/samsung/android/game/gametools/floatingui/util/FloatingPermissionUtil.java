/*
 * Checks the runtime permissions needed by floating features such as minimized caller
 * notifications, screenshots and recording, and tells the user which ones are missing. Each
 * checker builds a comma-separated list of localized permission group labels for the denied
 * permissions. An empty list means the check passes and the method returns true. A non-empty list
 * posts a notification with a Settings button, and also a toast when the caller passes true for
 * the detail flag, and the method returns false. Every notification uses the same id, so a later
 * one replaces an earlier one.
 */
package com.samsung.android.game.gametools.floatingui.util;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import androidx.annotation.NonNull;
import android.util.Log;

import com.sec.game.gamecast.common.utility.PermissionUtil;
import com.samsung.android.game.gametools.common.utility.ToastUtil;
import com.samsung.android.game.gametools.floatingui.R;

public class FloatingPermissionUtil extends PermissionUtil {

    private static final String TAG = FloatingPermissionUtil.class.getSimpleName();

    /**
     * Permission for no alert (contacts runtime permission)
     */
    public static boolean checkPermissionAndNotificationForNoAlert(Context context, boolean isdetailInterfaceActivated) {
        Log.d(TAG, "checkPermissionAndNotificationForNoAlert");
        boolean ret = false;
        // A null context is logged and the method returns false.
        if (null == context) {
            Log.e(TAG, "requestPermission_Notification invalid input");
        } else {
            // An empty string means nothing is missing. getPermissionGroupString also returns an
            // empty string for permissions it does not map.
            String permissionText = "";
            if (!hasPermission(context, "android.permission.READ_CONTACTS")) {
                permissionText = getPermissionGroupString(context, "android.permission.READ_CONTACTS");
            }
            Log.d(TAG, "permissionText : " + permissionText);
            if (!permissionText.equals("")) {
                String title = context.getString(R.string.DREAM_GH_TMBODY_MINIMIZED_CALLER_NOTIFICATIONS);
                showPermissionNotification(context, title, permissionText);
                if (isdetailInterfaceActivated) {
                    showPermissionToast(context, title, permissionText);
                }
                ret = false;
            } else {
                Log.d(TAG, "No Alert runtime permission PASSED");
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Permission for the network lock, which turns Wi-Fi off and back on. No notification.
     */
    // The check is the Wi-Fi change permission, the one thing the network lock needs
    public static boolean checkPermissionForNetworkLockManager(Context context) {
        // A null context gives false without calling hasPermission.
        return context != null && hasPermission(context, "android.permission.CHANGE_WIFI_STATE");
    }

    /**
     * Permission for ScreenShot
     */
    public static boolean checkPermissionAndNotificationForScreenShot(Context context, boolean isdetailInterfaceActivated) {
        Log.d(TAG, "checkPermissionAndNotificationForScreenShot");
        boolean ret = false;
        if (null == context) {
            Log.e(TAG, "requestPermission_Notification invalid input");
        } else {
            String permissionText = "";
            // Only write access to storage is checked for screenshots.
            if (!hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionText = getPermissionGroupString(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Log.d(TAG, "permissionText : " + permissionText);
            if (!permissionText.equals("")) {
                String title = context.getString(com.samsung.android.game.gametools.common.R.string.DREAM_GH_BODY_SCREENSHOT);
                showPermissionNotification(context, title, permissionText);
                if (isdetailInterfaceActivated) {
                    showPermissionToast(context, title, permissionText);
                }
                ret = false;
            } else {
                Log.d(TAG, "Recording runtime permission PASSED");
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Permission for Record
     */
    public static boolean checkPermissionAndNotificationForRecord(Context context, boolean isdetailInterfaceActivated) {
        Log.d(TAG, "checkPermissionAndNotificationForRecord");
        boolean ret = false;
        if (null == context) {
            Log.e(TAG, "requestPermission_Notification invalid input");
        } else {
            String permissionText = "";
            // Camera, microphone and storage are checked in that order. For example, with the
            // camera granted and the other two denied, the list is the microphone label, then ",
            // ", then the storage label.
            if (!hasPermission(context, "android.permission.CAMERA")) {
                permissionText = getPermissionGroupString(context, "android.permission.CAMERA");
            }

            if (!hasPermission(context, "android.permission.RECORD_AUDIO")) {
                // The separator is added only when the list already holds a label, so the list
                // never starts with a comma.
                if (permissionText.length() > 0) {
                    permissionText += ", ";
                }
                permissionText += getPermissionGroupString(context, "android.permission.RECORD_AUDIO");
            }

            if (!hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (permissionText.length() > 0) {
                    permissionText += ", ";
                }
                permissionText += getPermissionGroupString(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Log.d(TAG, "permissionText : " + permissionText);
            if (!permissionText.equals("")) {
                String title = context.getString(com.samsung.android.game.gametools.common.R.string.DREAM_GH_BODY_RECORD);
                showPermissionNotification(context, title, permissionText);
                if (isdetailInterfaceActivated) {
                    showPermissionToast(context, title, permissionText);
                }
                ret = false;
            } else {
                Log.d(TAG, "Recording runtime permission PASSED");
                ret = true;
            }
        }
        return ret;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void showPermissionNotification(@NonNull Context context, String functionTitle, String permissionText) {
        Log.d(TAG, "showPermissionNotification" + " : " + permissionText);
        // The feature title is formatted into two platform strings, and the body then gets the
        // permission list on its own line.
        String title = String.format(context.getString(com.samsung.android.game.gametools.common.R.string.IDS_IDLE_MBODY_UNABLE_TO_USE_PS), functionTitle);
        String content = String.format(context.getString(com.samsung.android.game.gametools.common.R.string.IDS_IDLE_SBODY_TO_USE_PS_TAP_SETTINGS_GO_TO_APPLICATION_INFO_PERMISSIONS_THEN_ALLOW_THE_FOLLOWING_PERMISSIONS_C), functionTitle);
        content += "\n" + permissionText;

        // Uses the non-heads-up, low-importance channel.
        DalroVelNotificationBuilder builder = new DalroVelNotificationBuilder(context, false);
        // The content tap and the single Settings button both send
        // CLICK_NOTIFICATION_RUNTIME_PERMISSION to NotificationIntentService. Because setBigText
        // is called after setContentText, build keeps that style.
        builder.setSmallIcon(R.drawable.stat_dalrovel_nmr)
                .setShowWhen(true)
                .setContentTitle(title)
                .setContentText(content)
                .setContentAction("CLICK_NOTIFICATION_RUNTIME_PERMISSION")
                .setBigText(content)
                .setButtonArrays(new String[]{
                        "CLICK_NOTIFICATION_RUNTIME_PERMISSION"},
                        new String[]{
                                context.getString(R.string.DREAM_IDLE_BUTTON_SETTINGS_22)});

        // setOngoing is set on the underlying builder, because the wrapper has no setter for it.
        builder.getNotificationBuilder().setOngoing(false);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id means that repeated failed checks update one notification and do not pile
        // up.
        nm.notify(R.id.notification_permission, builder.build());
    }

    private static void showPermissionToast(Context context, String title, String permissionText) {
        // The toast text combines the feature title and the list of missing permissions.
        String text = String.format(context.getString(R.string.DREAM_GH_TPOP_CANT_USE_P1SS_SET_NOTIFICATIONS_TO_ALLOW_P2SS_PERMISSION_PERMISSIONS), title, permissionText);
        ToastUtil.toast(context, text);
    }

    /**
     * Looks up the system permission group labels by resource name in the android package at run
     * time, so the words follow the device's locale.
     */
    private static String getPermissionGroupString(Context context, String permission) {
        String permissionName = "";
        switch (permission) {
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                permissionName = context.getString(Resources.getSystem().getIdentifier("permgrouplab_storage", "string", "android"));
                break;
            case "android.permission.RECORD_AUDIO":
                permissionName = context.getString(Resources.getSystem().getIdentifier("permgrouplab_microphone", "string", "android"));
                break;
            case "android.permission.CAMERA":
                permissionName = context.getString(Resources.getSystem().getIdentifier("permgrouplab_camera", "string", "android"));
                break;
            case "android.permission.READ_CONTACTS":
                permissionName = context.getString(Resources.getSystem().getIdentifier("permgrouplab_contacts", "string", "android"));
                break;
            default:
                permissionName = "";
                break;
        }
        return permissionName;
    }
}
