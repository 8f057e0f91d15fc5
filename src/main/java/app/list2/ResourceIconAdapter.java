/*
 * Shows IconItem values, drawing each through one of two image views picked by the runtime type of
 * the item's icon. onCreateViewHolder checks four children in order and builds a DualImageBinding
 * from the root and the last two. onBindViewHolder stores the key on the DualImageHolder, fills
 * the chosen view, and sets a click listener built from the holder, code 11 and this adapter.
 */
package app.list2;

import app.common.ItemIcon;

import app.dalrovel.flow.ActionClickListener;

import app.holder.DualImageHolder;

import app.ignite.panel.EditFloatingMenuHandler;

import app.items.DrawableIcon;
import app.items.IconItem;
import app.items.ResourceIcon;

import app.binding.DualImageBinding;

import kotlin.NoWhenBranchMatchedException;


import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Lists IconItem values through ICON_CALLBACK. Type 1 there matches on the key and also compares
 * whether it is on and its icon.
 */
public final class ResourceIconAdapter extends androidx.recyclerview.widget.ListAdapter {

    public final Context context;

    public final EditFloatingMenuHandler iconProvider;

    public ResourceIconAdapter(ContextThemeWrapper context, EditFloatingMenuHandler editFloatingMenuHandler) {
        super(ItemDiffCallback.ICON_CALLBACK);
        this.context = context;
        this.iconProvider = editFloatingMenuHandler;
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        DualImageHolder holder = (DualImageHolder) viewHolder;
        AppCompatImageView appCompatImageView = holder.iconView;
        AppCompatImageView appCompatImageView2 = holder.arrowView;
        IconItem iconItem = (IconItem) getItem(position);
        // The key is stored on the holder, and the listener created below receives the holder
        // rather than the item.
        holder.label = iconItem.key;
        ItemIcon icon = iconItem.icon;
        // Exactly one of the two image views is shown. The hidden one is GONE, so it takes no
        // space in the layout.
        if (icon instanceof ResourceIcon) {
            appCompatImageView2.setVisibility(View.GONE);
            appCompatImageView.setVisibility(View.VISIBLE);
            ResourceIcon resourceIcon = (ResourceIcon) icon;
            appCompatImageView.setImageResource(resourceIcon.drawableRes);
            // The description text is resolved from descriptionRes through the image view's own
            // context on every bind.
            appCompatImageView.setContentDescription(appCompatImageView.getContext().getString(resourceIcon.descriptionRes));
        } else {
            // Only ResourceIcon and DrawableIcon can be drawn. Any other ItemIcon subtype throws
            // NoWhenBranchMatchedException after the key is already stored on the holder.
            if (!(icon instanceof DrawableIcon)) {
                throw new NoWhenBranchMatchedException();
            }
            appCompatImageView.setVisibility(View.GONE);
            appCompatImageView2.setVisibility(View.VISIBLE);
            DrawableIcon drawableIcon = (DrawableIcon) icon;
            appCompatImageView2.setImageDrawable(drawableIcon.drawable);
            appCompatImageView2.setContentDescription(drawableIcon.description);
        }
        // The listener is replaced on every bind, so it always pairs this adapter with the
        // holder's current key.
        holder.binding.root.setOnClickListener(new ActionClickListener( holder, 11, this));
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.context);
        // With a null root, no parent layout parameters are generated for the row's root at
        // inflation.
        View rootView = inflater.inflate(2131558527, (ViewGroup) null, false);
        // missingId moves through the four ids in lookup order. For example, with the first two
        // found and the third absent, it becomes iconId and the message names that resource. The
        // first two children are only checked, not kept.
        int missingId = 2131362112;
        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362112)) != null) {
            int frameId = 2131362451;
            if (((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362451)) != null) {
                int iconId = 2131362457;
                AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362457);
                if (appCompatImageView != null) {
                    int arrowId = 2131362458;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362458);
                    if (appCompatImageView2 != null) {
                        return new DualImageHolder(new DualImageBinding((ConstraintLayout) rootView, appCompatImageView, appCompatImageView2));
                    }
                    missingId = arrowId;
                } else {
                    missingId = iconId;
                }
            } else {
                missingId = frameId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
