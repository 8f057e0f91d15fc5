/*
 * Handles a click on one of three expandable headers in a screen-resolution view holder. The kind
 * fixed at construction picks the FPS, frame booster or screen resolution row. The listener passes
 * that row's checkbox and child container to the presenter's toggleCheckbox, together with a text
 * label. All three branches log under the presenter's tag before toggling.
 */
package app.ignite.panel;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ScreenResolutionViewHolder;
import app.log.GameLog;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderClickListener implements View.OnClickListener {

    /**
     * 0 selects FPS and 1 selects frame booster; any other value falls through to the screen
     * resolution branch.
     */
    public final int kind;
    public final ScreenResolutionViewHolder headerBinding;
    public final IgniteMainPanelPresenter presenter;

    public HeaderClickListener(IgniteMainPanelPresenter igniteMainPanelPresenter, ScreenResolutionViewHolder screenResolutionViewHolder, int i) {
        this.kind = i;
        this.presenter = igniteMainPanelPresenter;
        this.headerBinding = screenResolutionViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Kind never changes after construction, so each header needs its own listener instance.
        switch (this.kind) {
            case 0:
                GameLog.debugWithTag("IgniteMainPanelPresenter", "FPS header clicked");
                CheckBox checkBox = this.headerBinding.fpsCheckBox;
                // Fails fast, naming the field, if the holder's checkbox is null, so
                // toggleCheckbox never receives a null view; the same check guards each container.
                Intrinsics.checkNotNullExpressionValue(checkBox, "cbFps");
                ConstraintLayout constraintLayout = this.headerBinding.fpsChildContainer;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "clFpsChildContainer");
                this.presenter.toggleCheckbox(checkBox, constraintLayout, "FPS");
                break;
            case 1:
                GameLog.debugWithTag("IgniteMainPanelPresenter", "Frame booster header clicked");
                CheckBox checkBox2 = this.headerBinding.frameBoosterCheckBox;
                Intrinsics.checkNotNullExpressionValue(checkBox2, "cbFrameBooster");
                ConstraintLayout constraintLayout2 = this.headerBinding.frameBoosterChildContainer;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "clFrameBoosterChildContainer");
                this.presenter.toggleCheckbox(checkBox2, constraintLayout2, "Frame booster");
                break;
            default:
                GameLog.debugWithTag("IgniteMainPanelPresenter", "Screen resolution header clicked");
                CheckBox checkBox3 = this.headerBinding.screenResolutionCheckBox;
                Intrinsics.checkNotNullExpressionValue(checkBox3, "cbScreenResolution");
                ConstraintLayout constraintLayout3 = this.headerBinding.screenResolutionChildContainer;
                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "clScreenResolutionChildContainer");
                this.presenter.toggleCheckbox(checkBox3, constraintLayout3, "Screen resolution");
                break;
        }
    }
}
