/*
 * Handles the two exit buttons of the edit panel: caseId 0 is save and any other value is exit.
 * Both paths tag the binding root with a result code, 3 for save and 1 for exit. Each then
 * dispatches a resume or reload event and finally sends EDIT_PANEL_CLOSE through the store.
 */
package app.ignite.panel;

import android.view.View;

import app.floatingmenu2.ReloadEvent;
import app.floatingmenu2.ResumeEvent;
import app.bridavio.event.EventIds;
import app.log.GameLog;

public final class EditPanelClickListener implements View.OnClickListener {
    public final int caseId;
    public final EditIgniteMainPanelPresenter presenter;

    public EditPanelClickListener(EditIgniteMainPanelPresenter editIgniteMainPanelPresenter, int caseId) {
        this.caseId = caseId;
        this.presenter = editIgniteMainPanelPresenter;
    }

    @Override
    public final void onClick(android.view.View view) {
        EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = this.presenter;
        switch (this.caseId) {
            case 0:
                GameLog.debugWithTag("EditIgniteMainPanelPresenter", "handleSaveButtonClick:");
                editIgniteMainPanelPresenter.getBinding().root.setTag(Integer.valueOf(3));
                editIgniteMainPanelPresenter.dispatcher.handleEvent(ResumeEvent.INSTANCE);
                // In both branches the root tag is written before EDIT_PANEL_CLOSE is sent, so the
                // result code is already in place when the close event goes out.
                editIgniteMainPanelPresenter.store.sendEvent(EventIds.EDIT_PANEL_CLOSE);
                return;
            default:
                GameLog.debugWithTag("EditIgniteMainPanelPresenter", "handleExitButtonClick:");
                editIgniteMainPanelPresenter.dispatcher.handleEvent(ReloadEvent.INSTANCE);
                editIgniteMainPanelPresenter.getBinding().root.setTag(Integer.valueOf(1));
                editIgniteMainPanelPresenter.store.sendEvent(EventIds.EDIT_PANEL_CLOSE);
                return;
        }
    }
}
