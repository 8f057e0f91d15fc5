/*
 * One click listener type for several main-panel controls, with kind choosing the action when it
 * is built. Kinds 0 to 4 hide the sub-menu or report edit, more-settings, panel or settings clicks
 * through the presenter's event manager, and kind 4 also opens a settings activity. Any other kind
 * handles background taps.
 */
package app.ignite.panel;

import app.bridavio.event.EventIds;
import app.log.GameLog;
import app.floatingmenu2.StartupEvent;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

public final class MainPanelClickListener implements View.OnClickListener {
    public final IgniteMainPanelPresenter presenter;
    public final int kind;

    public MainPanelClickListener(IgniteMainPanelPresenter igniteMainPanelPresenter, int i) {
        this.kind = i;
        this.presenter = igniteMainPanelPresenter;
    }

    @Override
    public final void onClick(View view) {
        IgniteMainPanelPresenter igniteMainPanelPresenter = this.presenter;
        switch (this.kind) {
            case 0:
                igniteMainPanelPresenter.hideCurrentSubMenu();
                return;
            case 1:
                GameLog.debugWithTag("IgniteMainPanelPresenter", "onClick: btnEdit");
                igniteMainPanelPresenter.eventMgr.sendEvent(EventIds.EDIT_CLICKED);
                return;
            case 2:
                GameLog.debugWithTag("IgniteMainPanelPresenter", "btnGameModeSubMenuMoreSettings: onClick:");
                igniteMainPanelPresenter.eventMgr.sendEvent(EventIds.MORE_SETTINGS_CLICKED);
                return;
            case 3:
                igniteMainPanelPresenter.eventMgr.sendEvent(EventIds.PANEL_BUTTON_CLICKED);
                return;
            case 4:
                igniteMainPanelPresenter.getClass();
                GameLog.debugWithTag("IgniteMainPanelPresenter", "onClick: ivSettings:");
                igniteMainPanelPresenter.eventMgr.sendEvent(EventIds.SETTINGS_CLICKED);
                // The intent names its component explicitly, so startActivity resolves to that one
                // activity; its flags are set before it is logged and started from the presenter's
                // context.
                Intent intent = new Intent("com.samsung.android.game.dalrovel.action.TOOLSSETTING");
                intent.setFlags(268468224);
                intent.setComponent(new ComponentName("com.samsung.android.game.dalrovel", "com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoDefaultActivity"));
                GameLog.debugWithTag("IgniteMainPanelPresenter", String.valueOf(intent));
                igniteMainPanelPresenter.context.startActivity(intent);
                return;
            default:
                if (view != null) {
                    // Any Throwable from the handling is logged and swallowed, so onClick never
                    // throws.
                    try {
                        // Only a view with this exact id counts as the background; clicks from
                        // other views given this kind do nothing.
                        if (view.getId() == 2131362470) {
                            GameLog.debugWithTag("IgniteMainPanelPresenter", "onClick: back ground:");
                            // A background tap sends the same StartupEvent that the frame-booster
                            // close button sends, then reports the tap.
                            igniteMainPanelPresenter.presenterModel.handleEvent(StartupEvent.INSTANCE);
                            igniteMainPanelPresenter.eventMgr.sendEvent(EventIds.BACKGROUND_CLICKED);
                        }
                    } catch (Throwable th) {
                        GameLog.logThrowable(th);
                    }
                }
                return;
        }
    }
}
