/*
 * Starts an RxJava observable: when a subscriber arrives, it registers a settings observer on the
 * owner's repository and hands it the emitter to forward changes. Kind picks the setting and the
 * forwarding callback. Kinds 0 and 1 watch two navigation bar gesture keys in GlobalSettingsTable
 * through SettingCallback. Any other kind watches the enabled accessibility services key in
 * SecureSettingsScope through CaseLambda kind 12, which also receives the owner.
 */
package app.device;

import app.border.CaseLambda;
import app.log.GameLog;

public final class ConditionObserver implements io.reactivex.rxjava3.core.ObservableOnSubscribe {
    public final int kind;
    public final DeviceConditionManager owner;
    public ConditionObserver(DeviceConditionManager conditionManager, int i) {
        this.kind = i;
        this.owner = conditionManager;
    }
    @Override
    public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter callback) {
        RemoteRepository remoteRepository;
        SettingCallback settingCallback;
        switch (this.kind) {
            case 0:
                GameLog.debugWithTag("DeviceConditionManager", "isGestureKeyEnabled2: create:");
                remoteRepository = this.owner.settings;
                // SettingCallback kind 1 goes with the gesture-while-hidden key, and kind 0 with
                // the detail type key in the next case.
                settingCallback = new SettingCallback(callback, 1);
                remoteRepository.registerObserver(GlobalSettingsTable.INSTANCE, "navigation_bar_gesture_while_hidden", settingCallback);
                return;
            case 1:
                remoteRepository = this.owner.settings;
                settingCallback = new SettingCallback(callback, 0);
                remoteRepository.registerObserver(GlobalSettingsTable.INSTANCE, "navigation_bar_gesture_detail_type", settingCallback);
                return;
            // Covers every kind other than 0 and 1.
            default:
                GameLog.debugWithTag("DeviceConditionManager", "talkBackEnableObservable: create:");
                DeviceConditionManager conditionManager = this.owner;
                remoteRepository = conditionManager.settings;
                CaseLambda lambda = new CaseLambda(conditionManager, 12, callback);
                remoteRepository.registerObserver(SecureSettingsScope.INSTANCE, "enabled_accessibility_services", lambda);
                return;
        }
    }
}
