/*
 * Observer callback for the touch-protection presenter's LiveData, with kind choosing the source:
 * kind 0 the protection state, kind 1 the description-showing flag, kind 2 the brightness level,
 * and any other kind the lock timer. Each branch logs the value and then updates analytics, the
 * controller's timer, or the locker frame and its labels, and returns Unit.
 */
package app.ignite.panel;

import android.widget.TextView;

import kotlin.Unit;
import app.bridavio.event.EventIds;
import kotlin.jvm.functions.Function1;
import app.log.GameLog;

public final class TouchProtectionObserver implements Function1 {
    public final IgniteTouchProtectionPresenter presenter;
    public final int kind;

    public TouchProtectionObserver(IgniteTouchProtectionPresenter igniteTouchProtectionPresenter, int i) {
        this.kind = i;
        this.presenter = igniteTouchProtectionPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        IgniteTouchProtectionPresenter igniteTouchProtectionPresenter = this.presenter;
        switch (i) {
            case 0: {
                Integer num = (Integer) obj;
                GameLog.debugWithTag("IgniteTouchProtectionPresenter", "TouchProtection state: " + num);
                // State 2 sends the locked event and starts the timer, and state 0 sends unlocked
                // and stops it; null or any other value is only logged.
                if (num != null && num.intValue() == 2) {
                    igniteTouchProtectionPresenter.analytics.sendEvent(EventIds.TOUCH_PROTECTION_LOCKED);
                    igniteTouchProtectionPresenter.getController().startTimer();
                    break;
                } else if (num != null && num.intValue() == 0) {
                    igniteTouchProtectionPresenter.analytics.sendEvent(EventIds.TOUCH_PROTECTION_UNLOCKED);
                    igniteTouchProtectionPresenter.getController().stopTimer();
                    break;
                }
                break;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                GameLog.debugWithTag("IgniteTouchProtectionPresenter", "descriptionShowingState: observe: " + bool);
                // A null Boolean throws NullPointerException on unboxing here.
                if (bool.booleanValue()) {
                    igniteTouchProtectionPresenter.analytics.sendEvent(EventIds.DESCRIPTION_SHOWN);
                    igniteTouchProtectionPresenter.restoreMainComponents(true);
                    // setViewsVisibility takes a View visibility code and an alpha: 0 is VISIBLE
                    // at full opacity, and the 4 below is INVISIBLE at zero.
                    igniteTouchProtectionPresenter.setViewsVisibility(0, 1.0f);
                    // While the description shows, the frame uses the gradient; when it is hidden,
                    // the frame switches to the plain backgroundColor with alpha from
                    // lockScreenAlpha, 70 giving 0.7.
                    igniteTouchProtectionPresenter.getLockerFrame().setBackground(igniteTouchProtectionPresenter.backgroundGradient);
                } else {
                    igniteTouchProtectionPresenter.analytics.sendEvent(EventIds.DESCRIPTION_HIDDEN);
                    // The hidden branch resets the sub components to 0 and restores the main
                    // components with false, the reverse of the shown branch's true.
                    igniteTouchProtectionPresenter.showSubComponents(0);
                    igniteTouchProtectionPresenter.setViewsVisibility(4, 0.0f);
                    igniteTouchProtectionPresenter.restoreMainComponents(false);
                    igniteTouchProtectionPresenter.getLockerFrame().setBackgroundColor(igniteTouchProtectionPresenter.backgroundColor);
                    igniteTouchProtectionPresenter.getLockerFrame().setAlpha(((Number) igniteTouchProtectionPresenter.state.lockScreenAlpha.getValue()).intValue() / 100.0f);
                }
                break;
            }
            case 2: {
                Integer num2 = (Integer) obj;
                GameLog.debugWithTag("IgniteTouchProtectionPresenter", "touchProtectionBrightnessLevel: observe: " + num2);
                TextView subtitleText = igniteTouchProtectionPresenter.binding.subtitleText;
                // The label uses the current state.lockScreenAlpha, while alpha uses num2. When
                // they differ, the two disagree; for example, 90 gives label index 2 and alpha
                // 0.9.
                subtitleText.setText(igniteTouchProtectionPresenter.formatBrightnessLabel(ShortcutKeyDispatcher.keyCodeToIndex(((Number) igniteTouchProtectionPresenter.state.lockScreenAlpha.getValue()).intValue())));
                igniteTouchProtectionPresenter.getLockerFrame().setAlpha(num2.intValue() / 100.0f);
                break;
            }
            default: {
                Integer num = (Integer) obj;
                GameLog.debugWithTag("IgniteTouchProtectionPresenter", "touchProtectionLockTimer: observe: " + num);
                // The observed timer value goes unchanged to formatTimeoutLabel, and the result is
                // shown in soundVolumeText.
                igniteTouchProtectionPresenter.binding.soundVolumeText.setText(igniteTouchProtectionPresenter.formatTimeoutLabel(num.intValue()));
                break;
            }
        }
        return unit;
    }
}
