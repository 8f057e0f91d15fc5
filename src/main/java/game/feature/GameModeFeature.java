package game.feature;

import app.device.DalroVelContext;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import app.device.RoutineModeSyncCoroutine;

import app.bridavio.event.CallbackDispatcher;

import app.log.GameLog;

import common.FeatureCoroutine;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;
import coroutines.ExceptionHandlerKey;
import coroutines.scope.CoroutineContextHolder;

import errors.CoroutineErrorHandler;

import flow.Dispatcher;
import flow.MutableValue;
import flow.MutableValues;

import util.LogUtil;

// Feature for the game mode of the routines
public final class GameModeFeature extends BaseFeature {
	
	public final String featureKey;
	public final boolean supported;
	public final MutableValue availableState;
	public final MutableValue enabledSource;
	public final MutableValue enabledState;
	public final MutableValue descriptionShownState;
	
	public GameModeFeature(final DalroVelContext context, final LocalRepository prefs, final RemoteRepository routines) {
		super(context, prefs, routines);
		featureKey = "game_feature_game_mode";
		supported = true;
		final Boolean initial = Boolean.TRUE;
		availableState = MutableValues.of(initial);
		enabledSource = MutableValues.of(Boolean.FALSE);
		// enabledState is the same object as enabledSource, which starts false.
		enabledState = enabledSource;
		// Replaces the base descriptionShown flow; getDescriptionShown returns this one instead.
		// It starts true.
		descriptionShownState = MutableValues.of(initial);
		
		// Observe the game mode status from the routines mode provider
		routines.registerProviderObserver("content://com.samsung.android.app.routines.modeinfoprovider", "get_mode_list", "game_mode_status",
				new CallbackDispatcher(3, this));
		GameLog.infoWithTagDirect("GameModeFeature", "startObservation");
		// Refreshing right after registering the observer asks for the current status instead of
		// waiting for the next change.
		routines.refreshModeStatus();
		
		CoroutineLauncher.launch(CoroutineLauncher.createScope(CoroutineDispatchers.defaultDispatcher), null, new FeatureCoroutine(12, this, null), 3);
	}
	
	@Override
	public String logStatus() {
		return featureKey;
	}
	
	@Override
	public Dispatcher getAvailableState() {
		return availableState;
	}
	
	@Override
	public MutableValue getDescriptionShown() {
		return descriptionShownState;
	}
	
	@Override
	public Dispatcher getEnabledState() {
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
	
	/**
	 * Only logs. Neither description flow is written here.
	 */
	@Override
	public void markDescriptionShown() {
		GameLog.debugWithTag("GameModeFeature", "markDescriptionShown:");
	}
	
	@Override
	public boolean onGameFocusIn() {
		// Focus-in asks for a fresh mode status and does not change the mode.
		routines.refreshModeStatus();
		return true;
	}
	
	@Override
	public boolean onGameFocusOut() {
		return true;
	}
	
	@Override
	public boolean onTrigger(final TriggerSource context, final boolean enable) {
		LogUtil.logBoolean("onTrigger: ", "GameModeFeature", enable);
		final RemoteRepository routines = this.routines;
		final CoroutineContextHolder scope = routines.getScope();
		final ExceptionHandlerKey key = ExceptionHandlerKey.INSTANCE;
		// Runs in the repository's scope with an error handler attached, so a failed sync is
		// reported to that handler and not to the caller. Returns true without waiting for the
		// sync.
		CoroutineLauncher.launch(scope, new CoroutineErrorHandler(key, 3), new RoutineModeSyncCoroutine(routines, enable, null, 0), 2);
		return true;
	}
}
