/*
 * Switches game-session features on and off in matched pairs: registerFeatures sets them up and
 * unregisterFeatures undoes them. Registering adds a display-type receiver on foldables, applies
 * temperature control through the performance service when it is available, loads or refreshes the
 * cached game-plugin category response, and restores battery pass-through or starts watching for a
 * PD charger. Unregistering removes the display receiver, turns temperature control and
 * pass-through off, and drops the battery receiver. Both methods share the status reporter and the
 * displayTypeRegistered flag, and they lock on PassThroughManager.INSTANCE around pass-through
 * state.
 */
package app.soltezo.feature;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;

import app.boost.BackgroundHandler;
import app.boost.CoreHolder;
import app.boost.DeviceInfo;
import app.boost.GamePluginManager;
import app.boost.GameSettingsUtil;
import app.boost.SharedPrefs;
import app.border.UiEventHandler;
import app.device.FeatureFlags;
import app.altanor.ContextBase;
import app.altanor.AltaNorContext;
import app.events.MultiTask;
import app.game.setting.GppStateTask;
import app.log.GameLog;
import android.util.Log;
import app.tasks.HttpRequestTask;
import app.perf.EventReceiver;
import app.perf.PerfMonitor;
import app.perf.PerfStatus;
import packages.PackageUtil;
import app.state3.RuntimeState;
import app.state3.ToolsStatusReporter;
import app.tasks.PlugInStubSimpleTask;
import app.ui.style.DeviceUtilsKt;
import app.update.UpdateChecker;
import app.util.ContextUtils;

