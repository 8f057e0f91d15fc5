/*
 * Builds the application-wide context wrapper. At construction it creates the event bus, the theme
 * wrapper and the lazy event managers, and records version and demo-mode flags in static fields.
 * It then assembles a device summary and a feature-tag summary and logs them. Display data is
 * cached in a DpResDisplayInfo that fillDisplayInfo fills from the real display size, a reflective
 * real-rotation lookup and the display metrics. stopApplication clears runtime settings, sends
 * actions and force-stops the package, guarded by the finishing flag. Construction requires
 * SepAvailability to have been checked first, or it throws.
 */
package app.altanor;

import app.action.ActionSender;
import app.appinfo.AppInfoDefaults;
import app.boost.DeviceInfo;
import app.boost.FreeformHelper;
import app.boost.GamePadListener;
import app.boost.SepAvailability;
import kotlin.LazyKt;
import app.intent.DeviceUtils;
import app.log.GameLog;
import app.onboarding.DefaultValueSupplier;
import app.performance.settings.DpResDisplayInfo;
import app.state3.AppInfo;
import app.state3.ToolsStatusReporter;
import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;
import sem.ActivityManagerSem;
import app.ui.style.DeviceUtilsKt;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;

import app.boost.GameSettingsUtil;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventBus;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventMgr;
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService;

import kotlin.Lazy;

import app.device.FeatureFlags;

import kotlin.collections.ArraysKt;

import java.lang.reflect.Method;
import java.util.StringJoiner;

import kotlin.ResultKt;

public final class AltaNorContext extends ContextBase {

    public volatile SolteZoService solteZo;

    public static volatile AltaNorContext instance;
    public AppInfo configHolder;
    public DpResDisplayInfo displayInfo;
    public final AltaNorEventBus eventBus;
    public final Lazy eventMgrLazy;
    /**
     * Set while stopApplication runs, so a second call only logs an error; it is reset to false on
     * the pause-handling abort and after the force stop.
     */
    public boolean finishing;
    public final ToolsStatusReporter layoutHelper;
    public boolean started;
    public final ContextThemeWrapper themeContext;
    public final String summary;
    public final String featureSummary;
    /**
     * versionName, versionCode and isShopDemo are static but rewritten by every constructor call,
     * so the last constructed instance decides their values.
     */
    public static String versionName;
    public static long versionCode;
    public static boolean isShopDemo;
    public static final Lazy utilsLazy = LazyKt.lazy(new DefaultValueSupplier(2));
    /**
     * True when the device brand name is one of DeviceUtils.salesCodeFallbacks. It is evaluated
     * once at class initialisation, like hasEdge, hasBixby and hasRec.
     */
    public static final boolean isLdu = ArraysKt.contains(DeviceUtils.salesCodeFallbacks, DeviceInfo.brandName);
    public static final boolean hasEdge = ((Boolean) DeviceInfo.hideInSettingsProvider.getValue()).booleanValue();
    public static final boolean hasBixby = ((Boolean) DeviceInfo.solteZoProvider.getValue()).booleanValue();
    public static final boolean isEnabled = true;
    public static final boolean hasRec = DeviceInfo.isLegacyFeatureC;

    public final Lazy xCloudMgrLazy;

