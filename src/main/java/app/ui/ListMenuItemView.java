/*
 * Menu item view that reapplies the owner's single-choice setting on each bind and picks its
 * layout resource from the item's display mode and type.
 */
package app.ui;

import android.content.Context;

import app.menu.MenuEntry;

public final class ListMenuItemView extends MenuItemView {
    public final MenuEntry itemData;
    public final int itemType;
    public final MenuPresenter owner;

    public ListMenuItemView(MenuPresenter owner, Context context, int menuType, MenuEntry itemData, int itemType) {
        super(context, menuType);
        this.owner = owner;
        this.itemData = itemData;
        this.itemType = itemType;
    }

    @Override
    public final void bindItem(MenuEntry item) {
        super.bindItem(item);
        item.setExclusiveCheckable(owner.singleChoice);
    }

    @Override
    public final int getItemLayoutResId() {
        // displayMode 1 takes precedence over itemType; otherwise types 2 and 3 each get their own
        // layout, and every other type shares one.
        if (itemData.displayMode == 1) {
            return 2131558625;
        }
        int type = itemType;
        if (type != 2) {
            if (type != 3) {
                return 2131558624;
            }
            return 2131558627;
        }
        return 2131558626;
    }
}
