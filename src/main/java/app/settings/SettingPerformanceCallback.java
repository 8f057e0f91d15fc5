/*
 * Handles results of performance-setting requests for the view model, with kind choosing the role.
 * Kind 0 maps a string flag onto the per-game customization flow. Kind 1 parses a JSON
 * performance-mode response and updates the enabled and performance-mode flows. Any other kind
 * logs a Throwable and sets the frame-rate flow to a fixed code. Every branch returns Unit.
 */
package app.settings;

import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse;

import app.boost.CoreHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.livedata.DefaultValueLiveData;
import app.log.GameLog;
import app.performance.PerformanceMode;

public final class SettingPerformanceCallback implements Function1 {
    // Selects which callback of the view model this instance handles
    public final int kind;
    public final PerformanceSettingViewModel viewModel;

    public SettingPerformanceCallback(PerformanceSettingViewModel performanceSettingViewModel, int i) {
        this.kind = i;
        this.viewModel = performanceSettingViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String value = (String) obj;
                // A null string leaves the flow unchanged. Otherwise only the exact string "1"
                // yields true, so "0" or "true" both give false.
                if (value != null) {
                    this.viewModel.customizeEachGameFlow.setValue(value.equals("1"));
                }
                return Unit.INSTANCE;
            case 1:
                String json = (String) obj;
                Intrinsics.checkNotNullParameter(json, "it");
                // A null result from fromJson skips every update below.
                PerformanceModeResponse performanceModeResponse = CoreHolder.getInstance().fromJson(json, PerformanceModeResponse.class);
                if (performanceModeResponse != null) {
                    int siopMode = performanceModeResponse.getSiopMode();
                    PerformanceModeResponse.Companion.getClass();
                    // A response whose siopMode or allowMoreHeatValue equals the
                    // INTEGER_NOT_FOUNDED sentinel is dropped by setting it to null, so the
                    // following block is skipped.
                    if (siopMode == PerformanceModeResponse.Companion.getINTEGER_NOT_FOUNDED() || performanceModeResponse.getAllowMoreHeatValue() == PerformanceModeResponse.Companion.getINTEGER_NOT_FOUNDED()) {
                        performanceModeResponse = null;
                    }
                    if (performanceModeResponse != null) {
                        GameLog.debugWithTag("SettingPerformanceViewModel", "response from COMMAND_GET_GLOBAL_DATA: performanceMode: " + performanceModeResponse.getPerformanceMode() + ", isSupportMaxPerformanceMode: " + performanceModeResponse.isSupportMaxPerformanceMode() + ", allowMoreHeatValue: " + performanceModeResponse.getAllowMoreHeatValue());
                        PerformanceSettingViewModel performanceSettingViewModel = this.viewModel;
                        DefaultValueLiveData enabledFlow = performanceSettingViewModel.enabledFlow;
                        DefaultValueLiveData defaultValueLiveData = performanceSettingViewModel.performanceModeFlow;
                        enabledFlow.setValue(performanceModeResponse.isSupportMaxPerformanceMode());
                        int responseMode = performanceModeResponse.getPerformanceMode();
                        PerformanceMode mode = PerformanceMode.fromValue(responseMode);
                        // The mode is normalised through PerformanceMode.fromValue and compared
                        // with the current flow value. Only a change is written to shared prefs
                        // and then set on the flow, so repeated identical responses cause no
                        // writes and no new flow values.
                        int intValue = ((Number) defaultValueLiveData.getValue()).intValue();
                        int newValue = mode.value;
                        if (intValue != newValue) {
                            performanceSettingViewModel.localRepository.putSharedPrefsInt("pref_setting_performance", newValue);
                            defaultValueLiveData.setValue(mode.value);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(throwable, "it");
                GameLog.errorWithThrowable("SettingPerformanceViewModel", throwable);
                // Every error stores the fixed frame-rate code 1001 in frameRateFlow.
                this.viewModel.frameRateFlow.setValue(1001);
                return Unit.INSTANCE;
        }
    }
}
