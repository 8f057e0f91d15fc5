/*
 * Wraps one app preferences file in static getters and setters. getPrefs opens the file on first
 * use and caches it in prefs, and every accessor goes through it. Getters catch RuntimeException,
 * log it and return the default, so a value stored with another type yields the default instead of
 * throwing. Setters use apply(), which updates memory at once and writes to disk in the
 * background. String lists are stored as JSON array text under a single key.
 */
package app.boost;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;

import app.log.GameLog;

public abstract class SharedPrefs {
    public static final kotlin.Lazy logTag = kotlin.LazyKt.lazy(() -> "SharedPreferencesUtil");
    /**
     * Set on the first getPrefs call and not reset in this class, so the file that call opened
     * stays in use.
     */
    public static SharedPreferences prefs;

    public static final boolean getBoolean(Context context, String key, boolean defValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        try {
            return getPrefs(context).getBoolean(key, defValue);
        } catch (RuntimeException e) {
            GameLog.errorWithThrowable((String) logTag.getValue(), e);
            return defValue;
        }
    }

    /**
     * The default comes first, then the context and the key, unlike the other getters.
     */
    public static final int getInt(int defValue, Context context, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        try {
            return getPrefs(context).getInt(key, defValue);
        } catch (RuntimeException e) {
            GameLog.errorWithThrowable((String) logTag.getValue(), e);
            return defValue;
        }
    }

    /**
     * Takes no default: a missing key or a failure returns 0.
     */
    public static final long getLong(Context context, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        try {
            return getPrefs(context).getLong(key, 0L);
        } catch (RuntimeException e) {
            GameLog.errorWithThrowable((String) logTag.getValue(), e);
            return 0L;
        }
    }

    public static final SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences = prefs;
        // This check is unsynchronized; the context of whichever call gets here first opens the
        // file.
        if (sharedPreferences == null) {
            SharedPreferences sharedPreferences2 = context.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", Context.MODE_PRIVATE);
            GameLog.debugWithTag((String) logTag.getValue(), "defaultSharedPrefs was null.");
            prefs = sharedPreferences2;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "also(...)");
            return sharedPreferences2;
        }
        return sharedPreferences;
    }

    public static final String getString(Context context, String key, String defValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        try {
            return getPrefs(context).getString(key, defValue);
        } catch (RuntimeException e) {
            GameLog.errorWithThrowable((String) logTag.getValue(), e);
            return defValue;
        }
    }

    public static final ArrayList getStringList(Context context, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        ArrayList arrayList = new ArrayList();
        // Example: stored text ["a","b"] yields [a, b]. A missing key gives an empty list, and
        // text that is not a JSON array fails in the constructor, so the list stays empty.
        String string = getString(context, key, null);
        if (string != null) {
            try {
                JSONArray jSONArray = new JSONArray(string);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    // optString turns numbers and booleans into text instead of failing.
                    arrayList.add(jSONArray.optString(i));
                }
            } catch (Throwable th) {
                GameLog.logThrowable(th);
            }
        }
        return arrayList;
    }

    public static final void putBoolean(Context context, String key, boolean val) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        getPrefs(context).edit().putBoolean(key, val).apply();
    }

    /** The value comes first, as in getInt. */
    public static final void putInt(int val, Context context, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putInt(key, val).apply();
    }

    public static final void putLong(Context context, String key, long val) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putLong(key, val).apply();
    }

    public static final void putString(Context context, String key, String val) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putString(key, val).apply();
    }

    public static final void putStringList(Context context, String key, ArrayList values) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");
        // An empty list stores null, which SharedPreferences treats as removing the key, so
        // getStringList then returns an empty list.
        if (!values.isEmpty()) {
            JSONArray jSONArray = new JSONArray();
            int size = values.size();
            for (int i = 0; i < size; i++) {
                jSONArray.put(values.get(i));
            }
            putString(context, key, jSONArray.toString());
            return;
        }
        putString(context, key, null);
    }

    public static final void remove(Context context, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().remove(key).apply();
    }
}
