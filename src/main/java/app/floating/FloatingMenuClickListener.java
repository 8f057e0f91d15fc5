/*
 * Dispatches a click to a handler fixed by kind at construction. Kinds 1 to 3 pass the clicked
 * view to static handlers for the floating menu, the popup panel and the priority-mode disclaimer.
 * Kind 4 closes the recording guide and queues an event, and kinds 5 and above only write debug
 * logs.
 */
package app.floating;

import android.view.View;

import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingMenu;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.PopupWindowPanel;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.PriorityModeDisclaimer;
import com.samsung.android.game.dalrovel.ui.views.ExpandableIgniteLayout;

import app.soltezo.feature.DreamEventHub;
import app.soltezo.feature.RecordingGuideManager;
import app.log.GameLog;

public final class FloatingMenuClickListener implements View.OnClickListener {
    public final int kind;

    public FloatingMenuClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int defaultMode = ExpandableIgniteLayout.DEFAULT_MODE;
                return;
            case 1:
                FloatingMenu.onPopupButtonClick(view);
                return;
            case 2:
                PopupWindowPanel.handleClick(view);
                return;
            case 3:
                PriorityModeDisclaimer.onDisclaimerClick(view);
                return;
            case 4: {

                // The guide is closed before the event is queued; the event manager comes from a
                // Kotlin lazy, so the first kind-4 click may create it.
                RecordingGuideManager.INSTANCE.closeRecordingGuide();

                ((DreamEventHub) RecordingGuideManager.eventManagerLazy.getValue()).addEvent(4020);
                return;
            }
            case 5:
                GameLog.debugWithTag("EditFloatingMenuPresenter", "onClick: clRoot:");
                return;
            case 6:
                GameLog.debugWithTag("IgniteMainPanelPresenter", "clGameModeSubMenu: onClick:");
                return;
            default:
                // Any kind above 6 behaves exactly like kind 6.
                GameLog.debugWithTag("IgniteMainPanelPresenter", "clGameModeSubMenu: onClick:");
                return;
        }
    }
}
