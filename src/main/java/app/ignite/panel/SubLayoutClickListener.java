/*
 * Opens one of two sub layouts of the touch-protection panel when its row is clicked: kind 0 opens
 * the brightness controls and any other kind opens the lock-timer controls. Both branches act only
 * while rotationState is 2, the value the touch listener's log calls STATE_LOCKED, and
 * visibilityState is true; otherwise the click is only logged.
 */
package app.ignite.panel;

import android.view.View;

import app.binding.DragPanelBinding;
import app.log.GameLog;

public final class SubLayoutClickListener implements View.OnClickListener {
    public final IgniteTouchProtectionPresenter presenter;
    public final int kind;

    public SubLayoutClickListener(IgniteTouchProtectionPresenter igniteTouchProtectionPresenter, int i) {
        this.kind = i;
        this.presenter = igniteTouchProtectionPresenter;
    }

    @Override
    public final void onClick(View view) {
        IgniteTouchProtectionPresenter igniteTouchProtectionPresenter = this.presenter;
        switch (this.kind) {
            case 0:
                GameLog.debugWithTag("IgniteTouchProtectionPresenter", "onClick: clBrightnessLevel:");
                // Both LiveData values must be set, since a null value fails the cast and unboxing
                // with a NullPointerException.
                if (((Number) igniteTouchProtectionPresenter.rotationState.getValue()).intValue() == 2 && ((Boolean) igniteTouchProtectionPresenter.visibilityState.getValue()).booleanValue()) {
                    GameLog.debugWithTag("IgniteTouchProtectionPresenter", "onClick: brightness level:");
                    GameLog.debugWithTag("IgniteTouchProtectionPresenter", "showBrightnessSubLayout:");
                    // restoreMainComponents runs with false before the shared label, value view
                    // and seek bar are filled in, and showSubComponents comes only after the
                    // listener is attached.
                    igniteTouchProtectionPresenter.restoreMainComponents(false);
                    DragPanelBinding binding = igniteTouchProtectionPresenter.binding;
                    binding.soundLabelText.setText(igniteTouchProtectionPresenter.context.getString(2132017257));
                    binding.soundValueText.setVisibility(View.VISIBLE);
                    // Each click attaches a new seek bar listener that replaces the previous one,
                    // kind 0 here for brightness and kind 1 in the timer branch.
                    binding.brightnessSeekBar.setOnSeekBarChangeListener(new TouchProtectionSeekBarListener(igniteTouchProtectionPresenter, 0, binding));
                    int i = 1;
                    igniteTouchProtectionPresenter.showSubComponents(i);
                    // The controller's timer is started last, once the sub layout is showing.
                    igniteTouchProtectionPresenter.getController().startTimer();
                }
                return;
            default:
                GameLog.debugWithTag("IgniteTouchProtectionPresenter", "onClick: clLockTimer:");
                if (((Number) igniteTouchProtectionPresenter.rotationState.getValue()).intValue() == 2 && ((Boolean) igniteTouchProtectionPresenter.visibilityState.getValue()).booleanValue()) {
                    GameLog.debugWithTag("IgniteTouchProtectionPresenter", "onClick: locker timer:");
                    GameLog.debugWithTag("IgniteTouchProtectionPresenter", "showTimerSubLayout:");
                    igniteTouchProtectionPresenter.restoreMainComponents(false);
                    DragPanelBinding binding = igniteTouchProtectionPresenter.binding;
                    binding.soundLabelText.setText(igniteTouchProtectionPresenter.context.getString(2132017268));
                    binding.countText.setVisibility(View.VISIBLE);
                    binding.soundSeekBar.setOnSeekBarChangeListener(new TouchProtectionSeekBarListener(igniteTouchProtectionPresenter, 1, binding));
                    igniteTouchProtectionPresenter.showSubComponents(2);
                    igniteTouchProtectionPresenter.getController().startTimer();
                }
                return;
        }
    }
}
