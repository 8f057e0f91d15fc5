/*
 * Singleton performance monitor whose static block builds the instance, two lazily resolved values
 * (the application context and a shared PerfStatus) and the two EventReceiver instances.
 * checkGosStatus registers the package receiver and a local receiver only on its first call,
 * tracked by registered, and on every call recomputes available from PackageUtil.isGppSupported.
 * killBackgroundProcesses runs its cleanup and edge-light post only while the status's
 * memoryCleaned flag is false, and this class never clears that flag. EventReceiver calls both
 * methods, holding this monitor's lock in the package-change case.
 */
package app.perf;

import app.boost.GameSettingsUtil;
import app.boost.MemoryHelper;
import kotlin.LazyKt;
import app.log.GameLog;
import app.monitor.params.ParameterProvider;
import packages.PackageUtil;
import app.util.ContextUtils;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import kotlin.Lazy;

import app.soltezo.feature.EdgeLightQueue;

import kotlin.jvm.internal.Intrinsics;

public final class PerfMonitor {
    public static final PerfMonitor INSTANCE;
    public static final Lazy status;
    /**
     * Result of the latest checkGosStatus call; false until the first check.
     */
    public static boolean available;
    /**
     * Set true once both receivers are registered, so later calls skip registration; this class
     * reads and writes it only under this object's lock.
     */
    public static boolean registered;
    public static final Lazy appContext;
    public final static EventReceiver packageReceiver;
    public final static EventReceiver requestReceiver;

    public final void checkGosStatus() {

        synchronized (this) {
            GameLog.infoWithTag("GamePerformanceMonitor", "checkGOSStatusAndMetaData");
            if (!registered) {
                IntentFilter packageFilter = new IntentFilter();
                packageFilter.addAction("android.intent.action.PACKAGE_CHANGED");
                packageFilter.addAction("android.intent.action.PACKAGE_REPLACED");
                packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                packageFilter.addDataScheme("package");
                // Pattern type 0 is PatternMatcher.PATTERN_LITERAL, so only an exact match on this
                // package name passes the filter.
                packageFilter.addDataSchemeSpecificPart("com.samsung.android.game.gos", 0);
                getAppContext().registerReceiver(packageReceiver, packageFilter, Context.RECEIVER_NOT_EXPORTED);
                IntentFilter localFilter = new IntentFilter();
                localFilter.addAction("com.samsung.android.game.dalrovel.action.TEMPERATURE_CONTROLLED");
                localFilter.addAction("com.samsung.android.game.dalrovel.action.LOW_MEMORY");
                localFilter.addAction("com.samsung.android.game.dalrovel.action.GOS_DISCONNECTED");
                // These three actions reach requestReceiver (kind 1), registered through
                // ContextUtils.registerLocalReceiver rather than through the context directly.
                ContextUtils.registerLocalReceiver(getAppContext(), requestReceiver, localFilter);
                registered = true;
            }
            PackageManager pm = getAppContext().getPackageManager();
            Intrinsics.checkNotNullExpressionValue(pm, "getPackageManager(...)");
            boolean gppSupported = PackageUtil.isGppSupported(pm);
            GameLog.infoWithTagDirect("GamePerformanceMonitor",
                    gppSupported ? "GOS supports GPP" : "GOS is not support GPP");
            // Locking the same object again is re-entrant, so this inner block cannot wait on
            // itself.
            synchronized (this) {
                GameLog.infoWithTagDirect("GamePerformanceMonitor", "setAvailable : " + gppSupported);
                available = gppSupported;
            }
        }
    }

    public synchronized  void killBackgroundProcesses() {
        Lazy settingsLogTag = GameSettingsUtil.logTag;
        // Returns without touching the status when auto controls are off, which also leaves
        // memoryCleaned false.
        if (!GameSettingsUtil.isGbAutoControlsEnabled(getAppContext())) {
            return;
        }

        PerfStatus current = getStatus();
        boolean cleaned;
        synchronized (current) {
            cleaned = current.memoryCleaned;
        }
        // The first grade-0 low-memory event starts the thread, sets memoryCleaned and posts an
        // edge light; a second one only logs.
        if (!cleaned) {
            GameLog.infoWithTagDirect("GamePerformanceMonitor", "memory not cleaned. clear background processes.");
            MemoryHelper.INSTANCE.startSmileThread();
            PerfStatus updated = getStatus();
            synchronized (updated) {
                updated.memoryCleaned = true;
            }

            EdgeLightQueue edgeLightQueue = EdgeLightQueue.INSTANCE;
            EdgeLightQueue.post(getAppContext());
        } else {
            GameLog.infoWithTagDirect("GamePerformanceMonitor",
                    "memory already cleaned. ignore meaningless background process kill.");
        }
    }

    public static Context getAppContext() {
        return (Context) appContext.getValue();
    }

    public static PerfStatus getStatus() {
        return (PerfStatus) status.getValue();
    }

    static {
        // INSTANCE is assigned first; the lazies defer the creation of the context and the status
        // until getAppContext or getStatus is first called.
        PerfMonitor monitor = new PerfMonitor();
        INSTANCE = monitor;
        appContext = LazyKt.lazy(new ParameterProvider(4));

        status = LazyKt.lazy(new ParameterProvider(5));

        packageReceiver = new EventReceiver(0);
        requestReceiver = new EventReceiver(1);
    }
}
