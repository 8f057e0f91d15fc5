/*
 * Shows ToolsItem values as rows with an icon and a name, both taken from resource ids through the
 * context given to the constructor. onCreateViewHolder checks three children and wraps the last
 * two in an ImageTextBinding held by a ToggleRowHolder. onBindViewHolder sets the icon and name,
 * posts a MarqueeRunnable for the name, and sets a ClickHandler built from code 16 and the item.
 */
package app.list2;

import app.binding.ImageTextBinding;


import app.holder.ToggleRowHolder;

import app.items.ToolsItem;


import app.ui.widget.ClickHandler;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final Context context;

    public TextAdapter(ContextThemeWrapper context) {
        // IMAGE_TEXT_CALLBACK matches rows on key and rebinds only when selected differs. A
        // changed icon or name id under the same key is therefore not redrawn.
        super(ItemDiffCallback.IMAGE_TEXT_CALLBACK);
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        ToggleRowHolder holder = (ToggleRowHolder) viewHolder;
        ToolsItem toolsItem = (ToolsItem) getItem(position);
        holder.iconView.setImageResource(toolsItem.iconResId);
        // The name is resolved from its string resource on each bind, so it follows the
        // configuration of the stored context.
        String string = this.context.getString(toolsItem.nameResId);
        holder.labelView.setText(string);
        // Posting lets the label be laid out with its new text first, since getLineCount reports 0
        // while no layout exists.
        holder.labelView.post(new MarqueeRunnable(1, holder.labelView));
        holder.binding.root.setOnClickListener(new ClickHandler( 16, toolsItem));
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.context);
        // With a null root, no parent layout parameters are generated for the row's root at
        // inflation.
        View rootView = inflater.inflate(2131558528, (ViewGroup) null, false);
        int missingId = 2131362386;
        // The first child is only checked, not kept. missingId then moves to the icon's id and
        // then the label's, so the message names the first child not found.
        if (((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362386)) != null) {
            int iconId = 2131362463;
            AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362463);
            if (appCompatImageView != null) {
                int labelId = 2131363104;
                AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363104);
                if (appCompatTextView != null) {
                    return new ToggleRowHolder(new ImageTextBinding((ConstraintLayout) rootView, appCompatImageView, appCompatTextView));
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
