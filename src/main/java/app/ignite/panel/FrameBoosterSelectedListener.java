package app.ignite.panel;

import app.floating.ButtonBarView;
import app.floating.ButtonItem;
import app.floating.CloseSaveListener;
import app.floating.OnSelectionChangedListener;
import app.log.GameLog;
import app.floatingmenu2.OnChangedFBValue;

public final class FrameBoosterSelectedListener implements CloseSaveListener, OnSelectionChangedListener {
    public final IgniteMainPanelPresenter presenter;

    public FrameBoosterSelectedListener(IgniteMainPanelPresenter igniteMainPanelPresenter) {
        this.presenter = igniteMainPanelPresenter;
    }

    @Override
    public void onSelected(ButtonBarView buttonBarView, int i) {
        // selectedItem may be null; it is used only in the log text.
        ButtonItem selectedItem = buttonBarView.getSelectedItem();
        GameLog.debugWithTag("IgniteMainPanelPresenter", "FrameBooster value selected: " + i + ": " + (selectedItem != null ? selectedItem.text : null));
        // Only index 1 switches the booster on. Index 0 and every other index dispatch false.
        this.presenter.presenterModel.handleEvent(new OnChangedFBValue(i == 1));
    }
}
