/*
 * CancellationException that records no stack trace. In both modes, fillInStackTrace sets an empty
 * trace and returns the exception itself, so creating one skips the stack walk.
 */
package app.border;

import java.util.concurrent.CancellationException;

public final class LightweightCancellation extends CancellationException {
    public final int mode;

    public LightweightCancellation(String str, int i) {
        super(str);
        this.mode = i;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        switch (mode) {
            case 0:
                setStackTrace(new StackTraceElement[0]);
                return this;
            default:
                setStackTrace(new StackTraceElement[0]);
                return this;
        }
    }
}
