package game.feature;

import app.device.DalroVelContext;
import app.device.LocalRepository;
import app.device.RemoteRepository;

import app.log.GameLog;

import O8.z_2;

import R8.I_2;
import R8.S_2;
import R8.U_2;

import app.border.FeatureCoroutineBlock;

/**
 * Availability starts true and the enabled state starts false. Work happens only when triggered,
 * never on focus changes.
 */
public final class ScreenshotFeature extends BaseFeature {
    public final U_2 disabledState;
    public final U_2 enabledState;
    public final String featureKey;
    public final boolean supported;

    public ScreenshotFeature(DalroVelContext context, LocalRepository prefs, RemoteRepository routines) {
        super(context, prefs, routines);
        this.featureKey = "game_feature_screenshot";
        this.supported = true;
        this.enabledState = I_2.b(Boolean.TRUE);
        this.disabledState = I_2.b(Boolean.FALSE);
    }

    @Override
    public String logStatus() {
        return this.featureKey;
    }

    @Override
    public S_2 getAvailableState() {
        return this.enabledState;
    }

    @Override
    public S_2 getEnabledState() {
        return this.disabledState;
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
        // The enable flag is ignored. Only USER_ACTION does work. Every other source returns false
        // so the caller can tell the trigger was not handled.
        switch (context) {
            case USER_ACTION:
                GameLog.debugWithTag("ScreenshotFeature", "onTrigger: USER_ACTION");
                // The block is handed off and true is returned without waiting for it.
                z_2.t(z_2.a(O8.I_2.a), null, new FeatureCoroutineBlock(15, this, null), 3);
                return true;
            default:
                return false;
        }
    }
}
