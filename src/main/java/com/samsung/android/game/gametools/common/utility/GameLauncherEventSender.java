/*
 * Sends intents to a fixed external package through startForegroundService. One method sends an
 * enable event tagged with a type string; the other forwards a volume change carrying the extras
 * of the triggering intent. Failures are only logged, so callers get no signal that delivery
 * failed.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gametools.common.logger.TLog;

public class GameLauncherEventSender {
    private static final String TAG = GameLauncherEventSender.class.getSimpleName();

    public static final String ACTION_GAMEHOME_ENABLE = "com.samsung.android.game.action.GAME_TOOLS.GAMELAUNCHER_ENABLE";
    public static final String ACTION_GAMEHOME_VOLUME_CHANGED = "com.samsung.android.game.action.GAME_TOOLS.VOLUME_CHANGED";


    public static final String KEY_EVENT_TYPE                   = "key_event_type";
    public static final String EXTRA_ENABLE_WITH_DALROVEL      = "enable_with_dalrovel";
    public static final String EXTRA_ENABLE_FROM_SETTING        = "enable_via_setting";
    public static final String EXTRA_ENABLE_FROM_MAINVIEW       = "enable_via_mainview_icon";
    public static final String EXTRA_ENABLE_FROM_RECORDING_TOAST= "enable_via_recording_toast";
    public static final String EXTRA_ENABLE_FROM_KT_GAME_SETTING= "enable_via_kt_game_setting";

    public static void sendEnableEvent(Context context, String type) {

        TLog.u(TAG, "sendEnableEvent : " + type);

        // The send runs on GTHandler's background thread 500 ms later, so this returns before the
        // intent goes out. The runnable keeps context and type alive until then, and any exception
        // inside it is logged on that thread.
        try {
            // delay 0.5 sec.
            GTHandler.INSTANCE.postDelayed(GTHandler.TYPE_BACKGROUND_THREAD, new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(ACTION_GAMEHOME_ENABLE);
                        intent.setPackage("com.samsung.android.game.gamehome");
                        // type is the only extra, stored under KEY_EVENT_TYPE.
                        intent.putExtra(KEY_EVENT_TYPE, type);

                        context.startForegroundService(intent);

                        TLog.u(TAG, "sendEnableEvent to GameLauncher startForegroundService");
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                    }
                }
            }, 500);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static void sendVolumeChanged(Context context, Intent sourceIntent) {
        TLog.u(TAG, "sendVolumeChanged");
        try {
            Intent reIntent = new Intent(ACTION_GAMEHOME_VOLUME_CHANGED);
            reIntent.setPackage("com.samsung.android.game.gamehome");

            if (sourceIntent != null) {
                // Copies every extra of sourceIntent but not its action or data; with a null
                // source the intent goes out with no extras.
                reIntent.putExtras(sourceIntent);
            }

            // Unlike sendEnableEvent, this runs at once on the caller's thread.
            context.startForegroundService(reIntent);

            TLog.u(TAG, "sendVolumeChanged to GameLauncher startForegroundService");
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }
}
