package game.feature;

import app.device.DalroVelContext;
import app.device.LocalRepository;
import app.device.RemoteRepository;

import app.settings.SuspendActionHandler;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineNameTag;
import coroutines.scope.CoroutineContextHolder;

import flow.Dispatcher;
import flow.MutableValue;
import flow.MutableValues;

// Feature for manually started routines
public final class ManualRoutinesFeature extends BaseFeature {
	
	public final String featureKey;
	public final boolean supported;
	public final boolean sticky;
	public final MutableValue availableSource;
	public final MutableValue availableState;
	public final MutableValue enabledState;
	
	public ManualRoutinesFeature(final DalroVelContext context, final LocalRepository prefs, final RemoteRepository routines) {
		super(context, prefs, routines);
		final CoroutineContextHolder scope = CoroutineLauncher.createScope(
			com.bumptech.glide.d_2.V(CoroutineDispatchers.defaultDispatcher, new CoroutineNameTag("ManualRoutinesFeature"))
		);
		featureKey = "game_feature_manual_routines";
		supported = true;
		sticky = true;
		availableSource = MutableValues.of(false);
		// availableState is the same object as availableSource, so any write to the source shows
		// through getAvailableState.
		availableState = availableSource;
		// Enabled is always true and sticky is fixed at true. Nothing in this class changes either
		// value.
		enabledState = MutableValues.of(true);
		CoroutineLauncher.launch(scope, null, new SuspendActionHandler(routines, this, null, 11), 3);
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
	public Dispatcher getEnabledState() {
		return enabledState;
	}
	
	@Override
	public boolean isSticky() {
		return sticky;
	}
	
	@Override
	public boolean isSupported() {
		return supported;
	}
	
	/**
	 * Focus and trigger calls change nothing here. Focus-in and onTrigger report true; focus-out
	 * reports false.
	 */
	@Override
	public boolean onGameFocusIn() {
		return true;
	}
	
	@Override
	public boolean onGameFocusOut() {
		return false;
	}
	
	@Override
	public boolean onTrigger(final TriggerSource context, final boolean enable) {
		return true;
	}
}
