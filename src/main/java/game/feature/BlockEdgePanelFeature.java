/*
 * Blocks touches on the edge panel while a game has focus. The constructor computes availability
 * once from the sticky flag and the secure setting edge_enable, and registers an observer on that
 * setting. Enabled state starts from the preference pref_setting_edge_touch_lock_on. On focus in,
 * a cached routine action takes precedence over that preference. On focus out, an enabled block is
 * switched off. Every state change in this class goes through onTrigger. It writes
 * game_edgescreen_touch_lock, updates enabledState and launches an EdgePanelCoroutine, and it
 * saves the preference only for user actions.
 */
package game.feature;

import app.device.DeviceEnvironments;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import app.device.SecureSettingsScope;
import app.device.SettingsReader;

import app.bridavio.event.CallbackDispatcher;
import app.bridavio.event.BridaVioEventManager;

import app.log.GameLog;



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

// Feature for blocking edge panels (side handles) during gameplay
public final class BlockEdgePanelFeature extends BaseFeature {
	
	public final GuiFeatures settings;
	/**
	 * Identifier returned by logStatus.
	 */
	public final String featureKey = "game_feature_block_edge_panel";
	public final boolean supported = true;
	public final boolean sticky;
	public final MutableStateFlow availableState;
	public final MutableStateFlow enabledState;
	
	public BlockEdgePanelFeature(final DalroVelContext context, final GuiFeatures settings, final BridaVioEventManager eventBus, final DeviceEnvironments featureInfo, final LocalRepository prefs, final RemoteRepository routines) {
		super(context, prefs, routines);
		this.settings = settings;
		this.sticky = featureInfo.appSettings.showSettingsEntry; // the EDGE device feature (edge config set, not "hidesettings")
		
		// available = sticky edge panel && (edge_enable setting == "1")
		final SettingsReader settingsReader = routines.getSettingsDb();
		final SecureSettingsScope secure = SecureSettingsScope.INSTANCE;
		String settingValue = settingsReader.getSetting(secure, "edge_enable");
		// An unset setting (null) counts as off, and only the exact string "1" counts as on; for
		// example "true" or "0" gives false.
		boolean edgeEnableSetting = settingValue != null ? settingValue.equals("1") : false;
		final boolean isAvailable = sticky && edgeEnableSetting;
		
		// Computed once here; no other code in this class writes availableState.
		availableState = StateFlowKt.MutableStateFlow(isAvailable);
		// Seeded from the saved preference, which defaults to false when it has never been
		// written.
		enabledState = StateFlowKt.MutableStateFlow(prefs.getSharedPrefsBoolean("pref_setting_edge_touch_lock_on", false));
		
		// Registered after both state flows are assigned, so a callback dispatched to this feature
		// finds them initialized.
		routines.registerObserver(secure, "edge_enable", new CallbackDispatcher(2, this));
	
		final Object isAvailableValue = availableState.getValue();
		final Object isEnableValue = enabledState.getValue();
		GameLog.infoWithTagDirect("BlockEdgePanelFeature", "init: isAvailable: " + isAvailableValue + " isEnable: " + isEnableValue);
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
		return sticky;
	}
	
	@Override
	public boolean isSupported() {
		return supported;
	}
	
	@Override
	public boolean onGameFocusIn() {
		GameLog.debugWithTag("BlockEdgePanelFeature", "onGameFocusIn: checking preferences and routines");
		
		// Unboxing is safe here because availableState was created with a primitive boolean.
		final Boolean isAvailable = (Boolean)availableState.getValue();
		if (!isAvailable) return false;

		// Check routine caching first: 1 turns the block on, 2 turns it off
		final int routineAction = prefs.getSharedPrefsInt("pref_caching_routine_action_block_edge_panel", 0);
		final String routineOverride;
		if (routineAction == 1) {
			onTrigger(TriggerSource.ROUTINE_ACTION, true);
			routineOverride = "On";
		} else if (routineAction == 2) {
			onTrigger(TriggerSource.ROUTINE_ACTION, false);
			routineOverride = "Off";
		} else {
			routineOverride = null;
		}
		// A routine action returns early without reading the user preference, so the routine wins.
		// For example, routineAction 2 with the preference true turns the block off.
		if (routineOverride != null) {
			GameLog.infoWithTagDirect("BlockEdgePanelFeature", "onGameFocusIn: enabled by routines: " + routineOverride);
			return true;
		}

		final boolean preferences = prefs.getSharedPrefsBoolean("pref_setting_edge_touch_lock_on", false);
		Log.d("BlockEdgePanelFeature", "onGameFocusIn: preferences value: " + preferences);
		
		// Passed as SYSTEM_EVENT so onTrigger does not write the preference back with its own
		// value.
		onTrigger(TriggerSource.SYSTEM_EVENT, preferences);
		
		return true;
	}
	
	@Override
	public boolean onGameFocusOut() {
		final MutableStateFlow enabledState = this.enabledState;
		final Object current = enabledState.getValue();
		GameLog.debugWithTag("BlockEdgePanelFeature", "onGameFocusOut: current enabled: " + current);
		
		final Boolean isAvailable = (Boolean)availableState.getValue();
		// When unavailable, nothing is switched off and false is returned.
		if (!isAvailable) return false;
		
		final Boolean isEnable = (Boolean)enabledState.getValue();
		// Only an enabled block is turned off, so a disabled one causes no secure-setting write.
		if (isEnable) {
			onTrigger(TriggerSource.SYSTEM_EVENT, false);
		}
		
		return true;
	}
	
	@Override
	public boolean onTrigger(final TriggerSource context, final boolean enable) {
		final MutableStateFlow enabledState = this.enabledState;
		final Object current = enabledState.getValue();
		GameLog.debugWithTag("BlockEdgePanelFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current enabled: " + current);

		if (enable) {
			// Enable edge panel block
			GameLog.debugWithTag("BlockEdgePanelFeature", "onTrigger: enabling edge panel block, isAvailable: " + availableState.getValue());

			// Save preference if this is user action
			if (context == TriggerSource.USER_ACTION) {
				// Only user actions persist the choice. Routine and system triggers change the
				// live lock but keep the saved value, which the next focus in reads again.
				prefs.putSharedPrefsBoolean("pref_setting_edge_touch_lock_on", true);
			}

			// Enable the edge touch lock
			routines.putSecureString("game_edgescreen_touch_lock", "1");

			// Update internal state
			final Boolean state = true;
			// Set after the secure write, so observers of enabledState see true only once the lock
			// string is "1".
			enabledState.setValue(state);
			
			// A fresh scope is built on each call and no reference is kept, so this class cannot
			// cancel the launched work. Variant 0 is used for enabling and variant 1 for
			// disabling.
			final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
			BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EdgePanelCoroutine(this, null, 0));

		} else {
			// Disable edge panel block
			GameLog.debugWithTag("BlockEdgePanelFeature", "onTrigger: disabling edge panel block");

			// Save preference if this is user action
			if (context == TriggerSource.USER_ACTION) {
				prefs.putSharedPrefsBoolean("pref_setting_edge_touch_lock_on", false);
			}

			// Disable the edge touch lock
			routines.putSecureString("game_edgescreen_touch_lock", "0");

			// Update internal state
			enabledState.setValue(false);

			final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
			BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EdgePanelCoroutine(this, null, 1));
		}

		// Returns true on both branches, whatever the availability.
		return true;
	}
}
