package game.feature;

import app.device.FeatureFlags;

import app.performance.settings.RunningAppState;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import android.util.Log;
import kotlinx.coroutines.flow.MutableStateFlow;

// Collects the running app info (kind 0) and the performance monitor preference (other kinds)
// into the states of PerformanceMonitorFeature
public final class StateCollector implements FlowCollector {
	public final int kind;
	public final PerformanceMonitorFeature owner;
	
	public StateCollector(final PerformanceMonitorFeature owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}
	
	@Override
	public final Object emit(final Object object, final Continuation continuation) {
		// Kind 0 expects a RunningAppState; every other kind expects a Boolean. Any other object
		// type fails the cast with ClassCastException.
		switch (kind) {
			case 0: {
				
				final RunningAppState appInfo = (RunningAppState)object;
				Log.d("PerformanceMonitorFeature", "runningAppInfo: collect: userId=" + appInfo.userId);
				
				final MutableStateFlow availableState = owner.initialAvailable;
				// Uses the same rule as the constructor: the dashboard flag must be on and the
				// userId must not be 150.
				final Boolean available = (Boolean)FeatureFlags.isPerfMonitorEnabled.getValue() && appInfo.userId != 150;
				availableState.setValue(available);
				
				break;
			}
			default: {
				
				final Boolean isPerfMonitorEnabled = (Boolean)object;
				Log.d("PerformanceMonitorFeature", "isPerfMonitorEnabled: collect: " + isPerfMonitorEnabled);
				
				final MutableStateFlow enabledState = owner.enabledState;
				// Emits into enabledState using the caller's continuation. The result of emit is
				// ignored and Unit is returned.
				enabledState.emit(isPerfMonitorEnabled, continuation);
				
				break;
			}
		}
		
		return Unit.INSTANCE;
	}
	
}
