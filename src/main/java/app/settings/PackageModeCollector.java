/*
 * Copies repository snapshots into a GPU control view model and publishes UI state for one
 * package. The cast applied to each emitted value depends on kind. The performance path writes
 * eachPackagePerformanceMode and gpuInfoState, and the GPU path writes eachPackageGpuSettings and
 * gpuSettingState. In both paths a null snapshot is only logged. Otherwise the shared map is
 * cleared and refilled with every entry before packageName is looked up, so it always matches the
 * latest snapshot. emit never suspends and returns Unit.INSTANCE on every path.
 */
package app.settings;

import java.util.Map;

import kotlin.collections.EmptyList;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.log.GameLog;

import app.performance.settings.FeatureFlags;
import app.performance.settings.GpuSnapshot;
import app.performance.settings.PackageAPSetting;
import app.performance.settings.PerformanceModeData;
import app.performance.settings.PackageSnapshot;

import app.performance.status.DfsStatus;
import app.performance.status.FeatureStatusSet;
import app.performance.status.FeatureStatusWrapper;
import app.performance.status.FrameBoosterStatus;
import app.performance.status.GpuSetting;
import app.performance.status.GpuSettingValues;
import app.performance.status.MultiSamplingStatus;
import app.performance.status.PerformanceStatus;
import app.performance.status.PreTransformStatus;
import app.performance.status.ResolutionStatus;
import app.performance.status.TextureSamplingStatus;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Kind 0 takes PackageSnapshot values and any other kind takes GpuSnapshot values. Each
 * mirrors the whole map into the view model, then publishes the entry for packageName.
 */
public final class PackageModeCollector implements FlowCollector {
	/**
	 * Chooses the branch in emit: 0 is the performance-mode path, and every other value is the
	 * GPU-setting path.
	 */
	public final int kind;
	public final GpuControlViewModel viewModel;
	/**
	 * Key looked up in each snapshot's map; only this package's entry is turned into published
	 * state.
	 */
	public final String packageName;

	public PackageModeCollector(GpuControlViewModel viewModel, String packageName, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
		this.packageName = packageName;
	}

