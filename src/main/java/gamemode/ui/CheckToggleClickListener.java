/*
 * Turns a click on a settings row into a flipped checkbox and a matching view-model intent. The
 * type fixed at construction picks the row: 0 frame booster, 1 performance, 2 max FPS, and any
 * other value screen resolution. Each branch reads its checkbox from the binding and inverts it.
 * It then wraps the new checked state in that row's own intent and passes it to the activity's
 * view model through handleIntent.
 */
package gamemode.ui;

import android.view.View;
import android.widget.CompoundButton;

import app.binding.CustomizeEachGameBinding;
import app.settings.SetCustomizeFPSIntent;
import app.settings.SetCustomizeFrameBoosterIntent;
import app.settings.SetCustomizePerformanceModeIntent;
import app.settings.SetCustomizeResolutionIntent;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

public final class CheckToggleClickListener implements View.OnClickListener {
    /**
     * Fixed per listener, so each instance always drives the same checkbox.
     */
    public final int type;
    public final CustomizeEachGameBinding binding;
    public final CustomizeEachGameActivity activity;

    public CheckToggleClickListener(CustomizeEachGameBinding binding, CustomizeEachGameActivity activity, int type) {
        this.type = type;
        this.binding = binding;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SetCustomizeFrameBoosterIntent setCustomizeFrameBoosterIntent;
        SetCustomizePerformanceModeIntent setCustomizePerformanceModeIntent;
        SetCustomizeFPSIntent setCustomizeFPSIntent;
        SetCustomizeResolutionIntent setCustomizeResolutionIntent;
        switch (this.type) {
            case 0:
                CustomizeEachGameBinding customizeEachGameBinding = this.binding;
                CustomizeEachGameActivity customizeEachGameActivity = this.activity;
                CompoundButton compoundButton = customizeEachGameBinding.cbFrameBooster;
                // The toggle must come before the intent is built, because the intent reads
                // isChecked again. For example, an unchecked box becomes checked and the intent
                // receives true. CompoundButton.setChecked also notifies any
                // OnCheckedChangeListener set on the box when its state changes.
                compoundButton.setChecked(!compoundButton.isChecked());
                setCustomizeFrameBoosterIntent = new SetCustomizeFrameBoosterIntent(compoundButton.isChecked());
                // The intent goes to whatever view model getViewModel returns at click time, not
                // one captured at construction.
                customizeEachGameActivity.getViewModel().handleIntent(setCustomizeFrameBoosterIntent);
                return;
            case 1:
                CustomizeEachGameBinding customizeEachGameBinding2 = this.binding;
                CustomizeEachGameActivity customizeEachGameActivity2 = this.activity;
                CompoundButton compoundButton2 = customizeEachGameBinding2.cbPerformance;
                compoundButton2.setChecked(!compoundButton2.isChecked());
                setCustomizePerformanceModeIntent = new SetCustomizePerformanceModeIntent(compoundButton2.isChecked());
                customizeEachGameActivity2.getViewModel().handleIntent(setCustomizePerformanceModeIntent);
                return;
            case 2:
                CustomizeEachGameBinding customizeEachGameBinding3 = this.binding;
                CustomizeEachGameActivity customizeEachGameActivity3 = this.activity;
                CompoundButton compoundButton3 = customizeEachGameBinding3.cbMaxFps;
                compoundButton3.setChecked(!compoundButton3.isChecked());
                setCustomizeFPSIntent = new SetCustomizeFPSIntent(compoundButton3.isChecked());
                customizeEachGameActivity3.getViewModel().handleIntent(setCustomizeFPSIntent);
                return;
            // The default branch covers every type other than 0, 1 and 2, negatives included, and
            // drives the screen-resolution checkbox.
            default:
                CustomizeEachGameBinding customizeEachGameBinding4 = this.binding;
                CustomizeEachGameActivity customizeEachGameActivity4 = this.activity;
                CompoundButton compoundButton4 = customizeEachGameBinding4.cbScreenResolution;
                compoundButton4.setChecked(!compoundButton4.isChecked());
                setCustomizeResolutionIntent = new SetCustomizeResolutionIntent(compoundButton4.isChecked());
                customizeEachGameActivity4.getViewModel().handleIntent(setCustomizeResolutionIntent);
                return;
        }
    }
}
