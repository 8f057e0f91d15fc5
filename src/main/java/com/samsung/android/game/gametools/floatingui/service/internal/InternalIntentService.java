/*
 * Reads the int "type" extra (default -1) and dispatches it in a switch. Navigation-shortcut kinds
 * become numbered events added to AltaNor's event manager. The screenshot and record kinds first
 * ask AltaNorStatus whether that work is already running. Permission-notification kinds cancel the
 * notification and open a settings screen. SET_NAVI_SHORTCUT, CLICK_NAVI_NONE and any unknown
 * type, including the -1 default, do nothing beyond logging. Any exception thrown during dispatch
 * is caught and logged in onHandleIntent.
 */
package com.samsung.android.game.gametools.floatingui.service.internal;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.annotation.Nullable;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorStatus;
import com.samsung.android.game.gametools.floatingui.util.FloatingPermissionUtil;

/**
 * Turns notification and navigation-shortcut clicks into AltaNor events or permission screens.
 * The click kind comes from the int "type" extra.
 */
public class InternalIntentService extends IntentService {


    public static final String TAG = InternalIntentService.class.getSimpleName();


    /**
     * These values are compared against the "type" extra in checkInternalActions; 1001 to 1003 are
     * permission-notification clicks, and 1100 to 1250 are navigation clicks.
     */
    public static final int CLICK_CLOSE_FLOATING_PERMISSION_NOTIFICATION = 1001;
    public static final int CLICK_FLOATING_PERMISSION_SETTING = 1002;
    public static final int CLICK_RUNTIME_PERMISSION_NOTIFICATION = 1003;

    /**
     * Although numbered in the navigation range, this kind is only logged.
     */
    public static final int CLICK_NAVI_NONE = 1250;

    public static final int CLICK_NAVI_DREAM_TOOLS = 1100;
    public static final int CLICK_NAVI_SHORTCUT_LONG = 1200;
    public static final int CLICK_NAVI_SCREEN_LOCK = 1210;
    public static final int CLICK_NAVI_SCREEN_SHOT = 1220;
    public static final int CLICK_NAVI_RECORD = 1230;
    /**
     * Unlike CLICK_NAVI_RECORD, this kind queues its event without checking the recording state.
     */
    public static final int CLICK_NAVI_RECORD_STOP = 1231;
    public static final int CLICK_NAVI_NAVIGATION_LOCK = 1240;

    public static final int SET_NAVI_SHORTCUT = 1300;


    public InternalIntentService() {
        super(InternalIntentService.class.getSimpleName());
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Context tc = getApplicationContext();
        try{
            // A missing extra yields -1, which matches no case, so the intent is only logged.
            int type = intent.getIntExtra("type",-1);
            TLog.u(TAG, "TYPE : " + type);
            checkInternalActions(tc, type);
        }catch (Exception e){
            TLog.e(TAG, e);
        }
    }


    private void checkInternalActions(Context context, int type){
        switch (type){
            // Accepted as a known type, but it does no work.
            case SET_NAVI_SHORTCUT:
                break;

            case CLICK_NAVI_NONE: {
                TLog.u(TAG, "CLICK_NAVI_NONE");
                break;
            }

            case CLICK_NAVI_SCREEN_SHOT: {
                TLog.u(TAG, "CLICK_NAVI_SCREEN_SHOT");
                AltaNorStatus state = AltaNor.getAltaNorStatus();
                // Only one screenshot is queued at a time; taps while one is in progress are
                // logged and dropped.
                if(!state.isScreenShoting()){
                    AltaNor.getAltaNorEventMgr().addEvent(3302);
                }else{
                    TLog.e(TAG, "CLICK_NAVI_SCREEN_SHOT... ignore");
                }

                break;
            }

            case CLICK_NAVI_RECORD_STOP: {
                TLog.u(TAG, "CLICK_NAVI_RECORD_STOP");
                AltaNor.getAltaNorEventMgr().addEvent(3305);
                break;
            }
            case CLICK_NAVI_RECORD: {
                TLog.u(TAG, "CLICK_NAVI_RECORD");
                AltaNorStatus state = AltaNor.getAltaNorStatus();
                // While already recording the tap is dropped silently; stopping goes through
                // CLICK_NAVI_RECORD_STOP instead.
                if(!state.isRecording()){
                    TLog.u(TAG, "!ds.isRecording()");
                    AltaNor.getAltaNorEventMgr().addEvent(3303);
                }
                break;
            }
            case CLICK_NAVI_SHORTCUT_LONG: {
                TLog.u(TAG, "CLICK_NAVI_SHORTCUT_LONG");
                AltaNor.getAltaNorEventMgr().addEvent(3020);
                break;
            }

            case CLICK_FLOATING_PERMISSION_SETTING: {
                TLog.u(TAG, "CLICK_FLOATING_PERMISSION_SETTING");
                // The permission notification is cancelled before the overlay settings screen
                // opens, so it does not linger after the tap.
                closeFloatingWindowPermissionNotification();
                showFloatingSetting(context);
                break;
            }
            case CLICK_CLOSE_FLOATING_PERMISSION_NOTIFICATION: {
                TLog.u(TAG, "CLICK_CLOSE_FLOATING_PERMISSION_NOTIFICATION");
                closeFloatingWindowPermissionNotification();
                break;
            }


            case CLICK_RUNTIME_PERMISSION_NOTIFICATION:{
                TLog.u(TAG, "CLICK_RUNTIME_PERMISSION_NOTIFICATION");
                // The notice card is closed first, then the permission settings activity is
                // opened, both through FloatingPermissionUtil.
                FloatingPermissionUtil.closePermission_Noticard(getApplicationContext());
                FloatingPermissionUtil.gotoPermission_SettingActivity(getApplicationContext());
                break;
            }

            case CLICK_NAVI_DREAM_TOOLS: {
                TLog.u(TAG, "CLICK_NAVI_DREAM_TOOLS");
                AltaNor.getAltaNorEventMgr().addEvent(3010);
                break;
            }

            case CLICK_NAVI_SCREEN_LOCK: {
                TLog.u(TAG, "CLICK_NAVI_SCREEN_LOCK");
                AltaNor.getAltaNorEventMgr().addEvent(3301);

                break;
            }
            case CLICK_NAVI_NAVIGATION_LOCK: {
                TLog.u(TAG, "CLICK_NAVI_NAVIGATION_LOCK");
                AltaNor.getAltaNorEventMgr().addEvent(3304);

                break;
            }
        }
    }

    private void closeFloatingWindowPermissionNotification(){
        TLog.e(TAG, "closeFloatingWindowPermissionNotification");

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The resource id serves as the notification id, so this cancels only a notification that
        // was posted with that same id.
        notificationManager.cancel(R.id.notification_floating_window_permission);
    }

    public void showFloatingSetting(Context context){
        TLog.e(TAG, "showFloatingSetting");
        // The "package:" URI limits the overlay-permission screen to this app, and NEW_TASK is
        // needed because the context is not an activity.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
