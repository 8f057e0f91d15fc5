/*
 * Android logging helpers: methods that take a LogTagSource build a tag from it, and many
 * tag-and-message aliases forward to a few base methods. Debug output is gated by isDebuggable,
 * computed once from the build type when the class loads. Info, warning, error and verbose calls
 * always reach android.util.Log. The Throwable overloads log the exception's string form together
 * with its stack trace.
 */
package app.log2;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

import app.logging.LogTagSource;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppLog {
    /**
     * Fixed for the life of the process once the static block runs; every debug call reads it.
     */
    public static final boolean isDebuggable;

    static {
        String type = Build.TYPE;
        Intrinsics.checkNotNullExpressionValue(type, "TYPE");
        // Locale.ROOT keeps the lowercasing independent of the device language, so a locale with
        // special casing rules cannot change the comparison.
        String lowerCase = type.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Debug logging is only enabled on eng and userdebug builds
        isDebuggable = lowerCase.equals("eng") || lowerCase.equals("userdebug");
    }

    /**
     * Builds the tag as version, prefix, '.', log tag, with no separator between the first two:
     * version "3", prefix "Game" and tag "Pill" give "3Game.Pill". Logs nothing unless
     * isDebuggable.
     */
    public static final void logDebug(LogTagSource logTagSource, String msg) {
        Intrinsics.checkNotNullParameter(logTagSource, "<this>");
        Intrinsics.checkNotNullParameter(msg, "msg");
        String version = logTagSource.getVersion();
        if (isDebuggable) {
            StringBuilder sb = new StringBuilder();
            sb.append(version);
            sb.append(logTagSource.getPrefix());
            sb.append('.');
            sb.append(logTagSource.getLogTag());
            Log.d(sb.toString(), msg);
        }
    }

    /**
     * Same tag layout as logDebug but not gated, so it logs on every build type.
     */
    public static final void logError(LogTagSource logTagSource, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        String version = logTagSource.getVersion();
        StringBuilder sb = new StringBuilder();
        sb.append(version);
        sb.append(logTagSource.getPrefix());
        sb.append('.');
        sb.append(logTagSource.getLogTag());
        Log.e(sb.toString(), msg);
    }

    /**
     * Always logs at info level, whatever the build type.
     */
    public static final void logInfo(LogTagSource logTagSource, String msg) {
        Intrinsics.checkNotNullParameter(logTagSource, "<this>");
        Intrinsics.checkNotNullParameter(msg, "msg");
        String version = logTagSource.getVersion();
        StringBuilder sb = new StringBuilder();
        sb.append(version);
        sb.append(logTagSource.getPrefix());
        sb.append('.');
        sb.append(logTagSource.getLogTag());
        Log.i(sb.toString(), msg);
    }

    /**
     * Always logs at warning level with the composed tag.
     */
    public static final void logWarn(LogTagSource logTagSource, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        String version = logTagSource.getVersion();
        StringBuilder sb = new StringBuilder();
        sb.append(version);
        sb.append(logTagSource.getPrefix());
        sb.append('.');
        sb.append(logTagSource.getLogTag());
        Log.w(sb.toString(), msg);
    }

    // Tag-based calls: the tag is used as given; debug-level calls are gated like logDebug.
    public static void v(String tag, String msg) { Log.v(tag, msg); }
    /**
     * debug, log and both print overloads route here, so they share this single gate.
     */
    public static void d(String tag, String msg) { if (isDebuggable) Log.d(tag, msg); }
    public static void debug(String tag, String msg) { d(tag, msg); }
    public static void log(String tag, String msg) { d(tag, msg); }
    public static void print(String tag, String msg) { d(tag, msg); }
    public static void print(String msg) { d("AppLog", msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void info(String tag, String msg) { i(tag, msg); }
    public static void logEvent(String tag, String msg) { i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void warn(String tag, String msg) { w(tag, msg); }
    public static void warning(String tag, String msg) { w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    /**
     * The message is String.valueOf(th), which is the throwable's toString or "null", and Log.e
     * also writes its stack trace.
     */
    public static void e(String tag, Throwable th) { Log.e(tag, String.valueOf(th), th); }
    public static void error(String tag, String msg) { e(tag, msg); }
    public static void error(String tag, Throwable th) { e(tag, th); }
    public static void error(String tag, String msg, Throwable th) { Log.e(tag, msg, th); }
    /**
     * The four tagless throwable methods all log under the fixed tag "AppLog" through e(tag, th).
     */
    public static void exception(Throwable th) { e("AppLog", th); }
    public static void logException(Throwable th) { e("AppLog", th); }
    public static void logThrowable(Throwable th) { e("AppLog", th); }
    public static void printStackTrace(Throwable th) { e("AppLog", th); }
}
