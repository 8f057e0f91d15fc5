/*
 * Reacts to a settings checkbox changing by logging the new state and enabling or disabling the
 * matching using layout through the activity's setUsingLayoutEnabled. The type picks the feature:
 * 0 frame booster, 1 performance, 2 max FPS, and any other value screen resolution. The FPS and
 * resolution branches also show or hide their options layout before updating the using layout. The
 * two constructors differ only in argument order and set the same three fields.
 */
package gamemode.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CustomizeEachGameBinding;
import app.log.GameLog;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

public final class FeatureCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final CustomizeEachGameBinding binding;
    public final CustomizeEachGameActivity activity;

    public FeatureCheckListener(CustomizeEachGameBinding binding, CustomizeEachGameActivity activity, int type) {
        this.type = type;
        this.binding = binding;
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                CustomizeEachGameBinding customizeEachGameBinding = this.binding;
                CustomizeEachGameActivity customizeEachGameActivity = this.activity;
                // Every branch logs under the same fixed tag with the feature name and new state,
                // for example "checkbox changed frameBooster: true".
                GameLog.debugWithTag("CustomizeEachGameActivity", "checkbox changed frameBooster: " + isChecked);
                ConstraintLayout constraintLayout = customizeEachGameBinding.clUsingFrameBooster;
                // Frame booster and performance have no options layout here, so only the using
                // layout's enabled state follows the box.
                customizeEachGameActivity.setUsingLayoutEnabled(constraintLayout, isChecked);
                return;
            case 1:
                CustomizeEachGameBinding customizeEachGameBinding2 = this.binding;
                CustomizeEachGameActivity customizeEachGameActivity2 = this.activity;
                GameLog.debugWithTag("CustomizeEachGameActivity", "checkbox changed performance: " + isChecked);
                ConstraintLayout constraintLayout2 = customizeEachGameBinding2.clUsingPerformance;
                customizeEachGameActivity2.setUsingLayoutEnabled(constraintLayout2, isChecked);
                return;
            case 2:
                CustomizeEachGameBinding customizeEachGameBinding3 = this.binding;
                CustomizeEachGameActivity customizeEachGameActivity3 = this.activity;
                GameLog.debugWithTag("CustomizeEachGameActivity", "checkbox changed fps: " + isChecked);
                // GONE frees the options' space, so the rows below move up when the box is cleared.
                customizeEachGameBinding3.layoutMaxFpsOptions.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ConstraintLayout constraintLayout3 = customizeEachGameBinding3.clUsingMaxFps;
                customizeEachGameActivity3.setUsingLayoutEnabled(constraintLayout3, isChecked);
                return;
            default:
                CustomizeEachGameBinding customizeEachGameBinding4 = this.binding;
                CustomizeEachGameActivity customizeEachGameActivity4 = this.activity;
                GameLog.debugWithTag("CustomizeEachGameActivity", "checkbox changed resolution: " + isChecked);
                // This follows the FPS case: a cleared box gives GONE, a checked box gives
                // VISIBLE, and then the using layout follows.
                customizeEachGameBinding4.layoutScreenResolutionOptions.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ConstraintLayout constraintLayout4 = customizeEachGameBinding4.clUsingScreenResolution;
                customizeEachGameActivity4.setUsingLayoutEnabled(constraintLayout4, isChecked);
                return;
        }
    }

    /**
     * Takes the arguments in the order activity, binding, type instead of binding, activity, type;
     * the resulting listener behaves the same.
     */
    public FeatureCheckListener(CustomizeEachGameActivity activity, CustomizeEachGameBinding binding, int type) {
        this.type = type;
        this.activity = activity;
        this.binding = binding;
    }
}