	@Override
	public Object emit(Object value, Continuation continuation) {
		switch(this.kind) {
			case 0:
				PackageSnapshot snapshot = (PackageSnapshot) value;
				GpuControlViewModel viewModel = this.viewModel;
				// The view model owns this map; it is refilled in place rather than reassigned, so
				// anything holding the same map sees the new contents.
				Map eachPackagePerformanceMode = viewModel.eachPackagePerformanceMode;

				GameLog.debugWithTag("CustomizeEachGameViewModel", "eachPackagePerformanceMode: collected:");
				if(snapshot != null) {
					// copy of received snapshot
					Map modes = (Map) snapshot.modes;
					// Clearing first drops packages that a newer snapshot no longer contains;
					// without it, entries from earlier snapshots would linger.
					eachPackagePerformanceMode.clear();
					for(Object innerEntry2 : modes.entrySet()) {
						Object key = ((Map.Entry)innerEntry2).getKey();
						Object value_ = ((Map.Entry)innerEntry2).getValue();
						eachPackagePerformanceMode.put(key, value_);
					}
					GameLog.infoWithTagDirect("CustomizeEachGameViewModel", "eachPackagePerformanceMode: collect: " + modes.size());
					String fullPackageName = packageName;
					PerformanceModeData perfData = (PerformanceModeData) modes.get(fullPackageName);
					FeatureStatusSet featureStatusSet = null;

					if(perfData != null) {
						GameLog.debugWithTag("CustomizeEachGameViewModel", "performanceModes.modes[" + fullPackageName + "]: stored: " + perfData);
						FeatureFlags flags = perfData.performanceFlags;
						// Performance counts as adjustable only when neither siopMode nor
						// allowMoreHeat is forced; if either is forced, the second argument is
						// false.
						PerformanceStatus perfStatus = new PerformanceStatus(perfData.performanceValue, !flags.siopMode.forced && !flags.allowMoreHeat.forced, flags.siopMode.usingPackageValue);
						// When the package value is not in use, resolution falls back to 50
						// instead of the stored dssValue; for example, usingPackageValue false
						// with dssValue 75 still yields 50.
						ResolutionStatus dssStatus = new ResolutionStatus(flags.resolution.usingPackageValue ? perfData.dssValue : 50, !flags.resolution.forced, flags.resolution.usingPackageValue);
						// Same fallback rule for DFS, with a default of 20 when the package value
						// is not in use.
						DfsStatus dfsStatus = new DfsStatus(flags.dfs.usingPackageValue ? perfData.dfsValue : 20, !flags.dfs.forced, flags.dfs.usingPackageValue);
						boolean boosterValue = false;
						// The booster's on/off value comes from enabledByUser only when the
						// package value is in use; otherwise it is false.
						FrameBoosterStatus boosterEnabledStatus = new FrameBoosterStatus(!flags.gfi.forced, flags.gfi.usingPackageValue, flags.gfi.usingPackageValue ? flags.gfi.enabledByUser : boosterValue);

						featureStatusSet = new FeatureStatusSet(perfStatus, dssStatus, dfsStatus, boosterEnabledStatus);
					}

					// A package missing from the snapshot leaves gpuInfoState at its previous
					// value and only logs an error.
					if(featureStatusSet != null) {
						MutableStateFlow gpuInfoState = viewModel.gpuInfoState;
						FeatureStatusWrapper featureStatusWrapper = new FeatureStatusWrapper(fullPackageName, featureStatusSet);
						gpuInfoState.setValue(featureStatusWrapper);
					} else {
						GameLog.errorWithTag("CustomizeEachGameViewModel", "performanceMode: gameModeData is null");
					}
				}

				return Unit.INSTANCE;

			default:

				GpuSnapshot snapshot2 = (GpuSnapshot) value;

				GpuControlViewModel viewModel2 = this.viewModel;
				Map eachPackageGpuSettings = viewModel2.eachPackageGpuSettings;

				GameLog.debugWithTag("CustomizeEachGameViewModel", "eachPackageGPUSetting: collected:");

				if(snapshot2 != null) {
					Map modes = (Map) snapshot2.settings;

					eachPackageGpuSettings.clear();
					for(Object innerEntry2 : modes.entrySet()) {
						Object key = ((Map.Entry)innerEntry2).getKey();
						Object value_ = ((Map.Entry)innerEntry2).getValue();
						eachPackageGpuSettings.put(key, value_);
					}
					GameLog.infoWithTagDirect("CustomizeEachGameViewModel", "eachPackageGPUSettings: collect: " + modes.size());
					String fullPackageName2 = packageName;
					PackageAPSetting gpuSettingData = (PackageAPSetting) modes.get(fullPackageName2);

					GpuSettingValues gpuSettingValues = null;

					if(gpuSettingData != null) {
						GameLog.debugWithTag("CustomizeEachGameViewModel", "gpuSettings.settings[" + fullPackageName2 + "]: stored:");
						// The argument order differs here: preTransform and multiSamplingCount
						// pass availability first, while textureSamplingFilterMode passes the
						// value first.
						var preTransformStatus = new PreTransformStatus(gpuSettingData.preTransform.available, gpuSettingData.preTransform.value);
						var textureSamplingStatus = new TextureSamplingStatus(gpuSettingData.textureSamplingFilterMode.value, gpuSettingData.textureSamplingFilterMode.available);
						var multiSamplingStatus = new MultiSamplingStatus(gpuSettingData.multiSamplingCount.available, gpuSettingData.multiSamplingCount.value, gpuSettingData.multiSamplingCount.availableList);

						gpuSettingValues = new GpuSettingValues(preTransformStatus, textureSamplingStatus, multiSamplingStatus);
					} else {
						// Unlike the performance path, a package missing from the GPU snapshot
						// still gets a published state, with every feature unavailable, zero
						// values and an empty sample-count list.
						var preTransformStatus = new PreTransformStatus(false, false);
						var textureSamplingStatus = new TextureSamplingStatus(0, false);
						var multiSamplingStatus = new MultiSamplingStatus(false, 0, EmptyList.INSTANCE);
						gpuSettingValues = new GpuSettingValues(preTransformStatus, textureSamplingStatus, multiSamplingStatus);
					}

					// Published for every non-null snapshot, so gpuSettingState follows the latest
					// GPU snapshot for this package.
					var updatedGpuSettings = viewModel2.gpuSettingState;
					var updatedData = new GpuSetting(fullPackageName2, gpuSettingValues);
					updatedGpuSettings.setValue(updatedData);
				}

				return Unit.INSTANCE;
		}
	}
}
