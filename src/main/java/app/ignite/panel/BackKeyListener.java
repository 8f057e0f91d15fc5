/*
 * Handles key events for one of two presenters, chosen by mode. A back press closes the edit
 * floating menu directly, or asks the main panel to close by sending CLOSE_MENU through its event
 * manager. In both cases the close happens only while that presenter's state reports it open.
 */
package app.ignite.panel;

import android.view.KeyEvent;

import app.bridavio.event.EventIds;
import app.log.GameLog;
import app.presenter.BasePresenter;
import overlay2.OnDispatchKeyListener;

public final class BackKeyListener implements OnDispatchKeyListener
{
    public final int mode;
    public final BasePresenter presenter;

    public BackKeyListener(BasePresenter basePresenter, int mode)
    {
        this.mode = mode;
        this.presenter = basePresenter;
    }

    @Override
    public final boolean onDispatchKeyEvent(KeyEvent keyEvent)
    {
        // Mode 0 expects an EditFloatingMenuPresenter and every other mode an
        // IgniteMainPanelPresenter; a presenter of the wrong type fails the cast with
        // ClassCastException on the first key event.
        switch (mode) {
            case 0:
                EditFloatingMenuPresenter editFloatingMenuPresenter = (EditFloatingMenuPresenter) presenter;
                // Key code 4 is the one the log line labels KEYCODE_BACK; any other key is ignored
                // but still consumed below.
                if (keyEvent.getKeyCode() == 4) {
                    GameLog.infoWithTagDirect("EditFloatingMenuPresenter", "KEYCODE_BACK: close menu.");
                    if (((Boolean) editFloatingMenuPresenter.openState.getValue()).booleanValue()) {
                        editFloatingMenuPresenter.close();
                    }
                }
                // True is returned for every event, back key or not, so no key event passes
                // through to other handlers.
                return true;
            default:
                IgniteMainPanelPresenter igniteMainPanelPresenter = (IgniteMainPanelPresenter) presenter;
                if (keyEvent.getKeyCode() == 4) {
                    GameLog.infoWithTagDirect("IgniteMainPanelPresenter", "KEYCODE_BACK: close menu.");
                    if (igniteMainPanelPresenter.state.getValue().booleanValue()) {
                        igniteMainPanelPresenter.eventMgr.sendEvent(EventIds.CLOSE_MENU);
                    }
                }
                return true;
        }
    }
}
