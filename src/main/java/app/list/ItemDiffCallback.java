/*
 * Supplies DiffUtil's identity and content checks for two item types, selected by kind: APPS_DIFF
 * compares games and TOOLS_DIFF compares tool settings. Identity uses the package name or the
 * feature key; equal content also needs the same customized flag or the same index.
 */
package app.list;

import app.model.CustomizationGameItemInfo;

import app.settings2.SettingToolsData;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public static final ItemDiffCallback APPS_DIFF;
    public static final ItemDiffCallback TOOLS_DIFF;
    /**
     * 0 compares games; any other value compares tools.
     */
    public final int kind;

    static {
        final int n = 0;
        APPS_DIFF = new ItemDiffCallback(n);
        TOOLS_DIFF = new ItemDiffCallback(1);
    }

    public ItemDiffCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        boolean a;
        switch (this.kind) {
            case 0:
                final CustomizationGameItemInfo oldGame = (CustomizationGameItemInfo) oldItem;
                final CustomizationGameItemInfo newGame = (CustomizationGameItemInfo) newItem;
                return kotlin.jvm.internal.Intrinsics.areEqual(oldGame.packageName, newGame.packageName) && oldGame.isCustomized == newGame.isCustomized;
            default:
                final SettingToolsData oldTool = (SettingToolsData) oldItem;
                final SettingToolsData newTool = (SettingToolsData) newItem;
                a = (kotlin.jvm.internal.Intrinsics.areEqual(oldTool.featureKey, newTool.featureKey) && oldTool.index == newTool.index);
                break;
        }
        return a;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        boolean b;
        switch (this.kind) {
            case 0:
                final CustomizationGameItemInfo oldGame = (CustomizationGameItemInfo) oldItem;
                final CustomizationGameItemInfo newGame = (CustomizationGameItemInfo) newItem;
                // Each kind casts both items to its own type, so the instance used must match the
                // list's item type.
                b = kotlin.jvm.internal.Intrinsics.areEqual(oldGame.packageName, newGame.packageName);
                break;
            default:
                final SettingToolsData oldTool = (SettingToolsData) oldItem;
                final SettingToolsData newTool = (SettingToolsData) newItem;
                b = kotlin.jvm.internal.Intrinsics.areEqual(oldTool.featureKey, newTool.featureKey);
                break;
        }
        return b;
    }
}
