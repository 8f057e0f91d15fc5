/*
 * Supplies DiffUtil's two item checks for ten list item types from one class, choosing the type by
 * the int given to the constructor. areItemsTheSame decides whether two entries are the same item,
 * and DiffUtil calls areContentsTheSame only for such pairs, to decide whether that row must be
 * rebound. Each case casts both arguments to its own item type, so a callback handed items of
 * another type fails with ClassCastException.
 */
package app.list2;

import app.items.ComponentInfo;
import app.items.FeatureInfo;
import app.items.IconItem;
import app.items.PopupAppsItem;
import app.items.PopupPill;
import app.items.RoutineItem;
import app.items.SelectedPopupPill;
import app.items.SelectedToolPill;
import app.items.ToolPill;
import app.items.ToolsItem;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    /**
     * Named constants cover types 0 to 5. Adapters create types 6, 7 and 8 themselves, and any
     * other value falls to the default branch for SelectedToolPill.
     */
    public static final ItemDiffCallback PILL_CALLBACK = new ItemDiffCallback(0);

    public static final ItemDiffCallback ICON_CALLBACK = new ItemDiffCallback(1);

    public static final ItemDiffCallback IMAGE_TEXT_CALLBACK = new ItemDiffCallback(2);

    public static final ItemDiffCallback TEXT_CALLBACK = new ItemDiffCallback(3);

    public static final ItemDiffCallback ROUTINE_CALLBACK = new ItemDiffCallback(4);

    public static final ItemDiffCallback TAB_CALLBACK = new ItemDiffCallback(5);

    public final int callbackType;

    public ItemDiffCallback(int callbackType) {
        this.callbackType = callbackType;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object itemA, Object itemB) {
        switch (this.callbackType) {
            case 0:
                PopupAppsItem popupAppsItem = (PopupAppsItem) itemA;
                PopupAppsItem popupAppsItem2 = (PopupAppsItem) itemB;
                // Example: two PopupAppsItem values with the same package name, where selected
                // goes from false to true, are the same item with changed contents, so that row is
                // rebound.
                return kotlin.jvm.internal.Intrinsics.areEqual(popupAppsItem.packageName, popupAppsItem2.packageName) && popupAppsItem.selected == popupAppsItem2.selected;
            case 1:
                IconItem iconItem = (IconItem) itemA;
                IconItem iconItem2 = (IconItem) itemB;
                // Besides the key, contents require an equal index and an icon equal to the
                // other's. icon.equals throws if the first item's icon is null.
                return kotlin.jvm.internal.Intrinsics.areEqual(iconItem.key, iconItem2.key) && iconItem.index == iconItem2.index && iconItem.icon.equals(iconItem2.icon);
            case 2:
                ToolsItem toolsItem = (ToolsItem) itemA;
                ToolsItem toolsItem2 = (ToolsItem) itemB;
                return kotlin.jvm.internal.Intrinsics.areEqual(toolsItem.key, toolsItem2.key) && toolsItem.selected == toolsItem2.selected;
            case 3:
                // Cases 3, 6 and 8 use the same package name test as areItemsTheSame, so every
                // matched pair counts as unchanged. Their String.equals throws
                // NullPointerException when the first package name is null, whereas areEqual
                // treats two nulls as equal.
                return ((ComponentInfo) itemA).packageName.equals(((ComponentInfo) itemB).packageName);
            case 4:
                RoutineItem routineItem = (RoutineItem) itemA;
                RoutineItem routineItem2 = (RoutineItem) itemB;
                // A matched routine counts as changed only when isRunning differs. A new name,
                // icon or colour alone does not rebind it.
                return routineItem.uuid == routineItem2.uuid && routineItem.isRunning == routineItem2.isRunning;
            case 5:
                FeatureInfo featureInfo = (FeatureInfo) itemA;
                FeatureInfo featureInfo2 = (FeatureInfo) itemB;
                // A feature with the same key is rebound when any one of its three flags differs.
                return kotlin.jvm.internal.Intrinsics.areEqual(featureInfo.key, featureInfo2.key) && featureInfo.enabled == featureInfo2.enabled && featureInfo.navigable == featureInfo2.navigable && featureInfo.notDisplayed == featureInfo2.notDisplayed;
            case 6:
                return ((PopupPill) itemA).packageName.equals(((PopupPill) itemB).packageName);
            // Type 7 uses ToolPill.equals on the whole value, while areItemsTheSame for the same type
            // matches on the key only.
            case 7:
                return ((ToolPill) itemA).equals((ToolPill) itemB);
            case 8:
                return ((SelectedPopupPill) itemA).packageName.equals(((SelectedPopupPill) itemB).packageName);
            // The default covers type 9 and every value outside 0 to 8. Identity then comes from
            // the SelectedToolPill key and contents from its equals.
            default:
                return ((SelectedToolPill) itemA).equals((SelectedToolPill) itemB);
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object itemA, Object itemB) {
        switch (this.callbackType) {
            case 0:
                return kotlin.jvm.internal.Intrinsics.areEqual(((PopupAppsItem) itemA).packageName, ((PopupAppsItem) itemB).packageName);
            case 1:
                return kotlin.jvm.internal.Intrinsics.areEqual(((IconItem) itemA).key, ((IconItem) itemB).key);
            case 2:
                return kotlin.jvm.internal.Intrinsics.areEqual(((ToolsItem) itemA).key, ((ToolsItem) itemB).key);
            case 3:
                return ((ComponentInfo) itemA).packageName.equals(((ComponentInfo) itemB).packageName);
            case 4:
                return ((RoutineItem) itemA).uuid == ((RoutineItem) itemB).uuid;
            case 5:
                return kotlin.jvm.internal.Intrinsics.areEqual(((FeatureInfo) itemA).key, ((FeatureInfo) itemB).key);
            case 6:
                return ((PopupPill) itemA).packageName.equals(((PopupPill) itemB).packageName);
            case 7:
                return kotlin.jvm.internal.Intrinsics.areEqual(((ToolPill) itemA).key, ((ToolPill) itemB).key);
            case 8:
                return ((SelectedPopupPill) itemA).packageName.equals(((SelectedPopupPill) itemB).packageName);
            default:
                return kotlin.jvm.internal.Intrinsics.areEqual(((SelectedToolPill) itemA).key, ((SelectedToolPill) itemB).key);
        }
    }
}
