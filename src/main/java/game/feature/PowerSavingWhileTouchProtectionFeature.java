/*
 * Drives a power-saving mode tied to touch protection. While the feature is enabled, a trigger may
 * cap the frame rate at 15 or restore it to 120 through requestToGos, and it writes the
 * game_touchscreen_lock secure setting. enabledState mirrors the pref_fps_control_enable2
 * preference: it is read at construction and again on every focus-in, and it gates every trigger.
 * availableState starts as the inverse of the gesture-enabled state. Leaving the game runs the
 * disabling trigger, so the rate and the lock are reset.
 */
package game.feature;

import app.device.DeviceEnvironments;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.device.RemoteRepository;


import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.border.FeatureCoroutineBlock;
import app.iterate.ResultHandler;
import app.log.GameLog;
import android.util.Log;
import packages.PackageUtil;

import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class PowerSavingWhileTouchProtectionFeature extends BaseFeature {
    public final MutableStateFlow enabledState;
    public final DeviceEnvironments environments;
    public final String featureKey;
    public final MutableStateFlow availableState;

    public PowerSavingWhileTouchProtectionFeature(DalroVelContext context, GuiFeatures settings, DeviceEnvironments environments, LocalRepository prefs, RemoteRepository routines) {
        super(context, prefs, routines);
        this.environments = environments;
        this.featureKey = "game_feature_power_saving_while_touch_protection";
        // The gesture state is read once, here, so the value is fixed at construction: a
        // gestureEnabledState of true yields false. This constructor does not subscribe to later
        // gesture changes.
        this.availableState = StateFlowKt.MutableStateFlow(Boolean.valueOf(!((Boolean) environments.gestureEnabledState.getValue()).booleanValue()));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeatureCoroutineBlock(13, this, null));
        // The default is true, so a device that has never stored the preference starts with the
        // feature enabled.
        this.enabledState = StateFlowKt.MutableStateFlow(Boolean.valueOf(prefs.getSharedPrefsBoolean("pref_fps_control_enable2", true)));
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
        // The feature reports itself unsupported regardless of the preference or the device state.
        return false;
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public boolean onGameFocusIn() {
        GameLog.debugWithTag("PowerSavingWhileTouchProtectionFeature", "onGameFocusIn: checking preferences");
        // Re-reading the preference on each focus-in picks up changes made while the game was out
        // of focus.
        boolean enabled = this.prefs.getSharedPrefsBoolean("pref_fps_control_enable2", true);
        Log.d("PowerSavingWhileTouchProtectionFeature", "onGameFocusIn: preferences enabled: " + enabled);
        this.enabledState.setValue(Boolean.valueOf(enabled));
        return true;
    }

    @Override
    public boolean onGameFocusOut() {
        GameLog.debugWithTag("PowerSavingWhileTouchProtectionFeature", "onGameFocusOut: restoring performance");
        Boolean enabled = (Boolean) this.enabledState.getValue();
        // When the feature is disabled, the short-circuit returns true without touching the
        // device. When it is enabled, this returns the result of onTrigger with enable false,
        // which sends 120 and writes lock 0.
        return !enabled.booleanValue() || onTrigger(TriggerSource.SYSTEM_EVENT, false);
    }

    @Override
    public boolean onTrigger(TriggerSource context, boolean enable) {
        try {
            Object current = this.enabledState.getValue();
            GameLog.debugWithTag("PowerSavingWhileTouchProtectionFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current enabled: " + current);
            // A disabled feature makes every trigger, whether enabling or disabling, a no-op that
            // reports false.
            if (!((Boolean) this.enabledState.getValue()).booleanValue()) {
                return false;
            }
            RemoteRepository routines = this.routines;
            if (enable) {
                PackageManager pm = this.context.getPackageManager();
                int modeIndex = PackageUtil.getGosState(pm);
                // The cap of 15 is requested only when getGosState returns 3. In any other state
                // the frame rate is left alone, but the touchscreen lock below is still written.
                if (modeIndex == 3) {
                    JSONObject payload = new JSONObject();
                    payload.put("val", 15);
                    payload.put("tag", "com.samsung.android.game.dalrovel");
                    payload.put("type", "fixed");
                    routines.requestToGos("set_fps_value", payload, new ResultHandler(26), new ResultHandler(27));
                }
            } else {
                JSONObject payload = new JSONObject();
                payload.put("val", 120);
                payload.put("tag", "com.samsung.android.game.dalrovel");
                payload.put("type", "fixed");
                // Disabling always sends the fixed value 120 with no state check, so a focus-out
                // restores the rate even if no cap was ever set.
                routines.requestToGos("set_fps_value", payload, new ResultHandler(28), new ResultHandler(29));
            }
            // The lock flag follows enable directly: true writes 1 and false writes 0, after the
            // frame-rate request has been sent.
            if (enable) {
                routines.putSecureString("game_touchscreen_lock", "1");
            } else {
                routines.putSecureString("game_touchscreen_lock", "0");
            }
            return true;
        } catch (JSONException e) {
            // JSONObject.put declares a checked exception; pass it on unchanged
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception such as JSONException leave onTrigger
        // without being declared or wrapped. This method never returns normally; its return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
