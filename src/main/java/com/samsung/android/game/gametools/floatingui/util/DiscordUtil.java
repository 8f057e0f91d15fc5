/*
 * Handles taps on the icon for the com.discord app, ignoring taps that come less than one second
 * after the last accepted one. An accepted tap checks that the installed package sets bit 1 of its
 * feature flag in its metadata. If it does, the code starts the app's connect service when the
 * CONNECT permission is held, or opens the permission-request activity when it is not. Otherwise
 * it shows a toast saying the app needs an update. Any exception is logged, and the tap still
 * counts toward the debounce.
 */
package com.samsung.android.game.gametools.floatingui.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.PackageManagerWrapper;
import com.sec.game.gamecast.common.utility.PermissionUtil;
import com.samsung.android.game.gametools.common.utility.ToastUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.activity.DiscordRequestPermissionActivity;

public final class DiscordUtil {

    private static final String TAG = DiscordUtil.class.getSimpleName();

    private static final long DISCORD_ICON_DEBOUNCE_MILLIS = 1000;

    /**
     * A value of -1 means no tap has been accepted yet. The field is static, so it is shared by
     * every caller in the process.
     */
    private static long mPrevDiscordIconOnClickMillis = -1;

    public static void onClickDiscordIcon(@NonNull Context context) {
        long currentMillis = SystemClock.uptimeMillis();
        // For example, with an accepted tap at 5000 ms uptime, a tap at 6000 is rejected because
        // 6000 < 6000 is false, and a tap at 6001 is accepted.
        if ((mPrevDiscordIconOnClickMillis + DISCORD_ICON_DEBOUNCE_MILLIS) < currentMillis) {
            try {
                if (isAvailableDiscordInstalled(context)) {
                    if (PermissionUtil.hasPermission(context, "com.discord.permission.CONNECT")) {
                        startDiscordService(context);
                    } else {
                        startDiscordRequestPermissionActivity(context);
                    }
                } else {
                    ToastUtil.toast(context, R.string.DREAM_GH_TPOP_DISCORD_APP_NEEDS_TO_BE_UPDATED);
                }
            } catch (Exception e) {
                TLog.e(e);
            }
            // Only accepted taps update the timestamp, so rejected taps do not extend the waiting
            // time.
            mPrevDiscordIconOnClickMillis = currentMillis;
        } else {
            // Logs how many milliseconds remain before the next tap is accepted.
            TLog.d(TAG, "DEBOUNCE discordIcon:" + (mPrevDiscordIconOnClickMillis + DISCORD_ICON_DEBOUNCE_MILLIS - currentMillis) + "<" + DISCORD_ICON_DEBOUNCE_MILLIS);
        }
    }

    public static void startDiscordService(@NonNull Context context) throws RuntimeException {
        Intent discordIntent = new Intent("com.discord.intent.action.CONNECT", Uri.parse("discord://app/connect/"));
        // The explicit package means only that app's service can receive the intent, and it is
        // started as a foreground service.
        discordIntent.setPackage("com.discord");
        discordIntent.putExtra("com.discord.intent.extra.EXTRA_SOURCE", "samsung");

        context.startForegroundService(discordIntent);
        TLog.u(TAG, "startDiscordService");
    }

    public static boolean isDiscordPackageEnabled(@NonNull Context context) {
        return PackageManagerWrapper.INSTANCE.isPackageEnabled(context, "com.discord");
    }

    private static boolean isAvailableDiscordInstalled(@NonNull Context context) throws Exception {
        int flag = 0;
        PackageManager manager = context.getPackageManager();
        // If the package is not installed, getPackageInfo throws. The caller catches this and only
        // logs it, so no toast appears in that case.
        PackageInfo discordPackageInfo = manager.getPackageInfo("com.discord", 0);
        TLog.d(TAG, "DISCORD versionName:" + discordPackageInfo.versionName + " versionCode:" + discordPackageInfo.getLongVersionCode());
        ApplicationInfo discordApplicationInfo = manager.getApplicationInfo("com.discord", PackageManager.GET_META_DATA);

        Bundle metaData = discordApplicationInfo.metaData;
        flag = metaData.getInt("com.discord.features.FLAG", 0);
        // Tests the lowest bit only. For example, a flag of 3 gives true and a flag of 2 gives
        // false.
        return (flag & 1) == 1;
    }

    private static void startDiscordRequestPermissionActivity(@NonNull Context context) throws RuntimeException {
        Intent discordPermissionDialogIntent = new Intent(context, DiscordRequestPermissionActivity.class);
        // NEW_TASK allows the start from a context that is not an activity, and CLEAR_TASK clears
        // any existing task for the activity first.
        discordPermissionDialogIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(discordPermissionDialogIntent);
        TLog.u(TAG, "startDiscordRequestPermissionActivity");
    }
}
