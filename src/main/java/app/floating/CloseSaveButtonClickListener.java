/*
 * Routes clicks on a close/save button to the ignite main panel presenter. Kind 0 handles the
 * cancel side: if the button has a listener, it logs, hides the current sub-menu and sends
 * StartupEvent to the presenter model. Any other kind handles save the same way but sends
 * StopEvent, and only while the button's saveEnabled flag is true.
 */
package app.floating;

import app.floatingmenu2.StartupEvent;
import app.floatingmenu2.StopEvent;
import app.ignite.panel.FrameBoosterSelectedListener;
import app.ignite.panel.IgniteMainPanelPresenter;
import app.log.GameLog;

import android.view.View;

import com.samsung.android.game.dalrovel.ui.views.CloseSaveButton;

public final class CloseSaveButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final CloseSaveButton closeSaveButton;

    public CloseSaveButtonClickListener(CloseSaveButton closeSaveButton, int kind) {
        this.kind = kind;
        this.closeSaveButton = closeSaveButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ValueProvider closeSaveListener = this.closeSaveButton.closeSaveListener;
                // A click before any listener is set does nothing.
                if (closeSaveListener != null) {
                    // The cast requires the stored listener to be a FrameBoosterSelectedListener;
                    // any other ValueProvider throws ClassCastException on click.
                    FrameBoosterSelectedListener cancelListener = (FrameBoosterSelectedListener) closeSaveListener;

                    GameLog.debugWithTag("IgniteMainPanelPresenter", "Cancel button clicked");
                    IgniteMainPanelPresenter igniteMainPanelPresenter = cancelListener.presenter;
                    igniteMainPanelPresenter.hideCurrentSubMenu();
                    igniteMainPanelPresenter.presenterModel.handleEvent(StartupEvent.INSTANCE);
                }
                return;
            }
            default: {
                CloseSaveButton closeSaveButton = this.closeSaveButton;
                // With saveEnabled false, a save click is dropped entirely, with no log, no menu
                // change and no event.
                if (closeSaveButton.saveEnabled) {
                    ValueProvider closeSaveListener2 = closeSaveButton.closeSaveListener;
                    if (closeSaveListener2 != null) {
                        FrameBoosterSelectedListener saveListener = (FrameBoosterSelectedListener) closeSaveListener2;

                        GameLog.debugWithTag("IgniteMainPanelPresenter", "Save button clicked");
                        IgniteMainPanelPresenter igniteMainPanelPresenter = saveListener.presenter;
                        igniteMainPanelPresenter.hideCurrentSubMenu();
                        igniteMainPanelPresenter.presenterModel.handleEvent(StopEvent.INSTANCE);
                    }
                }
                return;
            }
        }
    }
}
