package app.transition;

import app.bridavio.event.EventIds;
import app.log.GameLog;
import app.touchlock.TouchLockEventChecker;
import app.ui.style.DeviceUtilsKt;

/**
 * The automatic touch-protection check: once the screen has been idle for the checker's delay it sends
 * TOUCH_PROTECTION; otherwise it checks again when the rest of the delay has passed.
 */
public final class TouchLockRunnable implements Runnable {
    public final TouchLockEventChecker checker;

    public TouchLockRunnable(TouchLockEventChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        synchronized (this) {
            long idle = DeviceUtilsKt.getMotionIdleTimeMillis(this.checker.context);
            long delay = this.checker.getDelay();
            GameLog.infoWithTagDirect("AutoScreenTouchLockEventChecker", "check idle time: " + idle + ", reserved: " + delay);
            if (idle >= delay) {
                this.checker.eventManager.sendEvent(EventIds.TOUCH_PROTECTION);
            } else {
                this.checker.handler.postDelayed(this, delay - idle);
            }
        }
    }
}
