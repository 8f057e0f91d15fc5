/*
 * Logs each checked change of the welcome switch under the MaxPerformanceWelcomeActivity tag. It
 * keeps no state and changes nothing else.
 */
package app.dalrovel.flow;

import android.widget.CompoundButton;

import app.log.GameLog;
import com.samsung.android.game.dalrovel.setting.ui.MaxPerformanceWelcomeActivity;

public final class WelcomeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int welcomeDefault = MaxPerformanceWelcomeActivity.DEFAULT_VALUE;
        GameLog.debugWithTag("MaxPerformanceWelcomeActivity", "switch changed: " + isChecked);
    }
}
