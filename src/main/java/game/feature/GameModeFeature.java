/*
 * Mirrors the routines game mode. Construction registers a URI observer for game_mode_status on
 * the routines mode-info provider, asks routines to refresh the status, and launches
 * FeatureCoroutine 12. enabledState is the same flow object as enabledSource and starts false.
 * Focus in refreshes the status again. onTrigger sends the requested value to
 * RoutineModeSyncCoroutine on the routines' scope instead of changing local state.
 */
package game.feature;

import app.device.DalroVelContext;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import app.device.RoutineModeSyncCoroutine;

import app.bridavio.event.CallbackDispatcher;

import app.log.GameLog;


import kotlinx.coroutines.CoroutineExceptionHandler;

import app.handler.TaskExceptionHandler;


import android.util.Log;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// Feature for the game mode of the routines
public final class GameModeFeature extends BaseFeature {
	
	public final String featureKey;
	public final boolean supported;
	public final MutableStateFlow availableState;
	public final MutableStateFlow enabledSource;
	public final MutableStateFlow enabledState;
	public final MutableStateFlow descriptionShownState;
	
	public GameModeFeature(final DalroVelContext context, final LocalRepository prefs, final RemoteRepository routines) {
		super(context, prefs, routines);
		featureKey = "game_feature_game_mode";
		supported = true;
		// The one TRUE value seeds both availability and description-shown, so the description
		// counts as shown from the start.
		final Boolean initial = Boolean.TRUE;
		availableState = StateFlowKt.MutableStateFlow(initial);
		enabledSource = StateFlowKt.MutableStateFlow(Boolean.FALSE);
		// An alias, not a copy: writes to enabledSource are what getEnabledState exposes.
		enabledState = enabledSource;
		descriptionShownState = StateFlowKt.MutableStateFlow(initial);
		
		// Observe the game mode status from the routines mode provider
		routines.registerUriObserver("content://com.samsung.android.app.routines.modeinfoprovider", "get_mode_list", "game_mode_status",
				new CallbackDispatcher(3, this));
		GameLog.infoWithTagDirect("GameModeFeature", "startObservation");
		routines.refreshModeStatus();
		
		BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeatureCoroutine(12, this, null));
	}
	
	@Override
	public String logStatus() {
		return featureKey;
	}
	
	@Override
	public StateFlow getAvailableState() {
		return availableState;
	}
	
	/**
	 * Callers get descriptionShownState, which starts true, rather than the base class flow that
	 * starts false.
	 */
	@Override
	public MutableStateFlow getDescriptionShown() {
		return descriptionShownState;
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
	public void markDescriptionShown() {
		// Only logs; descriptionShownState is left unchanged.
		GameLog.debugWithTag("GameModeFeature", "markDescriptionShown:");
	}
	
	@Override
	public boolean onGameFocusIn() {
		routines.refreshModeStatus();
		return true;
	}
	
	@Override
	public boolean onGameFocusOut() {
		// Nothing is undone on focus out.
		return true;
	}
	
	@Override
	public boolean onTrigger(final TriggerSource context, final boolean enable) {
		Log.d("GameModeFeature", "onTrigger: " + enable);
		final RemoteRepository routines = this.routines;
		final CoroutineScope scope = routines.getScope();
		final CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
		// Exceptions thrown by the sync coroutine go to the TaskExceptionHandler in its context.
		BuildersKt.launch(scope, new TaskExceptionHandler(key, 3), CoroutineStart.DEFAULT, new RoutineModeSyncCoroutine(routines, enable, null, 0));
		return true;
	}
}
