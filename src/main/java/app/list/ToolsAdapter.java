/*
 * Shows popup apps as checkable rows with an icon, a label and a divider, and gives each row a
 * PopupItemClickListener holding the holder, its item and this adapter. The check box and the
 * selected state follow the item's isChecked flag on every bind. Icons load through Glide with the
 * same tag check as the other adapters, and a change in list length rebinds every row so the
 * first-row divider stays right.
 */
package app.list;

import app.list.holder.PopupAppItemBinding;

import app.boost.AppRequestBuilder;
import app.boost.AppRequestManager;


import app.dalrovel.flow.PopupItemClickListener;

import app.list.holder.CheckableViewHolder;

import app.settings.SelectedPopupAppsViewModel;

import app.settings2.SettingPopupPanelData;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import java.util.Collection;
import java.util.List;

public final class ToolsAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final Context context;
    public final SelectedPopupAppsViewModel viewModel;

    public ToolsAdapter(Context context, SelectedPopupAppsViewModel selectedPopupAppsViewModel) {
        super(DefaultDiffCallback.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedPopupAppsViewModel, "viewModel");
        this.context = context;
        this.viewModel = selectedPopupAppsViewModel;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseViewHolder, int i) {
        CheckableViewHolder vh = (CheckableViewHolder) baseViewHolder;
        PopupAppItemBinding binding = vh.binding;
        SettingPopupPanelData item = (SettingPopupPanelData) getItem(i);
        AppCompatImageView ivIcon = vh.thumbnail;
        Object tag = ivIcon.getTag();
        Drawable iconDrawable = item.icon;
        // Reload the icon only when the row shows a different drawable
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tag, iconDrawable)) {
            // Clearing first stops an earlier Glide request for this recycled view from
            // overwriting the new icon.
            ivIcon.setImageDrawable(null);
            Context context = this.context;
            AppRequestManager requestManager = (AppRequestManager) com.bumptech.glide.Glide.with(context);
            requestManager.getClass();
            requestManager.clear(ivIcon);
            AppRequestManager requestManager2 = (AppRequestManager) com.bumptech.glide.Glide.with(context);
            AppRequestBuilder requestBuilder = requestManager2.load(iconDrawable);
            // The icon loads with Glide's defaults.
            requestBuilder.into(ivIcon);
            // The tag marks the drawable already requested, so rebinding the same item keeps the
            // loaded image.
            ivIcon.setTag(iconDrawable);
        }
        vh.label.setText(item.label);
        binding.root.setOnClickListener(new PopupItemClickListener(vh, item, this));
        // Only the row at index 0 hides its divider.
        binding.divider.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        // Checked state is set on every bind, so a recycled row never keeps the previous item's
        // state.
        vh.checkBox.setChecked(item.isChecked);
        binding.root.setSelected(item.isChecked);
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.context);
        // The binding is inflated with no parent; full width and wrapped height are set afterwards
        // for the RecyclerView.
        PopupAppItemBinding binding = PopupAppItemBinding.inflate(inflater, null);
        binding.root.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-1, -2));
        return new CheckableViewHolder(binding);
    }

    @Override
    public final void onCurrentListChanged(final List list, final List list2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "previousList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "currentList");
        // On a size change, mark every current row as changed
        if (list.size() != list2.size()) {
            for (int size = ((Collection)list2).size(), n = 0; n < size; ++n) {
                notifyItemRangeChanged(n, 1, null);
            }
        }
    }
}
