/*
 * Coroutine body with two modes chosen by kind. Each mode reads the view model's current GPU info
 * and, only when it is a FeatureStatusWrapper, sends one request through the view model's
 * RemoteRepository. Kind 0 compares the edited resolution settings with the stored per-package
 * data to decide whether resolution changed. It then builds a JSON payload of the package's
 * performance, DFS, resolution and frame-booster choices and sends it as set_package_data. Kind 1
 * sends a stop_packages request naming the wrapper's package. Neither mode suspends, and outcomes
 * are handled in the callbacks passed to requestToGos.
 */
package app.settings;

import app.device.RemoteRepository;

import app.controlpanel.ViewStateLambda;

import app.iterate.ResultHandler;

import app.log.GameLog;

import app.border.CaseLambda;

import app.performance.PerformanceMode;


import app.performance.settings.PerformanceModeData;

import app.performance.settings.PackageSnapshot;

import app.performance.status.DfsStatus;

import app.performance.status.FeatureStatusSet;

import app.performance.status.FeatureStatusWrapper;

import app.performance.status.FrameBoosterStatus;

import app.performance.status.GameFeatureState;

import app.performance.status.PerformanceStatus;

import app.performance.status.ResolutionStatus;

import app.log.LogUtil;

import java.util.Map;

import java.util.StringJoiner;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.BooleanRef;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;

import org.json.JSONObject;

