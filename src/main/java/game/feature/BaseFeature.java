package game.feature;

import app.device.DalroVelContext;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;


// Base class for all game features
public abstract class BaseFeature {
	
	public final DalroVelContext context;
	public final LocalRepository prefs;
	public final RemoteRepository routines;
	/**
	 * Starts false. GameModeFeature returns a different flow from getDescriptionShown, so callers
	 * should read it through that method rather than this field.
	 */
	public final MutableStateFlow descriptionShown = StateFlowKt.MutableStateFlow(false);
	
	public BaseFeature(final DalroVelContext context, final LocalRepository prefs, final RemoteRepository routines) {
		this.context = context;
		this.prefs = prefs;
		this.routines = routines;
	}
	
	// Flow that tracks whether the feature description has been shown
	public MutableStateFlow getDescriptionShown() {
		return descriptionShown;
	}
	
	// Mark feature description as shown, nothing to do by default
	public void markDescriptionShown() {
	}
	
	// Return feature identifier
	public abstract String logStatus();
	
	// State of whether the feature is available
	public abstract StateFlow getAvailableState();
	
	// State of whether the feature is currently enabled
	public abstract StateFlow getEnabledState();
	
	public abstract boolean isSupported();

	public abstract boolean isSticky();
	
	public abstract boolean onGameFocusIn();
	public abstract boolean onGameFocusOut();
	
	/**
	 * The enable flag turns the feature on or off. The context value records whether the call came
	 * from the user, a routine or a system event.
	 */
	public abstract boolean onTrigger(final TriggerSource context, final boolean enable);
}
