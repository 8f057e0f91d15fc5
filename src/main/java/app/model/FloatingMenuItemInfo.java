/*
 * Pairs an item index with an ItemBase item and gives the pair value equality and hashing.
 */
package app.model;

import app.items.ItemBase;

public final class FloatingMenuItemInfo {
    public final int itemIndex;
    public final ItemBase item;

    public FloatingMenuItemInfo(int itemIndex, ItemBase item) {
        this.itemIndex = itemIndex;
        // The item is stored without a null check; equals tolerates null, but hashCode calls
        // item.hashCode() and so needs a non-null item.
        this.item = item;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FloatingMenuItemInfo)) return false;
        FloatingMenuItemInfo gamePingItemStat = (FloatingMenuItemInfo) other;
        if (this.itemIndex != gamePingItemStat.itemIndex) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.item, gamePingItemStat.item);
    }

    @Override
    public final int hashCode() {
        // Multiplies the index by 31 and adds the item's hash, so for index 2 the result is 62
        // plus the item's hash.
        return this.item.hashCode() +
                Integer.hashCode(this.itemIndex) * 31;
    }

    @Override
    public final String toString() {
        return "FloatingMenuItemInfo(itemIndex=" + this.itemIndex + ", item=" + this.item + ")";
    }
}
