/*
 * Orders floating menu items by ascending itemIndex, the order StateConsumer uses when it rebuilds
 * the menu list.
 */
package app.ignite.panel;

import app.model.FloatingMenuItemInfo;

import java.util.Comparator;

public final class MenuItemComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((FloatingMenuItemInfo) obj).itemIndex, ((FloatingMenuItemInfo) obj2).itemIndex);
    }
}
