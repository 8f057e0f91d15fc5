/*
 * Gives the app one shared serial event bus and adds a way to drop all pending events unless a
 * resume event is still waiting to run.
 */
package com.sec.game.gamecast.common.eventbus;

import com.sec.game.gamecast.common.logger.TLog;

public class AltaNorEventBus extends SerialEventBus {
	public static final String TAG_ON_PAUSE = "ONPAUSE";
	public static final String TAG_ON_RESUME = "ONRESUME";

	protected static AltaNorEventBus mInstance = null;

	/**
	 * Creates the instance lazily under the class lock, so first calls made at the same time all
	 * get the same object.
	 */
	public static synchronized AltaNorEventBus getInstance() {
		if (mInstance == null)
			mInstance = new AltaNorEventBus();
		return mInstance;
	}

	/**
	 * Scans and clears in two separate locked steps, because removeAllEvent takes mLock on its
	 * own. An ONRESUME event already handed to a handler has left mEvents, so it does not prevent
	 * the clear.
	 */
	public void removeAllEventIfNotExistOnResume() {
		TLog.u(TAG, "removeAllEventIfNotExistOnResume");

		synchronized (mLock) {
			for(CommonEvent e: mEvents) {
				if(e.tag != null && e.tag.equals(TAG_ON_RESUME)) {
					TLog.u(TAG, "OnResume existed on event queue");
					return;
				}
			}
		}
		removeAllEvent();
	}

}
