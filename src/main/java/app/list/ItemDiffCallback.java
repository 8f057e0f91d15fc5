package app.list;

import app.model.CustomizationGameItemInfo;

import app.settings2.SettingToolsData;

/**
 * kind 0 compares CustomizationGameItemInfo items and any other kind compares SettingToolsData
 * items. Passing the other type throws ClassCastException.
 */
public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public static final ItemDiffCallback APPS_DIFF;
    public static final ItemDiffCallback TOOLS_DIFF;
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
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        boolean a;
        switch (this.kind) {
            case 0:
                final CustomizationGameItemInfo CustomizationGameItemInfo = (CustomizationGameItemInfo) obj;
                final CustomizationGameItemInfo CustomizationGameItemInfo2 = (CustomizationGameItemInfo) obj2;
                return kotlin.jvm.internal.Intrinsics.areEqual(CustomizationGameItemInfo.packageName, CustomizationGameItemInfo2.packageName) && CustomizationGameItemInfo.isCustomized == CustomizationGameItemInfo2.isCustomized;
            default:
                final SettingToolsData obj3 = (SettingToolsData) obj;
                final SettingToolsData obj4 = (SettingToolsData) obj2;
                a = (kotlin.jvm.internal.Intrinsics.areEqual(obj3.featureKey, obj4.featureKey) && obj3.index == obj4.index);
                break;
        }
        return a;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        boolean b;
        switch (this.kind) {
            case 0:
                final CustomizationGameItemInfo CustomizationGameItemInfo = (CustomizationGameItemInfo) obj;
                final CustomizationGameItemInfo CustomizationGameItemInfo2 = (CustomizationGameItemInfo) obj2;
                b = kotlin.jvm.internal.Intrinsics.areEqual(CustomizationGameItemInfo.packageName, CustomizationGameItemInfo2.packageName);
                break;
            default:
                final SettingToolsData obj3 = (SettingToolsData) obj;
                final SettingToolsData obj4 = (SettingToolsData) obj2;
                b = kotlin.jvm.internal.Intrinsics.areEqual(obj3.featureKey, obj4.featureKey);
                break;
        }
        return b;
    }
}
