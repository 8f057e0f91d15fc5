/*
 * Wraps Notification.Builder so the app can build its notifications through chained setters. The
 * constructor chooses one of two channel ids. The heads-up variant also sets the message category,
 * auto-cancel, no timestamp and a full-screen intent. Each action string becomes a PendingIntent
 * to NotificationIntentService that carries that action, so taps, swipes and buttons are all
 * handled by that service. build adds a big-text style made from the content text unless
 * setBigText was called.
 */
package com.samsung.android.game.gametools.floatingui.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.samsung.android.game.dalrovel.solradex.service.internal.NotificationIntentService;
import com.samsung.android.graphics.spr.SemPathRenderingDrawable;

public class DalroVelNotificationBuilder {

    private Context mContext;
    private Notification.Builder mNotificationBuilder;

    /**
     * These two strings are kept only so that build can tell whether it should add a big-text
     * style itself.
     */
    private String mContentText = null;
    private String mBigText = null;

    public DalroVelNotificationBuilder(Context _context, boolean _isHUN) {
        mContext = _context;
        if (_isHUN) {
            // The full-screen intent carries no action.
            mNotificationBuilder = new Notification.Builder(_context, "com.samsung.android.game.gametools.notificationchannel.max")
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setShowWhen(false)
                    .setAutoCancel(true)
                    .setFullScreenIntent(getPendingIntent(null), true);
        } else {
            mNotificationBuilder = new Notification.Builder(_context, "com.samsung.android.game.gametools.notificationchannel.low");
        }
    }

    public Notification.Builder getNotificationBuilder() {
        return mNotificationBuilder;
    }

    public Notification build() {
        if (mBigText == null && mContentText != null) {
            // For example, if only setContentText("A") was called, the expanded view shows "A" as
            // big text. If setBigText was called, its own style is kept.
            mNotificationBuilder.setStyle(new Notification.BigTextStyle().bigText(mContentText));
        }
        return mNotificationBuilder.build();
    }

    public DalroVelNotificationBuilder setSmallIcon(int smallIcon) {
        mNotificationBuilder.setSmallIcon(smallIcon);
        return this;
    }

    public DalroVelNotificationBuilder setLargeIcon(int large_Icon) {
        Bitmap bitmapIcon;
        // A null drawable leaves the large icon unset. Any drawable that is not a
        // SemPathRenderingDrawable must be a BitmapDrawable for the cast in the else branch to
        // hold.
        Drawable largeIcon = mContext.getResources().getDrawable(large_Icon, null);
        if (largeIcon != null) {
            if (largeIcon instanceof SemPathRenderingDrawable) {
                bitmapIcon = ((SemPathRenderingDrawable) largeIcon).getBitmap();
            } else {
                bitmapIcon = ((BitmapDrawable) largeIcon).getBitmap();
            }
            mNotificationBuilder.setLargeIcon(bitmapIcon);
        }
        return this;
    }

    public DalroVelNotificationBuilder setContentTitle(String title) {
        mNotificationBuilder.setContentTitle(title);
        return this;
    }

    public DalroVelNotificationBuilder setContentText(String text) {
        mContentText = text;
        mNotificationBuilder.setContentText(text);
        return this;
    }

    public DalroVelNotificationBuilder setBigText(String text) {
        mBigText = text;
        // Replaces any style set before and sets mBigText, so build leaves this style in place.
        mNotificationBuilder.setStyle(new Notification.BigTextStyle().bigText(text));
        return this;
    }

    public DalroVelNotificationBuilder setContentAction(String action) {
        mNotificationBuilder.setContentIntent(getPendingIntent(action));
        return this;
    }

    public DalroVelNotificationBuilder setSwipeAction(String action) {
        mNotificationBuilder.setDeleteIntent(getPendingIntent(action));
        return this;
    }

    public DalroVelNotificationBuilder setShowWhen(boolean show) {
        mNotificationBuilder.setShowWhen(show);
        return this;
    }

    public DalroVelNotificationBuilder setButtonArrays(String[] actions, String[] texts) {
        // Buttons are added only when both arrays are non-null and the same length, so 2 actions
        // and 1 text add no buttons. Each button pairs the label texts[i] with the action
        // actions[i].
        if (actions != null && texts != null && actions.length == texts.length) {
            for (int i = 0; i < actions.length; i++) {
                mNotificationBuilder.addAction(getNotificationAction(texts[i], getPendingIntent(actions[i])));
            }
        }
        return this;
    }

    private PendingIntent getPendingIntent(String action) {
        Intent contentIntent = new Intent(mContext, NotificationIntentService.class);
        if (action != null) {
            contentIntent.setAction(action);
        }
        // Every intent uses request code 0 and the same component. Intents that differ only by
        // action therefore get separate PendingIntents, while a repeated action reuses one
        // PendingIntent and FLAG_UPDATE_CURRENT updates its extras.
        return PendingIntent.getService(mContext, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private Notification.Action getNotificationAction(String text, PendingIntent pendingIntent) {
        // The action button is built without an icon.
        return new Notification.Action.Builder(null, text, pendingIntent).build();
    }
}
