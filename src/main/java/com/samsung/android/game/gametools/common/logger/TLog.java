package com.samsung.android.game.gametools.common.logger;

import android.util.Log;

/** The gametools log: d/i/w/e at their levels; u (user event) and o (operation) at info level. */
public final class TLog {
    private static final String TAG = "GameTools";

    private TLog() {
    }

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void u(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void u(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void o(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void o(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    /** Android's log has no colours, so the colour argument is not kept. */
    public static void o(String msg, int color) { Log.i(TAG, String.valueOf(msg)); }
    public static void o(String tag, String msg, int color) { Log.i(tag, String.valueOf(msg)); }
    public static void w(String msg) { Log.w(TAG, String.valueOf(msg)); }
    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void e(Throwable t) { Log.e(TAG, String.valueOf(t), t); }
    public static void e(String tag, Throwable t) { Log.e(tag, String.valueOf(t), t); }
}
