/*
 * Reads booleans and ints from a SharedPreferences instance that PrefsProvider kind 1 builds
 * lazily. When a read throws a RuntimeException, each getter logs the error and returns the
 * caller's default.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.LazyKt;
import app.log.GameLog;
import kotlin.Lazy;

public final class PrefsManager {
    public final Lazy prefs;

    public PrefsManager(Context context) {
        prefs = LazyKt.lazy(new PrefsProvider(context, 1));
    }

    // wrapper to catch exception
    public final boolean getBoolean3(String str, boolean z) {
        try {
            SharedPreferences prefs = getPrefs();
            return prefs.getBoolean(str, z);
        } catch (RuntimeException localRuntimeException) {
            GameLog.errorWithThrowable("SharedPreferencesManager", localRuntimeException);
            return z;
        }
    }

    /**
     * The first call builds the preferences. A null value fails the not-null check, and inside
     * getBoolean3 or getInt3 that failure is handled like any other RuntimeException.
     */
    public final SharedPreferences getPrefs() {
        Object value = prefs.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (SharedPreferences) value;
    }

    // wrapper to catch exception
    public final int getInt3(String str, int nullValue) {
        try {
            return getPrefs().getInt(str, nullValue);
        } catch (RuntimeException localRuntimeException) {
            GameLog.errorWithThrowable("SharedPreferencesManager", localRuntimeException);
            return nullValue;
        }
    }
}
