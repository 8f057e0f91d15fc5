package game.feature;

import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.device.PrefsUpdateCoroutine;
import app.device.RemoteRepository;

import app.settings.SuspendActionHandler;

import app.log.GameLog;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineNameTag;
import coroutines.CoroutineScope;
import coroutines.JobHandle;
import coroutines.scheduling.DefaultDispatcher;
import coroutines.scope.CoroutineContextHolder;

import flow.Dispatcher;
import flow.MutableValue;
import flow.MutableValues;

import util.LogUtil;

// Feature for floating game menu
public final class FloatingMenuFeature extends BaseFeature {
	
	public final String featureKey = "game_feature_floating_menu";
	public final boolean supported = true;
	public final GuiFeatures settings;
	public final MutableValue availableState;
	public final MutableValue enabledState;
	
	public final Object scope;
	
	public FloatingMenuFeature(final DalroVelContext context, final GuiFeatures settings, final LocalRepository prefs, final RemoteRepository routines) {
		super(context, prefs, routines);
		this.settings = settings;
		
		// The supervisor job keeps a failure in one job in this scope from cancelling the others.
		final JobHandle job = CoroutineLauncher.createSupervisorJob();
		final DefaultDispatcher dispatcher = CoroutineDispatchers.defaultDispatcher;
		final CoroutineContextHolder fnScope = CoroutineLauncher.createScope(
			com.bumptech.glide.d_2.V(dispatcher, job).plus(new CoroutineNameTag("FloatingMenuFeature"))
		);

		this.scope = fnScope;
		// Starts true and no code in this class changes it. The availability checks below
		// therefore never stop focus handling.
		this.availableState = MutableValues.of(true);
		// Takes the current value of the preference flow, read once at construction.
		this.enabledState = MutableValues.of(((MutableValue) prefs.getRefreshRateFlow()).getValue());

		// Log enabled state for debugging
		final Object enabledState = this.enabledState.getValue();
		GameLog.infoWithTagDirect("FloatingMenuFeature", "init: isEnabled: " + enabledState);

		CoroutineLauncher.launch((CoroutineScope) this.scope, null, new SuspendActionHandler(prefs, this, null, 10), 3);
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
		
		// Reads the preference flow, not enabledState, so focus-in applies whatever is currently
		// stored.
		final boolean preferences = (Boolean)((MutableValue) prefs.getRefreshRateFlow()).getValue();
		LogUtil.logBoolean("onGameFocusIn: preferences enabled: ", "FloatingMenuFeature", preferences);
		
		final TriggerSource context = TriggerSource.SYSTEM_EVENT;
		final boolean enable = preferences;
		onTrigger(context, enable);
		
		return true;
	}
	
	@Override
	public boolean onGameFocusOut() {
		final MutableValue enabledState = this.enabledState;
		final Object current = enabledState.getValue();
		GameLog.debugWithTag("FloatingMenuFeature", "onGameFocusOut: current enabled: " + current);
		
		final Boolean isAvailable = (Boolean)availableState.getValue();
		if (!isAvailable) return false;
		
		final Boolean isEnabled = (Boolean)enabledState.getValue();
		if (isEnabled) {
			// Focus-out turns the menu off as a system event, which leaves the stored preference
			// unchanged.
			final TriggerSource context = TriggerSource.SYSTEM_EVENT;
			final boolean enable = false;
			onTrigger(context, enable);
		}
		
		return true;
	}
	
	@Override
	public boolean onTrigger(final TriggerSource context, final boolean enable) {
		final MutableValue enabledState = this.enabledState;
		final Object current = enabledState.getValue();
		GameLog.debugWithTag("FloatingMenuFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current enabled: " + current);
		
		final CoroutineContextHolder scope = (CoroutineContextHolder)this.scope;
		if (enable) {
			// Save preference if this is user action
			if (context == TriggerSource.USER_ACTION) {
				prefs.putSharedPrefsBoolean("pref_tools_floating_menu", true);
				CoroutineLauncher.launch(prefs.scope, null, new PrefsUpdateCoroutine(prefs, true, null, 0), 3);
			}
			// ModeState kind 0 applies an enable and kind 1 a disable, both in this feature's
			// scope.
			CoroutineLauncher.launch(scope, null, new ModeState(this, null, 0), 3);
		} else {
			// Save preference if this is user action
			if (context == TriggerSource.USER_ACTION) {
				prefs.putSharedPrefsBoolean("pref_tools_floating_menu", false);
				CoroutineLauncher.launch(prefs.scope, null, new PrefsUpdateCoroutine(prefs, false, null, 0), 3);
			}
			CoroutineLauncher.launch(scope, null, new ModeState(this, null, 1), 3);
		}

		return true;
	}
}
