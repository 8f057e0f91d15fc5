/*
 * Schedules and dispatches alarms for KT game mode. There is one expiry alarm per service id,
 * registered through AlarmIntentService from a "yyyyMMddkkmmss" timestamp, and a set of
 * status-check alarms set directly on AlarmManager at given times of day. Each alarm is named by
 * an action string made of a fixed prefix, "/" and a suffix (the service id or the time), and
 * onReceiveAlarm uses that string to route the alarm to a KTGameManager handler. The handlers act
 * only while KT game mode is on. The list of status-check times is saved in SettingData so a later
 * call can rebuild the same PendingIntents and cancel them.
 */
package com.samsung.android.game.gametools.floatingui.altanor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.icu.util.Calendar;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.floatingui.altanor.manager.KTGameManager;
import com.samsung.android.game.dalrovel.solradex.service.internal.AlarmIntentService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

public final class KTAlarmUtil {

    public static final String TAG = KTAlarmUtil.class.getSimpleName();

    public static final String ACTION_KT = "ACTION_KT_";
    public static final String ACTION_GAME_ON_EXPIRED = ACTION_KT + "GAME_ON_EXPIRED";
    public static final String ACTION_STATUS_CHECK = ACTION_KT + "STATUS_CHECK";

    /**
     * The expiry prefix is tested first. For example, "ACTION_KT_GAME_ON_EXPIRED/svc1" passes
     * "svc1", the second "/"-separated part, as apn. Actions matching neither prefix are ignored.
     */
    public static void onReceiveAlarm(@NonNull Context context, @NonNull String action) {
        if (action.contains(ACTION_GAME_ON_EXPIRED)) {
            // Intent action string : ACTION_KT_GAME_ON_EXPIRED/with apn name
            String apn = action.split("/")[1];
            onActionKTGameOnExpired(context, apn);
        } else if (action.contains(ACTION_STATUS_CHECK)) {
            onActionKTStatusCheck(context);
        }
    }

    /**
     * KT mode is checked when the alarm fires, not when it was set, so turning the mode off makes
     * pending alarms do nothing.
     */
    public static void onActionKTGameOnExpired(@NonNull Context context, String apn) {
        boolean ktMode = KTGameManager.isKTGameModeOn(context);
        if (ktMode) {
            TLog.u(TAG, "onActionKTGameOnExpired : " + apn + " current time : " + System.currentTimeMillis());
            KTGameManager.getInstance(context).onKTGameOnExpired(apn);
        }
    }

    public static void onActionKTStatusCheck(@NonNull Context context) {
        TLog.u(TAG, "onActionKTStatusCheck");
        boolean ktMode = KTGameManager.isKTGameModeOn(context);
        if (ktMode) {
            KTGameManager.getInstance(context).onKTStatusCheck();
        }
    }

    /**
     * The same string is built to register and to unregister, so an expiry alarm is keyed by
     * service id alone.
     */
    public static String getExpireDateAction(String apnName) {
        return ACTION_GAME_ON_EXPIRED + "/" + apnName;
    }

    /**
     * apnLifeTimeTo is parsed with the pattern yyyyMMddkkmmss, where kk is the hour in the range
     * 1-24, in the default time zone. A parse failure is logged and no alarm is set.
     */
    public static void registerExpireDateAlarm(@NonNull Context context, @NonNull String serviceId, @NonNull String apnLifeTimeTo) {
        try {
            AlarmIntentService.registerDateAlarm(context,
                    getExpireDateAction(serviceId),
                    FastDateFormat.getInstance("yyyyMMddkkmmss").parse(apnLifeTimeTo).getTime());
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static void registerExpireTestDateAlarm(@NonNull Context context, @NonNull String serviceId, @NonNull String apnLifeTimeTo) {
        try {
            AlarmIntentService.registerDateAlarm(context,
                    getExpireDateAction(serviceId),
                    FastDateFormat.getInstance("yyyyMMddkkmmss").parse(apnLifeTimeTo).getTime());
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static void unregisterExpireDateAlarm(@NonNull Context context, @NonNull String serviceId) {
        try {
            AlarmIntentService.unregisterAlarm(context, getExpireDateAction(serviceId));
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static String getStatusCheckAction(String time) {
        return ACTION_STATUS_CHECK + "/" + time;
    }

    // Register alarms to check status at the next occurrence of each given time of day
    public static void registerStatusCheckAlarm(Context context, String[] checkTimes) {
        try {
            // Alarms from the previously stored list are cancelled first, so times dropped from
            // checkTimes stop firing.
            unregisterStatusCheckAlarm(context);

            String format = "kkmmss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (String checkTime : checkTimes) {
                Intent intent = new Intent(context, AlarmIntentService.class);
                intent.setAction(getStatusCheckAction(checkTime));

                // PendingIntents are matched by intent action, among other fields, so each time's
                // distinct action gives it its own PendingIntent even though every request code is
                // 0.
                PendingIntent alarmIntent = PendingIntent.getService(context,
                        0,
                        intent,
                        0);

                Calendar calender = Calendar.getInstance();
                Date dateTime = simpleDateFormat.parse(checkTime);
                // Example: checkTime "093000" parses to 09:30:00, and its hour, minute and second
                // are then copied onto the current date below.
                calender.setTime(dateTime);

                int hour = calender.get(Calendar.HOUR_OF_DAY);
                int min = calender.get(Calendar.MINUTE);
                int second = calender.get(Calendar.SECOND);

                calender.setTimeInMillis(System.currentTimeMillis());
                calender.set(Calendar.HOUR_OF_DAY, hour);
                calender.set(Calendar.MINUTE, min);
                calender.set(Calendar.SECOND, second);

                TLog.d(TAG, "CHECK TIME : " + calender.getTime().toString());

                long alarmTime = calender.getTimeInMillis(); // get alarm time today
                // If 09:30 today has already passed (say it is now 10:00), one day is added so the
                // alarm fires at 09:30 tomorrow. Each alarm fires once; it recurs only if
                // registered again.
                if (System.currentTimeMillis() > alarmTime) {
                    // if it is set time has passed => get alarm time tomorrow
                    alarmTime += AlarmManager.INTERVAL_DAY;
                }
                // The alarm is exact and may fire while the device is idle, but because it uses
                // RTC rather than RTC_WAKEUP, a sleeping device is not woken for it.
                am.setExactAndAllowWhileIdle(AlarmManager.RTC, alarmTime, alarmIntent);
            }
            // The list is saved only after every time has been scheduled; any exception jumps to
            // the catch and skips the save.
            SettingData.setLastKTStatusQueryTimes(context, checkTimes);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static void unregisterStatusCheckAlarm(Context context) {
        // A null stored list means there is nothing to cancel.
        String [] checkTimes = SettingData.getLastKTStatusQueryTimes(context);
        if (checkTimes != null) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (String checkTime : checkTimes) {
                Intent intent = new Intent(context, AlarmIntentService.class);
                intent.setAction(getStatusCheckAction(checkTime));
                PendingIntent alarmIntent = PendingIntent.getService(context,
                        0,
                        intent,
                        0);
                // Cancelling both the alarm and the PendingIntent itself removes the scheduled
                // delivery and the cached intent.
                am.cancel(alarmIntent);
                alarmIntent.cancel();
            }
        }
    }
}