    public AltaNorContext(Context context) {
        super(context);
        AltaNorEventBus altaNorEventBus = new AltaNorEventBus(context);
        this.eventBus = altaNorEventBus;
        // App theme style resource
        this.themeContext = new ContextThemeWrapper(context, 2132082699);
        this.layoutHelper = new ToolsStatusReporter();
        this.eventMgrLazy = LazyKt.lazy(new EventMgrFactory(this, 0));
        LazyKt.lazy(new EventMgrFactory(this, 1));
        this.configHolder = new AppInfo();
        versionName = DeviceUtilsKt.getVersionName(this);
        versionCode = DeviceUtilsKt.getVersionCode(this);
        // Reads the secure setting "shopdemo". A missing setting defaults to 0, so only a stored 1
        // marks the device as a shop demo.
        isShopDemo = Settings.Secure.getInt(getContentResolver(), "shopdemo", 0) == 1;
        if (isLdu || isShopDemo) {
            GameLog.infoWithTagDirect("AltaNor", "IS_LDU || isRDU || IS_UNPACK_EDITION is true!");
            synchronized (GamePadListener.instanceA) {
            }
        }
        String deviceName = DeviceInfo.deviceName;
        StringJoiner stringJoiner = new StringJoiner(", ", "[", "]");
        // The first mode tag is exclusive: LDU wins over RDU, and NORMAL is added only when
        // neither flag is set.
        if (isLdu) {
            stringJoiner.add("LDU");
        } else if (isShopDemo) {
            stringJoiner.add("RDU");
        } else if (!isLdu && !isShopDemo) {
            stringJoiner.add("NORMAL");
        }
        // Foldable is checked before tablet, so a foldable that also counts as a tablet is tagged
        // Foldable. A plain phone with no flags yields "[NORMAL, Phone]".
        stringJoiner.add(DeviceInfo.isFoldable ? "Foldable" : DeviceInfo.isTablet() ? "Tablet" : "Phone");
        String modeTags = stringJoiner.toString();
        SepAvailability sepAvailability = SepAvailability.INSTANCE;
        boolean sepAvailable;
        // Reads the SEP flags under the SepAvailability lock. A null sepAvailable means
        // availability was never checked, and the constructor aborts with IllegalStateException.
        synchronized (sepAvailability) {
            Boolean available = SepAvailability.sepAvailable;
            if (available == null) {
                throw new IllegalStateException("Sep.checkAvailable first");
            }
            sepAvailable = available;
        }
        // SEP version details, only when SEP is available
        String sepDetails;
        if (sepAvailable) {
            int semInt = sem.BuildVersionSem.SEM_INT;
            int semPlatformInt = sem.BuildVersionSem.SEM_PLATFORM_INT;
            boolean sepLite;
            synchronized (sepAvailability) {
                sepLite = SepAvailability.isSepLite;
            }
            boolean sepLiteNew;
            synchronized (sepAvailability) {
                sepLiteNew = SepAvailability.isSepLiteNew;
            }
            // For example, SEM_INT 5, SEM_PLATFORM_INT 6, lite true and lite-new false produce "[5
            // 6 L:true LN:false]".
            sepDetails = "[" + semInt + " " + semPlatformInt + " L:" + sepLite + " LN:" + sepLiteNew + "]";
        } else {
            sepDetails = "";
        }
        // The summary is the version name, the version code and a fixed build tag, then "rpd:"
        // with the device name, the mode tags and the SEP details, separated by spaces. Without
        // SEP the line ends in a trailing space.
        StringBuilder summaryBuilder = new StringBuilder().append(versionName).append(", ").append(versionCode).append(" softKeyVer.Beni.SEP17_OneUI8.X_260401");
        summaryBuilder.append(" rpd:");
        summaryBuilder.append(deviceName);
        summaryBuilder.append(" ");
        summaryBuilder.append(modeTags);
        summaryBuilder.append(" ");
        summaryBuilder.append(sepDetails);
        this.summary = summaryBuilder.toString();
        StringJoiner featureTags = new StringJoiner(", ", "[", "]");
        featureTags.add(hasBixby ? "BIXBY" : "!bixby");
        featureTags.add(hasEdge ? "EDGE" : "!edge");
        FreeformHelper freeformHelper = FreeformHelper.INSTANCE;
        // When freeform is supported, the tag appends FeatureFlags.getIntSettingOne(), so a
        // setting of 1 gives "MULTI1".
        featureTags.add(freeformHelper.hasFreeformFeature(this) ? "MULTI" + FeatureFlags.getIntSettingOne() : "!multi");
        featureTags.add(hasRec ? "REC" : "!rec");
        featureTags.add(DeviceInfo.screenshotServiceEnabled ? "DEX" : "!dex");
        featureTags.add(FeatureFlags.isBatteryPassThrough() ? "PT" : "!pt");
        this.featureSummary = featureTags.toString();
        // Runs only after both summary strings are assigned, because logSummary concatenates them.
        logSummary();
        // With kind 2 the factory builds a DisplayChangeListener bound to this context. It is
        // created only on the first getValue call.
        this.xCloudMgrLazy = LazyKt.lazy(new EventMgrFactory(this, 2));
    }

    public static int getCurrentUserId() {
        return sem.UserHandleSem.semGetMyUserId();
    }

