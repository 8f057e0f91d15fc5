/*
 * Static wrappers over android.util.Log. Each level takes an optional tag, using the shared "TLog"
 * tag otherwise, and any object. text() turns a Throwable into its stack trace and anything else
 * into its string value, with "null" for null. u() logs at info level, just like i().
 */
package com.sec.game.gamecast.common.logger;

import android.util.Log;

/** Tagged log of the gamecast classes (and the SLog of each library); u() logs a user action. */
public class TLog {
    private static final String TAG = "TLog";

    /**
     * Protected so that SLog can extend the class while neither one is instantiated.
     */
    protected TLog() {
    }

    private static String text(Object msg) {
        return msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
    }

    public static void d(Object msg) { Log.d(TAG, text(msg)); }

    public static void d(String tag, Object msg) { Log.d(tag, text(msg)); }

    public static void i(Object msg) { Log.i(TAG, text(msg)); }

    public static void i(String tag, Object msg) { Log.i(tag, text(msg)); }

    public static void u(Object msg) { Log.i(TAG, text(msg)); }

    public static void u(String tag, Object msg) { Log.i(tag, text(msg)); }

    public static void w(Object msg) { Log.w(TAG, text(msg)); }

    public static void w(String tag, Object msg) { Log.w(tag, text(msg)); }

    public static void e(Object msg) { Log.e(TAG, text(msg)); }

    public static void e(String tag, Object msg) { Log.e(tag, text(msg)); }
}
