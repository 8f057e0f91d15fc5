/*
 * Shows games as rows with an icon, a name, a divider and a customized marker, and hands row
 * clicks to an ActionClickListener built with the row's item and this adapter. Rows are diffed by
 * APPS_DIFF, which compares the package name and the customized flag. Icons load through Glide,
 * and the view's tag remembers which drawable was last requested, so a rebind with the same
 * drawable skips the reload. When the list's length changes, every row is rebound because the
 * divider depends on whether a row is first.
 */
package app.list;

import app.boost.AppRequestBuilder;
import app.boost.AppRequestManager;

import app.binding.SummaryBinding;

import app.dalrovel.flow.ActionClickListener;

import app.list.holder.SummaryViewHolder;

import app.model.CustomizationGameItemInfo;

import app.settings.SettingCustomizationsGamesViewModel;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import java.util.Collection;
import java.util.List;

public final class AppsAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Glide requests are tied to appContext; inflateContext is used only to build row layouts.
     */
    public final Context appContext;
    public final Context inflateContext;
    public final SettingCustomizationsGamesViewModel viewModel;

    public AppsAdapter(Context context, Context context2, SettingCustomizationsGamesViewModel settingCustomizationsGamesViewModel) {
        super(ItemDiffCallback.APPS_DIFF);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingCustomizationsGamesViewModel, "viewModel");
        this.appContext = context;
        this.inflateContext = context2;
        this.viewModel = settingCustomizationsGamesViewModel;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseViewHolder, final int i) {
        final SummaryViewHolder holder = (SummaryViewHolder) baseViewHolder;
        final SummaryBinding binding = holder.binding;
        CustomizationGameItemInfo CustomizationGameItemInfo = (CustomizationGameItemInfo) getItem(i);
        final AppCompatImageView thumbnail = holder.thumbnail;
        final Object tag = thumbnail.getTag();
        final Drawable iconDrawable = CustomizationGameItemInfo.iconDrawable;
        // Reload the icon only when the row shows a different drawable
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tag, iconDrawable)) {
            // Clearing first stops an earlier request for this recycled view from landing on top
            // of the new icon.
            thumbnail.setImageDrawable(null);
            final Context appContext = this.appContext;
            final AppRequestManager requestManager = (AppRequestManager) com.bumptech.glide.Glide.with(appContext);
            requestManager.getClass();
            requestManager.clear(thumbnail);
            final AppRequestManager requestManager2 = (AppRequestManager) com.bumptech.glide.Glide.with(appContext);
            final AppRequestBuilder drawable = requestManager2.load(iconDrawable);
            drawable.getClass();
            // The icon loads with Glide's defaults.
            drawable.into(thumbnail);
            // The tag is written after the request starts, so a later bind with the same drawable
            // leaves the loaded image in place.
            thumbnail.setTag((Object)iconDrawable);
        }
        holder.title.setText((CharSequence)CustomizationGameItemInfo.appName);
        // Only the first row hides its divider; onCurrentListChanged rebinds rows so that this
        // stays right when positions change.
        binding.divider.setVisibility((i == 0) ? View.GONE : View.VISIBLE);
        // isCustomized is also part of the diff's content check, so toggling it rebinds the row.
        holder.detail.setVisibility(CustomizationGameItemInfo.isCustomized ? View.VISIBLE : View.GONE);
        binding.root.setOnClickListener((View.OnClickListener)new ActionClickListener(CustomizationGameItemInfo, 3, this));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The row is inflated with no parent; the RecyclerView layout params are set below
        // instead.
        final View inflate = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.inflateContext).inflate(2131558525, null, false);
        int n;
        AppCompatImageView appCompatImageView;
        View h;
        ConstraintLayout constraintLayout;

        // n always holds the ID being checked, so the exception at the end names the first
        // required view that was not found.
        n = 2131362033;
        // This child must exist, but it is not passed to the binding.
        if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362033) != null) {
            n = 2131362388;
            appCompatImageView = (AppCompatImageView)androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362388);
            if (appCompatImageView != null) {
                n = 2131363003;
                final TextView textView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(inflate, n);
                if (textView != null) {
                    n = 2131363009;
                    final TextView textView2 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(inflate, n);
                    if (textView2 != null) {
                        n = 2131363129;
                        h = androidx.viewbinding.ViewBindings.findChildViewById(inflate, n);
                        if (h != null) {
                            constraintLayout = (ConstraintLayout) inflate;
                            final SummaryBinding summaryBinding = new SummaryBinding(constraintLayout, appCompatImageView, textView, textView2, h);
                            // Full width, with the height wrapping the content.
                            constraintLayout.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-1, -2));
                            return (androidx.recyclerview.widget.RecyclerView.ViewHolder)new SummaryViewHolder(summaryBinding);
                        }
                    }
                }
            }
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        sb.append(inflate.getResources().getResourceName(n));
        throw new NullPointerException(sb.toString());
    }

    @Override
    public final void onCurrentListChanged(final List list, final List list2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "previousList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "currentList");
        // On a size change, mark every current row as changed
        if (list.size() != list2.size()) {
            for (int size = ((Collection)list2).size(), i = 0; i < size; ++i) {
                // Each index is notified on its own with a null payload, which makes a full
                // rebind.
                notifyItemRangeChanged(i, 1, null);
            }
        }
    }
}
