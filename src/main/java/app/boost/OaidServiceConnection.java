/*
 * Holds a process-wide connection to the CaltaVia service in static fields. bindCaltaVia stores
 * the application context and starts binding, with the singleton as the callback. When the binding
 * arrives, onServiceConnected stores the interface and starts a DeferredTask(3) on a new thread;
 * onServiceDisconnected clears it again. Callers read the static fields directly, and binder
 * callbacks change them.
 */
package app.boost;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.samsung.android.caltavia.ICaltaVia;
import com.samsung.android.game.dalrovel.application.DalroVelApplication;

import app.log.GameLog;
import app.perf.DeferredTask;
import caltavia.CaltaViaProxy;
import caltavia.CaltaViaStub;

public final class OaidServiceConnection implements ServiceConnection {
    public static final OaidServiceConnection INSTANCE = new OaidServiceConnection();
    public static Context appContext = null;
    public static String oaid = "";
    public static ICaltaVia caltaVia = null;
    public static boolean isServiceConnected = false;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        GameLog.infoWithTag("OAID", "onServiceConnected");
        try {
            int transactionCode = CaltaViaStub.NO_OP_CODE;
            ICaltaVia caltaViaProxy;
            if (iBinder != null) {
                // A non-null local interface means the service lives in this process and is used
                // directly. Otherwise calls go through a proxy over the binder.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.caltavia.ICaltaVia");
                if (queryLocalInterface != null && (queryLocalInterface instanceof ICaltaVia)) {
                    caltaViaProxy = (ICaltaVia) queryLocalInterface;
                } else {
                    // Remote service: wrap the binder in a proxy
                    CaltaViaProxy remoteProxy = new CaltaViaProxy();
                    caltaViaProxy = remoteProxy;
                    remoteProxy.remote = iBinder;
                }
            } else {
                caltaViaProxy = null;
            }
            caltaVia = caltaViaProxy;
            // Set before the null check, so a null binder leaves this true while caltaVia
            // is null.
            isServiceConnected = true;
            if (caltaViaProxy != null) {
                new Thread(new DeferredTask(3)).start();
                return;
            }
            // Thrown only to reach the catch below, so a null binder ends up as a logged error
            // rather than a crash.
            throw new IllegalArgumentException("caltaVia null");
        } catch (Throwable th) {
            GameLog.logThrowable(th);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        GameLog.infoWithTag("OAID", "onServiceDisconnected");
        caltaVia = null;
        isServiceConnected = false;
    }

    /**
     * appContext is set before binding. The return value of bindService is not checked, so a
     * failed bind shows only as onServiceConnected never being called.
     */
    public static void bindCaltaVia(DalroVelApplication dalroVelApplication) {
        appContext = dalroVelApplication.getApplicationContext();
        try {
            Intent className = new Intent().setClassName("com.samsung.android.caltavia", "com.samsung.android.caltavia.CaltaVia");
            Context context = appContext;
            if (context != null) {
                context.bindService(className, INSTANCE, 1);
            }
            GameLog.infoWithTag("OAID", "getOAIDFromCaltaVia");
        } catch (Throwable th) {
            GameLog.logThrowable(th);
        }
    }
}
