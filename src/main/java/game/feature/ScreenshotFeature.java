/*
 * Takes a screenshot in response to a user action. Availability is fixed at true and the enabled
 * state at false, focus changes do nothing, and only USER_ACTION triggers launch the capture
 * coroutine.
 */
package game.feature;

import app.device.DalroVelContext;
import app.device.LocalRepository;
import app.device.RemoteRepository;

import app.log.GameLog;


import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.border.FeatureCoroutineBlock;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ScreenshotFeature extends BaseFeature {
    public final MutableStateFlow enabledState;
    public final MutableStateFlow availableState;
    public final String featureKey;
    public final boolean supported;

    public ScreenshotFeature(DalroVelContext context, LocalRepository prefs, RemoteRepository routines) {
        super(context, prefs, routines);
        this.featureKey = "game_feature_screenshot";
        this.supported = true;
        this.availableState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        // enabledState is never set anywhere in this class, so it stays false.
        this.enabledState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    @Override
    public String logStatus() {
        return this.featureKey;
    }

    @Override
    public StateFlow getAvailableState() {
        return this.availableState;
    }

    @Override
    public StateFlow getEnabledState() {
        return this.enabledState;
    }

    @Override
    public boolean isSupported() {
        return this.supported;
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public boolean onGameFocusIn() {
        GameLog.debugWithTag("ScreenshotFeature", "onGameFocusIn: no action needed for screenshot");
        return true;
    }

    @Override
    public boolean onGameFocusOut() {
        GameLog.debugWithTag("ScreenshotFeature", "onGameFocusOut: no action needed for screenshot");
        return true;
    }

    @Override
    public boolean onTrigger(TriggerSource context, boolean enable) {
        GameLog.debugWithTag("ScreenshotFeature", "onTrigger: context=" + context + ", enable=" + enable + ", taking screenshot");
        // The enable flag is ignored. A null context would throw here, because switching on an
        // enum dereferences it.
        switch (context) {
            case USER_ACTION:
                GameLog.debugWithTag("ScreenshotFeature", "onTrigger: USER_ACTION");
                // The coroutine is launched on a fresh scope on the Default dispatcher and its Job
                // is discarded, so the call returns at once and the work cannot be cancelled
                // through this object.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeatureCoroutineBlock(15, this, null));
                // true means the capture was started, not that it has finished.
                return true;
            default:
                // Any other source, such as SYSTEM_EVENT, reports false and takes no screenshot.
                return false;
        }
    }
}