public final class SetApSettingsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the save path; create maps any other value to 1, the stop path.
     */
    public final int kind;
    public final GpuControlViewModel viewModel;

    public SetApSettingsContinuation(GpuControlViewModel viewModel, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Both branches are alike: create builds a fresh instance bound to the given continuation, and
     * its body runs at once with Unit as input.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 0:
                return ((SetApSettingsContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SetApSettingsContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new SetApSettingsContinuation(this.viewModel, continuation, 0);
            default:
                return new SetApSettingsContinuation(this.viewModel, continuation, 1);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            boolean dssChanged;
            JSONObject request;
            switch (this.kind) {
                case 0:
                    // The suspended marker is fetched but never returned, since nothing here
                    // suspends. throwOnFailure rethrows any failure passed in as the resume value.
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    GameLog.debugWithTag("CustomizeEachGameViewModel", "handleSaveGameModeDataIntent:");
                    RemoteRepository remoteRepository = this.viewModel.remoteRepository;
                    GameFeatureState infoState = this.viewModel.gpuInfoState.getValue();
                    GameFeatureState settingState = this.viewModel.gpuSettingState.getValue();
                    // Holds the resolution-changed result that the callback at the end receives.
                    BooleanRef booleanRef = new BooleanRef();
                    // packageName and the four statuses below all come from this one wrapper, so
                    // the payload describes a single package.
                    if (infoState instanceof FeatureStatusWrapper) {
                        FeatureStatusWrapper featureStatusWrapper = (FeatureStatusWrapper) infoState;
                        String packageName = featureStatusWrapper.packageName;
                        FeatureStatusSet featureStatusSet = featureStatusWrapper.statusSet;
                        FrameBoosterStatus frameBoosterStatus = featureStatusSet.gfi;
                        PerformanceStatus performanceStatus = featureStatusSet.performance;
                        ResolutionStatus resolutionStatus = featureStatusSet.resolution;
                        DfsStatus dfsStatus = featureStatusSet.dfs;
                        // Stored modes are looked up by package name in the latest snapshot. A
                        // null snapshot or a missing entry leaves the flag false.
                        PackageSnapshot presenterSnapshot = remoteRepository.clockSettings.getValue();
                        if (presenterSnapshot != null) {
                            PerformanceModeData performanceModeData = (PerformanceModeData) ((Map) presenterSnapshot.modes).get(packageName);
                            if (performanceModeData != null) {
                                boolean resolutionChanged = false;
                                boolean usingPkgResolution = performanceModeData.performanceFlags.resolution.usingPackageValue;
                                // Example: a stored usingPackageValue of true with the edited
                                // resolution enabled gives false here. If the stored DSS value is
                                // 50 and the edited one 60, dssChanged is true and the result
                                // below is true. With usingPackageValue false and resolution still
                                // disabled, the same 50-to-60 edit leaves the result false.
                                boolean resolutionFlagChanged = usingPkgResolution != resolutionStatus.enabled;
                                if (performanceModeData.dssValue != resolutionStatus.value) {
                                    dssChanged = true;
                                } else {
                                    dssChanged = false;
                                }
                                // Logs the flag comparison and the stored flag, then appends the
                                // DSS comparison.
                                StringBuilder message = LogUtil.startMessage("isResolutionChanged: ", resolutionFlagChanged, ": ", usingPkgResolution, ": ");
                                message.append(dssChanged);
                                GameLog.debugWithTag("CustomizeEachGameViewModel", message.toString());
                                // A changed DSS value only counts while the stored package value is in use
                                if (resolutionFlagChanged || (usingPkgResolution && dssChanged)) {
                                    resolutionChanged = true;
                                }
                                booleanRef.element = resolutionChanged;
                            } else {
                                booleanRef.element = false;
                            }
                        } else {
                            booleanRef.element = false;
                        }
                        request = new JSONObject();
                        request.put("package_name", packageName);
                        // Standard mode is used unless performanceStatus is enabled, in which case
                        // the mode comes from its value.
                        PerformanceMode performanceMode = PerformanceMode.PERFORMANCE_STANDARD;
                        if (performanceStatus.enabled) {
                            performanceMode = PerformanceMode.fromValue(performanceStatus.value);
                        }
                        // performance_mode, custom_siop_mode and allow_more_heat_value all come
                        // from the same PerformanceMode, so they cannot disagree.
                        request.put("performance_mode", performanceMode.value);
                        request.put("custom_siop_mode", performanceMode.siopMode);
                        request.put("allow_more_heat_value", performanceMode.allowMoreHeatValue);
                        // The DFS and resolution modes are written as 4 when their status is
                        // enabled and 1 otherwise. Their values are sent either way.
                        request.put("custom_dfs_mode", dfsStatus.enabled ? 4 : 1);
                        request.put("custom_dfs_value", dfsStatus.value);
                        request.put("custom_resolution_mode", !resolutionStatus.enabled ? 1 : 4);
                        request.put("custom_dss_value", resolutionStatus.value);
                        // Each feature flag records whether the package value is used.
                        // enabled_by_user is fixed to true for every flag except gfi, which takes
                        // the frame-booster value.
                        JSONObject featureFlags = new JSONObject();
                        JSONObject siopMode = new JSONObject();
                        siopMode.put("using_pkg_value", performanceStatus.enabled);
                        siopMode.put("enabled_by_user", true);
                        featureFlags.put("siop_mode", siopMode);
                        JSONObject allowMoreHeat = new JSONObject();
                        allowMoreHeat.put("using_pkg_value", performanceStatus.enabled);
                        allowMoreHeat.put("enabled_by_user", true);
                        featureFlags.put("allow_more_heat", allowMoreHeat);
                        JSONObject dfs = new JSONObject();
                        dfs.put("using_pkg_value", dfsStatus.enabled);
                        dfs.put("enabled_by_user", true);
                        featureFlags.put("dfs", dfs);
                        JSONObject resolution = new JSONObject();
                        resolution.put("using_pkg_value", resolutionStatus.enabled);
                        resolution.put("enabled_by_user", true);
                        featureFlags.put("resolution", resolution);
                        JSONObject gfi = new JSONObject();
                        gfi.put("using_pkg_value", frameBoosterStatus.enabled);
                        gfi.put("enabled_by_user", frameBoosterStatus.value);
                        featureFlags.put("gfi", gfi);
                        request.put("feature_flags", featureFlags);
                        // The callback receives the view model, the wrapper and the
                        // resolution-changed flag, and a separate result handler is passed as
                        // well. The body returns Unit right after this call.
                        remoteRepository.requestToGos("set_package_data", request, (kotlin.jvm.functions.Function1) new ViewStateLambda(this.viewModel, featureStatusWrapper, booleanRef, 1), new ResultHandler(20));
                    }
                    // When the info state is not a FeatureStatusWrapper, nothing is sent.
                    return Unit.INSTANCE;
                default:
                    CoroutineSingletons suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    GameLog.debugWithTag("CustomizeEachGameViewModel", "handleStopGamePackageIntent:");
                    GameFeatureState currentState = this.viewModel.gpuInfoState.getValue();
                    if (currentState instanceof FeatureStatusWrapper) {
                        FeatureStatusWrapper featureStatusWrapper = (FeatureStatusWrapper) currentState;
                        // Only one name is joined, so package_names carries that single name with
                        // no separator.
                        String[] packageNames = new String[]{featureStatusWrapper.packageName};
                        LogUtil.logWithTag("stop package: ", packageNames[0], "CustomizeEachGameViewModel");
                        RemoteRepository stopRepository = this.viewModel.remoteRepository;
                        request = new JSONObject();
                        StringJoiner stringJoiner = new StringJoiner(", ");
                        stringJoiner.add(packageNames[0]);
                        request.put("package_names", stringJoiner.toString());
                        // The stop outcome goes to the CaseLambda built with the wrapper and the
                        // view model.
                        stopRepository.requestToGos("stop_packages", request, new CaseLambda(featureStatusWrapper, 20, this.viewModel), new ResultHandler(21));
                    }
                    return Unit.INSTANCE;
            }
        } catch (JSONException e) {
            // Any JSONException from building the payload reaches the caller as the same exception
            // object.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged, since the suspend body cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
