/*
 * Menu builder in which every added item is made exclusively checkable, and any submenu request
 * fails with UnsupportedOperationException naming menuClass.
 */
package app.ui;

import android.content.Context;
import android.view.SubMenu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class ClassRestrictedMenu extends MenuBuilder {
    public final Class menuClass;

    public ClassRestrictedMenu(Context context, Class menuClass) {
        super(context);
        this.menuClass = menuClass;
    }

    @Override
    public final MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // Item-change dispatch is held off during the add, so the change is reported only after
        // the item is already exclusive-checkable.
        stopDispatchingItemsChanged();
        MenuItem item = super.addInternal(group, id, categoryOrder, title);
        ((MenuItemImpl) item).setExclusiveCheckable(true);
        startDispatchingItemsChanged();
        return item;
    }

    @Override
    public final SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException(menuClass.getSimpleName().concat(" does not support submenus"));
    }
}
