/*
 * Turns a selection on the FPS button bar into an OnChangedFpsValue event for the presenter's
 * model, after logging the chosen index and its label.
 */
package app.ignite.panel;

import app.floating.ButtonBarView;
import app.floating.ButtonItem;
import app.floating.OnSelectionChangedListener;
import app.log.GameLog;
import app.floatingmenu2.OnChangedFpsValue;

public final class FpsSelectedListener implements OnSelectionChangedListener {
    public final IgniteMainPanelPresenter presenter;

    public FpsSelectedListener(IgniteMainPanelPresenter igniteMainPanelPresenter) {
        this.presenter = igniteMainPanelPresenter;
    }

    @Override
    public void onSelected(ButtonBarView buttonBarView, int i) {
        ButtonItem selectedItem = buttonBarView.getSelectedItem();
        GameLog.debugWithTag("IgniteMainPanelPresenter", "fps value selected: " + i + ": " + (selectedItem != null ? selectedItem.text : null));
        // Index i maps to 20 + 10 × i frames per second, so index 0 gives 20, index 1 gives 30 and
        // index 4 gives 60.
        this.presenter.presenterModel.handleEvent(new OnChangedFpsValue((i * 10) + 20));
    }
}