    /**
     * Returns the cached info when one exists. Because fillDisplayInfo always sets dirty to true,
     * a cached object is refilled only after its dirty flag has been set back to false. The first
     * call creates, fills and caches a new instance.
     */
    public final DpResDisplayInfo getDisplayInfo() {
        DpResDisplayInfo dpResDisplayInfo = this.displayInfo;
        if (dpResDisplayInfo != null) {
            if (!dpResDisplayInfo.dirty) {
                fillDisplayInfo(dpResDisplayInfo);
            }
            return dpResDisplayInfo;
        }
        GameLog.infoWithTagDirect("AltaNor", "createDisplayInfo");
        DpResDisplayInfo dpResDisplayInfo2 = new DpResDisplayInfo();
        fillDisplayInfo(dpResDisplayInfo2);
        this.displayInfo = dpResDisplayInfo2;
        return dpResDisplayInfo2;
    }

    public final AltaNorEventMgr getEventMgr() {
        return (AltaNorEventMgr) this.eventMgrLazy.getValue();
    }

    public final void logSummary() {
        GameLog.infoWithTagDirect("AltaNor", this.summary + " " + this.featureSummary);
    }

    /**
     * Settings are cleared and actions sent before the pause check, so they still go out when the
     * stop is aborted. The abort throws a checked Exception, which the outer catch passes through
     * rethrow, so it reaches the caller undeclared.
     */
    public final void stopApplication() {
        try {
            if (!this.finishing) {
                this.finishing = true;
                GameLog.infoWithTagDirect("AltaNor", "stopApplication");
                GameSettingsUtil.clearRuntimeSettings(this);
                ActionSender.send(this, "ACTION_SMILE");
                if (isLdu || isShopDemo) {
                    ActionSender.send(this, "ACTION_LDU_RDU_REVERT");
                }
                if (AppInfoDefaults.INSTANCE.isPauseHandling()) { // a game session is still on resume
                    this.finishing = false;
                    throw new Exception("Stop Application condition failed");
                }
                GameLog.infoWithTagDirect("AltaNor", "forceStopPackage");
                // An event bus failure goes to createFailure and does not prevent the force stop.
                try {
                    this.eventBus.stop();
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                // Force-stops this app's own package through the activity manager; finishing is
                // cleared afterwards.
                ActivityManagerSem.semForceStopPackage(ContextExtsSystemServiceKt.getActivityManager(this), getPackageName());
                this.finishing = false;
            } else {
                GameLog.errorWithTag("AltaNor", "cancel stopApplication : already finishing");
            }
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    /**
     * Calls Display.getRealRotation by reflection, and rotations 1 and 3 count as sideways. For
     * example, real rotation 1 with a reported rotation of 0 turns a 1080x2340 size into
     * 2340x1080. Any reflection failure is logged, and the reported rotation is returned with no
     * swap.
     */
    public static Integer getRealRotation(Display display, DpResDisplayInfo dpResDisplayInfo) {
        try {
            Method method = Display.class.getMethod("getRealRotation", new Class[0]);
            method.setAccessible(true);
            Integer realRotation = (Integer) method.invoke(display, new Object[0]);
            boolean realSideways = true;
            if ((realRotation == null || realRotation.intValue() != 1) && (realRotation == null || realRotation.intValue() != 3)) {
                realSideways = false;
            }
            int rotation = display.getRotation();
            // Swap width and height when the real rotation's orientation differs from the reported one
            if (realSideways != (rotation == 1 || rotation == 3)) {
                GameLog.infoWithTagDirect("AltaNor", "realRotation is not matched");
                int width = dpResDisplayInfo.width;
                dpResDisplayInfo.width = dpResDisplayInfo.height;
                dpResDisplayInfo.height = width;
            }
            return realRotation;
        } catch (Exception e) {
            GameLog.errorWithThrowable("AltaNor", e);
            return Integer.valueOf(display.getRotation());
        }
    }

    /**
     * Synchronized so that concurrent fills do not interleave. With no display, the size stays 0x0
     * and the rotation 0. Width and height must be set before getRealRotation, which may swap
     * them, and updateDpRes runs only after the density is stored.
     */
    public final synchronized void fillDisplayInfo(DpResDisplayInfo info) {
        Display display = getDisplay();
        Point point = new Point();
        if (display != null) {
            display.getRealSize(point);
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        info.width = point.x;
        info.height = point.y;
        Integer realRotation = display != null ? getRealRotation(display, info) : null;
        info.rotation = realRotation != null ? realRotation.intValue() : 0;
        info.density = displayMetrics.density;
        info.densityDPI = displayMetrics.densityDpi;
        info.updateDpRes();
        info.dirty = true;
        GameLog.infoWithTagDirect("AltaNor", info.toString());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so that callers can write "throw rethrow(t)". The
        // cast to T is unchecked, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
