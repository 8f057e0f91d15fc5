/*
 * Logs RxJava onError throwables for the three DeviceEnvironments subscriptions, with one shared
 * instance per kind for gesture key, gesture type and talk-back.
 */
package app.device;

import app.log.GameLog;


public final class ErrorLogger implements io.reactivex.rxjava3.functions.Consumer {
    public static final ErrorLogger gestureErrorLogger = new ErrorLogger(0);
    public static final ErrorLogger typeErrorLogger = new ErrorLogger(1);
    public static final ErrorLogger talkBackErrorLogger = new ErrorLogger(2);
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object throwable) {
        // The argument is cast to Throwable, so a value of another type throws ClassCastException.
        // Only the message is logged, without the stack trace.
        int i = this.kind;
        switch (i) {
            case 0:
                Throwable th = (Throwable) throwable;
                GameLog.errorWithTag("DeviceEnvironments", "isGestureKeyEnabled: onError: " + th.getMessage());
                return;
            case 1:
                Throwable th2 = (Throwable) throwable;
                GameLog.errorWithTag("DeviceEnvironments", "gestureType: onError: " + th2.getMessage());
                return;
            default:
                Throwable th3 = (Throwable) throwable;
                GameLog.errorWithTag("DeviceEnvironments", "talkBackEnableObservable: onError: " + th3.getMessage());
                return;
        }
    }
}
