/*
 * Handles clicks on floating menu views; the kind fixed at construction picks the action. Kinds 0
 * and 1 both pass the clicked view to the presenter's executeMenuItem. Any other kind ignores the
 * view and sends the floating menu entry event through the presenter's event manager.
 */
package app.ignite.panel;

import android.view.View;

import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.bridavio.event.BridaVioEventManager;

public final class FloatingMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final FloatingMenuPresenter presenter;

    public FloatingMenuClickListener(FloatingMenuPresenter floatingMenuPresenter, int kind) {
        this.kind = kind;
        this.presenter = floatingMenuPresenter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.presenter.executeMenuItem(view);
                return;
            case 1:
                this.presenter.executeMenuItem(view);
                return;
            default: {
                BridaVioEventManager eventManager = this.presenter.eventManager;
                AppEvent event = EventIds.FLOATING_MENU_ENTRY;
                // This overwrites any earlier entry_point_type value in the event's params map.
                event.params.put("entry_point_type", "entry_point_floating_menu");
                eventManager.sendEvent(event);
                return;
            }
        }
    }
}
