/*
 * Turns clicks on controls of the per-game customization activity into actions, with the action
 * picked by a caseIndex that is fixed at construction. Index 0 either launches the game or shows a
 * dialog, depending on the activity's hasChanges value. Indexes 1 to 5 update the activity's
 * controls and then send a settings intent to the view model. Any other index only sends a
 * performance-mode intent.
 */
package gamemode.ui;

import app.settings.SetFrameBoosterCustomizedValueIntent;
import app.settings.SetPerformanceModeCustomizedValueIntent;
import app.settings.SetTextureSamplingFilterModeIntent;

import android.view.View;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

public final class CustomizeClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final CustomizeEachGameActivity activity;

    public CustomizeClickListener(CustomizeEachGameActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                // Launch directly when nothing changed, otherwise ask first
                if (!Boolean.TRUE.equals(this.activity.getHasChanges().getValue())) {
                    CustomizeEachGameActivity customizeEachGameActivity = this.activity;
                    customizeEachGameActivity.launchGame(customizeEachGameActivity.packageNameLazy.getValue());
                    return;
                } else {
                    this.activity.showDialog(PlayOptionChanged.INSTANCE);
                    return;
                }
            }
            case 1: {
                // Each of cases 1 to 5 first updates the activity's own view state and then sends
                // the same value to the view model, so the two stay in step. For example, case 4
                // passes 1 to both calls.
                this.activity.updateToggleColors(true);
                this.activity.getViewModel().handleIntent(new SetFrameBoosterCustomizedValueIntent(true));
                return;
            }
            case 2: {
                this.activity.updateToggleColors(false);
                this.activity.getViewModel().handleIntent(new SetFrameBoosterCustomizedValueIntent(false));
                return;
            }
            case 3: {
                this.activity.updateTextureSamplingFilterMode(0);
                this.activity.getViewModel().handleIntent(new SetTextureSamplingFilterModeIntent(0));
                return;
            }
            case 4: {
                this.activity.updateTextureSamplingFilterMode(1);
                this.activity.getViewModel().handleIntent(new SetTextureSamplingFilterModeIntent(1));
                return;
            }
            case 5: {
                this.activity.updateTextureSamplingFilterMode(2);
                this.activity.getViewModel().handleIntent(new SetTextureSamplingFilterModeIntent(2));
                return;
            }
            case 6: {
                // Cases 6, 7 and the default send 2, 1 and 3, with no direct view update. Any
                // index outside 0 to 7, negatives included, falls to the default.
                this.activity.getViewModel().handleIntent(new SetPerformanceModeCustomizedValueIntent(2));
                return;
            }
            case 7: {
                this.activity.getViewModel().handleIntent(new SetPerformanceModeCustomizedValueIntent(1));
                return;
            }
            default: {
                this.activity.getViewModel().handleIntent(new SetPerformanceModeCustomizedValueIntent(3));
                return;
            }
        }
    }
}
