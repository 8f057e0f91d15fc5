/*
 * Builds a heads-up notification around one Notification.Builder. Every tap, swipe-dismiss, button
 * and the full-screen intent is sent as a PendingIntent to HunResultIntentService, and these are
 * told apart only by the intent action. The constructor presets the category, auto-cancel and the
 * full-screen intent, and the chained setters write straight into the builder. build() is meant to
 * be called last: it uses the content text as a big-text style when no big text was given, then
 * reuses the expanded layout as the heads-up layout.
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

import com.samsung.android.game.gametools.floatingui.notification.HunResultIntentService;
import com.samsung.android.graphics.spr.SemPathRenderingDrawable;

public class DalroVelHUNBuilder {

    private Context mContext = null;
    private Notification.Builder mNotificationBuilder = null;
    /**
     * Content text and big text are kept only so build() can decide whether the fallback style is
     * needed.
     */
    private String mContentText = null;
    private String mBigText = null;

    public DalroVelHUNBuilder(Context context) {
        mContext = context;
        mNotificationBuilder = new Notification.Builder(context, "com.samsung.android.game.gametools.notificationchannel.max")
                .setCategory("msg").setShowWhen(false).setAutoCancel(true).setFullScreenIntent(getPendingIntent(null), true);
    }

    public Notification.Builder getNotificationBuilder() {
        return mNotificationBuilder;
    }

    public DalroVelHUNBuilder setSmallIcon(int smallIcon) {
        mNotificationBuilder.setSmallIcon(smallIcon);
        return this;
    }

    public DalroVelHUNBuilder setLargeIcon(int large_Icon) {

        Drawable largeIcon = mContext.getResources().getDrawable(large_Icon, null);
        if(largeIcon != null) {
            Bitmap bitmapIcon = null;
            if(largeIcon instanceof SemPathRenderingDrawable) {
                bitmapIcon = ((SemPathRenderingDrawable) largeIcon).getBitmap();
            } else {
                // Any resource that is not a SemPathRenderingDrawable must be a BitmapDrawable for
                // this cast to succeed.
                bitmapIcon = ((BitmapDrawable) largeIcon).getBitmap();
            }
            mNotificationBuilder.setLargeIcon(bitmapIcon);
        }
        return this;
    }

    public DalroVelHUNBuilder setContentTitle(String title) {
        mNotificationBuilder.setContentTitle(title);
        return this;
    }

    public DalroVelHUNBuilder setContentText(String text) {
        mContentText = text;
        mNotificationBuilder.setContentText(text);
        return this;
    }

    public DalroVelHUNBuilder setBigText(String text) {
        mBigText = text;
        mNotificationBuilder.setStyle(new Notification.BigTextStyle().bigText(text));
        return this;
    }

    public DalroVelHUNBuilder setContentAction(String action) {
        mNotificationBuilder.setContentIntent(getPendingIntent(action));
        return this;
    }

    public DalroVelHUNBuilder setSwipeAction(String action) {
        mNotificationBuilder.setDeleteIntent(getPendingIntent(action));
        return this;
    }

    public DalroVelHUNBuilder setShowWhen(boolean show) {
        mNotificationBuilder.setShowWhen(show);
        return this;
    }

    public DalroVelHUNBuilder setButtonArrays(String[] actions, String[] texts) {
        // Button i gets the label texts[i] and fires actions[i]. If either array is null or the
        // lengths differ, for example two actions and three labels, no button is added at all.
        if (actions != null && texts != null && actions.length == texts.length) {
            for (int i = 0; i < actions.length; i++) {
                mNotificationBuilder.addAction(
                        getNotificationAction(texts[i],getPendingIntent(actions[i])));
            }
        }
        return this;
    }

    private PendingIntent getPendingIntent(String action) {
        Intent isIntended = new Intent(mContext, HunResultIntentService.class);
        if (action != null) {
            isIntended.setAction(action);
        }
        // Request code 0 is shared, so these PendingIntents differ only by action. Each distinct
        // action gets its own, while repeated use of one action, including the null action of the
        // full-screen intent, yields the same one updated in place.
        PendingIntent contentPendingIntent = PendingIntent.getService(mContext, 0,
                isIntended, PendingIntent.FLAG_UPDATE_CURRENT);

        return contentPendingIntent;
    }

    @TargetApi(23)
    private Notification.Action getNotificationAction(String text, PendingIntent pendingIntent) {
        return new Notification.Action.Builder(null, text, pendingIntent).build();
    }

    public Notification build() {
        // A big text that was set keeps its own style, even one equal to the content text;
        // setBigText(null) leaves mBigText null, so the content text takes over here.
        if(mBigText == null && mContentText != null) {
            mNotificationBuilder.setStyle(new Notification.BigTextStyle().bigText(mContentText));
        }

        Notification notification = mNotificationBuilder.build();
        // Copying the expanded view makes the heads-up show the big-text layout set above.
        notification.headsUpContentView = notification.bigContentView;
        return notification;
    }
}
