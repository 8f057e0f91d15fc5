/*
 * Queries a content provider for the screen recorder's state and shares the answer through one
 * static instance. The static block creates that instance, a lazily built Uri, a cached status of
 * -1 and a type-0 SettingsObserver tied to the background handler's looper. getRecorderStatus
 * makes the provider call, and isScreenRecording only consults it when a device flag is set.
 */
package app.display;

import app.boost.BackgroundHandler;


import app.recording.config.SettingsKeys;

import app.boost.DeviceInfo;

import app.log.GameLog;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;

public final class ScreenRecorderStatus {
    public static final ScreenRecorderStatus instance;
    public static final kotlin.Lazy statusUri;
    /**
     * Cached status, starting at -1, that SettingsObserver compares and updates while holding the
     * instance lock.
     */
    public static int status;

    static {
        ScreenRecorderStatus screenRecorderStatus = new ScreenRecorderStatus();
        instance = screenRecorderStatus;
        statusUri = kotlin.LazyKt.lazy(new SettingsKeys(20));
        status = -1;
        Handler handler = new Handler(BackgroundHandler.INSTANCE.getHandler().getLooper());
        new SettingsObserver(handler, 0);
    }

    public final int getRecorderStatus(Context context) {
        synchronized (this) {
            if (context == null) {
                return -1;
            }
            try {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver == null) {
                    return -1;
                }
                Object value = statusUri.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                // The provider method name goes in the call's method argument, with no arg string
                // and no extras; a null result bundle maps to -1.
                BaseBundle call = contentResolver.call((Uri) value, "getScreenRecorderStatus()", (String) null, (Bundle) null);
                if (call == null) {
                    return -1;
                }
                return call.getInt("screen_recorder_status");
            } catch (Throwable th) {
                GameLog.logThrowable(th);
                return -1;
            }
        }
    }

    public final synchronized boolean isScreenRecording(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String str = DeviceInfo.model;
        // Any result other than -1, including 0, counts as recording. getRecorderStatus takes the
        // same monitor again, which works because Java locks are reentrant.
        if (DeviceInfo.isLegacyFeatureC && getRecorderStatus(context) != -1) {
            return true;
        }
        return false;
    }
}
