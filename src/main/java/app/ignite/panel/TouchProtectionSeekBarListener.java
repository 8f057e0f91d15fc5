/*
 * onStartTrackingTouch stops the touch protection controller's timer, onProgressChanged refreshes
 * the label and its accessibility description on every step, and onStopTrackingTouch restarts the
 * timer and saves the final value to preferences and the model. Brightness progress maps to an
 * alpha percent, and timeout progress is an index into LockTimerOptions.timeValues. The resolution
 * case reacts only in onProgressChanged, and only to user changes, and saves nothing when tracking
 * stops.
 */
package app.ignite.panel;

import app.binding.DragPanelBinding;
import app.binding.ScreenResolutionViewHolder;
import app.log.LogUtil;
import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.OnChangedResolutionValue;
import app.device.LocalRepository;
import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.bridavio.event.BridaVioEventManager;
import app.log.GameLog;
import app.lock.LockTimerOptions;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

/**
 * Shared listener for three seek bars, picked by caseId: 0 is touch-protection brightness, 1 is
 * the lock timeout, any other value is screen resolution. The field roles swap with the case: for
 * 0 and 1, presenter is an IgniteTouchProtectionPresenter and target a DragPanelBinding;
 * otherwise presenter is a ScreenResolutionViewHolder and target an
 * IgniteMainPanelPresenter.
 */