import com.samsung.android.game.dalrovel.common.stub.PlugInStubResponse;
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class FeatureImpl {
    public final ContextThemeWrapper context;
    public final ContextBase altaNor;
    public final EventReceiver displayTypeReceiver;
    /**
     * Keeps the local receiver from being registered twice and lets unregisterFeatures skip the
     * unregister call when nothing was registered.
     */
    public boolean displayTypeRegistered;
    public final ToolsStatusReporter status;

    /**
     * The cast assumes every ContextBase passed here is an AltaNorContext; any other type throws
     * ClassCastException.
     */
    public FeatureImpl(ContextBase contextBase) {
        this.altaNor = contextBase;
        AltaNorContext altaNorContext = (AltaNorContext) contextBase;
        this.status = altaNorContext.layoutHelper;
        this.context = altaNorContext.themeContext;
        this.displayTypeReceiver = new EventReceiver(2);
    }

    public void registerFeatures() {
        boolean foldable = DeviceInfo.isFoldable;
        // The receiver is only registered on foldable devices, and only while the flag is still
        // false.
        if (foldable && !this.displayTypeRegistered) {
            GameLog.debugWithTag("FeatureImpl", "registerDisplayTypeReceiver");
            ContextUtils.registerLocalReceiverForAction(this.context, this.displayTypeReceiver, "action_sem_display_device_type_changed");
            this.displayTypeRegistered = true;
        }
        PerfMonitor perfMonitor = PerfMonitor.INSTANCE;
        // The status check runs first, so the available flag read under the monitor lock reflects
        // it.
        perfMonitor.checkGosStatus();
        boolean gosAvailable;
        synchronized (perfMonitor) {
            gosAvailable = PerfMonitor.available;
        }
        if (gosAvailable) {
            GameLog.infoWithTagDirect("FeatureImpl", "checkPerformanceControl");
            PerfStatus perfStatus = PerfMonitor.getStatus();
            // Both flags are cleared under the status object's own lock before the controls are
            // applied again.
            synchronized (perfStatus) {
                perfStatus.memoryCleaned = false;
                perfStatus.thermalThrottled = false;
            }
            boolean isGbAutoControlsEnabled = GameSettingsUtil.isGbAutoControlsEnabled(this.context);
            // While RuntimeState.activating is set, the setting is neither applied nor reported.
            if (RuntimeState.activating) {
                GameLog.infoWithTagDirect("FeatureImpl", "ignore PerformanceControl : XCloud");
            } else {
                GameSettingsUtil.setTemperatureControl(this.context, isGbAutoControlsEnabled);
                ToolsStatusReporter toolsStatusReporter = this.status;
                // The reporter is only notified when the stored flag really changes, so repeated
                // calls with the same setting send no report.
                if (toolsStatusReporter.c_temp_control != isGbAutoControlsEnabled) {
                    toolsStatusReporter.c_temp_control = isGbAutoControlsEnabled;
                    toolsStatusReporter.reportLockStatus();
                }
                try {
                    GameLog.infoWithTagDirect("GamePerformanceMonitor", "updateControlStateWithGOS");
                    GosQueryUtil gosQueryUtil = GosQueryUtil.INSTANCE;
                    // The bind runs on the shared background handler; any throw is logged so the
                    // rest of the registration still runs.
                    gosQueryUtil.bindWithEndAction(PerfMonitor.getAppContext(), BackgroundHandler.INSTANCE.getHandler(), new GppStateTask(gosQueryUtil, 2));
                } catch (Throwable throwable) {
                    GameLog.logThrowable(throwable);
                }
            }
        }
        GamePluginManager gamePluginManager = GamePluginManager.instance;
        Context context = this.context;
        // The check is due when more than cacheDuration milliseconds have passed since the stored
        // check time, for example a stored time of 1000 and a duration of 500 make it due from
        // 1501 on.
        boolean checkDue = System.currentTimeMillis() > SharedPrefs.getLong(context, "key_game_plugin_check_time") + GamePluginManager.cacheDuration;
        Log.d("GamePlugin", "checkPeriod: " + checkDue);
        // Ask the store for the plugin category once the check period has passed; otherwise use the cached response.
        if (!checkDue || PackageUtil.isPackageInstalled(context.getPackageManager(), "com.samsung.android.game.gameplugins") || !DeviceUtilsKt.isOnline(context)) {
            String cachedInfo = SharedPrefs.getString(context, "key_game_plugin_galaxy_store_info", "");
            // A blank stored string yields an empty response object; anything else is parsed as
            // JSON, and a parse failure clears the cache rather than keeping a half-built
            // response.
            if (cachedInfo != null) {
                try {
                    PlugInStubResponse response;
                    if (StringsKt.isBlank(cachedInfo)) {
                        response = new PlugInStubResponse();
                    } else {
                        Object fromJson = CoreHolder.getInstance().fromJson(cachedInfo, PlugInStubResponse.class);
                        Intrinsics.checkNotNull(fromJson);
                        response = (PlugInStubResponse) fromJson;
                    }
                    GamePluginManager.cachedResponse = response;
                } catch (Throwable throwable) {
                    GamePluginManager.clearCachedResponse(context);
                }
            }
            GameLog.infoWithTagDirect("GamePlugin", "loadCachedGamePluginResponse: " + GamePluginManager.cachedResponse);
        } else {
            try {
                // The fetching flag stops a second request from starting while one is already
                // flagged as in progress.
                if (!GamePluginManager.fetching) {
                    GamePluginManager.fetching = true;
                    GameLog.infoWithTagDirect("GamePlugin", "checkGamePluginCategoryFromServer");
                    GamePluginManager.context = context;
                    Uri.Builder builder = Uri.parse("https://vas.store.example/product/getContentCategoryProductList.as").buildUpon().appendQueryParameter("contentCategoryID", "0000005549").appendQueryParameter("callerId", context.getPackageName()).appendQueryParameter("versionCode", String.valueOf(DeviceUtilsKt.getVersionCode(context))).appendQueryParameter("mcc", DeviceUtilsKt.getMobileCountryCode(context)).appendQueryParameter("mnc", DeviceUtilsKt.getMobileNetworkCode(context)).appendQueryParameter("csc", DeviceInfo.brandName);
                    String model = Build.MODEL;
                    Pattern compile = Pattern.compile("VENDOR-");
                    // Only the first "VENDOR-" is removed, so a model "VENDOR-X1" is sent as "X1".
                    String replaceFirst = compile.matcher(model).replaceFirst("");
                    // systemId is wall-clock time minus time since boot, which gives the boot
                    // moment in epoch milliseconds.
                    Uri.Builder requestBuilder = builder.appendQueryParameter("deviceId", replaceFirst).appendQueryParameter("sdkVer", String.valueOf(Build.VERSION.SDK_INT)).appendQueryParameter("systemId", String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime())).appendQueryParameter("abiType", UpdateChecker.getSupportedAbi()).appendQueryParameter("extuk", UpdateChecker.getDeviceOaid(context)).appendQueryParameter("cc", "NONE");
                    GameLog.infoWithTag("GamePlugin", "category-uri: " + requestBuilder);
                    PlugInStubSimpleTask notificationBuilder = new PlugInStubSimpleTask();
                    notificationBuilder.url = requestBuilder.toString();
                    notificationBuilder.holder = gamePluginManager;
                    // The task object serves as both the request step and the UI result step, and
                    // the plugin manager is set as its holder to receive the result.
                    new HttpRequestTask(new MultiTask(13, notificationBuilder), new UiEventHandler(16, notificationBuilder), 0).execute();
                }
            } catch (Throwable throwable) {
                GameLog.logThrowable(throwable);
            }
        }
        GameLog.infoWithTagDirect("FeatureImpl", "checkPassThrough");
        PassThroughManager passThroughManager = PassThroughManager.INSTANCE;
        Context passThroughContext = this.context;
        // The same lock is taken in unregisterFeatures, so enabling and disabling pass-through
        // never interleave.
        synchronized (passThroughManager) {
            try {
                if (FeatureFlags.isBatteryPassThrough()) {
                    GameLog.infoWithTagDirect("PassThroughManager", "onResume");
                    // A saved pass-through preference wins; the PD-history and charger checks only
                    // run when it is off.
                    if (SharedPrefs.getBoolean(passThroughContext, "pref_pass_through", false)) {
                        PassThroughManager.setPassThrough(passThroughContext, true);
                    } else if (SharedPrefs.getBoolean(passThroughContext, "pref_pd_connected", false)) {
                        GameLog.infoWithTagDirect("PassThroughManager", "PD history founded");
                    } else if (!PassThroughManager.isPdChargerConnected(passThroughContext, null) && !PassThroughManager.registered) {
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
                        // The registered flag set after this call lets unregisterReceiver know
                        // there is something to remove.
                        passThroughContext.registerReceiver(PassThroughManager.receiver, intentFilter, 4);
                        PassThroughManager.registered = true;
                        GameLog.infoWithTagDirect("PassThroughManager", "registerReceiver");
                    }
                }
            } catch (Throwable throwable) {
                GameLog.logThrowable(throwable);
            }
        }
    }

    /**
     * Undoes registerFeatures; each step checks its own flag, so calling this without a prior
     * register only clears state that is set.
     */
    public void unregisterFeatures() {
        if (this.displayTypeRegistered) {
            GameLog.debugWithTag("FeatureImpl", "unregisterDisplayTypeReceiver");
            ContextUtils.unregisterLocalReceiver(this.context, this.displayTypeReceiver);
            this.displayTypeRegistered = false;
        }
        ToolsStatusReporter toolsStatusReporter = this.status;
        // Temperature control is only forced off when the reporter shows it on, and the change is
        // then reported once.
        if (toolsStatusReporter.c_temp_control) {
            GameSettingsUtil.setTemperatureControl(this.context, false);
            if (toolsStatusReporter.c_temp_control) {
                toolsStatusReporter.c_temp_control = false;
                toolsStatusReporter.reportLockStatus();
            }
        }
        PassThroughManager passThroughManager = PassThroughManager.INSTANCE;
        Context passThroughContext = this.context;
        synchronized (passThroughManager) {
            try {
                if (FeatureFlags.isBatteryPassThrough()) {
                    GameLog.infoWithTagDirect("PassThroughManager", "onPause");
                    // Pass-through is turned off only when the shared status shows it on; the
                    // battery receiver is dropped either way.
                    if (app.altanor.AltaNorContext.instance.layoutHelper.c_pass_thru) {
                        PassThroughManager.setPassThrough(passThroughContext, false);
                    }
                    PassThroughManager.unregisterReceiver(passThroughContext);
                }
            } catch (Throwable throwable) {
                GameLog.logThrowable(throwable);
            }
        }
    }
}
