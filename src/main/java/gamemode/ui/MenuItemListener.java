/*
 * Handles a toolbar menu click: type 0 sends the save intent to the view model, and any other
 * value runs the activity's back-press handling.
 */
package gamemode.ui;

import android.view.MenuItem;

import app.settings.SaveGameModeDataIntent;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

public final class MenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final int type;
    public final CustomizeEachGameActivity activity;

    public MenuItemListener(CustomizeEachGameActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int type = this.type;
        CustomizeEachGameActivity customizeEachGameActivity = this.activity;
        switch (type) {
            case 0:
                customizeEachGameActivity.getViewModel().handleIntent(SaveGameModeDataIntent.INSTANCE);
                break;
            default:
                customizeEachGameActivity.handleBackPress();
                break;
        }
        // Returning true in both cases marks the click as consumed, so the menu item gets no
        // further handling.
        return true;
    }
}
