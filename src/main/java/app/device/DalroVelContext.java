/*
 * Wraps the app context with device details that other code reads: a version description, a device
 * type, SEP platform text, lazily built status strings, a running-app state flow, and display size
 * and smart-view LiveData. The constructor fills every field, measures the display once through
 * updateDisplay and registers a display listener on the main handler. logStatus forces the lazy
 * strings, and setRunningApp marks the process important and publishes the new app into the shared
 * state flow.
 */
package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import app.boost.MainThread;
import kotlin.LazyKt;
import app.livedata.DefaultValueLiveData;
import app.log.GameLog;
import app.performance.settings.DpResDisplayInfo;
import app.performance.settings.RunningAppState;
import app.ui.style.DeviceUtilsKt;
import kotlin.Lazy;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import packages.PackageUtil;

import java.lang.reflect.Method;

public final class DalroVelContext extends ContextWrapper {
    public final Context appContext;
    /**
     * Feature summary from ContextInfoSupplier kind 0, built on the first getValue.
     */
    public final Lazy appStatus;
    public final Binder binder;
    /**
     * state and _state are the same flow object, and setRunningApp emits through _state.
     */
    public final MutableStateFlow state;
    public final MutableStateFlow _state;
    public final String deviceType;
    public final DefaultValueLiveData displayState;
    public final DeviceEnvironments info;
    public final Lazy rotationInfo;
    public final DefaultValueLiveData sizeState;
    public final SepPlatformStatus options;
    public final String description;
    public final String sepInfo;
    /**
     * Auto-control flag from ContextInfoSupplier kind 2; the first read also logs the result.
     */
    public final Lazy supportInfo;
    public final ContextThemeWrapper themeWrapper;

    public DalroVelContext(Context context, DeviceEnvironments dalroVelManager, SepPlatformStatus sepStatus) {
        super(context);
        appContext = context;
        info = dalroVelManager;
        options = sepStatus;
        String versionName = DeviceUtilsKt.getVersionName(context);
        long versionCode = DeviceUtilsKt.getVersionCode(context);
        DeviceInfo deviceInfo = dalroVelManager.appSettings;
        // Version name and code are joined by a comma, followed by a fixed tag and the device name
        // from DeviceInfo.
        description = versionName + ", " + versionCode + " softKeyVer. BENI. SEP17_OneUI8.X_260401_rpd:" + deviceInfo.deviceName;
        appStatus = LazyKt.lazy(new ContextInfoSupplier(this, 0));
        // Foldable takes priority over tablet, so a device with both flags set is reported as
        // Foldable; a device with neither is Phone.
        deviceType = deviceInfo.isFoldable ? "Foldable" : (deviceInfo.isTablet ? "Tablet" : "Phone");
        rotationInfo = LazyKt.lazy(new ContextInfoSupplier(this, 1));
        String sepVersionText;
        if (sepStatus.isAvailable) {
            int semInt = sem.BuildVersionSem.SEM_INT;
            int semPlatformInt = sem.BuildVersionSem.SEM_PLATFORM_INT;
            int platformType = sepStatus.platformType;
            // platformType 1 maps to sep_lite, 2 maps to sep_lite_new, and any other value maps to
            // sep_basic.
            String sepType = platformType != 1 ? platformType != 2 ? "sep_basic" : "sep_lite_new" : "sep_lite";
            // For example, SEM_INT 10, SEM_PLATFORM_INT 20 and type 2 give "[10 20 type?
            // sep_lite_new". Without SEP the text stays empty.
            sepVersionText = new StringBuilder("[").append(semInt).append(" ").append(semPlatformInt).append(" type? ").append(sepType).toString();
        } else {
            sepVersionText = "";
        }
        sepInfo = sepVersionText;
        themeWrapper = new ContextThemeWrapper(context, 2132083112);
        // Until setRunningApp is first called, collectors see an empty package name, user id -1
        // and an empty label.
        RunningAppState initialState = new RunningAppState("", -1, "");
        MutableStateFlow state = StateFlowKt.MutableStateFlow(initialState);
        _state = state;
        this.state = state;
        binder = new Binder();
        supportInfo = LazyKt.lazy(new ContextInfoSupplier(this, 2));
        GameLog.debugWithTag("BridaVioContext", "init: +");
        // The display info is measured before it is wrapped, so the first value of sizeState
        // already holds real size, rotation and density.
        DpResDisplayInfo info = new DpResDisplayInfo();
        updateDisplay(info);
        sizeState = new DefaultValueLiveData(info);
        Configuration config = context.getResources().getConfiguration();
        Integer displayType = sem.ConfigurationSem.semDisplayDeviceType(config);
        new DefaultValueLiveData(displayType);
        Boolean smartView = DeviceUtilsKt.isSmartViewActive(context);
        DefaultValueLiveData displayState = new DefaultValueLiveData(smartView);
        this.displayState = displayState;
        // Display changes are delivered on the main thread to this listener, which is given this
        // context.
        DisplayChangeListener listener = new DisplayChangeListener(1, this);
        DisplayManager manager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getDisplayManager(context);
        Handler handler = MainThread.mainHandler();
        manager.registerDisplayListener(listener, handler);
    }

