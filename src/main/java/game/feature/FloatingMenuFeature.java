/*
 * Drives the floating game menu. Availability starts true. enabledState is seeded from
 * prefs.getRefreshRateFlow(), and then a SuspendActionHandler (variant 10) is launched on the
 * feature's supervisor scope. Focus in replays the live preference value through onTrigger as a
 * system event. Focus out turns an enabled menu off. onTrigger does not set enabledState directly;
 * it launches ModeState variant 0 or 1. Only for user actions does it also save
 * pref_tools_floating_menu and launch a PrefsUpdateCoroutine with the same value.
 */
package game.feature;

import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.device.PrefsUpdateCoroutine;
import app.device.RemoteRepository;

import app.settings.SuspendActionHandler;

import app.log.GameLog;



import android.util.Log;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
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

// Feature for floating game menu
public final class FloatingMenuFeature extends BaseFeature {
	
	public final String featureKey = "game_feature_floating_menu";
	public final boolean supported = true;
	public final GuiFeatures settings;
	public final MutableStateFlow availableState;
	public final MutableStateFlow enabledState;
	
	/**
	 * Stored as Object and cast to CoroutineScope at each use.
	 */
	public final Object scope;
	
	public FloatingMenuFeature(final DalroVelContext context, final GuiFeatures settings, final LocalRepository prefs, final RemoteRepository routines) {
		super(context, prefs, routines);
		this.settings = settings;
		
		// A SupervisorJob keeps a failing child from cancelling the other coroutines launched on
		// this scope.
		final CompletableJob job = SupervisorKt.SupervisorJob(null);
		final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
		final CoroutineScope fnScope = CoroutineScopeKt.CoroutineScope(
			dispatcher.plus(job).plus(new CoroutineName("FloatingMenuFeature"))
		);

		this.scope = fnScope;
		// Starts true, and no code in this class lowers it.
		this.availableState = StateFlowKt.MutableStateFlow(true);
		// Copies the flow's current value once into a separate flow, so later preference changes
		// do not reach enabledState through this line.
		this.enabledState = StateFlowKt.MutableStateFlow(((MutableStateFlow) prefs.getRefreshRateFlow()).getValue());

		// Log enabled state for debugging
		final Object enabledState = this.enabledState.getValue();
		GameLog.infoWithTagDirect("FloatingMenuFeature", "init: isEnabled: " + enabledState);

		BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendActionHandler(prefs, this, null, 10));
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
		GameLog.debugWithTag("FloatingMenuFeature", "onGameFocusIn: checking preferences");
		
		final Boolean isAvailable = (Boolean)availableState.getValue();
		if (!isAvailable) return false;
		
		// Reads the live preference at focus time rather than enabledState, so a change made while
		// out of focus takes effect.
		final boolean preferences = (Boolean)((MutableStateFlow) prefs.getRefreshRateFlow()).getValue();
		Log.d("FloatingMenuFeature", "onGameFocusIn: preferences enabled: " + preferences);
		
		onTrigger(TriggerSource.SYSTEM_EVENT, preferences);
		
		return true;
	}
	
	@Override
	public boolean onGameFocusOut() {
		final MutableStateFlow enabledState = this.enabledState;
		final Object current = enabledState.getValue();
		GameLog.debugWithTag("FloatingMenuFeature", "onGameFocusOut: current enabled: " + current);
		
		final Boolean isAvailable = (Boolean)availableState.getValue();
		if (!isAvailable) return false;
		
		final Boolean isEnabled = (Boolean)enabledState.getValue();
		if (isEnabled) {
			onTrigger(TriggerSource.SYSTEM_EVENT, false);
		}
		
		return true;
	}
	
	@Override
	public boolean onTrigger(final TriggerSource context, final boolean enable) {
		final MutableStateFlow enabledState = this.enabledState;
		final Object current = enabledState.getValue();
		GameLog.debugWithTag("FloatingMenuFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current enabled: " + current);
		
		final CoroutineScope scope = (CoroutineScope)this.scope;
		if (enable) {
			// Save preference if this is user action
			if (context == TriggerSource.USER_ACTION) {
				prefs.putSharedPrefsBoolean("pref_tools_floating_menu", true);
				// Runs on a new scope from the prefs' default dispatcher, not on this feature's
				// scope.
				BuildersKt.launch(CoroutineScopeKt.CoroutineScope(prefs.getDefaultDispatcher()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrefsUpdateCoroutine(prefs, true, null, 0));
			}
			// Variant 0 is used for enabling and variant 1 for disabling.
			BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModeState(this, null, 0));
		} else {
			// Save preference if this is user action
			if (context == TriggerSource.USER_ACTION) {
				prefs.putSharedPrefsBoolean("pref_tools_floating_menu", false);
				BuildersKt.launch(CoroutineScopeKt.CoroutineScope(prefs.getDefaultDispatcher()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrefsUpdateCoroutine(prefs, false, null, 0));
			}
			BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModeState(this, null, 1));
		}

		return true;
	}
}
