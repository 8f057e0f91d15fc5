/*
 * Process-wide event bus built on SerialEventBus and created lazily on first getInstance(); it
 * adds resume and pause tags and a way to drop all queued events unless a resume event is waiting.
 */
package com.samsung.android.game.gametools.common.eventbus;

import com.samsung.android.game.gametools.common.logger.TLog;

public class AltaNorEventBus extends SerialEventBus {
    protected static AltaNorEventBus instance = null;

    public static final String TAG_ON_RESUME = "ONRESUME";
    public static final String TAG_ON_PAUSE = "ONPAUSE";

    public static synchronized AltaNorEventBus getInstance() {
        if(instance == null) {
            instance = new AltaNorEventBus();
        }
        return instance;
    }

    /**
     * Scans the queue under mLock. One event tagged exactly TAG_ON_RESUME keeps the whole queue;
     * otherwise removeAllEvent() runs after the lock is released. Null tags never match.
     */
    public void removeAllEventIfNotExistOnResume() {
        TLog.u(TAG,"removeAllEventIfNotExistOnResume");
        synchronized (mLock) {
            for (BusEvent e : mEvents) {
                if(e.tag != null && e.tag.equals(TAG_ON_RESUME)) {
                    TLog.u(TAG,"OnResume existed on event queue");
                    return;
                }
            }
        }
        removeAllEvent();
    }
}
