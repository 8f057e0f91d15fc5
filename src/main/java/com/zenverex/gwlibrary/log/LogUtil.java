package com.zenverex.gwlibrary.log;

import android.util.Log;

/** The SDK's log calls, passed to android.util.Log. */
public class LogUtil {
    /** Debug logging: on when the library's tag is loggable at DEBUG. */
    public static final boolean isDebug = Log.isLoggable("gwlibrary", Log.DEBUG);
    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
    /** One-argument form: the message alone, under the library's tag. */
    public static void o(String msg) { Log.i("gwlibrary", String.valueOf(msg)); }
}
