package app.list;

import app.settings2.SettingPopupPanelData;

/**
 * Diffs the popup-app rows of the popup panel lists: the same row is the same component, and its
 * content is unchanged while SettingPopupPanelData.equals holds (component and check state).
 */
public final class DefaultDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
    public static final DefaultDiffCallback INSTANCE = new DefaultDiffCallback();

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((SettingPopupPanelData) oldItem).componentName.equals(((SettingPopupPanelData) newItem).componentName);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
