/*
 * Listens for package-changed broadcasts and, for the two package names it checks, invokes
 * SettingsOnOffProvider.call with the matching update method so the provider rebuilds that row.
 * Each branch applies part of the provider's own visibility rule before calling it. Any failure,
 * such as missing intent data or no provider client, is caught and logged, so the broadcast ends
 * without a refresh.
 */
package com.samsung.android.game.gametools.setting.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.setting.provider.SettingsOnOffProvider;

import java.util.Objects;
import java.util.Optional;

/**
 * When the game home or dalrovel package changes, asks SettingsOnOffProvider through CONTENT_URI
 * to refresh the matching settings row.
 */
public class GameLauncherStatusReceiver extends BroadcastReceiver {

    private String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action becomes "", so the action check below cannot throw and the
        // intent is never dereferenced.
        String action = Optional.ofNullable(intent).map(Intent::getAction).orElse("");

        try {
            if (action.equals(Intent.ACTION_PACKAGE_CHANGED)) {
                // Broadcasts without a data URI throw here, and the catch below turns that into a
                // log entry.
                String packageName = Objects.requireNonNull(intent.getData()).getSchemeSpecificPart();
                TLog.u(TAG, "SettingsOnOffProvider: packageName: " + packageName);
                // The two checks are independent, but a single package name can match at most one
                // of them.
                if (packageName.equals("com.samsung.android.game.gamehome") && CommonUtil.isGameLauncherPreloadVersion(context)) {
                    TLog.u(TAG, "SettingsOnOffProvider: call: METHOD_UPDATE_GAME_LAUNCHER_MENU");
                    TLog.u(TAG, "SettingsOnOffProvider: packageName: " + packageName);
                    ContentResolver cr = context.getContentResolver();
                    ContentProviderClient cp = cr.acquireContentProviderClient(SettingsOnOffProvider.CONTENT_URI);
                    // If the provider cannot be resolved, requireNonNull throws before any call is
                    // made.
                    Objects.requireNonNull(cp).call(SettingsOnOffProvider.METHOD_UPDATE_GAME_LAUNCHER_MENU, null, null);
                }
                // The owner-user test is not done here; the provider's getDalroVelMenuData applies
                // it when it builds the row.
                if (packageName.equals("com.samsung.android.game.gametools") && !DeviceUtil.SOFTWARE_KEY_DEVICE) {
                    TLog.u(TAG, "SettingsOnOffProvider: call: METHOD_UPDATE_GAME_TOOLS_MENU");
                    ContentResolver cr = context.getContentResolver();
                    ContentProviderClient cp = cr.acquireContentProviderClient(SettingsOnOffProvider.CONTENT_URI);
                    Objects.requireNonNull(cp).call(SettingsOnOffProvider.METHOD_UPDATE_GAME_TOOLS_MENU, null, null);
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }
}
