/*
 * Builds and posts a heads-up notification that introduces Game Launcher and offers to open a
 * guide, enable it, postpone it or dismiss it, unless the launcher is already enabled. Both public
 * methods follow the same path: check the setting, configure a Notification.Builder, build, attach
 * views and a delete intent, then post under id 1001, so calling either one replaces whatever the
 * other posted. Every tap, button and swipe-away opens NotificationResultActivity, which can tell
 * the cases apart only by the intent action. The first method uses the standard template with
 * action buttons, and the second uses custom RemoteViews layouts.
 */
package com.sec.game.gamecast.solradex.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.solradex.R;
import com.sec.game.gamecast.solradex.activity.NotificationResultActivity;

public class NotificationController {

    /**
     * Standard-template variant: title, short text, a BigTextStyle body and Cancel, Later and
     * Enable action buttons, with the expanded view reused as the heads-up view.
     */
    public static void makeAndShowHeadUpNotification(Context mContext) {

        // Returns without posting anything when the launcher is already enabled, so the prompt is
        // not shown once the user has turned it on.
        if (SettingData.isGameHomeEnableSync(mContext)) {
            SLog.e("Game Launcher is already enabled !!");
            return;
        }

        // setAutoCancel removes the notification once its content is tapped, and
        // setShowWhen(false) hides the timestamp.
        Notification.Builder mBuilder = new Notification.Builder(mContext)
                .setSmallIcon(R.drawable.stat_game_launcher)
                .setPriority(Notification.PRIORITY_HIGH) // HeadUp
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setShowWhen(false) // set invisible time
                .setAutoCancel(true);

        mBuilder.setContentTitle(mContext.getString(R.string.MIDS_GH_MBODY_INTRODUCING_GAME_LAUNCHER_ABB)); // Introducing Game Launcher abb.
        mBuilder.setContentText(mContext.getString(R.string.MIDS_GH_SBODY_TAP_HERE_TO_START_USING_GAME_LAUNCHER)); // Tap here to start using Game Launcher

        Bitmap largeIconBMP = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.notification_icon);
        mBuilder.setLargeIcon(largeIconBMP); // setting large icon


        String text = mContext.getString(R.string.MIDS_GH_POP_MANAGE_ALL_YOUR_GAMES_IN_ONE_PLACE_AND_TRY_OUT_ADDITIONAL_GAME_FEATURES); /* Manage all your games in one place and try out additional game features. */

        // When expanded, the notification shows this longer sentence, while the collapsed view
        // keeps the short content text.
        Notification.BigTextStyle style = new Notification.BigTextStyle();
        style.bigText(text);

        mBuilder.setStyle(style);

