package app.ui;

import android.content.Context;
import android.view.SubMenu;

import app.menu.ItemMenu;
import app.menu.MenuEntry;

public final class ClassRestrictedMenu extends ItemMenu {
    public final Class menuClass;

    public ClassRestrictedMenu(Context context, Class menuClass) {
        super(context);
        this.menuClass = menuClass;
    }

    @Override
    public final MenuEntry addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // Updates are held back so the item is both added and marked exclusive before the menu
        // refreshes.
        suspendUpdates();
        MenuEntry item = super.addInternal(group, id, categoryOrder, title);
        item.setExclusiveCheckable(true);
        resumeUpdates();
        return item;
    }

    @Override
    public final SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        // Every submenu request fails; the message names the class given to the constructor.
        throw new UnsupportedOperationException(menuClass.getSimpleName().concat(" does not support submenus"));
    }
}
