/*
 * Reacts to three flows for the GPU control view model, chosen by kind. Kind 0 takes the global
 * feature flags, records which features can be customized in handledPackages, and refreshes the
 * already published performance and GPU states. Kind 1 takes a submitted performance state, and
 * any other kind takes a submitted GPU setting. Each compares the submission with the repository's
 * stored snapshot, writes its own result flag, reads the flag written by the other path, and
 * publishes an InitPackageDataState to gpuSettingsState. Because boostAllowedState and
 * panelVisibleState are shared this way, the last published isSettingChanged reflects both
 * comparisons.
 */
package app.settings;

import com.samsung.android.game.dalrovel.data.models.responses.GlobalFeatureFlagResponse;

import java.util.Map;

import app.log.LogUtil;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.log.GameLog;

import app.performance.settings.FeatureFlags;
import app.performance.settings.PerformanceSettingsState;
import app.performance.settings.GpuSnapshot;
import app.performance.settings.MultiSamplingCount;
import app.performance.settings.PackageAPSetting;
import app.performance.settings.PerformanceModeData;
import app.performance.settings.PreTransform;
import app.performance.settings.PackageSnapshot;
import app.performance.settings.TextureSamplingFilterMode;

import app.performance.status.DfsStatus;
import app.performance.status.FeatureStatusSet;
import app.performance.status.FeatureStatusWrapper;
import app.performance.status.FrameBoosterStatus;
import app.performance.status.GpuSetting;
import app.performance.status.GameFeatureState;
import app.performance.status.GpuSettingValues;
import app.performance.status.MultiSamplingStatus;
import app.performance.status.PerformanceStatus;
import app.performance.status.PreTransformStatus;
import app.performance.status.ResolutionStatus;
import app.performance.status.TextureSamplingStatus;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class PackageStateCollector implements FlowCollector {
	/**
	 * 0 handles global flags, 1 handles submitted performance data, and any other value handles
	 * submitted GPU settings.
	 */
	public final int kind;
	public final GpuControlViewModel viewModel;

	/**
	 * Shorthand for the global-flags collector, kind 0.
	 */
	public PackageStateCollector(GpuControlViewModel viewModel) {
		this.kind = 0;
		this.viewModel = viewModel;
	}

	public PackageStateCollector(GpuControlViewModel viewModel, CoroutineScope scope, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
	}

	@Override
	public Object emit(Object value, Continuation continuation) {
		switch (kind) {
			case 0: {
				PerformanceSettingsState snapshot = (PerformanceSettingsState) value;
				GpuControlViewModel viewModel = this.viewModel;
				var features = viewModel.handledPackages;
				GlobalFeatureFlagResponse globalFlags = snapshot.globalFlags;
				boolean isPerformanceUpdated;
				// A feature qualifies only when it is available and not forced globally; the same
				// rule is applied to each of the five flags below.
				if (globalFlags.getSiopMode().isAvailable() && !globalFlags.getSiopMode().isForced()) {
					isPerformanceUpdated = true;
				} else {
					isPerformanceUpdated = false;
				}

				boolean isHeatManagementAvailable;
				if (globalFlags.getAllowMoreHeat().isAvailable() && !globalFlags.getAllowMoreHeat().isForced()) {
					isHeatManagementAvailable = true;
				} else {
					isHeatManagementAvailable = false;
				}

				boolean isAdaptiveDFSUpdated;
				if (globalFlags.getDfs().isAvailable() && !globalFlags.getDfs().isForced()) {
					isAdaptiveDFSUpdated = true;
				} else {
					isAdaptiveDFSUpdated = false;
				}

				boolean isRSDUpdated;
				if (globalFlags.getResolution().isAvailable() && !globalFlags.getResolution().isForced()) {
					isRSDUpdated = true;
				} else {
					isRSDUpdated = false;
				}

				boolean isGFIUpdated;
				if (globalFlags.getGfi().isAvailable() && !globalFlags.getGfi().isForced()) {
					isGFIUpdated = true;
				} else {
					isGFIUpdated = false;
				}

				var state = viewModel.gpuSettingState;
				var finfo = viewModel.gpuInfoState;

				// performance_mode is added only when both siopMode and allowMoreHeat qualify; if
				// either is forced, the key is left out.
				if (isPerformanceUpdated) {
					if (isHeatManagementAvailable) {
						// The set is only added to here, so a feature that stops qualifying in a
						// later emission keeps its key; repeated emissions add no duplicates
						// because the target is a Set.
						features.add("performance_mode");
					}
				}

				if (isAdaptiveDFSUpdated) {
					features.add("dfs");
				}

				if (isRSDUpdated) {
					features.add("resolution");
				}

				if (isGFIUpdated) {
					features.add("gfi");
				}

				GameLog.infoWithTagDirect("CustomizeEachGameViewModel", "performanceMode: collect: " + features);
				var realitity = finfo.getValue();
				// Only a FeatureStatusWrapper is refreshed; any other state currently held is left
				// as it is.
				if (realitity instanceof FeatureStatusWrapper) {
					FeatureStatusWrapper finfoData = (FeatureStatusWrapper) realitity;
					var isHeatManagementUpdated = isPerformanceUpdated && isHeatManagementAvailable;
					// Derives the new status set from the current one, passing the availability
					// computed above for performance, DFS, resolution and the frame booster, along
					// with fixed false and zero arguments and a trailing constant.
					FeatureStatusSet enhancedeStatus = FeatureStatusWrapper.copyStatusSet(finfoData,
							isHeatManagementUpdated, false, 0,
							isAdaptiveDFSUpdated, false, 0,
							isRSDUpdated, false, 0,
							isGFIUpdated, false, false, 3510);
					// Republished under the same package name, so observers of gpuInfoState
					// receive the updated availability.
					finfo.setValue(new FeatureStatusWrapper(finfoData.packageName, enhancedeStatus));
				}

				realitity = state.getValue();
				if (realitity instanceof GpuSetting) {
					GpuSetting stateData = (GpuSetting) realitity;
					// GPU settings are refreshed through the matching copy helper with fixed
					// arguments; no global flag feeds into them here.
					GpuSettingValues stateUpdate = GpuSetting.copySettingValues(stateData, false, 0, 0, 127);
					state.setValue(new GpuSetting(stateData.packageName, stateUpdate));
				}
			}
			return Unit.INSTANCE;

			case 1: {
				GameFeatureState value2 = (GameFeatureState) value;
				GpuControlViewModel viewModel = this.viewModel;
				if (value2 instanceof FeatureStatusWrapper) {
					FeatureStatusWrapper featureGet = (FeatureStatusWrapper) value2;
					FeatureStatusSet featureSet = featureGet.statusSet;
					String packageName = featureGet.packageName;

					// Stays true, meaning the submission matches storage, when no snapshot or no
					// entry for the package is loaded.
					boolean isPerformanceUpdated = true;
					GameLog.infoWithTagDirect("CustomizeEachGameViewModel", "submittedPerformanceData: collect: " + packageName + ": mode: " + featureSet);
					PackageSnapshot presenterSnapshot = viewModel.remoteRepository.clockSettings.getValue();
					if (presenterSnapshot != null) {
						PerformanceModeData perfMode = (PerformanceModeData) ((Map) presenterSnapshot.modes).get(packageName);
						if(perfMode == null) {
							GameLog.errorWithTag("CustomizeEachGameViewModel", "eachPackagePerformanceMode: " +packageName + ": is not loaded!!");
						} else {
							FeatureFlags flags = perfMode.performanceFlags;
							boolean siopUsingPackage = flags.siopMode.usingPackageValue;
							boolean allowMoreHeatUsingPackage = flags.allowMoreHeat.usingPackageValue;
							boolean dfsUsingPackage = flags.dfs.usingPackageValue;
							boolean dssUsingPackage = flags.resolution.usingPackageValue;
							boolean gfiUsingPackage = flags.gfi.usingPackageValue;
							PerformanceStatus perfStatus = featureSet.performance;
							DfsStatus dfsStatus = featureSet.dfs;
							ResolutionStatus dssStatus = featureSet.resolution;
							FrameBoosterStatus gfiStatus = featureSet.gfi;
							// Performance counts as using the package value if either siopMode or
							// allowMoreHeat does.
							boolean perfUsingPackage = siopUsingPackage || allowMoreHeatUsingPackage;
							// A change is flagged when the submitted enabled state differs from
							// whether the stored flags use the package value.
							boolean perfEnabledChanged = perfUsingPackage != perfStatus.enabled;
							boolean dfsUsingPacakgeChanged = dfsUsingPackage != dfsStatus.enabled;
							boolean dssUsingPackageChanged = dssUsingPackage != dssStatus.enabled;
							boolean gfiUsingPackageChanged = gfiUsingPackage != gfiStatus.enabled;

							boolean perfValueUpdated = perfMode.performanceValue != perfStatus.value;
							boolean dfsValueUpdated = perfMode.dfsValue != dfsStatus.value;
							boolean dssValueUpdated = perfMode.dssValue != dssStatus.value;
							boolean gfiValueUpdated = perfMode.gfiValue != gfiStatus.value;
							// A changed value only counts while the package value is in use
							perfEnabledChanged = perfEnabledChanged || perfUsingPackage && perfValueUpdated;
							dfsUsingPacakgeChanged = dfsUsingPacakgeChanged || dfsUsingPackage && dfsValueUpdated;
							dssUsingPackageChanged = dssUsingPackageChanged || dssUsingPackage && dssValueUpdated;
							gfiUsingPackageChanged = gfiUsingPackageChanged || gfiUsingPackage && gfiValueUpdated;
							// Example: stored DFS uses the package value with dfsValue 30, and the
							// submission has DFS enabled with value 40. The enabled states match,
							// but the value differs while in use, so isUpdated becomes true and
							// isPerformanceUpdated false.
							boolean isUpdated = perfEnabledChanged || dfsUsingPacakgeChanged || dssUsingPackageChanged || gfiUsingPackageChanged;
							isPerformanceUpdated = !isUpdated;

							GameLog.debugWithTag("CustomizeEachGameViewModel", "storedPackagePerformanceMode: " + perfMode);
							GameLog.debugWithTag("CustomizeEachGameViewModel", "eachPackagePerformanceMode: " +packageName + ": is updated? " + isUpdated);
						}
					}

					LogUtil.logFlag("submittedPerformanceData: ", "CustomizeEachGameViewModel", isPerformanceUpdated);
					// panelVisibleState holds the GPU branch's last comparison result, so the
					// combined flag is true if either the performance data or the GPU settings
					// differ from storage.
					boolean isGPUSettingChanged = !isPerformanceUpdated
							|| !viewModel.panelVisibleState.getValue().booleanValue();
					// Stored so the GPU-setting branch can combine it with its own result.
					viewModel.boostAllowedState.setValue(isPerformanceUpdated);

					// The constructor rejects null gpuSettingData, so gpuSettingState must already
					// hold a value when this branch runs.
					viewModel.gpuSettingsState.setValue(
							new InitPackageDataState(packageName,
									viewModel.handledPackages,
									value2,
									viewModel.gpuControlPanelEnabledState.getValue().booleanValue(),
									viewModel.gpuSettingState.getValue(),
									isGPUSettingChanged
							));
				} else {
					// Any other GameFeatureState publishes nothing.
					GameLog.errorWithTag("CustomizeEachGameViewModel", "submittedPerformanceData: collect: not initialized yet!!");
				}

			}
			return Unit.INSTANCE;

			default:
				GameFeatureState value3 = (GameFeatureState) value;
				GpuControlViewModel viewModel = this.viewModel;
				MutableStateFlow gpuControlPanelEnabledState = viewModel.gpuControlPanelEnabledState;
				if (value3 instanceof GpuSetting) {
					GpuSetting gpuSetting = (GpuSetting) value3;
					GpuSettingValues gpuSettingValues = gpuSetting.values;
					String packageName = gpuSetting.packageName;

					GameLog.infoWithTagDirect("CustomizeEachGameViewModel", "submittedGpuSettingData: collect: " + packageName + ": mode: " + gpuSettingValues);
					boolean isGpuSettingUpdated = true;
					// GPU values are compared only while the GPU control panel is enabled; when it
					// is disabled, the submission counts as unchanged.
					if (((Boolean) gpuControlPanelEnabledState.getValue()).booleanValue()) {
						GpuSnapshot gpuSettingSnapshot = viewModel.remoteRepository.gpuSnapshot.getValue();
						if (gpuSettingSnapshot != null) {
							PackageAPSetting packageAPSetting = (PackageAPSetting) ((Map) gpuSettingSnapshot.settings).get(packageName);
							if(packageAPSetting == null) {
								GameLog.errorWithTag("CustomizeEachGameViewModel", "eachPackageGPUSetting: " + packageName + ": is not loaded!!");
							} else {
								PreTransform preTransformStatus = packageAPSetting.preTransform;
								TextureSamplingFilterMode textureSamplingFilterMode = packageAPSetting.textureSamplingFilterMode;
								MultiSamplingCount multiSamplingCount = packageAPSetting.multiSamplingCount;
								PreTransformStatus preTransform = gpuSettingValues.preTransform;
								TextureSamplingStatus textureSampling = gpuSettingValues.textureSampling;
								MultiSamplingStatus multiSampling = gpuSettingValues.multiSampling;
								// Only the three values are compared; availability and the list of
								// allowed sample counts are not.
								boolean preTransformUpdated = preTransform.value != preTransformStatus.value;
								boolean textureSamplingUpdated = textureSampling.value != textureSamplingFilterMode.value;
								boolean multiSamplingUpdated = multiSampling.value != multiSamplingCount.value;
								boolean isUpdated = preTransformUpdated || textureSamplingUpdated || multiSamplingUpdated;
								// True means the submission matches the stored setting.
								isGpuSettingUpdated = isUpdated ? false : true;
								GameLog.debugWithTag("CustomizeEachGameViewModel", "storedPackageGPUSetting: " + packageAPSetting);
								GameLog.debugWithTag("CustomizeEachGameViewModel", "eachPackageGPUSetting: " + packageName + ": is updated? " + isUpdated);
							}
						}
					}

					LogUtil.logFlag("submittedGpuSettingData: ", "CustomizeEachGameViewModel", isGpuSettingUpdated);
					var isGPUSettingChanged = false;
					// Mirrors the performance branch: it reads boostAllowedState set there, so a
					// difference on either side marks the state as changed.
					if (!viewModel.boostAllowedState.getValue().booleanValue() || !isGpuSettingUpdated) {
						isGPUSettingChanged = true;
					}
					// Written for the performance branch to read on its next emission.
					viewModel.panelVisibleState.setValue(isGpuSettingUpdated);
					// gpuInfoState must already hold a value, because the constructor rejects a
					// null gameModeData.
					viewModel.gpuSettingsState.setValue(new InitPackageDataState(packageName, viewModel.handledPackages, viewModel.gpuInfoState.getValue(), ((Boolean) gpuControlPanelEnabledState.getValue()).booleanValue(), value3, isGPUSettingChanged));

				} else {
					GameLog.errorWithTag("CustomizeEachGameViewModel", "submittedGpuSettingData: collect: not initialized yet!!");
				}
		}

		return Unit.INSTANCE;
	}
}
