/*
 * Stops the game tools service when the "dalrovel.killbymyself" broadcast arrives, naming the
 * service by action and package rather than by class. Broadcasts with any other action are
 * ignored.
 */
package com.samsung.android.game.gametools.floatingui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sec.game.gamecast.common.logger.TLog;

public class IdleSuicideReceiver extends BroadcastReceiver {
	public static final String ACTION = "dalrovel.killbymyself";
	public static final int SUICIDE_INTERVAL = 60*1000; // 1min

	@Override
	public void onReceive(Context context, Intent intent) {
	    if (intent.getAction().equals(ACTION)) {
	        Intent dalroVelService = new Intent();
	        dalroVelService.setAction("com.samsung.android.game.gametools.DALROVEL_SERVICE");
	        dalroVelService.setPackage("com.samsung.android.game.gametools");
	        // stopService returns false and changes nothing if the service is not running, so a
	        // repeated broadcast has no further effect.
	        context.stopService(dalroVelService);
	        TLog.e("IdleSuicideReceiver", "Stop Game Tools Service");
	    }
	}
}
