package app.log;

import android.util.Log;

import com.samsung.android.util.SemLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every level logs under the "DalroVel" tag. Errors go through android.util.Log and the other
 * levels through SemLog.
 */
public final class DalroVelLogger implements GameLogger {
    public final void debug(String str) {
        // A null message throws here, before anything is written.
        Intrinsics.checkNotNullParameter(str, "msg");
        SemLog.d("DalroVel", str);
    }

    public final void error(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        Log.e("DalroVel", str);
    }

    public final void info(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        SemLog.i("DalroVel", str);
    }

    public final void warn(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        SemLog.w("DalroVel", str);
    }
}
