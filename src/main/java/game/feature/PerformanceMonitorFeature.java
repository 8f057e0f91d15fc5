/*
 * Controls the performance monitor. Availability combines the dashboard flag with the running
 * app's user id. It is computed at construction and recomputed by StateCollector kind 0 through
 * initialAvailable. enabledState is seeded from prefs.getRefreshRateCoverFlow(). Two
 * SuspendActionHandler jobs, 12 over the context and 13 over prefs, are launched on a supervisor
 * scope once the states exist. Focus in replays the preference and focus out switches an enabled
 * monitor off. onTrigger launches PerformanceMonitorCoroutine 0 or 1 and writes the preference
 * only for user actions.
 */
package game.feature;

import app.device.FeatureFlags;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.device.RemoteRepository;

import app.bridavio.event.BridaVioEventManager;

import app.log.GameLog;

import app.performance.settings.RunningAppState;

import app.settings.SuspendActionHandler;



import android.util.Log;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// Feature class for managing PerformanceMonitor functionality
public final class PerformanceMonitorFeature extends BaseFeature {

	public final String featureKey = "game_feature_performance_monitor";
	public final boolean supported = true;
	public final GuiFeatures settings;
	public final CoroutineScope scope;
	/**
	 * Same object as availableState; StateCollector writes availability through this field.
	 */
	public final MutableStateFlow initialAvailable;
	public final MutableStateFlow availableState;
	public final MutableStateFlow enabledState;

	public PerformanceMonitorFeature(final DalroVelContext context, final GuiFeatures settings, final BridaVioEventManager eventBus, final LocalRepository prefs, final RemoteRepository routines) {
		super(context, prefs, routines);
		this.settings = settings;
		
		final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
		final CoroutineScope fnscope = CoroutineScopeKt.CoroutineScope(
			defaultDispatcher.plus(SupervisorKt.SupervisorJob(null)).plus(new CoroutineName("PerfMonitorFeature"))
		);

		this.scope = fnscope;
		// Available when the dashboard flag is on and the running app's user id is not 150
		this.initialAvailable = StateFlowKt.MutableStateFlow(
			(Boolean) FeatureFlags.isPerfMonitorEnabled.getValue()
				&& ((RunningAppState) context.state.getValue()).userId != 150
		);

		this.availableState = initialAvailable;
		// A one-time snapshot of the preference flow's current value.
		this.enabledState = StateFlowKt.MutableStateFlow(((MutableStateFlow) prefs.getRefreshRateCoverFlow()).getValue());

		final Object isAvailable = availableState.getValue();
		final Object isEnabled = enabledState.getValue();
		GameLog.infoWithTagDirect("PerformanceMonitorFeature", "init: isAvailable: " + isAvailable + ": isEnabled: " + isEnabled);

		// Turn the preference off when the feature is not available but enabled
		if (!(Boolean)availableState.getValue() && (Boolean)enabledState.getValue()) {
             GameLog.debugWithTag("PerformanceMonitorFeature", "init: feature available disabled.");

             prefs.setPerformanceMonitor(false);
        }

		// Launched last, after both states are assigned and the preference is corrected.
		BuildersKt.launch(fnscope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendActionHandler(context, this, null, 12));
		BuildersKt.launch(fnscope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendActionHandler(prefs, this, null, 13));
	}
	
	@Override
	public String logStatus() {
		return featureKey;
	}
	
	@Override
	public StateFlow getAvailableState() {
		return availableState;
	}
	
	@Override
	public StateFlow getEnabledState() {
		return enabledState;
	}
	
	@Override
	public boolean isSticky() {
		return false;
	}
	
	@Override
	public boolean isSupported() {
		return supported;
	}
	
	@Override
	public boolean onGameFocusIn() {
		GameLog.debugWithTag("PerformanceMonitorFeature", "onGameFocusIn: checking preferences");
		
		final Boolean isAvailable = (Boolean)availableState.getValue();
		if (!isAvailable) return false;
		
		final MutableStateFlow preferenceFlow = (MutableStateFlow) prefs.getRefreshRateCoverFlow();
		// Reads the preference flow, not enabledState, so the saved choice decides the state at
		// focus in.
		final boolean preferences = (Boolean)preferenceFlow.getValue();
		Log.d("PerformanceMonitorFeature", "onGameFocusIn: preferences enabled: " + preferences);
		
		onTrigger(TriggerSource.SYSTEM_EVENT, preferences);
		
		return true;
	}
	
	@Override
	public boolean onGameFocusOut() {
		final MutableStateFlow enabledState = this.enabledState;
		final Object current = enabledState.getValue();
		GameLog.debugWithTag("PerformanceMonitorFeature", "onGameFocusOut: current enabled: " + current);
		
		final Boolean isAvailable = (Boolean)availableState.getValue();
		if (!isAvailable) return false;
		
		final Boolean isEnabled = (Boolean)enabledState.getValue();
		if (isEnabled) {
			// SYSTEM_EVENT leaves the saved preference on, so the next focus in turns the monitor
			// back on.
			onTrigger(TriggerSource.SYSTEM_EVENT, false);
		}
		
		return true;
	}
	
	@Override
	public boolean onTrigger(final TriggerSource context, final boolean enable) {
        final Object current = enabledState.getValue();
		GameLog.debugWithTag("PerformanceMonitorFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current enabled: " + current);

		final CoroutineScope fnscope = scope;

		if (enable) {
			GameLog.debugWithTag("PerformanceMonitorFeature", "onTrigger: enabling performance monitor");
			if (context == TriggerSource.USER_ACTION) {
                // Only user actions persist the choice.
                prefs.setPerformanceMonitor(true);
			}

			// Each branch returns true right after launching, without waiting for the coroutine.
			BuildersKt.launch(fnscope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PerformanceMonitorCoroutine(this, null, 0));
			return true;
		} else {
			GameLog.debugWithTag("PerformanceMonitorFeature", "onTrigger: disabling performance monitor");
			if (context == TriggerSource.USER_ACTION) {
				prefs.setPerformanceMonitor(false);
			}
			BuildersKt.launch(fnscope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PerformanceMonitorCoroutine(this, null, 1));
			return true;
		}
	}
}
