/*
 * Shows PopupAppsItem values as rows with an icon and a label, inflated through the themed context
 * given to the constructor. onCreateViewHolder checks three children in order and wraps the last
 * two in an ImageTextBinding held by a ToggleItemHolder. onBindViewHolder fills the icon and the
 * label, queues a MarqueeRunnable for the label, and sets a ClickHandler built from code 15 and
 * the item.
 */
package app.list2;

import app.binding.ImageTextBinding;


import app.holder.ToggleItemHolder;

import app.items.PopupAppsItem;


import app.ui.widget.ClickHandler;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final Context context;

    public ImageTextAdapter(ContextThemeWrapper context) {
        // PILL_CALLBACK matches rows on package name and rebinds a matched row only when selected
        // differs. A new icon or label under the same package name is therefore not redrawn.
        super(ItemDiffCallback.PILL_CALLBACK);
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        ToggleItemHolder holder = (ToggleItemHolder) viewHolder;
        PopupAppsItem popupAppsItem = (PopupAppsItem) getItem(position);
        holder.iconView.setImageDrawable(popupAppsItem.icon);
        holder.labelView.setText(popupAppsItem.label);
        // Posting defers the line check until the new text has been laid out, since
        // TextView.getLineCount reports 0 while it has no layout.
        holder.labelView.post(new MarqueeRunnable(0, holder.labelView));
        // The listener is replaced on each bind, so it always holds the item most recently bound
        // to this row.
        holder.binding.root.setOnClickListener(new ClickHandler( 15, popupAppsItem));
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.context);
        // With a null root, no parent layout parameters are generated for the row's root here, so
        // its own layout attributes are not applied.
        View rootView = inflater.inflate(2131558526, (ViewGroup) null, false);
        int missingId = 2131362386;
        // This first child is only checked for presence. It is not kept and is not part of the
        // binding. missingId then moves to the icon's id and then the label's, so the exception
        // names the first child not found.
        if (((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362386)) != null) {
            int iconId = 2131362445;
            AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362445);
            if (appCompatImageView != null) {
                int labelId = 2131363057;
                AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363057);
                if (appCompatTextView != null) {
                    return new ToggleItemHolder(new ImageTextBinding((ConstraintLayout) rootView, appCompatImageView, appCompatTextView));
                }
                missingId = labelId;
            } else {
                missingId = iconId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