    public final void logStatus() {
        // Reading both lazy values here builds them on the first call, so the kind 0 and kind 1
        // text is computed at that point.
        String appStatusValue = (String) appStatus.getValue();
        String rotationValue = (String) rotationInfo.getValue();
        GameLog.infoWithTagDirect("BridaVioContext", description + ": " + appStatusValue + ": " + rotationValue + ": " + sepInfo + ":");
    }

    public final Object setRunningApp(String packageName, int userId, kotlin.coroutines.Continuation controlLambda) {
        GameLog.debugWithTag("BridaVioContext", "setRunningAppInfo: " + packageName + ": userId: " + userId);
        ActivityManager manager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getActivityManager(this);
        int myPid = android.os.Process.myPid();
        // The binder made in the constructor is reused on every call, so repeated calls pass one
        // token for this process.
        sem.ActivityManagerSem.semSetProcessImportant(manager, binder, myPid, true);
        PackageManager packageManager = getPackageManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
        String label = PackageUtil.getPackageLabel(packageManager, packageName);
        // The label is looked up from the package manager for packageName and travels with the
        // user id in the emitted state.
        RunningAppState runningApp = new RunningAppState(packageName, userId, label);
        _state.emit(runningApp, controlLambda);
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return kotlin.Unit.INSTANCE;
    }

    public final void updateDisplay(DpResDisplayInfo displayInfo) {
        WindowManager manager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getWindowManager(appContext);
        // Size comes from the maximum window metrics, so it is the full display bounds rather than
        // the current window.
        WindowMetrics maximumWindowMetrics = manager.getMaximumWindowMetrics();
        Rect bounds = maximumWindowMetrics.getBounds();
        displayInfo.width = bounds.width();
        displayInfo.height = bounds.height();
        Display display = appContext.getDisplay();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(display, "getDisplay(...)");
        Integer rotation;
        try {
            Class clazz = Display.class;
            // getRealRotation is looked up by reflection. If it is missing or throws, the catch
            // falls back to getRotation and makes no swap.
            Method method = clazz.getMethod("getRealRotation", new Class[0]);
            method.setAccessible(true);
            Object invoked = method.invoke(display, new Object[0]);
            rotation = (Integer) invoked;
            int currentRotation = display.getRotation();
            // A null or mismatching real rotation swaps width and height. For example, bounds of
            // 1080x2340 with real rotation 1 and getRotation 0 become width 2340 and height 1080.
            if (rotation == null || rotation.intValue() != currentRotation) {
                GameLog.infoWithTagDirect("BridaVioContext", "realRotation is not matched");
                int oldWidth = displayInfo.width;
                displayInfo.width = displayInfo.height;
                displayInfo.height = oldWidth;
            }
        } catch (Exception e) {
            GameLog.errorWithThrowable("BridaVioContext", e);
            rotation = Integer.valueOf(display.getRotation());
        }
        int translatedDegree = 0;
        // rotation is null only when getRealRotation returned null. In that case the stored
        // rotation is 0, and the swap above has already happened.
        if (rotation != null) {
            translatedDegree = rotation.intValue();
        } else {
            GameLog.errorWithTag("BridaVioContext", "getDisplay or getRealRotation return null.");
        }
        displayInfo.rotation = translatedDegree;
        displayInfo.density = appContext.getResources().getDisplayMetrics().density;
        Resources resources = appContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        displayInfo.densityDPI = densityDpi;
        // updateDpRes runs after width, height, rotation and density are written, so it works from
        // these values; dirty then marks the info as changed.
        displayInfo.updateDpRes();
        displayInfo.dirty = true;
        GameLog.infoWithTagDirect("BridaVioContext", displayInfo.toString());
    }
}
