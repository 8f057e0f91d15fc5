/*
 * Collects device environment state into MutableStateFlows: navigation gesture settings, installed
 * helper packages, freeform support, multi-window, display size, orientation and rotation, and
 * attached presentation displays. The constructor reads the starting values from global settings,
 * PackageManager and DeviceConditionManager. It then registers three sources of later updates: a
 * DisplayManager listener that launches coroutines on display events, subscriptions to the three
 * DeviceConditionManager Observables, and an event handler for package events. The two
 * refresh-rate mode flows are the same objects that DeviceConditionManager holds, so a write
 * through either class is seen by both.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.lang.reflect.Method;

import app.border.BackgroundTask;
import app.cache.CacheCallback;
import app.cache.LottieCacheHelper;
import app.delegates.PolymorphicDelegate;
import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.bridavio.event.BridaVioEventManager;
import app.log.GameLog;
import app.performance.settings.DisplayInfo;
import packages.PackageUtil;

public final class DeviceEnvironments {
    public final Context context;
    public final DeviceConditionManager deviceConditions;
    public final DeviceInfo appSettings;
    /**
     * Scope in which both the constructor and the kind-0 DisplayChangeListener launch their
     * coroutines.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlinx.coroutines.flow.MutableStateFlow navigationBarGestureHidden;
    public final kotlinx.coroutines.flow.MutableStateFlow gestureDetailType;
    public final kotlinx.coroutines.flow.MutableStateFlow gestureEnabledState;
    public final kotlinx.coroutines.flow.MutableStateFlow hoverEnabledState;
    public final kotlinx.coroutines.flow.MutableStateFlow freeformSupportedState;
    public final kotlinx.coroutines.flow.MutableStateFlow vocInstalledState;
    public final kotlinx.coroutines.flow.MutableStateFlow bridaVioInstalledState;
    public final kotlinx.coroutines.flow.MutableStateFlow displayInfoState;
    public final kotlinx.coroutines.flow.MutableStateFlow orientationState;
    public final kotlinx.coroutines.flow.MutableStateFlow rotationState;
    public final kotlinx.coroutines.flow.MutableStateFlow refreshRateModeState;
    public final kotlinx.coroutines.flow.MutableStateFlow coverRefreshRateModeState;
    public final kotlinx.coroutines.flow.MutableStateFlow multiWindowState;
    public final kotlinx.coroutines.flow.MutableStateFlow multiDisplayState;

    public DeviceEnvironments(Context context, BridaVioEventManager eventMgr, DeviceConditionManager deviceCondition, DeviceInfo appSettings) {
        this.context = context;
        this.deviceConditions = deviceCondition;
        this.appSettings = appSettings;
        kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        coroutineDispatcher.getClass();
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((coroutineDispatcher).plus(new kotlinx.coroutines.CoroutineName("DeviceEnvironments")));
        String setting = deviceCondition.settings.getSettingsDb().getSetting(GlobalSettingsTable.INSTANCE, "navigation_bar_gesture_while_hidden");
        // Only the exact string "1" turns this on; a missing key or any other value gives false.
        this.navigationBarGestureHidden = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(setting != null ? setting.equals("1") : false);
        String setting2 = deviceCondition.settings.getSettingsDb().getSetting(GlobalSettingsTable.INSTANCE, "navigation_bar_gesture_detail_type");
        // A missing key defaults to 1; a non-numeric value throws NumberFormatException out of the
        // constructor.
        this.gestureDetailType = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(setting2 != null ? Integer.parseInt(setting2) : 1);
        // Seeded from the screen-reader state, not from a gesture setting.
        this.gestureEnabledState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.valueOf(deviceCondition.isScreenReaderEnabled()));
        this.hoverEnabledState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.freeformSupportedState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.valueOf(deviceCondition.context.getPackageManager().hasSystemFeature("android.software.freeform_window_management")));
        // Counts as installed only when the package has a launchable activity, so an installed
        // package with no launcher entry gives false.
        this.vocInstalledState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.valueOf(deviceCondition.context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.voc") != null));
        PackageManager packageManager = deviceCondition.context.getPackageManager();
        this.bridaVioInstalledState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.valueOf(PackageUtil.isPackageInstalled(packageManager, "com.samsung.android.game.honeyplayplus")));
        // Starts as an empty DisplayInfo and is replaced by getDisplayInfo() below, before
        // rotationState reads it.
        this.displayInfoState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new DisplayInfo());
        kotlin.Lazy lazy = FeatureFlags.dalroVelEnabled;
        // Uses the same getIntSettingTwo() value that getRefreshRateSet switches on; any value
        // above 1 counts as multi-window, so 2 and 3 give true.
        this.multiWindowState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.valueOf(FeatureFlags.getIntSettingTwo() > 1));
        // Assigned by reference, so both classes hold the same flow objects.
        this.refreshRateModeState = deviceCondition.refreshRateModeState;
        this.coverRefreshRateModeState = deviceCondition.coverRefreshRateModeState;
        this.multiDisplayState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.valueOf(deviceCondition.hasPrivateDisplay()));
        DisplayChangeListener displayChangeListener = new DisplayChangeListener(0, this);
        GameLog.debugWithTag("DeviceEnvironments", "init:");
        // This must run before rotationState is created two lines down, because that flow takes
        // its initial rotation from this value.
        this.displayInfoState.setValue(getDisplayInfo());
        // Orientation comes from the resource Configuration, while rotation comes from the
        // Display, so the two are kept in separate flows.
        this.orientationState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Integer.valueOf(context.getResources().getConfiguration().orientation));
        this.rotationState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Integer.valueOf(((DisplayInfo) this.displayInfoState.getValue()).rotation));
        DisplayManager displayManager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getDisplayManager(context);
        displayManager.registerDisplayListener(displayChangeListener, null);
        // BackgroundTask kind 9 is launched before the subscriptions below are attached.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BackgroundTask(9, this, null));
        io.reactivex.rxjava3.core.Observable gestureKeySource = deviceCondition.displayChangeFlow;
        CacheCallback cacheCallback = new CacheCallback(9, this);
        gestureKeySource.getClass();
        // Each subscription pairs its consumer with the ErrorLogger and EnvironmentCallback of the
        // matching kind (0, 1, 2), so errors and completions are logged under the same label.
        gestureKeySource.subscribe(cacheCallback, ErrorLogger.gestureErrorLogger, new EnvironmentCallback(0));
        io.reactivex.rxjava3.core.Observable gestureTypeSource = deviceCondition.overlayFlow;
        PolymorphicDelegate polymorphicDelegate = new PolymorphicDelegate(8, this);
        gestureTypeSource.getClass();
        gestureTypeSource.subscribe(polymorphicDelegate, ErrorLogger.typeErrorLogger, new EnvironmentCallback(1));
        io.reactivex.rxjava3.core.Observable talkBackSource = deviceCondition.multiDisplayFlow;
        LottieCacheHelper lottieCacheHelper = new LottieCacheHelper(10, this);
        talkBackSource.getClass();
        talkBackSource.subscribe(lottieCacheHelper, ErrorLogger.talkBackErrorLogger, new EnvironmentCallback(2));
        AppEvent appEvent = EventIds.UNKNOWN;
        // One EventHandler bound to this object receives the UNKNOWN, package-changed and
        // package-fully-removed events.
        eventMgr.registerHandler(new EventHandler(this), EventIds.UNKNOWN, EventIds.ACTION_PACKAGE_CHANGED, EventIds.ACTION_PACKAGE_FULLY_REMOVED);
    }

    /**
     * Re-reads hasPrivateDisplay and emits it into multiDisplayState, passing the caller's
     * continuation through to emit.
     */
    public static final void updateMultiDisplayState(DeviceEnvironments environments, kotlin.coroutines.jvm.internal.SuspendLambda continuation) {
        environments.multiDisplayState.emit(Boolean.valueOf(environments.deviceConditions.hasPrivateDisplay()), continuation);
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /**
     * Builds a new DisplayInfo from the maximum window bounds, the display rotation and the
     * resource display metrics.
     */
    public final DisplayInfo getDisplayInfo() {
        DisplayInfo displayInfo = new DisplayInfo();
        WindowManager windowManager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getWindowManager(this.context);
        // The maximum window metrics give the largest area a window could take, so a split-screen
        // or freeform window does not shrink the measured size.
        WindowMetrics maximumWindowMetrics = windowManager.getMaximumWindowMetrics();
        Rect bounds = maximumWindowMetrics.getBounds();
        displayInfo.width = bounds.width();
        displayInfo.height = bounds.height();
        Display display = this.context.getDisplay();
        Integer num = null;
        try {
            // Hidden API; when it disagrees with getRotation() the width and height are swapped
            Method declaredMethod = Display.class.getMethod("getRealRotation", null);
            declaredMethod.setAccessible(true);
            Object objInvoke = declaredMethod.invoke(display, null);
            Integer numValueOf = (Integer) objInvoke;
            int rotation = display.getRotation();
            // If getRealRotation returns 1 while getRotation returns 0, bounds of 1080 by 2340
            // become width 2340 and height 1080. A null result also swaps, and the rotation then
            // falls back to 0 below.
            if (numValueOf == null || numValueOf.intValue() != rotation) {
                GameLog.infoWithTagDirect("DeviceEnvironments", "realRotation is not matched");
                int i = displayInfo.width;
                displayInfo.width = displayInfo.height;
                displayInfo.height = i;
            }
            num = numValueOf;
        } catch (Exception e) {
            GameLog.errorWithThrowable("DeviceEnvironments", e);
            num = Integer.valueOf(display.getRotation());
        }
        if (num == null) {
            GameLog.errorWithTag("DeviceEnvironments", "getDisplay or getRealRotation return null.");
            num = 0;
        }
        displayInfo.rotation = num.intValue();
        displayInfo.orientation = this.context.getResources().getConfiguration().orientation;
        displayInfo.density = this.context.getResources().getDisplayMetrics().density;
        displayInfo.densityDPI = this.context.getResources().getDisplayMetrics().densityDpi;
        // Pixels are divided by density and truncated: 1080 by 2340 px at density 2.625 gives
        // (411, 891). A density of 0 gives 0 instead of dividing by zero.
        displayInfo.dpRes = new kotlin.Pair(displayInfo.density == 0.0f ? 0 : (int) (displayInfo.width / displayInfo.density), displayInfo.density == 0.0f ? 0 : (int) (displayInfo.height / displayInfo.density));
        GameLog.debugWithTag("DeviceEnvironments", displayInfo.toString());
        return displayInfo;
    }
}
