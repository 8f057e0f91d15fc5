/*
 * Builds, on first request, one of three values for a DalroVelContext: a bracketed feature list, a
 * bracketed mode and device-type list, or a logged auto-control flag. The context hands this
 * object with a kind to a lazy holder. invoke reads the context's device environment fields at
 * that moment, so the result reflects their state when the lazy value is first read.
 */
package app.device;

import android.content.pm.PackageManager;

import app.log.GameLog;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import packages.PackageUtil;

import java.util.StringJoiner;

/**
 * Supplies a lazily built value for DalroVelContext. Kind 0 gives a feature summary, kind 1 a
 * mode summary, and any other kind the auto-control flag.
 */
public final class ContextInfoSupplier implements Function0 {
    public final DalroVelContext context;
    public final int kind;

    public ContextInfoSupplier(DalroVelContext context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        String str;
        int kind = this.kind;
        DalroVelContext context = this.context;
        // For kind 0, with only isFeatureSupported and isSolteZoRoutine true and freeform off, the
        // result is [BIXBY, !edge, !multi, REC, !dex, !pthr].
        switch (kind) {
            case 0:
                StringJoiner featureJoiner = new StringJoiner(", ", "[", "]");
                DeviceEnvironments dalroVelManager = context.info;
                DeviceInfo deviceInfo = dalroVelManager.appSettings;
                featureJoiner.add(deviceInfo.isFeatureSupported ? "BIXBY" : "!bixby");
                featureJoiner.add(deviceInfo.showSettingsEntry ? "EDGE" : "!edge");
                // When freeform is supported the entry carries the integer setting, so a setting
                // of 2 gives MULTI2.
                if (((Boolean) dalroVelManager.freeformSupportedState.getValue()).booleanValue()) {
                    Lazy deviceDefaults = FeatureFlags.dalroVelEnabled;
                    str = "MULTI" + FeatureFlags.getIntSettingOne();
                } else {
                    str = "!multi";
                }
                featureJoiner.add(str);
                featureJoiner.add(deviceInfo.isSolteZoRoutine ? "REC" : "!rec");
                featureJoiner.add(deviceInfo.isSettingEnabled ? "DEX" : "!dex");
                Lazy deviceDefaults = FeatureFlags.dalroVelEnabled;
                featureJoiner.add(FeatureFlags.isBatteryPassThrough() ? "PTHR" : "!pthr");
                String string = featureJoiner.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                return string;
            case 1:
                StringJoiner modeJoiner = new StringJoiner(", ", "[", "]");
                DeviceEnvironments toolsManager = context.info;
                // The checks run in order: salesCodeListed wins over lazyHelper, and NORMAL is
                // used only when both are false.
                if (toolsManager.appSettings.salesCodeListed) {
                    modeJoiner.add("LDU");
                } else if (((Boolean) toolsManager.appSettings.lazyHelper.getValue()).booleanValue()) {
                    modeJoiner.add("RDU");
                } else {
                    DeviceInfo currentInfo = toolsManager.appSettings;
                    modeJoiner.add("NORMAL");
                }
                // Device type is appended last, so a device that is not listed, with lazyHelper
                // true and type Tablet, yields [RDU, Tablet].
                String joined = modeJoiner.add(context.deviceType).toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
                return joined;
            default:
                // Any other kind asks the package manager whether auto-control is available, logs
                // the answer and returns it boxed as a Boolean.
                PackageManager packageManager = context.appContext.getPackageManager();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                String tag = "BridaVioContext";
                boolean autoControlAvailable = PackageUtil.isAutoControlAvailable(packageManager);
                String message = "AutoControl available? : " + autoControlAvailable;
                GameLog.infoWithTagDirect(tag, "init: " + message);
                return autoControlAvailable;
        }
    }
}
