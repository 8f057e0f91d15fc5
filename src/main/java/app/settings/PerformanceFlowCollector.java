/*
 * Collects boolean flows for the performance settings view model and posts the results to its
 * observable values, with the constructor's kind choosing which flow is handled. Kind 0 forwards
 * the charger-connected flag to the pass-through enable state. Kind 1 handles the main-display
 * adaptive refresh-rate flag, and any other kind handles the cover-display one. Each emission is
 * logged before it is posted, and emit returns Unit without suspending.
 */
package app.settings;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import app.device.DeviceEnvironments;
import kotlinx.coroutines.flow.FlowCollector;
import app.model.PerformanceState;
import app.log.LogUtil;
import kotlin.coroutines.Continuation;

public final class PerformanceFlowCollector implements FlowCollector {
    // Selects which flow of the view model this instance collects
    public final int kind;
    public final PerformanceSettingViewModel viewModel;

    public PerformanceFlowCollector(PerformanceSettingViewModel performanceSettingViewModel, int i) {
        this.kind = i;
        this.viewModel = performanceSettingViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Kind 0 keeps the boxed Boolean, so a null emission is posted as is. Kinds 1 and
                // default unbox it, so a null emission there throws NullPointerException.
                Boolean bool = (Boolean) obj;
                LogUtil.logValue("isPDChargerConnected: collect: ", "SettingPerformanceViewModel", bool);
                this.viewModel.getPassThroughEnableState().postValue(bool);
                break;
            case 1:
                boolean isAdaptive = (Boolean) obj;
                LogUtil.logValue("collect: isRefreshRateModeAdaptive: ", "SettingPerformanceViewModel", isAdaptive);
                PerformanceSettingViewModel performanceSettingViewModel = this.viewModel;
                DeviceEnvironments deviceEnvironments = performanceSettingViewModel.getDeviceEnvironments();
                // Rebuilds the main screen state from the current environment states. Only the
                // main-display refresh-rate mode comes from the emitted value.
                this.viewModel.getStateFlow().postValue(new PerformanceState.Start((Boolean) deviceEnvironments.multiWindowState.getValue(), isAdaptive, (Boolean) deviceEnvironments.coverRefreshRateModeState.getValue(), performanceSettingViewModel.getSemGameManager().isGameDefaultFrameRateDisabled(), CollectionsKt.maxOrNull((Iterable<Integer>) deviceEnvironments.deviceConditions.getRefreshRateSet())));
                break;
            default:
                boolean isAdaptiveOnCover = (Boolean) obj;
                LogUtil.logValue("collect: isRefreshRateModeAdaptiveOnCoverDisplay: ", "SettingPerformanceViewModel", isAdaptiveOnCover);
                PerformanceSettingViewModel settingViewModel = this.viewModel;
                DeviceEnvironments environments = this.viewModel.getDeviceEnvironments();
                // Mirror of kind 1: here the main-display mode is read from refreshRateModeState
                // and the cover-display mode is the emitted value. The last argument is the
                // highest supported refresh rate, or null when the set is empty.
                settingViewModel.getStateFlow().postValue(new PerformanceState.Start((Boolean) environments.multiWindowState.getValue(), (Boolean) environments.refreshRateModeState.getValue(), isAdaptiveOnCover, settingViewModel.getSemGameManager().isGameDefaultFrameRateDisabled(), CollectionsKt.maxOrNull((Iterable<Integer>) environments.deviceConditions.getRefreshRateSet())));
                break;
        }
        return Unit.INSTANCE;
    }
}