public final class TouchProtectionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Picks both the branch and how the two Object fields are cast.
     */
    public final int caseId;
    public final Object presenter;
    public final Object target;

    /**
     * The objects passed must match the roles for caseId; a mismatch fails with ClassCastException
     * at the first callback.
     */
    public TouchProtectionSeekBarListener(Object presenter, int caseId, Object target) {
        this.caseId = caseId;
        this.presenter = presenter;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int alpha;
        switch (this.caseId) {
            case 0:
                LogUtil.logValue("onProgressChanged: ", progress, "IgniteTouchProtectionPresenter");
                IgniteTouchProtectionPresenter igniteTouchProtectionPresenter = (IgniteTouchProtectionPresenter) this.presenter;
                // Vibrates on every progress change, whether or not it came from the user.
                igniteTouchProtectionPresenter.vibrate2(IgniteTouchProtectionPresenter.unlockVibrationIndex);
                DragPanelBinding brightnessBinding = (DragPanelBinding) this.target;
                brightnessBinding.soundValueText.setText(igniteTouchProtectionPresenter.formatBrightnessLabel(progress));
                // The state description copies the label so accessibility services announce the
                // same text that is on screen.
                brightnessBinding.brightnessSeekBar.setStateDescription(brightnessBinding.soundValueText.getText());
                View lockerFrame = igniteTouchProtectionPresenter.getLockerFrame();
                // Each brightness step lowers the locker frame's opacity by five percent
                if (progress == 0) {
                    alpha = 100;
                } else if (progress != 1) {
                    if (progress != 2) {
                        alpha = progress != 3 ? 80 : 85;
                    } else {
                        alpha = 90;
                    }
                } else {
                    alpha = 95;
                }
                // View.setAlpha takes 0 to 1, hence the division. Progress 3 gives 85 and an alpha
                // of 0.85; progress 4 and above all give 80, or 0.8.
                lockerFrame.setAlpha(((float) alpha) / 100.0f);
                return;
            case 1:
                LogUtil.logValue("onProgressChanged: ", progress, "IgniteTouchProtectionPresenter");
                IgniteTouchProtectionPresenter igniteTouchProtectionPresenter2 = (IgniteTouchProtectionPresenter) this.presenter;
                igniteTouchProtectionPresenter2.vibrate2(IgniteTouchProtectionPresenter.unlockVibrationIndex);
                DragPanelBinding timerBinding = (DragPanelBinding) this.target;
                TextView textView = timerBinding.countText;
                List<Integer> list = LockTimerOptions.options;
                // Progress is used directly as an array index, so the seek bar's maximum must not
                // exceed timeValues.length - 1, or this throws ArrayIndexOutOfBoundsException.
                textView.setText(igniteTouchProtectionPresenter2.formatTimeoutLabel(LockTimerOptions.timeValues[progress]));
                timerBinding.soundSeekBar.setStateDescription(timerBinding.countText.getText());
                return;
            default:
                // Programmatic setProgress calls are ignored, so setting the bar from the model
                // does not send the value back as a new resolution event.
                if (fromUser) {
                    GameLog.debugWithTag("IgniteMainPanelPresenter", "Screen Resolution SeekBar progress changed: " + progress + "%");
                    ((ScreenResolutionViewHolder) this.presenter).resolutionText.setText(String.valueOf(progress));
                    ((IgniteMainPanelPresenter) this.target).presenterModel.handleEvent(new OnChangedResolutionValue(progress));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // For cases 0 and 1 the controller's timer is stopped for the whole drag and restarted by
        // resetTimer in onStopTrackingTouch.
        switch (this.caseId) {
            case 0:
                ((IgniteTouchProtectionPresenter) this.presenter).getController().stopTimer();
                return;
            case 1:
                ((IgniteTouchProtectionPresenter) this.presenter).getController().stopTimer();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int alpha;
        switch (this.caseId) {
            case 0:
                IgniteTouchProtectionPresenter igniteTouchProtectionPresenter = (IgniteTouchProtectionPresenter) this.presenter;
                igniteTouchProtectionPresenter.getController().resetTimer();
                // resetTimer runs even when seekBar is null; only saving the value is skipped.
                if (seekBar != null) {
                    FloatingPresenterModel floatingPresenterModel = igniteTouchProtectionPresenter.state;
                    // Same ladder as in onProgressChanged, worked from the final progress. For
                    // example, progress 1 stores 95 under the preference key and pushes 95 into
                    // lockScreenAlpha.
                    if (seekBar.getProgress() == 0) {
                        alpha = 100;
                    } else if (seekBar.getProgress() != 1) {
                        if (seekBar.getProgress() != 2) {
                            alpha = seekBar.getProgress() != 3 ? 80 : 85;
                        } else {
                            alpha = 90;
                        }
                    } else {
                        alpha = 95;
                    }
                    GameLog.debugWithTag("FloatingPresenterModel", "setTouchProtectionBrightnessLevel: " + alpha);
                    floatingPresenterModel.preferences.putSharedPrefsInt("pref_lock_screen_alpha_int", alpha);
                    floatingPresenterModel.lockScreenAlpha.setValue(alpha);
                    return;
                }
                return;
            case 1:
                IgniteTouchProtectionPresenter igniteTouchProtectionPresenter2 = (IgniteTouchProtectionPresenter) this.presenter;
                igniteTouchProtectionPresenter2.getController().resetTimer();
                if (seekBar != null) {
                    FloatingPresenterModel floatingPresenterModel2 = igniteTouchProtectionPresenter2.state;
                    List<Integer> list = LockTimerOptions.options;
                    // The same index rule as in onProgressChanged applies; the value stored is the
                    // option value, not the progress.
                    int lockTime = LockTimerOptions.timeValues[seekBar.getProgress()];
                    GameLog.debugWithTag("FloatingPresenterModel", "setTouchProtectionLockTimer: " + lockTime);
                    LocalRepository localRepository = floatingPresenterModel2.preferences;
                    localRepository.putSharedPrefsInt("pref_setting_auto_screen_touch_lock_time", lockTime);
                    // -100 means the auto lock is switched off
                    localRepository.putSharedPrefsBoolean("pref_setting_auto_screen_touch_lock_on", lockTime != -100);
                    // put on the shared ACTION_ON params replaces any value left by an earlier
                    // release, so each event sent carries the time for this release.
                    BridaVioEventManager bridaVioEventManager = igniteTouchProtectionPresenter2.analytics;
                    AppEvent baseEvent = EventIds.ACTION_ON;
                    AppEvent touchProtectionEvent = EventIds.ACTION_ON;
                    // reservedTimes is indexed by the same progress as timeValues, so entries at
                    // the same index must describe the same option.
                    // EventHandler reads this parameter as a String.
                    touchProtectionEvent.params.put("touch_protection_reserved_time", String.valueOf(LockTimerOptions.reservedTimes[seekBar.getProgress()]));
                    bridaVioEventManager.sendEvent(touchProtectionEvent);
                    return;
                }
                return;
            default:
                // The resolution seek bar saves nothing when tracking stops; its value was already
                // sent during the drag.
                return;
        }
    }
}
