/*
 * Exposes manually started routines as a sticky feature. availableState aliases availableSource,
 * which starts false. A SuspendActionHandler (variant 11) over routines is launched at
 * construction. enabledState starts true, and nothing in this class changes it. The focus and
 * trigger callbacks do no work: focus in and trigger return true, and focus out returns false.
 */
package game.feature;

import app.device.DalroVelContext;
import app.device.LocalRepository;
import app.device.RemoteRepository;

import app.settings.SuspendActionHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;



// Feature for manually started routines
public final class ManualRoutinesFeature extends BaseFeature {
	
	public final String featureKey;
	public final boolean supported;
	public final boolean sticky;
	public final MutableStateFlow availableSource;
	public final MutableStateFlow availableState;
	public final MutableStateFlow enabledState;
	
	public ManualRoutinesFeature(final DalroVelContext context, final LocalRepository prefs, final RemoteRepository routines) {
		super(context, prefs, routines);
		// The scope is local and not kept, so this class cannot cancel the launched handler.
		final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
			Dispatchers.getDefault().plus(new CoroutineName("ManualRoutinesFeature"))
		);
		featureKey = "game_feature_manual_routines";
		supported = true;
		sticky = true;
		// This flow is the object StateCollector-style updates would write through; availableState
		// exposes the same instance.
		availableSource = StateFlowKt.MutableStateFlow(false);
		availableState = availableSource;
		enabledState = StateFlowKt.MutableStateFlow(true);
		BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendActionHandler(routines, this, null, 11));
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
		return true;
	}
	
	@Override
	public boolean onGameFocusOut() {
		// Returns false where onGameFocusIn returns true.
		return false;
	}
	
	@Override
	public boolean onTrigger(final TriggerSource context, final boolean enable) {
		return true;
	}
}
