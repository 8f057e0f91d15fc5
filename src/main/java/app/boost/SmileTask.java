/*
 * Runs on MemoryHelper's thread. It performs one kill pass and logs any Exception, and quitThread
 * in finally tears the thread down even when the pass fails.
 */
package app.boost;

import app.log.GameLog;

public final class SmileTask implements Runnable {
    @Override
    public final void run() {
        try {
            MemoryHelper.killBackgroundApps();
        } catch (Exception e) {
            GameLog.errorWithThrowable("MemoryHelper", e);
        } finally {
            MemoryHelper.quitThread();
        }
    }
}
