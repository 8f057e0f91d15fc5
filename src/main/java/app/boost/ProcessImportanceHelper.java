/*
 * Passes the given importance value to the platform ActivityManager extension under one shared
 * static Binder token; any failure is logged and ignored.
 */
package app.boost;

import android.os.Binder;

import app.altanor.AltaNorContext;
import app.log.GameLog;

public abstract class ProcessImportanceHelper {
    public static final Binder importanceToken = new Binder();

    public static void setImportance(AltaNorContext altaNorContext, int i) {
        try {
            sem.ActivityManagerSem.semSetProcessImportant(com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getActivityManager(altaNorContext), importanceToken, i, true);
        } catch (Throwable th) {
            GameLog.logThrowable(th);
        }
    }
}
