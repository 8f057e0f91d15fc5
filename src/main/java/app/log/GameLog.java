/*
 * Static logging front end over a single DalroVelLogger that is created lazily on first use.
 * Methods that take a message replace a null message with "null". Tagged methods drop the call
 * when the tag is null and format the line as tag, colon and message. Failures in the message
 * methods go to logThrowable as a stack trace, and the info methods only touch getLogger to create
 * it before writing through Log.i themselves.
 */
package app.log;

import android.util.Log;


import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public abstract class GameLog {

    /**
     * LazyKt.lazy with one argument is synchronized, so concurrent first calls still create a
     * single logger.
     */
    public static final Lazy logger = LazyKt.lazy(DalroVelLogger::new);

    public static GameLogger getLogger() {
        return (GameLogger) logger.getValue();
    }

    public static void debug(String message) {
        try {
            ((DalroVelLogger) getLogger()).debug(message == null ? "null" : message);
        } catch (Throwable ex) {
            logThrowable(ex);
        }
    }

    public static final void debugWithTag(String tag, String message) {
        // A null tag means nothing is written at all, not even the message.
        if (tag != null) {
            try {
                ((DalroVelLogger) getLogger()).debug(tag + ": " + (message == null ? "null" : message));
            } catch (Throwable ex) {
                logThrowable(ex);
            }
        }
    }

    public static final void error(String message) {
        try {
            ((DalroVelLogger) getLogger()).error(message == null ? "null" : message);
        } catch (Throwable ex) {
            logThrowable(ex);
        }
    }

    public static final void errorWithTag(String tag, String message) {
        if (tag != null) {
            try {
                ((DalroVelLogger) getLogger()).error(tag + ": " + (message == null ? "null" : message));
            } catch (Throwable ex) {
                logThrowable(ex);
            }
        }
    }

    public static final void errorWithThrowable(String tag, Throwable th) {
        if (tag != null) {
            try {
                ((DalroVelLogger) getLogger()).error(tag + ": " + stackTraceToString(th));
            } catch (Throwable th2) {
                // A failure while logging an error is wrapped by createFailure and dropped, so it
                // cannot loop back into logThrowable.
                ResultKt.createFailure(th2);
            }
        }
    }

    /**
     * This is the fallback for the other methods here, so it must not route its own failures back
     * through them.
     */
    public static final void logThrowable(Throwable th) {
        try {
            ((DalroVelLogger) getLogger()).error(stackTraceToString(th));
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
    }

    public static final void infoWithTag(String tag, String message) {
        if (tag != null) {
            try {
                ((DalroVelLogger) getLogger()).info(tag + ": " + (message == null ? "null" : message));
            } catch (Throwable ex) {
                logThrowable(ex);
            }
        }

    }

    /**
     * Returns the printed stack trace of th, or "null" when th is null or the trace cannot be
     * produced.
     */
    public static String stackTraceToString(Throwable th) {
        if (th != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                String string;
                try {
                    PrintStream printStream = new PrintStream(byteArrayOutputStream);
                    try {
                        th.printStackTrace(printStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                        string = new String(byteArray, Charsets.UTF_8);
                    } catch (Throwable ex) {
                        // closeFinally closes the stream and attaches any close failure to ex as
                        // suppressed before ex is rethrown.
                        CloseableKt.closeFinally(printStream, ex);
                        throw ex;
                    }
                    printStream.close();
                } catch (Throwable ex) {
                    CloseableKt.closeFinally(byteArrayOutputStream, ex);
                    throw ex;
                }
                byteArrayOutputStream.close();
                return string;
            } catch (Throwable ex) {
                // a trace that cannot be written is reported as "null"
            }
        }
        return "null";
    }

    /**
     * getLogger is called only so the logger gets created. The message goes straight to Log.i and
     * skips DalroVelLogger.
     */
    public static void info(String message) {
        try {
            getLogger();
            Log.i("DalroVel", message == null ? "null" : message);
        } catch (Throwable ex) {
            logThrowable(ex);
        }
    }

    /**
     * Same output shape as infoWithTag, but written with Log.i directly instead of through
     * DalroVelLogger.info.
     */
    public static final void infoWithTagDirect(String tag, String message) {
        if (tag != null) {
            try {
                getLogger();
                Log.i("DalroVel", tag + ": " + (message == null ? "null" : message));
            } catch (Throwable ex) {
                logThrowable(ex);
            }
        }
    }

    /**
     * Warning lines go through DalroVelLogger.warn, while any failure is reported through
     * logThrowable as an error line.
     */
    public static final void warnWithTag(String tag, String message) {
        if (tag != null) {
            try {
                ((DalroVelLogger) getLogger()).warn(tag + ": " + (message == null ? "null" : message));
            } catch (Throwable ex) {
                logThrowable(ex);
            }
        }
    }
}
