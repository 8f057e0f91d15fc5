/*
 * BroadcastReceiver whose kind, fixed at construction, selects the handler onReceive runs, so one
 * class serves several registrations. Kind 0 reacts to package changes of the GOS package by
 * re-checking PerfMonitor status, and kind 1 handles the temperature, low-memory and
 * GOS-disconnect actions through handleTemperatureChange. Kind 2 refreshes the event manager's
 * views, and kind 3 lets PassThroughManager unregister once a PD charger is reported. Kind 4 turns
 * GAME_BOOSTER broadcasts into pause or resume service starts, and any other kind handles the
 * toggle-menu request. PerfMonitor creates the kind 0 and kind 1 instances and registers them in
 * checkGosStatus.
 */
package app.perf;

import app.boost.GameSettingsUtil;
import app.constants2.EventKeys;
import app.altanor.AltaNorContext;
import app.log.GameLog;
import android.util.Log;
import app.state3.RuntimeState;
import app.util.ContextUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon;

import app.soltezo.feature.DreamEventHub;
import app.soltezo.feature.EdgeLightQueue;
import app.soltezo.feature.GameCycleUpdater;
import app.soltezo.feature.MainViewStub;
import app.soltezo.feature.PassThroughManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class EventReceiver extends BroadcastReceiver {
    /**
     * Values 0 to 4 have their own cases; every other value runs the toggle-menu branch.
     */
    public final int kind;

    public EventReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // Shared scratch for case 0 (the changed package name) and case 4 (the action); it stays
        // null when the intent or its data is missing, and then the later checks skip all work.
        String str = null;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                PerfMonitor perfMonitor = PerfMonitor.INSTANCE;
                // Runs under the monitor's lock. checkGosStatus takes the same lock again, which
                // Java allows because the lock is re-entrant. Errors are caught here and do not
                // escape onReceive.
                synchronized (perfMonitor) {
                    try {
                        Uri data = intent != null ? intent.getData() : null;
                        if (data != null) {
                            // Package broadcasts carry a data URI of the form package:<name>, so
                            // the scheme-specific part is the name itself, e.g.
                            // package:com.example.game gives com.example.game.
                            str = data.getSchemeSpecificPart();
                        }

                        // Repeats the filter's package match. intent cannot be null inside this
                        // block, because str is only set from the intent's data.
                        if (Intrinsics.areEqual(str, "com.samsung.android.game.gos")) {
                            String action = intent.getAction();
                            GameLog.infoWithTagDirect("GamePerformanceMonitor", "GOS Package had been changed : " + action);
                            perfMonitor.checkGosStatus();
                            ContextUtils.sendLocalBroadcastAction(context, "com.samsung.android.game.dalrovel.action.goschanged");
                        }
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }

                return;
            case 1:
                handleTemperatureChange(context, intent);
                return;
            case 2:
                AltaNorContext altaNorContext = AltaNorContext.instance;
                DreamEventHub eventListener = altaNorContext.getEventMgr();
                GameLog.infoWithTagDirect("FeatureImpl", "onReceive");
                Context eventContext = eventListener.getContext();
                // The navigation bar icons refresh only when the hot-key setting is 4; the main
                // view refresh runs for any setting.
                if (GameSettingsUtil.getSettedHotKey(eventContext) == 4) {
                    eventListener.refreshNavigationBarIcons(true);
                }
                ((MainViewStub) eventListener.getMainView()).refreshViews(false);
                // refreshViews(false) never returns normally
                throw null;
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                PassThroughManager instance = PassThroughManager.INSTANCE;
                // Only a connected PD charger makes PassThroughManager unregister its receiver;
                // any other intent leaves the registration as it is.
                if (instance.isPdChargerConnected(context, intent)) {
                    instance.unregisterReceiver(context);
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(context, "context");
                if (intent != null) {
                    str = intent.getAction();
                }
                if (str != null) {
                    // The hash comparison is a quick filter before the equals check; any other
                    // action returns without work.
                    int hashCode = str.hashCode();
                    if (hashCode != 146544990 || !str.equals("com.samsung.android.dalrovel.action.GAME_BOOSTER")) {
                        return;
                    }
                    // intent is non-null here because str came from it. A missing enable extra
                    // gives -1, which matches neither 0 nor 1 and so does nothing; a missing
                    // controller_mode defaults to 1.
                    int enable = intent.getIntExtra("enable", -1);
                    int defaultMode =  intent.getIntExtra("controller_mode", 1);
                    GameLog.infoWithTagDirect("XCloudGameManager", "onReceive enable: " + enable + " controllerMode: " + defaultMode);
                    // enable 1 means resume and 0 means pause; both call
                    // GameCycleUpdater.cancelUpdates before starting the service.
                    if (enable != 0) {
                        if (enable != 1) {
                            return;
                        }
                        GameCycleUpdater.cancelUpdates();
                        // Only controller modes 0 and 1 are forwarded: enable=1 with no
                        // controller_mode sends a resume with type 0 and cloud event 1, while
                        // controller_mode=2 is only logged.
                        if (defaultMode == 0 || defaultMode == 1) {
                            Intent resumeIntent = new Intent();
                            resumeIntent.setAction("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE");
                            resumeIntent.setPackage("com.samsung.android.game.dalrovel");
                            resumeIntent.putExtra((String) EventKeys.typeKey.getValue(), 0);
                            resumeIntent.putExtra((String) EventKeys.packageNameKey.getValue(), "xcloud_instant_package_name");
                            resumeIntent.putExtra((String) EventKeys.cloudEventKey.getValue(), defaultMode);
                            context.startService(resumeIntent);
                            Log.d("XCloudGameManager", "sendInstantResumeForXCloud:" + defaultMode);
                            return;
                        }
                        Log.d("XCloudGameManager", "ignore unsupported controllerMode:" + defaultMode);
                        return;
                    } else {
                        GameCycleUpdater.cancelUpdates();
                        Intent pauseIntent = new Intent();

                        pauseIntent.setAction("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE");
                        pauseIntent.setPackage("com.samsung.android.game.dalrovel");
                        pauseIntent.putExtra((String) EventKeys.typeKey.getValue(), 1);
                        pauseIntent.putExtra((String) EventKeys.packageNameKey.getValue(), "xcloud_instant_package_name");
                        // The pause reports RuntimeState.mode as the cloud event instead of the
                        // intent's controller_mode, and its type 1 tells it apart from the
                        // resume's type 0.
                        pauseIntent.putExtra((String) EventKeys.cloudEventKey.getValue(), RuntimeState.mode);
                        context.startService(pauseIntent);
                        GameLog.debugWithTag("XCloudGameManager", "sendInstantPauseForXCloud");
                        return;
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.samsung.android.game.dalrovel.action.togglemenu")) {
                    // Requests without a package extra are ignored; the extra's value is used only
                    // in the log lines.
                    String calledPkg = intent.getStringExtra("package");
                    if (calledPkg != null) {
                        GameLog.infoWithTagDirect("DynamicExternalRequestReceiver", "ACTION_TOGGLE_MENU from " + calledPkg);
                        SwipeFloatingIcon iconState = SwipeFloatingIcon.INSTANCE;
                        boolean visible;
                        // Visibility is read under the SwipeFloatingIcon lock. The toggle event is
                        // posted only while the icon is hidden.
                        synchronized (iconState) {
                            visible = SwipeFloatingIcon.INSTANCE.isVisible();
                        }
                        if (!visible) {
                            AltaNorContext altaNor = AltaNorContext.instance;
                            // The log line joins a one-element array, so it prints just the
                            // calling package.
                            altaNor.getEventMgr().addEvent(3010);
                            Log.d("SAToolsUtil", "strScreenID = 401, strEventID = DV40, strDetail = " + String.join(", ", new String[]{calledPkg}));
                        } else {
                            GameLog.infoWithTagDirect("DynamicExternalRequestReceiver", "!isToggleAllowed");
                        }
                    }
                }

        }
    }

    /**
     * Handles the local actions PerfMonitor registers for kind 1; each action is picked by its
     * string hash and confirmed with equals, and an unknown or null action does nothing.
     */
    private final void handleTemperatureChange(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");

        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action.hashCode()) {
                case 1492960400:
                    if (action.equals("com.samsung.android.game.dalrovel.action.TEMPERATURE_CONTROLLED") && GameSettingsUtil.isGbAutoControlsEnabled(context)) {
                        // A missing level (-1) is ignored; level 0 clears the throttled flag and
                        // any other level sets it, e.g. level 2 sets it and then posts an edge
                        // light.
                        int level = intent.getIntExtra("level", -1);
                        if (level != -1) {
                            PerfStatus status = PerfMonitor.getStatus();
                            synchronized (status) {
                                status.thermalThrottled = level != 0;
                            }
                            // The flag is read back under the status lock, and that value decides
                            // whether EdgeLightQueue.post runs, so level 0 never posts.
                            PerfStatus current = PerfMonitor.getStatus();
                            boolean throttled;
                            synchronized (current) {
                                throttled = current.thermalThrottled;
                            }
                            if (throttled) {
                                EdgeLightQueue edgeLightQueue = EdgeLightQueue.INSTANCE;
                                Context applicationContext = context.getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                EdgeLightQueue.post(applicationContext);
                            }
                        }
                    }
                    break;
                case 654996515:
                    // Only grade 0 starts the cleanup; killBackgroundProcesses checks the
                    // auto-controls setting again and skips the work if memory was already
                    // cleaned.
                    if (action.equals("com.samsung.android.game.dalrovel.action.LOW_MEMORY") && GameSettingsUtil.isGbAutoControlsEnabled(context) && intent.getIntExtra("grade", -1) == 0) {
                        PerfMonitor.INSTANCE.killBackgroundProcesses();
                    }
                    break;
                case -1226671098:
                    if (action.equals("com.samsung.android.game.dalrovel.action.GOS_DISCONNECTED")) {
                        GameLog.debugWithTag("GamePerformanceMonitor", "GOS disconnected setPerfDataRegistered false");
                        PerfMonitor perfMonitor = PerfMonitor.INSTANCE;
                        // only acquires and releases the monitor's lock
                        synchronized (perfMonitor) {
                        }
                        break;
                    }
                    break;
            }
        }
    }
}
