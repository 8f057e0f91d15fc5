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
import app.util.LogUtil;

import O8.q0_2;
import O8.w_2;
import O8.z_2;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * onGameFocusOut and onTrigger both pass their blocks to the scope built once in the constructor.
 */
public final class TouchProtectionPillFeature extends BaseFeature {
    public final MutableStateFlow disabledState;
    public final DeviceEnvironments environments;
    public final MutableStateFlow enabledState;
    public final String featureKey;
    public final MutableStateFlow offState;
    public final StatusBarHelper pillController;
    public final NavigationBarIconHelper pillRenderer;
    public final T8.d_2 scope;
    public final boolean supported;

    public TouchProtectionPillFeature(DalroVelContext context, LocalRepository prefs, RemoteRepository routines, DeviceEnvironments environments, StatusBarHelper pillController, NavigationBarIconHelper pillRenderer) {
        super(context, prefs, routines);
        this.environments = environments;
        this.pillController = pillController;
        this.pillRenderer = pillRenderer;
        W8.e dispatcher = O8.I_2.a;
        q0_2 job = z_2.c();
        w_2 key = new w_2("TouchProtectionPillFeature");
        this.scope = z_2.a(com.bumptech.glide.d_2.V(dispatcher, job).v(key));
        this.featureKey = "game_feature_touch_protection_switch";
        this.supported = true;
        this.enabledState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.disabledState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Same flow instance as disabledState
        this.offState = this.disabledState;
    }

    @Override
    public String logStatus() {
        return this.featureKey;
    }

    @Override
    public StateFlow getAvailableState() {
        return this.enabledState;
    }

    @Override
    public StateFlow getEnabledState() {
        return this.offState;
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
        // Cleared on focus-in so a "1" left from an earlier session does not carry over.
        this.routines.putSecureString("game_touch_protection_shown", "0");
        return true;
    }

    @Override
    public boolean onGameFocusOut() {
        GameLog.debugWithTag("TouchProtectionPillFeature", "onGameFocusOut:");
        this.routines.putSecureString("game_touch_protection_shown", "0");
        FeatureCoroutineBlock action = new FeatureCoroutineBlock(16, this, null);
        z_2.t(this.scope, null, action, 3);
        return true;
    }

    @Override
    public boolean onTrigger(TriggerSource context, boolean enable) {
        LogUtil.debugWithValue("onTrigger: ", "TouchProtectionPillFeature", enable);
        TouchProtection model = new TouchProtection(enable);
        // The renderer is updated on every trigger. The pill controller changes only when the
        // navigation bar gesture is hidden; otherwise it is left untouched.
        this.pillRenderer.update(model);
        Object hidden = this.environments.navigationBarGestureHidden.getValue();
        if (((Boolean) hidden).booleanValue()) {
            if (enable) {
                this.pillController.setLockScreenSystemUI();
            } else {
                this.pillController.enableAll();
            }
        }
        // Mirrors enable: "1" on, "0" off. Written after the UI update and before the sync block.
        String shown = enable ? "1" : "0";
        this.routines.putSecureString("game_touch_protection_shown", shown);
        RoutineModeSyncCoroutine action = new RoutineModeSyncCoroutine(this, enable, null, 1);
        // Returns true without waiting for the sync block.
        z_2.t(this.scope, null, action, 3);
        return true;
    }
}
