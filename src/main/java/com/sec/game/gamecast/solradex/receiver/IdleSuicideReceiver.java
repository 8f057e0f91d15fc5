/*
 * On its own broadcast action, stops a service chosen by action string and package, then logs the
 * stop. Any other action is ignored.
 */
package com.sec.game.gamecast.solradex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sec.game.gamecast.common.logger.SLog;

public class IdleSuicideReceiver extends BroadcastReceiver {

    public static final String ACTION = "dalrovel.killbymyself";
    /**
     * 1 * 60 * 1000 = 60,000 ms, which is one minute.
     */
    public static final int SUICIDE_INTERVAL = 1 * 60 * 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION)) {
            Intent i = new Intent();
            i.setAction("com.samsung.android.game.dalrovel.DALROVEL_SERVICE");
            i.setPackage("com.samsung.android.game.dalrovel");
            context.stopService(i);

            SLog.e("DalroVelIntentService dalrovel.killbymyself");
        }
    }
}
