/*
 * Builds and posts heads-up notifications for the game launcher. makeNotificationFrame prepares a
 * Notification.Builder with icon, high priority, message category, auto-cancel and a full-screen
 * PendingIntent. Each public method adds its own text and actions on top of that builder before
 * posting. Every tap, button and dismissal goes as a PendingIntent to HunResultIntentService, told
 * apart by intent action. The enable and introduction notifications share id 1001, so posting one
 * replaces the other, while the temperature warning uses 1002 and can show alongside them.
 */
package com.samsung.android.game.gametools.floatingui.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.dalrovel.solradex.internalservice.HunResultIntentService;
import com.samsung.android.graphics.spr.SemPathRenderingDrawable;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;

@TargetApi(23)
public class NotificationController {
    /**
     * Returns a builder that the caller still has to give content to and post; it shows nothing
     * itself.
     */
    public static Notification.Builder makeNotificationFrame(Context context) {
        Notification.Builder builder = new Notification.Builder(context);

        /**
         * basic structure of notification
         */
        builder.setSmallIcon(R.drawable.stat_gamelauncher);
        builder.setPriority(Notification.PRIORITY_HIGH); //required to set HUN.
        builder.setCategory(Notification.CATEGORY_MESSAGE); //required to set HUN.
        builder.setShowWhen(false); //not show when.
        builder.setAutoCancel(true); //removed when touched.

        /**
         * largeIcon
         */
        Drawable drawableLargeIcon = context.getResources().getDrawable(R.drawable.game_launcher, null);
        // The large icon may be a SemPathRenderingDrawable, whose bitmap is taken directly; any
        // other drawable is read as a BitmapDrawable.
        if(drawableLargeIcon != null){
            Bitmap bitmap = null;
            if(drawableLargeIcon instanceof SemPathRenderingDrawable) {
                bitmap = ((SemPathRenderingDrawable) drawableLargeIcon).getBitmap();
            } else {
                bitmap = ((BitmapDrawable) drawableLargeIcon).getBitmap();
            }
            builder.setLargeIcon(bitmap);
        }

        /**
         * set Fullscreen intent for HUN
         */
        Intent fullScreenFlagIntent = new Intent(context, HunResultIntentService.class);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent that matches this action-less intent
        // and creates a fresh one on every call.
        PendingIntent fullScreenPendingIntent = PendingIntent.getService(context, 0, fullScreenFlagIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // This intent carries no action, so it stays distinct from the content and button intents
        // below, even though they all target the same service with request code 0.
        builder.setFullScreenIntent(fullScreenPendingIntent, true);

        return builder;
    }
    /**
     * Posts the notice that the game launcher was turned on, with buttons to open settings or go
     * to the launcher, and logs event "005". Unlike makeAndShowHeadUpNotification, it does not
     * check the current enable state first.
     */
    public static void makeEnableLauncherNotification(Context context) {
        //post notification after enable game home.
        Notification.Builder builder = makeNotificationFrame(context);
        builder.setContentTitle(context.getString(R.string.DREAM_GH_TPOP_GAME_LAUNCHER_TURNED_ON_ABB));
        builder.setContentText(context.getString(R.string.DREAM_GH_SBODY_GAME_LAUNCHER_WAS_TURNED_ON_AUTOMATICALLY_MSG));
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.bigText(context.getString(R.string.DREAM_GH_SBODY_GAME_LAUNCHER_WAS_TURNED_ON_AUTOMATICALLY_MSG));
        builder.setStyle(bigTextStyle);

        //when touched
        Intent contentIntent = new Intent(context, HunResultIntentService.class);
        contentIntent.setAction(HunResultIntentService.SELECT_3RD_HUN);
        // All PendingIntents here use request code 0 and the same service, so they stay separate
        // only because their actions differ. FLAG_UPDATE_CURRENT reuses an existing PendingIntent
        // with the same action and refreshes its extras.
        PendingIntent contentPendingIntent = PendingIntent.getService(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentPendingIntent);

        //first action - go to settings
        Intent gotoSettingsIntent = new Intent(context, HunResultIntentService.class);
        gotoSettingsIntent.setAction(HunResultIntentService.GO_TO_SETTINGS);
        PendingIntent enablePendingIntent = PendingIntent.getService(context, 0, gotoSettingsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(null, context.getString(R.string.DREAM_GH_BUTTON_GO_TO_SETTINGS_15), enablePendingIntent);
        builder.addAction(actionBuilder.build());

        //second action - just go to launcher
        Intent ignoreIntent = new Intent(context, HunResultIntentService.class);
        ignoreIntent.setAction(HunResultIntentService.GO_TO_LAUNCHER);
        PendingIntent ignorePendingIntent = PendingIntent.getService(context, 0, ignoreIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        actionBuilder = new Notification.Action.Builder(null, context.getString(R.string.DREAM_GH_BUTTON_OK_8), ignorePendingIntent);
        builder.addAction(actionBuilder.build());

        //upon dismissal
        Intent deleteIntent = new Intent(context, HunResultIntentService.class);
        deleteIntent.setAction(HunResultIntentService.SWIPE_3RD_HUN);

        Notification notification = builder.build();
        /**
         * setting below to show up the detail contents when HUN but normal notification only has small layout
         */
        notification.headsUpContentView = notification.bigContentView;

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // deleteIntent fires when the notification is swiped away; it is set on the built
        // Notification, not on the builder.
        notification.deleteIntent = PendingIntent.getService(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationManager.notify(1001, notification);
        CommonUtil.sendSALog("005");
    }

	/**
	 * Shows the game launcher introduction only while the launcher is not yet enabled; otherwise
	 * it only logs. isHunFromTouchwiz is carried as the HUN_FROM_TOUCHWIZ extra on the cancel and
	 * dismissal intents.
	 */
	public static void makeAndShowHeadUpNotification(Context context, boolean isHunFromTouchwiz) {
		//compose and show notification
		if(SettingData.isGameHomeEnableSync(context)) {
			TLog.e("Game Launcher is already enabled !!");
		}else {
			Notification.Builder builder = makeNotificationFrame(context);
			builder.setContentTitle(context.getString(R.string.MIDS_GH_MBODY_INTRODUCING_GAME_LAUNCHER_ABB));
			builder.setContentText(context.getString(R.string.MIDS_GH_SBODY_TAP_HERE_TO_START_USING_GAME_LAUNCHER));
			Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
			bigTextStyle.bigText(context.getString(R.string.MIDS_GH_POP_MANAGE_ALL_YOUR_GAMES_IN_ONE_PLACE_AND_TRY_OUT_ADDITIONAL_GAME_FEATURES));
			builder.setStyle(bigTextStyle);

			//when touched
			Intent contentIntent = new Intent(context, HunResultIntentService.class);
			contentIntent.setAction(HunResultIntentService.SELECT_1ST_HUN);
			PendingIntent contentPendingIntent = PendingIntent.getService(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(contentPendingIntent);

			//first action - not enable
			Intent ignoreIntent = new Intent(context, HunResultIntentService.class);
			ignoreIntent.setAction(HunResultIntentService.CLOSE_GAMEHOME);
			ignoreIntent.putExtra(HunResultIntentService.HUN_FROM_TOUCHWIZ, isHunFromTouchwiz);
			PendingIntent ignorePendingIntent = PendingIntent.getService(context, 0, ignoreIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification.Action.Builder actionBuilder = new Notification.Action.Builder(null, context.getString(R.string.MIDS_GH_BUTTON_CANCEL_ABB3), ignorePendingIntent);
			builder.addAction(actionBuilder.build());

			//second action - enable Game Launcher
			Intent enableIntent = new Intent(context, HunResultIntentService.class);
			enableIntent.setAction(HunResultIntentService.ENABLE_GAMEHOME);
			PendingIntent enablePendingIntent = PendingIntent.getService(context, 0, enableIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			actionBuilder = new Notification.Action.Builder(null, context.getString(R.string.MIDS_GH_BUTTON_ENABLE_ABB), enablePendingIntent);
			builder.addAction(actionBuilder.build());

			//upon dismissal
			Intent deleteIntent = new Intent(context, HunResultIntentService.class);
			deleteIntent.putExtra(HunResultIntentService.HUN_FROM_TOUCHWIZ, isHunFromTouchwiz);
			// Cancel and dismissal use the same action, and extras are not part of PendingIntent
			// matching, so both resolve to one PendingIntent. Both set the same isHunFromTouchwiz
			// value, so updating it keeps the extra consistent.
			deleteIntent.setAction(HunResultIntentService.CLOSE_GAMEHOME);

			Notification notification = builder.build();

			/**
			 * setting below to show up the detail contents when HUN but normal notification only has small layout
			 */
			notification.headsUpContentView = notification.bigContentView;

			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notification.deleteIntent = PendingIntent.getService(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			mNotificationManager.notify(1001, notification);
			CommonUtil.sendSALog("004");
		}
	}

	/** The heads-up telling that the screen was locked because the phone is too hot (event 5040). */
	public static void showTemperatureWarningHUN(Context context) {
		// The temperature warning reuses the frame, including its full-screen intent, but sets
		// only body text: no title, actions or delete intent. It posts under id 1002, so it does
		// not replace the launcher notifications.
		Notification.Builder builder = makeNotificationFrame(context);
		builder.setContentText(context.getString(R.string.DREAM_GH_BODY_YOUR_SCREEN_WAS_LOCKED_AUTOMATICALLY_BECAUSE_YOUR_PHONE_IS_TOO_HOT));
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(1002, builder.build());
	}
}
