/*
 * Relays the frame-booster sub-menu to the presenter's model. A button bar selection becomes an
 * OnChangedFBValue event. The close and save buttons both hide the current sub-menu first and then
 * send StartupEvent or StopEvent. Selections send their events one at a time as they happen, and
 * the buttons only end the session.
 */
package app.ignite.panel;

import app.floating.ButtonBarView;
import app.floating.ButtonItem;
import app.floating.CloseSaveListener;
import app.floating.OnSelectionChangedListener;
import app.log.GameLog;
import app.floatingmenu2.OnChangedFBValue;
import app.floatingmenu2.StartupEvent;
import app.floatingmenu2.StopEvent;

public final class FrameBoosterSelectedListener implements CloseSaveListener, OnSelectionChangedListener {
    public final IgniteMainPanelPresenter presenter;

    public FrameBoosterSelectedListener(IgniteMainPanelPresenter igniteMainPanelPresenter) {
        this.presenter = igniteMainPanelPresenter;
    }

    @Override
    public void onSelected(ButtonBarView buttonBarView, int i) {
        ButtonItem selectedItem = buttonBarView.getSelectedItem();
        GameLog.debugWithTag("IgniteMainPanelPresenter", "FrameBooster value selected: " + i + ": " + (selectedItem != null ? selectedItem.text : null));
        // Only index 1 turns the booster on; index 0 and any other index send false, so a third
        // button would also read as off.
        this.presenter.presenterModel.handleEvent(new OnChangedFBValue(i == 1));
    }

    /** Close discards the edits: the sub-menu closes and the model reverts to the applied values. */
    @Override
    public void onCloseClicked() {
        GameLog.debugWithTag("IgniteMainPanelPresenter", "Cancel button clicked");
        this.presenter.hideCurrentSubMenu();
        this.presenter.presenterModel.handleEvent(StartupEvent.INSTANCE);
    }

    /** Save submits the edits: the sub-menu closes and the model applies the changed values. */
    @Override
    public void onSaveClicked() {
        GameLog.debugWithTag("IgniteMainPanelPresenter", "Save button clicked");
        this.presenter.hideCurrentSubMenu();
        this.presenter.presenterModel.handleEvent(StopEvent.INSTANCE);
    }
}
