/*
 * Shows and hides the touch protection pill, and keeps system UI and a secure setting in step with
 * it. Each trigger redraws the pill, locks or re-enables system UI when navigationBarGestureHidden
 * is true, records the game_touch_protection_shown flag and launches a RoutineModeSyncCoroutine.
 * Focus-in and focus-out both clear the shown flag, and focus-out also launches a
 * FeatureCoroutineBlock. All of these coroutines run in one private scope.
 */
package game.feature;

import app.device.DalroVelContext;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import app.device.DeviceEnvironments;
import app.device.RoutineModeSyncCoroutine;

import app.navigationbar.NavigationBarIconHelper;
import app.navigationbar.StatusBarHelper;
import app.navigationbar.TouchProtection;
import app.log.GameLog;
import app.border.FeatureCoroutineBlock;
import android.util.Log;


import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CompletableJob;

public final class TouchProtectionPillFeature extends BaseFeature {
    public final MutableStateFlow enabledSource;
    public final DeviceEnvironments environments;
    public final MutableStateFlow availableState;
    public final String featureKey;
    public final MutableStateFlow enabledState;
    public final StatusBarHelper pillController;
    public final NavigationBarIconHelper pillRenderer;
    public final CoroutineScope scope;
    public final boolean supported;

    public TouchProtectionPillFeature(DalroVelContext context, LocalRepository prefs, RemoteRepository routines, DeviceEnvironments environments, StatusBarHelper pillController, NavigationBarIconHelper pillRenderer) {
        super(context, prefs, routines);
        this.environments = environments;
        this.pillController = pillController;
        this.pillRenderer = pillRenderer;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CompletableJob job = JobKt.Job(null);
        CoroutineName name = new CoroutineName("TouchProtectionPillFeature");
        // A single Job and a name tie every coroutine launched by this feature to this scope, so
        // cancelling that job would stop them together. The work runs on the Default pool.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job).plus(name));
        this.featureKey = "game_feature_touch_protection_switch";
        this.supported = true;
        // Availability is fixed at true, and no method here changes it.
        this.availableState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.enabledSource = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Same flow instance as enabledSource
        this.enabledState = this.enabledSource;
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
        // Entering a game resets the shown flag to 0, so a value of 1 left from an earlier session
        // is cleared.
        this.routines.putSecureString("game_touch_protection_shown", "0");
        return true;
    }

    @Override
    public boolean onGameFocusOut() {
        GameLog.debugWithTag("TouchProtectionPillFeature", "onGameFocusOut:");
        this.routines.putSecureString("game_touch_protection_shown", "0");
        FeatureCoroutineBlock action = new FeatureCoroutineBlock(16, this, null);
        // The block runs asynchronously in the feature scope, and the shown flag has already been
        // written as 0 before it is launched.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
        return true;
    }

    @Override
    public boolean onTrigger(TriggerSource context, boolean enable) {
        Log.d("TouchProtectionPillFeature", "onTrigger: " + enable);
        TouchProtection model = new TouchProtection(enable);
        // The pill is redrawn on every trigger, whatever the navigation bar state.
        this.pillRenderer.launchUpdate(model);
        Object hidden = this.environments.navigationBarGestureHidden.getValue();
        // System UI is touched only when navigationBarGestureHidden is true. enable true locks it,
        // and false re-enables everything.
        if (((Boolean) hidden).booleanValue()) {
            if (enable) {
                this.pillController.setLockScreenSystemUI();
            } else {
                this.pillController.enableAll();
            }
        }
        // The shown flag mirrors enable as 1 or 0, and it is written before the sync coroutine is
        // launched.
        String shown = enable ? "1" : "0";
        this.routines.putSecureString("game_touch_protection_shown", shown);
        RoutineModeSyncCoroutine action = new RoutineModeSyncCoroutine(this, enable, null, 1);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
        // This always returns true, and enabledState is not updated in this method.
        return true;
    }
}
