package app.touchlock;

import android.os.Handler;

import app.boost.BackgroundHandler;
import app.bridavio.event.BridaVioEventManager;
import app.device.DalroVelContext;
import app.transition.TouchLockRunnable;

/**
 * Arms the automatic touch protection: lockRunnable, posted on handler with getDelay(), turns touch protection on
 * once the screen has not been touched for reservedTime seconds. Callers post, remove and change reservedTime while
 * holding this checker.
 */
public final class TouchLockEventChecker {
    public long reservedTime;
    public final DalroVelContext context;
    public final BridaVioEventManager eventManager;
    public final Handler handler = BackgroundHandler.INSTANCE.getHandler();
    public final TouchLockRunnable lockRunnable = new TouchLockRunnable(this);

    public TouchLockEventChecker(long reservedTime, DalroVelContext context, BridaVioEventManager eventManager) {
        this.reservedTime = reservedTime;
        this.context = context;
        this.eventManager = eventManager;
    }

    /** The reserved time in ms, checked 1.25 s early: 180 s gives 178750 ms. */
    public final long getDelay() {
        return this.reservedTime * 1000L - 1250L;
    }
}
