/*
 * Sticky service that, on each start command, schedules a repeating wake-up alarm for the
 * PERFORM_UPDATE_GAMELIST broadcast and also sends that broadcast once right away. Binding returns
 * a binder whose getService gives callers the running service instance itself.
 */
package com.sec.game.gamecast.common.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.sec.game.gamecast.common.logger.SLog;

public class PeriodicGameListUpdater extends Service {
    private final IBinder mBinder = new MyBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SLog.e(">>>>> onStartCommand(intent=" + intent);

        // Runs on every start, so each start command reschedules the alarm from the current time.
        setRepeatedUpdateAlarm(getApplicationContext());
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which only the log line above reads.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class MyBinder extends Binder {
        public PeriodicGameListUpdater getService() {
            return PeriodicGameListUpdater.this;
        }
    }

    private void setRepeatedUpdateAlarm(Context context) {
        SLog.e(">>>>> set repeated update alarm ...");

        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 plus the fixed action identify this PendingIntent; FLAG_CANCEL_CURRENT
        // cancels an existing matching one before creating a new one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                new Intent("com.sec.game.vgamehome.PERFORM_UPDATE_GAMELIST"),
                PendingIntent.FLAG_CANCEL_CURRENT);
        // repeat the update broadcast every minute
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000L
                , pi);

        SLog.e(">>>>> send update game list intent ...");
        // Sent directly in addition to the alarm, whose first trigger time is also the current
        // moment.
        sendBroadcast(new Intent("com.sec.game.vgamehome.PERFORM_UPDATE_GAMELIST"));
    }
}
