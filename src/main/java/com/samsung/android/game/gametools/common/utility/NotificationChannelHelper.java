/*
 * Registers two notification channels under fixed ids: a low-importance one with lights, vibration
 * and sound turned off, and a high-importance one left at the system's default alert settings.
 */
package com.samsung.android.game.gametools.common.utility;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.samsung.android.game.gametools.common.R;

/**
 * It is required to use NotificationChannel from Oreo above.<br>
 * call {@link #initNotificationChannels(Context, NotificationManager)} from the Application.<br>
 */
public class NotificationChannelHelper {
    public static final String CHANNEL_SILENT = "com.samsung.android.game.gametools.notificationchannel.low";
    public static final String CHANNEL_HUN = "com.samsung.android.game.gametools.notificationchannel.max";

    /**
     * Must run before anything posts on either id. The manager keeps one channel per id, so
     * calling this again updates the existing channels rather than adding duplicates.
     */
    public static void initNotificationChannels(Context context, NotificationManager notificationManager) {
        NotificationChannel channel_p1 = new NotificationChannel(CHANNEL_SILENT, context.getString(R.string.DREAM_GH_TMBODY_APP_NOTIFICATIONS), NotificationManager.IMPORTANCE_LOW);
        channel_p1.enableLights(false);
        channel_p1.enableVibration(false);
        // A null sound URI is what makes the low channel silent; the audio attributes passed with
        // it have no sound to apply to.
        channel_p1.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        notificationManager.createNotificationChannel(channel_p1);
        NotificationChannel channel_p2 = new NotificationChannel(CHANNEL_HUN, context.getString(R.string.MIDS_GH_HEADER_PERMISSIONS), NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel_p2);
    }
}
