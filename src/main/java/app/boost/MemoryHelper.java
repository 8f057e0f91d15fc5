/*
 * Kills the background processes of cached user (non-system) apps on a short-lived HandlerThread.
 * startSmileThread creates the thread only when none is alive and posts a SmileTask. That task
 * runs killBackgroundApps and then quitThread, which stops the thread and clears thread and
 * handler so a later request can start a new one. A request made while a thread is still alive is
 * logged and dropped. killBackgroundApps needs initialized set to true and reads appContext, and
 * it does nothing when that context is null.
 */
package app.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.LazyKt;
import app.log.GameLog;
import kotlin.jvm.internal.Intrinsics;

public final class MemoryHelper {
    public static Context appContext;
    public static Handler handler;
    public static HandlerThread thread;
    public static long timestamp;
    public static boolean initialized;
    public static final MemoryHelper INSTANCE = new MemoryHelper();
    public static final kotlin.Lazy lazyTag = LazyKt.lazy(new ConfigSupplier(11));

    /**
     * Throws until initialized is true. Packages are gathered into a set first, so a package
     * hosted by several processes is killed once.
     */
    public static final void killBackgroundApps() {
        if (!initialized) {
            throw new IllegalStateException("MemoryHelper::init first");
        }
        Context context = appContext;
        if (context != null) {
            ActivityManager activityManager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getActivityManager(context);
            PackageManager packageManager = context.getPackageManager();
            int myPid = Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            Set packageNames = new LinkedHashSet();

            if (runningAppProcesses != null) {
                Iterable iterable = runningAppProcesses;
                ArrayList cachedProcesses = new ArrayList();
                // cached background processes other than our own
                for (Object next : iterable) {
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) next;
                    // A higher importance value means less important, so this keeps processes
                    // below perceptible with no stated reason, excluding this process.
                    if (runningAppProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE && runningAppProcessInfo.importanceReasonCode == ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN && runningAppProcessInfo.pid != myPid) {
                        cachedProcesses.add(next);
                    }
                }
                Iterator it = cachedProcesses.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) it.next();
                    Intrinsics.checkNotNullExpressionValue(processInfo.pkgList, "pkgList");
                    ArrayList userPackages = new ArrayList();
                    // One process can host several packages, and each one is checked on its own.
                    for (String packageName : processInfo.pkgList) {
                        Intrinsics.checkNotNull(packageManager);
                        Intrinsics.checkNotNull(packageName);
                        boolean isSystemApp = false;
                        try {
                            ApplicationInfo applicationInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo;
                            Intrinsics.checkNotNull(applicationInfo);
                            // skip system apps
                            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                isSystemApp = true;
                            }
                        } catch (Exception e) {
                            GameLog.errorWithThrowable("MemoryHelper", e);
                            continue;
                        }
                        if (!isSystemApp) {
                            userPackages.add(packageName);
                        }
                    }
                    Iterator it2 = userPackages.iterator();
                    while (it2.hasNext()) {
                        String packageName = (String) it2.next();
                        Intrinsics.checkNotNull(packageName);
                        packageNames.add(packageName);
                    }
                }
            }
            int size = packageNames.size();
            GameLog.debugWithTag("MemoryHelper", "smileTargetApp size : " + size);

            if (size != 0) {
                for (String packageName : (Set<String>) packageNames) {
                    GameLog.debugWithTag("MemoryHelper", "smile request : " + packageName);
                    // killBackgroundProcesses only takes effect when the app holds the
                    // KILL_BACKGROUND_PROCESSES permission.
                    activityManager.killBackgroundProcesses(packageName);
                }
            }
        }
    }

    /**
     * Locks INSTANCE, the same monitor startSmileThread holds when called on INSTANCE, so creation
     * and teardown cannot interleave. When run from the thread's own task, quitSafely lets that
     * task return first.
     */
    public static final void quitThread() {
        synchronized (INSTANCE) {
            try {
                HandlerThread handlerThread = thread;
                if (handlerThread != null) {
                    if (handlerThread.isAlive()) {
                        handlerThread.quitSafely();
                    }
                    thread = null;
                    handler = null;
                }
            } catch (Throwable e) {
                GameLog.logThrowable(e);
            }
        }
    }

    public final void startSmileThread() {
        synchronized (this) {
            HandlerThread handlerThread = thread;
            // A null or finished thread means no job is pending, so a new one can be started.
            if (handlerThread == null || !handlerThread.isAlive()) {
                synchronized (this) {
                    HandlerThread handlerThread2 = new HandlerThread("[GB]Smile");
                    handlerThread2.start();
                    handler = new Handler(handlerThread2.getLooper());
                    thread = handlerThread2;
                }
                HandlerThread handlerThread3 = thread;
                // Rechecks the freshly set fields before posting the one SmileTask.
                if (handlerThread3 != null && handlerThread3.isAlive()) {
                    Handler handler2 = handler;
                    if (handler2 != null) {
                        handler2.post(new SmileTask());
                        return;
                    }
                }
                return;
            }
            // A live thread means a kill pass is still queued or running, so this request is
            // dropped.
            GameLog.warnWithTag("MemoryHelper", "wait a second to smileBackgroundProcesses");
        }
    }
}
