package app.log;

import android.util.Log;

import com.samsung.android.util.SemLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every level logs under the "DalroVel" tag. Errors go through android.util.Log and the other
 * levels through SemLog.
 */
public final class DalroVelLogger implements GameLogger {
    public final void debug(String msg) {
        // A null message throws here, before anything is written.
        Intrinsics.checkNotNullParameter(msg, "msg");
        SemLog.d("DalroVel", msg);
    }

    public final void error(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.e("DalroVel", msg);
    }

    public final void info(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        SemLog.i("DalroVel", msg);
    }

    public final void warn(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        SemLog.w("DalroVel", msg);
    }
}