        Intent fullScreenIntent = new Intent(mContext, NotificationResultActivity.class);
        fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent equal to this one (same activity,
        // no action, request code 0) before it creates a new one.
        PendingIntent fullScreenPending = PendingIntent.getActivity(mContext, 0, fullScreenIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        mBuilder.setFullScreenIntent(fullScreenPending, true);

        Intent mainIntent = new Intent(mContext, NotificationResultActivity.class);
        // Every PendingIntent here targets the same activity with request code 0, so only the
        // action string keeps them apart. Requests with the same action resolve to a single
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it.
        mainIntent.setAction(NotificationResultActivity.START_GUIDE);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent mainPending = PendingIntent.getActivity(mContext, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(mainPending);

        Intent cancelIntent = new Intent(mContext, NotificationResultActivity.class);
        cancelIntent.setAction(NotificationResultActivity.CLOSE_GAMEHOME);
        PendingIntent pendingCancel = PendingIntent.getActivity(mContext, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.addAction(0, mContext.getString(R.string.MIDS_GH_BUTTON_CANCEL_ABB3), pendingCancel); // cancel


        Intent laterIntent = new Intent(mContext, NotificationResultActivity.class);
        laterIntent.setAction(NotificationResultActivity.LATER_GAMEHOME);
        PendingIntent pendingLater = PendingIntent.getActivity(mContext, 0, laterIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.addAction(0, mContext.getString(R.string.MIDS_GH_BUTTON_LATER_ABB), pendingLater); // later


        Intent enableIntent = new Intent(mContext, NotificationResultActivity.class);
        enableIntent.setAction(NotificationResultActivity.ENABLE_GAMEHOME);
        PendingIntent pendingEnable = PendingIntent.getActivity(mContext, 0, enableIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.addAction(0, mContext.getString(R.string.MIDS_GH_BUTTON_ENABLE_ABB), pendingEnable); // enable

        Notification mNotification = mBuilder.build();
        // Copies the expanded view that build() produced from the style into the heads-up slot, so
        // the heads-up shows the long text and the three buttons instead of the collapsed layout.
        mNotification.headsUpContentView = mNotification.bigContentView;

        Intent gameMdoeActivityIntent = new Intent(mContext, NotificationResultActivity.class);
        gameMdoeActivityIntent.setAction(NotificationResultActivity.CLOSE_GAMEHOME);
        PendingIntent gameModeActivityPendingIntent = PendingIntent.getActivity(mContext, 0, gameMdoeActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Swiping the notification away sends CLOSE_GAMEHOME, the same action as the Cancel
        // button. With request code 0 and FLAG_UPDATE_CURRENT, both resolve to one PendingIntent,
        // so dismissing and pressing Cancel reach the activity the same way.
        mNotification.deleteIntent = gameModeActivityPendingIntent;

        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1001 is shared with makeAndShowHeadUpNotificationCustom, so a later post from either
        // method replaces the current notification instead of adding another.
        mNotificationManager.notify(1001, mNotification);
    }

    /**
     * Custom-layout variant: the collapsed, heads-up and expanded views are app layouts whose
     * buttons carry their own click intents, so this variant adds no action buttons or style.
     */
    public static void makeAndShowHeadUpNotificationCustom(Context mContext) {
        if (SettingData.isGameHomeEnableSync(mContext)) {
            SLog.e("Game Launcher is already enabled !!");
            return;
        }

        // Unlike the standard variant, this one uses PRIORITY_DEFAULT and puts no title or text on
        // the builder, because the text goes into the custom layout.
        Notification.Builder mBuilder = new Notification.Builder(mContext)
                .setSmallIcon(R.drawable.stat_game_launcher)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setAutoCancel(true);


        // Full screen intent
        Intent fullScreenIntent = new Intent(mContext, NotificationResultActivity.class);
        fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent fullScreenPending = PendingIntent.getActivity(mContext, 0, fullScreenIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        mBuilder.setFullScreenIntent(fullScreenPending, true);

        Intent mainIntent = new Intent(mContext, NotificationResultActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // This request has the same activity, no action and request code 0, just like the
        // full-screen intent, so both match one PendingIntent. FLAG_CANCEL_CURRENT here cancels
        // the one made just above and creates a replacement.
        PendingIntent mainPending = PendingIntent.getActivity(mContext, 0, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(mainPending);

        // The views are attached after build() by writing the Notification's public fields, so
        // they must all be set before notify() posts it.
        Notification mNotification = mBuilder.build();

        RemoteViews mNormalViewBig = new RemoteViews(mContext.getPackageName(), R.layout.layout_notification_default);

        String title = mContext.getResources().getString(R.string.MIDS_GH_MBODY_INTRODUCING_GAME_LAUNCHER_ABB);
        String content = mContext.getResources().getString(R.string.MIDS_GH_SBODY_TAP_HERE_TO_START_USING_GAME_LAUNCHER);

        mNormalViewBig.setTextViewText(R.id.notification_title_text, title);
        mNormalViewBig.setTextViewText(R.id.notification_contents_text, content);

        // contentView is the collapsed layout. Only its title, body and guide button are filled
        // in.
        mNotification.contentView = mNormalViewBig;

        // Intent to guide
        Intent moveToGuideIntent0 = new Intent(mContext, NotificationResultActivity.class);
        moveToGuideIntent0.setAction(NotificationResultActivity.START_GUIDE);
        PendingIntent moveToGuidePendingIntent0 = PendingIntent.getActivity(mContext, 0, moveToGuideIntent0, PendingIntent.FLAG_UPDATE_CURRENT);
        // The three START_GUIDE intents in this method are equal, so they all map to one
        // PendingIntent.
        mNormalViewBig.setOnClickPendingIntent(R.id.notification_contents_button, moveToGuidePendingIntent0);

        // No text is set on the heads-up layout here. It only gets the guide, Cancel, Later and
        // Enable buttons wired below.
        RemoteViews smallView = new RemoteViews(mContext.getPackageName(), R.layout.layout_notification_head);
        mNotification.headsUpContentView = smallView;

        // Intent to guide
        Intent moveToGuideIntent2 = new Intent(mContext, NotificationResultActivity.class);
        moveToGuideIntent2.setAction(NotificationResultActivity.START_GUIDE);
        PendingIntent moveToGuidePendingIntent2 = PendingIntent.getActivity(mContext, 0, moveToGuideIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        smallView.setOnClickPendingIntent(R.id.notification_contents_button, moveToGuidePendingIntent2);

        // cancel
        Intent cancelIntent = new Intent(mContext, NotificationResultActivity.class);
        cancelIntent.setAction(NotificationResultActivity.CLOSE_GAMEHOME);
        PendingIntent pendingCancel = PendingIntent.getActivity(mContext, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        smallView.setOnClickPendingIntent(R.id.notification_cancel_button, pendingCancel);

        // later
        Intent laterIntent = new Intent(mContext, NotificationResultActivity.class);
        laterIntent.setAction(NotificationResultActivity.LATER_GAMEHOME);
        PendingIntent pendingLater = PendingIntent.getActivity(mContext, 0, laterIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        smallView.setOnClickPendingIntent(R.id.notification_later_button, pendingLater);

        // enable
        Intent enableIntent = new Intent(mContext, NotificationResultActivity.class);
        enableIntent.setAction(NotificationResultActivity.ENABLE_GAMEHOME);
        PendingIntent pendingEnable = PendingIntent.getActivity(mContext, 0, enableIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        smallView.setOnClickPendingIntent(R.id.notification_enable_button, pendingEnable);

        // bigContentView exists only from Jelly Bean on, so the expanded layout with its guide and
        // Enable buttons is attached only there. Older versions get just the collapsed and
        // heads-up views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            RemoteViews mExpandedView = new RemoteViews(mContext.getPackageName(), R.layout.layout_notification_expanded);
            mNotification.bigContentView = mExpandedView;

            // intent to Guide activity.
            Intent moveToGuideIntent = new Intent(mContext, NotificationResultActivity.class);
            moveToGuideIntent.setAction(NotificationResultActivity.START_GUIDE);
            PendingIntent moveToGuidePendingIntent = PendingIntent.getActivity(mContext, 0, moveToGuideIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mExpandedView.setOnClickPendingIntent(R.id.notification_contents_button, moveToGuidePendingIntent);

            // enable
            Intent enableIntentBig = new Intent(mContext, NotificationResultActivity.class);
            enableIntentBig.setAction(NotificationResultActivity.ENABLE_GAMEHOME);
            PendingIntent pendingEnableBig = PendingIntent.getActivity(mContext, 0, enableIntentBig, PendingIntent.FLAG_UPDATE_CURRENT);
            mExpandedView.setOnClickPendingIntent(R.id.notification_enable_button, pendingEnableBig);
        }

        Intent gameMdoeActivityIntent = new Intent(mContext, NotificationResultActivity.class);
        gameMdoeActivityIntent.setAction(NotificationResultActivity.CLOSE_GAMEHOME);
        PendingIntent gameModeActivityPendingIntent = PendingIntent.getActivity(mContext, 0, gameMdoeActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // As in the standard variant, dismissal and the Cancel button share the CLOSE_GAMEHOME
        // PendingIntent.
        mNotification.deleteIntent = gameModeActivityPendingIntent;

        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(1001, mNotification);


    }
}
